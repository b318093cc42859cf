/*
 * Asks the user to pick female or male in a dialog that back presses and outside touches cannot
 * close. A tap on either choice shows a notice toast, records the gender string, highlights the
 * chosen option and greys the other. It then reports the choice to the OnSelectSexListener and
 * dismisses. The constructor does not show the dialog, so the caller must call show().
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.ToastUtil;

public class SelectSexDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    private OnSelectSexListener selectSexListener;

    @Bind(R.id.female_btn)
    AppCompatTextView femaleBtn;
    @Bind(R.id.male_btn)
    AppCompatTextView maleBtn;
    /**
     * Set to "female" or "male" by onGenderChoose before the listener is told.
     */
    private String gender = "";

    public SelectSexDialog(Activity context, OnSelectSexListener selectSexListener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.selectSexListener = selectSexListener;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_select_sex, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The width is the display width less 200 pixels, e.g. 880 on a 1080-pixel display.
        layoutParams.width = getScreenWidth() - 200;
        // Binding must come before the setOnClickListener calls below, because femaleBtn and
        // maleBtn are null until then.
        ButterKnife.bind(this, view);
        super.setContentView(view, layoutParams);
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        femaleBtn.setOnClickListener(this);
        maleBtn.setOnClickListener(this);
    }

    private void onGenderChoose(boolean isGirl) {
        ToastUtil.showToast(R.string.sex_notification);
        if (isGirl) {
            gender = "female";
            femaleBtn.setBackgroundResource(R.drawable.bg_sign_gender_girl_bg);
            maleBtn.setBackgroundResource(R.drawable.bg_sign_gender_no_select);

        } else {
            gender = "male";
            femaleBtn.setBackgroundResource(R.drawable.bg_sign_gender_no_select);
            maleBtn.setBackgroundResource(R.drawable.bg_sign_gender_boy_bg);
        }
        // With no listener, the highlight still changes but the dialog is not dismissed here.
        if (selectSexListener != null) {
            selectSexListener.onSelectSex(gender);
            dismiss();
        }
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }


    public interface OnSelectSexListener {
        void onSelectSex(String gender);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the two bound ids; clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.female_btn:
                onGenderChoose(true);
                break;
            case R.id.male_btn:
                onGenderChoose(false);
                break;
        }
    }
}
