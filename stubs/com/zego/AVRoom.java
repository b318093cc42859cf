// Stand-in for the Zego voice-room SDK's AVRoom: rooms live in this process, keyed by room key; there is
// no audio, only membership, device switches and broadcast texts. Callbacks run on the main looper.
package com.zego;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AVRoom {
    private static final Map<Integer, List<AVRoom>> ROOMS = new HashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int seq;
    private static long msgId;

    private volatile AVRoomCallback callback;
    private RoomUser user;
    private int roomKey;
    private boolean inRoom;
    private boolean mic;
    private boolean mute;
    private boolean speaker;
    private boolean aux;
    private boolean paused;

    public void SetCallback(AVRoomCallback callback) {
        this.callback = callback;
    }

    /**
     * Always returns 0 and never checks appId or signKey, where the Zego SDK uses them to
     * authenticate the app.
     */
    public int Init(int appId, byte[] signKey, Context context) {
        return 0;
    }

    public void SetLogLevel(Context context, int level, String logDir) {
    }

    public void GetInRoom(int roomKey, RoomUser user) {
        RoomUser[] self = {user};
        final RoomUser[] all;
        final int n;
        synchronized (ROOMS) {
            if (inRoom) LeaveRoom();
            this.roomKey = roomKey;
            this.user = user;
            inRoom = true;
            List<AVRoom> room = ROOMS.get(roomKey);
            if (room == null) ROOMS.put(roomKey, room = new ArrayList<>());
            for (AVRoom other : room) other.post(cb -> cb.OnRoomUsersUpdate(self, new RoomUser[0]));
            room.add(this);
            all = users(room);
            n = ++seq;
        }
        post(cb -> {
            cb.OnGetInResult(0, n);
            cb.OnRoomUserUpdateAll(all);
        });
    }

    public void ReGetInRoom() {
        if (user != null) GetInRoom(roomKey, user);
    }

    public void LeaveRoom() {
        synchronized (ROOMS) {
            if (!inRoom) return;
            inRoom = false;
            List<AVRoom> room = ROOMS.get(roomKey);
            room.remove(this);
            RoomUser[] gone = {user};
            for (AVRoom other : room) other.post(cb -> cb.OnRoomUsersUpdate(new RoomUser[0], gone));
            if (room.isEmpty()) ROOMS.remove(roomKey);
        }
    }

    /** Test hook: the voice server drops every member of the room (each gets OnDisconnected). */
    public static void drop(int roomKey) {
        synchronized (ROOMS) {
            List<AVRoom> room = ROOMS.remove(roomKey);
            if (room == null) return;
            for (AVRoom r : room) {
                r.inRoom = false;
                r.post(cb -> cb.OnDisconnected(1));
            }
        }
    }

    public int GetRoomKey() {
        return inRoom ? roomKey : 0;
    }

    public RoomUser[] GetRoomUsers() {
        synchronized (ROOMS) {
            return inRoom ? users(ROOMS.get(roomKey)) : new RoomUser[0];
        }
    }

    /** Hands the text to every other member of the room and reports the result (0 = sent) to this one. */
    public long SendBroadcastTextMsg(final String text) {
        final long id;
        final boolean sent;
        synchronized (ROOMS) {
            id = ++msgId;
            sent = inRoom;
            if (sent) {
                // Delivery stays in this process, so only AVRoom objects held in ROOMS get the
                // text, where the Zego SDK sends it through its server to members on other
                // devices.
                for (AVRoom other : ROOMS.get(roomKey)) {
                    if (other == this) continue;
                    TextMsg msg = new TextMsg();
                    msg.Msg = text;
                    other.post(cb -> cb.OnReceiveBroadcastTextMsg(msg));
                }
            }
        }
        post(cb -> cb.OnSendBroadcastTextMsgResult(sent ? 0 : 1, text, id));
        return id;
    }

    /**
     * This and each device switch below only set a flag that its getter reads back, where the Zego
     * SDK turns the actual microphone, mute, speaker or aux input on or off.
     */
    public void EnableMic(boolean enable) {
        mic = enable;
    }

    public boolean GetMicState() {
        return mic;
    }

    public void EnableMute(boolean enable) {
        mute = enable;
    }

    public void EnableSpeaker(boolean enable) {
        speaker = enable;
    }

    public boolean GetSpeakerState() {
        return speaker;
    }

    public void EnableAux(boolean enable) {
        aux = enable;
    }

    /** 1 while audio is paused, else 0. */
    public int GetAudioState() {
        return paused ? 1 : 0;
    }

    /**
     * Only sets the flag behind GetAudioState, and no audio stream is paused as it would be in the
     * Zego SDK.
     */
    public void PauseAudio() {
        paused = true;
    }

    public void ResumeAudio() {
        paused = false;
    }

    private static RoomUser[] users(List<AVRoom> room) {
        RoomUser[] out = new RoomUser[room.size()];
        for (int i = 0; i < out.length; i++) out[i] = room.get(i).user;
        return out;
    }

    private interface Event {
        void on(AVRoomCallback cb);
    }

    /** The callback is read when the event runs, so one cleared meanwhile gets nothing. */
    private void post(final Event event) {
        MAIN.post(() -> {
            AVRoomCallback cb = callback;
            if (cb != null) event.on(cb);
        });
    }
}
