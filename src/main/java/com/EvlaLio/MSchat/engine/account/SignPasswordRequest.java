package com.EvlaLio.MSchat.engine.account;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class SignPasswordRequest {
    /**
     * Constructing this issues a POST to POST_SIGN_PASSWORD, and the raw response goes to callback.
     */
    public SignPasswordRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_SIGN_PASSWORD, params, callback);
    }
}
