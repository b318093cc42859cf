package com.EvlaLio.MSchat.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.EvlaLio.MSchat.base.BaseActivity;

import java.util.Stack;

/**
 * The stack of open activities: BaseActivity adds itself when created and removes itself when
 * destroyed, so the top is the most recently opened one still alive.
 */
public class ActivityUtil {

    private static final Stack<BaseActivity> activityStack = new Stack<>();

    public static void addActivity(BaseActivity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(BaseActivity activity) {
        activityStack.remove(activity);
    }

    /**
     * @return the top activity, or null when none is open
     */
    public static BaseActivity getCurrentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes the top activity.
     */
    public static void finishActivty() {
        BaseActivity activity = getCurrentActivity();
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public static void finishAllActivity() {
        while (!activityStack.isEmpty()) {
            activityStack.pop().finish();
        }
    }

    /**
     * Leaves the app by finishing every activity; the process is left to the system.
     */
    public static void appExit(Context context) {
        finishAllActivity();
    }

    /**
     * @return the UMENG_CHANNEL meta-data of the manifest, or "" when it is missing
     */
    public static String getChannelString(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }
}
