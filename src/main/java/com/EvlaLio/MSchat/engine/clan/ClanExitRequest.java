/*
 * Leaves a clan by posting the caller's map to LocalUrl.POST_CLAN_EXIT, with the outcome going
 * straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 退出家族
 */
public class ClanExitRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanExitRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_EXIT, map, callback);

    }
}
