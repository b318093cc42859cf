/*
 * A login choice screen where a ticked agreement box must come before a Facebook, phone or guest
 * login, while the terms and privacy links open without that check. Facebook login runs in two
 * steps. onSuccess stores the access token, then the profile tracker sees the new profile, fills
 * intentMap and calls initLogin, which passes the identifiers to OtherLoginHelper. A success opens
 * the main screen and closes this one. A failure opens the third-party sign-up page with every
 * intentMap entry as an extra. Guest login sends a one-tap request, then either opens sign-up or
 * saves the returned user before going to the main screen.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.CheckBox;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.domain.PersonData;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.engine.account.SignupOnetapPreRequest;
import com.EvlaLio.MSchat.helper.OtherLoginHelper;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherLoginActivity extends BaseActivity implements FacebookCallback<LoginResult> {
    private static final int LOCATION_PERMISSION_REQUEST = 100;

    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;
    /**
     * Gathers Facebook data across the two callbacks for the sign-up page. It is never cleared, so
     * a repeated login rewrites the same keys.
     */
    private Map<String, String> intentMap;

    /**
     * Null until the first onSuccess. A profile change before it (the SDK refreshing a cached
     * login) starts no login: the null token would make the request throw.
     */
    private String token;

    /**
     * Set by the generated binder and nulled by its unbind.
     */
    CheckBox checkBox;
    AppCompatTextView termsTv;
    AppCompatTextView privacyTv;


    @Override
    protected int getRootView() {
        return R.layout.activity_other_login;
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void init() {
        intentMap = new HashMap<>();

        MobclickAgent.onEvent(this, "OtherLoginPage");
        callbackManager = CallbackManager.Factory.create();
        // Registering this activity routes results to onSuccess, onCancel and onError, but only
        // after onActivityResult passes the data to callbackManager.
        LoginManager.getInstance().registerCallback(callbackManager, this);
        // This tracker, not onSuccess, starts the backend login; it is stopped in onDestroy.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile profile, Profile profile2) {
                // The new profile is null after logOut. Only a non-null profile after this
                // screen's own login starts a login.
                if (profile2 != null && token != null) {
                    intentMap.put("name", profile2.getName());
                    intentMap.put("gender", "female");
                    // The picture URI is built at 480 by 320 here and again for the photo argument
                    // of initLogin, so both carry the same address.
                    intentMap.put("iconurl", profile2.getProfilePictureUri(480, 320).toString());
                    intentMap.put("openid", profile2.getId());
                    // openid and unionid both carry the Facebook id.
                    intentMap.put("unionid", profile2.getId());
                    intentMap.put("platform", "facebook");
                    initLogin(profile2.getId(), profile2.getId()
                            , token, "facebook", profile2.getProfilePictureUri(480, 320).toString());
                }
            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to both the Facebook callback manager and the UMeng share API,
        // unfiltered.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public void onClick(View view) {
        // The three login buttons are gated on the agreement box: an unticked box shows a toast
        // and starts nothing. The terms and privacy links are not gated.
        switch (view.getId()) {
            case R.id.facebook_btn:
                if (checkBox.isChecked()) {
                    getFacebookAccessToken();
                    MobclickAgent.onEvent(OtherLoginActivity.this, "clicklogin_FB");
                } else {
                    ToastUtil.showToast(R.string.please_agree_app);
                }

                break;
            case R.id.home_phonelogin:
                if (checkBox.isChecked()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    MobclickAgent.onEvent(OtherLoginActivity.this, "clicklogin_phone");
                } else {
                    ToastUtil.showToast(R.string.please_agree_app);
                }
                break;
            case R.id.home_tourist:
                if (checkBox.isChecked()) {
                    touristLogin();
                    MobclickAgent.onEvent(OtherLoginActivity.this, "clicklogin_guest");
                } else {
                    ToastUtil.showToast(R.string.please_agree_app);
                }
                break;
            case R.id.terms_tv:
                Intent intentTerms = new Intent(this, UserDealActivity.class);
                // Both links open the same viewer activity and differ only in the url extra.
                intentTerms.putExtra("url", LocalUrl.appSeverTeamr());
                startActivity(intentTerms);

                break;
            case R.id.privacy_tv:
                Intent intentPrivacy = new Intent(this, UserDealActivity.class);
                intentPrivacy.putExtra("url", LocalUrl.appServiceOfTeamr());
                startActivity(intentPrivacy);
                break;
        }
    }


    @Override
    public void onSuccess(LoginResult result) {
        // Only stores the token; the backend login starts later, from the profile tracker.
        token = result.getAccessToken().getToken();
        LogUtil.i("facebook", "token received");
        intentMap.put("access_token", token);
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {
        LogUtil.i("facebook", "error=" + error.getMessage());
        LogUtil.i("facebook", "error=" + error.getLocalizedMessage());
        LogUtil.i("facebook", "error=" + error.toString());
        // Besides logging three forms of the error, the user sees its message as a toast.
        ToastUtil.showToast(error.getMessage());
    }

    /**
     * 已登录时先执行注销，再进行登陆
     */
    private void getFacebookAccessToken() {
        // With a current profile, logOut clears it before the fresh login; both branches request
        // the same public_profile permission.
        if (Profile.getCurrentProfile() != null) {
            LogUtil.i("facecc", "注销--登陆->");
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        } else {
            LogUtil.i("facecc", "登陆->");
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }

    }


    /**
     * 第三方登录，成功进入主页，失败进入第三方注册页面
     *
     * @param accessToken facebook 返回的token
     */
    private void initLogin(String openid, final String unionid, String accessToken,
                           String platform, String photo) {
        LogUtil.i("tag", unionid);
        // 第三方登录标识传递
        Map<String, String> map = new HashMap<>();
        map.put("openid", openid);
        map.put("platform", platform);
        map.put("access_token", accessToken);
        map.put("unionid", unionid);
        map.put("photo", photo);
        OtherLoginHelper otherLoginHelper = new OtherLoginHelper(this, new OtherLoginHelper.OnOtherLoginListener() {
            @Override
            public void onLoginSuccess(UserChatInfoList userChatInfo, String enttoken) {

                loginMain();
            }

            @Override
            public void onLoginFail() {
                // 进入第三方注册页面  界面
                Intent intent = new Intent(OtherLoginActivity.this, PlatFromSignActivity.class);
                // Each intentMap entry becomes a string extra: name, gender, iconurl, openid,
                // unionid, platform and access_token.
                for (Map.Entry<String, String> entry : intentMap.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
                startActivity(intent);
            }
        });
        otherLoginHelper.otherLogin(map);
    }

    /**
     * 游客登陆
     */
    private void touristLogin() {
        // Both callbacks dismiss this dialog, so it closes whether the request succeeds or fails.
        showProgressDialog("");
            new SignupOnetapPreRequest(null,
                    new RetrofitCallback() {
                        @Override
                        public void onSuccess(String code, String info) throws JSONException {
                            dismissProgressDialog();
                            LogUtil.i("touristLogin", info);
                            JSONObject data = new JSONObject(info).optJSONObject("data");
                            // A missing "result" key counts as false, which routes the guest to
                            // sign-up instead of the main screen.
                            boolean touristLogin = data.optBoolean("result", false);
                            if (!touristLogin) {
                                // 没有注册信息，进入注册界面
                                Intent intent = new Intent(baseContext, PlatFromSignActivity.class);
                                // The guest path passes only isPlat false, unlike the third-party
                                // path, which copies intentMap.
                                intent.putExtra("isPlat", false);
                                ActivityCompat.startActivity(baseContext, intent, null);
                            } else {
                                String[] fields = new String[]{"user"};
                                PersonData personData =
                                        GsonUtil.parse(data, PersonData.class, fields);
                                // The user is saved before the analytics sign-in and the jump to
                                // the main screen, so the next screen can read the stored id and
                                // token.
                                saveTouristLoginInfo(personData);
                                MobclickAgent.onProfileSignIn(personData.get_id());
                                loginMain();
                            }
                        }

                        @Override
                        public void onFail(String code, String info) {
                            LogUtil.i("touristLogin", "error---" + info + "----" + code);
                            dismissProgressDialog();
                        }
                    });
    }

    /**
     * 保存登陆信息
     */
    private void saveTouristLoginInfo(PersonData personData) {
        // 将默认信息存入sharepreFrence中
        LoginSharePreference.getAppConfig(this).saveUserMoblie(personData.get_id());
        // The user id is stored both as the mobile number and as the user id; ry_token becomes the
        // token, and the device id comes from BaseApp.
        LoginSharePreference.getAppConfig(this).saveToken(personData.getRy_token());
        LoginSharePreference.getAppConfig(this).saveUserId(personData.get_id());
        LoginSharePreference.getAppConfig(this).saveDeviceId(BaseApp.getDeviceId_2());

    }

    private void loginMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing this screen means going back from the main screen does not return to the login
        // choice.
        supportFinishAfterTransition();
    }


    /**
     * 动态申请读取手机状态和存储权限
     */
    private void requestPermission() {
        // Asks for phone state and storage together under request code 100. The answer arrives in
        // onRequestPermissionsResult, which hands it to PermissionGen.
        PermissionGen.with(this)
                .addRequestCode(LOCATION_PERMISSION_REQUEST)
                .permissions(Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request();
    }


    @PermissionSuccess(requestCode = LOCATION_PERMISSION_REQUEST)
    private void requestPermissionSuccess() {
        // Once the permissions are granted, a guest login starts.
        touristLogin();
    }

    @PermissionFail(requestCode = LOCATION_PERMISSION_REQUEST)
    private void requestPermissionFail() {
        // A refusal shows a toast and starts no login.
        ToastUtil.showToast(R.string.please_open_phone_heading_code);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGen matches the request code against the annotated methods and calls
        // requestPermissionSuccess or requestPermissionFail.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the tracker keeps a later profile change from calling initLogin on a destroyed
        // activity.
        profileTracker.stopTracking();
    }
}
