/*
 * Wraps android.util.Log behind one fixed threshold, so that each method forwards its tag and
 * message only when LEVEL is at or below that method's own severity constant.
 */
package com.EvlaLio.MSchat.utils;

import android.util.Log;

public class LogUtil {

    /**
     * Severity rises from VERBOSE at 1 to ERROR at 5, and NOTHING at 6 sits above all five, so
     * every check from v to e fails.
     */
    public final static int VERBOSE = 0x01;
    public final static int DEBUG = 0x02;
    public final static int INFO = 0x03;
    public final static int WARN = 0x04;
    public final static int ERROR = 0x05;
    public final static int NOTHING = 0x06;
    // Logging is switched off entirely while LEVEL is NOTHING
    public final static int LEVEL = NOTHING;

    public static void v(String tag, String message) {
        // For example, with LEVEL set to INFO (3), the methods i, w and e log while v and d stay
        // silent.
        if (LEVEL <= VERBOSE) {
            Log.v(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (LEVEL <= DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (LEVEL <= INFO) {
            Log.i(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (LEVEL <= WARN) {
            Log.w(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (LEVEL <= ERROR) {
            Log.e(tag, message);
        }
    }
}
