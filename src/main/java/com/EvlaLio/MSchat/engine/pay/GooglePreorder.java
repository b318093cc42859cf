package com.EvlaLio.MSchat.engine.pay;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class GooglePreorder {
    /**
     * Constructing this issues a POST to POST_GOOGLE_PREORDER, and the raw response goes to callback.
     */
    public GooglePreorder(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_GOOGLE_PREORDER, params, callback);
    }
}
