/*
 * Drives the topic-detail screen into the vertical video player under Robolectric and checks the
 * player's actions against the stub backend. The helper play signs a user in and waits for the
 * profile to load. It then builds the topic screen, binds one grid row by hand, clicks its clip,
 * and builds the player from the captured start intent after a Parcel round trip. The topic
 * activity and that start intent are kept in fields, so a test can later hand the player's result
 * back to the topic screen through receiveResult.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.domain.TopicDetailsList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;
import stubserver.Arrange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Topic detail opening the player: like, follow, delete an own clip, auto-advance and load more. */
public class VideoPlayTest extends AppTest {

    /**
     * Set by play so a test can later deliver the player's result to this screen and check its
     * grid.
     */
    private TopicDetailsActivity topic;
    /**
     * The exact intent the topic screen started for a result; receiveResult matches the pending
     * request by this intent.
     */
    private Intent started;

    /** Signs Anna in and loads her profile as the main screen does, opens topic t1 and taps the clip at the index; returns the player it starts. */
    private VideoPlayActivity play(int index) {
        signIn("7700900001");
        // Cleared first, so the wait below only passes once a fresh profile load has set it again.
        InfoDetail.personal_desc = null;
        BaseApp.getApplication().getUserInfo(false, null);
        AppHost.waitFor(() -> InfoDetail.personal_desc != null);
        Intent intent = new Intent().putExtra("topic_id", "t1").putExtra("content", "Show your dance");
        topic = Robolectric.buildActivity(TopicDetailsActivity.class, intent).setup().get();
        RecyclerView grid = topic.findViewById(R.id.swipe_target);
        AppHost.waitFor(() -> grid.getAdapter() != null);
        // The clip at index sits one adapter position further on, so play(0) creates and binds
        // position 1.
        RecyclerView.ViewHolder row = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(index + 1));
        grid.getAdapter().bindViewHolder(row, index + 1);
        row.itemView.findViewById(R.id.video_list_src).performClick();
        // Robolectric records the start instead of launching anything, so the player is built by
        // hand from this intent.
        started = shadowOf(topic).getNextStartedActivityForResult().intent;
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, parceled(started)).setup().get();
        // Lets the player's first network calls and page setup run before the test acts.
        AppHost.settle(100);
        return player;
    }

    /** The intent as another activity receives it: its extras (the Serializable list) go through a Parcel. */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without this, createFromParcel would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static List<String> ids(TopicDetailsList list) {
        List<String> ids = new ArrayList<>();
        // Keeps list order, so assertions on the result check both content and order.
        for (TopicDetailsList.ListBean b : list.getTopicDetails) ids.add(b.get_id());
        return ids;
    }

    @Test
    public void deleting_an_own_clip_removes_it_from_backend_player_and_topic() {
        VideoPlayActivity player = play(0);
        PagerAdapter pages = ((VerticalViewPager) player.findViewById(R.id.videoplay_view_pager)).getAdapter();
        // Topic t1 starts with two clips in the player's pages.
        assertEquals(2, pages.getCount());

        click(player, R.id.video_play_more);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the first entry of the more menu, the delete action in this test.
        menu.getListView().performItemClick(null, 0, 0);
        // The delete is asynchronous; the pager shrinking to one page marks its completion.
        AppHost.waitFor(() -> pages.getCount() == 1);

        // Confirms the backend no longer stores clip tv2.
        for (Map<String, Object> v : Arrange.videos()) assertFalse("tv2".equals(v.get("_id")));
        click(player, R.id.video_play_back);
        // Parceled like a real result delivery, so the topic screen receives a copy and not the
        // player's own object.
        Intent back = parceled(shadowOf(player).getResultIntent());
        // Hands the result back with result code 1003, as the topic screen would receive it.
        shadowOf(topic).receiveResult(started, 1003, back);
        assertEquals(List.of("tv1"), ids((TopicDetailsList) back.getSerializableExtra("topicList")));
        // Two grid positions remain: one clip plus the extra leading position that play skips
        // over.
        assertEquals(2, ((RecyclerView) topic.findViewById(R.id.swipe_target)).getAdapter().getItemCount());
    }

    @Test
    public void a_finished_clip_advances_and_the_last_one_loads_the_next_page_once() {
        List<String> expected = new ArrayList<>();
        // Expected order is newest first: c24 down to c0, since their timestamps rise with i,
        // followed by the two seeded clips.
        for (int i = 24; i >= 0; i--) expected.add("c" + i);
        expected.add("tv2");
        expected.add("tv1");
        // Adds 25 clips to topic t1 for user 10002, one millisecond apart.
        for (int i = 0; i < 25; i++) Arrange.video("c" + i, "t1", "10002", 1700001000000L + i);
        VideoPlayActivity player = play(18);
        VerticalViewPager pager = player.findViewById(R.id.videoplay_view_pager);

        // 3.5 s of clock lets the opening clip end, so the pager moves from item 18 to 19.
        AppHost.settle(3500);
        assertEquals(19, pager.getCurrentItem());
        // 27 is every clip in t1, the 25 added plus tv1 and tv2; an exact count also catches a
        // page loaded twice.
        AppHost.waitFor(() -> pager.getAdapter().getCount() == 27);

        click(player, R.id.video_play_back);
        assertEquals(expected, ids((TopicDetailsList) shadowOf(player).getResultIntent().getSerializableExtra("topicList")));
    }

    @Test
    public void the_heart_likes_a_clip_once_and_the_follow_icon_unfollows_its_owner() {
        VideoPlayActivity player = play(1);

        click(player, R.id.video_play_like);
        // The first tap is confirmed by the like toast.
        AppHost.waitFor(() -> "谢谢你的点赞呦～".equals(ShadowToast.getTextOfLatestToast()));
        click(player, R.id.video_play_like);
        AppHost.settle(300);
        // The count is 4 after two taps, which shows the second tap added no further like.
        assertEquals(4, Arrange.videos().get(0).get("favor_count"));

        click(player, R.id.video_play_attention);
        // Unfollowing is asynchronous, so the test polls the stub store until 10003 leaves 10001's
        // follow list.
        AppHost.waitFor(() -> !Arrange.follows("10001").contains("10003"));
    }
}
