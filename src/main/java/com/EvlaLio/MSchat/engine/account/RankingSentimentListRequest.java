package com.EvlaLio.MSchat.engine.account;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class RankingSentimentListRequest {
    /**
     * Constructing this issues a GET to GET_RANKING_POPULARITY, and the raw response goes to callback.
     */
    public RankingSentimentListRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_RANKING_POPULARITY, params, callback);
    }
}
