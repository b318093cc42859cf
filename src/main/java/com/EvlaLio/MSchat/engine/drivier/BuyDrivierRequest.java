/*
 * Posts a driver purchase to the buy URL through the shared client, either passing the caller's
 * callback straight through or wrapping it in one that turns the reply into the three outcomes of
 * BuyDriverResultCallBack.
 */
package com.EvlaLio.MSchat.engine.drivier;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyDrivierRequest {

    public BuyDrivierRequest(Map<String, String> params, RetrofitCallback callback) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_BUY_DRIVIER,params,callback);
    }

    public BuyDrivierRequest(Map<String, String> params, BuyDriverResultCallBack callBack) {
        RetrofitClient.getInstance().onPost(LocalUrl.POST_BUY_DRIVIER, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code,String json) throws JSONException {
                // The number under data.expire_time becomes its decimal string; if that key is
                // absent, getLong throws JSONException out of onSuccess before the listener is
                // called.
                String expireTime = String.valueOf(new JSONObject(json).optJSONObject("data").getLong("expire_time"));
                if (callBack != null){
                    callBack.onBuySuccess(expireTime);
                }
            }

            @Override
            public void onFail(String code,String msg) {
                // A 203 code does not end the failure path: onNoBalance fires, then onBuyFail
                // below still runs, so the listener is told both.
                if (code.equals("203")) {
                    if (callBack != null){
                        callBack.onNoBalance();
                    }
                }
                if (callBack != null){
                    callBack.onBuyFail();
                }
            }
        });
    }
    public interface BuyDriverResultCallBack{
        void onBuySuccess(String expireTime);

        void onBuyFail();

        void onNoBalance();
    }
}
