/*
 * Asks the server to lift a chat-room ban by posting the caller's map to
 * LocalUrl.POST_CHATROOM_BANNED_REMOVE, with the outcome going straight to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.chatroom;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

/**
 * 房主申请解禁
 */
public class ChatRoomBannedRemoveRequest {

    /**
     * The request fires as soon as the object is constructed.
     */
    public ChatRoomBannedRemoveRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CHATROOM_BANNED_REMOVE, map, callback);

    }
}
