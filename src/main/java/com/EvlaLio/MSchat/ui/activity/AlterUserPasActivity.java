/*
 * Changes the account password. It checks the new password's length, then sends the MD5 of the old
 * and new passwords to the server. Once the change is accepted, it saves the new hash in
 * LoginSharePreference and closes. A refusal only shows the server's message and leaves the screen
 * open for another try.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.SecretUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码：current and new password (both MD5) to POST_CHANGE_PASSWORD.
 */
public class AlterUserPasActivity extends BaseActivity implements View.OnClickListener {

    EditText et_old;
    EditText et_password;

    @Override
    protected int getRootView() {
        return R.layout.activity_alter_user_pas;
    }

    @Override
    protected void init() {
        et_old = (EditText) findViewById(R.id.acc_old_password_et);
        et_password = (EditText) findViewById(R.id.acc_password_et);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.acc_submit_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any click other than back is treated as submit; only back and the submit button have
        // this listener.
        if (v.getId() == R.id.iv_back_title_bar) {
            finish();
            return;
        }
        String password = et_password.getText().toString().trim();
        // The new password must be 6 to 16 characters after trimming; "abc12" (5) is rejected here
        // and no request is sent. The old password gets no local check.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast(R.string.acc_password_length);
            return;
        }
        // Kept final so the callback saves exactly the hash that was sent.
        final String md5 = SecretUtil.bytesToMD5(password);
        Map<String, String> map = new HashMap<>();
        map.put("old_password", SecretUtil.bytesToMD5(et_old.getText().toString().trim()));
        map.put("password", md5);
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CHANGE_PASSWORD, map, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                // Keeps the stored password in step with the server, in the same MD5 form sent
                // here.
                LoginSharePreference.getAppConfig(baseContext).saveUserPassword(md5);
                // The toast text comes from the reply's "msg"; optString gives "" if it is absent.
                ToastUtil.showToast(new JSONObject(response).optString("msg"));
                finish();
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }
}
