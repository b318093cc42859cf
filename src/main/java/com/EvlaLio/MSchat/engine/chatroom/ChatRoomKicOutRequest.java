/*
 * Removes a user from a chat room by posting the caller's map to LocalUrl.POST_CHATROOM_KICKOUT
 * and passing the outcome to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.chatroom;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class ChatRoomKicOutRequest {

    /**
     * The request fires as soon as the object is constructed.
     */
    public ChatRoomKicOutRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CHATROOM_KICKOUT, map, callback);

    }
}
