/*
 * Posts an invitation to the invite URL through the shared client when constructed, with the
 * caller's parameters and callback passed on.
 */
package com.EvlaLio.MSchat.engine.invite;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class InviteRequest {

    public InviteRequest(Map<String,String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_INVITE,params,callback);
    }
}
