/*
 * Exercises the chats tab and the private chat screen over the stubbed chat SDK and stub backend.
 * mainScreen opens the main screen for a user and clears private conversations, so each test
 * starts from an empty list. sendAs injects a message from another user, and typeAndSend types
 * into the input and presses send. rowText reads one line of a list row, and tapAround finds a
 * text and clicks its nearest clickable ancestor. The chat activity's controller is kept in a
 * field, so closeChat can tear it down after each test even when an assertion failed midway.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.ui.activity.ChatActivity;
import com.EvlaLio.MSchat.ui.activity.ChatRoomActivity;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.activity.VipActivity;
import com.EvlaLio.MSchat.ui.dialog.GroupCallDialog;
import com.EvlaLio.MSchat.ui.dialog.MyMessageDialog;
import com.EvlaLio.MSchat.ui.message.RongCallMessage;
import com.EvlaLio.MSchat.ui.message.RongUTOGiftMessage;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import stubserver.Data;

import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversation list and a private chat, from the chats tab. */
public class ChatsListFragmentTest extends AppTest {

    /**
     * Null until a test opens a chat; one test also destroys it itself.
     */
    private ActivityController<ChatActivity> controller;

    @After
    public void closeChat() {
        // Skipped when the chat was never opened or a test already destroyed it, since destroying
        // twice would fail.
        if (controller != null && !controller.get().isDestroyed()) controller.pause().stop().destroy();
    }

    /** Signs in, opens the main screen and waits until the chat service is connected; no old conversations. */
    private MainActivity mainScreen(String userId) {
        MainActivity main = openMain(userId);
        // Removes conversations left by earlier tests in the shared chat stub.
        RongIMClient.getInstance().clearConversations(PRIVATE);
        return main;
    }

