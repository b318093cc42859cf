/*
 * Creates a clan by posting the caller's parameter map to LocalUrl.POST_CLAN_CREATE and passing
 * the outcome straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 创建家族
 */
public class ClanCreateRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanCreateRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_CREATE, map, callback);

    }
}
