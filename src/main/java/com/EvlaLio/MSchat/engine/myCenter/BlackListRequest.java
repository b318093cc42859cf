/*
 * POSTs the params to the add-blacklist or remove-blacklist URL, chosen by type, and passes the
 * reply to the caller's RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class BlackListRequest {

    public static final int ADD=0;
    public static final int REMOVE=1;
    public BlackListRequest(int type,Map<String, String> params,RetrofitCallback callback) {
        // Any type other than ADD, not only REMOVE, goes to the remove URL.
        if (type == ADD) {
            RetrofitClient.getInstance().onPost(LocalUrl.POST_ADD_BLACKLIST, params, callback);
        }else {
            RetrofitClient.getInstance().onPost(LocalUrl.POST_REMOVE_BLACKLIST, params, callback);
        }
    }
}
