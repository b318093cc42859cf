/*
 * Checks the settings screen. Each of three rows starts its own screen, and confirming sign-out
 * starts the sign-in choice and finishes settings. After that, a fresh launch lands on the sign-in
 * choice again. clickText finds views by their text and clicks them, and is used here on the
 * confirm dialog.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and sign out. */
public class SettingTest extends AppTest {

    @Test
    public void settings_rows_open_their_screens_and_sign_out_returns_to_the_sign_in_choice() {
        signIn("7700900001");
        SettingActivity s = Robolectric.setupActivity(SettingActivity.class);
        // rows and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.acc_setting_security, R.id.acc_setting_language, R.id.acc_setting_blacklist};
        Class<?>[] screens = {AccountSecurityActivity.class, SettinhLanguageActivity.class, BlackListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(s, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        }

        click(s, R.id.acc_setting_logout);
        // The dialog button is found by its visible text, so this step depends on the confirm
        // string resource.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), s.getString(R.string.confirm));

        assertEquals(OtherLoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        assertTrue(s.isFinishing());
        // A new launch from the splash screen proves the saved session was cleared, not only that
        // settings navigated away.
        Activity again = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 1);
        assertTrue(again instanceof OtherLoginActivity);
    }

    /**
     * Walks the view tree depth first and clicks every TextView whose text equals the given
     * string, buttons included. It does not stop at the first match, and it does nothing if no
     * view matches.
     */
    static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
