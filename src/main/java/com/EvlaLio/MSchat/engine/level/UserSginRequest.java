/*
 * POSTs a sign-in request and reports the experience from the reply's data object through
 * UserSignCallback, or passes the failure message to Fail.
 */
package com.EvlaLio.MSchat.engine.level;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSginRequest {
    public UserSginRequest(Map<String, String> params,UserSignCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_USER_SIGN_IN, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject data = jsonObject.optJSONObject("data");
                    // optInt gives 0 when exp is absent or not a number.
                    int signExp = data.optInt("exp");
                    if (callback != null) {
                        callback.onSuccess(signExp);
                    }
                } catch (JSONException e) {
                    // On unparseable JSON, only the stack trace is printed and neither callback
                    // method is called.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                // A null callback is skipped here as well.
                if (callback != null) {
                    callback.Fail(msg);
                }
            }
        });
    }
    public interface UserSignCallback{
        void onSuccess(int signExp);
        void Fail(String msg);
    }

}
