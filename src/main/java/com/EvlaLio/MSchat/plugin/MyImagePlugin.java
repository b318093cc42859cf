package com.EvlaLio.MSchat.plugin;

import android.content.Context;

import com.EvlaLio.MSchat.R;

import io.rong.imkit.plugin.ImagePlugin;

/**
 * 图片：picks an image and sends it into the conversation.
 */
public class MyImagePlugin extends ImagePlugin {
    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.plugin_photo);
    }
}
