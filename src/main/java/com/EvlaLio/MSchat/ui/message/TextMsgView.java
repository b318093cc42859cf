/*
 * Shows one plain text chat-room message: the constructor inflates a bubble layout with name, text
 * and avatar, and setContent fills them from a TextMessage. The bubble style depends on whether
 * the sender is the current user, and tapping the avatar passes the sender's id to the listener
 * held by BaseMsgView.
 */
package com.EvlaLio.MSchat.ui.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvlaLio.MSchat.R;
import com.EvlaLio.MSchat.constant.EmojiManager;
import com.EvlaLio.MSchat.domain.InfoDetail;
import com.EvlaLio.MSchat.ui.view.CircleImageView;
import com.EvlaLio.MSchat.utils.GlideUtils;
import com.EvlaLio.MSchat.utils.UIUtil;

import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

public class TextMsgView extends BaseMsgView {

    private TextView username, msgText;
    private CircleImageView img_avatar;
    private RelativeLayout msg_text_bg;

    public TextMsgView(Context context){
        super(context);
        // Passing this as root attaches the inflated layout to this view, so the returned view is
        // this view and the lookups below search it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.msg_text_before_view,this);
        username = (TextView) view.findViewById(R.id.username);
        msgText = (TextView) view.findViewById(R.id.msg_text);
        img_avatar = (CircleImageView) view.findViewById(R.id.msg_avatar);
        msg_text_bg = (RelativeLayout) view.findViewById(R.id.msg_text_bg);
    }


    @Override
    public void setContent(MessageContent content) {
        // Content must be a TextMessage with user info set; any other type throws on this cast,
        // and missing user info throws on the next line.
        final TextMessage msg = (TextMessage) content;
        // A sender id equal to InfoDetail._id picks the sent bubble; any other picks the received
        // one.
        if (msg.getUserInfo().getUserId().equals(InfoDetail._id)){
            msg_text_bg.setBackgroundResource(R.drawable.chat_bubble_send);
        }else {
            msg_text_bg.setBackgroundResource(R.drawable.chat_bubble_receive);
        }
        username.setText(msg.getUserInfo().getName());
        msgText.setText(EmojiManager.parse(msg.getContent(),msgText.getTextSize()));
        // String.valueOf turns a null portrait uri into the text "null", which is then passed on
        // as the image address.
        GlideUtils.displayNetPic(UIUtil.getContext(), String.valueOf(msg.getUserInfo().getPortraitUri()),img_avatar);
        img_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // msg is final so this handler can read the sender id at click time.
                chatRoomAvatarListener.avatarListener(msg.getUserInfo().getUserId());
            }
        });

    }
}
