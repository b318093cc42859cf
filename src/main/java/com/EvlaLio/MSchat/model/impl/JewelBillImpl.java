/*
 * Implements the jewel contract against JewelService. Each method enqueues one Retrofit request
 * and turns the JSON reply into a plain value, or into a JewelBillBean, for the caller's callback.
 * Every success handler logs the raw body, reads its value under the top-level data object, and
 * passes it on only when a callback was given. Every failure handler logs and passes on the code
 * and message under the same null check. Each instance creates its service proxy once from the
 * shared RetrofitClient.
 */
package com.EvlaLio.MSchat.model.impl;

import com.EvlaLio.MSchat.bean.JewelBillBean;
import com.EvlaLio.MSchat.callback.jewel.JewelBillCallback;
import com.EvlaLio.MSchat.callback.jewel.PaypalPerordCallback;
import com.EvlaLio.MSchat.callback.jewel.PaypalSwitchCallback;
import com.EvlaLio.MSchat.callback.jewel.UserIsLiverCallback;
import com.EvlaLio.MSchat.model.JewelIml;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.retrofit.service.JewelService;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JewelBillImpl implements JewelIml {

    private static String TAG = "JewelBillImpl";
    /**
     * One proxy per instance, reused by all four requests.
     */
    private JewelService jewelService = RetrofitClient.getInstance().getRetrofit().create(JewelService.class);

    /**
     * 判断用户是否为主播
     */
    @Override
    public void getIsLive(final UserIsLiverCallback callback) {
        // A reply such as {"data":{"flag":true}} yields true. org.json's getBoolean also accepts
        // the strings "true" and "false". Any other value, or a missing key, throws JSONException
        // before the callback is called.
        jewelService.isLiver().enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                LogUtil.i(TAG, "getIsLive--succ=" + msg);
                JSONObject object = new JSONObject(msg).optJSONObject("data");
                boolean isLive = object.getBoolean("flag");
                if (callback != null) {
                    callback.getUserIsLiverSuccess(isLive);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i(TAG, "getIsLive--fail=" + msg);
                if (callback != null) {
                    callback.getUserIsLiverFail(code, msg);
                }
            }
        });
    }

    @Override
    public void getJewelBill(int page, final JewelBillCallback callback) {
        // The page number is passed to the service unchanged. Paging rules such as the first page
        // number are left to the server.
        jewelService.getJewelList(page).enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                LogUtil.i(TAG, "getJewelBill--succ=" + msg);
                // This single-key path and the target class are handed to GsonUtil.parse, which
                // builds the bean passed to the caller.
                String[] strings = {"data"};
                JewelBillBean jewelBillBean = GsonUtil.parse(msg, JewelBillBean.class, strings);
                if (callback != null) {
                    callback.getBillJewelListSuccess(jewelBillBean);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i(TAG, "getJewelBill--fail=" + msg);
                if (callback != null) {
                    callback.getBillJewelListFail(code, msg);
                }
            }
        });
    }

    @Override
    public void getPerorder(String goodsId, String payment, final PaypalPerordCallback callback) {
        // Both strings go to getPaypalPreorder in the order they appear in this method's parameter
        // list.
        jewelService.getPaypalPreorder(goodsId, payment).enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                LogUtil.i(TAG, "getPerorder--succ=" + msg);
                // Only the preorder's data._id reaches the caller. The rest of the reply is logged
                // and dropped.
                String _id = new JSONObject(msg).optJSONObject("data").getString("_id");
                if (callback != null) {
                    callback.getPaypalPreoederSuccess(_id);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i(TAG, "getPerorder--fail=" + msg);
                if (callback != null) {
                    callback.getPaypalPreoederFail(code, msg);
                }
            }
        });
    }

    @Override
    public void getPaySwitch(final PaypalSwitchCallback callback) {
        // Reads whether PayPal payment is enabled on the server.
        jewelService.getPaySwitch().enqueue(new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String msg) throws JSONException {
                LogUtil.i(TAG, "getPaySwitch--succ=" + msg);
                // A reply of {"data":{"open":false}} yields false. A missing "open" key throws
                // JSONException, so neither callback method runs for that reply.
                boolean open = new JSONObject(msg).optJSONObject("data").getBoolean("open");
                if (callback != null) {
                    callback.getPaypalSwitchSuccess(open);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i(TAG, "getPaySwitch--fail=" + msg);
                if (callback != null) {
                    callback.getPaypalSwitchFail(code, msg);
                }
            }
        });
    }


}
