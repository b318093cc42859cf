/*
 * Tests of the ranking screen, whose pager holds popularity, charm and wealth tabs ranked from the
 * gift records in the StubServer store. giftsAndOpenAs seeds one fixed set of gifts over two
 * weeks, signs in and builds the screen; tab moves the pager and returns a tab's fragment. names
 * binds every list row into a fresh view holder and collects the visible name texts, so rankings
 * are compared as plain lists of names. lastWeek switches a tab to last week through its popup,
 * and the remaining tests cover paging, a new gift, a closed screen and failed loads.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.engine.gift.GiftSendRequest;
import com.EvlaLio.MSchat.retrofit.RetrofitCallback;
import com.EvlaLio.MSchat.ui.activity.NewRankingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.Arrange;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Rankings: popularity, charm and wealth boards from the backend's gift records. */
public class RankingTest extends AppTest {

    /**
     * Set by each test before tab is called, since tab reads its pager.
     */
    private NewRankingActivity screen;

    /** This week Chloe gets 50 charm from Anna, Ben 10 each from Anna and David; last week Anna 40 from Chloe, David 5 each from Ben and Chloe. */
    private void giftsAndOpenAs(String mobile) {
        // Worked out, this week's popularity counts gifts received: Ben 2, Chloe 1. Charm adds
        // charm received, Chloe 50 and Ben 20, and wealth adds cost sent, Anna 60 and David 10.
        Arrange.gift("10001", "10003", 1, 50, 0);
        Arrange.gift("10001", "10002", 1, 10, 0);
        Arrange.gift("10004", "10002", 1, 10, 0);
        // Last week's records give popularity David 2 and Anna 1, charm Anna 40 and David 10, and
        // wealth Chloe 45 and Ben 5.
        Arrange.gift("10003", "10001", 1, 40, 1);
        Arrange.gift("10002", "10004", 1, 5, 1);
        Arrange.gift("10003", "10004", 1, 5, 1);
        signIn(mobile);
        screen = Robolectric.buildActivity(NewRankingActivity.class).setup().get();
    }

    private <T extends Fragment> T tab(int index, Class<T> type) {
        ((ViewPager) screen.findViewById(R.id.rank_viewpager)).setCurrentItem(index);
        // Running the main looper lets the pager attach the selected tab's fragment before the
        // fragment manager is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The user names the list shows, podium first, as each row binds. */
    private static List<String> names(RecyclerView list) {
        // Rows arrive asynchronously, so names waits for at least one, and callers that expect a
        // reload also wait for the first name to change.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A fresh holder is created and bound for every position, so rows outside the visible
            // area are read too, and a podium row contributes all the names it binds.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            collect(holder.itemView, names);
        }
        return names;
    }

