/*
 * Mutes a chat-room user by posting the caller's parameter map to LocalUrl.POST_CHATROOM_BANNED
 * and passing the outcome straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.chatroom;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 禁言
 */
public class ChatRoomBannedRequest {

    /**
     * The request fires as soon as the object is constructed.
     */
    public ChatRoomBannedRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CHATROOM_BANNED, map, callback);

    }
}
