/*
 * Fetches the hot user list with the shared client's GET call at construction, passing the
 * parameters and callback along as given.
 */
package com.EvlaLio.MSchat.engine.invite;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class HotUserListRequest {

    public HotUserListRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_HOT,params,callback);
    }
}
