/*
 * Sends a GET with the params to the GET_MY_LIKE_LIST URL and forwards the raw reply to the
 * caller's RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class FriendsListRequest {
    public FriendsListRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_MY_LIKE_LIST, params, callback);
    }
}
