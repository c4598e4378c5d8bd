// Stand-in for the RongCloud IMKit (not served by any registry): a message as the list shows it.
package io.rong.imkit.model;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.Map;

public class UiMessage {
    private Message message;

    public UiMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() { return message; }

    public void setMessage(Message message) { this.message = message; }

    public MessageContent getContent() { return message.getContent(); }

    public int getMessageId() { return message.getMessageId(); }

    public String getSenderUserId() { return message.getSenderUserId(); }

    public Map<String, String> getExpansion() { return message.getExpansion(); }
}
