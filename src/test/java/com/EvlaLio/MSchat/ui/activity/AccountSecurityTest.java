/*
 * Signs in as 10001 and drives AccountSecurityActivity and AlterUserPasActivity against the user
 * record in StubServer's store. The Facebook test feeds the screen what the SDK returns, a
 * LoginResult and then a Profile. It checks facebook_openid in the store after bind and again
 * after unbind. The password test checks that the stored MD5 hash is unchanged after a wrong
 * current password and changed after the right one.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.SecretUtil;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Account security: the bound phone, change password, Facebook bind and unbind. */
public class AccountSecurityTest extends AppTest {

    @Test
    public void shows_the_bound_phone_and_binds_then_unbinds_facebook_from_the_sdk_result() throws Exception {
        signIn("7700900001");
        AccountSecurityActivity screen = Robolectric.setupActivity(AccountSecurityActivity.class);
        TextView fb = (TextView) screen.findViewById(R.id.facebook_bind_btn);
        // The bind button becomes enabled only once the screen has loaded, so every check below
        // waits on it.
        AppHost.waitFor(fb::isEnabled);
        // The phone row is the R.string.bing text followed directly by the signed-in mobile
        // number.
        assertEquals(screen.getString(R.string.bing) + "7700900001", text(screen, R.id.account_phone_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.account_alter_username).getVisibility());
        click(screen, R.id.account_alter_username);
        // The change-password row is clicked on this screen, so its shadow holds the started
        // intent for AlterUserPasActivity.
        assertEquals(AlterUserPasActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(screen, R.id.facebook_bind_btn);
        // What the Facebook SDK hands back after its login screen: the token, then the profile.
        screen.onSuccess(new LoginResult(new AccessToken("fb-token", "app", "fb42", null, null, null, null, null, null),
                Collections.emptySet(), Collections.emptySet()));
        // Handed straight to the screen's tracker: earlier tests' screens still listen to the SDK's broadcast.
        Field tracker = AccountSecurityActivity.class.getDeclaredField("profileTracker");
        tracker.setAccessible(true);
        // onCurrentProfileChanged is not public, so reflection makes it callable. It is invoked
        // with no old profile and a new one whose id, fb42, matches the token's user id.
        Method changed = ProfileTracker.class.getDeclaredMethod("onCurrentProfileChanged", Profile.class, Profile.class);
        changed.setAccessible(true);
        changed.invoke(tracker.get(screen), null, new Profile("fb42", "Anna", null, null, "Anna B", null));
        // Polling waits for the button text to flip to unbind; only then is the store expected to
        // hold fb42.
        AppHost.waitFor(() -> screen.getString(R.string.unbind).equals(fb.getText().toString()));
        assertEquals("fb42", StubServer.store().user("10001").get("facebook_openid"));

        // The same button now unbinds; it must flip back to bind and clear facebook_openid in the
        // store.
        click(screen, R.id.facebook_bind_btn);
        AppHost.waitFor(() -> screen.getString(R.string.bind).equals(fb.getText().toString()));
        assertNull(StubServer.store().user("10001").get("facebook_openid"));
    }

    /**
     * Reads a TextView's text by id, for plain string comparisons.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void change_password_needs_the_current_one() {
        signIn("7700900001");
        // First attempt: the current-password field gets "wrong1" and the new password is 654321.
        AlterUserPasActivity screen = Robolectric.setupActivity(AlterUserPasActivity.class);
        ((EditText) screen.findViewById(R.id.acc_old_password_et)).setText("wrong1");
        ((EditText) screen.findViewById(R.id.acc_password_et)).setText("654321");
        click(screen, R.id.acc_submit_btn);
        // A wrong current password must leave the stored hash at MD5 of 123456.
        AppHost.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(SecretUtil.bytesToMD5("123456"), StubServer.store().user("10001").get("password"));

        ((EditText) screen.findViewById(R.id.acc_old_password_et)).setText("123456");
        // Only the current-password field is corrected; the new password 654321 stays from the
        // first attempt.
        click(screen, R.id.acc_submit_btn);
        // A successful change finishes the screen, and the store then holds MD5 of 654321.
        AppHost.waitFor(screen::isFinishing);
        assertEquals(SecretUtil.bytesToMD5("654321"), StubServer.store().user("10001").get("password"));
    }
}
