package com.EvlaLio.MSchat.engine.personaldetails;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class MyTopicVideoRequest {
    /**
     * Constructing this issues a GET to GET_USER_TOPIC_VIDEO, and the raw response goes to callback.
     */
    public MyTopicVideoRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_USER_TOPIC_VIDEO, params, callback);
    }
}
