/*
 * Shows a web page for sharing and red envelopes, and acts on commands the page sends. First an
 * account-security request reports whether Facebook is bound, and that 0/1 flag is put into the
 * page URL. Page navigations are intercepted. "sharecode" opens a share dialog; "gobind" starts a
 * Facebook login whose result flows through the shared callbackManager to onSuccess, which keeps
 * the token. A ProfileTracker then sends the new profile and that token to the bind request. An
 * off-screen share card, with avatar, QR code and profile text, is laid out at start so it can be
 * drawn for sharing.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.AccountSecurityData;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.security.AccountSecurityRequest;
import com.EvlaLio.MSchat.engine.security.BindPlatformRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.dialog.MsShareDialog;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.utils.Checkutil;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.SensitivewordFilter;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.EvlaLio.MSchat.utils.UIUtil;
import com.EvlaLio.MSchat.utils.ZxingUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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

public class RedEnvelopeActivity extends BaseActivity implements FacebookCallback<LoginResult> {

    TextView tvTitle;

    ImageView ivBack;

    WebView webView;

    /**
     * 1 if the server reports Facebook as bound, else 0. It is passed into the page URL.
     */
    private int isbind;
    private CallbackManager callbackManager;
    private ProfileTracker profileTracker;

    /**
     * Set by onSuccess and read by the profile tracker. It stays null until a login succeeds.
     */
    private String facebookToken;

    private View share_view;

    private AccountSecurityData securityData;

    @Override
    protected int getRootView() {
        return R.layout.activity_red_envelope;
    }

    /**
     * Registers this activity as the login callback on the shared LoginManager. The tracker
     * created here reacts to each profile change until onDestroy stops it.
     */
    @Override
    protected void init() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);

        profileTracker = new ProfileTracker() {
            @Override
            protected void onCurrentProfileChanged(final Profile oldProfile,
                                                   final Profile newProfile) {
                // A null newProfile, as after logOut, is ignored. Only a profile that appears
                // triggers a bind.
                if (newProfile != null) {
                    String openId = newProfile.getId();
                    // openid and unionid are both sent as the Facebook profile id.
                    String unionId = newProfile.getId();
                    String nickName = newProfile.getName();

                    onBindPlatform("facebook", nickName, openId, facebookToken, unionId);

                }
            }
        };
    }

    @Override
    protected void initData() {
        initTitle();

        initIsBind();

        initSharePic();
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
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

    /**
     * Builds the share card without attaching it to any window. The text is set now; the avatar
     * and QR code are filled whenever the image load completes.
     */
    private void initSharePic() {

        share_view = LayoutInflater.from(baseContext).inflate(R.layout.share_image_view, null);//分享的图片的布局

        TextView share_type_pic_name = share_view.findViewById(R.id.share_type_pic_name);
        TextView share_type_pic_michatid = share_view.findViewById(R.id.share_type_pic_michatid);
        final ImageView share_type_pic_head = share_view.findViewById(R.id.share_type_pic_avatar);
        TextView share_type_pic_sign = share_view.findViewById(R.id.share_type_pic_sign);
        final ImageView share_type_pic_link = share_view.findViewById(R.id.share_type_pic_link);

        // The description is trimmed only for the checks. Empty shows no_desc, sensitive or
        // rejected shows desc_violation, and otherwise the untrimmed text is shown.
        if (TextUtils.isEmpty(InfoDetail.personal_desc.trim())) {
            share_type_pic_sign.setText(R.string.no_desc);
        } else if (SensitivewordFilter.isSensitive(InfoDetail.personal_desc.trim())
                || Checkutil.checkPersonDesc(InfoDetail.personal_desc.trim())) {
            share_type_pic_sign.setText(R.string.desc_violation);
        } else {
            share_type_pic_sign.setText(InfoDetail.personal_desc);
        }


        LogUtil.i("tag", "infodetail_avatar---->" + LocalUrl.getPicUrl(InfoDetail.avatar));
        GlideUtils.loadPicSetListener(RedEnvelopeActivity.this, LocalUrl.getPicUrl(InfoDetail.avatar), new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                // The avatar drawable serves as both the head image and the QR code's centre logo.
                // The QR code encodes the share URL.
                if (drawable != null) {
                    share_type_pic_link.setImageBitmap(ZxingUtils.createQRCodeWithLogo(InfoDetail.share.getShare_url(), drawable));
                    share_type_pic_head.setImageDrawable(drawable);
                }
            }
        });

        share_type_pic_michatid.setText(InfoDetail.invite_code);
        share_type_pic_name.setText(InfoDetail.nick_name);
        share_view.setDrawingCacheEnabled(true);

        // A detached view never gets a size from a parent. Measuring at exactly 375×667 dp and
        // then laying it out gives it real bounds; otherwise it is 0×0 and its drawing cache would
        // be empty.
        share_view.measure(View.MeasureSpec.makeMeasureSpec(UIUtil.dip2px(375), View.MeasureSpec.EXACTLY), View.MeasureSpec
                .makeMeasureSpec(UIUtil.dip2px(667), View.MeasureSpec.EXACTLY));

        share_view.layout(0, 0, share_view.getMeasuredWidth(), share_view.getMeasuredHeight());
    }

    private void initTitle() {
        tvTitle.setText("");
        tvTitle.setTextSize(16);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setText("分享LiveU，红包嗨不停…");
    }

    /**
     * The web page loads only when this request succeeds. On failure a toast shows the message and
     * the web view stays blank.
     */
    private void initIsBind() {

        new AccountSecurityRequest(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) throws JSONException {
                JSONObject object = new JSONObject(json);
                JSONObject jsonObject = object.optJSONObject("data");

                // Only the "data" object of the response is parsed into AccountSecurityData.
                securityData = GsonUtil.parse(jsonObject, AccountSecurityData.class);

                if (securityData.isFacebook_bind() == false) {
                    isbind = 0;
                } else {
                    isbind = 1;
                }

                initWebView(isbind);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }

    /**
     * JavaScript and DOM storage are enabled for the page's scripts. The wide viewport with
     * overview mode fits the page to the screen width.
     */
    private void initWebView(final int isBind) {
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);

        webView.getSettings().setSupportZoom(false);

        webView.getSettings().setBuiltInZoomControls(false);

        webView.getSettings().setUseWideViewPort(true);

        //自适应屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.requestFocus();

        // The URL carries the user id from InfoDetail and the 0/1 bind flag.
        String Url = LocalUrl.getRedEnvelopeUrl(InfoDetail._id, isBind);

        LogUtil.i("tag", "bannerActivity--url-->" + Url);

        webView.loadUrl(Url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // the page signals its actions through the part after "//"
                LogUtil.i("tag", "----view--->" + view + "--url---" + url);
                String Url = url.substring(url.indexOf("//") + 2);
                LogUtil.i("tag", "截取到的视频--》" + Url);

                // Values other than the two commands are ignored.
                switch (Url) {
                    case "sharecode":
                        openShareDialog();
                        break;
                    case "gobind":
                        goBind();
                        break;
                }
                // Always true, so the web view never follows any link itself, commands or not.
                return true;
            }
        });
    }

    /**
     * Asks for confirmation before starting the Facebook login. Only java.lang.Error from the
     * login call is caught and logged; exceptions are not caught here.
     */
    private void goBind() {
        MyAlertDialog dialog = new MyAlertDialog(baseContext, new MyAlertDialog.OnPositiveAlterListener() {
            @Override
            public void onAlter() {
                try {
                    getFacebookAccessToken();
                } catch (Error e) {
                    Log.i("test1", "抛出异常");
                }
            }
        });

        dialog.setTitle("绑定");
        dialog.setMessage("是否绑定Facebook");
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the login activity's result to callbackManager. Without it onSuccess never runs
        // and facebookToken stays unset.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds the share card's drawing cache right before the dialog opens, so it holds the avatar
     * and QR code if they have loaded by then.
     */
    private void openShareDialog() {
        share_view.buildDrawingCache();
        share_view.getDrawingCache();
        new MsShareDialog(this, "redpack", callbackManager).show();
    }

    /**
     * Sends the platform account to the bind request. The token is whatever facebookToken held at
     * call time.
     */
    public void onBindPlatform(String platform, String nickName, String openId, String token, String unionId) {

        Map<String, String> params = new HashMap<>();

        params.put("platform", platform);
        params.put("nick_name", nickName);
        params.put("openid", openId);
        params.put("access_token", token);
        params.put("unionid", unionId);

        new BindPlatformRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                ToastUtil.showToast(R.string.bind_success);
            }

            @Override
            public void onFail(String code, String msg) {
                ToastUtil.showToast(msg);
            }
        });
    }


    /**
     * An existing profile is logged out first, so the new login sets the profile again and the
     * tracker fires with it. Both branches ask only for the public_profile read permission.
     */
    private void getFacebookAccessToken() {
        if (Profile.getCurrentProfile() != null) {
            LogUtil.i("facecc", "注销--登陆->");
            LoginManager.getInstance().logOut();
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        } else {
            LogUtil.i("facecc", "登陆->");
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the tracker, so profile changes after the activity is destroyed no longer trigger
        // onBindPlatform.
        profileTracker.stopTracking();
    }

}
