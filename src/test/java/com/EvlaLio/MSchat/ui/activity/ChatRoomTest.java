/*
 * Runs the clan voice room screen end to end: entering from the main screen, room texts with
 * filtering, flood pause and bans, seat moderation by chiefs, members and tourists, kicks, gifts,
 * summons, phone calls, vehicle banners and world messages. Room state lives in RoomData and the
 * Rong chat client, and a second member is played through its own AVRoom joined under the same
 * room key, collecting the broadcast texts the app sends. Each test enters through enter(), which
 * stores the controller; leave() then repeats the ban and kick calls, takes the second member out
 * and destroys the screen so the next test starts from empty rooms.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.database.HistoryClanManage;
import com.EvlaLio.MSchat.helper.AvRoomHelper;
import com.EvlaLio.MSchat.myListener.LiveKit;
import com.EvlaLio.MSchat.ui.message.ChatRoomInformationMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomJoinMessage;
import com.EvlaLio.MSchat.ui.message.ChatRoomTxtMsg;
import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.message.RongCallMessage;
import com.zego.AVRoom;
import com.zego.AVRoomCallback;
import com.zego.RoomUser;
import com.zego.TextMsg;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import stubserver.RoomData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The clan voice room. */
public class ChatRoomTest extends AppTest {

    /**
     * The clan id used by every test here; its first eight hex digits, read in base 16 as an int,
     * are the voice room key used by otherInVoiceRoom and the phone-call test.
     */
    static final String CLAN = "5f0c1a2b3c4d5e6f7a8b9c01";

    /** Opens the main screen (it connects the chat service) and enters the clan's room as the clan summons bubble does. */
    static ActivityController<ChatRoomActivity> open(String clanId) {
        // The launcher intent is followed from the splash screen to reach the main screen, which
        // the room start then uses as its caller.
        Activity main = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
        ChatRoomActivity.starChatRoom(false, main, clanId);
        AppHost.settle(500);
        // Started intents queue up on the application; earlier ones are drained until the one for
        // ChatRoomActivity, which is built and set up with that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !ChatRoomActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, next).setup();
        AppHost.settle(2000);
        return controller;
    }

    private ChatRoomActivity enter(String mobile) {
        signIn(mobile);
        controller = open(CLAN);
        return controller.get();
    }

    /**
     * Set by enter and closed by leave; the message test closes it itself before entering again as
     * another user, which replaces it.
     */
    private ActivityController<ChatRoomActivity> controller;
    /**
     * The second member's voice room, kept so leave can take it out again.
     */
    private AVRoom other;

    /** Puts a second member (played here) into the voice room; returns the room texts it receives. */
    private List<String> otherInVoiceRoom(String userId) {
        // Collects the text of each broadcast this member receives; tests wait for entries of the
        // form action,seat,user, with n where no seat or user applies.
        List<String> texts = new ArrayList<>();
        other = new AVRoom();
        other.SetCallback(new AVRoomCallback() {
            @Override
            public void OnReceiveBroadcastTextMsg(TextMsg msg) {
                texts.add(msg.Msg);
            }
        });
        RoomUser user = new RoomUser();
        user.strID = userId;
        user.strName = userId;
        // Same key derivation as the phone-call test, so this client joins the voice room whose
        // broadcasts the app sends for CLAN.
        other.GetInRoom(new BigInteger(CLAN.substring(0, 8), 16).intValue(), user);
        return texts;
    }

    /** Taps a seat (the first tap ever shows the user guide) and returns the popup it opens. */
    private static PopupWindow tapSeat(ChatRoomActivity room, int id) {
        // The first tap only brings up the guide, so a second tap opens the popup; later seat taps
        // in the same test use tapAgain.
        click(room, id);
        return tapAgain(room, id);
    }

