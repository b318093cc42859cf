package com.EvlaLio.MSchat.engine.video;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class VideoNewListRequest {
    /**
     * Constructing this issues a GET to GET_VIDEO_NEW_LIST, and the raw response goes to callback.
     */
    public VideoNewListRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_VIDEO_NEW_LIST, params, callback);
    }
}
