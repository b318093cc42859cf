/*
 * Fetches one clan's details by passing the caller's map, which identifies the clan, and the
 * callback to a GET on LocalUrl.GET_CLAN_DEATEIL_BY_ID.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 家族详情
 */
public class ClanDetailByIdRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanDetailByIdRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_CLAN_DEATEIL_BY_ID, map, callback);

    }
}
