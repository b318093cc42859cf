/*
 * Sends a GET with the params to the GET_PAY_VIP_INFO URL and forwards the raw reply to the
 * caller's RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class PayVipInfoRequest {
    public PayVipInfoRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_PAY_VIP_INFO, params, callback);
    }
}
