/*
 * Robolectric tests that run the heartbeat service against the stub backend while signed in as
 * seed user 10002. startHeartbeat builds a screen, takes the service intent its start queued,
 * checks that it names OnlineService, then creates and starts that service by hand, because
 * Robolectric only records started services. online() reads the server's is_online flag for the
 * user. Server replies arrive on network threads, so results are polled with waitFor.
 */
package com.live.handsomecall.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;
import com.live.handsomecall.activity.PopupAlertActivity;
import com.live.handsomecall.activity.RankActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ServerRule;

/** The heartbeat a signed-in user's screens start reaches the server; a server alert blocks the app. */
@RunWith(RobolectricTestRunner.class)
public class OnlineServiceTest {
    /**
     * A fresh stub server per test, with the session set to user 10002 and uid "u10002" before the
     * test body runs.
     */
    @Rule
    public ServerRule backend = new ServerRule("10002");

    /** Starts the heartbeat as every screen's onStart does for a signed-in user. */
    private void startHeartbeat() {
        RankActivity screen = Robolectric.buildActivity(RankActivity.class).setup().get();
        // getNextStartedService takes the intent off the shadow's queue; if the screen started
        // none it is null and the next line throws.
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(OnlineService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1: the service is created, then sent one start command.
        Robolectric.buildService(OnlineService.class, started).create().startCommand(0, 1);
    }

    /**
     * "0" before any heartbeat has reached the server, "1" after.
     */
    private String online() {
        return JsonParser.parseString(backend.server.userJson("10002")).getAsJsonObject().get("is_online").getAsString();
    }

    @Test
    public void heartbeatMarksTheUserOnline() throws Exception {
        // The baseline shows the later "1" comes from the heartbeat, not from the seed data.
        assertEquals("0", online());
        startHeartbeat();
        waitFor(() -> "1".equals(online()));
    }

    @Test
    public void serverAlertShowsTheBlockingPopup() throws Exception {
        // staff bans the user: the server answers the next heartbeat with its alert (8004)
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(backend.server.getBaseUrl() + "/Userinfo/ban_user")
                .post(new FormBody.Builder().add("user_uid", "u10003").add("other_user_id", "10002").add("remark", "Spam").build())
                .build()).execute()) {
            // The ban goes straight to the backend, as another device would send it; the test goes
            // on only when the reply contains 1001.
            assertTrue(r.body().string().contains("1001"));
        }
        startHeartbeat();

        Application app = ApplicationProvider.getApplicationContext();
        // peekNextStartedActivity leaves the intent queued while polling; getNextStartedActivity
        // then takes it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(PopupAlertActivity.class.getName(), alert.getComponent().getClassName());
        // The popup is built from the intent the app started, so it sees the alert's extras; shows
        // looks for a visible text containing the ban remark.
        PopupAlertActivity popup = Robolectric.buildActivity(PopupAlertActivity.class, alert).setup().get();
        assertTrue(shows(popup.getWindow().getDecorView(), "Spam"));
    }
}
