/*
 * Builds a small dialog entirely in code: a title row with a close mark, a two-choice gender radio
 * group that starts on female, and a row of two equal buttons. Both constructors share init and
 * differ only in wiring. The first sends gold and VIP taps to an OnGroupClickListener. The second
 * hides the gold button, relabels the other one and sends its tap to an onFirstClickListener.
 * Every button tap dismisses the dialog and then reports the string from getGender. The dismiss
 * listener set in init calls onfinish, so it also runs after a close-mark tap.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

/**
 * Group greeting: pick the gender to greet ("female" or "male"), then pay 500 coins or use VIP
 * (OnGroupClickListener), or, with onFirstClickListener, the one free greeting. The chosen button
 * reports the gender and closes the dialog; onCashBtnListener.onfinish runs whenever it closes.
 */
public class GroupCallDialog extends Dialog {

    /**
     * Only the male button is kept, since getGender needs just it: the group allows one checked
     * button and female is checked from the start.
     */
    private RadioButton maleButton;
    private Button goldButton, vipButton;

    /**
     * listener must be non-null because each tap calls it without a check; cashListener may be
     * null.
     */
    public GroupCallDialog(Context context, final OnGroupClickListener listener, onCashBtnListener cashListener) {
        super(context, R.style.CustomDialog);
        init(context, cashListener);
        goldButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the host is called, so the dismiss listener's
                // onfinish is triggered on this path too.
                dismiss();
                listener.onGoldClick(getGender());
            }
        });
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onVipBtnClick(getGender());
            }
        });
    }

    public GroupCallDialog(Context context, final onFirstClickListener listener, onCashBtnListener cashListener) {
        super(context, R.style.CustomDialog);
        init(context, cashListener);
        // GONE removes the gold button from layout, so the remaining button, the only weight left
        // in the row, takes the full width.
        goldButton.setVisibility(View.GONE);
        // Overrides the label init set, turning the second button into the free-greeting action.
        vipButton.setText(R.string.group_call_free);
        vipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onFirstClick(getGender());
            }
        });
    }

    private void init(Context context, final onCashBtnListener cashListener) {
        // 16 dp in pixels, truncated: at density 2.0 this is 32.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        contentView.setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(R.string.group_call_title);
        title.setTextSize(17);
        title.setTextColor(Color.rgb(34, 34, 34));
        // Width 0 with weight 1 lets the title fill whatever space the close mark leaves; -2 is
        // WRAP_CONTENT for the height.
        header.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        TextView close = new TextView(context);
        close.setText("✕");
        close.setTextSize(17);
        close.setTextColor(Color.GRAY);
        header.addView(close);
        contentView.addView(header);

        RadioGroup genderGroup = new RadioGroup(context);
        genderGroup.setOrientation(LinearLayout.HORIZONTAL);
        genderGroup.setPadding(0, pad, 0, pad);
        RadioButton femaleButton = new RadioButton(context);
        femaleButton.setText(R.string.group_call_women);
        maleButton = new RadioButton(context);
        maleButton.setText(R.string.group_call_men);
        genderGroup.addView(femaleButton, new RadioGroup.LayoutParams(0, -2, 1));
        genderGroup.addView(maleButton, new RadioGroup.LayoutParams(0, -2, 1));
        // Checking female here means a choice is checked from the start, so getGender never faces
        // neither being checked.
        femaleButton.setChecked(true);
        contentView.addView(genderGroup);

        LinearLayout buttons = new LinearLayout(context);
        goldButton = new Button(context);
        goldButton.setText(R.string.group_call_gold);
        vipButton = new Button(context);
        vipButton.setText(R.string.group_call_vip);
        buttons.addView(goldButton, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(vipButton, new LinearLayout.LayoutParams(0, -2, 1));
        contentView.addView(buttons);

        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is 85% of the screen, e.g. 918 px on a 1080 px wide display; the attributes are
        // set after setContentView.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        getWindow().setAttributes(params);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // When cashListener is set, its onfinish runs on every dismissal, whichever control or
        // call caused it.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (cashListener != null) {
                    cashListener.onfinish();
                }
            }
        });
    }

    private String getGender() {
        // These two literal strings are the only values any listener method receives.
        return maleButton.isChecked() ? "male" : "female";
    }

    public interface OnGroupClickListener {
        void onGoldClick(String gender);

        void onVipBtnClick(String gender);
    }

    public interface onFirstClickListener {
        void onFirstClick(String gender);
    }

    public interface onCashBtnListener {
        void onfinish();
    }
}
