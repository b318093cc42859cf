/*
 * Stores and returns one device id in the private "devide" preferences file through a single
 * lazily created instance.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class DevidePreferenceUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private  final String FILE_NAME = "devide";



    private static DevidePreferenceUtil preferenceUtil;

    /**
     * 保证只执行一次
     */
    private DevidePreferenceUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static DevidePreferenceUtil getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new DevidePreferenceUtil(context);
        }
        return preferenceUtil ;
    }

    /**
     * 保存设备 id
     */
    public void saveDeviceId(String LiveU_DeviceId) {
        // commit writes synchronously, and its success result is not passed back to the caller.
        editor.putString("LiveU_DeviceId", LiveU_DeviceId);
        editor.commit();
    }

    public String readDeviceId() {
        // Returns "-1" until a device id has been saved.
        return sp.getString("LiveU_DeviceId", "-1");
    }

}
