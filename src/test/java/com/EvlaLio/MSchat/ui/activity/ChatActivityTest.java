package com.EvlaLio.MSchat.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.domain.Mentioned;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.dialog.NewChatVipDialog;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gating in a private chat and world messages. */
public class ChatActivityTest extends AppTest {

    private MainActivity main;
    /**
     * Kept so closeChat can pause, stop and destroy the chat screen after each test; stays null
     * when a test never builds one.
     */
    private ActivityController<ChatActivity> open;

    @After
    public void closeChat() {
        if (open != null) open.pause().stop().destroy();
    }

    /**
     * Callers pass a mobile and the id of that same user, as 7700900001 with 10001, and peer is
     * the conversation's target id.
     */
    private ChatActivity chat(String mobile, String me, String peer) {
        signIn(mobile);
        main = openMain(me);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.EvlaLio.MSchat/conversation/private?targetId=" + peer));
        open = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        ChatActivity chat = open.get();
        AppHost.settle(200);
        return chat;
    }

    /**
     * Sends one MotionEvent with the given action at 0,0 straight to the view, because the send
     * and record toggles are driven by touch-down and touch-up here rather than by clicks, then
     * runs the main looper for 200 ms.
     */
    private static void touch(ChatActivity chat, int id, int action) {
        chat.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
        AppHost.settle(200);
    }

    private static void type(ChatActivity chat, String text) {
        ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().setText(text);
    }

