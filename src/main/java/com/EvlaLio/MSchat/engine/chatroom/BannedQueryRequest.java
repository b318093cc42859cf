/*
 * Queries chat-room ban state by posting the caller's parameter map to
 * LocalUrl.POST_CHATROOM_BANNED_QUERY and reporting the outcome to the caller's callback.
 */
package com.EvlaLio.MSchat.engine.chatroom;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class BannedQueryRequest {

    /**
     * Note the query is sent with onPost, not onGet.
     */
    public BannedQueryRequest(Map<String, String> map, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_CHATROOM_BANNED_QUERY, map, callback);

    }
}
