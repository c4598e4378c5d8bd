/*
 * Static helpers around the Rong IM SDK: sending group, private text and rich gift messages,
 * opening ConversationActivity, and storing the SDK's file server, navigation server and app key
 * in Prefs. Each send first checks RongIM.getInstance() and does nothing when it is null. When a
 * private message succeeds, a RongMessageBean with REFRESH is posted on the default EventBus. The
 * setters and getters share three Prefs keys, so a value saved with setAppKey is what getAppKey
 * returns later.
 */
package com.live.handsomecall.rong;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.live.handsomecall.activity.ConversationActivity;

import org.greenrobot.eventbus.EventBus;

import io.rong.common.rlog.RLog;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.HashMap;

import app.config.AppPrefs;
import app.config.UserSession;
import app.log.DebugLog;
import app.util.Prefs;

public final class RongIMUtils {



    /**
     * These extra keys match the ones that both start methods put into the ConversationActivity
     * intent.
     */
    public static final String TARGET_ID  = "targetId";
    public static final String CONVERSATION_TYPE = "ConversationType";


    /**
     * Sends content to a group through sendDirectionalMessage, with the three optional arguments
     * left null. Results are only logged, including the errorCode value on failure.
     */
    public static void sendMessageGroup( String groupId, MessageContent messageContent) {
        DebugLog.log("sendMessageGroup groupId : " + groupId);
        if (RongIM.getInstance() != null) {
            RongIMClient.getInstance().sendDirectionalMessage(Conversation.ConversationType.GROUP,
                    groupId, messageContent, null, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                    DebugLog.log("sendMessageGroup : onAttached ");
                }

                @Override
                public void onSuccess(Message message) {
                    DebugLog.log("sendMessageGroup : onSuccess");
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    DebugLog.log("sendMessageGroup : onError : " + errorCode.getValue());
                }
            });

        }
    }

    /**
     * Wraps the content and image URL in a rich message titled "Gift" for a private chat. It
     * attaches the current user's id, nickname and icon, plus a JSON extra holding the VIP flag,
     * rank, rank image path and "os": "android", so the sender's details travel inside the
     * message.
     */
    public static void sendPicTextMessage(String targetId, String content, String imageUrl) {
        RichContentMessage imageMessage = RichContentMessage.obtain("Gift", content, imageUrl);
        Message myMessage = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imageMessage);
       if (RongIM.getInstance() != null) {
                UserInfo userInfo = new UserInfo(UserSession.getUserId(), UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("is_vip", UserSession.getUserIsVip());
                hashMap.put("vip_rank", String.valueOf(UserSession.getVipRank()));
                hashMap.put("vip_rank_image", AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                hashMap.put("os", "android");
                userInfo.setExtra(new Gson().toJson(hashMap));
                myMessage.getContent().setUserInfo(userInfo);
            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }



    public static String getFileServer() {
        // Each getter returns the empty string when nothing has been stored under its key.
        return (String) Prefs.get("rc_fsv_cp", "");
    }
    public static String getNaviServer() {
        return (String) Prefs.get("rc_na_sv_cp", "");
    }
    public static String getAppKey() {
        return (String) Prefs.get("rc_app_key_cp", "");
    }


    /**
     * Start conversation activity
     *
     * @param context          context
     * @param conversationType conversation type, e.g.{@link io.rong.imlib.model.Conversation.ConversationType}
     * @param targetId         cannot be null
     * @param title            title
     */
    public static void startConversation(Context context, Conversation.ConversationType conversationType, String targetId, String title) {
        // Invalid input is logged and the call returns without throwing. An exception from
        // starting the activity is caught and logged as well.
        if (context == null || TextUtils.isEmpty(targetId) || conversationType == null) {
            DebugLog.log("startConversation. context, targetId or conversationType can not be empty!!!");
            return;
        }
        try {
            Intent intent = new Intent(context, ConversationActivity.class);
            // Here the type is passed as the enum value, while startPrivateChat puts a lowercase
            // name string under the same key, so the activity receives a different extra type
            // depending on the caller.
            intent.putExtra("ConversationType", conversationType);
            intent.putExtra("targetId", targetId);
            context.startActivity(intent);

        } catch (Exception e) {
            RLog.e("ConversationListForGroupReadReceiptActivity", e.toString());
        }
    }

    public static void sendTextMessage(String userId, String text) {
        DebugLog.log("sendTextMessage = " +userId);
        TextMessage textMessage = TextMessage.obtain(text);
        // Sends plain text to a private conversation; on success it posts REFRESH, the same as
        // sendPicTextMessage.
        Message myMessage = Message.obtain(userId, Conversation.ConversationType.PRIVATE, textMessage);
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().sendMessage(myMessage, "", null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));
                    DebugLog.log("sendTextMessage = onSuccess");
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    /**
     * Opens a private chat and adds FLAG_ACTIVITY_NEW_TASK, which Android requires when the
     * context is not an activity, such as the application context.
     */
    public static void startPrivateChat(Context context, String targetId, String title) {

        if (context == null || TextUtils.isEmpty(targetId)) {
            DebugLog.log("startConversation. context, targetId or conversationType can not be empty!!!");
            return;
        }
        try {
            Intent intent = new Intent(context, ConversationActivity.class);
            intent.putExtra("ConversationType", Conversation.ConversationType.PRIVATE.getName().toLowerCase());
            intent.putExtra("targetId", targetId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            RLog.e("ConversationListForGroupReadReceiptActivity", e.toString());
        }
    }

    /**
     * These setters save the SDK connection settings under the same keys the getters read.
     */
    public static void setFileServer(String server) {
        Prefs.put("rc_fsv_cp", server);
    }

    public static void setNaviServer(String server) {
        Prefs.put("rc_na_sv_cp", server);
    }

    public static void setAppKey(String key) {
        Prefs.put("rc_app_key_cp", key);
    }

}
