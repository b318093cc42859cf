package com.EvlaLio.MSchat;

import android.content.Context;

import com.EvlaLio.MSchat.database.CookieSharePreference;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.helper.LoginHelper;
import com.EvlaLio.MSchat.domain.UserChatInfoList;
import com.EvlaLio.MSchat.utils.SecretUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base of the app's tests: the stand-in backend with its seed data (users 10001-10004, password
 * 123456), no saved session, and sign-in through the app's own phone sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Context context;

    @Before
    public void startBackend() {
        context = RuntimeEnvironment.getApplication();
        AppHost.startBackend();
        LoginSharePreference.getAppConfig(context).clearCookie();
        CookieSharePreference.getAppConfig(context).clearCookie();
    }

    /**
     * Waits until the app's HTTP client has no running or queued calls and the main looper has run
     * what their replies posted, until both stay quiet, so nothing one test sent reaches the next.
     */
    @After
    public void drainRequests() {
        okhttp3.Dispatcher dispatcher =
                com.EvlaLio.MSchat.retrofit.RetrofitClient.getInstance().buildOkHttp().dispatcher();
        int[] quiet = {0};
        AppHost.waitFor(() -> (quiet[0] = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0
                && org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).isIdle() ? quiet[0] + 1 : 0) >= 5);
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes one click per looper turn). */
    protected static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Opens the main screen as the signed-in user and waits until the chat service is connected and
     * the user's own profile (InfoDetail) is loaded.
     */
    protected com.EvlaLio.MSchat.ui.activity.MainActivity openMain(String userId) {
        com.EvlaLio.MSchat.domain.InfoDetail._id = null;
        com.EvlaLio.MSchat.ui.activity.MainActivity main =
                org.robolectric.Robolectric.buildActivity(com.EvlaLio.MSchat.ui.activity.MainActivity.class).setup().get();
        AppHost.waitFor(() -> userId.equals(io.rong.imlib.RongIMClient.getInstance().getCurrentUserId())
                && userId.equals(com.EvlaLio.MSchat.domain.InfoDetail._id));
        AppHost.settle(200);
        return main;
    }

    /** Signs in as a seeded user through LoginHelper, as LoginActivity does. */
    protected void signIn(String mobile) {
        final AtomicBoolean done = new AtomicBoolean();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", SecretUtil.bytesToMD5("123456"));
        params.put("lac", "86");
        new LoginHelper(context, new LoginHelper.OnLoginListener() {
            @Override
            public void onLoginSuccess(UserChatInfoList list, String city) {
                done.set(true);
            }

            @Override
            public void onLoginFail() {
                throw new AssertionError("sign-in failed for " + mobile);
            }
        }).login(params);
        AppHost.waitFor(done::get);
    }

    /** Loads the signed-in user's profile into InfoDetail through BaseApp, as MainActivity does on start. */
    protected void loadProfile() {
        final AtomicBoolean done = new AtomicBoolean();
        ((com.EvlaLio.MSchat.base.BaseApp) context).getUserInfo(false, new com.EvlaLio.MSchat.myInterface.OnUpdateUserInfo() {
            @Override
            public void onUpdateSuccess() {
                done.set(true);
            }

            @Override
            public void onUpdateFail() {
                throw new AssertionError("profile failed");
            }
        });
        AppHost.waitFor(done::get);
    }
}
