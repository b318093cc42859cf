/*
 * Calls all clan members by posting the caller's map to LocalUrl.POST_CLAN_CLANCALL, with the
 * outcome going straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 呼叫所有家族成员
 */
public class ClanCallRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanCallRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_CLANCALL, map, callback);

    }
}
