/*
 * Rejects a clan join request by posting the caller's map to LocalUrl.POST_CLAN_REFUSE and passing
 * the outcome to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 拒绝加入
 */
public class ClanRefuseRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanRefuseRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_REFUSE, map, callback);

    }
}
