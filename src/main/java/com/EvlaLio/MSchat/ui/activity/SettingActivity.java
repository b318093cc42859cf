/*
 * Settings hub whose rows are all routed through one shared click handler that switches on the
 * view id and opens the matching screen. The sign-out row first shows a confirmation dialog, and
 * only that dialog's positive callback runs logout. logout clears the login and cookie preference
 * stores, logs the chat client out, starts the sign-in choice screen and then calls
 * ActivityUtil.finishAllActivity.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.view.View;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.database.CookieSharePreference;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.utils.ActivityUtil;

import io.rong.imlib.RongIMClient;

/**
 * 设置：account security, language, blacklist, and sign out back to the sign-in choice.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int getRootView() {
        return R.layout.activity_setting;
    }

    /**
     * No views need to be held; all wiring happens in setListener.
     */
    @Override
    protected void init() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        // Every clickable row is routed to onClick below, so adding a row needs both a
        // registration here and a matching case there.
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.acc_setting_security).setOnClickListener(this);
        findViewById(R.id.acc_setting_language).setOnClickListener(this);
        findViewById(R.id.acc_setting_blacklist).setOnClickListener(this);
        findViewById(R.id.acc_setting_logout).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                finish();
                break;
            case R.id.acc_setting_security:
                startActivity(new Intent(this, AccountSecurityActivity.class));
                break;
            case R.id.acc_setting_language:
                startActivity(new Intent(this, SettinhLanguageActivity.class));
                break;
            case R.id.acc_setting_blacklist:
                startActivity(new Intent(this, BlackListActivity.class));
                break;
            case R.id.acc_setting_logout:
                // The dialog's positive action is the only path into logout; dismissing the dialog
                // leaves the session as it was.
                MyAlertDialog dialog = new MyAlertDialog(this, new MyAlertDialog.OnPositiveAlterListener() {
                    @Override
                    public void onAlter() {
                        logout();
                    }
                });
                dialog.setTitle(R.string.log_out_title);
                dialog.setMessage(getString(R.string.acc_logout_confirm));
                dialog.show();
                break;
        }
    }

    /**
     * Clears the saved session and the chat connection, then only the sign-in choice is left.
     */
    private void logout() {
        LoginSharePreference.getAppConfig(this).clearCookie();
        CookieSharePreference.getAppConfig(this).clearCookie();
        RongIMClient.getInstance().logout();
        // The sign-in screen is started before the other activities are finished, so the task
        // still has a screen to show afterwards.
        startActivity(new Intent(this, OtherLoginActivity.class));
        ActivityUtil.finishAllActivity();
    }
}
