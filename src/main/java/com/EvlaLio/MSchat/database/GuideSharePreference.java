/*
 * Records per-room on/off flags for two guides in the private "ChatRoomGuide" preferences file,
 * using one shared instance and the room id as a key prefix.
 */
package com.EvlaLio.MSchat.database;

import android.content.Context;
import android.content.SharedPreferences;

public class GuideSharePreference {

    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private final String FILE_NAME = "ChatRoomGuide";

    private static GuideSharePreference preferenceUtil;

    /**
     * 保证只执行一次
     */
    private GuideSharePreference(Context context) {
        sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public static GuideSharePreference getAppConfig(Context context){
        if(preferenceUtil == null){
            preferenceUtil = new GuideSharePreference(context);
        }
        return preferenceUtil ;
    }


    /**
     * 保存 mic引导
     */
    public void saveMicGuide(String roomId,boolean isshow) {
        // The key is the room id followed by a fixed suffix, so room "12" uses "12micGuide". A
        // null room id becomes "nullmicGuide".
        editor.putBoolean(roomId+"micGuide", isshow);
        editor.commit();
    }

    public boolean readMicGuide(String roomId) {
        return sp.getBoolean(roomId+"micGuide", false);
    }

    /**
     * 保存 房间内用户引导
     */
    public void saveCRUserGuide(String roomId,boolean isshow) {
        editor.putBoolean(roomId+"userGuide", isshow);
        editor.commit();
    }

    public boolean readCRUserGuide(String roomId) {
        // A room that was never saved reads as false for both guides.
        return sp.getBoolean(roomId+"userGuide", false);
    }


    /**
     * Erases every room's guide flags at once, not only those of one room.
     */
    public void clearCookie(){
        editor.clear();
        editor.commit();
    }
}
