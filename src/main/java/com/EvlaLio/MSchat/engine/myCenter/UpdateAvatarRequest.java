/*
 * POSTs the params to the POST_AVATAR_UPDATE URL and hands the raw reply to the caller's
 * RetrofitCallback, unparsed.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class UpdateAvatarRequest {
    public UpdateAvatarRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_AVATAR_UPDATE, params, callback);
    }
}
