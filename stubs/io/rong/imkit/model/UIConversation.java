// Stand-in for RongCloud imkit's UIConversation (not served here): a conversation-list row.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class UIConversation {
    private final Conversation conversation;
    private final String title;

    public UIConversation(Conversation conversation, String title) {
        this.conversation = conversation;
        this.title = title;
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }
}
