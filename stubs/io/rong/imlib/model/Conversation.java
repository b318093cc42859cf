// Stand-in for RongCloud's Conversation (not served here): one chat with a target, as the current user sees it.
package io.rong.imlib.model;

public class Conversation {
    public enum ConversationType {
        PRIVATE("private"), DISCUSSION("discussion"), GROUP("group"), CHATROOM("chatroom"),
        PUBLIC_SERVICE("public_service"), APP_PUBLIC_SERVICE("app_public_service"), SYSTEM("system");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    private final ConversationType type;
    private final String targetId;
    private final Message latest;
    private final int unread;

    public Conversation(ConversationType type, String targetId, Message latest, int unread) {
        this.type = type;
        this.targetId = targetId;
        this.latest = latest;
        this.unread = unread;
    }

    public ConversationType getConversationType() {
        return type;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Here content and sent time derive from one Message, null or 0 without it; RongCloud's
     * Conversation stores them separately with setters.
     */
    public MessageContent getLatestMessage() {
        return latest == null ? null : latest.getContent();
    }

    public long getSentTime() {
        return latest == null ? 0 : latest.getSentTime();
    }

    public int getUnreadMessageCount() {
        return unread;
    }
}
