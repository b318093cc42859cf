// Stand-in for RongCloud calllib's RongCallClient (not served here): one in-process 1:1 call, no media.
/*
 * Tests play the peer: receiveCallAs(context, callerId, type) rings the local user (opens the call screen),
 * acceptCall() answers (the peer for an outgoing call), remoteHangUp() ends the call from the peer's side.
 */
package io.rong.calllib;

import android.content.Context;
import android.content.Intent;

import io.rong.imlib.RongIMClient;

public class RongCallClient {
    private static final RongCallClient instance = new RongCallClient();
    private RongCallSession session;
    private IRongCallListener listener;

    public static RongCallClient getInstance() {
        return instance;
    }

    /** The call in progress, or null. */
    public RongCallSession getCallSession() {
        return session;
    }

    public void setVoIPCallListener(IRongCallListener listener) {
        this.listener = listener;
    }

    /**
     * The listener hears onCallOutgoing before this returns, and no peer device is rung, while
     * with RongCloud the call goes out through its server and the callbacks follow later.
     */
    public RongCallSession startCall(String targetId, RongCallCommon.CallMediaType mediaType) {
        session = new RongCallSession(RongIMClient.getInstance().getCurrentUserId(), targetId, mediaType);
        if (listener != null) listener.onCallOutgoing(session);
        return session;
    }

    /** Ignored while another call is in progress. */
    public void receiveCallAs(Context context, String callerId, RongCallCommon.CallMediaType mediaType) {
        if (session != null) return;
        session = new RongCallSession(callerId, callerId, mediaType);
        Intent intent = new Intent(mediaType == RongCallCommon.CallMediaType.AUDIO
                ? "io.rong.intent.action.voip.SINGLEAUDIO" : "io.rong.intent.action.voip.SINGLEVIDEO")
                .putExtra("conversationType", "private").putExtra("targetId", callerId)
                .putExtra("callAction", "ACTION_INCOMING_CALL")
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void acceptCall() {
        if (session == null || session.activeTime > 0) return;
        session.activeTime = System.currentTimeMillis();
        if (listener != null) listener.onCallConnected(session);
    }

    public void hangUpCall() {
        if (session == null) return;
        end(session.activeTime > 0 ? RongCallCommon.CallDisconnectedReason.HANGUP
                : localIsCaller() ? RongCallCommon.CallDisconnectedReason.CANCEL : RongCallCommon.CallDisconnectedReason.REJECT);
    }

    public void remoteHangUp() {
        if (session == null) return;
        end(session.activeTime > 0 ? RongCallCommon.CallDisconnectedReason.REMOTE_HANGUP
                : localIsCaller() ? RongCallCommon.CallDisconnectedReason.REMOTE_REJECT : RongCallCommon.CallDisconnectedReason.REMOTE_CANCEL);
    }

    private boolean localIsCaller() {
        String me = RongIMClient.getInstance().getCurrentUserId();
        return me != null && me.equals(session.getCallerUserId());
    }

    private void end(RongCallCommon.CallDisconnectedReason reason) {
        RongCallSession ended = session;
        session = null;
        if (listener != null) listener.onCallDisconnected(ended, reason);
    }
}
