package com.EvlaLio.MSchat.engine.security;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class UnBindRequest {
    /**
     * Constructing this issues a POST to POST_UNBIND_PLATFORM, and the raw response goes to callback.
     */
    public UnBindRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_UNBIND_PLATFORM, params, callback);
    }
}
