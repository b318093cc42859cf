package com.EvlaLio.MSchat.engine.pay;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

public class AgencyRechargeRquest {
    /**
     * Constructing this issues a GET to GET_AGENCY_RECHARGE, and the raw response goes to callback.
     */
    public AgencyRechargeRquest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_AGENCY_RECHARGE, params, callback);
    }
}
