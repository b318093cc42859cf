/*
 * Drives the clan screens under Robolectric against the stub backend. It covers leaving and
 * applying as a member, a chief refusing, promoting, demoting and kicking, paging the clan list,
 * and creating a clan through its web form. Each test signs a user in, builds the activity with
 * the extras the app itself passes, and acts through clicks and dialog buttons. It then polls
 * RoomData until the backend reports the expected role before asserting on the screen. A chat room
 * opened by a test is kept in room so the After hook can close it.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import android.webkit.WebViewClient;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.EvlaLio.MSchat.constant.LocalUrl;

import stubserver.RoomData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clan detail and membership (ClanActivity). */
public class ClanActivityTest extends AppTest {

    /**
     * SINGERS is the clan ChatRoomTest uses, so these tests share its members; GUITAR is a second
     * clan, whose room the clan list reaches at position 1.
     */
    private static final String SINGERS = ChatRoomTest.CLAN, GUITAR = "5f0c1a2b3c4d5e6f7a8b9c02";

    /**
     * Set only by tests that open a chat room; leave closes it after each test.
     */
    private ActivityController<ChatRoomActivity> room;

    @After
    public void leave() {
        ChatRoomTest.close(room);
    }

    private static ClanActivity load(Intent intent) {
        ClanActivity clan = Robolectric.buildActivity(ClanActivity.class, intent).setup().get();
        // A non-empty clan name is taken as the sign that the clan detail reply has reached the
        // screen, so callers can read its lists and labels straight away.
        AppHost.waitFor(() -> clan.clan_bg_name.getText().length() > 0);
        return clan;
    }

    /** Signs in and starts the app (the main screen loads the user). */
    private void start(String mobile) {
        // Signing in alone does not load the user; following the launcher intent through the
        // splash screen runs the normal startup first.
        signIn(mobile);
        AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
    }

    private ClanActivity open(String clanId, int identity) {
        // The identity number goes in unchanged as the currentIdentity extra; tests pass the value
        // the app would send, such as the 11 the first test reads from the room's own intent.
        return load(new Intent(context, ClanActivity.class).putExtra("clan_id", clanId).putExtra("currentIdentity", identity));
    }

    /** Confirms the open dialog and waits until the backend shows the user in the expected role. */
    private static void confirm(String clanId, String userId, String role) {
        // dialog_alert_function is the confirming button; the role check that follows is what
        // proves the request reached the backend.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_function).performClick();
        until(clanId, userId, role);
    }

    private static void until(String clanId, String userId, String role) {
        // Polls the backend, not the screen, then settles 200 ms so the screen can handle the
        // reply before the test asserts on it.
        AppHost.waitFor(() -> role.equals(RoomData.role(clanId, userId)));
        AppHost.settle(200);
    }

    /** Clicks a button of a row of the list. */
    private static void clickRow(RecyclerView list, int position, int id) {
        // RecyclerView creates view holders only during layout, so the list is measured at exactly
        // 1080 px wide and at most 4000 px high, then laid out; without this
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        // Runs the work the click posted to the main thread.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void a_member_leaves_from_the_room_applies_elsewhere_and_that_chief_agrees() {
        // User 10002 starts as a SINGERS member, so the apply button offers to leave; after
        // confirming, the backend lists them as tourist and the button shows the join label again.
        signIn("7700900002");
        room = ChatRoomTest.open(SINGERS);
        click(room.get(), R.id.family_member);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ClanActivity mine = load(next);
        assertEquals(11, next.getIntExtra("currentIdentity", 0));

        click(mine, R.id.applyClan);
        confirm(SINGERS, "10002", "tourist");
        assertEquals("加入家族", mine.apply_clan_text.getText().toString());

        // Now outside the clan, the user applies to GUITAR; only the toast shows it, since the
        // application stays pending until the chief answers.
        click(open(GUITAR, 10), R.id.applyClan);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_function).performClick();
        AppHost.waitFor(() -> "Your application was sent".equals(ShadowToast.getTextOfLatestToast()));

