/*
 * Receives Firebase Cloud Messaging pushes and turns them into Android notifications or in-app
 * callbacks. onMessageReceived routes each message: a notification payload goes to
 * showMediaNotification; otherwise the data map goes to the PushHandler listener for live-chat
 * types, is dropped while the video service screen or a mission reward is showing, or reaches
 * showNotification. showNotification reads string fields from the data map and branches on its
 * type: a call rings through the CallBridge listener in the foreground, or through a BaseCall
 * callback that posts a full-screen call notification in the background. Message, live,
 * profile-view and other types post a notification, subject to several checks, each with its own
 * tap target and notification id. The paths share the context field and static flags read from
 * ResUtil, AppPrefs, LiveCallDialog and CallEndService.
 */
package com.live.handsomecall.pushnotification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.PowerManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.activity.MissionActivity;
import com.live.handsomecall.activity.StartActivity;
import com.live.handsomecall.activity.VideoServiceActivity;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.service.CallEndActivity;
import com.live.handsomecall.service.CallEndService;
import com.live.handsomecall.service.MessageChatService;
import com.live.handsomecall.view.LiveCallDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.util.Prefs;
import app.util.ResUtil;

import app.log.FileLogger;
import app.log.DebugLog;

import push.PushType;

import app.config.UserSession;
import app.config.AppPrefs;

import call.CallBridge;

