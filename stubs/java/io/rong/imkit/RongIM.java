// Stand-in for the RongCloud IMKit (not served by any registry): the kit's facade over the IM
// client. Sends pass through the message interceptor; unread-count observers are told of changes.
package io.rong.imkit;

import android.content.Context;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static ConversationClickListener conversationClickListener;
    private static String appKey;

    private MessageInterceptor messageInterceptor;
    private final Map<UnReadMessageManager.IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new ConcurrentHashMap<>();
    private final List<Conversation.ConversationType> readReceiptTypes = new ArrayList<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the key and the context here, unlike IMKit, whose init also initializes the IM
     * client with that key.
     */
    public static void init(Context context, String key) {
        appKey = key;
        IMCenter.init(context);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().addConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    public static ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public MessageInterceptor getMessageInterceptor() {
        return messageInterceptor;
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void addToBlacklist(String userId, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().addToBlacklist(userId, callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, sentHook(callback));
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        MessageInterceptor interceptor = messageInterceptor;
        if (interceptor != null && interceptor.interceptOnSendMessage(message)) return;
        IRongCallback.ISendMessageCallback hook = sentHook(callback);
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message m, int progress) {
                if (callback != null) callback.onProgress(m, progress);
            }

            @Override
            public void onCanceled(Message m) {
                if (callback != null) callback.onCanceled(m);
            }

            @Override
            public void onAttached(Message m) {
                hook.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                hook.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                hook.onError(m, errorCode);
            }
        });
    }

    private IRongCallback.ISendMessageCallback sentHook(IRongCallback.ISendMessageCallback callback) {
        return new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                IMCenter.getInstance().refreshMessage(m);
                if (callback != null) callback.onAttached(m);
            }

            @Override
            public void onSuccess(Message m) {
                MessageInterceptor interceptor = messageInterceptor;
                if (interceptor != null) interceptor.interceptOnSentMessage(m);
                IMCenter.getInstance().refreshMessage(m);
                if (callback != null) callback.onSuccess(m);
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                IMCenter.getInstance().refreshMessage(m);
                if (callback != null) callback.onError(m, errorCode);
            }
        };
    }

    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldestMessageId, count, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void addUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        unreadObservers.put(observer, types == null ? new Conversation.ConversationType[0] : types);
        notifyUnreadObservers();
    }

    public void removeUnReadMessageCountChangedObserver(UnReadMessageManager.IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    /** Tells every unread-count observer the current total of its conversation types. */
    public void notifyUnreadObservers() {
        for (Map.Entry<UnReadMessageManager.IUnReadMessageObserver, Conversation.ConversationType[]> e : unreadObservers.entrySet()) {
            e.getKey().onCountChanged(RongIMClient.getInstance().getTotalUnreadCount(e.getValue()));
        }
    }

    public void setReadReceiptConversationTypeList(Conversation.ConversationType... types) {
        readReceiptTypes.clear();
        if (types != null) readReceiptTypes.addAll(Arrays.asList(types));
    }

    public boolean isReadReceiptConversationType(Conversation.ConversationType type) {
        return readReceiptTypes.contains(type);
    }

    /**
     * Does nothing here; in IMKit this sets whether the conversation screen shows the icon for
     * newly arrived messages.
     */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /**
     * Does nothing here; in IMKit this sets whether the conversation screen shows the
     * unread-message count icon.
     */
    public void enableUnreadMessageIcon(boolean enable) {
    }
}
