/*
 * Keeps one process-wide chat-room session in static state: init starts the kit and registers the
 * app's message types, then the static methods join rooms, send messages and quit them. The
 * joined-room list and the handler list are each guarded by synchronizing on the list itself,
 * while currentUser is a plain static field. Received messages and send results both leave through
 * handleEvent, which posts to each Handler, so they run later on that handler's thread rather than
 * inside the SDK callback.
 */
package com.live.handsomecall.rong;

import android.content.Context;
import android.os.Handler;

import com.live.handsomecall.rong.call.GroupRcCall;
import com.live.handsomecall.rong.call.GroupRcCallAccept;
import com.live.handsomecall.rong.call.GroupRcCallReject;
import com.live.handsomecall.rong.call.GroupRcCallRequest;
import com.live.handsomecall.rong.call.GroupRcEndService;
import com.live.handsomecall.rong.call.GroupRcGameAccept;
import com.live.handsomecall.rong.call.GroupRcGameCancel;
import com.live.handsomecall.rong.call.GroupRcGameCreate;
import com.live.handsomecall.rong.call.GroupRcGameReject;
import com.live.handsomecall.rong.chat.ChatRcPhotoPrice;
import com.live.handsomecall.rong.chat.ChatRcTip;
import com.live.handsomecall.rong.chat.ChatRcVideoPrice;
import com.live.handsomecall.rong.live.message.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import app.log.DebugLog;

/**
 * Chat-room helper over the IM client. Messages of the joined room are sent from here, and every
 * received message is posted to the added handlers: what MESSAGE_ARRIVED for a received message,
 * MESSAGE_SENT for one of ours that was sent, MESSAGE_SEND_ERROR when sending failed; obj is the
 * Message.
 */
public class ChatroomKit {
    /**
     * Used as android.os.Message.what in handleEvent, so handlers switch on these three values.
     */
    public static final int MESSAGE_ARRIVED = 0;
    public static final int MESSAGE_SENT = 1;
    public static final int MESSAGE_SEND_ERROR = -1;

    private static final List<Handler> eventHandlers = new ArrayList<>();
    /**
     * Rooms joined and not yet quit; messages go to the last one (the PK room while a PK runs).
     */
    private static final List<String> joinedRooms = new ArrayList<>();
    /**
     * Not synchronized; sendMessage reads it once per send, so a change takes effect from the next
     * message.
     */
    private static UserInfo currentUser;