import handler.PushHandler;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Context used to build notifications and the call-screen intents; onMessageReceived sets it
     * to this service again before any handling starts.
     */
    Context context = this;

    /**
     * Fetches an image over HTTP and decodes it, returning null on any IOException. That includes
     * an empty or malformed URL, so an empty image field gives a null bitmap. The caller's thread
     * is blocked while the fetch runs.
     */
    public static Bitmap downloadBitmap(String imageURL){
        try {
            URL url = new URL(imageURL);
            HttpURLConnection connection = (HttpURLConnection)url.openConnection();
            // Each timeout is 2000 ms, so a slow host can hold the push handling for about 2 s
            // while connecting and about 2 s more for each stalled read.
            connection.setReadTimeout(2000);
            connection.setConnectTimeout(2000);
            connection.setDoInput(true);
            connection.connect();

            InputStream input = connection.getInputStream();
            // BitmapFactory returns null, rather than throwing, when the bytes are not a decodable
            // image, so callers get null in that case too.
            return BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Entry point for every received push. The file log is written only when a user id is stored;
     * a notification payload takes precedence over the data-map routing.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        context = this;

        // The logging call is wrapped in its own try/catch, so a logging failure cannot stop the
        // push from being handled.
        if(!TextUtils.isEmpty(UserSession.getUserId())){
            try {
                FileLogger.writeLogPair("","Push FirebaseMessaging Work >> ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            handleDataPayload();
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            remoteMessage.getNotification().getBody();
            // Pushes that carry a notification block always take this path, even if they also
            // carry data fields.
            showMediaNotification(remoteMessage.getNotification());
        } else {

            // The "message" field is the visible text for every data-only branch below; it may be
            // null if the field is absent.
            String messageBody = remoteMessage.getData().get("message");

            Map<String, String> data = remoteMessage.getData();

            Log.e(TAG, "Message data payload::" + " message " + remoteMessage.getData().toString());


            // on message_live push
            if("message_live".equalsIgnoreCase(remoteMessage.getData().get("type")) || "block_chat_live".equalsIgnoreCase(remoteMessage.getData().get("type"))){
                // Live-chat pushes never become notifications: they reach the registered listener
                // only when both a listener and a message body exist, and are otherwise dropped.
                PushHandler pushHandler = PushHandler.instance;
                if(pushHandler.getListener() != null && messageBody != null){
                    pushHandler.getListener().onLiveMessage(messageBody, data);
                }
                return;
            }

            // While either screen is active, data pushes that are not live-chat are discarded
            // entirely, so no notification is posted and no call rings.
            if (VideoServiceActivity.isActive || MissionActivity.isRewardShowing()) {
                return;
            }

            // Only data-only pushes that passed the checks above arrive here.
            showNotification(messageBody, data);
        }
    }

    /**
     * Posts one notification from a push's notification block, using a media-style layout tied to
     * a new MediaSession and opening StartActivity on tap.
     */
    private void showMediaNotification(RemoteMessage.Notification notification) {
        // The millisecond clock cast to int keeps only its low 32 bits; the value serves as both
        // the notification id and the PendingIntent request code, so pushes in different
        // milliseconds do not replace each other.
        final int m = (int) System.currentTimeMillis();
        Bitmap largeImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_foreground);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26+ the channel must exist before notify; creating it again on later pushes
            // does not change the importance it was first created with.
            NotificationChannel notificationChannel = new NotificationChannel("channel-handsomecall-88", "handsomecall", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        if (notification.getImageUrl() != null) {
            // When the push names an image, the downloaded bitmap replaces the launcher icon; if
            // the download fails the large icon becomes null.
            largeImage = downloadBitmap(notification.getImageUrl().toString());
        }

        Intent intent = new Intent(this, StartActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Using m as the request code keeps each notification's PendingIntent separate instead of
        // reusing an earlier one.
        PendingIntent pIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, "channel-handsomecall-88");

        // The MediaStyle below needs a session token, so a session is created for each
        // notification just to supply one.
        MediaSession mediaSession = new MediaSession(this, "channel-handsomecall-88");;

        Notification noti = mBuilder
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher_foreground) .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(MediaSessionCompat.Token.fromToken(mediaSession.getSessionToken())))
                .setContentIntent(pIntent).setContentTitle(notification.getTitle())
                .setContentText(notification.getBody()).setColor(getResources().getColor(R.color.colorApp))
                .setLargeIcon(largeImage)
                .build();

        // Auto-cancel removes the notification when the user taps it.
        noti.flags |= Notification.FLAG_AUTO_CANCEL;

        noti.defaults |= Notification.DEFAULT_SOUND;
        noti.defaults |= Notification.DEFAULT_VIBRATE;
        notificationManager.notify(m, noti);
    }

    /**
     * Builds and posts the notification or in-app call for a data-only push. Fields absent from
     * the map fall back to empty strings, "1" for the call type and 0 for the send time. The early
     * returns on the call and message paths also skip the final file log.
     */
    private void showNotification(String messageBody, Map<String, String> data) {

        // Wakes the screen before anything is shown.
        acquireWakeLock();

        String messageTitle;
        String messageImage = "";
        String messageOtherId;
        String messageGroupId = "";
        String dataType = "";
        String messageCallType = "1";
        String messageIsVj = "";
        String messageChannelName = "";

        Long tsSend = 0L;
        if (data.get("time") != null) {
            // The "time" field is parsed as a decimal number of seconds; a non-numeric value
            // throws NumberFormatException, which nothing here catches.
            tsSend = Long.valueOf(data.get("time"));
        }

        // The key test runs on the map's text form, for example {image=x, type=message}, so the
        // key is looked for anywhere in that text.
        messageImage = (data.toString().contains("image=")) ? data.get("image") : "";

        messageIsVj = (data.toString().contains("is_vj=")) ? data.get("is_vj") : "";

        dataType = data.get("type") != null ?  data.get("type") : "";

        messageOtherId = data.toString().contains("other_id=") ? data.get("other_id") : "";
        messageChannelName = data.toString().contains("channel_name=") ? data.get("channel_name") : "";
        messageGroupId =data.toString().contains("group_id=") ? data.get("group_id") : "";
        // Call type defaults to "1" when the push does not carry "type_call".
        messageCallType =data.toString().contains("type_call=") ? data.get("type_call") : "1";

        Long tsLong = System.currentTimeMillis();
        // Seconds are needed because the age check compares against the push's "time" field, which
        // is in seconds.
        Long tsLongSystem = System.currentTimeMillis()/1000;
        Long ts = tsLong;

        DebugLog.log("Push : " + data.toString());

        // The app name is the default title; only the message branch may replace it.
        messageTitle = getString(R.string.app_name);

        Bitmap largeImage = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher_foreground);

        String CHANNEL_ID = "channel-handsomecall";

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Downloaded once, up front, for every branch; an empty image field gives null, so
        // notifications then have no large icon.
        Bitmap largeIcon = downloadBitmap(messageImage);
        // Calls sent 200 seconds or more before now are not shown
        if (tsLongSystem - tsSend < 200 || !dataType.equals(PushType.TYPE_CALL)) {

            // Example: now = 1000 s and time = 850 s gives an age of 150 < 200, so the call rings;
            // time = 700 gives 300 and the call is dropped. A call push with no time field has
            // tsSend = 0 and is always dropped. Non-call types pass whatever their age.
            Log.e("sendNotification", "Show Push");
           if (dataType.equals(PushType.TYPE_CALL)) {

                // Calls use the same channel id as other types, but with high importance;
                // whichever branch creates the channel first fixes its importance on that device.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Call", NotificationManager.IMPORTANCE_HIGH);
                    mChannel.setShowBadge(true);
                    mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                    notificationManager.createNotificationChannel(mChannel);
                }

                Log.e("sendNotification", "TYPE_CALL_START "+ResUtil.isAppInForeground);

                // In the background the call rings through a system notification; in the
                // foreground, further down, it rings through an in-app dialog.
                if (!ResUtil.isAppInForeground) {
                    // While the call-end service runs, a new background call push is ignored.
                    if (CallEndService.isRunning) return;
                    DebugLog.log("TEST CALL BLOCK send1");
                    // other_id must be a decimal number; it becomes both the request code of the
                    // tap intent and the call notification's id, cast to int.
                    long roomId = Long.parseLong(messageOtherId);
                    Intent endIntent = new Intent(context, CallEndActivity.class);
                    endIntent.putExtra("status","");
                    endIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    endIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Tapping the notification, or its full-screen launch, opens CallEndActivity
                    // with an empty status; the two actions below send "hangup" and "answer"
                    // instead.
                    PendingIntent pEndIntent = PendingIntent.getActivity(this, (int) roomId, endIntent,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    Intent hangupIntent = new Intent(context, CallEndActivity.class);
                    hangupIntent.putExtra("status","hangup");
                    hangupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    hangupIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    PendingIntent pHangupIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), hangupIntent,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

                    Intent answerIntent = new Intent(context, CallEndActivity.class);
                    answerIntent.putExtra("status","answer");
                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    answerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // Its own request code: within the same millisecond as Hang up's, the two would be one intent (the later extras).
                    PendingIntent pAnswerIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis() + 1, answerIntent,  PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);



                    // The call is set up through BaseCall with the caller's id and group, icon and
                    // display name; the notification is posted only if its callback reports a
                    // start.
                    BaseCall baseCall = new BaseCall(this, messageOtherId, messageGroupId);
                    baseCall.setIcon(messageImage);
                    baseCall.setNotiNumber(String.valueOf(roomId));
                    baseCall.setUser_name(messageBody);

                    String callInText = getResources().getString(R.string.text_call_in);
                    // The values used in the callback are captured when it is created, so they
                    // must not be reassigned afterwards.
                    baseCall.callIn(messageCallType, new BaseCall.onCallBack() {
                        @Override
                        public void onError(String mess) {

                        }

                        @Override
                        public void onStart(String token) {
                            Log.e("sendNotification", "TYPE_CALL onStart");

                            // Ongoing, call-category notification with Answer and Hang up actions;
                            // the full-screen intent lets the system launch the call screen
                            // directly when it allows.
                            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                                    .setSmallIcon(R.mipmap.ic_launcher_foreground)
                                    .setOngoing(true)
                                    .setContentTitle(callInText)
                                    .setContentText(messageBody)
                                    .setLargeIcon(largeIcon)
                                    .setContentIntent(pEndIntent)
                                    .setGroup("com.live.handsomecall")
                                    .addAction(R.mipmap.ic_launcher_foreground, getString(R.string.call_answer), pAnswerIntent)
                                    .addAction(R.mipmap.ic_launcher_foreground, getString(R.string.call_hangup), pHangupIntent)
                                    .setVibrate(new long[0])
                                    .setVisibility(1)
                                    .setCategory(Notification.CATEGORY_CALL)
                                    .setFullScreenIntent(pEndIntent, true)
                                    .build();
                            notification.defaults |= Notification.DEFAULT_SOUND;
                            notification.defaults |= Notification.DEFAULT_VIBRATE;

                            // Posting under roomId makes a second push for the same caller replace
                            // the ringing notification rather than add another.
                            notificationManager.notify((int) roomId, notification);
                            Log.e("sendNotification", "TYPE_CALL");

                        }
                    });
                } else {
                    DebugLog.log("sendNotification BLOCK send2"+messageImage);
                    // The flag is set before the listener is called, so repeated call pushes open
                    // only one incoming-call dialog until something clears the flag.
                    if (!LiveCallDialog.isCompanionShown()) {
                        LiveCallDialog.setCompanionShown(true);
                        CallBridge.instance.getCallListener().onIncomingCall(messageOtherId, messageImage, messageGroupId, messageBody, messageChannelName, messageIsVj, messageCallType);
                    }
                }

            } else {
                // Non-call types share the channel with default importance unless the call branch
                // created it first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "handsomecall", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // コール以外
                if (dataType.toLowerCase().equals("message")){
                    // Chat-message pushes; the chat-sound preference, the AppPrefs page values and
                    // the current channel name can each suppress the notification.
                    DebugLog.log("on dataType == message");
                    DebugLog.log("messageBody=" + messageBody);
                    // When the preference is off the method returns here, so the final type log is
                    // not written either.
                    if (!(boolean) Prefs.get("cp_push_chat_sound", true)) return;

                    // The notification is skipped while AppPrefs.emptyTextAlt equals either live
                    // page value.
                    if (!AppPrefs.emptyTextAlt.equals(AppPrefs.pageLiveWatch) &&
                            !AppPrefs.emptyTextAlt.equals(AppPrefs.pageLivePlay)) {

                        PendingIntent pIntent;

                        // Appending "777" gives a per-sender id, for example other_id "42" becomes
                        // 42777, so later messages from the same sender replace the earlier
                        // notification. A non-numeric other_id makes parseLong throw.
                        long roomId = Long.parseLong(messageOtherId + "777");
                        // No notification is posted when ResUtil.channelName equals the sender's
                        // id.
                        if (!ResUtil.channelName.equals(messageOtherId)) {

                            // With both ResUtil flags on, a tap starts MessageChatService;
                            // otherwise it opens MainActivity on the message view for that sender.
                            if (ResUtil.enableFlagA && ResUtil.useChatService) {
                                Intent intent = new Intent(this, MessageChatService.class);
                                intent.putExtra("otherUid" ,messageOtherId);
                                pIntent = PendingIntent.getService(this, ts.intValue(), intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            } else {
                                Intent intent = new Intent(this, MainActivity.class);
                                intent.putExtra("otherUid",messageOtherId);
                                intent.putExtra("view", "msg");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                pIntent = PendingIntent.getActivity(this, (int) roomId, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            }

                            // "title: text" is shown as title and text
                            String messageText = messageBody;
                            // Example: "Name: hello" gives title "Name" and text "hello". With no
                            // ": " in the body, arr[1] throws before the title is touched, so the
                            // app name stays the title and the whole body is the text. With more
                            // than one separator only the second piece becomes the text.
                            try {
                                String[] arr = messageBody.split(": ");
                                messageText = arr[1];
                                messageTitle = arr[0];
                            } catch (Exception e ) {
                                e.printStackTrace();
                            }
                            // The big-picture style shows the downloaded image when expanded; a
                            // null image leaves it without one.
                            Notification noti = new NotificationCompat.Builder(this, CHANNEL_ID)
                                    .setContentTitle(messageTitle)
                                    .setSmallIcon(R.mipmap.ic_launcher_foreground)
                                    .setContentText(messageText)
                                    .setContentIntent(pIntent).setLargeIcon(largeIcon).setGroup("com.live.handsomecall")
                                    .setColor(0xffff4444).setVibrate(new long[0])
                                    .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(largeIcon).bigLargeIcon(null))
                                    .build();

                            noti.flags |= Notification.FLAG_AUTO_CANCEL;

                            noti.defaults |= Notification.DEFAULT_SOUND;
                            noti.defaults |= Notification.DEFAULT_VIBRATE;
                            notificationManager.notify((int) roomId, noti);
                        }
                    }
                }else if (dataType.toLowerCase().equals("live")) {

                    // Appending "999" keeps live notifications apart from message ones for the
                    // same user, for example other_id "42" gives id 42999.
                    int m = (int) Long.parseLong(messageOtherId + "999");

                    String messageUserId, messageRoomId, messageLocalPic,messageRoomType, messageLocalUrlApi, messageRtmpIp;

                    // These fields are copied into the MainActivity intent so that a tap can open
                    // the live room directly; missing ones become empty strings.
                    messageUserId = data.toString().contains("user_id=") ? data.get("user_id") : "";
                    messageRtmpIp = data.toString().contains("public_rtmp=") ? data.get("public_rtmp") : "";
                    messageRoomId = data.toString().contains("room_id=") ? data.get("room_id") : "";
                    messageRoomType = data.toString().contains("room_type=") ? data.get("room_type") : "";
                    messageLocalPic = data.toString().contains("image=") ? data.get("image") : "";
                    messageLocalUrlApi = data.toString().contains("url_api_live=") ? data.get("url_api_live") : "";

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("url_api_live", messageLocalUrlApi);
                    intent.putExtra("user_id", messageUserId);
                    intent.putExtra("room_id", messageRoomId);
                    intent.putExtra("rtmp", messageRtmpIp);
                    intent.putExtra("smallpic", messageLocalPic);
                    intent.putExtra("room_type", messageRoomType);
                    intent.putExtra("position", 0);
                    intent.putExtra("view", "live");
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The request code m matches the notification id, so each user's live
                    // notification keeps its own intent and FLAG_UPDATE_CURRENT refreshes its
                    // extras.
                    PendingIntent pIntent = PendingIntent.getActivity(this, m, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                    Notification noti = new NotificationCompat.Builder(this,CHANNEL_ID)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setSmallIcon(R.mipmap.ic_launcher_foreground)
                            .setContentIntent(pIntent).setContentTitle(messageTitle)
                            .setContentText(messageBody)
                            .setGroup("com.live.handsomecall")
                            .setColor(getResources().getColor(R.color.colorApp))
                            .setLargeIcon(largeIcon)
                            .setVibrate(new long[0])
                            .build();
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;
                    noti.defaults |= Notification.DEFAULT_SOUND;
                    noti.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationManager.notify(m, noti);

                    // Event code 5 tells the main home screen that a live push arrived.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 5));
                } else if (dataType.toLowerCase().equals("user_chat_notify")) {
                    DebugLog.log("on type=user_chat_notify");
                    Intent intent = new Intent(this, MainActivity.class);
                    // The millisecond time cast to int gives the request code, so earlier
                    // notifications of this type keep their own PendingIntent.
                    PendingIntent pIntent = PendingIntent.getActivity(this, ts.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);
                    Notification noti = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setContentTitle(messageTitle).setSmallIcon(R.mipmap.ic_launcher_foreground)
                            .setContentText(messageBody).setContentIntent(pIntent).setLargeIcon(largeIcon).setGroup("com.live.handsomecall")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(getResources().getColor(R.color.colorApp))
                            .build();

                    noti.flags |= Notification.FLAG_AUTO_CANCEL;

                    noti.defaults |= Notification.DEFAULT_SOUND;
                    noti.defaults |= Notification.DEFAULT_VIBRATE;
                    // The fixed id 14 makes each new notification of this type replace the
                    // previous one.
                    notificationManager.notify(14, noti);

                } else if (dataType.toLowerCase().equals("list_view_profile")){
                    DebugLog.log("on type=list_view_profile");
                    // Stores the new-supporter status and posts event code 16 to the main home
                    // screen before notifying.
                    AppPrefs.setNewSupporterStatus(Boolean.TRUE);
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 16));

                    PendingIntent pIntent;
                    Intent intent = new Intent(this, MainActivity.class);
                    pIntent = PendingIntent.getActivity(this, ts.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);

                    Notification noti = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setContentTitle(messageTitle).setSmallIcon(R.mipmap.ic_launcher_foreground)
                            .setContentText(messageBody).setContentIntent(pIntent).setLargeIcon(largeIcon).setGroup("com.live.handsomecall")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(getResources().getColor(R.color.colorApp))
                            .build();
                    noti.flags |= Notification.FLAG_AUTO_CANCEL;
                    noti.defaults |= Notification.DEFAULT_SOUND;
                    noti.defaults |= Notification.DEFAULT_VIBRATE;
                    // The send-moment time is used as the id, so these notifications stack rather
                    // than replace each other.
                    notificationManager.notify(ts.intValue(), noti);

                } else {
                    PendingIntent pIntent;
                    // Any other type is treated as a timeline push: event code 8 is posted and the
                    // preference is set so the timeline notice can be shown later.
                    EventBus.getDefault().post(new MessageEvent(EventConstants.TIMELINE,8));
                    Prefs.put("is_time_line_notification", true);

                    Intent intent;
                    intent = new Intent(this, StartActivity.class);
                    // A tap opens StartActivity without extras; the request code comes from the
                    // same millisecond clock as the id below.
                    pIntent = PendingIntent.getActivity(this, ts.intValue(), intent, PendingIntent.FLAG_IMMUTABLE);

                    Notification noti = new NotificationCompat.Builder(this, CHANNEL_ID)
                            .setContentTitle(messageTitle).setSmallIcon(R.mipmap.ic_launcher_foreground)
                            .setContentText(messageBody).setContentIntent(pIntent).setLargeIcon(largeIcon).setGroup("com.live.handsomecall")
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                            .setColor(Color.parseColor("#ff4444"))
                            .build();

                    noti.flags |= Notification.FLAG_AUTO_CANCEL;

                    noti.defaults |= Notification.DEFAULT_SOUND;
                    noti.defaults |= Notification.DEFAULT_VIBRATE;
                    notificationManager.notify(ts.intValue(), noti);
                }
            }
        }
        // Reached only by paths that did not return early; it logs the push type, which is empty
        // when the push had none.
        if(!TextUtils.isEmpty(UserSession.getUserId())){
            try {
                FileLogger.writeLogPair("","Push type = "+dataType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handleDataPayload() {
    }

    @Override
    public void onNewToken(String token) {
        handleNewToken(token);

    }

    private void handleNewToken(String token) {

    }

    /**
     * Log tag for the data-payload dump in onMessageReceived.
     */
    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Requests a full wake lock with ACQUIRE_CAUSES_WAKEUP, so acquiring it turns the screen on;
     * it is released straight away, so no lock is held once the method returns.
     */
    private void acquireWakeLock(){
        PowerManager powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
        int levelAndFlags = PowerManager.FULL_WAKE_LOCK
                // 画面をつける場合
                | PowerManager.ACQUIRE_CAUSES_WAKEUP
                ;

        // WakeLock の取得
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(levelAndFlags, "FULL WAKE LOCK");

        // WakeLock を獲得
        wakeLock.acquire();

        // WakeLock を解放
        wakeLock.release();
    }
}
