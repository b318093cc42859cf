/*
 * Implements the VIP purchase lookup by calling ChargeService through the shared Retrofit client
 * and unpacking the reply. Each instance creates its service proxy once. Each call enqueues one
 * request. On success the handler digs out a nested data object and passes three strings to the
 * caller's callback. On failure it passes on the code and message.
 */
package com.EvlaLio.MSchat.model.impl;

import com.EvlaLio.MSchat.callback.charge.ChargeVipCallback;
import com.EvlaLio.MSchat.model.ChargeIml;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.retrofit.service.ChargeService;
import com.EvlaLio.MSchat.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChargeImpl implements ChargeIml {

    private static String TAG = "ChargeImpl";
    private ChargeService chargeService = RetrofitClient.getInstance().getRetrofit().create(ChargeService.class);

    @Override
    public void getVipBillPurchase(final ChargeVipCallback chargeVipCallback) {
        chargeService.getBillVipPurchase().enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                LogUtil.i(TAG, "getVipBillPurchase--succ=" + msg);
                // The reply nests its payload twice, as
                // {"data":{"data":{"gold":…,"vipPurchase":…,"doler":…}}}. optJSONObject returns
                // null when a level is missing.
                JSONObject models = new JSONObject(msg).optJSONObject("data");
                JSONObject object = models.optJSONObject("data");
                // getString throws JSONException if any of the three keys is absent. onSuccess
                // declares that exception, so the callback is then never reached.
                String gold = object.getString("gold");
                //vip充值项目
                String vipPurchase = object.getString("vipPurchase");
                String doler = object.getString("doler");
                // With a null callback the reply is only logged.
                if (chargeVipCallback != null) {
                    chargeVipCallback.getChargeVipSuccess(gold,vipPurchase,doler);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i(TAG, "getVipBillPurchase--onFail=" + msg);
                if (chargeVipCallback != null) {
                    chargeVipCallback.getChargeVipFail(code,msg);
                }
            }
        });
    }
}
