/*
 * Builds a confirmation dialog in code: a white vertical panel with a bold title, a message, and a
 * right-aligned row of cancel and confirm texts, sized to 80% of the screen width. Both listeners
 * live in fields and are read only at tap time, so they can be replaced after construction.
 * setOnNegativeAlterListener sets the cancel action, and showNoBalanceDialog swaps both the
 * confirm text and its action before showing. The setters write straight into the built views, so
 * they work only after the constructor, as MyMessageDialog relies on.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

/**
 * Confirmation dialog: title, message, cancel and confirm. Confirm runs the positive listener,
 * cancel the negative one (if set); both then close the dialog.
 */
public class MyAlertDialog extends Dialog {

    private OnPositiveAlterListener positiveListener;
    private OnNegativeAlterListener negativeListener;
    private TextView titleView, messageView, positiveView;
    /**
     * Package-private, unlike the other views, so a subclass in this package can hide it, as
     * MyMessageDialog does.
     */
    TextView negativeView;

    public MyAlertDialog(Context context) {
        // With a null confirm action, confirm only closes the dialog unless showNoBalanceDialog
        // later sets one.
        this(context, null);
    }

    public MyAlertDialog(Context context, OnPositiveAlterListener positiveListener) {
        super(context, R.style.CustomDialog);
        this.positiveListener = positiveListener;
        int pad = dp(16);
        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Color.WHITE);
        // The bottom padding is halved because the button texts carry their own padding.
        contentView.setPadding(pad, pad, pad, pad / 2);
        titleView = addText(contentView, 17, Color.rgb(34, 34, 34));
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        messageView = addText(contentView, 15, Color.rgb(68, 68, 68));
        messageView.setPadding(0, pad / 2, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        // END pushes both texts to the trailing edge; the row is MATCH_PARENT (-1) wide so there
        // is space for that gravity to act.
        buttons.setGravity(Gravity.END);
        contentView.addView(buttons, new LinearLayout.LayoutParams(-1, -2));
        // Cancel is added before confirm, so it sits on the left in a left-to-right layout.
        negativeView = addText(buttons, 15, Color.GRAY);
        positiveView = addText(buttons, 15, Color.rgb(233, 30, 99));
        negativeView.setPadding(pad, pad / 2, pad, pad / 2);
        positiveView.setPadding(pad, pad / 2, pad, pad / 2);
        negativeView.setText(R.string.cancel);
        positiveView.setText(R.string.confirm);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the screen width, e.g. 864 px on a 1080 px display.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        getWindow().setAttributes(params);
        positiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time rather than captured, so a listener installed
                // later by showNoBalanceDialog is the one that runs.
                if (MyAlertDialog.this.positiveListener != null) {
                    MyAlertDialog.this.positiveListener.onAlter();
                }
                dismiss();
            }
        });
        negativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (negativeListener != null) {
                    negativeListener.onAlter();
                }
                dismiss();
            }
        });
    }

    /**
     * Creates a TextView with the size in sp and the given colour, appends it to the parent with
     * default layout params and returns it for further styling.
     */
    private TextView addText(LinearLayout parent, int sp, int color) {
        TextView view = new TextView(getContext());
        view.setTextSize(sp);
        view.setTextColor(color);
        parent.addView(view);
        return view;
    }

    /**
     * Converts dp to pixels by display density, truncating; 16 at density 3.0 gives 48.
     */
    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density);
    }

    public void setOnNegativeAlterListener(OnNegativeAlterListener listener) {
        negativeListener = listener;
    }

    /**
     * Overridden so the title lands in the custom titleView instead of the window's own title
     * area.
     */
    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        titleView.setText(titleId);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * Tells the user the balance is too low; the button opens the charge screen.
     */
    public void showNoBalanceDialog() {
        setTitle(R.string.log_out_title);
        setMessage(getContext().getString(R.string.coin_to_less_please_charge));
        positiveView.setText(R.string.charge);
        // Replaces any listener passed to the constructor, so this instance keeps the charge
        // action for all later confirm taps.
        positiveListener = new OnPositiveAlterListener() {
            @Override
            public void onAlter() {
                // The charge screen is started by an action string, not a class; NEW_TASK lets the
                // start succeed even when getContext() is not an Activity.
                Intent intent = new Intent("com.EvlaLio.MSchat.ChargeActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        };
        show();
    }

    public interface OnPositiveAlterListener {
        void onAlter();
    }

    public interface OnNegativeAlterListener {
        void onAlter();
    }
}
