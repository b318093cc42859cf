/*
 * Fetches invites sent by the current user by passing the caller's map and callback unchanged to a
 * GET on LocalUrl.GET_INVITE_FROM_ME.
 */
package com.EvlaLio.MSchat.engine.chat;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 我的邀请列表
 */
public class MyInviteListRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public MyInviteListRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_INVITE_FROM_ME, map, callback);

    }
}
