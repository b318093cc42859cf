/*
 * Opens the video hub, which starts on page 1, and switches to page 0 so both video fragments are
 * attached. It then finds them in the fragment manager and waits until the hot list holds three
 * clips and the followed list one.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.MeVideoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/** The discover hub: hot videos (the opening tab) and the clips of followed users. */
public class DiscoverVideosTest extends AppTest {

    @Test
    public void hub_opens_on_hot_videos_and_the_follow_tab_lists_followed_clips() {
        signIn("7700900001");
        MeVideoActivity hub = Robolectric.buildActivity(MeVideoActivity.class).setup().get();
        ViewPager pages = hub.findViewById(R.id.video_view_pager);
        assertEquals(1, pages.getCurrentItem());
        VideoHotFragment hot = null;
        VideoAttentionFragment followed = null;
        pages.setCurrentItem(0);
        // Idling after the page switch lets the pager attach its fragments before the lookup
        // below.
        ShadowLooper.idleMainLooper();
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoHotFragment) hot = (VideoHotFragment) f;
            if (f instanceof VideoAttentionFragment) followed = (VideoAttentionFragment) f;
        }
        RecyclerView hotList = hot.video_record_recy, followedList = followed.video_record_recy;

        // The adapters are set only after the data loads, so the test waits for them to exist and
        // for their counts.
        AppHost.waitFor(() -> hotList.getAdapter() != null && hotList.getAdapter().getItemCount() == 3);
        AppHost.waitFor(() -> followedList.getAdapter() != null && followedList.getAdapter().getItemCount() == 1);
    }
}
