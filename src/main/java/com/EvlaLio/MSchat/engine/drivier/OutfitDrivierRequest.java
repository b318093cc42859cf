/*
 * Sends the caller's parameters to the outfit-driver URL via the shared client's POST call at
 * construction, reporting to the given callback.
 */
package com.EvlaLio.MSchat.engine.drivier;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class OutfitDrivierRequest {

    public OutfitDrivierRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_OUTFIT_DRIVIER,params,callback);
    }
}
