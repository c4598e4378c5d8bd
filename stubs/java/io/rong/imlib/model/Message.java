// Stand-in for the RongCloud IM SDK (not served by any registry): one stored message.
package io.rong.imlib.model;

import java.util.HashMap;

public class Message {
    public enum MessageDirection { SEND, RECEIVE }

    public enum SentStatus { SENDING, FAILED, SENT, RECEIVED, READ, DESTROYED, CANCELED }

    /**
     * Only the flag's lowest bit is kept, as read; the SDK's ReceivedStatus also decodes further
     * bits such as listened and downloaded.
     */
    public static class ReceivedStatus {
        private boolean read;

        public ReceivedStatus(int flag) { read = (flag & 1) != 0; }

        public boolean isRead() { return read; }

        public void setRead() { read = true; }
    }

    private int messageId;
    private String uId;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private String senderUserId;
    private MessageDirection messageDirection;
    private MessageContent content;
    private String objectName;
    private long sentTime;
    private long receivedTime;
    private long readTime;
    private SentStatus sentStatus;
    private ReceivedStatus receivedStatus = new ReceivedStatus(0);
    private HashMap<String, String> expansion;
    private boolean canIncludeExpansion;
    private String extra;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message m = new Message();
        m.targetId = targetId;
        m.conversationType = type;
        m.setContent(content);
        return m;
    }

    public MessageContent getContent() { return content; }

    public void setContent(MessageContent content) {
        this.content = content;
        io.rong.imlib.MessageTag tag = content == null ? null : content.getClass().getAnnotation(io.rong.imlib.MessageTag.class);
        if (tag != null) objectName = tag.value();
    }

    public String getObjectName() { return objectName; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public void setConversationType(Conversation.ConversationType type) { this.conversationType = type; }

    public String getTargetId() { return targetId; }

    public void setTargetId(String targetId) { this.targetId = targetId; }

    public String getSenderUserId() { return senderUserId; }

    public void setSenderUserId(String senderUserId) { this.senderUserId = senderUserId; }

    public int getMessageId() { return messageId; }

    public void setMessageId(int messageId) { this.messageId = messageId; }

    public String getUId() { return uId; }

    public void setUId(String uId) { this.uId = uId; }

    public long getSentTime() { return sentTime; }

    public void setSentTime(long sentTime) { this.sentTime = sentTime; }

    public long getReceivedTime() { return receivedTime; }

    public void setReceivedTime(long receivedTime) { this.receivedTime = receivedTime; }

    public long getReadTime() { return readTime; }

    public void setReadTime(long readTime) { this.readTime = readTime; }

    public MessageDirection getMessageDirection() { return messageDirection; }

    public void setMessageDirection(MessageDirection direction) { this.messageDirection = direction; }

    public SentStatus getSentStatus() { return sentStatus; }

    public void setSentStatus(SentStatus sentStatus) { this.sentStatus = sentStatus; }

    public ReceivedStatus getReceivedStatus() { return receivedStatus; }

    public HashMap<String, String> getExpansion() { return expansion; }

    public void setExpansion(HashMap<String, String> expansion) { this.expansion = expansion; }

    public boolean isCanIncludeExpansion() { return canIncludeExpansion; }

    public void setCanIncludeExpansion(boolean canIncludeExpansion) { this.canIncludeExpansion = canIncludeExpansion; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    @Override
    public String toString() {
        return "Message{id=" + messageId + ", type=" + conversationType + ", target=" + targetId
                + ", sender=" + senderUserId + ", " + objectName + "}";
    }
}
