/*
 * Picks one of two hot-list URLs and GETs it through the shared client: isVipLabel true selects
 * OLD_GET_HOT_NEW, false keeps GET_HOT_NEW, while params and callback pass through.
 */
package com.EvlaLio.MSchat.engine.invite;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class HotListRequest {

    public HotListRequest(boolean isVipLabel, Map<String, String> params, RetrofitCallback callback) {
        String hotNewUrl = LocalUrl.GET_HOT_NEW;
        if (isVipLabel){
            hotNewUrl = LocalUrl.OLD_GET_HOT_NEW;
        }
        RetrofitClient.getInstance().onGet(hotNewUrl,params,callback);
    }
}
