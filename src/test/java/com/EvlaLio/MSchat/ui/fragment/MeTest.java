/*
 * Robolectric tests of the me tab, driven through the real screens against the StubServer store.
 * meTab resets the double-tap guard, signs in, launches through the splash screen and selects the
 * me tab, and every test starts from that. Each test then taps rows, reads the intent the tab
 * started and builds that activity by hand from it, because Robolectric only records started
 * activities. Results are handed back with receiveResult so the tab refreshes, and the store is
 * checked to show the change reached the backend. Between taps the tests advance the main looper
 * 600 ms so the guard lets the next tap through.
 */
package com.EvlaLio.MSchat.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.ChargeStandardActivity;
import com.EvlaLio.MSchat.ui.activity.GiftActivity;
import com.EvlaLio.MSchat.ui.activity.PersonActivity;
import com.EvlaLio.MSchat.ui.activity.ProfileActivity;
import com.EvlaLio.MSchat.ui.activity.RecordVideoActivity;
import com.EvlaLio.MSchat.ui.activity.SettingActivity;
import com.EvlaLio.MSchat.ui.activity.SplashActivity;
import com.EvlaLio.MSchat.ui.activity.UserHelpeActivity;
import com.EvlaLio.MSchat.ui.activity.VideoVerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, editing my profile (its data tab too), share and invite, video verification. */
public class MeTest extends AppTest {

