/*
 * A confirmation dialog with a message text, a close text and an action text, built from the
 * dialog_alert layout. The constructor inflates the layout, sizes the window to 80% of the
 * display's width and 20% of its height, and wires the clicks, so the context must be an Activity.
 * setContent should be called before show. The action text calls onFunctionListener and then
 * closes the dialog; the close text only closes it.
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

public class AlertDialog1 extends Dialog {

    private Context context;

    private onFunctionListener functionListener;
    private TextView dialog_alert_content, dialog_alert_dismiss, dialog_alert_function;

    public AlertDialog1(Context context, onFunctionListener functionListener) {
        super(context,R.style.CustomDialog);
        this.context = context;
        this.functionListener = functionListener;
        initView();
    }

    private void initView() {
        View contentView= View.inflate(context, R.layout.dialog_alert, null);
        this.setContentView(contentView);

        WindowManager.LayoutParams m = getWindow().getAttributes();
        Display disp = ((Activity) context).getWindowManager().getDefaultDisplay();
        // For a 720x1280 display the window becomes 576 wide and 256 high; the int casts truncate
        // any fraction.
        m.width = (int) (disp.getWidth() * 0.8);
        m.height = (int) (disp.getHeight() * 0.2);
        getWindow().setAttributes(m);

        dialog_alert_content = (TextView) contentView.findViewById(R.id.dialog_alert_content);
        dialog_alert_dismiss = (TextView) contentView.findViewById(R.id.dialog_alert_dismiss);
        dialog_alert_function = (TextView) contentView.findViewById(R.id.dialog_alert_function);

        // A touch outside the window also closes the dialog.
        this.setCanceledOnTouchOutside(true);

        setListener();
    }

    public void setContent(String content, String dismiss, String function) {
        dialog_alert_content.setText(content);
        dialog_alert_dismiss.setText(dismiss);
        dialog_alert_function.setText(function);
    }

    private void setListener() {
        dialog_alert_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dismiss happens only while the Activity is not finishing and the dialog is
                // still showing.
                if (!((Activity) context).isFinishing() && AlertDialog1.this.isShowing())
                                    AlertDialog1.this.dismiss();
            }
        });
        dialog_alert_function.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs without a null check, so a listener must be passed to the constructor; the
                // dismissal comes after the callback returns.
                functionListener.onfunction();
                if (!((Activity) context).isFinishing() && AlertDialog1.this.isShowing())
                                    AlertDialog1.this.dismiss();
            }
        });
    }

    public interface onFunctionListener{
        void onfunction();
    }
}
