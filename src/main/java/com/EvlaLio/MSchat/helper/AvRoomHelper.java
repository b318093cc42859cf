/*
 * Wraps one Zego AVRoom behind static synchronized methods. The first getInstance builds the
 * helper, creates the AVRoom, attaches the stored room callback and initializes the SDK, then
 * reports the result through InitSDKStauts. Because only init reads both listeners,
 * setAvRoomCallBack and setInitSDKStauts must be called before that first getInstance. exitAvRoom
 * leaves the room and clears the instance, so a later getInstance builds a fresh AVRoom.
 */
package com.EvlaLio.MSchat.helper;

import android.content.Context;

import com.zego.AVRoom;
import com.zego.AVRoomCallback;
import com.zego.RoomUser;

public class AvRoomHelper {
    // placeholder app id
    private int APPID = 0;
    // placeholder sign key
    private byte[] signkey = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    /**
     * Listener told once, from init, whether SDK initialization succeeded; it is read only while
     * the helper is being built.
     */
    private static InitSDKStauts initSDKStauts;
    /**
     * Handed to the AVRoom only in init, so setting it afterwards does not reach an existing room.
     */
    private static AVRoomCallback avRoomCallback;
    private static Context context;
    private static AvRoomHelper instance;
    private static AVRoom avRoom;
    public static boolean isNull() {
        return instance == null;
    }
    //获取单例
    public static synchronized AvRoomHelper getInstance(Context ctx) {
        // The class lock makes concurrent first calls build a single helper; the ctx given to
        // later calls is ignored.
        if (instance == null) {
            instance = new AvRoomHelper(ctx);
        }
        return instance;
    }

    public static void setAvRoomCallBack(AVRoomCallback callback) {
        avRoomCallback = callback;
    }

    public static void setInitSDKStauts(InitSDKStauts callback) {
        initSDKStauts = callback;
    }

    private AvRoomHelper(Context ctx) {
        // Kept in a static field so that static methods such as setAvLogLevel can pass it to the
        // SDK.
        context = ctx;
        avRoom = new AVRoom();
        init();
    }

    private synchronized void init() {
        // Attaches whatever callback was set before this construction, ahead of Init.
        avRoom.SetCallback(avRoomCallback);
        // A code of 0 counts as success; any other value is passed unchanged to onInitFail, and
        // nothing is reported if no listener is set.
        int code = avRoom.Init(APPID, signkey, context);
        if (code == 0) {
            if (initSDKStauts != null) {
                initSDKStauts.onInitSuccess();
            }
        } else {
            if (initSDKStauts != null) {
                initSDKStauts.onInitFail(code);
            }
        }
    }

    //设置房间日志登记
    public static synchronized void setAvLogLevel(int level) {
        // These null checks make the control calls do nothing when no helper has been built yet.
        if (avRoom != null) {
            avRoom.SetLogLevel(context, level, null);
        }
    }

    public static synchronized void intoAvRoom(int roomKey, RoomUser user) {
        if (avRoom != null) {
            // Users with no ID are dropped silently rather than passed to GetInRoom.
            if (user == null || user.strID == null) {
                return;
            }
            avRoom.GetInRoom(roomKey, user);
        }
    }

    public static synchronized void reIntoAvRoom() {
        if (avRoom != null) {
            avRoom.ReGetInRoom();
        }
    }

    public static synchronized void leaveAvRoom() {
        if (avRoom != null) {
            avRoom.LeaveRoom();
        }
    }

    /**
     * Unlike the setters, the getters have no null check, so getInstance must have run first.
     */
    public static synchronized int getRoomId() {
        return avRoom.GetRoomKey();
    }

    public static synchronized void setEnableAux(boolean enable) {
        if (avRoom != null) {
            avRoom.EnableAux(enable);
        }
    }

    public static synchronized void setEnableMute(boolean enable) {
        if (avRoom != null) {
            avRoom.EnableMute(enable);
        }
    }

    public static synchronized void setEnableSpeak(boolean enable) {
        if (avRoom != null) {
            avRoom.EnableSpeaker(enable);
        }
    }

    public static synchronized boolean getSpeakState() {
        return avRoom.GetSpeakerState();
    }

    public static synchronized void setEnableMic(boolean enable) {
        if (avRoom != null) {
            avRoom.EnableMic(enable);
        }
    }

    public static synchronized boolean getMicState() {
        return avRoom.GetMicState();
    }

    public static synchronized int getAudioState() {
        return avRoom.GetAudioState();
    }

    public static synchronized void pauseAudio() {
        if (avRoom != null) {
            avRoom.PauseAudio();
        }
    }

    public static synchronized void resumeAudio() {
        if (avRoom != null) {
            avRoom.ResumeAudio();
        }
    }

    public static synchronized RoomUser[] getRoomUsers() {
        return avRoom.GetRoomUsers();
    }

    public static synchronized long sendAVRoomMsg(String msg) {
        return avRoom.SendBroadcastTextMsg(msg);
    }

    public static synchronized void exitAvRoom() {
        if (avRoom != null) {
            // Leaves through leaveAvRoom and then detaches the callback; avRoom itself stays
            // assigned.
            leaveAvRoom();
            avRoom.SetCallback(null);
            context = null;
            // With instance cleared, isNull returns true, and the next getInstance creates a new
            // AVRoom and runs init again.
            instance = null;
        }
    }

    /**
     * Receives the init result once each time the helper is constructed.
     */
    public interface InitSDKStauts {
        void onInitSuccess();

        void onInitFail(int code);
    }
}