    private static void collect(View view, List<String> names) {
        // An invisible view and everything under it are skipped, so empty podium places add no
        // names.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        } else if (view.getId() != View.NO_ID && view.getResources().getResourceEntryName(view.getId()).endsWith("_name")
                && ((TextView) view).length() > 0) {
            names.add(((TextView) view).getText().toString());
        }
    }

    private void lastWeek(View weekChooser) {
        // The chooser opens a popup window, which is fetched from the application's shadow because
        // it is not an activity or dialog.
        weekChooser.performClick();
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // popbt2 is the popup's second button, which selects last week; the list then reloads.
        popup.getContentView().findViewById(R.id.popbt2).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void a_ranking_that_arrives_after_the_screen_is_left_is_dropped() {
        // The test asserts nothing; it passes if the reply reaching a destroyed screen throws
        // nothing.
        signIn("7700900002");
        ActivityController<NewRankingActivity> open = Robolectric.buildActivity(NewRankingActivity.class).setup();
        screen = open.get();
        SentimentFragment sentiment = tab(0, SentimentFragment.class);
        // Lets the initial load finish so that only the refresh below is still pending when the
        // screen is destroyed.
        AppHost.settle(300);
        // A pull to refresh, and the screen is closed before the reply comes.
        sentiment.onBGARefreshLayoutBeginRefreshing(sentiment.bgaRefreshLayout);
        open.destroy();
        // Runs the pending reply after destroy, which is the case under test.
        AppHost.settle(500);
    }

    @Test
    public void each_tab_ranks_users_for_this_and_last_week_with_my_place() {
        // Signed in as Ben, user 10002, so the my-place fields describe him.
        giftsAndOpenAs("7700900002");

        SentimentFragment sentiment = tab(0, SentimentFragment.class);
        assertEquals(Arrays.asList("Ben", "Chloe"), names(sentiment.recyclerView));
        // Ben leads popularity with 2 gifts against Chloe's 1, so his rank is 1 and the distance
        // shown is 1.
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(sentiment.myRank.getText().toString(), sentiment.distanceCharPrice.getText().toString()));
        CharmFragment charm = tab(1, CharmFragment.class);
        assertEquals(Arrays.asList("Chloe", "Ben"), names(charm.recyclerView));
        // In charm Ben has 20 behind Chloe's 50, so he is second and the distance to first is 50
        // minus 20, which is 30.
        assertEquals(Arrays.asList("2", "20", "30"), Arrays.asList(charm.myRank.getText().toString(),
                charm.myPrice.getText().toString(), charm.distanceCharPrice.getText().toString()));
        RicheFragment riche = tab(2, RicheFragment.class);
        assertEquals(Arrays.asList("Anna", "David"), names(riche.recyclerView));

        lastWeek(sentiment.rankingOpenPopu);
        AppHost.waitFor(() -> names(sentiment.recyclerView).get(0).equals("David"));
        assertEquals(Arrays.asList("David", "Anna"), names(sentiment.recyclerView));
        lastWeek(charm.rankingOpenPopu);
        AppHost.waitFor(() -> names(charm.recyclerView).get(0).equals("Anna"));
        assertEquals(Arrays.asList("Anna", "David"), names(charm.recyclerView));
        lastWeek(riche.rankingOpenPopu);
        AppHost.waitFor(() -> names(riche.recyclerView).get(0).equals("Chloe"));
        assertEquals(Arrays.asList("Chloe", "Ben"), names(riche.recyclerView));

        screen.findViewById(R.id.iv_help_title_bar).performClick();
        ArrayList<View> shown = new ArrayList<>();
        // The help button opens a dialog, whose decor view is searched for the help text; exactly
        // one view must show it.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(shown, "Weekly charm and wealth from coin gifts.", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());
    }

    @Test
    public void load_more_appends_the_next_page_below_one_podium() {
        List<String> expected = new ArrayList<>();
        // Users U24 down to U00 are added as copies of user 10002 under ids 3124 to 3100, with
        // names from String.format, such as k 5 giving U05 and id 3105.
        for (int k = 24; k >= 0; k--) {
            String name = String.format("U%02d", k);
            Arrange.user("3" + (100 + k), name, "10002");
            expected.add(name);
        }
        // User 3(100+k) receives k+1 gifts of charm 1 from Anna, so U24 leads with 25 and U00 is
        // last with 1, matching expected.
        for (int k = 0; k < 25; k++) Arrange.gift("10001", "3" + (100 + k), k + 1, 1, 0);
        signIn("7700900001");
        screen = Robolectric.buildActivity(NewRankingActivity.class).setup().get();
        SentimentFragment sentiment = tab(0, SentimentFragment.class);
        // The first page holds 20 users, U24 down to U05.
        assertEquals(expected.subList(0, 20), names(sentiment.recyclerView));

        sentiment.onBGARefreshLayoutBeginLoadingMore(sentiment.bgaRefreshLayout);
        // The first page binds its 20 names into 18 items, one podium holding three names plus 17
        // rows, so more than 18 items means the next page has been appended.
        AppHost.waitFor(() -> sentiment.recyclerView.getAdapter().getItemCount() > 18);

        // All 25 names in order show that the next page was appended as plain rows, with no second
        // podium and no user repeated or dropped.
        assertEquals(expected, names(sentiment.recyclerView));
    }

    @Test
    public void a_gift_received_moves_the_receiver_up_the_charm_list() {
        // Signed in as Anna, who sends the gift below.
        giftsAndOpenAs("7700900001");
        CharmFragment charm = tab(1, CharmFragment.class);
        // Before the gift, Chloe leads charm with 50 and Ben has 20.
        assertEquals(Arrays.asList("Chloe", "Ben"), names(charm.recyclerView));

        AtomicBoolean sent = new AtomicBoolean();
        Map<String, String> params = new HashMap<>();
        params.put("user_id", "10002");
        params.put("gift_id", "g2");
        params.put("num", "1");
        // Constructing the request is all the test does with it, so the constructor itself sends
        // the gift to user 10002.
        new GiftSendRequest(params, new RetrofitCallback() {
            @Override
            public void onSuccess(String code, String json) {
                sent.set(true);
            }

            @Override
            public void onFail(String code, String msg) {
                throw new AssertionError(msg);
            }
        });
        AppHost.waitFor(sent::get);
        charm.bgaRefreshLayout.beginRefreshing();

        // After the refresh Ben has passed Chloe's 50, so the gift with id g2 added more than 30
        // charm to his 20.
        AppHost.waitFor(() -> names(charm.recyclerView).get(0).equals("Ben"));
        assertEquals(Arrays.asList("Ben", "Chloe"), names(charm.recyclerView));
    }

    @Test
    public void a_failed_load_ends_the_spinner() {
        giftsAndOpenAs("7700900001");
        // Listed in pager order, so index i names the fragment type on page i.
        List<Class<? extends Fragment>> tabs = Arrays.asList(SentimentFragment.class, CharmFragment.class, RicheFragment.class);
        for (int i = 0; i < 3; i++) {
            BGARefreshLayout refresh = tab(i, tabs.get(i)).getView().findViewById(R.id.bga_refresh);
            // The initial load of the page must finish first, or the failure armed next would be
            // used up by that load instead of by the refresh.
            AppHost.settle(300);
            // The popularity tab loads from its own route and the charm and wealth tabs share
            // rank.list, so the failure is armed on the route the current tab calls.
            Arrange.failOnce(i == 0 ? "api/rank.popularity" : "api/rank.list");
            refresh.beginRefreshing();

            // The spinner must leave the REFRESHING state once the failure reply arrives.
            AppHost.waitFor(() -> refresh.getCurrentRefreshStatus() != BGARefreshLayout.RefreshStatus.REFRESHING);
        }
    }
}
