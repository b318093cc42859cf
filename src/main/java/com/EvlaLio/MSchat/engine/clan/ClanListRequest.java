/*
 * Fetches the clan list by passing the caller's map and callback unchanged to a GET on
 * LocalUrl.GET_CLAN_LIST, without parsing the response.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 家族列表
 */
public class ClanListRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanListRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_CLAN_LIST, map, callback);

    }
}
