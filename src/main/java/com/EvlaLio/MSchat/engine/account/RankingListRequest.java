package com.EvlaLio.MSchat.engine.account;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class RankingListRequest {
    /**
     * Constructing this issues a GET to GET_RANKING, and the raw response goes to callback.
     */
    public RankingListRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_RANKING, params, callback);
    }
}
