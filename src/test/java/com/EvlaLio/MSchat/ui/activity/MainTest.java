/*
 * Drives the main screen from a signed-in splash launch and checks its start-up work, the update
 * prompt, the two-press exit, the refresh broadcast and the gender prompt for guests.
 * startSignedIn signs in and follows the launcher intent through SplashActivity to MainActivity.
 * Results are read back from the StubServer store, from the static BaseApp and InfoDetail fields,
 * and from Robolectric's dialog and toast shadows. Config values are put into the stub store
 * before the launch because the screen reads them during start-up.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalUrl;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.dialog.MyAlertDialog;
import com.EvlaLio.MSchat.ui.dialog.SelectSexDialog;
import com.EvlaLio.MSchat.ui.fragment.ChatsListFragment;
import com.EvlaLio.MSchat.ui.fragment.MeFragment;
import com.EvlaLio.MSchat.ui.fragment.NewDiscoveryFragment;
import com.EvlaLio.MSchat.ui.fragment.ShortVideoBaseFragment;
import com.EvlaLio.MSchat.utils.FileUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its start-up work, update prompt, exit, refresh broadcast, guest gender. */
public class MainTest extends AppTest {

    /**
     * Signs the given mobile in, then follows a launcher intent through SplashActivity and casts
     * the screen it ends on to MainActivity; the cast fails if the splash leads anywhere else.
     */
    private MainActivity startSignedIn(String mobile) {
        signIn(mobile);
        return (MainActivity) AppHost.follow(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
    }

    @After
    public void restoreSwitches() {
        // Restores the values the other tests expect, video on and isShowUto off, because the
        // first test flips both and the fields are static.
        BaseApp.isvideo = true;
        BaseApp.isShowUto = false;
    }

    @Test
    public void main_screen_opens_four_tabs_and_does_its_start_up_work() {
        // Setting video to off is what later leaves BaseApp.isvideo false, so it has to be stored
        // before the launch reads the config.
        StubServer.store().cfg("config").put("video", "off");
        MainActivity main = startSignedIn("7700900001");

        assertEquals(4, main.vp_main.getAdapter().getCount());
        Set<Class<?>> tabs = new HashSet<>();
        // Only fragments that are added and have a view count as built tabs; the adapter count
        // alone does not show which fragment classes were created.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && f.getView() != null) {
                tabs.add(f.getClass());
            }
        }
        assertTrue(tabs.containsAll(Arrays.asList(NewDiscoveryFragment.class, ShortVideoBaseFragment.class,
                ChatsListFragment.class, MeFragment.class)));
        assertEquals("10001", InfoDetail._id);
        assertEquals("online", StubServer.store().user("10001").get("status"));
        assertFalse(BaseApp.isvideo);
        assertTrue(BaseApp.isShowUto);
        assertNull(ShadowDialog.getLatestDialog());
        // The launch image is fetched in the background, so the test polls for the file instead of
        // checking once.
        AppHost.waitFor(() -> FileUtil.isExisSplashImg("launch.png"));

        // Earlier tests' summons and greetings stay in the chat stand-in.
        AppHost.waitFor(() -> "10001".equals(RongIMClient.getInstance().getCurrentUserId()));
        // Clearing private conversations hides the unread badge first, so the single message sent
        // next gives a count of exactly 1 rather than adding to what is already there.
        RongIMClient.getInstance().clearConversations(Conversation.ConversationType.PRIVATE);
        AppHost.waitFor(() -> main.drag_point.getVisibility() != View.VISIBLE);
        RongIMClient.getInstance().sendMessageAs("10002",
                Message.obtain("10001", Conversation.ConversationType.PRIVATE, TextMessage.obtain("hi")));
        AppHost.waitFor(() -> main.drag_point.getVisibility() == View.VISIBLE);
        assertEquals("1", main.drag_point.getText().toString());
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, checking a view
     * before its children; it returns null when nothing matches, so a missing button fails at the
     * click with a NullPointerException.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void newer_version_prompts_and_ok_opens_the_download_page() {
        // Storing latest_version 1.1 before the launch is what brings up the update dialog checked
        // below.
        StubServer.store().cfg("latest_version").put("version", "1.1");
        MainActivity main = startSignedIn("7700900001");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MyAlertDialog && dialog.isShowing());
        // The confirm button is found by its label inside the dialog's decor view; clicking it
        // must start a VIEW intent for the download URL.
        findText(dialog.getWindow().getDecorView(), main.getString(R.string.confirm)).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(LocalUrl.getDownloadUrl(), page.getDataString());
    }

    @Test
    public void back_twice_reports_offline() {
        MainActivity main = startSignedIn("7700900001");

        // The first back press only shows the toast and leaves the user online; the second press
        // is what exits and sets the status to offline.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_return_key_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertEquals("online", StubServer.store().user("10001").get("status"));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.waitFor(() -> "offline".equals(StubServer.store().user("10001").get("status")));
    }

    @Test
    public void refresh_broadcast_marks_new_messages() {
        MainActivity main = startSignedIn("7700900001");

        // The broadcast names the receiver class explicitly and carries type INVITE_ME; the badge
        // changes to new asynchronously, hence the wait.
        main.sendBroadcast(new Intent(main, MainActivity.RefreshRequestReceiver.class).putExtra("type", MainActivity.INVITE_ME));
        AppHost.waitFor(() -> "new".equals(main.messageBadge.getText().toString()));
    }

    @Test
    public void new_guest_is_asked_for_gender_and_it_is_saved() {
        signIn("7700900001");
        // As PlatFromSignActivity opens it after a guest sign-up.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("sign", "tourist")).setup();
        // The sign extra set to tourist is what makes the gender dialog appear once the user's id
        // has loaded into InfoDetail.
        AppHost.waitFor(() -> "10001".equals(InfoDetail._id));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelectSexDialog && dialog.isShowing());
        // The choice has to reach the stub store, so the test waits on the stored gender rather
        // than on the dialog closing.
        dialog.findViewById(R.id.male_btn).performClick();
        AppHost.waitFor(() -> "male".equals(StubServer.store().user("10001").get("gender")));
    }
}
