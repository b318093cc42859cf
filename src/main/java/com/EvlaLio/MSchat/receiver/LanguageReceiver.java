/*
 * Restarts the app whenever it receives a broadcast. It launches SplashActivity from the
 * application context, then kills its own process.
 */
package com.EvlaLio.MSchat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.EvlaLio.MSchat.base.BaseApp;
import com.EvlaLio.MSchat.ui.activity.SplashActivity;

public class LanguageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(BaseApp.getApplication(), SplashActivity.class);
        // The launch comes from a non-activity context, which requires NEW_TASK.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApp.getApplication().startActivity(i);
        // Runs after startActivity so the launch request is already issued before the process
        // dies.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
