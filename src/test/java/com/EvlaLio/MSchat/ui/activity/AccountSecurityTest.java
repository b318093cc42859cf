package com.EvlaLio.MSchat.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** D4 account security: the bound phone, the phone and password screens, Facebook bind and unbind. */
public class AccountSecurityTest extends AppTest {

    @Test
    public void shows_the_bound_phone_and_binds_then_unbinds_facebook_from_the_sdk_result() throws Exception {
        signIn("7700900001");
        AccountSecurityActivity screen = Robolectric.setupActivity(AccountSecurityActivity.class);
        TextView fb = (TextView) screen.findViewById(R.id.facebook_bind_btn);
        AppHost.waitFor(fb::isEnabled);
        assertEquals(screen.getString(R.string.bing) + "7700900001", text(screen, R.id.account_phone_text));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.account_alter_username).getVisibility());
        click(screen, R.id.account_alter_username);
        assertEquals(AlterUserPasActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        click(screen, R.id.facebook_bind_btn);
        // What the Facebook SDK hands back after its login screen: the token, then the profile.
        screen.onSuccess(new LoginResult(new AccessToken("fb-token", "app", "fb42", null, null, null, null, null, null),
                Collections.emptySet(), Collections.emptySet()));
        // Handed straight to the screen's tracker: earlier tests' screens still listen to the SDK's broadcast.
        Field tracker = AccountSecurityActivity.class.getDeclaredField("profileTracker");
        tracker.setAccessible(true);
        Method changed = ProfileTracker.class.getDeclaredMethod("onCurrentProfileChanged", Profile.class, Profile.class);
        changed.setAccessible(true);
        changed.invoke(tracker.get(screen), null, new Profile("fb42", "Anna", null, null, "Anna B", null));
        AppHost.waitFor(() -> screen.getString(R.string.unbind).equals(fb.getText().toString()));
        assertEquals("fb42", StubServer.store().user("10001").get("facebook_openid"));

        click(screen, R.id.facebook_bind_btn);
        AppHost.waitFor(() -> screen.getString(R.string.bind).equals(fb.getText().toString()));
        assertNull(StubServer.store().user("10001").get("facebook_openid"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
