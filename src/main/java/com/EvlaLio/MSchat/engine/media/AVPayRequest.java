/*
 * POSTs the caller's params to the POST_PAYMENT URL and passes the raw reply straight to the
 * caller's RetrofitCallback, with no parsing here.
 */
package com.EvlaLio.MSchat.engine.media;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class AVPayRequest {
    public AVPayRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_PAYMENT, params, callback);
    }
}
