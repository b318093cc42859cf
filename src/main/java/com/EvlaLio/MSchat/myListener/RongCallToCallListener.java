/*
 * Reports through a NormalRongCallback whether a call-related action may go ahead. It calls
 * onNormal when the stored close flag is set; otherwise a 90-second window from the stored call
 * time decides. Past the window, the close flag is saved as true and onGreaterThan90(true) fires.
 * Inside the window, a toast shows the remaining seconds and onLessThan90 fires.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Context;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.database.IsCallSharePreference;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.utils.ToastUtil;

public class RongCallToCallListener {

    private static RongCallToCallListener instance;

    private RongCallToCallListener() {
    }

    public static RongCallToCallListener getInstance() {
        if (instance == null) {
            instance = new RongCallToCallListener();
        }
        return instance;
    }

    /**
     * The call-state flag is not consulted here, so only the close flag leads to onNormal.
     */
    private boolean isNormalExit(Context context) {
        if (IsCallSharePreference.getAppConfig(context).readCallIsClose()) {//回话已经结束
            return true;
        }

        return false;
    }

    public void isNorlmalUse(Context context, NormalRongCallback callback) {
        if (isNormalExit(context)) {
            if (callback != null) {
                callback.onNormal();
            }
        } else {
            long calledt = IsCallSharePreference.getAppConfig(context).readCallTime();
            long currentTime = System.currentTimeMillis();
            long endTime = calledt + 1000 * 90;
            // Equality counts as expired, so exactly 90,000 ms after the stored time takes this
            // branch.
            if (currentTime >= endTime) {
                //程序上关闭
                IsCallSharePreference.getAppConfig(context).saveCallIsClose(true);
                if (callback != null) {
                    callback.onGreaterThan90(true);
                }
            } else {
                // Example: with a stored time of 0 and a clock of 75,400 ms, endTime is 90,000 and
                // the toast shows 14 seconds after truncation.
                long time = (endTime - System.currentTimeMillis()) / 1000;
                ToastUtil.showToast(String.format(context.getString(R.string.error_tip), time + ""));

                if (callback != null) {
                    callback.onLessThan90();
                }
            }
        }
    }

}
