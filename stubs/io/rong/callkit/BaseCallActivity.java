// Stand-in for the app's modified RongCloud CallKit BaseCallActivity (not served here): the app's hooks into a call.
package io.rong.callkit;

import android.app.Activity;

import io.rong.calllib.IRongCallListener;

public class BaseCallActivity extends Activity {
    /** Told the steps of the next call (set just before it starts); dropped when that call ends. */
    protected static IRongCallListener baseCallListener;
    protected static IChatRoomListener chatRoomListener;

    public static void setBaseCallListener(IRongCallListener listener) {
        baseCallListener = listener;
    }

    public static void setIchatRoomListener(IChatRoomListener listener) {
        chatRoomListener = listener;
    }

    /** Lets a voice room pause its audio while a call rings or runs. */
    public interface IChatRoomListener {
        void onCallDisconnected();

        void onCallOutgoing();

        void onReceiced();
    }
}
