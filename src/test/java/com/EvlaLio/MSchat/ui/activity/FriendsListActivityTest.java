/*
 * Covers the friends list opened from the chats tab and the system message list, both filled for
 * user 10001. The friends test switches between the follows and followers tabs and removes a
 * follow by long press and confirmation. It then checks both the list and the backend store.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import io.rong.imlib.RongIMClient;
import stubserver.Data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The friends list from the chats tab, system messages. */
public class FriendsListActivityTest extends AppTest {

    @Test
    public void friends_list_shows_follows_and_followers_and_unfollows_on_long_press() {
        signIn("7700900001");
        MainActivity main = openMain("10001");
        click(main, R.id.seal_chat);
        click(main, R.id.iv_system_top_friend_title_bar);
        // The title bar icon only starts the screen, so the test builds FriendsListActivity from
        // the captured intent to give it the same extras.
        Intent open = shadowOf(main).getNextStartedActivity();
        FriendsListActivity screen = Robolectric.buildActivity(FriendsListActivity.class, open).setup().get();
        RecyclerView follows = screen.findViewById(R.id.rv_friends);
        AppHost.waitFor(() -> follows.getAdapter().getItemCount() == 1);
        assertTrue(AppHost.visibleTexts(screen).contains("Chloe"));

        click(screen, R.id.tv_friends_follow_me);
        List<String> followers = AppHost.visibleTexts(screen);
        // The visible texts serve as the failure message, so a miss shows what was on screen.
        assertTrue(followers.toString(), followers.contains("Ben") && followers.contains("Chloe"));

        click(screen, R.id.tv_friends_follow);
        // Long-pressing the only follow opens a confirm dialog; after confirming, both the list
        // and the backend's follows for 10001 are empty.
        AppHost.row(follows, 0).performLongClick();
        AppHost.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.confirm));
        AppHost.waitFor(() -> follows.getAdapter().getItemCount() == 0);
        assertEquals(0, ((List<?>) Data.user("10001").get("follows")).size());
    }

    @Test
    public void system_messages_are_listed() {
        signIn("7700900001");
        SystemMessageActivity screen = Robolectric.buildActivity(SystemMessageActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_system_message);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 1);
        AppHost.row(list, 0);
        assertTrue(AppHost.visibleTexts(screen).contains("Welcome to the app"));
    }
}
