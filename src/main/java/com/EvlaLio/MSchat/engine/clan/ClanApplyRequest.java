/*
 * Applies to join a clan by posting the caller's map to LocalUrl.POST_CLAN_Apply, with the outcome
 * going straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 申请
 */
public class ClanApplyRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanApplyRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_Apply, map, callback);

    }
}
