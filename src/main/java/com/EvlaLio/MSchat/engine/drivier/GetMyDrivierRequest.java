/*
 * Hands the my-driver list URL, the caller's parameters and callback to the shared client's GET
 * call the moment it is constructed.
 */
package com.EvlaLio.MSchat.engine.drivier;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class GetMyDrivierRequest {

    public GetMyDrivierRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_MY_DRIVIER,params,callback);
    }
}
