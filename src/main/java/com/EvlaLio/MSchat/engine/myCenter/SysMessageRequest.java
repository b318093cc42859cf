/*
 * Sends a GET with no params to the GET_NOTICE URL, and the caller's callback handles the reply.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class SysMessageRequest {
    public SysMessageRequest(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_NOTICE, null, callback);
    }
}
