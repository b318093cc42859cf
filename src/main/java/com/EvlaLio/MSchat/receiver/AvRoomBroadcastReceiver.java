/*
 * Turns outgoing-call and phone-state broadcasts into calls on one static OnPhoneStatusChange
 * callback. An outgoing call is reported straight away, and a phone-state broadcast carrying the
 * ringing state reports an incoming call. On the first phone-state broadcast, a PhoneStateListener
 * is registered with TelephonyManager, and from then on its idle and off-hook states report
 * hang-up and answer. The callback and listener are static, so every receiver instance shares them
 * across broadcasts. setOnPhoneStatusListener replaces the callback, and passing null silences all
 * four events.
 */
package com.EvlaLio.MSchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.EvlaLio.MSchat.utils.LogUtil;

public class AvRoomBroadcastReceiver extends BroadcastReceiver {
    private String TAG = "AvRoomBroadcastReceiver";
    /**
     * Static so that a callback set before any broadcast reaches whichever receiver instance gets
     * the broadcast; every call site null-checks it.
     */
    private static OnPhoneStatusChange onPhoneStatusChange;
    private static PhoneStateListener mPhoneListener;

    public static void setOnPhoneStatusListener(OnPhoneStatusChange onPhoneStatusChange) {
        AvRoomBroadcastReceiver.onPhoneStatusChange = onPhoneStatusChange;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
            // 去电 播出电话
            LogUtil.i(TAG, "拨出");
            if (onPhoneStatusChange != null)
                onPhoneStatusChange.outgoingCall();
        } else if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            // 来电
            LogUtil.i(TAG, "来电");
            // Only the RINGING extra triggers incomingTel; idle or off-hook values in this
            // broadcast are just logged.
            if (onPhoneStatusChange != null && TelephonyManager.EXTRA_STATE_RINGING
                    .equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE)))
                onPhoneStatusChange.incomingTel();
            // One listener is registered, on the first phone-state broadcast; callOff and
            // receivingCall come only from its callbacks.
            if (mPhoneListener != null) return;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            mPhoneListener = new PhoneStateListener() {
                @Override
                public void onCallStateChanged(int state, String incomingNumber) {
                    super.onCallStateChanged(state, incomingNumber);
                    switch (state) {
                        // Hang-up and answer are reported only from this listener, not from the
                        // broadcast extras.
                        case TelephonyManager.CALL_STATE_IDLE:
                            // 挂断
                            LogUtil.i(TAG, "挂断");
                            if (onPhoneStatusChange != null)
                                onPhoneStatusChange.callOff();
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            // 接听
                            LogUtil.i(TAG, "接听");
                            if (onPhoneStatusChange != null)
                                onPhoneStatusChange.receivingCall();
                            break;
                        // Ringing is only logged here, since incomingTel is already fired from the
                        // broadcast above.
                        case TelephonyManager.CALL_STATE_RINGING:
                            // 响铃
                            LogUtil.i(TAG, "响铃:来电号码" + incomingNumber);
                            break;
                    }
                }
            };
            tm.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public interface OnPhoneStatusChange {
        //拨出
        void outgoingCall();

        //来电
        void incomingTel();

        //挂断
        void callOff();

        //接听
        void receivingCall();
    }
}
