package com.EvlaLio.MSchat.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.ChargeStandardActivity;
import com.EvlaLio.MSchat.ui.activity.GiftActivity;
import com.EvlaLio.MSchat.ui.activity.ProfileActivity;
import com.EvlaLio.MSchat.ui.activity.SettingActivity;
import com.EvlaLio.MSchat.ui.activity.SplashActivity;
import com.EvlaLio.MSchat.ui.activity.UserHelpeActivity;
import com.EvlaLio.MSchat.ui.activity.VideoVerifyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** D1 the me tab. */
public class MeTest extends AppTest {

    /** Signs in, starts the app as the launcher does and opens the me tab. */
    private Activity meTab(String mobile) {
        signIn(mobile);
        Activity main = AppHost.follow(SplashActivity.class, new Intent(Intent.ACTION_MAIN), 1);
        click(main, R.id.seal_me);
        AppHost.settle(1000);
        return main;
    }

    @Test
    public void me_tab_shows_the_signed_in_user_and_its_rows_open_their_screens() {
        Activity main = meTab("7700900001");

        List<String> texts = AppHost.visibleTexts(main);
        String age = String.valueOf(java.time.Period.between(java.time.LocalDate.of(1996, 4, 12), java.time.LocalDate.now()).getYears());
        for (String s : new String[]{"Anna", age, "ID:910001", "Anchor"}) assertTrue(s, texts.contains(s));
        assertEquals("0", ((android.widget.TextView) main.findViewById(R.id.my_level_text)).getText().toString());

        int[] rows = {R.id.edit_person_btn, R.id.rl_gift, R.id.rl_videoVerify, R.id.iv_topsetting_title_bar,
                R.id.rl_charge_standard, R.id.rl_level};
        Class<?>[] screens = {ProfileActivity.class, GiftActivity.class, VideoVerifyActivity.class, SettingActivity.class,
                ChargeStandardActivity.class, UserHelpeActivity.class};
        for (int i = 0; i < rows.length; i++) {
            ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
            click(main, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void special_account_hides_wallet_and_vip() {
        Activity main = meTab("7700900025");

        assertEquals(View.GONE, main.findViewById(R.id.me_wallet).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_vip).getVisibility());
    }
}
