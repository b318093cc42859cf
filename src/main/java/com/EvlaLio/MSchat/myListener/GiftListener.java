/*
 * Handles the gift, answer and disconnect actions of the Rong single-call screen. A gift tap opens
 * GiftPopuWindow for the given uid only while BaseApp.isChatLive is true; otherwise it shows a
 * toast. An answer tap is debounced and checked through RongCallToCallListener.isNorlmalUse. It
 * then posts the caller id, the local user id and the media type to the server, and the JSON reply
 * decides what happens next. The call is answered, or, when a priced call costs more coins than
 * the user holds, the charge screen opens and the call is hung up. On disconnect, the balance
 * shown on the main screen is refreshed.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Context;
import android.content.Intent;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.engine.AccetLiveCallRequest;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.dialog.PersonDialog;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.utils.LogUtil;
import com.EvlaLio.MSchat.utils.ToastUtil;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallCommon;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftListener implements SingleCallActivity.onGiftClick{
    /**
     * Minimum gap, in milliseconds, between two answer taps that are both acted on.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so one debounce window is shared by every GiftListener instance.
     */
    private static long lastClickTime;
    PersonDialog personDialog;
    @Override
    public void onSendGift(Context context, String uid) {
        if(BaseApp.isChatLive){
            Intent intent=new Intent(context, GiftPopuWindow.class);
            // The recipient uid travels to the gift window as the "uid" intent extra.
            intent.putExtra("uid",uid);
            context.startActivity(intent);
        }else{
             ToastUtil.showLongToast("很抱歉 此功能暂停使用");
        }

    }

    @Override
    public void onClickAccept(final Context context, final String fromId, final RongCallCommon.CallMediaType type) {
        long curClickTime= System.currentTimeMillis();
        // Example: a tap at 5000 ms sets lastClickTime to 5000. A tap at 5600 gives a gap of 600,
        // which is under 1000, so it is ignored and lastClickTime stays 5000. A tap at 6000 then
        // passes.
        if((curClickTime-lastClickTime) >=MIN_CLICK_DELAY_TIME){
            lastClickTime=curClickTime;
            RongCallToCallListener.getInstance().isNorlmalUse(context, new NormalRongCallback() {
                @Override
                public void onNormal() {
                    Map<String,String> map=new HashMap<>();
                    map.put("from_id",fromId);
                    map.put("to_id",InfoDetail._id);
                    // Any media type other than AUDIO is sent to the server as "video".
                    map.put("type",type== RongCallCommon.CallMediaType.AUDIO?"audio":"video");
                    new AccetLiveCallRequest(map, new RetrofitCallback() {
                        @Override
                        public void onSuccess(String code, String result) throws JSONException {
                            LogUtil.i("onClickAccept---",result);
                            // If the reply lacks data, isLive or num, the JSON parsing throws
                            // JSONException out of onSuccess before the call is answered or hung
                            // up.
                            JSONObject object=new JSONObject(result);
                            JSONObject mJSONObject=object.getJSONObject("data");
                            boolean isLive=mJSONObject.getBoolean("isLive");
                            // When isLive is false the call is answered without a coin check; when
                            // it is true, the price in num is compared with the user's coins.
                            if (isLive){//如果是单价的时候
                                int cost=mJSONObject.getInt("num");
                                // A balance equal to the cost is enough: with 50 coins and a cost
                                // of 50, the call is still answered.
                                if (BaseApp.getGoldCount()>=cost){
                                    if(context instanceof SingleCallActivity) {
                                        ((SingleCallActivity)context).onReceiveCallSession();
                                    }
                                }else{
                                    ToastUtil.showToast(R.string.coin_to_less_please_charge);
                                    Intent intent=new Intent("com.EvlaLio.MSchat.ChargeActivity");
                                    // NEW_TASK is set because the context passed in need not be an
                                    // Activity.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    // After the charge screen is opened, the unanswered call is
                                    // hung up if the context is the call screen.
                                    if(context instanceof SingleCallActivity) {
                                        ((SingleCallActivity)context).onHangupBtnClick();
                                    }
                                }
                            }else{
                                if(context instanceof SingleCallActivity) {
                                    ((SingleCallActivity)context).onReceiveCallSession();
                                }
                            }
                        }

                        @Override
                        public void onFail(String code, String message) {
                            // A server failure only shows its message; the call is neither
                            // answered nor hung up by this listener.
                            ToastUtil.showToast(message);
                        }
                    });

                }

                @Override
                public void onLessThan90() {

                }

                @Override
                public void onGreaterThan90(boolean need) {

                }
            });

        }


    }

    @Override
    public void onCallDisconnec(Context context, RongCallCommon.CallMediaType mediaType, RongCallCommon.CallDisconnectedReason reason) {
       // The refresh runs only while MainActivity.mainActivity is set, and it goes through
       // MainActivity.meFragment.
       if(MainActivity.mainActivity!=null){
           MainActivity.meFragment.getBanlance();
       }
    }
}
