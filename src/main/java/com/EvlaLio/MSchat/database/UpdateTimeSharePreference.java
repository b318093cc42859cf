/*
 * Remembers the last gift and vehicle update times and a splash image id as strings in the private
 * "lastupdata" preferences file, using one lazily created instance. No method here removes these
 * values.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateTimeSharePreference {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private  final String FILE_NAME = "lastupdata";



    private static UpdateTimeSharePreference preferenceUtil;

    /**
     * 保证只执行一次
     */
    private UpdateTimeSharePreference(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The first caller's context creates the instance, and later calls reuse it.
     */
    public static UpdateTimeSharePreference getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new UpdateTimeSharePreference(context);
        }
        return preferenceUtil ;
    }


    /**
     * 保存礼物更新时间
     */
    public void saveGiftTime(String Cookie) {
        editor.putString("gift", Cookie);
        editor.commit();
    }

    public String  readGiftTime() {
        // Returns "0" until a gift time is saved, as readVehicleTime does for vehicles.
        return sp.getString("gift", "0");
    }

    /**
     * 保存 座驾更新时间
     */
    public void saveVehicleTime(String Cookie) {
        editor.putString("vehicle", Cookie);
        editor.commit();
    }

    public String  readVehicleTime() {
        return sp.getString("vehicle", "0");
    }


    /**
     * 记录启动页面的的图片ID
     */
    public void saveSplashId(String Cookie) {
        // Stored under "splashImgName". readSplashId returns "" until this has been called.
        editor.putString("splashImgName", Cookie);
        editor.commit();
    }

    public String readSplashId() {
        return sp.getString("splashImgName", "");
    }
}
