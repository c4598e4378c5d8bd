// Stand-in for the RongCloud IMKit (not served by any registry): the kit's entry point. It passes
// received messages through RongIM's interceptor to its own listeners and tells the open
// conversation screens when a message changes.
package io.rong.imkit;

import android.content.Context;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IMCenter {
    /** Marker for screens that filter what they send. */
    public interface FilterSentListener {
        void onComplete();
    }

    /** Told when a stored message changed (expansion, read state). */
    public interface MessageRefreshListener {
        void onRefresh(Message message);
    }

    private static final IMCenter INSTANCE = new IMCenter();
    private Context context;
    private final List<RongIMClient.OnReceiveMessageWrapperListener> listeners = new CopyOnWriteArrayList<>();
    private final List<MessageRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();

    /** Hands the client's received messages to the kit's listeners; put back after RongIMClient.reset(). */
    private final RongIMClient.OnReceiveMessageWrapperListener bridge = new RongIMClient.OnReceiveMessageWrapperListener() {
            @Override
            public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
                MessageInterceptor interceptor = RongIM.getInstance().getMessageInterceptor();
                if (interceptor != null && interceptor.interceptReceivedMessage(message, left, hasPackage, offline)) {
                    return true;
                }
                for (RongIMClient.OnReceiveMessageWrapperListener l : listeners) {
                    l.onReceived(message, left, hasPackage, offline);
                }
                return false;
            }
        };

    private IMCenter() {
    }

    public static IMCenter getInstance() {
        RongIMClient.getInstance().addOnReceiveMessageListener(INSTANCE.bridge);
        return INSTANCE;
    }

    static void init(Context ctx) {
        INSTANCE.context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public Context getContext() {
        return context;
    }

    public void addOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnReceiveMessageListener(RongIMClient.OnReceiveMessageWrapperListener listener) {
        listeners.remove(listener);
    }

    public void addMessageRefreshListener(MessageRefreshListener listener) {
        if (listener != null && !refreshListeners.contains(listener)) refreshListeners.add(listener);
    }

    public void removeMessageRefreshListener(MessageRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    public void refreshMessage(Message message) {
        for (MessageRefreshListener l : refreshListeners) l.onRefresh(message);
    }

    /**
     * cleanRemote is dropped here, while IMKit passes it on so that the server-side history before
     * recordTime can be cleared as well.
     */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime,
                                     boolean cleanRemote, RongIMClient.OperationCallback callback) {
        RongIMClient.getInstance().cleanHistoryMessages(type, targetId, recordTime, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean removed) {
                if (callback != null) callback.onSuccess(removed);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                if (callback != null) callback.onError(e);
            }
        });
    }
}
