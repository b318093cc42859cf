/*
 * Checks that choosing a language on the settings screen finishes that screen and restarts the app
 * through the splash screen. After the restart, the main screen and a reopened settings screen
 * show their text in the chosen language. The After method puts the default locale and BaseApp.lan
 * back to English, because both are static and would otherwise carry into later tests.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseApp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app language. */
public class LanguageTest extends AppTest {

    @After
    public void english() {
        Locale.setDefault(Locale.US);
        BaseApp.lan = "en";
    }

    @Test
    public void choosing_chinese_or_english_restarts_through_splash_into_that_language() {
        signIn("7700900001");
        SettinhLanguageActivity screen = Robolectric.setupActivity(SettinhLanguageActivity.class);
        click(screen, R.id.rb_chinese);

        Intent restart = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // The restart intent is replayed through SplashActivity to reach the main screen, whose
        // visible texts must now include the Chinese label.
        Activity main = AppHost.follow(SplashActivity.class, restart, 1);
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("個人資料"));
        // A fresh settings screen reads the saved choice, so its title and checked button show the
        // language that persisted across the restart.
        SettinhLanguageActivity again = Robolectric.setupActivity(SettinhLanguageActivity.class);
        assertEquals("語言", again.tv_title.getText().toString());
        assertTrue(again.rb_chinese.isChecked());

        click(again, R.id.rb_english);
        // Switching back to English goes through the same splash restart, after which the main
        // screen shows the English label.
        main = AppHost.follow(SplashActivity.class, shadowOf(again).getNextStartedActivity(), 1);
        assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Profile"));
    }
}
