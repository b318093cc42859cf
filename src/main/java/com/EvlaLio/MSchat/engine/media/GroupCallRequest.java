/*
 * POSTs the params to the POST_GROUP_CALL URL and hands the reply, unparsed, to the caller's
 * RetrofitCallback.
 */
package com.EvlaLio.MSchat.engine.media;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class GroupCallRequest {
    public GroupCallRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_GROUP_CALL, params, callback);
    }
}
