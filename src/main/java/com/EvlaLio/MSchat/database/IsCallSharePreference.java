/*
 * Holds three call-related values, two flags and a long time, in the private "iscall" preferences
 * file through one shared instance.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class IsCallSharePreference {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private  final String FILE_NAME = "iscall";

    private static IsCallSharePreference preferenceUtil;

    /**
     * 保证只执行一次
     */
    private IsCallSharePreference(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static IsCallSharePreference getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new IsCallSharePreference(context);
        }
        return preferenceUtil ;
    }

    public void saveCallState(boolean Cookie) {
        editor.putBoolean("isnormal", Cookie);
        editor.commit();
    }

    public boolean  readCallState() {
        // Defaults to true when nothing has been saved, as readCallIsClose does.
        return sp.getBoolean("isnormal", true);
    }

    /**
     * Writes the "close" key that readCallIsClose reads.
     */
    public void saveCallIsClose(boolean isnormal) {
        editor.putBoolean("close", isnormal);
        editor.commit();
    }

    public boolean  readCallIsClose() {
        return sp.getBoolean("close", true);
    }


    public void saveCallTime(long time) {
        editor.putLong("time", time);
        editor.commit();
    }

    public long  readCallTime() {
        // Returns 0 before any time is saved.
        return sp.getLong("time", 0);
    }





    /**
     * Erases all three values, so both flags read true and the time reads 0 again.
     */
    public void clearCookie(){
        editor.clear();
        editor.commit();
    }
}
