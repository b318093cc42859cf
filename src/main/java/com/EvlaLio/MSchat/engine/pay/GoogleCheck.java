package com.EvlaLio.MSchat.engine.pay;

import com.EvlaLio.MSchat.engine.myCenter.BillRechargeCheckRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;

import java.util.Map;

/** The recharge check (BillRechargeCheckRequest, GET_BILL_RECHARGE_CHECK) under the name the Google pay screens use. */
public class GoogleCheck extends BillRechargeCheckRequest {
    public GoogleCheck(Map<String, String> params, RetrofitCallback callback) {
        super(params, callback);
    }
}
