/*
 * Chat-extension entry that starts a one-to-one voice call to the current conversation's peer by
 * sending the call kit's single-audio action. If a call is already connected, it only broadcasts a
 * resume so the existing call window comes back. It supplies no icon of its own and ignores
 * activity results.
 */
package com.EvlaLio.MSchat.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.EvlaLio.MSchat.R;

import io.rong.callkit.RongCallAction;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * 音频：starts a voice call with the conversation's peer; an answered call is brought back instead.
 */
public class MyAudioPlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return null;
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.plugin_voice_call);
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        Context context = currentFragment.getActivity();
        RongCallSession session = RongCallClient.getInstance().getCallSession();
        // Only a connected call (active time above zero) is resumed. A call that is still ringing
        // has active time 0 and falls through to a new outgoing-call request.
        if (session != null && session.getActiveTime() > 0) {
            context.sendBroadcast(new Intent("io.rong.imkit.WINDOW_RESUME"));
            return;
        }
        Intent intent = new Intent("io.rong.intent.action.voip.SINGLEAUDIO");
        // The conversation type is sent as the lower-cased name of PRIVATE.
        intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
        intent.putExtra("targetId", extension.getTargetId());
        intent.putExtra("callAction", RongCallAction.ACTION_OUTGOING_CALL.getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Restricting the implicit intent to this app's package means the call screen is resolved
        // only inside this app.
        intent.setPackage(context.getPackageName());
        context.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
