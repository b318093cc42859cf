/*
 * Keeps two server cookie strings in the private "CookieStore" preferences file, behind one lazily
 * created shared instance. saveCookie routes an incoming cookie to one of two keys by its content,
 * the read methods return the stored text or "" when none is stored, and clearCookie empties the
 * file.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class CookieSharePreference {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private  final String FILE_NAME = "CookieStore";



    private static CookieSharePreference preferenceUtil;

    /**
     * 保证只执行一次
     */
    private CookieSharePreference(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static CookieSharePreference getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new CookieSharePreference(context);
        }
        return preferenceUtil ;
    }

    /**
     * 保存 Cookie
     */
    public void saveCookie(String cookie) {
        // Checked in this order, so a string holding both markers is stored only as the token. A
        // string with neither marker is dropped, and a null cookie throws NullPointerException.
        if (cookie.contains("server_token")) {
            saveServerToken(cookie);
        } else if (cookie.contains("SERVERID")) {
            saveServerId(cookie);
        }
    }

    public String readServerToken() {
        return sp.getString("Cookie", "");
    }

    public String readServerId() {
        return sp.getString("ServerId", "");
    }

    /**
     * 保存服务端发送过来的 Cookie
     */
    private void saveServerToken(String Cookie) {
        editor.putString("Cookie", Cookie);
        editor.commit();
    }

    /**
     * 保存服务端发送过来的 SERVERID
     */
    private void saveServerId(String Cookie) {
        editor.putString("ServerId", Cookie);
        editor.commit();
    }

    public void clearCookie(){
        editor.clear();
        editor.commit();
    }
}
