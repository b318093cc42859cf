/*
 * Fetches chat-room effect images by passing the caller's map and callback unchanged to a GET on
 * LocalUrl.GET_EFFECT_IMAGES.
 */
package com.EvlaLio.MSchat.engine.chatroom;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class EffectImageRequest {

    /**
     * The request fires as soon as the object is constructed.
     */
    public EffectImageRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_EFFECT_IMAGES, map, callback);

    }
}
