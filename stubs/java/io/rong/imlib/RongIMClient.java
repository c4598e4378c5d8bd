// Stand-in for the RongCloud IM SDK client (not served by any registry). It connects to nothing
// outside: an in-memory store in this process keeps every user's conversations, messages, unread
// counts, blacklist and chat-room members. A message sent to a user is stored on both sides; the
// listeners registered here receive what is addressed to the connected user. Test hooks: the
// backend stand-in or a test calls registerToken(token, userId) and deliverMessage(...) to act as
// another user. Callbacks and listeners run on the main looper, as in the real SDK.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.ChatRoomInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        REJECTED_BY_BLACKLIST(405, "rejected by the receiver's blacklist"),
        NOT_IN_CHATROOM(23406, "not in the chat room"),
        RC_NET_CHANNEL_INVALID(30001, "not connected"),
        RC_DISCONN_KICK(31010, "kicked offline"),
        PARAMETER_ERROR(33003, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() { return value; }

        public String getMessage() { return message; }
    }

    public enum ConnectionErrorCode {
        UNKNOWN(-1), RC_CONN_TOKEN_INCORRECT(31004), RC_DISCONN_KICK(31010);

        private final int value;

        ConnectionErrorCode(int value) { this.value = value; }

        public int getValue() { return value; }
    }

    public enum DatabaseOpenStatus { DATABASE_OPEN_SUCCESS, DATABASE_OPEN_ERROR }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);

        public abstract void onDatabaseOpened(DatabaseOpenStatus status);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, UNCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT,
            TOKEN_INCORRECT, SERVER_INVALID, SIGN_OUT
        }

        void onChanged(ConnectionStatus status);
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface MessageExpansionListener {
        void onMessageExpansionUpdate(Map<String, String> expansion, Message message);

        void onMessageExpansionRemove(List<String> keys, Message message);
    }

    public interface ReadReceiptListener {
        void onReadReceiptReceived(Message lastReadMessage);
    }

    public interface TypingStatusListener {
        void onTypingStatusChanged(Conversation.ConversationType type, String targetId, String fromUserId, String typingContentType);
    }

    // ---- the in-memory "server", shared by every user of this process ----

    private static final class Conv {
        final Conversation.ConversationType type;
        final String targetId;
        final List<Message> messages = new ArrayList<>();
        int unread;

        Conv(Conversation.ConversationType type, String targetId) {
            this.type = type;
            this.targetId = targetId;
        }
    }

    private static final Map<String, String> TOKENS = new HashMap<>();
    private static final Map<String, Map<String, Conv>> STORES = new HashMap<>();
    private static final Map<String, Set<String>> BLACKLISTS = new HashMap<>();
    private static final Map<String, Set<String>> ROOMS = new HashMap<>();
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    static {
        // the IM's own message types are known without registering them
        for (Class<? extends MessageContent> t : Arrays.asList(io.rong.message.TextMessage.class, io.rong.message.ImageMessage.class,
                io.rong.message.SightMessage.class, io.rong.message.VoiceMessage.class, io.rong.message.HQVoiceMessage.class,
                io.rong.message.RichContentMessage.class, io.rong.message.InformationNotificationMessage.class)) {
            registerMessageType(t);
        }
    }
    private static int nextMessageId = 1;
    private static long lastTime;

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static Handler main;

    private String currentUserId;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
    private final List<OnReceiveMessageWrapperListener> receiveListeners = new CopyOnWriteArrayList<>();
    private final List<ConnectionStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private MessageExpansionListener expansionListener;
    private ReadReceiptListener readReceiptListener;
    private TypingStatusListener typingStatusListener;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    static void post(Runnable r) {
        synchronized (RongIMClient.class) {
            if (main == null) main = new Handler(Looper.getMainLooper());
        }
        main.post(r);
    }

    // ---- test and backend hooks ----

    /** Tells the stand-in which user a token belongs to. An unregistered token is its user's id. */
    public static synchronized void registerToken(String token, String userId) {
        TOKENS.put(token, userId);
    }

    /** Makes a message type known by its object name, so JSON payloads can be delivered. */
    public static synchronized void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag != null) TYPES.put(tag.value(), type);
    }

    public static void registerMessageType(List<Class<? extends MessageContent>> types) {
        for (Class<? extends MessageContent> t : types) registerMessageType(t);
    }

    /**
     * Delivers a message from another user. toId is the receiving user for PRIVATE and SYSTEM, the
     * group for GROUP, the room for CHATROOM. Returns the receiver's copy, or null when the
     * receiver blacklisted the sender.
     */
    public static Message deliverMessage(String fromUserId, String toId, Conversation.ConversationType type, MessageContent content) {
        Message m = Message.obtain(toId, type, content);
        m.setSenderUserId(fromUserId);
        return INSTANCE.dispatch(m, fromUserId);
    }

    /** Same as above for a payload given as object name and JSON (the type must be registered). */
    public static Message deliverMessage(String fromUserId, String toId, Conversation.ConversationType type, String objectName, String json) {
        MessageContent content = decode(objectName, json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        if (content == null) throw new IllegalArgumentException("unknown message type " + objectName);
        return deliverMessage(fromUserId, toId, type, content);
    }

    /** Puts a user into a chat room, as when another viewer joins. */
    public static synchronized void addChatRoomMember(String roomId, String userId) {
        room(roomId).add(userId);
    }

    /** Clears all state (between tests). */
    public static synchronized void reset() {
        TOKENS.clear();
        STORES.clear();
        BLACKLISTS.clear();
        ROOMS.clear();
        INSTANCE.currentUserId = null;
        INSTANCE.status = ConnectionStatusListener.ConnectionStatus.UNCONNECTED;
        INSTANCE.receiveListeners.clear();
        INSTANCE.statusListeners.clear();
    }

    // ---- connection ----

    public static void connect(String token, ConnectCallback callback) {
        // Any non-empty token connects here: it is looked up in TOKENS or else taken as the user
        // id. Only a null or empty token gets RC_CONN_TOKEN_INCORRECT, whereas the real SDK checks
        // the token with its server.
        final String userId;
        synchronized (RongIMClient.class) {
            userId = token == null || token.isEmpty() ? null : TOKENS.containsKey(token) ? TOKENS.get(token) : token;
        }
        INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        post(() -> {
            if (userId == null) {
                INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                if (callback != null) callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT);
                return;
            }
            INSTANCE.currentUserId = userId;
            if (callback != null) callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS);
            INSTANCE.setStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            if (callback != null) callback.onSuccess(userId);
        });
    }

    public void disconnect() {
        if (currentUserId == null) return;
        synchronized (RongIMClient.class) {
            for (Set<String> members : ROOMS.values()) members.remove(currentUserId);
        }
        currentUserId = null;
        setStatus(ConnectionStatusListener.ConnectionStatus.UNCONNECTED);
    }

    public void logout() {
        disconnect();
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public void addConnectionStatusListener(ConnectionStatusListener listener) {
        if (listener != null && !statusListeners.contains(listener)) statusListeners.add(listener);
    }

    private void setStatus(ConnectionStatusListener.ConnectionStatus s) {
        status = s;
        for (ConnectionStatusListener l : statusListeners) post(() -> l.onChanged(s));
    }

    // ---- listeners ----

    public void addOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        if (listener != null && !receiveListeners.contains(listener)) receiveListeners.add(listener);
    }

    public void removeOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListeners.remove(listener);
    }

    public void setMessageExpansionListener(MessageExpansionListener listener) {
        expansionListener = listener;
    }

    public void setReadReceiptListener(ReadReceiptListener listener) {
        readReceiptListener = listener;
    }

    public void setTypingStatusListener(TypingStatusListener listener) {
        typingStatusListener = listener;
    }

    // ---- sending ----

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored here; the real SDK uses them for the push
        // notification shown to an offline receiver.
        send(message, null, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        // No file is uploaded, although the real SDK uploads the media and reports progress as it
        // goes. Here onProgress is posted once, with 100, after the send's own callbacks. That
        // includes the case where the send failed.
        send(message, null, callback);
        if (callback != null) post(() -> callback.onProgress(message, 100));
    }

    public void sendDirectionalMessage(Conversation.ConversationType type, String targetId, MessageContent content,
                                       String[] userIds, String pushContent, String pushData,
                                       IRongCallback.ISendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), userIds, callback);
    }

    private void send(Message message, String[] onlyTo, IRongCallback.ISendMessageCallback callback) {
        String me = currentUserId;
        ErrorCode error = null;
        if (me == null) {
            error = ErrorCode.RC_NET_CHANNEL_INVALID;
        } else if (message == null || message.getContent() == null || message.getTargetId() == null) {
            error = ErrorCode.PARAMETER_ERROR;
        }
        if (error != null) {
            ErrorCode e = error;
            if (callback != null) post(() -> callback.onError(message, e));
            return;
        }
        message.setSenderUserId(me);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        long now = now();
        message.setSentTime(now);
        message.setReceivedTime(now);
        if (message.getUId() == null) message.setUId(java.util.UUID.randomUUID().toString());
        Conversation.ConversationType type = message.getConversationType();
        synchronized (RongIMClient.class) {
            if (type == Conversation.ConversationType.CHATROOM) {
                if (!room(message.getTargetId()).contains(me)) error = ErrorCode.NOT_IN_CHATROOM;
            } else {
                if (message.getMessageId() == 0) {
                    message.setMessageId(nextMessageId++);
                    conv(me, type, message.getTargetId()).messages.add(message);
                }
                if (type == Conversation.ConversationType.PRIVATE
                        && blacklist(message.getTargetId()).contains(me)) {
                    error = ErrorCode.REJECTED_BY_BLACKLIST;
                }
            }
        }
        if (callback != null) post(() -> callback.onAttached(message));
        if (error != null) {
            message.setSentStatus(Message.SentStatus.FAILED);
            ErrorCode e = error;
            if (callback != null) post(() -> callback.onError(message, e));
            return;
        }
        message.setSentStatus(Message.SentStatus.SENT);
        // The other side gets its own copy, decoded from the encoded body.
        Message copy = Message.obtain(message.getTargetId(), type, copyOf(message.getContent()));
        copy.setSenderUserId(me);
        copy.setUId(message.getUId());
        copy.setSentTime(message.getSentTime());
        copy.setExpansion(message.getExpansion() == null ? null : new HashMap<>(message.getExpansion()));
        copy.setCanIncludeExpansion(message.isCanIncludeExpansion());
        dispatchToOthers(copy, me, onlyTo == null ? null : Arrays.asList(onlyTo));
        if (callback != null) post(() -> callback.onSuccess(message));
    }

    /** Stores a message from fromUserId for its receivers; calls listeners if one is connected here. */
    private Message dispatch(Message m, String fromUserId) {
        return dispatchToOthers(m, fromUserId, null);
    }

    private Message dispatchToOthers(Message m, String from, Collection<String> onlyTo) {
        Conversation.ConversationType type = m.getConversationType();
        String me = currentUserId;
        Message mine = null;
        synchronized (RongIMClient.class) {
            m.setMessageDirection(Message.MessageDirection.RECEIVE);
            m.setReceivedTime(now());
            if (m.getSentTime() == 0) m.setSentTime(m.getReceivedTime());
            if (m.getUId() == null) m.setUId(java.util.UUID.randomUUID().toString());
            if (type == Conversation.ConversationType.CHATROOM) {
                if (me != null && !me.equals(from) && room(m.getTargetId()).contains(me)) mine = m;
            } else if (type == Conversation.ConversationType.PRIVATE || type == Conversation.ConversationType.SYSTEM
                    || type == Conversation.ConversationType.CUSTOMER_SERVICE) {
                String receiver = m.getTargetId();
                if (receiver.equals(from) || blacklist(receiver).contains(from)) return null;
                // In the receiver's store the conversation is named after the sender.
                m.setTargetId(from);
                m.setMessageId(nextMessageId++);
                Conv c = conv(receiver, type, from);
                c.messages.add(m);
                if (counted(m)) c.unread++;
                if (receiver.equals(me)) mine = m;
            } else {
                if (me != null && !me.equals(from) && (onlyTo == null || onlyTo.contains(me))) {
                    m.setMessageId(nextMessageId++);
                    Conv c = conv(me, type, m.getTargetId());
                    c.messages.add(m);
                    if (counted(m)) c.unread++;
                    mine = m;
                }
            }
        }
        if (mine != null) {
            Message received = mine;
            post(() -> {
                for (OnReceiveMessageWrapperListener l : receiveListeners) {
                    // Every message is passed on its own as soon as it is dispatched, so left is
                    // always 0 and hasPackage and offline are always false here. The real SDK uses
                    // them to report queued and offline batches.
                    l.onReceived(received, 0, false, false);
                }
            });
            unreadChanged();
        }
        return mine != null ? mine : m;
    }

    private static boolean counted(Message m) {
        MessageTag tag = m.getContent() == null ? null : m.getContent().getClass().getAnnotation(MessageTag.class);
        return tag == null || (tag.flag() & 2) != 0;
    }

    private static MessageContent copyOf(MessageContent content) {
        MessageContent copy = null;
        try {
            byte[] data = content.encode();
            if (data != null) {
                Constructor<? extends MessageContent> c = content.getClass().getDeclaredConstructor(byte[].class);
                c.setAccessible(true);
                copy = c.newInstance((Object) data);
            }
        } catch (Exception ignored) {
            // a type without a (byte[]) constructor is handed over as it is
        }
        if (copy == null) return content;
        if (copy.getUserInfo() == null) copy.setUserInfo(content.getUserInfo());
        if (copy.getExtra() == null) copy.setExtra(content.getExtra());
        return copy;
    }

    private static synchronized MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> type = TYPES.get(objectName);
        if (type == null) return null;
        try {
            Constructor<? extends MessageContent> c = type.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp) {
        sendReadReceiptMessage(type, targetId, timestamp, null);
    }

    /** Marks the other side's copies of messages it sent up to timestamp as read. */
    public void sendReadReceiptMessage(Conversation.ConversationType type, String targetId, long timestamp,
                                       IRongCallback.ISendMessageCallback callback) {
        String me = currentUserId;
        if (me == null) return;
        Message last = null;
        synchronized (RongIMClient.class) {
            // No receipt message is sent, although the real SDK sends one to targetId. Here the
            // sender's stored copies in the store keyed by targetId are marked READ directly. The
            // read-receipt listener fires only when targetId is the connected user.
            Map<String, Conv> store = STORES.get(targetId);
            Conv c = store == null ? null : store.get(key(type, me));
            if (c != null) {
                long now = now();
                for (Message m : c.messages) {
                    if (m.getMessageDirection() == Message.MessageDirection.SEND && m.getSentTime() <= timestamp) {
                        m.setSentStatus(Message.SentStatus.READ);
                        if (m.getReadTime() == 0) m.setReadTime(now);
                        last = m;
                    }
                }
            }
        }
        Message readUpTo = last;
        if (readUpTo != null && targetId.equals(currentUserId) && readReceiptListener != null) {
            post(() -> readReceiptListener.onReadReceiptReceived(readUpTo));
        }
        if (callback != null) {
            // The callback gets a fresh Message whose content is null, and onAttached is never
            // called, unlike a real receipt send.
            Message receipt = Message.obtain(targetId, type, null);
            post(() -> callback.onSuccess(receipt));
        }
    }

    public void sendTypingStatus(Conversation.ConversationType type, String targetId, String typingContentType) {
        String me = currentUserId;
        TypingStatusListener l = typingStatusListener;
        // Nothing reaches the other side here, although the real SDK sends the typing status to
        // the conversation's target. This stub only calls the connected user's own listener, and
        // only when targetId is that user's id.
        if (me != null && l != null && targetId.equals(me)) post(() -> l.onTypingStatusChanged(type, me, me, typingContentType));
    }

    // ---- expansion ----

    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        List<Message> others = new ArrayList<>();
        boolean found = false;
        synchronized (RongIMClient.class) {
            for (Map.Entry<String, Map<String, Conv>> store : STORES.entrySet()) {
                for (Conv c : store.getValue().values()) {
                    for (Message m : c.messages) {
                        if (messageUId != null && messageUId.equals(m.getUId())) {
                            found = true;
                            HashMap<String, String> map = m.getExpansion() == null ? new HashMap<>() : m.getExpansion();
                            map.putAll(expansion);
                            m.setExpansion(map);
                            if (!store.getKey().equals(currentUserId)) others.add(m);
                        }
                    }
                }
            }
        }
        if (callback != null) {
            if (found) post(callback::onSuccess);
            else post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
        }
        MessageExpansionListener l = expansionListener;
        if (l != null) {
            for (Message m : others) {
                if (m.getSenderUserId() != null && m.getSenderUserId().equals(currentUserId)) continue;
                post(() -> l.onMessageExpansionUpdate(expansion, m));
            }
        }
    }

    // ---- conversations and messages of the connected user ----

    public void getMessage(int messageId, ResultCallback<Message> callback) {
        Message found = null;
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            if (store != null) {
                for (Conv c : store.values()) for (Message m : c.messages) if (m.getMessageId() == messageId) found = m;
            }
        }
        Message result = found;
        if (callback != null) {
            if (result != null) post(() -> callback.onSuccess(result));
            else post(() -> callback.onError(ErrorCode.PARAMETER_ERROR));
        }
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            if (store != null) {
                List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
                for (Conv c : store.values()) {
                    if (c.messages.isEmpty() || (wanted != null && !wanted.contains(c.type))) continue;
                    list.add(new Conversation(c.type, c.targetId, c.unread, c.messages.get(c.messages.size() - 1)));
                }
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        if (callback != null) post(() -> callback.onSuccess(list));
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation result = null;
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            Conv c = store == null ? null : store.get(key(type, targetId));
            if (c != null) {
                result = new Conversation(type, targetId, c.unread, c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1));
            }
        }
        Conversation r = result;
        if (callback != null) post(() -> callback.onSuccess(r));
    }

    /** Messages older than oldestMessageId (0: the newest), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            Conv c = store == null ? null : store.get(key(type, targetId));
            if (c != null) {
                for (int i = c.messages.size() - 1; i >= 0 && result.size() < count; i--) {
                    Message m = c.messages.get(i);
                    if (oldestMessageId <= 0 || m.getMessageId() < oldestMessageId) result.add(m);
                }
            }
        }
        if (callback != null) post(() -> callback.onSuccess(result));
    }

    public int getTotalUnreadCount(Conversation.ConversationType... types) {
        int total = 0;
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            if (store != null) {
                List<Conversation.ConversationType> wanted = types == null || types.length == 0 ? null : Arrays.asList(types);
                for (Conv c : store.values()) if (wanted == null || wanted.contains(c.type)) total += c.unread;
            }
        }
        return total;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            Conv c = store == null ? null : store.get(key(type, targetId));
            if (c != null) {
                c.unread = 0;
                for (Message m : c.messages) m.getReceivedStatus().setRead();
            }
        }
        unreadChanged();
        if (callback != null) post(() -> callback.onSuccess(true));
    }

    /** Deletes the messages sent up to recordTime (all when recordTime is 0). */
    public void cleanHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, OperationCallback callback) {
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            Conv c = store == null ? null : store.get(key(type, targetId));
            if (c != null) {
                c.messages.removeIf(m -> recordTime <= 0 || m.getSentTime() <= recordTime);
                if (c.messages.isEmpty()) c.unread = 0;
            }
        }
        unreadChanged();
        if (callback != null) post(callback::onSuccess);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean had;
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            Conv c = store == null ? null : store.get(key(type, targetId));
            had = c != null;
            if (c != null) {
                c.messages.clear();
                c.unread = 0;
            }
        }
        unreadChanged();
        boolean result = had;
        if (callback != null) post(() -> callback.onSuccess(result));
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (RongIMClient.class) {
            Map<String, Conv> store = STORES.get(currentUserId);
            removed = store != null && store.remove(key(type, targetId)) != null;
        }
        unreadChanged();
        if (callback != null) post(() -> callback.onSuccess(removed));
    }

    public int getVideoLimitTime() {
        return 120;
    }

    // ---- blacklist ----

    public void addToBlacklist(String userId, OperationCallback callback) {
        operate(userId, true, callback);
    }

    public void removeFromBlacklist(String userId, OperationCallback callback) {
        operate(userId, false, callback);
    }

    private void operate(String userId, boolean add, OperationCallback callback) {
        String me = currentUserId;
        if (me == null || userId == null) {
            if (callback != null) post(() -> callback.onError(me == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR));
            return;
        }
        synchronized (RongIMClient.class) {
            if (add) blacklist(me).add(userId);
            else blacklist(me).remove(userId);
        }
        if (callback != null) post(callback::onSuccess);
    }

    public void getBlacklist(ResultCallback<String[]> callback) {
        String[] ids;
        synchronized (RongIMClient.class) {
            ids = blacklist(currentUserId).toArray(new String[0]);
        }
        if (callback != null) post(() -> callback.onSuccess(ids));
    }

    // ---- chat rooms ----

    public void joinChatRoom(String roomId, int defMessageCount, OperationCallback callback) {
        String me = currentUserId;
        if (me == null || roomId == null || roomId.isEmpty()) {
            if (callback != null) post(() -> callback.onError(me == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR));
            return;
        }
        synchronized (RongIMClient.class) {
            // defMessageCount is ignored and no earlier room messages are delivered on joining,
            // although the real SDK uses it to fetch that many recent room messages.
            room(roomId).add(me);
        }
        if (callback != null) post(callback::onSuccess);
    }

    public void quitChatRoom(String roomId, OperationCallback callback) {
        boolean was;
        synchronized (RongIMClient.class) {
            was = roomId != null && room(roomId).remove(currentUserId);
        }
        if (callback != null) {
            if (was) post(callback::onSuccess);
            else post(() -> callback.onError(ErrorCode.NOT_IN_CHATROOM));
        }
    }

    public void getChatRoomInfo(String roomId, int count, ChatRoomInfo.ChatRoomMemberOrder order, ResultCallback<ChatRoomInfo> callback) {
        List<String> members;
        synchronized (RongIMClient.class) {
            members = new ArrayList<>(room(roomId));
        }
        int total = members.size();
        if (order == ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC) Collections.reverse(members);
        List<String> page = new ArrayList<>(members.subList(0, Math.min(Math.max(count, 0), total)));
        if (callback != null) post(() -> callback.onSuccess(new ChatRoomInfo(roomId, page, total)));
    }

    /** The kit's unread-count observers follow every change of the counts. */
    private static void unreadChanged() {
        post(() -> io.rong.imkit.RongIM.getInstance().notifyUnreadObservers());
    }

    // ---- store helpers (callers hold the class lock) ----

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + ":" + targetId;
    }

    private static Conv conv(String owner, Conversation.ConversationType type, String targetId) {
        Map<String, Conv> store = STORES.get(owner);
        if (store == null) STORES.put(owner, store = new LinkedHashMap<>());
        Conv c = store.get(key(type, targetId));
        if (c == null) store.put(key(type, targetId), c = new Conv(type, targetId));
        return c;
    }

    private static Set<String> blacklist(String owner) {
        Set<String> set = BLACKLISTS.get(owner);
        if (set == null) BLACKLISTS.put(owner, set = new LinkedHashSet<>());
        return set;
    }

    private static Set<String> room(String roomId) {
        Set<String> set = ROOMS.get(roomId);
        if (set == null) ROOMS.put(roomId, set = new LinkedHashSet<>());
        return set;
    }

    private static synchronized long now() {
        long t = System.currentTimeMillis();
        lastTime = t <= lastTime ? lastTime + 1 : t;
        return lastTime;
    }
}
