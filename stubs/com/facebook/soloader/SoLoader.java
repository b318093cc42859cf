// Stand-in for Facebook's SoLoader (served, but its init needs a device's native library folder, which
// Robolectric doesn't give): the two members Fresco calls; libraries load through System.loadLibrary.
package com.facebook.soloader;

import android.content.Context;

public class SoLoader {

    public static void init(Context context, int flags) {
    }

    public static boolean loadLibrary(String shortName) {
        System.loadLibrary(shortName);
        return true;
    }
}
