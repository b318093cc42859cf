/*
 * Resets a password in three steps: ask for a code for the phone, verify phone and code with
 * PhoneNumberRequest, and only after that succeeds post the new password to submitUrl().
 * phoneParams reads the phone and country fields again for each request, so edits made between
 * steps change what is sent. The title set in initData and submitUrl are the two hooks a subclass
 * replaces to reuse the same form and flow for another endpoint. The country code comes back from
 * CountryAreaActivity through onActivityResult.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.engine.account.PhoneNumberRequest;
import com.EvlaLio.MSchat.engine.account.VerificationRequest;
import com.EvlaLio.MSchat.helper.CountDownButtonHelper;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.SecretUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码：phone, code (VerificationRequest, then PhoneNumberRequest keeps the verified number in the
 * server session), new password (MD5) to POST_RESET_PASSWORD. BindPhoneActivity reuses the form.
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are package-private, not private, so subclasses in this package can reach them
     * (BindPhoneActivity sets titleTv).
     */
    TextView titleTv;
    TextView countryCodeTv;
    EditText et_phone;
    EditText et_code;
    EditText et_password;
    Button btn_code;

    @Override
    protected int getRootView() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void init() {
        titleTv = (TextView) findViewById(R.id.tv_title_bar);
        countryCodeTv = (TextView) findViewById(R.id.acc_country_code);
        et_phone = (EditText) findViewById(R.id.acc_phone_et);
        et_code = (EditText) findViewById(R.id.acc_code_et);
        et_password = (EditText) findViewById(R.id.acc_password_et);
        btn_code = (Button) findViewById(R.id.acc_code_btn);
    }

    @Override
    protected void initData() {
        titleTv.setText(R.string.acc_find_password);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.iv_back_title_bar).setOnClickListener(this);
        findViewById(R.id.acc_submit_btn).setOnClickListener(this);
        countryCodeTv.setOnClickListener(this);
        btn_code.setOnClickListener(this);
    }

    /** Where the new password goes once the number is verified. */
    protected String submitUrl() {
        return LocalUrl.POST_RESET_PASSWORD;
    }

    @Override
    public void onClick(View v) {
        // A view id not listed here does nothing.
        switch (v.getId()) {
            case R.id.iv_back_title_bar:
                finish();
                break;
            case R.id.acc_country_code:
                CountryAreaActivity.chooseCountryArea(this);
                break;
            case R.id.acc_code_btn:
                requestCode();
                break;
            case R.id.acc_submit_btn:
                submit();
                break;
        }
    }

    private Map<String, String> phoneParams() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_phone.getText().toString().trim());
        // Drops the plus sign from the shown country code, e.g. "+44" is sent as "44".
        params.put("lac", countryCodeTv.getText().toString().replace("+", ""));
        return params;
    }

    private void requestCode() {
        new VerificationRequest(phoneParams(), new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) throws JSONException {
                ToastUtil.showToast(new JSONObject(response).optString("msg"));
                // The countdown starts only after the server accepts the send, so a failed request
                // leaves the button as it was.
                new CountDownButtonHelper(btn_code, getString(R.string.get_verification_code), 30, 1).start();
            }

            @Override
            public void onFail(String code, String message) {
                // For code "3001" the local phone_error text replaces the server message; the
                // constant is first in equals, so a null code is handled.
                ToastUtil.showToast("3001".equals(code) ? getString(R.string.phone_error) : message);
            }
        });
    }

    private void submit() {
        // The password is final so the nested callback can read it after the verify reply.
        final String password = et_password.getText().toString().trim();
        // Only the code is required here; an empty phone number is still sent and left to the
        // server.
        if (et_code.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(R.string.acc_code_empty);
            return;
        }
        // Length is counted in chars and both ends are allowed: 5 is rejected, 6 and 16 pass, and
        // 17 is rejected.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtil.showToast(R.string.acc_password_length);
            return;
        }
        Map<String, String> params = phoneParams();
        params.put("verify_code", et_code.getText().toString().trim());
        // The password post is nested inside this success, so a failed verify shows the message
        // and sends no password.
        new PhoneNumberRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                Map<String, String> map = new HashMap<>();
                // Only the result of SecretUtil.bytesToMD5 goes in the map; the typed text is
                // never posted.
                map.put("password", SecretUtil.bytesToMD5(password));
                RetrofitClient.getInstance().onPost(submitUrl(), map, new RetrofitCallback() {
                    @Override
                    public void onSuccess(String code, String response) throws JSONException {
                        ToastUtil.showToast(new JSONObject(response).optString("msg"));
                        finish();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        ToastUtil.showToast(message);
                    }
                });
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the country picker
        if (requestCode == 1130 && resultCode == 1129) {
            // Only that request and result pair sets the code; any other pair leaves the shown
            // country code unchanged.
            countryCodeTv.setText(data.getStringExtra("countryNumber"));
        }
    }
}
