/*
 * Requests the sent-gift list through the shared client's GET call on construction, passing null
 * in place of a parameter map.
 */
package com.EvlaLio.MSchat.engine.gift;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class GiftListSend {

    public GiftListSend(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_GIFT_LIST_SEND,null,callback);
    }
}
