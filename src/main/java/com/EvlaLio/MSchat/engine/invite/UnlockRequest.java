/*
 * Posts an unlock-user request through the shared client when constructed, passing the caller's
 * parameters and result callback on as given.
 */
package com.EvlaLio.MSchat.engine.invite;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class UnlockRequest {

    public UnlockRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_UNLOCK_USER,params,callback);
    }
}
