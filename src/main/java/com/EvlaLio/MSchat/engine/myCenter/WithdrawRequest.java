/*
 * POSTs the params to the POST_BILL_WITHDRAW URL and forwards the reply to the caller's
 * RetrofitCallback without parsing it.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class WithdrawRequest {
    public WithdrawRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_BILL_WITHDRAW, params, callback);
    }
}
