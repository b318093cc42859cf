/*
 * POSTs the params to the POST_REMOVE_BLACKLIST_BATCH URL and hands the raw reply to the caller's
 * RetrofitCallback, unparsed.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class RemoveBlackListBatch {
    public RemoveBlackListBatch(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_REMOVE_BLACKLIST_BATCH, params, callback);
    }
}
