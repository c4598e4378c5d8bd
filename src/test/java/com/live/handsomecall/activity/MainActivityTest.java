package com.live.handsomecall.activity;

import static org.junit.Assert.assertFalse;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.UserSession;
import app.util.Prefs;
import io.rong.imlib.RongIMClient;
import stubserver.ServerRule;

/** The bottom bar: a chat message that comes in counts on the Message tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void unreadMessageCountsOnTheMessageTab() throws Exception {
        RongIMClient.reset();
        Prefs.put("url_login", backend.server.getBaseUrl()); // as /Load/update stores it
        Prefs.put("index_age_restricted10001", false); // accepted on an earlier start
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the stored session resumes: /Login/Login answers the IM token, and the app connects with it
        waitFor(() -> "10001".equals(UserSession.getToken()) && RongIMClient.getInstance().getCurrentUserId() != null);

        backend.server.userSays("20002", "10001", "Hello");
        waitFor(() -> shows(main.findViewById(R.id.tab_4), "1"));
        assertFalse(shows(main.findViewById(R.id.tab_2), "1"));
    }
}
