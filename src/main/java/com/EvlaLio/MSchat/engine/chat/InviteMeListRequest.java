/*
 * Fetches invites sent to the current user by handing the caller's map and callback unchanged to a
 * GET on LocalUrl.GET_INVITE_TO_ME.
 */
package com.EvlaLio.MSchat.engine.chat;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 获取别人看我的约会邀请
 */
public class InviteMeListRequest {

    /**
     * The request fires as soon as the object is constructed.
     */
    public InviteMeListRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_INVITE_TO_ME, map, callback);

    }
}
