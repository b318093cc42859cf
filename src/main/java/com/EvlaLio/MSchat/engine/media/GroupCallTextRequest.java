/*
 * Sends a GET with no params to the GET_GROUP_CALL_TEXT URL, and the caller's callback handles the
 * reply.
 */
package com.EvlaLio.MSchat.engine.media;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class GroupCallTextRequest {
    public GroupCallTextRequest(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_GROUP_CALL_TEXT, null, callback);
    }
}
