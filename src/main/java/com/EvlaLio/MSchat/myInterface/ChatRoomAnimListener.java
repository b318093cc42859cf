package com.EvlaLio.MSchat.myInterface;

/**
 * Told by the room's gift views when a gift animation starts, ends (with the gift message to
 * show) and is stopped.
 */
public interface ChatRoomAnimListener {

    void onGiftAnimEnd(String text, String senderGender, String avatar, String nick_name, String gender,
                       String user_id, String cover, String vehicled_id, String alertLevel, String is_global);

    void onGiftAnimStar();

    void onGiftAnimStop();
}
