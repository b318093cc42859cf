package com.EvlaLio.MSchat.engine.video;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class TopicNewRequest {
    /**
     * Constructing this issues a POST to POST_TOPIC_NEW, and the raw response goes to callback.
     */
    public TopicNewRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_TOPIC_NEW, params, callback);
    }
}
