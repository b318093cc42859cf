/*
 * Hands the system-config URL, the caller's parameters and callback to the shared RetrofitClient's
 * onGet as soon as it is constructed.
 */
package com.EvlaLio.MSchat.engine.config;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class OnOffRequest {

    public OnOffRequest(Map<String,String> params,RetrofitCallback callback){
        RetrofitClient.getInstance().onGet(LocalUrl.GET_SYS_CONFIG,params,callback);
    }
}
