// Stand-in for RongCloud imkit's RongExtension (not served here): a conversation's input bar and "+" plugin board.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

/** Views carry the app's ids rc_extension, rc_audio_input_toggle and rc_send_toggle, looked up by name. */
public class RongExtension extends LinearLayout {
    private final EditText input;
    private final TextView holdToTalk;
    private final LinearLayout board;
    private ConversationFragment fragment;
    private Conversation.ConversationType type;
    private String targetId;
    private IPluginModule resultPlugin;

    /**
     * Builds a plain bar of voice toggle, text input, "+" and send in code, with no emoticon
     * board, unlike imkit's RongExtension, which inflates its own layout and offers emoticons.
     */
    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setId(id(context, "rc_extension"));
        LinearLayout bar = new LinearLayout(context);
        Button voice = new Button(context);
        voice.setText("Voice");
        input = new EditText(context);
        holdToTalk = new TextView(context);
        holdToTalk.setText("Hold to talk");
        holdToTalk.setId(id(context, "rc_audio_input_toggle"));
        holdToTalk.setVisibility(GONE);
        Button plus = new Button(context);
        plus.setText("+");
        Button send = new Button(context);
        send.setText("Send");
        send.setId(id(context, "rc_send_toggle"));
        bar.addView(voice);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(holdToTalk, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(plus);
        bar.addView(send);
        addView(bar);
        board = new LinearLayout(context);
        board.setVisibility(GONE);
        addView(board);
        voice.setOnClickListener(v -> {
            boolean toVoice = input.getVisibility() == VISIBLE;
            input.setVisibility(toVoice ? GONE : VISIBLE);
            holdToTalk.setVisibility(toVoice ? VISIBLE : GONE);
            voice.setText(toVoice ? "Keyboard" : "Voice");
        });
        holdToTalk.setOnTouchListener((v, e) -> {
            if (fragment != null) fragment.onVoiceInputToggleTouch(v, e);
            return true;
        });
        send.setOnClickListener(v -> {
            if (fragment != null) fragment.onSendToggleClick(v, input.getText().toString());
        });
        plus.setOnClickListener(v -> toggleBoard());
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public void setConversation(ConversationFragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.type = type;
        this.targetId = targetId;
    }

    public EditText getInputEditText() {
        return input;
    }

    public Conversation.ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Shown while the hold-to-talk area is pressed (there is no microphone here, so nothing is recorded). */
    public void setRecording(boolean recording) {
        holdToTalk.setText(recording ? "Recording..." : "Hold to talk");
    }

    /** Rebuilt from the registered extension modules (else the default one) each time the board opens. */
    private void toggleBoard() {
        if (board.getVisibility() == VISIBLE || type == null) {
            board.setVisibility(GONE);
            return;
        }
        board.removeAllViews();
        List<DefaultExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        if (modules.isEmpty()) modules.add(new DefaultExtensionModule());
        for (DefaultExtensionModule module : modules) {
            for (final IPluginModule plugin : module.getPluginModules(type)) {
                Button b = new Button(getContext());
                b.setText(plugin.obtainTitle(getContext()));
                b.setCompoundDrawablesWithIntrinsicBounds(null, plugin.obtainDrawable(getContext()), null, null);
                b.setOnClickListener(v -> plugin.onClick(fragment, this));
                board.addView(b);
            }
        }
        board.setVisibility(VISIBLE);
    }

    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        resultPlugin = plugin;
        fragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (resultPlugin != null) resultPlugin.onActivityResult(requestCode, resultCode, data);
    }
}
