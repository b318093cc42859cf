/*
 * Sends a third-party platform login. On a reply with a "data" object, it saves the returned user
 * id and token to LoginSharePreference, signs the id into analytics, and passes the parsed user
 * and the token to the listener. A backend failure with code "1003" and a success reply without
 * usable data both end in onLoginFail. Any other failure only shows the message, and the listener
 * hears nothing.
 */
package com.EvlaLio.MSchat.helper;

import android.app.Activity;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import org.json.JSONObject;

/**
 * 第三方登录：POST_PLATFORM_LOGIN {openid, unionid, access_token, platform, photo}. On success it saves
 * the session itself (the caller saves nothing); an account the backend does not know (1003) goes to
 * onLoginFail, which the caller turns into the platform sign-up.
 */
public class OtherLoginHelper {
    private final Activity activity;
    private final OnOtherLoginListener listener;

    public OtherLoginHelper(Activity activity, OnOtherLoginListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void otherLogin(Map<String, String> params) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_PLATFORM_LOGIN, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                JSONObject data = null;
                try {
                    data = new JSONObject(response).optJSONObject("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A missing data object goes straight to onLoginFail with no toast, so the
                // listener sees it the same way as the 1003 case.
                if (data == null) {
                    listener.onLoginFail();
                    return;
                }
                String id = data.optString("_id");
                String token = data.optString("ry_token");
                LoginSharePreference sp = LoginSharePreference.getAppConfig(activity);
                sp.saveUserId(id);
                sp.saveToken(token);
                // The user id also fills the stored mobile field; no phone number is saved on this
                // path.
                sp.saveUserMoblie(id);
                MobclickAgent.onProfileSignIn(id);
                // The token passed here is ry_token, which the listener receives as enttoken.
                listener.onLoginSuccess(GsonUtil.parse(data.toString(), UserChatInfoList.class), token);
            }

            @Override
            public void onFail(String code, String message) {
                // Only code "1003" reaches the listener. Any other code shows the message, and
                // neither listener method is called.
                if ("1003".equals(code)) {
                    listener.onLoginFail();
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    public interface OnOtherLoginListener {
        void onLoginSuccess(UserChatInfoList userChatInfoList, String enttoken);

        void onLoginFail();
    }
}
