/*
 * Shows which sign-in methods are linked to the current account and lets the user bind a phone
 * number or bind and unbind Facebook. initData asks the server for the binding status through
 * onReturnAccountSecurty, and that response drives onMobileBind and onFaceBookBind. Every
 * successful bind or unbind calls it again, so the screen follows the server. Binding Facebook
 * runs the SDK login: onActivityResult hands the result to callbackManager, onSuccess keeps the
 * access token, and the profile tracker sends BindPlatformRequest once a non-null profile appears.
 * isBindFacebook, set from the last status, decides whether the button binds or unbinds.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.domain.AccountSecurityData;
import com.EvlaLio.MSchat.engine.security.AccountSecurityRequest;
import com.EvlaLio.MSchat.engine.security.BindPlatformRequest;
import com.EvlaLio.MSchat.engine.security.UnBindRequest;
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

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener, FacebookCallback<LoginResult> {

    /**
     * These view fields are assigned by the generated view binder's bind and set to null by its
     * unbind.
     */
    ImageView accountBack;
    TextView accountTitle;
    TextView accountPhoneNum;
    TextView accountPhoneText;
    ImageView accountPhoneSrc;
    TextView accountPhonePhonebind;
    Button accountPhoneBind;
    RelativeLayout accountPhone;
    RelativeLayout accountAlterUsername;
    AppCompatImageView faceBookBindImg;
    Button facebookBindBtn;
    TextView accountText;
    /**
     * Carries the login result from onActivityResult to this activity's FacebookCallback methods.
     */
    private CallbackManager callbackManager;
    private boolean isBindMobile = false;
    private boolean isBindFacebook = false;
    /**
     * Access token from the latest successful login. It is null until then and is passed to the
     * bind request as access_token.
     */
    private String facebookToken;
    private ProfileTracker profileTracker;
    /**
     * The last parsed binding status, replaced on each refresh.
     */
    private AccountSecurityData securityData;
    @Override
    protected int getRootView() {
        return R.layout.activity_account_security;
    }

    @Override
    protected void init() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
        // A logout sets the current profile to null, so the callback also fires with null. The
        // null check skips that case and binds only on a real profile.
        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                if (currentProfile != null) {
                    String headUrl = currentProfile.getId();
                    String name = currentProfile.getName();
                    // The profile id is sent as both openid and unionid.
                    String unionid = currentProfile.getId();
                    onBindPlatform("facebook", name, headUrl, facebookToken, unionid);
                }
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void initData() {
        accountTitle.setText(R.string.account_security_me);
        accountBack.setVisibility(View.VISIBLE);
        // Kept disabled until onFaceBookBind runs, so no click can choose between bind and unbind
        // before isBindFacebook reflects the server.
        facebookBindBtn.setEnabled(false);
        onReturnAccountSecurty();
    }

    @Override
    protected void setListener() {
        accountPhoneBind.setOnClickListener(this);
        accountAlterUsername.setOnClickListener(this);
        accountBack.setOnClickListener(this);
        facebookBindBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.account_phone_bind:
                startActivity(new Intent(baseContext, BindPhoneActivity.class));
                break;
            case R.id.account_alter_username:
                startActivity(new Intent(baseContext, AlterUserPasActivity.class));
                break;
            case R.id.iv_back_title_bar:
                finish();
                break;
            case R.id.facebook_bind_btn:
                getFacebookAccessToken();
                break;
        }
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        facebookToken = loginResult.getAccessToken().getToken();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the SDK login result never reaches onSuccess and facebookToken
        // stays unset.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Maps the arguments onto the server's parameter names: username becomes nick_name and headUrl
     * becomes openid. On success it shows a toast and re-fetches the status, which flips the
     * button to unbind. On failure it only logs, and the screen stays as it was.
     */
    public void onBindPlatform(String platform, String username, String headUrl, String accessToken, String unionid) {
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        params.put("nick_name", username);
        params.put("openid", headUrl);
        params.put("access_token", accessToken);
        params.put("unionid", unionid);
        new BindPlatformRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String sucessInfo) throws JSONException {
                ToastUtil.showToast(R.string.bind_success);
                onReturnAccountSecurty();
            }

            @Override
            public void onFail(String error, String info) {
                LogUtil.i("bind", "bind fail" + "=" + error + ",error=" + info);
            }
        });
    }

    /*解绑*/
    private void unBindPlatform(String platform) {
        // Only the platform name is sent; the server works out which link to remove.
        Map<String, String> params = new HashMap<>();
        params.put("platform", platform);
        new UnBindRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String sucessInfo) throws JSONException {
                ToastUtil.showToast(R.string.unbind_success);
                onReturnAccountSecurty();
            }

            @Override
            public void onFail(String error, String info) {
                LogUtil.i("bind", "unbind fail" + "=" + error + ",error=" + info);
            }
        });
    }

    /*检查绑定平台*/

    public void onReturnAccountSecurty() {
        // Called from initData and after each successful bind or unbind, so this response is the
        // single source for the screen's binding state.
        new AccountSecurityRequest( new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String sucessInfo) throws JSONException {
                LogUtil.i("bind", "check" + "=" + sucessInfo);
                JSONObject jsonObject = new JSONObject(sucessInfo);//外层json
                 //内层json
                JSONObject jsonobj = jsonObject.optJSONObject("data");
                securityData = GsonUtil.parse(jsonobj, AccountSecurityData.class);
                String loginType = securityData.getLogin_type();
                String accountString = String.format(getString(R.string.current_acount_login), loginType);
                accountText.setText(accountString);
                // For example, a bound phone passes its number to show, while an unbound one
                // passes an empty string that is never displayed.
                if (securityData.isMobile_bind()) {
                    onMobileBind(true, securityData.getMobile());
                } else {
                    onMobileBind(false, "");
                }
                if (securityData.isFacebook_bind()) {
                    onFaceBookBind(true);
                } else {
                    onFaceBookBind(false);
                }
            }

            @Override
            public void onFail(String error, String info) {
                ToastUtil.showToast(info);
            }
        });
    }



    private void onMobileBind(boolean is, String mobile) {
        isBindMobile = is;
        if (is) {
            accountPhoneNum.setVisibility(View.VISIBLE);
            accountPhoneText.setVisibility(View.VISIBLE);
            accountAlterUsername.setVisibility(View.VISIBLE);
            accountPhoneText.setText(getString(R.string.bing) + mobile);
            // INVISIBLE keeps the bind controls' space in the layout, while the unbound branch
            // uses GONE to remove the number rows entirely.
            accountPhoneBind.setVisibility(View.INVISIBLE);
            accountPhoneSrc.setVisibility(View.INVISIBLE);
            accountPhonePhonebind.setVisibility(View.INVISIBLE);
        } else {
            accountPhoneNum.setVisibility(View.GONE);
            accountPhoneText.setVisibility(View.GONE);
            accountAlterUsername.setVisibility(View.GONE);

            accountPhoneBind.setVisibility(View.VISIBLE);
            accountPhoneSrc.setVisibility(View.VISIBLE);
            accountPhonePhonebind.setVisibility(View.VISIBLE);
        }
    }
    private void onFaceBookBind(boolean isBind) {
        // This is the only place the button is enabled, so it stays inert until the first status
        // response arrives.
        facebookBindBtn.setEnabled(true);
        isBindFacebook = isBind;
        if (isBind) {
            facebookBindBtn.setText(getString(R.string.unbind));
            faceBookBindImg.setImageResource(R.mipmap.ic_fb_bind);
        } else {
            facebookBindBtn.setText(getString(R.string.bind));
            faceBookBindImg.setImageResource(R.mipmap.ic_fb_unbind);
        }
    }

    /**
     * Uses the cached isBindFacebook: false starts a login whose profile change later triggers the
     * bind, and true unbinds straight away.
     */
    private void getFacebookAccessToken() {
        if (!isBindFacebook) {
            if (Profile.getCurrentProfile() != null) {
                LogUtil.i("facecc", "注销--登陆->");
                // Logging out first resets the current profile, so the following login counts as a
                // profile change and the tracker's callback runs again.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            } else {
                LogUtil.i("facecc", "登陆->");
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            }
        } else {
            unBindPlatform("facebook");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker so profile changes no longer call into this finished activity.
        profileTracker.stopTracking();
    }
}
