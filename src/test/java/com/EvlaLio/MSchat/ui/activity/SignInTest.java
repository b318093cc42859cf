/*
 * Exercises sign-in by Facebook, by guest device and by phone against the backend stub store, plus
 * the profile form that follows a first Facebook or guest sign-in. next and assertOpens read the
 * next activity started on the application, waiting for backend replies, and SignUpTest reuses
 * them. completeProfile fills and submits the form. The Facebook tests first clear leftover
 * profile receivers with freshFacebook, so only the current screen reacts to a profile change. A
 * repeat sign-in clears the cookie and expects the same user ID, which shows the backend
 * remembered the account.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.database.DevidePreferenceUtil;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Facebook, guest and phone sign-in, and the profile form after Facebook or guest. */
public class SignInTest extends AppTest {

    /** The next screen of the app started, waiting for backend replies (permission requests skipped). */
    static Intent next() {
        // The one-element array lets the lambda keep the intent it polled. Each poll takes an
        // intent off the started-activity queue, so starts without a component are consumed and
        // skipped until one with a component appears.
        final Intent[] next = new Intent[1];
        AppHost.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** As in a fresh process: no profile listeners of screens earlier tests left undestroyed. */
    @SuppressWarnings("unchecked")
    private static void freshFacebook() {
        // Points the SDK's domain at localhost, so the SDK does not use its public domain during
        // tests.
        FacebookSdk.setFacebookDomain("localhost");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(FacebookSdk.getApplicationContext());
        // The manager's receiver map is private, so it is read by reflection. Unregistering works
        // from a copy of the keys so the map is not changed while it is being iterated.
        Map<BroadcastReceiver, ?> receivers = ReflectionHelpers.getField(manager, "mReceivers");
        for (BroadcastReceiver receiver : new ArrayList<>(receivers.keySet())) {
            manager.unregisterReceiver(receiver);
        }
    }

    private Intent facebookLogin(String id) {
        OtherLoginActivity screen = Robolectric.setupActivity(OtherLoginActivity.class);
        // The token text and the token's user ID both come from id, so the sign-up intent's
        // access_token can be checked as fb-token- followed by the id.
        screen.onSuccess(new LoginResult(new AccessToken("fb-token-" + id, FacebookSdk.getApplicationId(), id,
                null, null, null, null, null, null), Collections.<String>emptySet(), Collections.<String>emptySet()));
        // Clearing the profile first makes the next set a real change, so the profile-change
        // listener fires even if an equal profile was already current.
        Profile.setCurrentProfile(null);
        Profile.setCurrentProfile(new Profile(id, "Fay", null, "Lee", "Fay Lee", null));
        return next();
    }

    /** Fills the sign-up form (gender required) and submits; returns what it opens. */
    static Intent completeProfile(Activity form, String name) {
        // Submitting before a gender is picked must show the tv_non_select hint, which proves
        // gender is required. The second submit, after female is picked and a name is typed, goes
        // through.
        click(form, R.id.btn_ensure_sign_up_activity);
        assertTrue(form.findViewById(R.id.tv_non_select).isShown());
        click(form, R.id.female_btn);
        ((EditText) form.findViewById(R.id.edit_name)).setText(name);
        click(form, R.id.btn_ensure_sign_up_activity);
        return next();
    }

    @Test
    public void facebook_new_account_signs_up_then_signs_in() {
        freshFacebook();
        Intent signUp = facebookLogin("fb777");
        assertOpens(PlatFromSignActivity.class, signUp);
        assertEquals("fb-token-fb777", signUp.getStringExtra("access_token"));

        Activity form = Robolectric.buildActivity(PlatFromSignActivity.class, signUp).setup().get();
        Intent main = completeProfile(form, "Faye");
        assertOpens(MainActivity.class, main);
        // After a platform sign-up the main screen receives platfrom in its sign extra.
        assertEquals("platfrom", main.getStringExtra("sign"));
        String id = LoginSharePreference.getAppConfig(context).readUserId();
        assertEquals("Faye", StubServer.store().user(id).get("nick_name"));

        // Clearing the cookie drops the local session. The second Facebook login with the same ID
        // must then go straight to the main screen under the same user ID, not to a new sign-up.
        LoginSharePreference.getAppConfig(context).clearCookie();
        assertOpens(MainActivity.class, facebookLogin("fb777"));
        assertEquals(id, LoginSharePreference.getAppConfig(context).readUserId());
    }

    @Test
    public void profile_refresh_without_a_login_here_starts_nothing() {
        freshFacebook();
        OtherLoginActivity screen = Robolectric.setupActivity(OtherLoginActivity.class);
        Profile.setCurrentProfile(null);
        Profile.setCurrentProfile(new Profile("fb778", "Cached", null, "User", "Cached User", null));
        AppHost.settle(200);
        // A profile change while no login has succeeded on this screen must start nothing, even
        // after 200 ms of settling.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void guest_new_device_signs_up_then_known_device_signs_in() {
        OtherLoginActivity screen = (OtherLoginActivity) AppHost.follow(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
        // checkBox is the agreement box. While it is unticked the guest button only shows a toast,
        // as StartTest checks.
        screen.checkBox.setChecked(true);
        click(screen, R.id.home_tourist);
        Intent signUp = next();
        assertOpens(PlatFromSignActivity.class, signUp);

        Activity form = Robolectric.buildActivity(PlatFromSignActivity.class, signUp).setup().get();
        assertOpens(MainActivity.class, completeProfile(form, "Guest"));
        String id = LoginSharePreference.getAppConfig(context).readUserId();

        LoginSharePreference.getAppConfig(context).clearCookie();
        // The same device, with its session cleared, signs straight back in as the same user, with
        // no form this time.
        click(screen, R.id.home_tourist);
        assertOpens(MainActivity.class, next());
        assertEquals(id, LoginSharePreference.getAppConfig(context).readUserId());
    }

    @Test
    public void avatars_picked_from_the_gallery_are_uploaded_and_each_keeps_its_own() throws Exception {
        // Launching from the splash screen first creates the device ID that guest sign-up relies
        // on.
        AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        List<Object> avatars = new ArrayList<>();
        for (int color : new int[]{Color.BLUE, Color.RED}) {
            // A different device ID on each pass makes each pass a new guest account, so the two
            // avatars belong to two users.
            DevidePreferenceUtil.getAppConfig(context).saveDeviceId("device-" + color);
            Activity form = Robolectric.buildActivity(PlatFromSignActivity.class,
                    new Intent().putExtra("isPlat", false)).setup().get();
            click(form, R.id.iv_head_sign_up_activity);
            // Tapping the avatar shows a popup window. pickPhotoBtn in its content view starts the
            // gallery activity.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhotoBtn).performClick();

            Intent gallery = next();
            // The gallery screen is built from the class named in the intent's component, whatever
            // activity the form chose to start.
            Activity pick = Robolectric.buildActivity(Class.forName(gallery.getComponent().getClassName())
                    .asSubclass(Activity.class), gallery).setup().get();
            File photo = new File(context.getCacheDir(), "me.png");
            // A 40 by 40 bitmap filled with this pass's colour is written as a PNG, so the two
            // uploads differ in content.
            Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker's own started activity gets RESULT_OK with the file URI, as if a photo
            // had been chosen.
            shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));

            completeProfile(form, "Pic");
            avatars.add(StubServer.store().user(LoginSharePreference.getAppConfig(context).readUserId()).get("avatar"));
        }
        // The default avatar is avatar_female.png; each upload is stored under its own .jpg key.
        assertTrue(((String) avatars.get(0)).endsWith(".jpg"));
        // Two different stored values show that the second upload neither overwrote nor reused the
        // first.
        assertNotEquals(avatars.get(0), avatars.get(1));
    }

