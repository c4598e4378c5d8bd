package com.live.handsomecall.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.activity.StartActivity;
import com.live.handsomecall.activity.VideoServiceActivity;
import com.live.handsomecall.service.CallEndService;

import app.util.ResUtil;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.AppPrefs;
import app.util.Prefs;
import notification.NotificationCenter;

/** Each push, delivered as the push service hands it to the app, is routed by its type as the handler says. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Before
    public void noCallScreenIsUp() {
        // pushes are dropped while a call screen is up; a call test's screen is never destroyed
        VideoServiceActivity.isActive = false;
        ResUtil.isAppInForeground = false; // an earlier test's screen is never paused
        ResUtil.enableFlagA = false; // nor its MainActivity ended: the app is not running
    }

    private static RemoteMessage push(String type, String otherId, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("other_id", otherId);
        data.put("message", message);
        data.put("room_id", "r1");
        data.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return new RemoteMessage.Builder("app@push").setData(data).build();
    }

    private static NotificationManager notifications() {
        Context context = ApplicationProvider.getApplicationContext();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The one notification shown, and the screen its tap opens. */
    private static Notification shown() {
        List<Notification> all = shadowOf(notifications()).getAllNotifications();
        assertEquals(1, all.size());
        return all.get(0);
    }

    private static String opens(Notification n) {
        return shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName();
    }

    private static void deliver(RemoteMessage message) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(message);
    }

    @Test
    public void notificationPushShowsItAndOpensTheApp() {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.title", "News");
        payload.putString("gcm.n.body", "A new show tonight");
        deliver(new RemoteMessage(payload));

        Notification n = shown();
        assertEquals("A new show tonight", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(StartActivity.class.getName(), opens(n));
    }

    @Test
    public void chatPushShowsTheSenderAndOpensTheChat() {
        deliver(push("message", "42", "Bob: hi there"));

        Notification n = shadowOf(notifications()).getNotification(42777);
        assertEquals("Bob", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("hi there", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("msg", opens.getStringExtra("view"));
        assertEquals("42", opens.getStringExtra("otherUid"));
    }

    @Test
    public void callPushInTheBackgroundRingsWithAnswerAndHangUp() {
        deliver(push("call", "42", "Bob"));

        Notification n = shadowOf(notifications()).getNotification(42);
        assertEquals(2, n.actions.length);
        Intent call = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        assertEquals(CallEndService.class.getName(), call.getComponent().getClassName());
        assertEquals("42", call.getStringExtra("otherUid"));

        // a call sent 200 s or more ago no longer rings
        RemoteMessage late = push("call", "43", "Bob");
        late.getData().put("time", String.valueOf(System.currentTimeMillis() / 1000 - 200));
        deliver(late);
        assertNull(shadowOf(notifications()).getNotification(43));
    }

    @Test
    public void chatNotifyAndProfileViewPushesOpenMain() {
        deliver(push("user_chat_notify", "42", "Bob wants to chat"));
        assertEquals(MainActivity.class.getName(), opens(shadowOf(notifications()).getNotification(14)));

        notifications().cancelAll();
        deliver(push("list_view_profile", "42", "Bob viewed your profile"));
        assertEquals(MainActivity.class.getName(), opens(shown()));
        assertEquals(Boolean.TRUE, AppPrefs.getNewSupporterStatus());
    }

    @Test
    public void timelinePushOpensTheAppAndMarksTheTimeline() {
        deliver(push("timeline_like", "42", "Bob liked your photo"));

        assertEquals(StartActivity.class.getName(), opens(shown()));
        assertEquals(Boolean.TRUE, Prefs.get("is_time_line_notification", false));
    }

    @Test
    public void liveChatPushReachesTheRoomListening() {
        Map<String, String> got = new HashMap<>();
        NotificationCenter.Companion.register((key, map) -> got.put(key, map.get("other_id")));
        deliver(push("message_live", "42", "hi"));

        assertEquals("42", got.get("hi"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void livePushOpensTheLiveRoomFromMain() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("live", "42", "Bob is live"));

        Notification shown = shadowOf(notifications()).getNotification(42999);
        assertNotNull(shown);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("live", opens.getStringExtra("view"));
        assertEquals("r1", opens.getStringExtra("room_id"));
    }

    @Test
    public void liveChatPushWithNoRoomListeningShowsNothing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(push("message_live", "42", "hi"));

        assertEquals(0, shadowOf(notifications()).size());
        assertNull(shadowOf(notifications()).getNotification(42777));
    }
}
