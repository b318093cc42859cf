// Stand-in for the Zego voice-room SDK's AVRoomCallback: every event is an overridable no-op.
package com.zego;

public class AVRoomCallback {
    public void OnError(int errorCode, String roomId) {
    }

    public void OnDisconnected(int reason) {
    }

    public void OnKickOut(int reason, String roomId) {
    }

    public void OnGetInResult(int errorCode, int seq) {
    }

    public void OnRoomUsersUpdate(RoomUser[] addedUsers, RoomUser[] removedUsers) {
    }

    public void OnRoomUserUpdateAll(RoomUser[] allUsers) {
    }

    public void OnReceiveBroadcastTextMsg(TextMsg textMsg) {
    }

    public void OnSendBroadcastTextMsgResult(int errorCode, String msgContent, long msgId) {
    }

    public void OnOthersBeginTalking(RoomUser user) {
    }

    public void OnOthersKeepTalking(RoomUser user) {
    }

    public void OnOthersEndTalking(RoomUser user) {
    }

    public void OnSelfBeginTalking() {
    }

    public void OnSelfKeepTalking() {
    }

    public void OnSelfEndTalking() {
    }

    public void OnDeviceError(String deviceName, int errorCode) {
    }
}
