/*
 * Sends a GET with the params to the GET_BALANCE URL and leaves parsing the reply to the caller's
 * RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.media;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class BalanceRequest {
    public BalanceRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_BALANCE, params, callback);
    }
}
