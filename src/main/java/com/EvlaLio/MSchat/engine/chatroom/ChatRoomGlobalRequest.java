/*
 * Sends a server-wide chat-room message by posting the caller's map to
 * LocalUrl.POST_CHATROOM_GLOBAL_MESSAGE, with the outcome going straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.chatroom;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 聊天室全服消息
 */
public class ChatRoomGlobalRequest {

    /**
     * The request fires as soon as the object is constructed.
     */
    public ChatRoomGlobalRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CHATROOM_GLOBAL_MESSAGE, map, callback);

    }
}
