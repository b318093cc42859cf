/*
 * Collects a phone number, password and country dialing code and passes them to LoginHelper to
 * sign in. setListener routes the login button, forgot-password link, back button, right-hand
 * title button and country row through the single onClick switch. A successful login starts
 * MainActivity with the returned chat list and city, then finishes this screen; a failed one only
 * dismisses the progress dialog. The country row opens CountryAreaActivity, whose result comes
 * back through onActivityResult and fills the country name and code views used by the next login.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.helper.LoginHelper;
import com.EvlaLio.MSchat.utils.ActivityUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SecretUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {


    AppCompatImageButton ivBackBtn;
    AppCompatTextView ivRightBtn;
    AppCompatTextView titleTv;
    RelativeLayout chooseCountry;
    TextView countryTv;
    TextView countryCodeTv;
    EditText et_phone;
    EditText et_password;
    TextView tv_forget_password;
    Button btn_login;
    private long mExitTime;
    private LoginHelper loginHelper;
    private Map<String, String> paramsMap;

    @Override
    protected int getRootView() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // Records an analytics event each time the page is initialised.
        MobclickAgent.onEvent(this, "PhoneLoginPage");
    }

    @Override
    protected void initData() {
        initTitle();
    }


    private void initTitle() {
        ivBackBtn.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.login);
        ivRightBtn.setText(R.string.signin_ologin);

    }


    @Override
    protected void setListener() {
        btn_login.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        ivBackBtn.setOnClickListener(this);
        ivRightBtn.setOnClickListener(this);
        chooseCountry.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_activity:

                // The progress dialog shown here is dismissed in both listener callbacks and again
                // in onDestroy.
                showProgressDialog("");
                paramsMap = new HashMap<>();
                paramsMap.put("mobile", et_phone.getText().toString());
                LogUtil.i("moblie", et_phone.getText().toString());
                LogUtil.i("password", SecretUtil.bytesToMD5("123456"));
                // The password is sent as the result of SecretUtil.bytesToMD5 on the typed text,
                // never as the raw text.
                paramsMap.put("password", SecretUtil.bytesToMD5(et_password.getText().toString()));
                String countryCode = countryCodeTv.getText().toString();
                // Any plus sign is stripped before the code is sent, so "+86" becomes "86".
                countryCode = countryCode.replace("+","");
                paramsMap.put("lac", countryCode);
                // A new LoginHelper is created on each tap. Its listener either moves on to
                // MainActivity or stops the progress dialog.
                loginHelper = new LoginHelper(baseContext, new LoginHelper.OnLoginListener() {
                    @Override
                    public void onLoginSuccess(UserChatInfoList list,String city) {
                        dismissProgressDialog();
                        Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                        // The chat list extra is added only when it is non-null, while city is
                        // always added, even if it is null.
                        if(list!=null){
                            mainIntent.putExtra("userChatInfoList",list);
                        }
                        mainIntent.putExtra("city",city);
                        // ActivityUtil.finishActivty runs before MainActivity starts, and this
                        // activity then finishes itself.
                        ActivityUtil.finishActivty();
                        startActivity(mainIntent);
                        supportFinishAfterTransition();
                    }

                    @Override
                    public void onLoginFail() {
                        dismissProgressDialog();
                    }
                });
                loginHelper.login(paramsMap);
                break;
            case R.id.tv_forget_login_activity:
                startActivity(new Intent(this, FindPasswordActivity.class));
                break;
            case R.id.ic_back_btn:
                supportFinishAfterTransition();
                break;
            case R.id.ic_right_btn:
                startActivity(new Intent(this, SignActivity.class));
                MobclickAgent.onEvent(this, "clicklogin_phone_number");
                break;
            case R.id.choose_country_layout:
                // The chosen country comes back through onActivityResult.
                CountryAreaActivity.chooseCountryArea(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the country picker
        if (requestCode == 1130) {
            // Only this request and result code pair updates the views. Any other result, such as
            // a cancel, leaves the current country in place.
            if (resultCode == 1129) {
                String countryName = data.getStringExtra("countryName");
                String countryNumber = data.getStringExtra("countryNumber");
                countryTv.setText(countryName);
                // The new code is read again on the next login tap, so no other state needs
                // updating.
                countryCodeTv.setText(countryNumber);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if a login is still in progress when the screen is destroyed, so it
        // is not left attached to a finished window.
        dismissProgressDialog();
    }
}
