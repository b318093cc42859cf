/*
 * Shows a chat-room information message as one line of text. The layout is inflated into this view
 * once in the constructor, and each setContent call only replaces the text.
 */
package com.EvlaLio.MSchat.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

import io.rong.imlib.model.MessageContent;

public class InforMationView extends BaseMsgView {

    private TextView message;
    public InforMationView(Context context) {
        super(context);
        message = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_information_view,this).findViewById(R.id.chat_room_information);
    }

    @Override
    public void setContent(MessageContent content) {
        // Passing any other MessageContent type makes this cast throw ClassCastException.
        ChatRoomInformationMessage model = (ChatRoomInformationMessage) content;
        message.setText(model.getMessage());
    }
}
