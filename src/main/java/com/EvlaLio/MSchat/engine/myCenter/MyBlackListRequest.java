/*
 * Sends a GET with no params to the GET_MY_BLACKLIST URL, and the caller's callback handles the
 * reply.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class MyBlackListRequest {
    public MyBlackListRequest(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_MY_BLACKLIST, null, callback);
    }
}
