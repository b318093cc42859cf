/*
 * Checks the app's permissions and tells the user about location access through a toast.
 */
package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsUtil {
    /**
     * Returns the raw PackageManager code, either PERMISSION_GRANTED or PERMISSION_DENIED, for the
     * calling process or the app itself.
     */
    public static int lacksPermission(Context context,String permission){
            return context.checkCallingOrSelfPermission(permission);
    }

    public static void chechPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Fine location is checked first, and coarse only when fine is missing, so either one
        // counts as granted.
        int checkCallPhonePermission = packageManager.checkPermission("android.permission.ACCESS_FINE_LOCATION", context.getPackageName());
        if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
            checkCallPhonePermission = packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", context.getPackageName());
        }
        // The outcome is shown only as a toast and nothing is returned, so callers cannot act on
        // it.
        boolean state = (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED);
        if (state) {
            ToastUtil.showToast("有这个权限");
        } else {
            ToastUtil.showToast("木有这个权限");
        }

    }
}
