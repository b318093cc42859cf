/*
 * Asks the server for the app's global switch settings, sending the current Android version, and
 * hands the parsed OnOffData to the listener given at construction. Call isOnOff after creating
 * the object, and the result arrives later through the RetrofitCallback. On failure the listener
 * is never called, and only a log line is written.
 */
package com.EvlaLio.MSchat.utils;

import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.OnOffData;
import com.EvlaLio.MSchat.engine.config.OnOffRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * use:全局控制调用
 */

public class OnOffUtil {
    /**
     * Holds the last parsed response and is replaced on each successful request.
     */
    private OnOffData onOffData;
    private getOnOffListener onOffListener;

    public OnOffUtil(getOnOffListener listener) {
        this.onOffListener = listener;
    }

    public void isOnOff(){
        Map<String, String> params = new HashMap<>();
        params.put("android_version", BaseApp.getVersion());
        new OnOffRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                LogUtil.i("tag","全局开关--》" + json);
                // GsonUtil turns the raw JSON into OnOffData before the listener sees it.
                onOffData = GsonUtil.parse(json, OnOffData.class);
                // The boolean that the listener returns is ignored.
                onOffListener.getOnOff(onOffData);
            }

            @Override
            public void onFail(String code, String message) {
                LogUtil.i("OnOffUtil", "onFail 全局开关--》" + message);
            }
        });
    }

    public interface getOnOffListener{
        public boolean getOnOff(OnOffData data);
    }
}
