/*
 * Abstract chat-row view. Subclasses draw one MessageContent in setContent and can report avatar
 * taps through the listener that setChatRoomAvatar stores.
 */
package com.EvlaLio.MSchat.ui.message;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView  extends RelativeLayout {

    public ChatRoomAvatarListener chatRoomAvatarListener;
    public abstract void setContent(MessageContent content);

    public void setChatRoomAvatar(ChatRoomAvatarListener item){
        this.chatRoomAvatarListener = item;
    }

    public BaseMsgView(Context context) {
        super(context);
    }

    public interface ChatRoomAvatarListener{
        /**
         * Returns boxed Void, so implementations can only return null.
         */
        public Void avatarListener(String url);
    }
}
