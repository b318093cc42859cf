package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsUtil {
    /**
     * Returns the raw check code; compare it with PackageManager.PERMISSION_GRANTED.
     */
    public static int lacksPermission(Context context,String permission){
            return context.checkCallingOrSelfPermission(permission);
    }

    /**
     * Only shows a toast with the result; nothing is requested or returned.
     */
    public static void chechPermissions(Context context) {
        int checkCallPhonePermission = context.getPackageManager().checkPermission("android.permission-group.LOCATION", context.getPackageName());
        boolean state = (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED);
        if (state) {
            ToastUtil.showToast("有这个权限");
        } else {
            ToastUtil.showToast("木有这个权限");
        }

    }
}