    /**
     * Counts the private messages with the peer in the client's history; tests compare it before
     * and after a send.
     */
    private static int sent(String peer) {
        return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, peer).size();
    }

    @Test
    public void voice_and_send_are_gated_by_vip_and_level() {
        // High experience opens the level gate on voice, which the test below shows stays closed
        // for the same user without it.
        Data.user("10002").put("exp", 40000);
        ChatActivity chat = chat("7700900002", "10002", "10001");
        int before = sent("10001");
        assertEquals("Anna", ((TextView) chat.findViewById(R.id.tv_name_title_bar)).getText().toString());

        AppHost.clickText(chat.getWindow().getDecorView(), "Voice");
        touch(chat, R.id.rc_audio_input_toggle, MotionEvent.ACTION_DOWN);
        assertTrue(AppHost.visibleTexts(chat).contains("Recording..."));
        touch(chat, R.id.rc_audio_input_toggle, MotionEvent.ACTION_UP);

        type(chat, "Hi Anna");
        touch(chat, R.id.rc_send_toggle, MotionEvent.ACTION_DOWN);
        // Without chat VIP the send touch sends nothing and opens NewChatVipDialog instead.
        assertEquals(before, sent("10001"));
        Dialog vip = ShadowDialog.getLatestDialog();
        assertTrue(vip instanceof NewChatVipDialog && vip.isShowing());
        vip.dismiss();

        Data.user("10002").put("chat_vip", true);
        // The profile is reloaded so the app picks up the chat_vip flag just written to the store.
        loadProfile();
        touch(chat, R.id.rc_send_toggle, MotionEvent.ACTION_DOWN);
        assertEquals(before + 1, sent("10001"));
        // The conversation fragment's first child holds the message list; the sent text must be
        // laid out and shown in full, its visible rectangle as tall as the view.
        View messages = ((ViewGroup) chat.getSupportFragmentManager().findFragmentById(R.id.conversation).getView()).getChildAt(0);
        View message = withText(messages, "Hi Anna");
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(message.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.height() == message.getHeight());
    }

    @Test
    public void a_chat_opens_on_a_turkish_device() {
        signIn("7700900002");
        main = openMain("10002");
        Locale before = Locale.getDefault();
        // Turkish maps dotted and dotless i differently when changing case, so default-locale
        // casing of ASCII text can alter it; only the activity start runs under this locale, and
        // the old one returns in finally.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            open = Robolectric.buildActivity(ChatActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("rong://com.EvlaLio.MSchat/conversation/private?targetId=10001"))).setup();
        } finally {
            Locale.setDefault(before);
        }
        // The peer's name in the title shows the conversation loaded despite that locale.
        AppHost.waitFor(() -> "Anna".contentEquals(((TextView) open.get().findViewById(R.id.tv_name_title_bar)).getText()));
    }

    @Test
    public void voice_below_level_20_opens_the_vip_dialog() {
        ChatActivity chat = chat("7700900002", "10002", "10001");
        AppHost.clickText(chat.getWindow().getDecorView(), "Voice");
        touch(chat, R.id.rc_audio_input_toggle, MotionEvent.ACTION_DOWN);
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewChatVipDialog);
        assertTrue(!AppHost.visibleTexts(chat).contains("Recording..."));
    }

    @Test
    public void world_message_costs_gold_and_goes_to_the_world_room_and_the_peer() {
        ChatActivity chat = chat("7700900001", "10001", "10002");
        int before = sent("10002");
        // This button switches the input to world mode, so the next send asks for confirmation and
        // charges gold.
        click(chat, R.id.pop_world_img);
        type(chat, "Hello world");
        touch(chat, R.id.rc_send_toggle, MotionEvent.ACTION_DOWN);
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.confirm));
        // The balance of 10001 reaching 750 shows the charge went through; the message then has to
        // reach both the peer and the world chat room.
        AppHost.waitFor(() -> Data.number("10001", "balance") == 750);
        AppHost.settle(300);

        assertEquals(before + 1, sent("10002"));
        List<Message> world = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, LiveKit.ROOM_WORD_ID);
        assertEquals("Hello world", ((ChatRoomWorldMessage) world.get(world.size() - 1).getContent()).getContent());
    }

    @Test
    public void world_message_without_gold_shows_the_no_balance_dialog() {
        Data.user("10001").put("balance", 0);
        ChatActivity chat = chat("7700900001", "10001", "10002");
        int before = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, LiveKit.ROOM_WORD_ID).size();
        click(chat, R.id.pop_world_img);
        type(chat, "Hello world");
        touch(chat, R.id.rc_send_toggle, MotionEvent.ACTION_DOWN);
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppHost.clickText(confirm.getWindow().getDecorView(), chat.getString(R.string.confirm));
        // A dialog other than the confirmation appearing is the no-balance prompt, and the world
        // room history must not grow.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != confirm);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, LiveKit.ROOM_WORD_ID).size());
    }

    @Test
    public void received_world_message_pops_up_on_the_main_screen() {
        signIn("7700900001");
        main = openMain("10001");
        ChatRoomWorldMessage world = ChatRoomWorldMessage.obtain("Hi world", "", "", "male", "", "", "", "", "", "", "", "true", "", null);
        world.setUserInfo(new UserInfo("10002", "Ben", Uri.parse("http://localhost/a.png")));
        world.setMySendTime(String.valueOf(System.currentTimeMillis()));
        // Sent into the world room as 10002 through another client; the main screen's static popup
        // must then carry the text.
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(LiveKit.ROOM_WORD_ID, Conversation.ConversationType.CHATROOM, world));
        AppHost.settle(100);
        List<Message> got = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, LiveKit.ROOM_WORD_ID);
        assertEquals("Hi world", ((ChatRoomWorldMessage) got.get(got.size() - 1).getContent()).getContent());

        AppHost.waitFor(() -> MainActivity.mPopupWindowUtils.getContentView() != null);
        assertTrue(hasText(MainActivity.mPopupWindowUtils.getContentView(), "Hi world"));
    }

    @Test
    public void received_world_mention_with_nothing_after_the_name_pops_up() {
        signIn("7700900001");
        main = openMain("10001");
        Mentioned anna = new Mentioned();
        anna.setUser_id("10001");
        anna.setNick_name("Anna");
        anna.setAvatar("");
        // The content is only the mention, with nothing after the name, and the mentioned list
        // holds 10001; the popup must still show it.
        ChatRoomWorldMessage world = ChatRoomWorldMessage.obtain("@Anna", "male", "", "", "", "", "", "", "", "true", "2", new ArrayList<>(Collections.singletonList(anna)));
        world.setUserInfo(new UserInfo("10002", "Ben", Uri.parse("http://localhost/a.png")));
        world.setMySendTime(String.valueOf(System.currentTimeMillis()));
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(LiveKit.ROOM_WORD_ID, Conversation.ConversationType.CHATROOM, world));

        AppHost.waitFor(() -> MainActivity.mPopupWindowUtils.getContentView() != null);
        assertTrue(hasText(MainActivity.mPopupWindowUtils.getContentView(), "Anna"));
    }

    /**
     * Depth-first search for the first long-clickable TextView whose text equals the given text
     * exactly; returns the result of its long click, or false when none matches.
     */
    private static boolean longPress(View view, String text) {
        if (view instanceof TextView && view.isLongClickable() && text.contentEquals(((TextView) view).getText())) {
            return view.performLongClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (longPress(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void mention_from_a_long_press_on_the_peer_goes_out_even_without_the_space_and_within_its_limit() {
        ChatActivity chat = chat("7700900001", "10001", "10002");
        AppHost.waitFor(() -> "Ben".contentEquals(((TextView) chat.findViewById(R.id.tv_name_title_bar)).getText()));
        // Caching the peer's name and receiving one message from 10002 puts a row with that name
        // in the conversation, ready to be long-pressed.
        RongIM.getInstance().refreshUserInfoCache(new UserInfo("10002", "Ben", null));
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain("10001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("Hi")));
        AppHost.settle(200);
        click(chat, R.id.pop_world_img);
        // In world mode the long press on the name puts "@Ben " into the input.
        assertTrue(longPress(chat.getWindow().getDecorView(), "Ben"));
        EditText input = ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText();
        assertEquals("@Ben ", input.getText().toString());

        // Only the text after "@Ben " counts toward the 30-character limit.
        input.setText("@Ben " + "twenty-eight characters ok..");
        // The text after "@Ben " is 28 characters, within the 30 allowed, so the send reaches the
        // payment confirmation instead of being refused.
        touch(chat, R.id.rc_send_toggle, MotionEvent.ACTION_DOWN);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MyAlertDialog && confirm.isShowing());
        confirm.dismiss();

        // With no space after the name the mention must still go out, with mention type "2" and
        // 10002 as the first mentioned user.
        input.setText("@Benhello");
        touch(chat, R.id.rc_send_toggle, MotionEvent.ACTION_DOWN);
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), chat.getString(R.string.confirm));
        AppHost.waitFor(() -> Data.number("10001", "balance") == 750);
        AppHost.settle(300);
        List<Message> world = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, LiveKit.ROOM_WORD_ID);
        ChatRoomWorldMessage sent = (ChatRoomWorldMessage) world.get(world.size() - 1).getContent();
        assertEquals("@Benhello", sent.getContent());
        assertEquals("2", sent.getMentionedType());
        assertEquals("10002", sent.getMentioneds().get(0).getUser_id());
    }

    private static boolean hasText(View view, String text) {
        return withText(view, text) != null;
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given text exactly, or
     * null; contentEquals compares characters only, so styled text with the same characters
     * matches too.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
