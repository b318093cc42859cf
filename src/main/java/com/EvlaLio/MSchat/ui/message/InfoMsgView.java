/*
 * Shows a Rong InformationNotificationMessage as one text line. The constructor inflates
 * msg_information_view into this view and keeps its text field, and setContent copies the message
 * text into it.
 */
package com.EvlaLio.MSchat.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;

import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

/**
 * Chat row for an InformationNotificationMessage: the notice text on one line.
 */
public class InfoMsgView extends BaseMsgView {

    private TextView message;

    public InfoMsgView(Context context) {
        super(context);
        message = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.msg_information_view, this).findViewById(R.id.chat_room_information);
    }

    @Override
    public void setContent(MessageContent content) {
        // The cast assumes only this message type is passed in; any other content throws
        // ClassCastException.
        InformationNotificationMessage model = (InformationNotificationMessage) content;
        message.setText(model.getMessage());
    }
}
