package com.EvlaLio.MSchat.engine;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class UpdateRequest {
    /**
     * Constructing this issues a GET to GET_UPDATE, and the raw response goes to callback.
     */
    public UpdateRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_UPDATE, params, callback);
    }
}
