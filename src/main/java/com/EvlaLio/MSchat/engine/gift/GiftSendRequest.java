/*
 * Posts the caller's parameters to the send-gift URL through the shared client on construction,
 * handing results to the callback.
 */
package com.EvlaLio.MSchat.engine.gift;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class GiftSendRequest {

    public GiftSendRequest(Map<String,String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_GIFT_SEND_TO,params,callback);
    }
}
