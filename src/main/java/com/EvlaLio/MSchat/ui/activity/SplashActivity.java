/*
 * Launch screen that prepares local storage, picks a splash image and then hands off after a fixed
 * delay. init makes sure the app folder exists and, when BaseApp reports "-1" for the device id,
 * creates an id and stores it both in preferences and as a file. initData shows a previously saved
 * splash image only when its id and file are both present. setListener posts the hand-off, which
 * opens the main screen when a login token is stored and the sign-in choice otherwise, and
 * onDestroy cancels that post.
 */
package com.EvlaLio.MSchat.ui.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.ImageView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.base.BaseActivity;
import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.constant.LocalConfig;
import com.EvlaLio.MSchat.database.DevidePreferenceUtil;
import com.EvlaLio.MSchat.database.LoginSharePreference;
import com.EvlaLio.MSchat.database.UpdateTimeSharePreference;
import com.EvlaLio.MSchat.utils.FileUtil;
import com.EvlaLio.MSchat.utils.GlideApp;


import java.io.File;
import java.util.UUID;

/**
 * 启动页：创建应用文件夹和设备id，显示缓存的启动图，已登录进入主页，否则进入登录方式选择
 */
public class SplashActivity extends BaseActivity {

    /**
     * Delay in milliseconds before leaving the splash, i.e. 1.5 seconds.
     */
    private static final long SPLASH_TIME = 1500;
    /**
     * Built during construction on the main thread, so the posted navigation runs there too; kept
     * as a field so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    protected int getRootView() {
        return R.layout.activity_splash;
    }

    @Override
    protected void init() {
        FileUtil.createApplicationFolder();
        if ("-1".equals(BaseApp.getDeviceId_2())) {
            String deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID can come back null or empty, so a random UUID is used instead.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = UUID.randomUUID().toString();
            }
            DevidePreferenceUtil.getAppConfig(this).saveDeviceId(deviceId);
            FileUtil.createFile(deviceId);
        }
    }

    @Override
    protected void initData() {
        String splashId = UpdateTimeSharePreference.getAppConfig(this).readSplashId();
        // Both checks are needed: a saved id whose file is gone would point Glide at a missing
        // image, so in that case the layout's own image stays.
        if (!TextUtils.isEmpty(splashId) && FileUtil.isExisSplashImg(splashId)) {
            File img = new File(Environment.getExternalStorageDirectory() + LocalConfig.FILE_SAVE_DIR, splashId);
            GlideApp.with(this).load(img).into((ImageView) findViewById(R.id.iv_splash));
        }
    }

    @Override
    protected void setListener() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String token = LoginSharePreference.getAppConfig(baseContext).readToken();
                Class<?> next = TextUtils.isEmpty(token) ? OtherLoginActivity.class : MainActivity.class;
                startActivity(new Intent(baseContext, next));
                finish();
            }
        }, SPLASH_TIME);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // navigation, so nothing is started after the splash is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
