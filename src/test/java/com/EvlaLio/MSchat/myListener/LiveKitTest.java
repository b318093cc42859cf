/*
 * Runs two checks on the chat layer. First, a SendWorldMsg survives a round trip through encode()
 * and the constructor that takes its output, keeping the clan id, user id and sender name. Second,
 * LiveKit.sendMessage posts MESSAGE_SEND_ERROR to registered handlers before joinChatRoom and
 * MESSAGE_SENT after it. That second check needs RongIMClient connected and LiveKit's current user
 * set before anything is sent.
 */
package com.EvlaLio.MSchat.myListener;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.ui.message.SendWorldMsg;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import static org.junit.Assert.assertEquals;

/** The chat service as the app joins it: message encoding and LiveKit's send events. */
public class LiveKitTest extends AppTest {

    @Test
    public void world_message_survives_encode_and_decode_with_its_sender() {
        SendWorldMsg sent = SendWorldMsg.obtain("clan1", "10001");
        sent.setUserInfo(new UserInfo("10001", "Anna", Uri.parse("http://127.0.0.1/a.png")));

        // The decoded copy is built only from the bytes encode() returns, so each assertion below
        // checks a field that went through the encoding.
        SendWorldMsg got = new SendWorldMsg(sent.encode());

        assertEquals("clan1", got.getClan_id());
        assertEquals("10001", got.getUserId());
        assertEquals("Anna", got.getUserInfo().getName());
    }

    @Test
    public void room_send_reports_error_outside_the_room_and_sent_inside() {
        final List<Integer> events = new ArrayList<>();
        // The handler is bound to the main looper, so events fill only when that looper runs;
        // AppHost.waitFor idles it on every poll.
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                events.add(msg.what);
            }
        };
        LiveKit.addEventHandler(handler);
        // Token t10001 is registered for user 10001 before connect uses it. The callbacks are left
        // empty, and settle(10) gives the connection time instead.
        RongIMClient.registerToken("t10001", "10001");
        RongIMClient.connect("t10001", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        LiveKit.setCurrentUser(new UserInfo("10001", "Anna", null));
        AppHost.settle(10);
        // currentRoomId is set before any join, so the first send below targets room1 without
        // having joined it and is expected to report MESSAGE_SEND_ERROR.
        LiveKit.currentRoomId = "room1";

        LiveKit.sendMessage(SendWorldMsg.obtain("clan1", "10001"), false);
        AppHost.waitFor(() -> events.contains(LiveKit.MESSAGE_SEND_ERROR));

        // After joining room1 (10 and a null callback are passed as they are), the same send is
        // expected to report MESSAGE_SENT.
        LiveKit.joinChatRoom("room1", 10, null);
        AppHost.settle(10);
        LiveKit.sendMessage(SendWorldMsg.obtain("clan1", "10001"), false);
        AppHost.waitFor(() -> events.contains(LiveKit.MESSAGE_SENT));
        // Removing the handler stops later sends from adding to this test's list; it is only
        // reached if both waits succeed.
        LiveKit.removeEventHandler(handler);
    }
}
