/*
 * Tests of the my-posts screen, whose pager holds a videos page and a topics page. open signs in
 * and loads the profile the screen depends on before building it; page switches the pager and
 * returns the fragment of the requested type so its list can be read.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.activity.MyPublicAcitivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** My posts: my videos and my topics. */
public class MyPostsTest extends AppTest {

    /**
     * Set by open and read by page, so open must run first in each test.
     */
    private MyPublicAcitivity screen;

    /** Signs in, loads the profile as the main screen does and opens my posts. */
    private void open(String mobile) {
        signIn(mobile);
        // Clearing the id first means the wait below ends only on this test's profile load, not on
        // a value left over from an earlier test.
        InfoDetail._id = null;
        // This is the same profile load the main screen performs; the posts screen reads the
        // signed-in user's id from InfoDetail._id.
        BaseApp.getApplication().getUserInfo(false, null);
        AppHost.waitFor(() -> InfoDetail._id != null);
        // Building the screen only after the id is set lets its pages request posts for the right
        // user.
        screen = Robolectric.buildActivity(MyPublicAcitivity.class).setup().get();
    }

    /**
     * Pages are attached lazily, so the pager is moved first and the fragment is looked up
     * afterwards; a missing page fails the test with its type name.
     */
    private <T extends Fragment> T page(int index, Class<T> type) {
        ((ViewPager) screen.findViewById(R.id.publish_view_pager)).setCurrentItem(index);
        // Running the main looper lets the pager attach the fragment for the new item before the
        // fragment manager is searched.
        ShadowLooper.idleMainLooper();
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void my_posts_list_my_videos_and_my_topics() {
        open("7700900001");

        // The adapter is set only once the videos reply arrives, so its presence marks the load as
        // done.
        RecyclerView videos = page(0, MyVideoFragment.class).video_record_recy;
        AppHost.waitFor(() -> videos.getAdapter() != null);
        // User 10001's seeded posts give two videos and, below, one topic.
        assertEquals(2, videos.getAdapter().getItemCount());
        RecyclerView topics = page(1, MytopicFragment.class).myTopicRecy;
        // The topics adapter may be set before its items arrive, so the wait also requires a
        // non-empty list.
        AppHost.waitFor(() -> topics.getAdapter() != null && topics.getAdapter().getItemCount() > 0);
        assertEquals(1, topics.getAdapter().getItemCount());
    }

    @Test
    public void pulling_up_with_no_videos_loads_nothing_and_does_not_crash() {
        // Mobile 7700900002 is a user with no videos, so the list loads empty.
        open("7700900002");
        MyVideoFragment mine = page(0, MyVideoFragment.class);
        AppHost.waitFor(() -> mine.video_record_recy.getAdapter() != null);

        // BGARefreshLayout's delegate returns false when it starts no further load, so loading
        // more on an empty list must return false without throwing.
        assertFalse(mine.onBGARefreshLayoutBeginLoadingMore(mine.mRefreshLayout));
    }
}
