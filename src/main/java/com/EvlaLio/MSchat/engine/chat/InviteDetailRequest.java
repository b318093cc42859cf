/*
 * Fetches invite details by handing the caller's parameter map and callback unchanged to the
 * shared RetrofitClient's GET on LocalUrl.GET_INVITE_DETAIL.
 */
package com.EvlaLio.MSchat.engine.chat;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 获取邀请详情
 */
public class InviteDetailRequest {

    /**
     * The request is sent as soon as the object is constructed, and the object itself keeps no
     * state.
     */
    public InviteDetailRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_INVITE_DETAIL, map, callback);

    }
}
