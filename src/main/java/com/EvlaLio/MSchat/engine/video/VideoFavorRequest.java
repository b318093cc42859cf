package com.EvlaLio.MSchat.engine.video;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class VideoFavorRequest {
    /**
     * Constructing this issues a POST to POST_VIDEO_FAVOR, and the raw response goes to callback.
     */
    public VideoFavorRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_VIDEO_FAVOR, params, callback);
    }
}
