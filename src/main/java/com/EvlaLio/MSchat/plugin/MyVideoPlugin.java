package com.EvlaLio.MSchat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.activity.MainActivity;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 视频：starts a video call with the conversation's peer through MainActivity.callVideo.
 */
public class MyVideoPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.plugin_video_call);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // MainActivity is the app's root screen, so it is alive while a chat is open.
        if (MainActivity.mainActivity != null) {
            MainActivity.mainActivity.callVideo(extension.getTargetId());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
