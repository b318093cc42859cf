/*
 * Constructing this object sends the given parameter map as a POST to the chat-room change
 * endpoint, and the reply goes to the callback.
 */
package com.EvlaLio.MSchat.engine.voice;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class ChangeMicStatusRequest {

    public ChangeMicStatusRequest(Map<String, String> maps, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.CHANGE_CHAT_ROOM_CHANGE, maps, callback);
    }
}
