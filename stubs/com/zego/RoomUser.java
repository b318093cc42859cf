// Stand-in for the Zego voice-room SDK's RoomUser.
package com.zego;

public class RoomUser {
    public String strID;
    public String strName;
}
