/*
 * Keeps login data in the private "login" preferences file: the mobile number, password and device
 * id used for login, plus the user id and ry_token kept after login. One lazily created instance
 * with a single reused editor serves every caller, and each save commits at once.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginSharePreference {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private  final String FILE_NAME = "login";



    private static LoginSharePreference preferenceUtil;

    /**
     * 保证只执行一次
     */
    private LoginSharePreference(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The context of the first call is the one used. Later callers get the same instance whatever
     * context they pass.
     */
    public static LoginSharePreference getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new LoginSharePreference(context);
        }
        return preferenceUtil ;
    }

    public void saveUserMoblie(String mobile) {
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String  readUserMoblie() {
        return sp.getString("mobile", "");
    }

    public void saveUserPassword(String password) {
        editor.putString("password", password);
        editor.commit();
    }

    public String  readUserPassword() {
        return sp.getString("password", "");
    }

    public void saveDeviceId(String device_id) {
        editor.putString("device_id", device_id);
        editor.commit();
    }

    public String  readDeviceId() {
        // This key lives in the "login" file and is separate from the "LiveU_DeviceId" kept by
        // DevidePreferenceUtil.
        return sp.getString("device_id", "");
    }


    /*-------------------------------------用户登陆后需保存缓存的数据------------------------------*/
    public void saveUserId(String id) {
        editor.putString("id", id);
        editor.commit();
    }

    public String  readUserId() {
        return sp.getString("id", "");
    }

    public void saveToken(String ry_token) {
        editor.putString("ry_token", ry_token);
        editor.commit();
    }

    public String  readToken() {
        return sp.getString("ry_token", "");
    }

    /**
     * Erases every key in the file, including the stored credentials, so each read then returns
     * "".
     */
    public void clearCookie(){
        editor.clear();
        editor.commit();
    }
}
