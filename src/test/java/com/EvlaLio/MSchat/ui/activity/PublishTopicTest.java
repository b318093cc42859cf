/*
 * Checks the hot topics tab of MeVideoActivity and PublishTopicActivity. A newly published topic
 * must show in the list after a refresh, and a repeat of the same text is refused with a toast.
 * The input drops emoji and counts down the remaining units. List contents are read by binding
 * each adapter position into a fresh holder and collecting every TextView's text, so rows count
 * whether or not they are on screen.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.fragment.HotTopicFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The discover hub's hot topics and publishing a topic. */
public class PublishTopicTest extends AppTest {

    /**
     * Adds the text of every TextView under the view to out, depth first, and returns the same
     * list so calls can chain.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    private static List<String> rows(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is bound with its own view type, so adapters with several row kinds
            // bind correctly.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            texts(holder.itemView, out);
        }
        return out;
    }

    /**
     * Opens the publish screen from the hub button, types the text and taps publish. It then waits
     * for either success, which finishes the screen, or a toast reporting failure.
     */
    private PublishTopicActivity publish(MeVideoActivity hub, View button, String text) {
        button.performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        PublishTopicActivity screen = Robolectric.buildActivity(PublishTopicActivity.class, next).setup().get();
        screen.publish_topic_ed.append(text);
        click(screen, R.id.tv_publish_title_bar);
        AppHost.waitFor(() -> screen.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void a_published_topic_appears_in_hot_topics_and_the_same_text_again_gets_201() {
        signIn("7700900001");
        MeVideoActivity hub = Robolectric.buildActivity(MeVideoActivity.class).setup().get();
        ((ViewPager) hub.findViewById(R.id.video_view_pager)).setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        HotTopicFragment hot = null;
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) if (f instanceof HotTopicFragment) hot = (HotTopicFragment) f;
        View root = hot.getView();
        RecyclerView list = root.findViewById(R.id.swipe_target);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertFalse(rows(list).contains("Sunset walks"));

        assertTrue(publish(hub, root.findViewById(R.id.fab_video_topic), "Sunset walks").isFinishing());
        ((BGARefreshLayout) root.findViewById(R.id.Bga_Refresh)).beginRefreshing();
        AppHost.waitFor(() -> rows(list).contains("Sunset walks"));

        // publish waits for any toast, so a leftover one would end its wait before the server
        // answers.
        ShadowToast.reset();
        PublishTopicActivity again = publish(hub, root.findViewById(R.id.fab_video_topic), "Sunset walks");
        // A duplicate is refused: the screen stays open and the toast asserted here is shown.
        assertFalse(again.isFinishing());
        assertEquals("该话题已经被使用了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void typing_drops_emoji_and_stops_at_thirty_units() {
        PublishTopicActivity screen = Robolectric.setupActivity(PublishTopicActivity.class);

        // The surrogate pair is one emoji and is dropped, leaving Hi. Two letters leave 29 of 30,
        // and a 60-letter field leaves 0, so the numbers fit two letters per unit.
        screen.publish_topic_ed.append("Hi\uD83D\uDE00");
        assertEquals("Hi", screen.publish_topic_ed.getText().toString());
        assertEquals("29", screen.publish_topic_tv.getText().toString());

        // Appending 60 more letters is cut so the whole field holds only 60 characters, the cap at
        // which the counter reaches 0.
        screen.publish_topic_ed.append(new String(new char[60]).replace('\0', 'a'));
        assertEquals(60, screen.publish_topic_ed.getText().length());
        assertEquals("0", screen.publish_topic_tv.getText().toString());
    }
}