    static ListView conversationList(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChatsListFragment) {
                // The conversation list is the root view of a child fragment inside the chats tab.
                return (ListView) f.getChildFragmentManager().findFragmentById(R.id.fm_chat_list_fragment).getView();
            }
        }
        // Reached only when no fragment of that type is attached.
        throw new AssertionError("no chats tab");
    }

    static void sendAs(String from, String to, String text) {
        RongIMClient.getInstance().sendMessageAs(from, Message.obtain(to, PRIVATE, TextMessage.obtain(text)));
        // Lets the delivery and the UI refresh it triggers run before the caller checks anything.
        AppHost.settle(200);
    }

    static void typeAndSend(ChatActivity chat, String text) {
        ((RongExtension) chat.findViewById(R.id.rc_extension)).getInputEditText().setText(text);
        // Send reacts to a touch-down and not to a click, so a bare ACTION_DOWN event at 0,0 is
        // dispatched.
        chat.findViewById(R.id.rc_send_toggle).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppHost.settle(200);
    }

    static String rowText(ListView list, int position, int line) {
        View row = list.getAdapter().getView(position, null, list);
        // Child 0 of a row holds the name, with the unread count in parentheses; child 1 holds the
        // last message.
        return ((TextView) ((ViewGroup) row).getChildAt(line)).getText().toString();
    }

    @Test
    public void message_from_list_to_chat_and_back_with_unread_badge() {
        signIn("7700900001");
        MainActivity main = mainScreen("10001");
        sendAs("10002", "10001", "Hi Anna");
        click(main, R.id.seal_chat);

        ListView list = conversationList(main);
        assertEquals(1, list.getAdapter().getCount());
        // One unread message shows as (1) after the name.
        assertEquals("Ben (1)", rowText(list, 0, 0));
        assertEquals("Hi Anna", rowText(list, 0, 1));

        list.getAdapter().getView(0, null, list).performClick();
        // The row starts the chat through the application, so the intent is read from the
        // application's shadow.
        Intent open = shadowOf(main.getApplication()).getNextStartedActivity();
        // The intent may be implicit, so it is resolved through the package manager to check its
        // target.
        assertEquals(ChatActivity.class.getName(), main.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // Built from the captured intent and stored, so closeChat can destroy it if the test
        // fails.
        controller = Robolectric.buildActivity(ChatActivity.class, open).setup();
        ChatActivity chat = controller.get();
        AppHost.waitFor(() -> "Ben".equals(((TextView) chat.findViewById(R.id.tv_name_title_bar)).getText().toString()));
        assertTrue(AppHost.visibleTexts(chat).contains("Hi Anna"));
        // The stub reports the partner as not online.
        assertEquals(chat.getString(R.string.offline), ((TextView) chat.findViewById(R.id.tv_status_title_bar)).getText().toString());
        // Tapping the partner's name in a bubble must open their profile.
        assertTrue(tapAround(chat.getWindow().getDecorView(), "Ben"));
        assertEquals("10002", AppHost.started(PersonActivity.class.getName()).getStringExtra("user_id"));

        typeAndSend(chat, "Hello Ben");
        assertTrue(AppHost.visibleTexts(chat).contains("Hello Ben"));
        sendAs("10002", "10001", "How are you?");
        assertTrue(AppHost.visibleTexts(chat).contains("How are you?"));
        // With the chat open, incoming messages count as read, so the row shows no count.
        assertEquals("Ben", rowText(list, 0, 0));

        // After closing the chat, the next message counts as unread again.
        controller.pause().stop().destroy();
        sendAs("10002", "10001", "Still there?");
        assertEquals("Ben (1)", rowText(list, 0, 0));
        assertEquals("Still there?", rowText(list, 0, 1));

        // Reconnects as user 10002 to read that side's history and prove the typed message reached
        // the server.
        RongIMClient.registerToken("token-ben", "10002");
        RongIMClient.connect("token-ben", null);
        AppHost.settle(100);
        List<Message> bens = RongIMClient.getInstance().getHistoryMessages(PRIVATE, "10001");
        assertTrue(bens.stream().anyMatch(m -> "10001".equals(m.getSenderUserId()) && m.getContent() instanceof TextMessage
                && "Hello Ben".equals(((TextMessage) m.getContent()).getContent())));
    }

    @Test
    public void clear_all_empties_the_list_after_confirming() {
        signIn("7700900001");
        MainActivity main = mainScreen("10001");
        sendAs("10002", "10001", "Hi Anna");
        sendAs("10003", "10001", "Hi from Chloe");
        click(main, R.id.seal_chat);
        ListView list = conversationList(main);
        assertEquals(2, list.getAdapter().getCount());

        click(main, R.id.delete_news);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        // Nothing is removed until the dialog is confirmed.
        assertEquals(2, list.getAdapter().getCount());
        AppHost.clickText(confirm.getWindow().getDecorView(), main.getString(R.string.confirm));
        AppHost.settle(100);
        assertEquals(0, list.getAdapter().getCount());
        // Clearing also resets the SDK's unread total to zero.
        assertEquals(0, RongIMClient.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE));
    }

    @Test
    public void group_greeting_with_gold_costs_500_and_confirms() {
        signIn("7700900004");
        MainActivity main = mainScreen("10004");
        // Waits for the profile balance, so the greeting dialog sees 12000 coins.
        AppHost.waitFor(() -> BaseApp.getGoldCount() == 12000);
        click(main, R.id.seal_chat);
        click(main, R.id.fab_group_send);
        Dialog greet = ShadowDialog.getLatestDialog();
        assertTrue(greet instanceof GroupCallDialog);
        AppHost.clickText(greet.getWindow().getDecorView(), "500 coins");
        // 12000 minus the 500-coin greeting leaves 11500 in the stub store.
        AppHost.waitFor(() -> Data.number("10004", "balance") == 11500);
        AppHost.settle(200);
        // After paying, a message dialog confirms the send.
        assertTrue(ShadowDialog.getLatestDialog() instanceof MyMessageDialog);

        click(main, R.id.fab_group_send);
        // The VIP-free option sends non-VIP users to the VIP screen.
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "VIP free");
        assertEquals(VipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Switches to user 10001 to check that the greeting arrived from 10004.
        RongIMClient.registerToken("token-anna", "10001");
        RongIMClient.connect("token-anna", null);
        AppHost.settle(100);
        Conversation greeting = RongIMClient.getInstance().getConversationList(PRIVATE).get(0);
        assertEquals("10004", greeting.getTargetId());
        assertEquals("Hi, nice to meet you!", ((TextMessage) greeting.getLatestMessage()).getContent());
    }

    @Test
    public void random_video_call_rings_a_live_user() {
        signIn("7700900001");
        MainActivity main = mainScreen("10001");
        click(main, R.id.seal_chat);
        // The call button is a sibling of the list, so it is looked up from the list's parent.
        View callButton = ((View) conversationList(main).getParent()).findViewById(R.id.iv_call);
        assertEquals(View.VISIBLE, callButton.getVisibility());
        callButton.performClick();
        Intent call = AppHost.started("io.rong.intent.action.voip.SINGLEVIDEO");
        // The stub backend's live user 10003 is the one rung.
        assertEquals("10003", call.getStringExtra("targetId"));
        // The call starts the chat SDK's single-call activity for a video call.
        assertEquals("io.rong.callkit.SingleCallActivity", call.getComponent().getClassName());
    }

    /** Taps the nearest clickable view around the text (a bubble's body holds its texts). */
    private static boolean tapAround(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            // Walks up the parents from the matching text until one has a click listener, because
            // bubbles take clicks on their body.
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Depth-first over children; stops at the first match whose click succeeded.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapAround(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // False when no view shows the text or no ancestor of a match is clickable.
        return false;
    }

    @Test
    public void custom_bubbles_and_plus_plugins_in_a_chat_opened_from_the_list() {
        signIn("7700900001");
        MainActivity main = mainScreen("10001");
        sendAs("10002", "10001", "Hi Anna");
        click(main, R.id.seal_chat);
        ListView list = conversationList(main);
        list.getAdapter().getView(0, null, list).performClick();
        // The row click's captured intent opens the chat, as in the first test.
        controller = Robolectric.buildActivity(ChatActivity.class, shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        ChatActivity chat = controller.get();
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain("10001", PRIVATE,
                RongUTOGiftMessage.obtain("Rose", "7", "7", "rose.png", "")));
        AppHost.settle(300);
        // A gift bubble with count 7 renders as +7; the message list is shown when the check
        // fails.
        assertTrue(AppHost.visibleTexts(chat).toString(), AppHost.visibleTexts(chat).contains("+7"));
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain("10001", PRIVATE,
                RongCallMessage.obtain("Come to Tigers", "5f0c1a2b3c4d5e6f7a8b9c01", "Tigers", "")));
        AppHost.settle(300);
        List<String> texts = AppHost.visibleTexts(chat);
        assertTrue(texts.toString(), texts.contains("Come to Tigers"));

        assertTrue(tapAround(chat.getWindow().getDecorView(), "Come to Tigers"));
        AppHost.settle(200);
        Intent room = AppHost.started(ChatRoomActivity.class.getName());
        assertEquals("5f0c1a2b3c4d5e6f7a8b9c01", room.getStringExtra("roomId"));

        // The plus button opens the extension panel with its plugins.
        AppHost.clickText(chat.getWindow().getDecorView(), "+");
        texts = AppHost.visibleTexts(chat);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Photo", chat.getString(R.string.is_gift), "Video call", "Voice call")));
        AppHost.clickText(chat.getWindow().getDecorView(), chat.getString(R.string.is_gift));
        // The gift window is started as an activity and receives the chat partner's id as uid.
        Intent gift = AppHost.started(GiftPopuWindow.class.getName());
        assertEquals("10002", gift.getStringExtra("uid"));
    }
}
