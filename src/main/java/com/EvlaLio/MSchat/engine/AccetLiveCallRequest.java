package com.EvlaLio.MSchat.engine;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class AccetLiveCallRequest {
    /**
     * Constructing this issues a POST to POST_ACCEPT_LIVE_CALL, and the raw response goes to callback.
     */
    public AccetLiveCallRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_ACCEPT_LIVE_CALL, params, callback);
    }
}
