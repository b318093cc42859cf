/*
 * Drives 1:1 video calls between seeded users against the backend's data. MainActivity.getBalance
 * either starts the VoIP call intent or opens ChargeActivity, depending on the caller's balance.
 * SingleCallActivity is then built from the intent the app started. RongCallClient's accept and
 * hang-up calls drive billing, the call log, the IsCallSharePreference flag and the gold refresh.
 * Each test signs in as 10002 (mobile 7700900002) before opening the main screen.
 */
package com.EvlaLio.MSchat.myListener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.database.IsCallSharePreference;
import com.EvlaLio.MSchat.domain.UserDetail;
import com.EvlaLio.MSchat.ui.activity.ChargeActivity;
import com.EvlaLio.MSchat.ui.activity.ChatActivity;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.message.RongGiftMessage;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import io.rong.callkit.SingleCallActivity;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A 1:1 video call: balance check, the call screen, accept and hang-up hooks, billing. */
public class RongCallListenerTest extends AppTest {

    private ActivityController<SingleCallActivity> call;

    @After
    public void closeCallScreen() {
        if (call != null) call.destroy();
    }

    /**
     * Sign-in comes first, because openMain waits until both the chat client and InfoDetail report
     * this same user id.
     */
    private MainActivity openMainAs(String mobile, String userId) {
        signIn(mobile);
        return openMain(userId);
    }

    /**
     * Only the callee's _id is filled in; this is all the test gives getBalance to decide between
     * calling and charging.
     */
    private void call(MainActivity main, String calleeId) {
        UserDetail callee = new UserDetail();
        callee._id = calleeId;
        main.getBalance(callee);
    }

    @Test
    public void call_with_enough_gold_is_billed_per_minute_and_logged() {
        MainActivity main = openMainAs("7700900002", "10002");
        call(main, "10001");
        // AppHost.started skips unrelated intents until one carries the single-video action, then
        // resolves its activity class, so the call screen is built from exactly what the app asked
        // for.
        call = Robolectric.buildActivity(SingleCallActivity.class, AppHost.started("io.rong.intent.action.voip.SINGLEVIDEO")).setup();
        Activity screen = call.get();
        assertTrue(screen instanceof SingleCallActivity);
        // While the call screen is open, the flag reads false; after hang-up it is expected to
        // read true.
        assertEquals(false, IsCallSharePreference.getAppConfig(context).readCallIsClose());

        RongCallClient.getInstance().acceptCall();
        // Billing is polled, not read once, because it lands asynchronously after accept. The
        // caller's balance must reach 4980 and the callee's withdraw_balance must be 20.
        AppHost.waitFor(() -> Data.number("10002", "balance") == 4980);
        assertEquals(20, Data.number("10001", "withdraw_balance"));

        RongCallClient.getInstance().hangUpCall();
        // The call log is written on hang-up; its first entry must run from caller 10002 to callee
        // 10001.
        AppHost.waitFor(() -> !Data.calls().isEmpty());
        Map<String, Object> log = Data.calls().get(0);
        assertEquals("10002", log.get("from"));
        assertEquals("10001", log.get("to"));
        assertTrue(IsCallSharePreference.getAppConfig(context).readCallIsClose());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void call_without_enough_gold_opens_the_charge_screen() {
        // The balance is lowered to 10 before sign-in, so getBalance sees too little gold, opens
        // the charge screen and never creates a call session.
        Data.user("10002").put("balance", 10);
        MainActivity main = openMainAs("7700900002", "10002");
        call(main, "10001");

        // started() matches on action or class name; here it matches the intent whose component is
        // ChargeActivity.
        assertEquals(ChargeActivity.class.getName(), AppHost.started("com.EvlaLio.MSchat.ChargeActivity").getComponent().getClassName());
        assertEquals(null, RongCallClient.getInstance().getCallSession());
    }

    @Test
    public void incoming_call_is_accepted_through_the_app_and_hang_up_refreshes_the_balance() {
        MainActivity main = openMainAs("7700900002", "10002");
        // Makes 10003 ring the signed-in user, with the main screen as the host, so the app's
        // incoming-call path starts the call screen.
        RongCallClient.getInstance().receiveCallAs(main, "10003", RongCallCommon.CallMediaType.VIDEO);
        call = Robolectric.buildActivity(SingleCallActivity.class, AppHost.started("io.rong.intent.action.voip.SINGLEVIDEO")).setup();
        SingleCallActivity screen = call.get();

        AppHost.clickText(screen.getWindow().getDecorView(), "Accept");
        // An activeTime above 0 is the sign that the Accept click actually connected the call.
        AppHost.waitFor(() -> RongCallClient.getInstance().getCallSession().getActiveTime() > 0);

        AppHost.clickText(screen.getWindow().getDecorView(), "Gift");
        // The Gift button must open GiftPopuWindow for the peer, so its uid extra is 10003, not
        // the signed-in 10002.
        assertEquals("10003", AppHost.started(GiftPopuWindow.class.getName()).getStringExtra("uid"));
        // Snapshotting the toast count lets the wait below pass only on a toast caused by this
        // gift message.
        int toasts = ShadowToast.shownToastCount();
        RongIMClient.getInstance().sendMessageAs("10003", Message.obtain("10002", Conversation.ConversationType.PRIVATE,
                RongGiftMessage.obtain("Rose", "10", "10", "rose.png", "", "", "", "g1", "1")));
        AppHost.waitFor(() -> ShadowToast.shownToastCount() > toasts);

        // The stored balance is changed just before the remote hang-up, so BaseApp.getGoldCount
        // reaching 4321 shows the hang-up path read the balance again from the backend.
        Data.user("10002").put("balance", 4321);
        RongCallClient.getInstance().remoteHangUp();
        AppHost.waitFor(() -> BaseApp.getGoldCount() == 4321);
    }

    @Test
    public void call_from_the_chat_call_button_rings_the_peer() {
        Data.user("10001").put("video_url", "intro.mp4");
        openMainAs("7700900002", "10002");
        // CAMERA and RECORD_AUDIO are granted up front, so a permission check on the call path
        // passes without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        // The conversation URI's targetId=10001 opens the private chat with user 10001.
        ActivityController<ChatActivity> open = Robolectric.buildActivity(ChatActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.EvlaLio.MSchat/conversation/private?targetId=10001"))).setup();
        ChatActivity chat = open.get();
        AppHost.waitFor(() -> chat.findViewById(R.id.attach).getVisibility() == View.VISIBLE);
        // A single ACTION_DOWN event is dispatched rather than performClick; the ring intent is
        // expected from that touch alone.
        chat.findViewById(R.id.iv_call).dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Intent ring = AppHost.started("io.rong.intent.action.voip.SINGLEVIDEO");
        assertEquals("10001", ring.getStringExtra("targetId"));
        // This controller is not the call field, so it is torn down here by hand.
        open.pause().stop().destroy();
    }
}
