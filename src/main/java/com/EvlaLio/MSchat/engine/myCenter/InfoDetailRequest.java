/*
 * Sends a GET with no params to the GET_INFO_DETAIL URL, and the caller's callback handles the
 * reply.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class InfoDetailRequest {
    public InfoDetailRequest(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_INFO_DETAIL, null, callback);
    }
}
