/*
 * Shows a daily sign-in dialog: the constructor inflates the layout, fills in the experience and
 * reservation text, and wires the close and sign-in buttons. Tapping sign-in sends a request keyed
 * by the current user id. On success, setData switches to the success view, decides whether this
 * sign-in reaches the level-up threshold, and queues a message that closes the dialog two seconds
 * later. Each dismissal reports the level-up flag to the listener set through setOnUserUpLevel.
 */
package com.EvlaLio.MSchat.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.level.UserSginRequest;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * describe  ${签到系列}
 *
 */

public class SignInDialog extends Dialog {
    private ImageView exitDialog;//退出对话框
    private RelativeLayout sign_success_layout;//签到背景
    private Context context;
    private TextView expText;//签到体验多少exp
    private TextView signInBtn;//签到按钮
    private TextView reservation_text;//每日预约体验卡说明
    private TextView signInSuccess;//签到成功后文字显示
    private String reserved_text;
    private int signExp;//每次签到返回的exp
    /**
     * Set only in setData and read in the dismiss listener, so it stays false if the dialog is
     * closed before a successful sign-in.
     */
    private boolean isUpLevel = false;
    private OnUserUpLevel onUserUpLevel;
    /**
     * Experience needed to level up; zero turns the level-up check in setData off.
     */
    private int upgradeExp;
    private SignHandler mHandler;

    /**
     * Views are built and filled here, so the dialog can be shown right after construction; the
     * level-up listener may be set later because it is only read on dismiss.
     */
    public SignInDialog(Context context,String data,int signExp,int upgradeExp) {
        super(context, R.style.CustomDialog);
        this.context = context;
        mHandler = new SignHandler(this);
        this.reserved_text = data;
        this.signExp=signExp;
        this.upgradeExp=upgradeExp;
        initView(context);
    }
    public void setOnUserUpLevel(OnUserUpLevel onUserUpLevel){
        this.onUserUpLevel=onUserUpLevel;
    }
    private void initView(Context context) {
        View view = View.inflate(context, R.layout.sign_in_dialog, null);
        exitDialog = (ImageView) view.findViewById(R.id.sign_in_cancel);
        sign_success_layout=(RelativeLayout) view.findViewById(R.id.sign_success_layout);
        expText = (TextView) view.findViewById(R.id.exp_text);
        signInBtn = (TextView) view.findViewById(R.id.sign_in_btn);
        reservation_text= (TextView) view.findViewById(R.id.reservation_text);
        signInSuccess = (TextView) view.findViewById(R.id.sign_in_success);
        initData();
        setListener();
        super.setContentView(view);
        // Casts context to Activity, so cancelling a dialog built on any other Context throws
        // ClassCastException; it allows outside-touch cancelling only while the activity is not
        // finishing and the dialog still shows.
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (!((Activity)context).isFinishing() && isShowing()) {
                    setCanceledOnTouchOutside(true);
                } else {
                    setCanceledOnTouchOutside(false);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onUserUpLevel!=null){
                    // A NullPointerException from the listener is logged instead of thrown, so
                    // dismissal still completes.
                    try {
                        onUserUpLevel.isUpLevel(isUpLevel);
                    }catch (NullPointerException e){
                        Log.e("SignInDialog", "level-up callback failed", e);

                    }
                }
            }
        });
    }

    /**
     * Shows the constructor's signExp as "+N" before sign-in; setData later replaces it with the
     * server's value.
     */
    private void initData() {
        expText.setText("+"+signExp);
        reservation_text.setText(reserved_text);
    }

    private void setData(int sign_exp){
        expText.setText("+"+sign_exp);
        sign_success_layout.setVisibility(View.VISIBLE);
        signInSuccess.setVisibility(View.VISIBLE);
        // Hides both buttons while the success view is up, so no second sign-in request can start
        // during the two-second wait.
        signInBtn.setVisibility(View.INVISIBLE);
        exitDialog.setVisibility(View.INVISIBLE);
        // Example: upgradeExp 30 with sign_exp 50 or 30 sets the flag, while sign_exp 20, or
        // upgradeExp 0, leaves it false.
        if (upgradeExp!=0&&upgradeExp<=sign_exp){
            isUpLevel=true;
        }
        // SignHandler handles this message by calling closeDialog, which triggers the dismiss
        // listener and its level-up report.
        mHandler.sendEmptyMessageDelayed(0,2000);
    }


    private void setListener() {
        exitDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              everyDaySign();
            }
        });
    }
    //每天签到
    private void everyDaySign(){
        // Disabled so repeated taps cannot send several requests while one is pending; only the
        // failure path re-enables it.
        signInBtn.setEnabled(false);
        Map<String,String>data=new HashMap<>();
        data.put("user_id", InfoDetail._id);
       new UserSginRequest(data, new UserSginRequest.UserSignCallback() {
           @Override
           public void onSuccess(int sign_exp) {
               setData(sign_exp);
           }

           @Override
           public void Fail(String msg) {
               signInBtn.setEnabled(true);
               ToastUtil.showToast(msg);

           }
       });
    }

    private void closeDialog(){
        // The isShowing check makes a late timer message harmless if the dialog was already
        // dismissed, for example by the back key.
        if (context != null && isShowing()) {
            dismiss();
        }
    }
    /**
     * Called from the dismiss listener with true only after a successful sign-in whose experience
     * reached a nonzero upgradeExp.
     */
    public interface OnUserUpLevel{
        void isUpLevel(boolean isLevelUp);
    }

    /**
     * 获取当前显示屏的高度
     */
    private int getScreenHeight() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        return d.getHeight();
    }

    /**
     * 获取当前显示屏的宽度
     */
    private int getScreenWidth() {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = manager.getDefaultDisplay();
        return d.getWidth();
    }
    /**
     * Holds the dialog weakly so the delayed message does not keep it reachable; if it has been
     * collected the message does nothing.
     */
    private static class SignHandler extends Handler{
        WeakReference<SignInDialog> weakReference;

        public SignHandler(SignInDialog dialog) {
          weakReference=new WeakReference<SignInDialog>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SignInDialog dialog = weakReference.get();
           if (dialog!=null){
               dialog.closeDialog();
           }
        }
    }
}