    /**
     * One shared instance, which lets setOnReceiveMessageListener remove and re-add the same
     * object and so never register it twice.
     */
    private static final RongIMClient.OnReceiveMessageWrapperListener receiveListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int left, boolean hasPackage, boolean offline) {
            handleEvent(MESSAGE_ARRIVED, message);
            return false;
        }
    };

    /**
     * Starts the IM kit and makes the app's own message types known to it.
     */
    public static void init(Context context, String appKey) {
        RongIM.init(context, appKey);
        // Registration ties each class's MessageTag to the class so content with that tag is
        // handled as it; a new custom message class needs adding here to be treated the same way.
        List<Class<? extends MessageContent>> types = Arrays.asList(
                ChatRcWelcome.class, ChatRcMessage.class, ChatRcUnLock.class, ChatRcGift.class,
                ChatRcLeaveRoom.class, ChatRcBlock.class, ChatRcEndRoom.class, ChatRcAnnounce.class,
                ChatRcAnnounceAll.class, ChatRcAnnounceRoom.class, ChatRcAnnounceWarp.class,
                ChatRcAnnounceGift.class, ChatRcRemoveWarp.class, ChatRcChanageLock.class,
                ChatRcPinMessage.class, ChatRcGiveResult.class, ChatRcRedRainResult.class,
                ChatRcPKRoom.class, ChatRcPKReady.class, ChatRcPKStart.class, ChatRcPKSettingsTime.class,
                ChatRcPKResult.class, ChatRcPKAgain.class, ChatRcPKPunishEnd.class, ChatRcPKExit.class,
                ChatRcTip.class, ChatRcPhotoPrice.class, ChatRcVideoPrice.class,
                GroupRcCall.class, GroupRcCallAccept.class, GroupRcCallReject.class, GroupRcCallRequest.class,
                GroupRcEndService.class, GroupRcGameAccept.class, GroupRcGameCancel.class,
                GroupRcGameCreate.class, GroupRcGameReject.class);
        RongIMClient.registerMessageType(types);
    }

    /**
     * The sender stamped on every chat-room message sent from here.
     */
    public static void setCurrentUser(UserInfo user) {
        currentUser = user;
    }

    public static UserInfo getCurrentUser() {
        return currentUser;
    }

    /**
     * Forwards every received message to the handlers. Adding it again does not deliver twice.
     */
    public static void setOnReceiveMessageListener() {
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener);
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener);
    }

    public static void addEventHandler(Handler handler) {
        synchronized (eventHandlers) {
            // Null is ignored and a handler already present is not added again, so each handler
            // gets each event at most once.
            if (handler != null && !eventHandlers.contains(handler)) {
                eventHandlers.add(handler);
            }
        }
    }

    public static void removeEventHandler(Handler handler) {
        synchronized (eventHandlers) {
            // Removing a handler that was never added leaves the list unchanged.
            eventHandlers.remove(handler);
        }
    }

    public static void joinChatRoom(String roomId, int defMessageCount, RongIMClient.OperationCallback callback) {
        DebugLog.log("ChatroomKit joinChatRoom " + roomId);
        RongIMClient.getInstance().joinChatRoom(roomId, defMessageCount, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                // Remove then add moves the id to the end even when it was already joined, making
                // it the send target: joined [A, B], rejoining A gives [B, A] and sends go to A.
                // Only a successful join is recorded.
                synchronized (joinedRooms) {
                    joinedRooms.remove(roomId);
                    joinedRooms.add(roomId);
                }
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) callback.onError(errorCode);
            }
        });
    }

    /**
     * Leaves every joined room; the callback hears the last result, an error when no room was joined.
     */
    public static void quitChatRoom(RongIMClient.OperationCallback callback) {
        List<String> rooms;
        synchronized (joinedRooms) {
            // Copied and cleared under the lock before any quit call, so the list is empty
            // afterwards even if a quit fails, and no lock is held during the SDK calls.
            rooms = new ArrayList<>(joinedRooms);
            joinedRooms.clear();
        }
        if (rooms.isEmpty()) {
            if (callback != null) callback.onError(RongIMClient.ErrorCode.NOT_IN_CHATROOM);
            return;
        }
        for (int i = 0; i < rooms.size(); i++) {
            // With rooms [A, B, C], the quits of A and B report to no one and the result of C
            // reaches the caller.
            RongIMClient.getInstance().quitChatRoom(rooms.get(i), i == rooms.size() - 1 ? callback : null);
        }
    }

    /**
     * Sends a message to the current room. The result reaches the handlers as MESSAGE_SENT or
     * MESSAGE_SEND_ERROR.
     */
    public static void sendMessage(MessageContent content) {
        String roomId;
        synchronized (joinedRooms) {
            // The target is the last-joined room; with nothing joined an empty id is used and the
            // message is still handed to the client.
            roomId = joinedRooms.isEmpty() ? "" : joinedRooms.get(joinedRooms.size() - 1);
        }
        if (currentUser != null) {
            // Sets the sender on the caller's content object itself; when currentUser is null,
            // whatever user info the content already had is left as it was.
            content.setUserInfo(currentUser);
        }
        Message message = Message.obtain(roomId, Conversation.ConversationType.CHATROOM, content);
        // No push content or push data is passed; onAttached does nothing, so handlers hear only
        // the final outcome.
        RongIMClient.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                handleEvent(MESSAGE_SENT, message);
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                DebugLog.log("ChatroomKit sendMessage onError " + errorCode.getValue());
                handleEvent(MESSAGE_SEND_ERROR, message);
            }
        });
    }

    private static void handleEvent(int what, Object obj) {
        List<Handler> handlers;
        synchronized (eventHandlers) {
            // Copied under the lock so the lock is not held while posting, and handlers added or
            // removed meanwhile do not disturb the loop.
            handlers = new ArrayList<>(eventHandlers);
        }
        for (Handler handler : handlers) {
            // Queues the event on each handler's own looper with obj set to the IM Message; it is
            // delivered later on that handler's thread.
            android.os.Message.obtain(handler, what, obj).sendToTarget();
        }
    }
}