    /** Taps a seat once the guide has been seen, and returns the popup it opens. */
    private static PopupWindow tapAgain(ChatRoomActivity room, int id) {
        click(room, id);
        AppHost.settle(500);
        // The popup is read back as the latest one the application shadow recorded after the
        // settle.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Closes the room, so the next test finds the voice and chat rooms empty. */
    @After
    public void leave() {
        // These are static calls on the client, whose chat room state carries over between tests,
        // so they are repeated with 0 for the ids some tests ban or kick.
        RongIMClient.chatRoomBan(CLAN, "10001", 0);
        RongIMClient.chatRoomKick(CLAN, "10002", 0);
        RongIMClient.chatRoomBan(CLAN, "10002", 0);
        if (other != null) other.LeaveRoom();
        close(controller);
    }

    static void close(ActivityController<?> controller) {
        if (controller != null) controller.pause().stop().destroy();
        // Idling the main looper runs the work the teardown posted before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void entering_a_room_shows_its_seats_members_and_name() {
        // Seat 0 goes to 10002 with status 1, an occupied seat; the other statuses these tests
        // assert are 0 after reopening, 2 muted, 3 banned and 4 closed.
        RoomData.seat(CLAN, 0, "10002", 1);

        ChatRoomActivity room = enter("7700900001");

        // One member listed, the clan's name, an online count containing 1, only the first seat's
        // state icon visible and the clan first in 10001's visit history.
        AppHost.waitFor(() -> room.chatMemberRecyc.getAdapter().getItemCount() == 1);
        assertEquals("Night Singers", room.familyName.getText().toString());
        assertTrue(room.onlineNum.getText().toString().contains("1"));
        assertEquals(View.VISIBLE, room.firstMicStateImg.getVisibility());
        assertEquals(View.INVISIBLE, room.secondMicStateImg.getVisibility());
        assertEquals(CLAN, HistoryClanManage.getInstance(room).getAllHistoryClan("10001").get(0).get_id());
    }

    /** Types the text into the room's input panel and sends it. */
    private static void say(ChatRoomActivity room, String text) {
        // The panel's children are used by position: 0 switches to world mode, 1 is the text field
        // and 2 sends.
        ViewGroup panel = room.chat_panel;
        ((EditText) panel.getChildAt(1)).setText(text);
        panel.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> shown(ChatRoomActivity room) {
        ListAdapter adapter = room.chat_listView.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only text messages are collected, so information messages such as a ban notice are
            // left out.
            if (adapter.getItem(i) instanceof ChatRoomTxtMsg) texts.add(((ChatRoomTxtMsg) adapter.getItem(i)).getContent());
        }
        return texts;
    }

    /** The room's messages as the given member's chat client holds them (it signs that member in). */
    private static List<String> receivedBy(String userId) {
        // Registering a token for the member and connecting with it switches the client to that
        // member, so later client calls in the test act as them.
        RongIMClient.registerToken("t" + userId, userId);
        RongIMClient.connect("t" + userId, null);
        ShadowLooper.idleMainLooper();
        List<String> texts = new ArrayList<>();
        for (Message m : RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.CHATROOM, CLAN)) {
            texts.add(((ChatRoomTxtMsg) m.getContent()).getContent());
        }
        return texts;
    }

    /** A room text from Ben, as his app sends it. */
    private static ChatRoomTxtMsg txt(String text) {
        // The second argument is the age a row shows and the third the gender, as the recycled-row
        // test checks.
        ChatRoomTxtMsg msg = ChatRoomTxtMsg.obtain(text, "20", "male", "11", "1", "1", new ArrayList<>(), "", "1", "1", "1");
        msg.setUserInfo(new UserInfo("10002", "Ben", Uri.parse("avatar_male.png")));
        return msg;
    }

    @Test
    public void a_message_typed_in_the_room_shows_there_and_reaches_another_member() {
        ChatRoomActivity room = enter("7700900001");
        // Sent as 10002 so it arrives in the room as another member's message.
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(CLAN, Conversation.ConversationType.CHATROOM, txt("hi all")));
        AppHost.settle(100);

        say(room, "hello Ben");

        assertEquals(List.of("hi all", "hello Ben"), shown(room));
        // A non-zero list height shows the list was laid out, not only filled.
        assertTrue(room.chat_listView.getHeight() > 0);
        assertTrue(AppHost.visibleTexts(room).containsAll(List.of("hi all", "hello Ben")));
        assertTrue(receivedBy("10002").contains("hello Ben"));

