/*
 * Exercises screens opened directly with Robolectric and two broadcast receivers: the test
 * screen's camera capture, the update prompt, the share preview and level window, the banner web
 * page, the locale-change restart and phone-state handling. Each test builds its screen with the
 * intent extras it needs. Results are checked through Robolectric shadows for started activities,
 * dialogs, toasts, web views, processes and telephony. Static listeners set on UplevelWindow and
 * AvRoomBroadcastReceiver are cleared at the end of their test so they do not reach other tests.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.receiver.AvRoomBroadcastReceiver;
import com.EvlaLio.MSchat.ui.dialog.MsShareDialog;
import com.EvlaLio.MSchat.ui.popupWindow.UplevelWindow;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** L1–L6: the test screen, the screens started directly and the receivers. */
public class OtherScreensTest extends AppTest {

    @Test
    public void test_button_takes_a_photo_into_the_avatar_file() {
        signIn("7700900002");
        Activity main = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
        // bt_test on the main screen starts TestActivity; the started intent is replayed into a
        // built TestActivity so its extras are kept.
        click(main, R.id.bt_test);
        TestActivity screen = Robolectric.buildActivity(TestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        click(screen, R.id.test_bt);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Returning RESULT_OK with no data must leave a non-empty file at the avatar path under
        // external storage.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

        assertTrue(new File(Environment.getExternalStorageDirectory(), LocalConfig.AVATAR_PATH).length() > 0);
        // test_bt2 checks that same file and must show the fixed toast asserted here when the file
        // exists.
        click(screen, R.id.test_bt2);
        assertEquals("文件存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void update_screen_shows_a_prompt_that_cannot_be_cancelled() {
        Robolectric.buildActivity(UpDialogActivity.class).setup().get();
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // Back is sent to the dialog itself, and the dialog still showing afterwards is what
        // proves it cannot be cancelled.
        prompt.onBackPressed();
        assertTrue(prompt.isShowing());
    }

    @Test
    public void share_preview_closes_on_tap_and_level_window_shows_the_level() {
        SharePreviewActivity preview = Robolectric.buildActivity(SharePreviewActivity.class).setup().get();
        click(preview, R.id.share_preview);
        assertTrue(preview.isFinishing());

        AtomicInteger closed = new AtomicInteger();
        // The static dismiss callback counts its calls, so the test can show it fired exactly
        // once.
        UplevelWindow.setOnDissmissAct(closed::incrementAndGet);
        ActivityController<UplevelWindow> level = Robolectric.buildActivity(UplevelWindow.class, new Intent().putExtra("level", 7)).setup();
        assertEquals("7", ((TextView) level.get().findViewById(R.id.curr_level_text)).getText().toString());
        click(level.get(), R.id.sure_btn);
        assertTrue(level.get().isFinishing());
        // The count is read only after destroying through the controller, which takes the window
        // through its full teardown after the tap finished it.
        level.destroy();
        assertEquals(1, closed.get());
        UplevelWindow.setOnDissmissAct(null);
    }

    @Test
    public void banner_page_loads_its_url_and_offers_share() {
        // The URL is built from the base URL; the screen must load it unchanged in its WebView and
        // show the title extra.
        String url = com.EvlaLio.MSchat.constant.LocalUrl.getBaseUrl() + "web/help";
        BannerActivity screen = Robolectric.buildActivity(BannerActivity.class, new Intent().putExtra("url", url).putExtra("title", "News")).setup().get();
        assertEquals(url, shadowOf((WebView) screen.findViewById(R.id.wv_banner)).getLastLoadedUrl());
        assertTrue(AppHost.visibleTexts(screen).contains("News"));
        click(screen, R.id.iv_share_title_bar);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MsShareDialog);
    }

    @Test
    public void locale_change_restarts_from_splash_and_phone_state_registers_one_listener() {
        Application app = (Application) context;
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Broadcasts are delivered on the main looper, so it is idled before the started activity
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The receiver both restarts from SplashActivity and kills its own process; Robolectric
        // only records the kill, and the record is cleared so later checks start empty.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        ShadowProcess.clearKilledProcesses();

        AtomicInteger callOff = new AtomicInteger();
        AvRoomBroadcastReceiver.setOnPhoneStatusListener(new AvRoomBroadcastReceiver.OnPhoneStatusChange() {
            public void outgoingCall() {
            }

            public void incomingTel() {
            }

            public void callOff() {
                callOff.incrementAndGet();
            }

            public void receivingCall() {
            }
        });
        // Clearing the static phone listener makes the receiver register one afresh, so the loop
        // checks that two phone-state broadcasts still leave just one listener.
        org.robolectric.util.ReflectionHelpers.setStaticField(AvRoomBroadcastReceiver.class, "mPhoneListener", null);
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
            ShadowLooper.idleMainLooper();
        }
        // Registration may already have produced callOff calls, so the counter is reset to leave
        // only those caused by the move to idle below.
        callOff.set(0);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
        // One registered listener gives exactly one callOff for the move to idle; a second
        // registration would make the count 2.
        assertEquals(1, callOff.get());
        AvRoomBroadcastReceiver.setOnPhoneStatusListener(null);
    }
}
