/*
 * Builds its three children in code and routes both the send button and the keyboard's send key
 * into send(), which passes on the whole text, prefix included. Mention state (the map and the
 * prefix) is set by inputUser and cleared by each send that gets past the checks, so a mention
 * applies to one message only. isActive tracks whether the panel is open. The text field's first
 * focus sets it and calls onShowAction, and only onBackAction clears it and calls onHideAction, so
 * show and hide calls pair up.
 */
package com.EvlaLio.MSchat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The voice room's text input: a room/world mode switch, the text field and send. Send hands the
 * text to the InputPanelListener (the room applies its send rules) with mention type "2" and the
 * mentioned user when the text still starts with the "@nick " that inputUser put in, else "" and
 * an empty map. A world message may hold at most 30 characters besides that prefix. While the
 * field has focus the BlackActionListener shows the dimming back layer; onBackAction closes it.
 */
public class InputPanel extends LinearLayout {

    private static final int WORLD_MAX_LENGTH = 30;

    private EditText editText;
    private TextView modeView;
    private TextView sendView;
    /**
     * false is room mode and true is world mode; the mode label toggles it.
     */
    private boolean isWorld = false;
    private boolean isActive = false;
    private Map<String, String> mention;
    private String mentionPrefix;
    private InputPanelListener panelListener;
    private BlackActionListener blackActionListener;

    public InputPanel(Context context) {
        super(context);
        init(context);
    }

    public InputPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        // Lets the panel itself take the focus back from the text field.
        setFocusableInTouchMode(true);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        modeView = new TextView(context);
        modeView.setText(R.string.input_panel_room);
        editText = new EditText(context);
        editText.setHint(R.string.input_panel_hint);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        sendView = new TextView(context);
        sendView.setText(R.string.input_panel_send);
        for (TextView view : new TextView[]{modeView, editText, sendView}) {
            view.setTextColor(Color.WHITE);
            view.setTextSize(14);
            view.setPadding(pad, pad, pad, pad);
        }
        editText.setHintTextColor(0x99FFFFFF);
        addView(modeView);
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(sendView);
        modeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isWorld = !isWorld;
                modeView.setText(isWorld ? R.string.input_panel_world : R.string.input_panel_room);
            }
        });
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send key; other actions fall back to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only the first focus after a close notifies the listener, so refocusing while
                // open does not show the back layer twice; losing focus does not clear isActive.
                if (hasFocus && !isActive) {
                    isActive = true;
                    if (blackActionListener != null) {
                        blackActionListener.onShowAction();
                    }
                }
            }
        });
    }

    public void setPanelListener(InputPanelListener listener) {
        panelListener = listener;
    }

    public void setblackActionListener(BlackActionListener listener) {
        blackActionListener = listener;
    }

    /**
     * Starts an @mention of the user: the field gets "@nick " and the keyboard opens.
     */
    public void inputUser(String nickName, String userId, String avatar, String gender) {
        mention = new HashMap<>();
        mention.put("user_id", userId);
        mention.put("nick_name", nickName);
        mention.put("avatar", avatar);
        mention.put("gender", gender);
        // The trailing space belongs to the prefix, so send treats the text as a mention only
        // while "@nick " is intact at the start.
        mentionPrefix = "@" + nickName + " ";
        editText.setText(mentionPrefix);
        editText.setSelection(editText.length());
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    private void send() {
        String text = editText.getText().toString();
        // Blank or whitespace-only text does nothing and keeps any pending mention.
        if (text.trim().length() == 0) {
            return;
        }
        // If the user edits or deletes the prefix, the text goes out as a plain message with type
        // "" and an empty map, and the stored mention is still cleared.
        boolean isMention = mention != null && text.startsWith(mentionPrefix);
        int bodyLength = isMention ? text.length() - mentionPrefix.length() : text.length();
        // Without a mention the whole text counts, so a 31-character world message is refused;
        // room messages get no length check here.
        if (isWorld && bodyLength > WORLD_MAX_LENGTH) {
            ToastUtil.showToast(R.string.send_info_length_to_long);
            return;
        }
        Map<String, String> userList = isMention ? mention : new HashMap<String, String>();
        String rongType = isMention ? "2" : "";
        // State is reset before the callback, so a listener that reads or sets the panel finds it
        // already cleared.
        editText.setText("");
        mention = null;
        mentionPrefix = null;
        if (panelListener != null) {
            panelListener.onSendClick(isWorld, text, rongType, userList);
        }
    }

    /**
     * Closes the input (keyboard, focus, back layer). Returns whether it was open.
     */
    public boolean onBackAction() {
        boolean wasActive = isActive;
        isActive = false;
        hideKeyboard();
        // The panel is focusable in touch mode, so this takes focus off the text field; the next
        // tap on the field is then a new focus change and reopens the back layer.
        requestFocus();
        if (wasActive && blackActionListener != null) {
            blackActionListener.onHideAction();
        }
        return wasActive;
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * Input is off while a room animation plays (see startKeyboard).
     */
    public void stopKeyboard() {
        hideKeyboard();
        // The mode label stays enabled; only typing and sending are blocked until startKeyboard.
        editText.setEnabled(false);
        sendView.setEnabled(false);
    }

    public void startKeyboard() {
        editText.setEnabled(true);
        sendView.setEnabled(true);
    }

    public interface InputPanelListener {
        void onSendClick(boolean isWorld, String text, String rong_type, Map<String, String> userList);
    }

    public interface BlackActionListener {
        void onShowAction();

        void onHideAction();
    }
}
