/*
 * Callbacks for a chat-room member pop-up. One closes it with no arguments; the other eight each
 * receive the target UserDetail, a click count and the chat room id, so one implementation can act
 * on any member in any room.
 */
package com.EvlaLio.MSchat.myInterface;

import com.EvlaLio.MSchat.domain.UserDetail;

public interface ChatRoomPopBtnListener {
     void onClosePopListener();
     void onDownMicListener(UserDetail userDetail,int clickCount,String ChatRoomId);
     void onUpMicListener(UserDetail userDetail,int clickCount,String ChatRoomId);     
     void onCloseMicListener(UserDetail userDetail,int clickCount,String ChatRoomId);
     void onBanMicListener(UserDetail userDetail,int clickCount,String ChatRoomId);
     void onBanSpeakListener(UserDetail userDetail,int clickCount, String ChatRoomId);
     void onOutRoomListener(UserDetail userDetail,int clickCount, String ChatRoomId);
     void onHelpMicListener(UserDetail userDetail,int clickCount, String ChatRoomId);
     void onHelpMemberMicListener(UserDetail userDetail,int clickCount, String ChatRoomId);
}
