/*
 * Checks where a launch from the splash screen ends up. Without a session it reaches the sign-in
 * choice, with one it reaches the main screen, and the first start sets a device ID. It also
 * checks that the sign-in choice refuses Facebook, phone and guest until the agreement box is
 * ticked, while the terms link works without it.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start and the sign-in choice. */
public class StartTest extends AppTest {

    /**
     * Shared launcher intent. The tests only read it, so a single instance serves all of them.
     */
    private static final Intent LAUNCHER = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void start_without_session_makes_device_id_and_opens_sign_in_choice() {
        Activity screen = AppHost.follow(SplashActivity.class, LAUNCHER, 1);

        assertTrue(screen instanceof OtherLoginActivity);
        // -1 is the value SignInTest saves to mean no device ID, so the first start must have
        // replaced it.
        assertNotEquals("-1", BaseApp.getDeviceId_2());
    }

    @Test
    public void start_with_saved_session_opens_main_screen() {
        signIn("7700900001");

        Activity screen = AppHost.follow(SplashActivity.class, LAUNCHER, 1);

        assertTrue(screen instanceof MainActivity);
    }

    @Test
    public void sign_in_choices_need_the_agreement_and_links_open_the_terms() {
        OtherLoginActivity screen = Robolectric.setupActivity(OtherLoginActivity.class);

        // Each of the three buttons must show the please_agree_app toast and start nothing while
        // the box is unticked.
        for (int id : new int[]{R.id.facebook_btn, R.id.home_phonelogin, R.id.home_tourist}) {
            click(screen, id);
            assertEquals(screen.getString(R.string.please_agree_app), ShadowToast.getTextOfLatestToast());
            assertEquals(null, shadowOf(screen).getNextStartedActivity());
        }

        // The terms link opens UserDealActivity even though the box is still unticked.
        click(screen, R.id.terms_tv);
        assertEquals(UserDealActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        screen.checkBox.setChecked(true);
        click(screen, R.id.home_phonelogin);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
