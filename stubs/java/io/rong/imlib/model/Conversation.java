// Stand-in for the RongCloud IM SDK (not served by any registry): a conversation summary.
package io.rong.imlib.model;

public class Conversation {
    /**
     * Only codes 0 to 6 exist here, so setValue maps the SDK's higher codes to PRIVATE.
     */
    public enum ConversationType {
        NONE(0, "none"), PRIVATE(1, "private"), DISCUSSION(2, "discussion"), GROUP(3, "group"),
        CHATROOM(4, "chatroom"), CUSTOMER_SERVICE(5, "customer_service"), SYSTEM(6, "system");

        private final int value;
        private final String name;

        ConversationType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public int getValue() { return value; }

        public String getName() { return name; }

        public static ConversationType setValue(int code) {
            for (ConversationType t : values()) if (t.value == code) return t;
            return PRIVATE;
        }
    }

    private ConversationType conversationType;
    private String targetId;
    private int unreadMessageCount;
    private Message latest;

    public Conversation(ConversationType type, String targetId, int unread, Message latest) {
        this.conversationType = type;
        this.targetId = targetId;
        this.unreadMessageCount = unread;
        this.latest = latest;
    }

    public ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public int getUnreadMessageCount() { return unreadMessageCount; }

    public MessageContent getLatestMessage() { return latest == null ? null : latest.getContent(); }

    public int getLatestMessageId() { return latest == null ? 0 : latest.getMessageId(); }

    public String getSenderUserId() { return latest == null ? null : latest.getSenderUserId(); }

    /**
     * Taken from the latest message's content user info, whereas the SDK's Conversation stores
     * these as its own fields.
     */
    public String getSenderUserName() {
        UserInfo u = latest == null || latest.getContent() == null ? null : latest.getContent().getUserInfo();
        return u == null ? null : u.getName();
    }

    public String getPortraitUrl() {
        UserInfo u = latest == null || latest.getContent() == null ? null : latest.getContent().getUserInfo();
        return u == null || u.getPortraitUri() == null ? null : u.getPortraitUri().toString();
    }

    public long getReceivedTime() { return latest == null ? 0 : latest.getReceivedTime(); }

    public long getSentTime() { return latest == null ? 0 : latest.getSentTime(); }
}
