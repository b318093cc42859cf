/*
 * POSTs the params to the POST_VERIFY_ZHIMA_CHECK URL and forwards the raw reply to the caller's
 * RetrofitCallback, unparsed.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class SesameCheckRequest {
    public SesameCheckRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_VERIFY_ZHIMA_CHECK, params, callback);
    }
}
