/*
 * POSTs the params to the like-add or like-remove URL, chosen by type, and passes the reply to the
 * caller's RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class FavoriteRequest {
    public static final int ADD=0;
    public static final int REMOVE=1;
    public FavoriteRequest(Map<String, String> params,int type,RetrofitCallback callback) {
        // Here type comes second, after params. Any value but ADD selects the remove URL.
        if (type==ADD){
            RetrofitClient.getInstance().onPost(LocalUrl.POST_MY_LIKE_ADD, params, callback);
        }else {
            RetrofitClient.getInstance().onPost(LocalUrl.POST_MY_LIKE_REMOVE, params, callback);
        }
    }
}
