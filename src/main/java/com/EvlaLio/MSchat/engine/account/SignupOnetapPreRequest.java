package com.EvlaLio.MSchat.engine.account;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class SignupOnetapPreRequest {
    /**
     * Constructing this issues a GET to GET_SIGNUP_ONETAP_PRE, and the raw response goes to callback.
     */
    public SignupOnetapPreRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_SIGNUP_ONETAP_PRE, params, callback);
    }
}
