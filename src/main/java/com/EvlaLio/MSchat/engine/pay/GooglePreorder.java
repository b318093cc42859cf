package com.EvlaLio.MSchat.engine.pay;

import com.EvlaLio.MSchat.engine.myCenter.ChargeRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;

import java.util.Map;

/** The recharge preorder (ChargeRequest, GET_BILL_RECHARGE) under the name the Google pay screens use. */
public class GooglePreorder extends ChargeRequest {
    public GooglePreorder(Map<String, String> params, RetrofitCallback callback) {
        super(params, callback);
    }
}
