/*
 * Drives the user search screen, which is reached from the chats tab of the main screen. One test
 * goes from refused IDs, through a hit that opens a profile, to the saved history list and its
 * clearing. The other test checks that the entry point refuses a user below level 10 with a toast.
 * chatsTab signs in and opens the tab, and search types text and submits it.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;
import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Search a user by ID from the chats tab. */
public class SearchUserActivityTest extends AppTest {

    /**
     * Signs in, opens the main screen for user 10001 and switches to the chats tab, which holds
     * the search entry.
     */
    private MainActivity chatsTab() {
        signIn("7700900001");
        MainActivity main = openMain("10001");
        click(main, R.id.seal_chat);
        return main;
    }

    private static void search(SearchUserActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.search_edit)).setText(text);
        ((EditText) screen.findViewById(R.id.search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search is submitted through the keyboard's search action rather than a button. The
        // 300 ms settle lets the lookup and any toast or activity start finish before the caller
        // asserts.
        AppHost.settle(300);
    }

    @Test
    public void id_rules_then_a_hit_opens_the_profile_and_is_kept_in_history() {
        // Raises experience enough to pass the level gate that search_needs_level_10 shows
        // blocking the entry. Without it no SearchUserActivity would start.
        Data.user("10001").put("exp", 10000);
        MainActivity main = chatsTab();
        click(main, R.id.search_layout);
        Intent open = shadowOf(main).getNextStartedActivity();
        SearchUserActivity screen = Robolectric.buildActivity(SearchUserActivity.class, open).setup().get();

        // Each input must give the not_extic toast and start nothing. ShadowToast is reset each
        // round so that a toast left from the round before cannot pass the check.
        for (String wrong : new String[]{"91000", "810002"}) {
            ShadowToast.reset();
            search(screen, wrong);
            assertEquals(screen.getString(R.string.not_extic), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(screen).getNextStartedActivity());
        }
        search(screen, "910002");
        AppHost.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent profile = shadowOf(screen).getNextStartedActivity();
        assertEquals(PersonActivity.class.getName(), profile.getComponent().getClassName());
        // Typing 910002 leads to user 10002 in the profile extra, so what is typed is not passed
        // on as the user ID unchanged.
        assertEquals("10002", profile.getStringExtra("user_id"));

        // A newly built screen reads the history that the earlier search saved. It must hold
        // exactly one entry, and tapping that entry opens the same profile.
        SearchUserActivity again = Robolectric.buildActivity(SearchUserActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.local_search_recy);
        assertEquals(1, history.getAdapter().getItemCount());
        AppHost.row(history, 0).performClick();
        AppHost.waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
        assertEquals("10002", shadowOf(again).getNextStartedActivity().getStringExtra("user_id"));

        click(again, R.id.clear_search);
        // Building one more screen shows that the clearing persisted, not just that the visible
        // adapter was emptied.
        assertEquals(0, Robolectric.buildActivity(SearchUserActivity.class).setup().get()
                .<RecyclerView>findViewById(R.id.local_search_recy).getAdapter().getItemCount());
    }

    @Test
    public void search_needs_level_10() {
        MainActivity main = chatsTab();
        click(main, R.id.search_layout);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.user_send_image_text_10), ShadowToast.getTextOfLatestToast());
    }
}