    @Test
    public void failed_guest_sign_up_enables_submit_again() {
        // No device id (the launcher makes it): the backend refuses the guest sign-up.
        new File(Environment.getExternalStorageDirectory(), "devide.txt").delete();
        DevidePreferenceUtil.getAppConfig(context).saveDeviceId("-1");
        Activity form = Robolectric.buildActivity(PlatFromSignActivity.class,
                new Intent().putExtra("isPlat", false)).setup().get();
        click(form, R.id.male_btn);
        click(form, R.id.btn_ensure_sign_up_activity);
        AppHost.waitFor(() -> "Missing device id".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal toast the submit button must be enabled again, so a failed request
        // does not leave the form stuck.
        assertTrue(form.findViewById(R.id.btn_ensure_sign_up_activity).isEnabled());
    }

    /**
     * Types the number and password and taps login without waiting. Callers wait for the outcome
     * through next or a toast.
     */
    private static LoginActivity phoneLogin(LoginActivity screen, String mobile, String password) {
        ((EditText) screen.findViewById(R.id.et_number_login_activity)).setText(mobile);
        ((EditText) screen.findViewById(R.id.et_password_login_activity)).setText(password);
        click(screen, R.id.btn_login_activity);
        return screen;
    }

    @Test
    public void phone_sign_in_with_a_picked_country_opens_main_screen() {
        LoginActivity screen = Robolectric.setupActivity(LoginActivity.class);
        click(screen, R.id.choose_country_layout);
        // 1129 is passed as the result code, the same code CountryAreaActivity sets when a country
        // is picked in SignUpTest. The calling code travels in the countryNumber extra.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), 1129,
                new Intent().putExtra("countryName", "United Kingdom").putExtra("countryNumber", "+44"));
        // The picked calling code replaces the prefix shown before the number.
        assertEquals("+44", ((TextView) screen.findViewById(R.id.contry_code_tv)).getText().toString());

        phoneLogin(screen, "7700900002", "123456");
        assertOpens(MainActivity.class, next());
        assertEquals("10002", LoginSharePreference.getAppConfig(context).readUserId());
    }

    @Test
    public void wrong_password_is_refused_with_the_backend_message() {
        LoginActivity screen = phoneLogin(Robolectric.setupActivity(LoginActivity.class), "7700900002", "654321");
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wrong phone number or password", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // An empty saved token shows the refused login stored no session.
        assertFalse(LoginSharePreference.getAppConfig(context).readToken().length() > 0);
    }
}
