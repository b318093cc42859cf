package com.EvlaLio.MSchat.engine;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class DianxinVipRequest {
    /**
     * Constructing this issues a POST to POST_DIANXIN_VIP, and the raw response goes to callback.
     */
    public DianxinVipRequest(RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_DIANXIN_VIP, null, callback);
    }
}
