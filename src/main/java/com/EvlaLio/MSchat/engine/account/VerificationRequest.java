package com.EvlaLio.MSchat.engine.account;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class VerificationRequest {
    /**
     * Constructing this issues a POST to POST_SEND_CODE, and the raw response goes to callback.
     */
    public VerificationRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_SEND_CODE, params, callback);
    }
}
