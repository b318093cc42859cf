/*
 * Constructing this object sends the given parameter map as a GET to the query-is-join endpoint,
 * and the reply goes to the callback.
 */
package com.EvlaLio.MSchat.engine.voice;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class QueryChatRoomIsJoinRequest {

    public QueryChatRoomIsJoinRequest(Map<String, String> maps, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.QUERY_CHAT_ROOM_IS_JOIN, maps, callback);
    }

}
