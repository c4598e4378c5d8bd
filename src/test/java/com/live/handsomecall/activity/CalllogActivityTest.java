package com.live.handsomecall.activity;

import static stubserver.ServerRule.shows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import app.config.ServerUrls;
import app.config.UserSession;
import stubserver.ServerRule;

/** The call history lists a finished call with the other user and its length. */
@RunWith(RobolectricTestRunner.class)
public class CalllogActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ServerUrls.setWebBaseUrl(backend.server.getBaseUrl());
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    private void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.getBaseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes());
        c.getInputStream().readAllBytes();
    }

    @Test
    public void finishedCallIsListedWithItsLength() throws Exception {
        post("/CallNew/start", "user_uid=u10001&other_user_id=20001&group_id=g-log&type_call=1");
        post("/CallNew/end_call", "user_uid=u10001&group_id=g-log&type_call=1&end_type=end_by_self");

        CalllogActivity activity = Robolectric.buildActivity(CalllogActivity.class).setup().get();
        activity.binding.callLogViewPager.setCurrentItem(2);
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 200 && !(shows(root, "Mina") && shows(root, "1 min")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(shows(root, "Mina"));
        assertTrue(shows(root, "1 min"));
    }
}
