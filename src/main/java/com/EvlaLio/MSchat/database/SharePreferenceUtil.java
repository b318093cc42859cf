/*
 * Stores per-id levels and sign dates, plus one login flag, in the private "config" preferences
 * file through a single shared instance.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private  final String FILE_NAME = "config";



    private static SharePreferenceUtil preferenceUtil;

    /**
     * 保证只执行一次
     */
    private SharePreferenceUtil(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static SharePreferenceUtil getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new SharePreferenceUtil(context);
        }
        return preferenceUtil ;
    }

    public void saveCurrentLevel(String id , int level) {
        // The id itself is the key, with no prefix, so levels, sign dates and is_first_login share
        // one key space. A key written as an int and read as a string throws ClassCastException.
        editor.putInt(id, level);
        editor.commit();
    }

    public int readLevel(String id) {
        // Returns 0 for an id with no saved level.
        return sp.getInt(id, 0);
    }

    public void saveSignDate(String id , String date) {
        editor.putString(id, date);
        editor.commit();
    }

    public String  readSignDate(String id) {
        return sp.getString(id, "");
    }

    public void saveIsLogined(boolean islogin) {
        editor.putBoolean("is_first_login", islogin);
        editor.commit();
    }

    public boolean readIsLogined() {
        // Defaults to true until saveIsLogined stores a value.
        return sp.getBoolean("is_first_login", true);
    }

    public void clearCookie(){
        editor.clear();
        editor.commit();
    }
}
