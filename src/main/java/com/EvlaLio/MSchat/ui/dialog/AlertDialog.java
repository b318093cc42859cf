/*
 * A confirmation dialog with a message text, a close text and an action text. The action text runs
 * the caller's onFunctionListener and then closes the dialog, while the close text only closes it.
 * The constructor inflates dialog_alert, sizes the window to 80% of the display's width and 20% of
 * its height, and wires the clicks, so the context must be an Activity. setContent fills the
 * texts, and its four-argument form also reveals and fills an extra attach text.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

public class AlertDialog extends Dialog {

    private Context context;

    /**
     * Called on every tap of the action text without a null check, so a listener must be supplied
     * to the constructor.
     */
    private onFunctionListener functionListener;
    private TextView dialog_alert_content, dialog_alert_dismiss, dialog_alert_function, dialog_alert_attach;

    public AlertDialog(Context context, onFunctionListener functionListener) {
        super(context, R.style.CustomDialog);
        this.context = context;
        this.functionListener = functionListener;
        initView();
    }

    private void initView() {
        View contentView = View.inflate(context, R.layout.dialog_alert, null);
        this.setContentView(contentView);

        WindowManager.LayoutParams m = getWindow().getAttributes();
        // The context is cast to Activity here. For example, a 1080x1920 display gives an 864x384
        // window, and the int casts drop any fraction.
        Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
        m.width = (int) (disp.getWidth() * 0.8);
        m.height = (int) (disp.getHeight() * 0.2);
        getWindow().setAttributes(m);

        dialog_alert_content = (TextView) contentView.findViewById(R.id.dialog_alert_content);
        dialog_alert_dismiss = (TextView) contentView.findViewById(R.id.dialog_alert_dismiss);
        dialog_alert_function = (TextView) contentView.findViewById(R.id.dialog_alert_function);
        dialog_alert_attach = (TextView) contentView.findViewById(R.id.dialog_alert_attach);

        // A touch outside the window also closes the dialog.
        this.setCanceledOnTouchOutside(true);

        setListener();
    }

    /**
     * This form leaves the attach text's visibility as it already is.
     */
    public void setContent(String content, String dismiss, String function) {
        dialog_alert_content.setText(content);
        dialog_alert_dismiss.setText(dismiss);
        dialog_alert_function.setText(function);
    }

    /**
     * Makes the attach text visible before filling it; content2 goes into the close text and
     * function into the action text.
     */
    public void setContent(String content1, String content2, String function, String attach) {
        dialog_alert_attach.setVisibility(View.VISIBLE);
        dialog_alert_content.setText(content1);
        dialog_alert_dismiss.setText(content2);
        dialog_alert_function.setText(function);
        dialog_alert_attach.setText(attach);
    }

    private void setListener() {
        dialog_alert_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only while the Activity is not finishing and the dialog is showing, so no
                // dismiss is made against a window that is going away.
                if (!((Activity) context).isFinishing() && AlertDialog.this.isShowing())
                    AlertDialog.this.dismiss();
            }
        });
        dialog_alert_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first, so it sees the dialog still open; the dismiss follows
                // under the same guard as the close text.
                functionListener.onfunction();
                if (!((Activity) context).isFinishing() && AlertDialog.this.isShowing())
                    AlertDialog.this.dismiss();
            }
        });
    }

    public interface onFunctionListener {
        public void onfunction();
    }
}
