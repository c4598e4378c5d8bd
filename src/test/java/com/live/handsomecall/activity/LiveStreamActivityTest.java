package com.live.handsomecall.activity;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.PreLiveStreamBean;
import com.live.handsomecall.service.EndRoomLiveService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.config.ServerUrls;
import app.config.UserSession;
import stubserver.ServerRule;

/** The host goes live from the pre-livestream reply, the room is listed, and ending it closes the room. */
@RunWith(RobolectricTestRunner.class)
public class LiveStreamActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ServerUrls.setBackupBaseUrl(backend.server.getBaseUrl());
        UserSession.setUserId("20001");
        UserSession.setUserUid("u20001");
        UserSession.setToken("20001");
        UserSession.setNickname("Mina");
    }

    private String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void hostGoesLiveAndEndsTheRoom() throws Exception {
        // The extras MainActivity.startLiveStream puts on the intent, from the server's reply.
        PreLiveStreamBean pre = new Gson().fromJson(post("/live/pre_livestream", "user_uid=u20001"), PreLiveStreamBean.class);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LiveStreamActivity.class);
        intent.putExtra("minChat", pre.getData().getMin_level_chat_live());
        intent.putExtra("maxChat", pre.getData().getMax_level_chat_live());
        intent.putExtra("data_ticket", pre.getData().getData_ticket());
        intent.putExtra("and_stream_mode", pre.getData().getAnd_stream_mode());
        ActivityController<LiveStreamActivity> controller = Robolectric.buildActivity(LiveStreamActivity.class, intent).setup();
        LiveStreamActivity activity = controller.get();

        activity.binding.editTopic.setText("Morning songs");
        activity.binding.btnLive.performClick();
        waitFor(() -> activity.liveFragment != null);
        assertTrue(post("/list/live", "user_uid=u10001").contains("Morning songs"));

        // Leaving once live asks first, then ends the room through the end-room service.
        activity.binding.imgClose.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.commit).performClick();
        assertTrue(activity.isFinishing());
        Application app = ApplicationProvider.getApplicationContext();
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        Robolectric.buildService(EndRoomLiveService.class, service).create().startCommand(0, 1);
        waitFor(() -> {
            try {
                return !post("/list/live", "user_uid=u10001").contains("Morning songs");
            } catch (Exception e) {
                return false;
            }
        });
    }
}
