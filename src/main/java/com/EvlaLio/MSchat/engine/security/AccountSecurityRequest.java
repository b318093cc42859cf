package com.EvlaLio.MSchat.engine.security;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

public class AccountSecurityRequest {
    /**
     * Constructing this issues a GET to GET_ACCOUNT_SECURITY, and the raw response goes to callback.
     */
    public AccountSecurityRequest(RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_ACCOUNT_SECURITY, null, callback);
    }
}
