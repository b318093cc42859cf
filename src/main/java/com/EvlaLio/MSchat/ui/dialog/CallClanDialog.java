/*
 * A dialog offering a member call button, a normal-user call button and a close button. Each call
 * choice is reported through OnCallClanClick and then the dialog is dismissed. The constructor
 * stores isVip before building the view because initView reads it. For a VIP, the member button's
 * text is replaced and the normal-user button is removed from the layout. The content width is the
 * screen width minus 200 pixels.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.EvlaLio.MSchat.R;

public class CallClanDialog extends Dialog {

    private Context ctx;
    /**
     * Must be set before initView runs, which is why the constructor assigns it before calling
     * initView.
     */
    boolean isVip = false;
    /**
     * 普通用户呼唤按钮
     */
    Button normalUserBtn;
    /**
     * 会员呼唤按钮
     */
    Button memberUserBtn;

    /**
     * 关闭按钮
     */
    ImageButton cancelBtn;

    OnCallClanClick onCallClanClick;

    /**
     * The context must be an Activity, since the click and cancel handlers cast it to one.
     */
    public CallClanDialog(Context context, boolean isVip,OnCallClanClick onCallClanClick) {
        super(context, R.style.CustomDialog);
        ctx = context;
        this.onCallClanClick = onCallClanClick;
        this.isVip = isVip;
        initView(context);
    }

    private void initView(Context ctx) {
        View contentView = View.inflate(ctx, R.layout.call_clan_dialog, null);
        // -2 is WRAP_CONTENT for both sides, and the width is then overwritten; for example, a
        // 1080-pixel-wide screen gives 880.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(-2, -2);
        linearParams.width = getScreenWidth() - 200;
        memberUserBtn = (Button) contentView.findViewById(R.id.member_btn);
        normalUserBtn = (Button) contentView.findViewById(R.id.noraml_user_btn);
        cancelBtn = (ImageButton) contentView.findViewById(R.id.cancel_btn);
        // Non-VIP users keep both buttons with the texts from the layout.
        if(isVip){
            memberUserBtn.setText("发送召唤");
            normalUserBtn.setVisibility(View.GONE);
        }
        setListener();
        super.setContentView(contentView, linearParams);
        // On cancel, cancelling by an outside touch is switched off if the Activity is finishing
        // or the dialog no longer shows, and switched on otherwise.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                if (((Activity) ctx).isFinishing() || !CallClanDialog.this.isShowing())
                    CallClanDialog.this.setCanceledOnTouchOutside(false);
                else
                    CallClanDialog.this.setCanceledOnTouchOutside(true);
            }
        });
    }

    /**
     * Reads the default display's width in pixels through the window service of the dialog's own
     * context.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }


    private void setListener() {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((Activity) ctx).isFinishing() && CallClanDialog.this.isShowing())
                    CallClanDialog.this.dismiss();
            }
        });
        memberUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback is optional, and the dialog closes whether or not one is set.
                if (onCallClanClick != null)
                    onCallClanClick.onMemberBtnClick();
                if (!((Activity) ctx).isFinishing() && CallClanDialog.this.isShowing())
                    CallClanDialog.this.dismiss();
            }
        });
        normalUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallClanClick != null)
                    onCallClanClick.onNormalBtnClick();
                if (!((Activity) ctx).isFinishing() && CallClanDialog.this.isShowing())
                    CallClanDialog.this.dismiss();
            }
        });
    }

    public interface OnCallClanClick {
        void onMemberBtnClick();

        void onNormalBtnClick();
    }
}