        // A member who enters later is handed the room's last messages.
        close(controller);
        // Entering as another user after closing the room must hand over the last messages in
        // order.
        ChatRoomActivity later = enter("7700900003");
        AppHost.waitFor(() -> shown(later).equals(List.of("hi all", "hello Ben")));
    }

    @Test
    public void a_reused_row_keeps_no_age_or_gender_from_its_last_message() {
        ChatRoomActivity room = enter("7700900001");
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(CLAN, Conversation.ConversationType.CHATROOM, txt("hi all")));
        ChatRoomTxtMsg plain = ChatRoomTxtMsg.obtain("hello", null, null, "11", "1", "1", new ArrayList<>(), "", "1", "1", "1");
        plain.setUserInfo(new UserInfo("10003", "Chloe", Uri.parse("avatar_female.png")));
        // This second message has neither age nor gender, so a recycled row must clear both.
        RongIMClient.getInstance().sendMessageAs("10003", Message.obtain(CLAN, Conversation.ConversationType.CHATROOM, plain));
        AppHost.waitFor(() -> shown(room).equals(List.of("hi all", "hello")));

        ListAdapter list = room.chat_listView.getAdapter();
        View row = list.getView(list.getCount() - 2, null, room.chat_listView);
        assertEquals("20", ((TextView) row.findViewById(R.id.msg_text_age)).getText().toString());
        // The first row is passed back as convertView, so the adapter must clear the age text and
        // gender drawable it set for the previous message.
        row = list.getView(list.getCount() - 1, row, room.chat_listView);
        assertEquals("", ((TextView) row.findViewById(R.id.msg_text_age)).getText().toString());
        assertEquals(null, ((android.widget.ImageView) row.findViewById(R.id.msg_text_gende)).getDrawable());
    }

    @Test
    public void sensitive_text_stays_local_flooding_pauses_and_a_banned_member_is_told() {
        ChatRoomActivity room = enter("7700900001");
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(CLAN, Conversation.ConversationType.CHATROOM, txt("hi")));
        AppHost.settle(100);

        // A message with a filtered word is shown locally but never delivered to other members.
        say(room, "no porn here");
        // After eight sends shown in the list, "no porn here" and m0 to m6, m7 is refused with the
        // relax toast and not shown.
        for (int i = 0; i < 8; i++) say(room, "m" + i);
        assertEquals(room.getString(R.string.relax), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("hi", "no porn here", "m0", "m1", "m2", "m3", "m4", "m5", "m6"), shown(room));

        // Twenty seconds end the pause; a ban of 10 then makes the next send fail with the ban
        // toast.
        AppHost.settle(20000);
        RongIMClient.chatRoomBan(CLAN, "10001", 10);
        say(room, "after the pause");
        assertEquals(room.getString(R.string.toast_ban_speak), ShadowToast.getTextOfLatestToast());
        // Connecting as 10002 shows what was delivered: m6 arrived, while the filtered text, the
        // refused m7 and the banned send did not.
        List<String> received = receivedBy("10002");
        assertTrue(received.contains("m6"));
        for (String local : new String[]{"no porn here", "m7", "after the pause"}) assertFalse(received.contains(local));
    }

    @Test
    public void a_chief_bans_a_seat_on_the_backend_and_for_the_other_member() {
        RoomData.seat(CLAN, 0, "10002", 1);
        List<String> heard = otherInVoiceRoom("10002");
        ChatRoomActivity room = enter("7700900001");

        tapSeat(room, R.id.first_mic).getContentView().findViewById(R.id.ban_mic_btn).performClick();

        // The chief's seat ban is broadcast with seat 0 and the user, and the seat keeps 10002
        // under status 3.
        AppHost.waitFor(() -> heard.contains("禁麦,0,10002"));
        assertEquals(3, RoomData.seatStatus(CLAN, 0));
        assertEquals("10002", RoomData.seatUser(CLAN, 0));
    }

    @Test
    public void a_chief_unbans_the_own_seat_and_speaks_again() {
        RoomData.seat(CLAN, 0, "10001", 3);
        List<String> heard = otherInVoiceRoom("10002");
        ChatRoomActivity room = enter("7700900001");
        AppHost.waitFor(() -> room.firstMicStateImg.getVisibility() == View.VISIBLE);

        tapSeat(room, R.id.first_mic).getContentView().findViewById(R.id.ban_mic_btn).performClick();

        // The same button unbans the chief's own banned seat: status returns to 1 and the local
        // microphone is on.
        AppHost.waitFor(() -> heard.contains("解除禁麦,0,10001"));
        assertEquals(1, RoomData.seatStatus(CLAN, 0));
        assertTrue(AvRoomHelper.getMicState());
    }

    @Test
    public void a_tourist_cannot_moderate() {
        RoomData.seat(CLAN, 0, "10002", 1);
        otherInVoiceRoom("10002");
        ChatRoomActivity room = enter("7700900004");

        // The tourist's first tap on the empty seat shows the guide and the second the
        // contact_clan_member toast instead of a seat popup.
        click(room, R.id.second_mic);
        click(room, R.id.second_mic);
        assertEquals(room.getString(R.string.contact_clan_member), ShadowToast.getTextOfLatestToast());

        View popup = tapSeat(room, R.id.first_mic).getContentView();
        // The occupied seat's popup shows none of the moderation buttons to a tourist.
        for (int id : new int[]{R.id.ban_mic_btn, R.id.out_room_btn, R.id.ban_speak_btn, R.id.close_mic_btn}) {
            assertFalse(popup.findViewById(id).isShown());
        }
    }

    @Test
    public void kick_takes_the_member_off_the_seat_and_out_of_the_room() {
        RoomData.seat(CLAN, 0, "10002", 1);
        List<String> heard = otherInVoiceRoom("10002");
        ChatRoomActivity room = enter("7700900001");

        tapSeat(room, R.id.first_mic).getContentView().findViewById(R.id.out_room_btn).performClick();

        // A kick is broadcast with n for the seat; the seat is freed, and joining the chat room as
        // 10002 then fails with KICKED_FROM_CHATROOM.
        AppHost.waitFor(() -> heard.contains("踢人,n,10002"));
        assertEquals(null, RoomData.seatUser(CLAN, 0));
        RongIMClient.registerToken("t10002", "10002");
        RongIMClient.connect("t10002", null);
        ShadowLooper.idleMainLooper();
        // A one-element array holds the error, since the anonymous callback can only write through
        // an effectively final variable.
        RongIMClient.ErrorCode[] error = new RongIMClient.ErrorCode[1];
        RongIMClient.getInstance().joinChatRoom(CLAN, 10, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                error[0] = errorCode;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(RongIMClient.ErrorCode.KICKED_FROM_CHATROOM, error[0]);
    }

    @Test
    public void leaving_the_room_frees_the_seat() {
        RoomData.seat(CLAN, 2, "10001", 1);
        List<String> heard = otherInVoiceRoom("10002");
        ChatRoomActivity room = enter("7700900001");

        click(room, R.id.activity_back);

        // Leaving through the back button finishes the screen, frees seat 2 on the backend and
        // broadcasts the step-down.
        AppHost.waitFor(room::isFinishing);
        assertEquals(null, RoomData.seatUser(CLAN, 2));
        AppHost.waitFor(() -> heard.contains("下麦,2,n"));
    }

    @Test
    public void a_gift_sent_in_the_room_plays_its_animation() {
        ChatRoomActivity room = enter("7700900001");

        // The gift callback is called directly with the receiver id and the clan; the small gift
        // view must name both sender and receiver.
        room.sendGiftListener("gift_heart.png", "10002", "g2", "small_center", "false", "false", "50", CLAN);

        AppHost.waitFor(() -> "Anna".equals(((TextView) room.small_gift_view.findViewById(R.id.precious_send_name)).getText().toString()));
        assertEquals("Ben", ((TextView) room.small_gift_view.findViewById(R.id.precious_receive_name)).getText().toString());
    }

    @Test
    public void a_member_without_vip_pays_to_summon_the_clan_or_is_offered_vip() {
        ChatRoomActivity room = enter("7700900002");

        // The first summon goes to the VIP offer, the second pays as a normal user, bringing
        // 10002's balance to 4000.
        room.callClanMember.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.member_btn).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());

        room.callClanMember.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.noraml_user_btn).performClick();
        AppHost.waitFor(() -> room.getString(R.string.call_success_text).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4000, RoomData.balance("10002"));
        AppHost.settle(100);
        RongIMClient.registerToken("t10003", "10003");
        RongIMClient.connect("t10003", null);
        ShadowLooper.idleMainLooper();
        // As 10003, the first private message from 10002 must be the summons, naming the clan and
        // the sender.
        RongCallMessage call = (RongCallMessage) RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, "10002").get(0).getContent();
        assertEquals(CLAN, call.getClan_id());
        assertEquals("Ben", call.getUserInfo().getName());
    }

    @Test
    public void a_phone_call_pauses_the_room_and_a_dropped_voice_room_can_be_rejoined() {
        ChatRoomActivity room = enter("7700900001");

        ShadowTelephonyManager phone = shadowOf((TelephonyManager) room.getSystemService(Context.TELEPHONY_SERVICE));
        // A ringing state plus the phone-state broadcast sets the audio state to 1; setting the
        // shadow's call state back to idle already returns it to 0, and the later idle broadcast
        // keeps it there.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        room.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        ShadowLooper.idleMainLooper();
        assertEquals(1, AvRoomHelper.getAudioState());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
        assertEquals(0, AvRoomHelper.getAudioState());
        room.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        ShadowLooper.idleMainLooper();
        assertEquals(0, AvRoomHelper.getAudioState());

        // AVRoom.drop on the room key makes the app lose the voice room; after the confirm button
        // of the dialog it shows is pressed, the app is back in, so a joining member counts two
        // users.
        int key = new BigInteger(CLAN.substring(0, 8), 16).intValue();
        AVRoom.drop(key);
        AppHost.settle(200);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> confirm = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(confirm, room.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        AppHost.settle(200);
        otherInVoiceRoom("10002");
        assertEquals(2, other.GetRoomUsers().length);
    }

    @Test
    public void a_world_message_from_the_room_is_paid() {
        ChatRoomActivity room = enter("7700900001");

        // Child 0 switches the panel to world mode, so this send is paid: the balance falls to 750
        // and the text runs in the marquee.
        room.chat_panel.getChildAt(0).performClick();
        say(room, "hello world");
        AppHost.waitFor(() -> RoomData.balance("10001") == 750);
        AppHost.waitFor(() -> "hello world".contentEquals(((TextView) room.marqueeView.findViewById(R.id.content)).getText()));
    }

    @Test
    public void a_chief_bans_a_member_from_speaking_and_the_room_is_told() {
        RoomData.seat(CLAN, 0, "10002", 1);
        otherInVoiceRoom("10002");
        ChatRoomActivity room = enter("7700900001");

        tapSeat(room, R.id.first_mic).getContentView().findViewById(R.id.ban_speak_btn).performClick();

        ListAdapter list = room.chat_listView.getAdapter();
        // A speaking ban leaves a single information notice in the list, and a later text from the
        // banned member is not shown.
        AppHost.waitFor(() -> list.getCount() == 1);
        assertTrue(list.getItem(0) instanceof com.EvlaLio.MSchat.ui.message.ChatRoomInformationMessage);
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(CLAN, Conversation.ConversationType.CHATROOM, txt("can you hear me")));
        AppHost.settle(200);
        assertEquals(List.of(), shown(room));
    }

    @Test
    public void a_member_locks_an_empty_seat_takes_a_free_one_mutes_and_steps_down() {
        List<String> heard = otherInVoiceRoom("10003");
        ChatRoomActivity room = enter("7700900002");

        // A member can lock an empty seat: seat 2 gets status 3 with no user.
        tapSeat(room, R.id.three_mic).getContentView().findViewById(R.id.ban_mic_btn).performClick();
        AppHost.waitFor(() -> heard.contains("禁麦,2,n"));
        assertEquals(3, RoomData.seatStatus(CLAN, 2));

        // tapAgain suffices here because the guide was already seen on the earlier seat tap.
        tapAgain(room, R.id.second_mic).getContentView().findViewById(R.id.up_mic_btn).performClick();
        AppHost.waitFor(() -> heard.contains("上麦,1,10002"));
        assertEquals("10002", RoomData.seatUser(CLAN, 1));
        assertEquals(1, RoomData.seatStatus(CLAN, 1));

        AppHost.waitFor(() -> room.secondMicStateImg.getVisibility() == View.VISIBLE);
        // The room's microphone button mutes the member's own seat: status 2 and a mute broadcast
        // for seat 1.
        click(room, R.id.chatroom_mic);
        AppHost.waitFor(() -> RoomData.seatStatus(CLAN, 1) == 2);
        AppHost.waitFor(() -> heard.contains("静音,1,n"));

        tapAgain(room, R.id.second_mic).getContentView().findViewById(R.id.down_mic_listener_btn).performClick();
        AppHost.waitFor(() -> heard.contains("下麦,1,n"));
        assertEquals(null, RoomData.seatUser(CLAN, 1));
    }

    @Test
    public void a_chief_closes_and_reopens_a_seat_and_helps_a_guest_up() {
        List<String> heard = otherInVoiceRoom("10004");
        ChatRoomActivity room = enter("7700900001");

        // Closing a seat sets status 4, and the same button pressed again reopens it to 0.
        tapSeat(room, R.id.three_mic).getContentView().findViewById(R.id.close_mic_btn).performClick();
        AppHost.waitFor(() -> heard.contains("封麦,2,n"));
        assertEquals(4, RoomData.seatStatus(CLAN, 2));

        tapAgain(room, R.id.three_mic).getContentView().findViewById(R.id.close_mic_btn).performClick();
        AppHost.waitFor(() -> heard.contains("解除封麦,2,n"));
        assertEquals(0, RoomData.seatStatus(CLAN, 2));

        tapAgain(room, R.id.three_mic).getContentView().findViewById(R.id.help_member_up_mic_btn).performClick();
        ShadowLooper.idleMainLooper();
        Dialog online = ShadowDialog.getLatestDialog();
        ArrayList<View> guest = new ArrayList<>();
        // The online-users dialog is searched for the guest's name; the avatar in the same row
        // puts that guest on seat 2.
        online.getWindow().getDecorView().findViewsWithText(guest, "David", View.FIND_VIEWS_WITH_TEXT);
        ((View) guest.get(0).getParent()).findViewById(R.id.user_img).performClick();
        AppHost.waitFor(() -> heard.contains("上麦,2,10004"));
        assertEquals("10004", RoomData.seatUser(CLAN, 2));
    }

    @Test
    public void a_member_joining_in_a_vehicle_shows_its_banner() {
        ChatRoomActivity room = enter("7700900001");
        AppHost.settle(2100);

        ChatRoomJoinMessage join = ChatRoomJoinMessage.obtain("", "", "male", "v1", "1", "car_red.png");
        join.setUserInfo(new UserInfo("10002", "Ben", Uri.parse("avatar_male.png")));
        RongIMClient.getInstance().sendMessageAs("10002", Message.obtain(CLAN, Conversation.ConversationType.CHATROOM, join));
        ShadowLooper.idleMainLooper();

        // The banner's second child shows the sender's name followed by the fixed suffix the app
        // adds.
        assertEquals("Ben 来了", ((TextView) room.drivierIntoView.getChildAt(1)).getText().toString());
    }

    @Test
    public void world_messages_show_in_the_ticker_and_lead_to_their_clan() {
        ChatRoomActivity room = enter("7700900001");

        ChatRoomWorldMessage world = ChatRoomWorldMessage.obtain(
                "come over", "5f0c1a2b3c4d5e6f7a8b9c02", "Guitar Club", "male", "", "", "", "", "", "", "", "", "", new ArrayList<>());
        world.setUserInfo(new UserInfo("10004", "David", Uri.parse("avatar_male.png")));
        RongIMClient.getInstance().sendMessageAs("10004", Message.obtain(LiveKit.ROOM_WORD_ID, Conversation.ConversationType.CHATROOM, world));
        // Each check advances the main looper 100 ms so the ticker's animation can bring the text
        // into view.
        AppHost.waitFor(() -> {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return AppHost.visibleTexts(room).stream().anyMatch(t -> t.contains("come over"));
        });

        // Tapping the ticker's notice icon leads to the world message's clan, so the room then
        // shows that clan's name.
        room.animation_wodMessage.findViewById(R.id.word_notice_img).performClick();
        AppHost.waitFor(() -> "Guitar Club".equals(room.familyName.getText().toString()));
    }
}
