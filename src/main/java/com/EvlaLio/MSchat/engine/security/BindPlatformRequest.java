package com.EvlaLio.MSchat.engine.security;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class BindPlatformRequest {
    /**
     * Constructing this issues a POST to POST_BIND_PLATFORM, and the raw response goes to callback.
     */
    public BindPlatformRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_BIND_PLATFORM, params, callback);
    }
}
