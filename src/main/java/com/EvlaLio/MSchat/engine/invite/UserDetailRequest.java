/*
 * Fetches one user's detail with a GET and adapts the raw string reply to OnUserDetailCallback:
 * the data field is parsed by GsonUtil into a UserDetail for onUserDetail, while request failures
 * and JSON errors both go to onError.
 */
package com.EvlaLio.MSchat.engine.invite;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.myInterface.OnUserDetailCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.GsonUtil;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDetailRequest {

    public UserDetailRequest(Map<String,String> params,OnUserDetailCallback callback){
        RetrofitClient.getInstance().onGet(LocalUrl.GET_DETAIL, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code,String json) {
                UserDetail detail = null;
                try {
                    LogUtil.i("UserDetailRequest","json="+json);
                    JSONObject josnObj = new JSONObject(json);
                    // The detail is read from "data"; if that is missing, the exception is caught
                    // below and reported through onError.
                    detail = GsonUtil.parse(josnObj.getString("data"), UserDetail.class);
                    // A null result from GsonUtil.parse reaches neither onUserDetail nor onError,
                    // so the listener hears nothing in that case.
                    if (callback != null && detail != null) {
                        callback.onUserDetail(detail);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        // The code passed here is the one onSuccess received, paired with the
                        // parse error's message.
                        callback.onError(code, e.getMessage());
                    }
                }

                // The raw reply is logged after parsing, on both the success path and the
                // caught-error path.
                LogUtil.d("jsonObject",json);
            }

            @Override
            public void onFail(String code,String msg) {
                if (callback != null)
                    callback.onError(code,msg);
            }
        });
    }
}
