/*
 * Promotes a clan member by posting the caller's map to LocalUrl.POST_CLAN_PROMOTION, with the
 * outcome going straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.clan;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 好友晋升
 */
public class ClanPromotionRequest {
    /**
     * The request fires as soon as the object is constructed.
     */
    public ClanPromotionRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CLAN_PROMOTION, map, callback);

    }
}
