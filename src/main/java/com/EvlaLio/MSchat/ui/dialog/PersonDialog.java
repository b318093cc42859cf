/*
 * Shows a modal prompt with a message and cancel, confirm and share actions, and puts itself on
 * screen as soon as it is constructed. Confirm calls the OnNegativeAlterListener given to the
 * constructor, and cancel calls the OnPositiveAlterListener set through
 * setOnNegativeAlterListener. Share closes this dialog and opens an MsShareDialog with the
 * Facebook CallbackManager; when that dialog is dismissed, the OnPositiveAlterListener is called
 * as well. Neither back presses nor outside touches close it, so only these buttons do.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.EvlaLio.MSchat.R;
import com.facebook.CallbackManager;

public class PersonDialog extends Dialog implements View.OnClickListener {
    private Activity mContext;
    /**
     * Handed on to MsShareDialog when the share action is chosen.
     */
    private CallbackManager callbackManager;
    private OnPositiveAlterListener onPositiveAlterListener;
    private AppCompatTextView act_canael;
    private AppCompatTextView act_sure;
    private AppCompatTextView act_fb;
    private AppCompatTextView act_reward;
    private AppCompatTextView my_message;
    private String source;
    private OnNegativeAlterListener onNegativeAlterListener;

    public PersonDialog(Activity context, CallbackManager callbackManager, OnNegativeAlterListener onNegativeAlterListener) {
        super(context, R.style.CustomDialog);
        this.mContext = context;
        this.callbackManager = callbackManager;
        this.onNegativeAlterListener = onNegativeAlterListener;
        initView();
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.dialog_person_layout, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An explicit width replaces MATCH_PARENT: 200 pixels under the display width, e.g. 880 on
        // a 1080-pixel display.
        layoutParams.width = getScreenWidth() - 200;
        my_message = (AppCompatTextView) view.findViewById(R.id.my_message);
        act_canael = (AppCompatTextView) view.findViewById(R.id.act_canael);
        act_sure = (AppCompatTextView) view.findViewById(R.id.act_sure);
        act_reward = (AppCompatTextView) view.findViewById(R.id.act_reward);
        act_fb = (AppCompatTextView) view.findViewById(R.id.act_fb);
        // Only these three views get click handling; onClick dispatches on their ids.
        act_sure.setOnClickListener(this);
        act_canael.setOnClickListener(this);
        act_fb.setOnClickListener(this);
        super.setContentView(view, layoutParams);
        setCanceledOnTouchOutside(true);
        // Showing happens inside the constructor, so callers need not call show(); after the two
        // following calls, neither back nor an outside touch closes the dialog.
        this.show();
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Can be called right after construction because initView already found the message view; a
     * null or empty source leaves the layout's default text.
     */
    public void initData(String source) {
        if (!TextUtils.isEmpty(source)) {
            my_message.setText(source);
        }
    }

    private int getScreenWidth() {
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        return display.getWidth();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_canael:
                // onPositiveAlterListener is set only by setOnNegativeAlterListener, which must be
                // called before the user can press cancel or close the share dialog; otherwise
                // this call throws NullPointerException.
                onPositiveAlterListener.onCanle();
                dismiss();
                break;
            case R.id.act_fb:
                // This dialog is dismissed before the share dialog opens, so the two are never on
                // screen together.
                dismiss();
                openShareDialog();
                break;
            case R.id.act_sure:
                onNegativeAlterListener.onAlter();
                dismiss();
                break;
        }
    }

    /**
     * Stores the OnPositiveAlterListener used by the cancel and share paths, whatever the method
     * name says.
     */
    public void setOnNegativeAlterListener(OnPositiveAlterListener onPositiveAlterListener) {
        this.onPositiveAlterListener = onPositiveAlterListener;

    }

    private void openShareDialog() {
        MsShareDialog msShareDialog = new MsShareDialog(mContext, "chatshare", callbackManager);
        msShareDialog.show();
        // Attached after show(), this listener reports the end of the share flow through the same
        // onCanle callback as the cancel button.
        msShareDialog.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                onPositiveAlterListener.onCanle();
            }
        });
    }

    public interface OnPositiveAlterListener {
        void onCanle();
    }

    public interface OnNegativeAlterListener {
        void onAlter();
    }
}
