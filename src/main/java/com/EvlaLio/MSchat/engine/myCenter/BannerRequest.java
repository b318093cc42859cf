/*
 * The two constructors are told apart by argument order and send different requests. The
 * params-first one GETs the GET_BANNER URL and leaves the reply to the caller's callback. The
 * callback-first one POSTs to the GET_SHARE URL, reads data.user_level from the reply, and raises
 * the shared InfoDetail.user_level only when the new level is higher.
 */
package com.EvlaLio.MSchat.engine.myCenter;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerRequest {
    /**
     * Notified only when the reply's level exceeds the stored one.
     */
    public interface BannerResultCallback{
        void upLevel(int level);
    }

    public BannerRequest(Map<String, String> params,RetrofitCallback callback) {
        RetrofitClient.getInstance().onGet(LocalUrl.GET_BANNER, params, callback);
    }

    public BannerRequest(BannerResultCallback callback,Map<String, String> params) {

        RetrofitClient.getInstance().onPost(LocalUrl.GET_SHARE, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("requestBannerData_chatroom", "response:" + json);
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    JSONObject jsonObject1 = jsonObject.optJSONObject("data");
                    // optInt yields 0 when user_level is absent.
                    int user_level = jsonObject1.optInt("user_level");
                    LogUtil.i("tag","user_level--->"+user_level);
                    /*升级消息类型*************************************************************/
                    if(InfoDetail.user_level.getUser_level()<user_level){
                        // With a stored 3 and a reply of 5, the stored level becomes 5 and
                        // upLevel(5) is called. A reply of 3 or 2 changes nothing. The store
                        // happens even when the callback is null.
                        InfoDetail.user_level.setUser_level(user_level);
                        if (callback!=null){
                            callback.upLevel(user_level);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Failures are dropped, and the callback hears nothing.
            @Override
            public void onFail(String code, String msg) {

            }
        });
    }
}
