/*
 * Constructing this object sends the given parameter map as a GET to the chat-room status
 * endpoint, and the reply goes to the callback.
 */
package com.EvlaLio.MSchat.engine.voice;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class GetMicStatusRequest {

    public GetMicStatusRequest(Map<String, String> maps, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_CHAT_ROOM_STATUS, maps, callback);
    }
}
