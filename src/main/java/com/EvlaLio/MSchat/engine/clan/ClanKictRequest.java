/*
 * Removes a member from a clan by posting the caller's map to LocalUrl.POST_CLAN_KICT, with the
 * outcome going to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 踢出成员
 */
public class ClanKictRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanKictRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_KICT, map, callback);

    }
}
