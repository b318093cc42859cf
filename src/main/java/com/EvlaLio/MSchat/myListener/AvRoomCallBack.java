/*
 * A Zego AVRoomCallback subclass that overrides room error, disconnect, kick-out, join result,
 * user list, broadcast text, talking and device error events. Each override only calls the
 * superclass method with the same arguments. Behaviour is therefore identical to the base
 * callback, and each method is the point at which to add handling for that event.
 */
package com.EvlaLio.MSchat.myListener;

import com.zego.AVRoomCallback;
import com.zego.RoomUser;
import com.zego.TextMsg;

public class AvRoomCallBack extends AVRoomCallback {
    @Override
    public void OnError(int i, String s) {
        super.OnError(i, s);
    }

    @Override
    public void OnDisconnected(int i) {
        super.OnDisconnected(i);
    }
    //收到被踢出回调
    @Override
    public void OnKickOut(int i, String s) {
        super.OnKickOut(i, s);
    }

    @Override
    public void OnGetInResult(int i, int i1) {
        super.OnGetInResult(i, i1);
    }

    @Override
    public void OnRoomUsersUpdate(RoomUser[] addedUsers, RoomUser[] removedUsers) {
        super.OnRoomUsersUpdate(addedUsers, removedUsers);
    }

    @Override
    public void OnRoomUserUpdateAll(RoomUser[] allUsers) {
        super.OnRoomUserUpdateAll(allUsers);
    }


    @Override
    public void OnReceiveBroadcastTextMsg(TextMsg textMsg) {
        super.OnReceiveBroadcastTextMsg(textMsg);
    }

    /**
     * Begin-talking, keep-talking and end-talking events arrive separately for other users, with
     * their RoomUser, and for the local user, with no argument.
     */
    @Override
    public void OnOthersBeginTalking(RoomUser roomUser) {
        super.OnOthersBeginTalking(roomUser);
    }

    @Override
    public void OnSelfKeepTalking() {
        super.OnSelfKeepTalking();
    }

    @Override
    public void OnSelfBeginTalking() {
        super.OnSelfBeginTalking();
    }
    @Override
    public void OnDeviceError(String s, int i) {
        super.OnDeviceError(s, i);
    }

    @Override
    public void OnSelfEndTalking() {
        super.OnSelfEndTalking();
    }
    @Override
    public void OnSendBroadcastTextMsgResult(int i, String s, long l) {
        super.OnSendBroadcastTextMsgResult(i, s, l);
    }
    @Override
    public void OnOthersKeepTalking(RoomUser roomUser) {
        super.OnOthersKeepTalking(roomUser);
    }
    @Override
    public void OnOthersEndTalking(RoomUser roomUser) {
        super.OnOthersEndTalking(roomUser);
    }


}
