/*
 * Fetches the invited-friend count by passing the caller's map and callback unchanged to a GET on
 * LocalUrl.GET_INVITECOUNT.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 邀请好友数量
 */
public class ClanInviteCountRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanInviteCountRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_INVITECOUNT, map, callback);

    }
}
