/*
 * Reports through a NormalRongCallback whether a call-related action may go ahead, using flags and
 * a timestamp read from IsCallSharePreference. A call counts as exited normally when the close
 * flag or the call-state flag is set. Otherwise a 90-second window from the stored call time
 * decides. Past the window, the close flag is saved as true and onGreaterThan90(true) fires.
 * Inside the window, a toast shows the seconds left and onLessThan90 fires.
 */
package com.EvlaLio.MSchat.myListener;

import android.content.Context;
import android.util.Log;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.database.IsCallSharePreference;
import com.EvlaLio.MSchat.myInterface.NormalRongCallback;
import com.EvlaLio.MSchat.utils.ToastUtil;

public class RongCallBuyListener {

    private static RongCallBuyListener instance;

    private RongCallBuyListener() {
    }

    /**
     * The instance is created lazily on the first call and reused afterwards.
     */
    public static RongCallBuyListener getInstance() {
        if (instance == null) {
            instance = new RongCallBuyListener();
        }
        return instance;
    }

    private boolean isNormalExit(Context context) {
        if (IsCallSharePreference.getAppConfig(context).readCallIsClose()) {//回话已经结束
            return true;
        }

        // A set call-state flag means a call is still in progress, which is also treated as
        // normal.
        if (IsCallSharePreference.getAppConfig(context).readCallState()) {
            Log.i("tag", "在通话过程中 还没有退出");
            return true;
        }
        Log.i("tag", "没有在通话过程中 且错误退出");
        return false;
    }

    public void isNorlmalUse(Context context, NormalRongCallback callback) {
        if (isNormalExit(context)) {
            if (callback != null) {
                callback.onNormal();
            }
        } else {
            // Example: a stored time of 1,000,000 ms gives an endTime of 1,090,000, so at
            // 1,060,000 the window is still open.
            long calledt = IsCallSharePreference.getAppConfig(context).readCallTime();
            long currentTime = System.currentTimeMillis();
            long endTime = calledt + 1000 * 90;
            if (currentTime >= endTime) {
                //程序上关闭
                IsCallSharePreference.getAppConfig(context).saveCallIsClose(true);
                if (callback != null) {
                    callback.onGreaterThan90(true);
                }
            } else {
                // The clock is read again here and the result is truncated to whole seconds, so
                // 29,500 ms left shows as 29.
                long time = (endTime - System.currentTimeMillis()) / 1000;
                ToastUtil.showToast(String.format(context.getString(R.string.error_tip), time + ""));

                if (callback != null) {
                    callback.onLessThan90();
                }
            }
        }
    }

}
