/*
 * Covers two-step phone sign-up, its input checks, password reset and the country picker.
 * requestCode captures standard output while a code is requested and parses the code from the
 * printed SMS line. The sign-up and reset tests then type that code in. next and assertOpens come
 * from SignInTest. The reset test goes back to the same LoginActivity it started from to sign in
 * with the new password.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.EvlaLio.MSchat.AppHost;
import com.EvlaLio.MSchat.AppTest;
import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.choosearea.CountrySortModel;
import com.EvlaLio.MSchat.database.LoginSharePreference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.EvlaLio.MSchat.ui.activity.SignInTest.assertOpens;
import static com.EvlaLio.MSchat.ui.activity.SignInTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Phone sign-up in two steps, the country picker and the forgotten password. */
public class SignUpTest extends AppTest {

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks "get code" and returns the code the stand-in SMS carries. */
    private static String requestCode(Activity screen, int button) {
        // System.out is swapped for a buffer so the printed message can be read. The finally block
        // puts it back even if a wait fails, so later output is not lost.
        PrintStream out = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true));
        Matcher code;
        try {
            click(screen, button);
            AppHost.waitFor(() -> sms.toString().contains("stand-in SMS"));
            // Also waits until the screen has disabled the button, so the request has been fully
            // handled before the code is used.
            AppHost.waitFor(() -> !screen.findViewById(button).isEnabled());
        } finally {
            System.setOut(out);
        }
        // Matches a plus sign with digits, a space, more digits, a colon and the code digits. For
        // example, a line ending in "+44 5550000: 4321" gives 4321.
        code = Pattern.compile("stand-in SMS to \\+\\d+ \\d+: (\\d+)").matcher(sms.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    @Test
    public void phone_sign_up_then_profile_opens_main_screen() {
        SignActivity screen = Robolectric.setupActivity(SignActivity.class);
        type(screen, R.id.et_number_sign_up_activity, "7700900099");
        String code = requestCode(screen, R.id.btn_verification_sign_up_activity);
        type(screen, R.id.et_verification_sign_up_activity, code);
        type(screen, R.id.et_password_sign_up_activity, "secret1");
        click(screen, R.id.btn_next_step_sign_up_activity);
        Intent last = next();
        // The first step passes the number on in the number extra. SignLastActivity then shows the
        // same profile form as the platform sign-up.
        assertOpens(SignLastActivity.class, last);
        assertEquals("7700900099", last.getStringExtra("number"));

        Activity form = Robolectric.buildActivity(SignLastActivity.class, last).setup().get();
        Intent main = SignInTest.completeProfile(form, "Pat");
        assertOpens(MainActivity.class, main);
        // Here the sign extra is phone, where a Facebook sign-up gives platfrom.
        assertEquals("phone", main.getStringExtra("sign"));
        assertFalse(LoginSharePreference.getAppConfig(context).readToken().isEmpty());
    }

    @Test
    public void sign_up_checks_number_and_password_length() {
        SignActivity screen = Robolectric.setupActivity(SignActivity.class);
        // 12a contains a letter, so asking for a code fails the number check with the phone_error
        // toast.
        type(screen, R.id.et_number_sign_up_activity, "12a");
        click(screen, R.id.btn_verification_sign_up_activity);
        AppHost.waitFor(() -> screen.getString(R.string.phone_error).equals(ShadowToast.getTextOfLatestToast()));

        type(screen, R.id.et_verification_sign_up_activity, "1234");
        // Passwords of 5 and of 17 characters are both refused with the same toast, so the
        // accepted length lies between them. Neither attempt starts a screen.
        for (String password : new String[]{"12345", "12345678901234567"}) {
            type(screen, R.id.et_password_sign_up_activity, password);
            click(screen, R.id.btn_next_step_sign_up_activity);
            assertEquals("密码长度不正确", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void forgot_password_resets_it_and_the_new_one_signs_in() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        click(login, R.id.tv_forget_login_activity);
        Activity screen = Robolectric.buildActivity(FindPasswordActivity.class, next()).setup().get();
        type(screen, R.id.acc_phone_et, "7700900003");
        type(screen, R.id.acc_code_et, requestCode(screen, R.id.acc_code_btn));
        type(screen, R.id.acc_password_et, "newpass1");
        click(screen, R.id.acc_submit_btn);
        // The reset screen finishes once the reset is done. The login then reuses the original
        // LoginActivity, which is still in scope.
        AppHost.waitFor(screen::isFinishing);

        type(login, R.id.et_number_login_activity, "7700900003");
        type(login, R.id.et_password_login_activity, "newpass1");
        click(login, R.id.btn_login_activity);
        assertOpens(MainActivity.class, next());
    }

    @Test
    public void country_picker_is_sorted_searches_and_returns_the_pick() {
        CountryAreaActivity screen = Robolectric.setupActivity(CountryAreaActivity.class);
        ListView list = screen.findViewById(R.id.country_lv_list);
        // Each row's sort letter must be no smaller than the one before it in String order. The
        // exception is #, which may follow any letter. The empty starting value lets the first row
        // pass.
        String previous = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String letter = ((CountrySortModel) list.getAdapter().getItem(i)).sortLetters;
            assertTrue(previous + " before " + letter, previous.compareTo(letter) <= 0 || letter.equals("#"));
            previous = letter;
        }

        ((TextView) screen.findViewById(R.id.country_et_search)).setText("+44");
        // Searching by calling code puts United Kingdom first.
        assertEquals("United Kingdom", ((CountrySortModel) list.getAdapter().getItem(0)).countryName);
        ((TextView) screen.findViewById(R.id.country_et_search)).setText("jap");
        // The name fragment jap narrows the list to one row, and picking it returns +81.
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        // 1129 is the result code that the login screen receives in SignInTest.
        assertEquals(1129, shadowOf(screen).getResultCode());
        assertEquals("+81", shadowOf(screen).getResultIntent().getStringExtra("countryNumber"));
    }
}
