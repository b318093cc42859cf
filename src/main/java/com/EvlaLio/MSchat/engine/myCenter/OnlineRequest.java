/*
 * POSTs the params to the POST_STATUS URL and forwards the reply to the caller's RetrofitCallback
 * without parsing it.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class OnlineRequest {
    public OnlineRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_STATUS, params, callback);
    }
}
