/*
 * Checks the two live-user pages of the discover tab under Robolectric against the stub backend.
 * openDiscover signs in, follows the launcher to the main screen and searches the discover tab's
 * child fragments for the requested page class. moreLiveUsers seeds 21 extra live users followed
 * by user 10002, so each list fills a 20-row first page and needs a second. ids collects the user
 * ids of an adapter and fails if any appears twice, which catches pages merged with repeated rows.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.database.CookieSharePreference;
import com.EvlaLio.MSchat.ui.activity.MainActivity;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.activity.SplashActivity;

import com.EvlaLio.MSchat.ui.adapter.NewDiscoveryAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover tab's recommended and followed live users. */
public class DiscoverTest extends AppTest {

    private <T extends Fragment> T openDiscover(String mobile, Class<T> page) {
        signIn(mobile);
        MainActivity main = (MainActivity) AppHost.follow(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof NewDiscoveryFragment) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (page.isInstance(f)) {
                        return page.cast(f);
                    }
                }
            }
        }
        // Reached when the discover tab or the requested page is not attached.
        throw new AssertionError("no " + page.getSimpleName());
    }

    private static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        final Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it polled; each poll removes an
        // intent from the queue, so it must not poll twice.
        AppHost.waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Adds live users (followed by Ben), so the lists have a second page. */
    @SuppressWarnings("unchecked")
    private static void moreLiveUsers() {
        List<Object> follows = (List<Object>) StubServer.store().user("10002").get("follows");
        for (int i = 0; i < 21; i++) {
            // Creates a new user in the stub store; the three empty strings are left blank.
            Map<String, Object> user = StubServer.store().newUser("Live" + i, "female", "", "", "");
            user.put("is_live", true);
            // Adding each id to 10002's follow list puts the user on both the recommended and the
            // followed page.
            follows.add(user.get("_id"));
        }
    }

    private static Set<String> ids(NewDiscoveryAdapter adapter) {
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ids.add(adapter.getItem(i).getUser_id());
        }
        // The assertion fails when any id repeats, since a set drops duplicates.
        assertEquals("no user twice", adapter.getItemCount(), ids.size());
        return ids;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void recommended_live_users_page_and_rows_open_profile_and_call() {
        moreLiveUsers();
        RecommedDiscoveryFragment rec = openDiscover("7700900002", RecommedDiscoveryFragment.class);
        // The first page holds 20 rows, sorted with the seeded user first.
        assertEquals(20, rec.adapter.getItemCount());
        assertEquals("Anna", rec.adapter.getItem(0).getNick_name());

        rec.refreshLayout.beginLoadingMore();
        // 20 on the first page plus 3 on the second gives 23.
        AppHost.waitFor(() -> rec.adapter.getItemCount() == 23);
        AppHost.waitFor(() -> {
            // Steps the main looper 400 ms at a time until the load-more spinner stops, since the
            // count alone can settle before the spinner ends.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
            return !rec.refreshLayout.isLoadingMore();
        });
        assertEquals(23, rec.adapter.getItemCount());
        ids(rec.adapter);

        RecyclerView.Adapter adapter = rec.adapter;
        // View type 0 is used for a plain row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rec.recyclerView, 0);
        adapter.bindViewHolder(holder, 0);
        View row = holder.itemView;
        row.performClick();
        Intent profile = nextStarted();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("10001", profile.getStringExtra("user_id"));
        // Camera and audio are granted first, so the call does not stop at a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        row.findViewById(R.id.iv_call).performClick();
        Intent call = nextStarted();
        assertEquals("io.rong.intent.action.voip.SINGLEVIDEO", call.getAction());
        assertEquals("10001", call.getStringExtra("targetId"));
    }

    @Test
    public void followed_live_users_page_reload_on_resume_and_an_empty_list_shows_its_empty_state() {
        moreLiveUsers();
        FollowDiscoveryFragment follow = openDiscover("7700900002", FollowDiscoveryFragment.class);
        assertEquals(20, follow.adapter.getItemCount());
        follow.refreshLayout.beginLoadingMore();
        AppHost.waitFor(() -> follow.adapter.getItemCount() == 23);
        // The second page brings in the two seeded live users alongside the added ones.
        assertTrue(ids(follow.adapter).containsAll(Arrays.asList("10001", "10003")));
        // Resuming reloads the list; the ids check after it ensures the reload did not append a
        // copy.
        follow.onResume();
        AppHost.settle(200);
        ids(follow.adapter);

        // User 10004 follows no live users, so the page shows its empty-state text instead of the
        // list.
        FollowDiscoveryFragment none = openDiscover("7700900004", FollowDiscoveryFragment.class);
        assertEquals(View.VISIBLE, none.tvNot.getVisibility());
        assertEquals(View.GONE, none.refreshLayout.getVisibility());
    }

    @Test
    public void a_failed_load_ends_the_spinner() {
        FollowDiscoveryFragment follow = openDiscover("7700900002", FollowDiscoveryFragment.class);
        // Without a cookie the request goes out unauthenticated and fails.
        CookieSharePreference.getAppConfig(context).clearCookie();
        follow.refreshLayout.beginRefreshing();
        // The spinner must return to IDLE even though the load failed.
        AppHost.waitFor(() -> follow.refreshLayout.getCurrentRefreshStatus() == BGARefreshLayout.RefreshStatus.IDLE);
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());
    }
}
