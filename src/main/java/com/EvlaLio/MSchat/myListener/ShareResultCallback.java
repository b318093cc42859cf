/*
 * Reacts to the outcome of a share. On success it shows a toast and, when a source was given,
 * reports the share to the server, whose reply may raise the stored user level. Error and cancel
 * only show toasts.
 */
package com.EvlaLio.MSchat.myListener;

import android.text.TextUtils;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.myCenter.BannerRequest;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareResultCallback {
    /**
     * An empty or null source means no reward request is sent on success.
     */
    private String source ;//当前分享发起的来源
    public  ShareResultCallback(String source){
        this.source=source;
    }
    //回调
    public void onResult(){
        if (!TextUtils.isEmpty(source)){
            // The request is sent before the toast and is not awaited.
            requestShareReward(source);
        }
        ToastUtil.showToast(R.string.share_success);
    }
    public void onError(Throwable e){
        ToastUtil.showToast(e.getMessage());
    }
    public void onCancel(){
        ToastUtil.showToast(R.string.share_cancel);
    }
    private void requestShareReward(String shareSource){
        Map<String, String> map = new HashMap<>();
        map.put("type", "facebook");
        map.put("source", shareSource);
        // The platform is fixed to facebook, and the device id travels along with the share
        // source.
        map.put("udid",BaseApp.getDeviceId_2());//发送分享事件
        new BannerRequest(new BannerRequest.BannerResultCallback() {
            @Override
            public void upLevel(int user_level) {
                LogUtil.i("tag","user_level--->"+user_level);
                // Raises the stored level only when the server returns a higher one, then reloads
                // user info.
                if (InfoDetail.user_level.getUser_level()<user_level){
                    InfoDetail.user_level.setUser_level(user_level);
                    BaseApp.getApplication().getUserInfo(true,null);
                }
            }
        },map);
    }
}