        start("7700900004");
        // The GUITAR chief sees exactly one pending application; agreeing moves 10002 from that
        // list to the member list, and the counter reads 2 out of 50.
        ClanActivity chief = open(GUITAR, 117);
        AppHost.waitFor(() -> chief.clan_apply_listRecy.getAdapter() != null && chief.clan_apply_listRecy.getAdapter().getItemCount() == 1);
        clickRow(chief.clan_apply_listRecy, 0, R.id.item_clanapply_bt_agree);
        confirm(GUITAR, "10002", "member");
        AppHost.waitFor(() -> chief.clanNorList.getAdapter().getItemCount() == 1 && chief.clan_apply_listRecy.getAdapter().getItemCount() == 0);
        assertEquals("（2/50）", chief.clan_num.getText().toString());
    }

    @Test
    public void the_chief_refuses_promotes_demotes_and_kicks_but_cannot_leave() {
        // Queues an application from 10004 before the chief signs in, so the applications list has
        // one row when the screen opens.
        RoomData.apply(SINGERS, "10004");
        start("7700900001");
        ClanActivity clan = open(SINGERS, 117);

        // For a chief the leave button only shows chief_no_exit and sends nothing, so the role
        // stays chief.
        click(clan, R.id.applyClan);
        assertEquals(clan.getString(R.string.chief_no_exit), ShadowToast.getTextOfLatestToast());
        assertEquals("chief", RoomData.role(SINGERS, "10001"));

        AppHost.waitFor(() -> clan.clan_apply_listRecy.getAdapter() != null && clan.clan_apply_listRecy.getAdapter().getItemCount() == 1);
        clickRow(clan.clan_apply_listRecy, 0, R.id.item_clanapply_bt_unagree);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_function).performClick();
        AppHost.waitFor(() -> "Refused".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("tourist", RoomData.role(SINGERS, "10004"));

        // The agree button on row 0 of the member list promotes 10002 to deputy chief;
        // clan_Demote_1 then demotes 10003 to member.
        clickRow(clan.clanNorList, 0, R.id.item_clanlist_bt_agree);
        until(SINGERS, "10002", "deputychief");

        click(clan, R.id.clan_Demote_1);
        until(SINGERS, "10003", "member");

        AppHost.waitFor(() -> clan.clanNorList.getAdapter().getItemCount() == 1);
        // The member list now holds a single row, and its unagree button, once confirmed, makes
        // 10003 a tourist.
        clickRow(clan.clanNorList, 0, R.id.item_clanlist_bt_unagree);
        confirm(SINGERS, "10003", "tourist");
    }

    /** The clan list pages without repeats and a tap enters the clan's room. */
    @Test
    public void the_clan_list_pages_without_repeats_and_a_tap_enters_the_room() {
        // The 25 extra clans give 27 in all: the first page shows 20 and the next load adds the
        // other 7. A third load finds none, toasts nomore and leaves 27, so no page repeated a
        // clan.
        RoomData.addClans(25);
        start("7700900001");
        ClanListActivity list = Robolectric.buildActivity(ClanListActivity.class).setup().get();
        RecyclerView grid = list.video_record_recy;
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 20);

        list.onBGARefreshLayoutBeginLoadingMore(list.mRefreshLayout);
        AppHost.waitFor(() -> grid.getAdapter().getItemCount() == 27);
        list.onBGARefreshLayoutBeginLoadingMore(list.mRefreshLayout);
        AppHost.waitFor(() -> list.getString(R.string.nomore).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(27, grid.getAdapter().getItemCount());

        list.onclick(1);
        AppHost.settle(200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GUITAR, next.getStringExtra("roomId"));
    }

    /** Posts the create form as the page's web view would and returns where the reply sends it. */
    private static String submit(String name) throws IOException {
        // Sends the form fields for user 10002 in the request body, as the page would, and reads
        // the whole reply.
        HttpURLConnection c = (HttpURLConnection) new URL(LocalUrl.getCreateClanUrl("10002")).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("user_id=10002&desc=x&name=" + name).getBytes(StandardCharsets.UTF_8));
        // The reply names its target in an href='...' attribute; the first match is returned, and
        // the test fails if there is none.
        Matcher m = Pattern.compile("href='([^']*)'").matcher(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The create form's result codes. */
    @Test
    public void creating_a_clan_with_a_taken_name_says_so_and_with_a_free_name_enters_its_room() throws IOException {
        // Takes 10002 out of SINGERS first, so the creating user starts outside that clan.
        RoomData.removeMember(SINGERS, "10002");
        start("7700900002");
        CreateClanAcitivity create = Robolectric.buildActivity(CreateClanAcitivity.class).setup().get();
        assertEquals(LocalUrl.getCreateClanUrl("10002"), shadowOf(create.wb).getLastLoadedUrl());
        WebViewClient page = shadowOf(create.wb).getWebViewClient();
        page.shouldOverrideUrlLoading(create.wb, "about:blank");

        // Passing each reply's link to the web view client mimics the page navigating after a
        // submit. A taken name only toasts; a free one makes 10002 chief, starts the new room and
        // finishes the create screen.
        page.shouldOverrideUrlLoading(create.wb, submit("Guitar+Club"));
        assertEquals("家族名称已被使用", ShadowToast.getTextOfLatestToast());

        page.shouldOverrideUrlLoading(create.wb, submit("Piano+Room"));
        assertEquals("家族创建成功", ShadowToast.getTextOfLatestToast());
        assertEquals("chief", RoomData.role(RoomData.clanNamed("Piano Room"), "10002"));
        AppHost.settle(200);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomData.clanNamed("Piano Room"), next.getStringExtra("roomId"));
        assertTrue(create.isFinishing());

        // Building the started room from its intent and waiting for its name confirms that the new
        // clan opens; room keeps it so leave closes it.
        room = Robolectric.buildActivity(ChatRoomActivity.class, next).setup();
        AppHost.waitFor(() -> "Piano Room".equals(room.get().familyName.getText().toString()));
    }
}
