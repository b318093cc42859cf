/*
 * Fetches the received-gift list via the shared client's GET call at construction, with null given
 * for the parameters.
 */
package com.EvlaLio.MSchat.engine.gift;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class GiftReceive {

    public GiftReceive(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_LIST_RECEIVE,null,callback);
    }
}
