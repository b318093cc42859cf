/*
 * Sends the phone-login request. When the reply carries a "data" object, it stores the session in
 * LoginSharePreference, records the sign-in with the analytics agent and hands the parsed user to
 * the listener. A reply that cannot be parsed or has no "data" goes through the same onFail path
 * as a backend refusal. Either path ends in one listener call: onLoginSuccess, or onLoginFail
 * after an optional toast.
 */
package com.EvlaLio.MSchat.helper;

import android.content.Context;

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
 * 手机号登录：POST_LOGIN {mobile, password(MD5), lac}; on success the session (ry_token, id, mobile,
 * password) is saved in LoginSharePreference. A refusal shows the backend's message.
 */
public class LoginHelper {
    private final Context context;
    private final OnLoginListener listener;

    public LoginHelper(Context context, OnLoginListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * params must hold "mobile" and "password". The values saved as the stored mobile and password
     * come from these params, not from the reply, so the password is stored in whatever form the
     * caller passed it.
     */
    public void login(final Map<String, String> params) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_LOGIN, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String response) {
                JSONObject data = null;
                try {
                    data = new JSONObject(response).optJSONObject("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty message makes onFail skip the toast but still report the failure to the
                // listener.
                if (data == null) {
                    onFail(code, "");
                    return;
                }
                LoginSharePreference sp = LoginSharePreference.getAppConfig(context);
                sp.saveToken(data.optString("ry_token"));
                sp.saveUserId(data.optString("_id"));
                sp.saveUserMoblie(params.get("mobile"));
                sp.saveUserPassword(params.get("password"));
                MobclickAgent.onProfileSignIn(data.optString("_id"));
                // The city comes from the same data object; optString gives "" when the key is
                // absent.
                listener.onLoginSuccess(GsonUtil.parse(data.toString(), UserChatInfoList.class), data.optString("city"));
            }

            @Override
            public void onFail(String code, String message) {
                // A null or empty message shows no toast, but onLoginFail is still called.
                if (message != null && !message.isEmpty()) {
                    ToastUtil.showToast(message);
                }
                listener.onLoginFail();
            }
        });
    }

    public interface OnLoginListener {
        void onLoginSuccess(UserChatInfoList userChatInfoList, String city);

        void onLoginFail();
    }
}
