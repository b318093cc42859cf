/*
 * Chat-extension entry that opens the gift popup, which is an Activity, for the conversation's
 * peer. It has no icon and no result handling.
 */
package com.EvlaLio.MSchat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.ui.popupWindow.GiftPopuWindow;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 礼物：opens the gift popup for the conversation's peer, as the chat screen's gift icon does.
 */
public class MyGiftPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.is_gift);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Intent intent = new Intent(currentFragment.getActivity(), GiftPopuWindow.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The popup receives the peer's id under "uid", the same target the chat extension is
        // showing.
        intent.putExtra("uid", extension.getTargetId());
        intent.putExtra("chatRoom", "0");
        // Started through the fragment, so the popup is launched from the chat's hosting activity.
        currentFragment.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
