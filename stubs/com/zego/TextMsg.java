// Stand-in for the Zego voice-room SDK's TextMsg (a broadcast text).
package com.zego;

public class TextMsg {
    public String Msg;
}
