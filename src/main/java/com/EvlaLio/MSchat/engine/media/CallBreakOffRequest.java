/*
 * Sends the params as a GET request to the URL held in POST_CALL_OFF, and the caller's
 * RetrofitCallback handles the reply unchanged.
 */
package com.EvlaLio.MSchat.engine.media;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class CallBreakOffRequest {
    public CallBreakOffRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.POST_CALL_OFF, params, callback);
    }
}
