/*
 * Posts an invite operation by passing the caller's parameter map and callback straight to the
 * shared RetrofitClient's POST on LocalUrl.POST_INVITE_OPERATE.
 */
package com.EvlaLio.MSchat.engine.chat;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class InviteOperateRequest {

    /**
     * Constructing the object sends the request; nothing is stored for later use.
     */
    public InviteOperateRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_INVITE_OPERATE, map, callback);

    }
}