    /** Signs in, starts the app as the launcher does and opens the me tab. */
    private Activity meTab(String mobile) throws ReflectiveOperationException {
        // The double-tap guard keeps the last tap's time across tests, while each test's clock starts anew.
        java.lang.reflect.Field last = com.EvlaLio.MSchat.utils.ClickManagerUtil.class.getDeclaredField("lastClickTime");
        // The field is static, so null is passed as the instance and setAccessible is needed
        // because it is private.
        last.setAccessible(true);
        // A time of -600 puts the last tap 600 ms before the fresh clock's zero, the same gap the
        // tests wait between taps, so the first tap is not dropped as a double tap.
        last.setLong(null, -600);
        signIn(mobile);
        // The intent carries no component, so AppHost.follow starts SplashActivity with it and
        // follows on to the activity the splash screen launches.
        Activity main = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 1);
        click(main, R.id.seal_me);
        // Gives the tab's asynchronous profile load time to fill the views before any assertion
        // reads them.
        AppHost.settle(1000);
        return main;
    }

    @Test
    public void me_tab_shows_the_signed_in_user_and_its_rows_open_their_screens() throws Exception {
        // Mobile 7700900001 signs in as user 10001, Anna, whose store record the later tests
        // check.
        Activity main = meTab("7700900001");

        List<String> texts = AppHost.visibleTexts(main);
        // The age is derived from the birth date rather than written as a number, so the assertion
        // holds in any year; for 1996-04-12 it is the whole years elapsed up to today.
        String age = String.valueOf(java.time.Period.between(java.time.LocalDate.of(1996, 4, 12), java.time.LocalDate.now()).getYears());
        // Passing the expected string as the message makes a failure name the text that is
        // missing.
        for (String s : new String[]{"Anna", age, "ID: 910001", "Anchor"}) assertTrue(s, texts.contains(s));
        assertEquals("0", ((android.widget.TextView) main.findViewById(R.id.my_level_text)).getText().toString());

        // rows and screens are paired by index, so each row id must sit at the same position as
        // the activity its tap opens.
        int[] rows = {R.id.edit_person_btn, R.id.rl_gift, R.id.rl_videoVerify, R.id.iv_topsetting_title_bar,
                R.id.rl_charge_standard, R.id.rl_level};
        Class<?>[] screens = {ProfileActivity.class, GiftActivity.class, VideoVerifyActivity.class, SettingActivity.class,
                ChargeStandardActivity.class, UserHelpeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            // Advancing the clock before each tap keeps the double-tap guard from swallowing the
            // tap that follows the previous one.
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            click(main, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own tap started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void special_account_hides_wallet_and_vip() throws Exception {
        Activity main = meTab("7700900025");

        assertEquals(View.GONE, main.findViewById(R.id.me_wallet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_vip).getVisibility());
    }

    @Test
    public void editing_my_profile_changes_the_backend_and_the_tab() throws Exception {
        Activity main = meTab("7700900001");
        // Without this wait the tap would fall within the guard interval of the tap made by meTab.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(main, R.id.edit_person_btn);
        Intent edit = shadowOf(main).getNextStartedActivity();
        // Building the activity from the captured intent gives it the extras the tab put in, which
        // is how the form is prefilled with the current nick name.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, edit).setup().get();
        assertEquals("Anna", ((EditText) profile.findViewById(R.id.acc_nick_et)).getText().toString());

        ((EditText) profile.findViewById(R.id.acc_nick_et)).setText("Annie");
        ((EditText) profile.findViewById(R.id.acc_job_et)).setText("Designer");
        click(profile, R.id.acc_submit_btn);
        // Submitting saves asynchronously and the screen finishes itself once the save succeeds,
        // so finishing marks the point at which the store can be read.
        AppHost.waitFor(profile::isFinishing);
        assertEquals("Annie", StubServer.store().user("10001").get("nick_name"));
        // Result code 1 is what the tab expects back before it reloads the profile.
        assertEquals(1, shadowOf(profile).getResultCode());

        // Handing the same request intent and code 1 back to the tab triggers its reload; the name
        // then changes asynchronously, hence the wait.
        shadowOf(main).receiveResult(edit, 1, null);
        AppHost.waitFor(() -> "Annie".equals(((TextView) main.findViewById(R.id.tv_name_me_fragment)).getText().toString()));

        // Signing in as user 10002 and opening Anna's profile from outside shows that the job was
        // stored on the backend and not only kept on the device.
        signIn("7700900002");
        PersonActivity anna = Robolectric.buildActivity(PersonActivity.class,
                new Intent(context, PersonActivity.class).putExtra("user_id", "10001")).setup().get();
        // The view fields are filled only after the detail request returns, so the test waits for
        // it and then settles for the binding.
        AppHost.waitFor(() -> anna.getUserDetail() != null);
        AppHost.settle(1000);
        assertEquals("Designer", ((TextView) anna.findViewById(R.id.user_details_work)).getText().toString());
    }

    @Test
    public void video_verification_uploads_the_recording_and_the_tab_then_shows_verified() throws Exception {
        Activity main = meTab("7700900001");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(main, R.id.rl_videoVerify);
        Intent verifyIntent = shadowOf(main).getNextStartedActivity();
        // The verify screen is built from the tab's intent so it can later pass its result back
        // through verifyIntent.
        Activity verify = Robolectric.buildActivity(VideoVerifyActivity.class, verifyIntent).setup().get();
        click(verify, R.id.acc_record_btn);
        // The record screen is not run; only its intent is checked and then answered as if
        // recording had finished.
        Intent record = shadowOf(verify).getNextStartedActivity();
        assertEquals(RecordVideoActivity.class.getName(), record.getComponent().getClassName());
        // A real three-byte file is written because the submit step uploads the file at the
        // returned path, which must exist.
        java.io.File clip = java.io.File.createTempFile("verify", ".mp4");
        java.nio.file.Files.write(clip.toPath(), new byte[]{1, 2, 3});
        // RESULT_OK with a path extra is what the verify screen reads as a finished recording.
        shadowOf(verify).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("path", clip.getPath()));

        click(verify, R.id.acc_submit_btn);
        AppHost.waitFor(verify::isFinishing);
        // The upload sets is_verified_video on user 10001 in the store.
        assertEquals(true, StubServer.store().user("10001").get("is_verified_video"));
        // Result code 1 makes the tab reload the profile, which now carries the verified flag.
        shadowOf(main).receiveResult(verifyIntent, 1, null);
        AppHost.settle(1000);

        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(main, R.id.rl_videoVerify);
        // Once verified, the row opens no screen and only shows the is_video toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.is_video), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void share_dialog_opens_the_invite_list_whose_links_open_profiles() throws Exception {
        Activity main = meTab("7700900001");
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        click(main, R.id.rl_share);
        // The share row opens a dialog instead of an activity, so it is fetched as the latest
        // dialog Robolectric saw.
        android.app.Dialog share = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.invite_list_layout).performClick();

        Activity invite = Robolectric.buildActivity(com.EvlaLio.MSchat.ui.activity.InviteActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        android.webkit.WebView web = (android.webkit.WebView) invite.findViewById(R.id.wv_banner);
        // The invite page URL is the invite base followed by the user id 10001 and further query
        // parameters after the ampersand.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(com.EvlaLio.MSchat.constant.LocalUrl.getInviteNum() + "10001&"));
        // A true return shows the WebView client handles the sharecode scheme itself instead of
        // letting the WebView load it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jianyue://sharecode"));
        // A get_user_detail link opens PersonActivity, with the user_id query value, here 10002,
        // as its extra.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "jianyue://get_user_detail?user_id=10002");
        Intent person = shadowOf(invite).getNextStartedActivity();
        assertEquals(com.EvlaLio.MSchat.ui.activity.PersonActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("10002", person.getStringExtra("user_id"));
    }
}
