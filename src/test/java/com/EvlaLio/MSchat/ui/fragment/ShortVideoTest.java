/*
 * Tests of the short-video tab of the main screen. openRecommended signs in, builds MainActivity,
 * selects the video tab and waits for the recommended feed, which is a child fragment of the tab
 * fragment. ids reads the feed's video ids from its adapter, and titles collects the tab's title
 * views, index 0 the followed feed and index 1 the recommended feed. The tests compare the feed
 * with the StubServer store and check the row buttons, paging, the tab tap and the followed feed's
 * empty state.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;
import com.EvlaLio.MSchat.ui.adapter.ShortVideoAdapter;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;
import com.EvlaLio.MSchat.ui.view.ScaleMaxTransitionTab;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import stubserver.Arrange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The short-video tab: the recommended feed from the backend, like, ranking icon, gift, chat, paging and the tab tap. */
public class ShortVideoTest extends AppTest {

    /**
     * The tab fragment, kept so tests can reach its title bar and child fragments.
     */
    private ShortVideoBaseFragment tab;
    /**
     * Kept so tests can read the intents the row buttons start.
     */
    private MainActivity main;

    private RecomeShortVideoFragment openRecommended(String mobile) {
        signIn(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's start-up requests finish before the tab is selected.
        AppHost.settle(500);
        click(main, R.id.seal_video);
        tab = find(main.getSupportFragmentManager().getFragments(), ShortVideoBaseFragment.class);
        RecomeShortVideoFragment feed = find(tab.getChildFragmentManager().getFragments(), RecomeShortVideoFragment.class);
        // The feed fills asynchronously, so the first clip must be present before the tests read
        // rows.
        AppHost.waitFor(() -> feed.getVideoSize() > 0);
        AppHost.settle(200);
        return feed;
    }

    private static <T> T find(List<Fragment> fragments, Class<T> type) {
        // A missing fragment fails the test with the type's name.
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static List<String> ids(RecomeShortVideoFragment feed) {
        ShortVideoAdapter adapter = (ShortVideoAdapter) feed.recyclerView.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) ids.add(adapter.getItem(i).videoId);
        return ids;
    }

    /**
     * Walks the whole view tree depth first, so title tabs are returned in layout order.
     */
    private static List<ScaleMaxTransitionTab> titles(View view, List<ScaleMaxTransitionTab> out) {
        if (view instanceof ScaleMaxTransitionTab) out.add((ScaleMaxTransitionTab) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) titles(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void recommended_feed_shows_the_backend_clips_and_a_like_is_stored() {
        RecomeShortVideoFragment feed = openRecommended("7700900001");

        List<String> stored = new ArrayList<>();
        // The feed must show every stored clip in the store's own order.
        for (Map<String, Object> v : Arrange.videos()) stored.add(String.valueOf(v.get("_id")));
        assertEquals(stored, ids(feed));

        View row = feed.recyclerView.getChildAt(0);
        row.findViewById(R.id.like_img).performClick();

        // A like is stored as the user id and the video id joined by a bar, here for user 10001
        // and the first clip.
        AppHost.waitFor(() -> Arrange.likes().contains("10001|" + stored.get(0)));

        tab.getView().findViewById(R.id.iv_ranking_list_title_bar).performClick();
        assertEquals(NewRankingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        row.findViewById(R.id.gift_short_video).performClick();
        Intent gift = shadowOf(main).getNextStartedActivity();
        assertEquals(GiftPopuWindow.class.getName(), gift.getComponent().getClassName());
        // The gift screen is told the clip owner's id, 10003 for the first clip, under the uid
        // extra.
        assertEquals("10003", gift.getStringExtra("uid"));
        row.findViewById(R.id.iv_chat).performClick();
        // The chat button starts a conversation whose URI names the clip owner as targetId.
        assertEquals("10003", shadowOf(main).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }

    @Test
    public void paging_skips_no_page_and_a_tab_tap_refreshes() {
        // 42 clips are added to those already seeded; with the 45 distinct ids asserted below that
        // makes 3 seeded clips.
        for (int i = 0; i < 42; i++) Arrange.video("c" + i, "t1", "10002", 1700001000000L + i);
        RecomeShortVideoFragment feed = openRecommended("7700900001");
        assertEquals(20, feed.getVideoSize());

        // Playing the last of 20 items loads the next page; the second identical call must not
        // fetch a page beyond it, so the feed stops at 40.
        feed.onStartPlay(19, true);
        feed.onStartPlay(19, true);
        AppHost.waitFor(() -> feed.getVideoSize() == 40);
        // Playing item 39 loads the rest, 5 clips, bringing the feed to 45.
        feed.onStartPlay(39, true);
        AppHost.waitFor(() -> feed.getVideoSize() > 40);
        // 45 distinct ids equal to 45 items means no clip was loaded twice.
        assertEquals(45, new HashSet<>(ids(feed)).size());
        assertEquals(45, feed.getVideoSize());

        // Tapping the recommended title again refreshes the feed back to its first page of 20.
        titles(tab.getView(), new ArrayList<>()).get(1).performClick();
        AppHost.waitFor(() -> feed.getVideoSize() == 20);
    }

    @Test
    public void followed_feed_shows_the_empty_state_then_the_followed_clips() {
        // User 10004 follows nobody, so the followed feed starts empty.
        openRecommended("7700900004");
        titles(tab.getView(), new ArrayList<>()).get(0).performClick();
        FollowShortVideoFragment follow = find(tab.getChildFragmentManager().getFragments(), FollowShortVideoFragment.class);
        // The feed hides its list when there is nothing to show; the short settle then lets the
        // empty-state image appear.
        AppHost.waitFor(() -> follow.swipeRefreshLayout.getVisibility() == View.INVISIBLE);
        AppHost.settle(300);
        assertEquals(View.VISIBLE, follow.ivNoFollow.getVisibility());
        assertEquals(0, follow.getVideoSize());

        // Once user 10004 follows user 10003, a refresh must show that user's one clip, tv1, and
        // the list again.
        Arrange.follow("10004", "10003");
        follow.onRefresh();

        AppHost.waitFor(() -> follow.getVideoSize() == 1);
        assertEquals(View.VISIBLE, follow.swipeRefreshLayout.getVisibility());
        assertEquals("tv1", ((ShortVideoAdapter) follow.recyclerView.getAdapter()).getItem(0).videoId);
    }
}
