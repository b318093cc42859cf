/*
 * Fetches a user's level data and level rules with a GET, parses the JSON reply into this object's
 * fields, then hands those fields to a UserLevelResultCallback. The constructor starts the
 * request. On success, parseJson fills the fields before onSuccess and then onLevelRule are
 * called, in that order. A failed request is only logged, and neither callback method runs.
 */
package com.EvlaLio.MSchat.engine.level;

import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitClient;
import com.EvlaLio.MSchat.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLevelInfoRequest {
    /**
     * These fields carry the parsed reply from parseJson to the callback calls. Their initial
     * values are what the callback receives for anything that was not parsed.
     */
    private int signExp=0;
    private int currentLevel=0;
    private int upgradeExp=0;
    private boolean is_signin=false;
    private String reserved_text = "";
    private float giftExpMultiple = 1;
    private float vehicleExpMultiple = 1;
    private float wordMsgExpMultiple = 1;
    public UserLevelInfoRequest(Map<String, String> params, UserLevelResultCallback callback) {
        LogUtil.i("SignInDialog","签到"+ LocalUrl.GET_USER_LEVEL_INFO);
        RetrofitClient.getInstance().onGet(LocalUrl.GET_USER_LEVEL_INFO, params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("UserLevelInfoRequest","UserLevelInfoRequest="+json);
                parseJson(json);
                // A null callback is allowed: the reply is still parsed, but nothing is reported.
                if (callback != null) {
                    callback.onSuccess(signExp, currentLevel, upgradeExp, is_signin, reserved_text);
                    callback.onLevelRule(giftExpMultiple, vehicleExpMultiple, wordMsgExpMultiple);
                }
            }

            @Override
            public void onFail(String code, String msg) {
                LogUtil.i("SignInDialog","onFail="+msg);
            }
        });
    }
    /**
     * Every call that can throw runs before any field is assigned. So on bad JSON the callback
     * still fires with 0, 0, 0, false, an empty string and multiples of 1.
     */
    private void parseJson(String json) {

        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            // data, user_level and level_rule must be present. A missing one throws a
            // JSONException, which this catch handles.
            JSONObject user_level = data.getJSONObject("user_level");
            JSONObject level_rule = data.getJSONObject("level_rule");
            int upgrade_exp = user_level.optInt("upgrade_exp");
            int curr_level_exp = user_level.optInt("curr_level_exp");
            int total_exp = user_level.optInt("total_exp");
            // The curr_level_exp terms cancel, which leaves upgrade_exp minus total_exp. For
            // example, 500, 300 and 420 give 500 - 300 - 120 = 80. Missing keys read as 0.
            upgradeExp = upgrade_exp-curr_level_exp-(total_exp-curr_level_exp);
            currentLevel = user_level.optInt("curr_level");
            is_signin = user_level.optBoolean("is_signin");
            reserved_text = level_rule.optString("reserved_text");
            signExp = level_rule.optInt("signin_exp");
            // Multiples are read as decimals and default to 1 when absent.
            giftExpMultiple = (float)level_rule.optDouble("gift_exp_multiple", 1);
            vehicleExpMultiple = (float)level_rule.optDouble("vehicle_exp_multiple", 1);
            wordMsgExpMultiple = (float)level_rule.optDouble("msg_chatroom_exp_multiple", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Both methods are called only after a successful reply, with level data first and rule
     * multiples second.
     */
    public interface UserLevelResultCallback{
        void onSuccess(int signExp,int currentLevel,int upgradeExp,boolean is_sign,String reserved_text);
        void onLevelRule(float giftExpMultiple,float vehicleExpMultiple,float wordMsgExpMultiple);
    }
}
