package com.live.handsomecall.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.activity.VideoServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A data push is routed by its type as the push handler says. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Before
    public void noCallScreenIsUp() {
        // pushes are dropped while a call screen is up; a call test's screen is never destroyed
        VideoServiceActivity.isActive = false;
    }

    private static RemoteMessage push(String type, String otherId, String message) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("other_id", otherId);
        data.put("message", message);
        data.put("room_id", "r1");
        return new RemoteMessage.Builder("app@push").setData(data).build();
    }

    private static NotificationManager notifications() {
        Context context = ApplicationProvider.getApplicationContext();
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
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
