// Stand-in for the app's modified RongCloud CallKit SingleCallActivity (not served here): a plain 1:1 call screen, no media.
package io.rong.callkit;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.calllib.IRongCallListener;
import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;
import io.rong.calllib.RongCallSession;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * Opened by io.rong.intent.action.voip.SINGLEVIDEO (or SINGLEAUDIO) with extras targetId and callAction.
 * Accept runs onGiftClick.onClickAccept (which answers through onReceiveCallSession()), or answers at once when
 * no onGiftClick is set; the gift button runs onSendGift; hang-up ends the call.
 */
public class SingleCallActivity extends BaseCallActivity implements IRongCallListener {
    private static onGiftClick giftClick;
    private static SingleCallActivity current;
    private RongCallCommon.CallMediaType mediaType;
    private String targetId;
    private TextView state;
    private Button accept;
    private final BroadcastReceiver resume = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(SingleCallActivity.this, SingleCallActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    public interface onGiftClick {
        void onSendGift(Context context, String uid);

        void onClickAccept(Context context, String fromId, RongCallCommon.CallMediaType type);

        void onCallDisconnec(Context context, RongCallCommon.CallMediaType mediaType, RongCallCommon.CallDisconnectedReason reason);
    }

    public static void setOnGiftClick(onGiftClick listener) {
        giftClick = listener;
    }

    /** The open call screen, or null. */
    public static Activity getActivity() {
        return current;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RongCallClient client = RongCallClient.getInstance();
        boolean outgoing = RongCallAction.ACTION_OUTGOING_CALL.getName().equals(getIntent().getStringExtra("callAction"));
        if (current != null || (!outgoing && client.getCallSession() == null)) {
            finish();
            return;
        }
        current = this;
        targetId = getIntent().getStringExtra("targetId");
        mediaType = "io.rong.intent.action.voip.SINGLEAUDIO".equals(getIntent().getAction())
                ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO;
        // The screen is a bare column of name, status and three buttons, while CallKit's call
        // screen also shows local and remote video and controls such as mute and speaker.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        UserInfo user = RongIM.getInstance().getUserInfo(targetId);
        name.setText(user != null ? user.getName() : targetId);
        state = new TextView(this);
        accept = new Button(this);
        accept.setText("Accept");
        accept.setOnClickListener(v -> {
            if (giftClick != null) giftClick.onClickAccept(this, targetId, mediaType);
            else onReceiveCallSession();
        });
        Button gift = new Button(this);
        gift.setText("Gift");
        gift.setOnClickListener(v -> {
            if (giftClick != null) giftClick.onSendGift(this, targetId);
        });
        Button hangup = new Button(this);
        hangup.setText("Hang up");
        hangup.setOnClickListener(v -> onHangupBtnClick());
        root.addView(name);
        root.addView(state);
        root.addView(accept);
        root.addView(gift);
        root.addView(hangup);
        setContentView(root);
        IntentFilter filter = new IntentFilter("io.rong.imkit.WINDOW_RESUME");
        if (Build.VERSION.SDK_INT >= 33) registerReceiver(resume, filter, RECEIVER_NOT_EXPORTED);
        else registerReceiver(resume, filter);
        client.setVoIPCallListener(this);
        if (outgoing) {
            accept.setVisibility(LinearLayout.GONE);
            client.startCall(targetId, mediaType);
        } else {
            state.setText("Incoming call");
            if (chatRoomListener != null) chatRoomListener.onReceiced();
        }
    }

    /** Answers the ringing call. */
    public void onReceiveCallSession() {
        RongCallClient.getInstance().acceptCall();
    }

    public void onHangupBtnClick() {
        RongCallClient.getInstance().hangUpCall();
    }

    @Override
    public void onCallOutgoing(RongCallSession session) {
        state.setText("Calling...");
        if (baseCallListener != null) baseCallListener.onCallOutgoing(session);
        if (chatRoomListener != null) chatRoomListener.onCallOutgoing();
    }

    @Override
    public void onCallConnected(RongCallSession session) {
        state.setText("Connected");
        accept.setVisibility(LinearLayout.GONE);
        if (baseCallListener != null) baseCallListener.onCallConnected(session);
    }

    @Override
    public void onCallDisconnected(RongCallSession session, RongCallCommon.CallDisconnectedReason reason) {
        state.setText("Call ended");
        IRongCallListener listener = baseCallListener;
        baseCallListener = null;
        if (listener != null) listener.onCallDisconnected(session, reason);
        if (giftClick != null) giftClick.onCallDisconnec(this, mediaType, reason);
        if (chatRoomListener != null) chatRoomListener.onCallDisconnected();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (current == this) {
            current = null;
            unregisterReceiver(resume);
            RongCallClient.getInstance().hangUpCall();
            RongCallClient.getInstance().setVoIPCallListener(null);
        }
        super.onDestroy();
    }
}
