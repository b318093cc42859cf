/*
 * POSTs the params to the POST_FEED_DETELE URL and forwards the raw reply to the caller's
 * RetrofitCallback, unparsed.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class DeleteFeedRequest {
    public DeleteFeedRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_FEED_DETELE, params, callback);
    }
}
