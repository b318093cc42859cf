/*
 * POSTs the params to the POST_CALL_COUNT URL and forwards the reply to the caller's
 * RetrofitCallback without parsing it.
 */
package com.EvlaLio.MSchat.engine.media;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class CallCountRequest {
    public CallCountRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CALL_COUNT, params, callback);
    }
}
