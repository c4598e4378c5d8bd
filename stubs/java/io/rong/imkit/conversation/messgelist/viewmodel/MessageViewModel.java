// Stand-in for the RongCloud IMKit (not served by any registry): the messages of the open
// conversation, oldest first, kept in step with what is sent, received and refreshed.
package io.rong.imkit.conversation.messgelist.viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.rong.imkit.model.UiMessage;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageViewModel {
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final List<UiMessage> uiMessages = new ArrayList<>();
    private final MutableLiveData<List<UiMessage>> uiMessageLiveData = new MutableLiveData<>();

    public MessageViewModel(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getCurrentConversationType() { return conversationType; }

    public String getCurrentConversationTargetId() { return targetId; }

    public List<UiMessage> getUiMessages() { return uiMessages; }

    public MutableLiveData<List<UiMessage>> getUiMessageLiveData() { return uiMessageLiveData; }

    /** Loads the latest messages from the store and marks the conversation read. */
    public void load(int count) {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, 0, count, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                List<Message> ordered = new ArrayList<>(messages);
                Collections.reverse(ordered);
                uiMessages.clear();
                for (Message m : ordered) uiMessages.add(new UiMessage(m));
                uiMessageLiveData.setValue(uiMessages);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        RongIMClient.getInstance().clearMessagesUnreadStatus(conversationType, targetId, null);
    }

    public boolean belongsHere(Message message) {
        return message != null && message.getConversationType() == conversationType && targetId != null
                && targetId.equals(message.getTargetId());
    }

    /** Adds a new message or replaces the shown copy of a known one; false if it is not of this conversation. */
    public boolean onMessage(Message message) {
        if (!belongsHere(message)) return false;
        for (UiMessage ui : uiMessages) {
            if (ui.getMessage() == message || (message.getMessageId() != 0 && ui.getMessageId() == message.getMessageId())) {
                ui.setMessage(message);
                uiMessageLiveData.setValue(uiMessages);
                return true;
            }
        }
        uiMessages.add(new UiMessage(message));
        uiMessageLiveData.setValue(uiMessages);
        return true;
    }
}
