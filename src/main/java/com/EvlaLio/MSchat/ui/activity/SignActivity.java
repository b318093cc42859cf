/*
 * Runs phone-number sign-up: the user picks a country code, requests an SMS verification code,
 * then submits the code and a password. Requests chain through callbacks: a successful
 * verification request starts a countdown on its button, and a successful phone-number request
 * triggers the password request. When the password request succeeds, it launches SignLastActivity
 * with the number, hashed password and location text, then closes this screen. init starts
 * location updates, whose province, city and district are kept in fields and read only when that
 * next screen is started.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.engine.account.PhoneNumberRequest;
import com.EvlaLio.MSchat.engine.account.SignPasswordRequest;
import com.EvlaLio.MSchat.engine.account.VerificationRequest;
import com.EvlaLio.MSchat.helper.CountDownButtonHelper;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SecretUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignActivity extends BaseActivity implements View.OnClickListener,
        AMapLocationListener {

    /**
     * These fields are assigned by SignActivity$$ViewBinder, so they stay package-private and
     * unset until binding has run.
     */
    AppCompatImageButton iv_back;
    TextView tv_title;
    RelativeLayout chooseCountry;
    TextView countryTv;
    TextView countryCodeTv;
    EditText et_number;
    EditText et_verification;
    Button btn_verification;
    Button btn_next_step;
    EditText et_password;

    /**
     * These defaults stay until onLocationChanged delivers a fix; if no fix arrives before sign-up
     * finishes, they go into the cityinfo extra unchanged.
     */
    private String mCity = "火星";
    private String mProvince = "火星";
    private String mDistrict = "火星";

    @Override
    protected int getRootView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void init() {

        // This uses the client from BaseApp rather than a new one; onDestroy fetches it the same
        // way to detach this listener and stop it.
        AMapLocationClient mLocationClient = BaseApp.getLocationClient();
        // 设置定位的监听
        mLocationClient.setLocationListener(this);
        // 开始定位
        mLocationClient.startLocation();

        MobclickAgent.onEvent(this, "PhoneRegisterPage");
    }

    @Override
    protected void initData() {
        initTitle();
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        btn_verification.setOnClickListener(this);
        btn_next_step.setOnClickListener(this);
        chooseCountry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: verification code, password present, then password length, and
            // only the first failing check shows a toast. Length is measured after trimming and
            // must be 6 to 16, so "  abc12  " counts as 5 and is rejected, while "abc123" passes.
            case R.id.btn_next_step_sign_up_activity:
                /** 判断验证码非空*/
                if (et_verification.getText().toString().trim() != null && et_verification.getText().toString().length() > 0) {
                    /** 判断密码非空*/
                    if (et_password.getText().toString().trim() != null && et_password.getText().toString().length() > 0) {
                        /** 判断密码长度*/
                        if (et_password.getText().toString().trim().length() >= 6 && et_password.getText().toString().trim().length() <= 16) {
                            requestPhoneNumber();
                        } else {
                            ToastUtil.showToast("密码长度不正确");
                        }
                    } else {
                        ToastUtil.showToast("请输入密码");
                    }
                } else {
                    ToastUtil.showToast("请输入验证码");
                }
                break;
            case R.id.btn_verification_sign_up_activity:
                /**
                 * 判断手机号码是否为空
                 * */
                if (!et_number.getText().toString().trim().isEmpty()) {
                    requestVerification();
                } else {
                    ToastUtil.showToast(R.string.hint_phone_number);
                }
                break;
            case R.id.ic_back_btn:
                ActivityUtil.finishActivty();
                break;
            case R.id.choose_country_layout:
                // The picked country is applied in onActivityResult, and only when it comes back
                // with CHOOSE_COUNTRY_RESULT for CHOOSE_COUNTRY_REQUEST.
                CountryAreaActivity.chooseCountryArea(SignActivity.this);
                break;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Each update overwrites all three fields, so the values read at sign-up come from the
        // latest fix.
        mProvince = aMapLocation.getProvince();
        mCity = aMapLocation.getCity();
        mDistrict = aMapLocation.getDistrict();
        LogUtil.i("sign", "mProvince=" + aMapLocation.getProvince());
    }

    @Override
    protected void onDestroy() {
        AMapLocationClient mLocationClient = BaseApp.getLocationClient();
        // The listener is detached before stopping, so the client holds no reference to this
        // activity after it is destroyed.
        mLocationClient.unRegisterLocationListener(this);
        mLocationClient.stopLocation();
        super.onDestroy();
    }

    /**
     * Both codes must match in onActivityResult for a picked country to be shown; any other result
     * is ignored.
     */
    public static final int CHOOSE_COUNTRY_REQUEST = 1130;
    public static final int CHOOSE_COUNTRY_RESULT = 1129;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择国家
        if (requestCode == CHOOSE_COUNTRY_REQUEST && resultCode == CHOOSE_COUNTRY_RESULT) {
            // countryNumber becomes the code text from which the requests later strip "+" to form
            // lac.
            String countryName = data.getStringExtra("countryName");
            String countryNumber = data.getStringExtra("countryNumber");
            countryTv.setText(countryName);
            countryCodeTv.setText(countryNumber);
        }
    }

    private void initTitle() {
        iv_back.setVisibility(View.VISIBLE);
        tv_title.setText(R.string.signin);
    }


    /**
     * 提交手机号码和验证码
     */
    private void requestPhoneNumber() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_number.getText().toString().trim());
        params.put("verify_code", et_verification.getText().toString().trim());
        // The lac parameter is the country code without its plus sign, so "+86" is sent as "86".
        params.put("lac", countryCodeTv.getText().toString().replace("+", ""));
        new PhoneNumberRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("tag", "Response:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    ToastUtil.showToast(json.getString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This runs after the try block, so the password step starts on any success
                // callback, even when the body is not JSON with a msg field.
                requestPassword();
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

    /**
     * 请求验证码
     *
     */
    private void requestVerification() {
        // Only mobile and lac are sent. The countdown starts only in the success callback, so a
        // failed request leaves the button as it was.
        Map<String, String> params = new HashMap<>();
        params.put("mobile", et_number.getText().toString().trim());
        params.put("lac", countryCodeTv.getText().toString().replace("+", ""));
        new VerificationRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.i("SignUpFirstActivity", "Response:" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    ToastUtil.showToast(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setCountDownTimer();
            }

            @Override
            public void onFail(String code, String message) {
                // Code 3001 gets the app's own phone_error text; any other failure shows the
                // server message as is.
                if (code.equals("3001")) {
                    ToastUtil.showToast(R.string.phone_error);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * 获取验证码倒计时
     */
    private void setCountDownTimer() {
        // The button is restyled before it is handed to the countdown helper, together with the
        // get_verification_code text.
        btn_verification.setBackgroundResource(R.drawable.count_down_bg);
        btn_verification.setTextColor(getResources().getColor(R.color.myWhite));

        CountDownButtonHelper helper = new CountDownButtonHelper(btn_verification, getString(R.string.get_verification_code), 30, 1);
        helper.start();
    }

    /**
     * 注册密码
     */
    private void requestPassword() {
        Map<String, String> params = new HashMap<>();
        String password = et_password.getText().toString().trim();
        if(password.equals("")){
            ToastUtil.showToast("请设置密码");
        }
        // In this class the password leaves only as the result of SecretUtil.bytesToMD5, both here
        // and in the pwd extra.
        params.put("password", SecretUtil.bytesToMD5(password));
        new SignPasswordRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                LogUtil.d("SignUpSecondActivity", "Response:" + response);
                // The location fields are read when the callback runs, not when the request was
                // sent, so a fix that arrives in between is included.
                String province = mProvince;
                String city = mCity;
                String district = mDistrict;
                Intent intent = new Intent(baseContext, SignLastActivity.class);
                intent.putExtra("number", et_number.getText().toString().trim());
                intent.putExtra("pwd", SecretUtil.bytesToMD5(password));
                intent.putExtra("cityinfo", province + " " + city + " " + district);
                ActivityCompat.startActivity(baseContext, intent, null);
                // Closing this screen after starting the next means going back from
                // SignLastActivity does not return to sign-up.
                supportFinishAfterTransition();
            }

            @Override
            public void onFail(String code, String message) {
                ToastUtil.showToast(message);
            }
        });
    }

}
