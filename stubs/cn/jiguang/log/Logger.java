// Stand-in for JCore's Logger (not served here): writes to android.util.Log.
package cn.jiguang.log;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
