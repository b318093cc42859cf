/*
 * Checks PersonActivity as seen by the signed-in user 10002 looking at 10001. It covers the
 * profile tabs filled from StubServer data, follow and unfollow, giving a car, the album viewer,
 * report and blacklist, and the chat and gift buttons. Helpers open the screen and wait until its
 * user detail has loaded and settled. Other helpers read texts and list counts by view id, pick
 * items from the more menu, and post gifts or cars through the app's own requests. Effects are
 * checked both on screen and in the stub store's follows, blacklist and reports.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.engine.drivier.BuyDrivierRequest;
import com.EvlaLio.MSchat.engine.gift.GiftSendRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.fragment.DetailsCharmFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's profile, the album viewer, report and blacklist. Ben (10002) views Anna (10001). */
public class PersonTest extends AppTest {

    @Test
    public void profile_opens_from_the_friends_list_with_the_backends_data_in_each_tab() {
        signIn("7700900002");
        // Sending a gift first gives 10001 one received gift, which the gift list below counts as
        // 1.
        post("gift", "gift_id", "g2");
        Activity friends = AppHost.follow(FriendsListActivity.class, new Intent(context, FriendsListActivity.class), 0);
        ((RecyclerView) friends.findViewById(R.id.rv_friends)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The profile is opened from the intent the first friend row started, so it is reached as
        // a user would reach it.
        PersonActivity a = open(shadowOf(friends).getNextStartedActivity());

        assertEquals("Anna", text(a, R.id.tv_person_name));
        // Each count is a list's adapter size after loading: one album item in the header, two in
        // the album strip, two videos, one topic, one received gift and one car.
        assertEquals(1, count(a, R.id.rv_person_album));
        assertEquals(2, count(a, R.id.data_album));
        assertEquals(2, count(a, R.id.details_video_recy));
        assertEquals(1, count(a, R.id.details_topic_recy));
        assertTrue(AppHost.visibleTexts(a).contains("Morning coffee"));
        assertEquals(1, count(a, R.id.user_gift_receiver));
        assertEquals(1, count(a, R.id.user_drivier));
    }

    @Test
    public void follow_then_unfollow_changes_the_backend_and_the_button() {
        signIn("7700900002");
        PersonActivity a = open("10001");
        // 10002 starts out following 10001, so the button first reads Unfollow; each click flips
        // both the label and the stored follows list.
        assertEquals("Unfollow", text(a, R.id.tv_person_follow));

        click(a, R.id.tv_person_follow);
        // The label update is asynchronous, so the test waits for it before reading the stored
        // follows.
        AppHost.waitFor(() -> "Follow".equals(text(a, R.id.tv_person_follow)));
        assertFalse(follows().contains("10001"));

        click(a, R.id.tv_person_follow);
        AppHost.waitFor(() -> "Unfollow".equals(text(a, R.id.tv_person_follow)));
        assertTrue(follows().contains("10001"));
    }

    @Test
    public void giving_a_car_reloads_the_charm_tab_with_one_give_cell() {
        signIn("7700900002");
        PersonActivity a = open("10001");
        RecyclerView cars = (RecyclerView) a.findViewById(R.id.user_drivier);
        // The first car cell's buy_or_give button must open the car store with 10001 as user_id.
        cars.getChildAt(0).findViewById(R.id.buy_or_give).performClick();
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(DrivierStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("10001", store.getStringExtra("user_id"));

        // The car is bought through BuyDrivierRequest before the store's OK result is delivered,
        // so the reload that result triggers finds a second car.
        post("car", "vehicle_id", "v1");
        shadowOf(a).receiveResult(store, Activity.RESULT_OK, null);
        AppHost.waitFor(() -> count(a, R.id.user_drivier) == 2);
        // Handing the reloaded detail to every DetailsCharmFragment again must still leave the car
        // list at 2.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof DetailsCharmFragment) ((DetailsCharmFragment) f).setUserData(a.getUserDetail());
        }
        assertEquals(2, count(a, R.id.user_drivier));
    }

    @Test
    public void album_viewer_opens_on_the_tapped_picture() {
        signIn("7700900002");
        PersonActivity a = open("10001");
        RecyclerView strip = (RecyclerView) a.findViewById(R.id.data_album);
        // A holder is created and bound by hand at position 1, so the click hits the second
        // picture whether or not the strip has laid it out.
        RecyclerView.ViewHolder holder = strip.getAdapter().createViewHolder(strip, 0);
        strip.getAdapter().bindViewHolder(holder, 1);
        holder.itemView.performClick();

        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Position 1 is the second of two pictures: item 1 in the pager and 2/2 in the index
        // label.
        assertEquals(1, ((android.support.v4.view.ViewPager) album.findViewById(R.id.vp_album_detail)).getCurrentItem());
        assertEquals("2/2", text(album, R.id.tv_album_index));
    }

    @Test
    public void report_and_blacklist_reach_the_backend() {
        signIn("7700900002");
        PersonActivity a = open("10001");
        // Item 0 of the more menu must open ReportActivity with the viewed user's id.
        more(a, 0);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("10001", intent.getStringExtra("user_id"));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        ListView reasons = (ListView) report.findViewById(R.id.lv_report_reason);
        // Picking the first reason sends the report and finishes the screen; the first stored
        // report must carry sender 10002 and target 10001.
        reasons.performItemClick(null, 0, 0);
        AppHost.waitFor(report::isFinishing);
        Map<String, Object> sent = StubServer.store().reports.get(0);
        assertEquals("10002", sent.get("from"));
        assertEquals("10001", sent.get("user_id"));

        // Item 1 blacklists the user and also drops the follow, so the button returns to Follow
        // and 10001 leaves the follows list.
        more(a, 1);
        AppHost.waitFor(() -> "Follow".equals(text(a, R.id.tv_person_follow)));
        assertTrue(((List<?>) StubServer.store().user("10002").get("blacklist")).contains("10001"));
        assertFalse(follows().contains("10001"));
    }

    @Test
    public void chat_and_gift_open_with_the_viewed_user_and_my_own_page_offers_neither() {
        signIn("7700900002");
        PersonActivity a = open("10001");
        click(a, R.id.tv_person_chat);
        assertEquals("10001", shadowOf(a).getNextStartedActivity().getData().getQueryParameter("targetId"));
        click(a, R.id.tv_person_gift);
        assertEquals("10001", shadowOf(a).getNextStartedActivity().getStringExtra("uid"));

        // InfoDetail._id holds the signed-in user's id; setting it to 10002 makes this page the
        // user's own, so the bottom bar is hidden. The field is nulled right after opening.
        com.EvlaLio.MSchat.domain.InfoDetail._id = "10002";
        PersonActivity mine = open("10002");
        com.EvlaLio.MSchat.domain.InfoDetail._id = null;
        assertEquals(android.view.View.GONE, mine.findViewById(R.id.ll_person_bottom).getVisibility());
    }

    private PersonActivity open(String userId) {
        return open(new Intent(context, PersonActivity.class).putExtra("user_id", userId));
    }

    /**
     * Waits until the user detail is set, then settles for a second so the tab lists are filled
     * before their counts are read.
     */
    private static PersonActivity open(Intent intent) {
        PersonActivity a = Robolectric.buildActivity(PersonActivity.class, intent).setup().get();
        AppHost.waitFor(() -> a.getUserDetail() != null);
        AppHost.settle(1000);
        return a;
    }

    /**
     * Opens the more menu and clicks the given row of the AlertDialog's list, passing item as both
     * position and id.
     */
    private static void more(PersonActivity a, int item) {
        click(a, R.id.iv_person_more);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
    }

    private static List<?> follows() {
        return (List<?>) StubServer.store().user("10002").get("follows");
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows off screen still count.
     */
    private static int count(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Ben gives Anna a gift or a car through the app's own requests. */
    private static void post(String what, String key, String id) {
        // The flag is set only on success; onFail throws, so a rejected request surfaces as an
        // AssertionError.
        AtomicBoolean done = new AtomicBoolean();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "10001");
        params.put(key, id);
        RetrofitCallback callback = new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                done.set(true);
            }

            @Override
            public void onFail(String code, String msg) {
                throw new AssertionError(msg);
            }
        };
        // Any value other than gift buys a car, using the key passed in for the item id.
        if (what.equals("gift")) new GiftSendRequest(params, callback);
        else new BuyDrivierRequest(params, callback);
        AppHost.waitFor(done::get);
    }
}
