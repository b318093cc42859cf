/*
 * Sends a GET with the params to the GET_BILL_RECHARGE URL and leaves the reply to the caller's
 * RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class ChargeRequest {
    public ChargeRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_BILL_RECHARGE, params, callback);
    }
}
