package com.live.handsomecall.base;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.VideoServiceActivity;
import com.live.handsomecall.service.CallEndService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CallConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.util.ResUtil;
import io.agora.rtc2.RtcEngine;
import stubserver.ServerRule;

/** A paid call placed through BaseCall: balance check, the call service, per-minute billing, hang up. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Before
    public void setUp() throws Exception {
        ServerUrls.setWebBaseUrl(backend.server.getBaseUrl());
        ResUtil.enableFlagA = true;
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    private void login(String userId) {
        UserSession.setUserId(userId);
        UserSession.setUserUid("u" + userId);
        UserSession.setToken(userId);
        UserSession.setNickname("caller");
    }

    private static Dialog latestDialogOf(Class<?> type) {
        Dialog d = ShadowDialog.getLatestDialog();
        return type.isInstance(d) && d.isShowing() ? d : null;
    }

    private ServiceController<CallEndService> service;
    private VideoServiceActivity screen;

    /** Alice calls the host Mina by video; Mina answers; the first minute is billed. */
    private void placeAnsweredCall() throws Exception {
        login("10001");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        String[] started = {null};
        BaseCall call = new BaseCall(profile, "20001", "");
        call.callOut("30", "1", new BaseCall.onCallBack() {
            @Override public void onStart(String message) { started[0] = message; }
            @Override public void onError(String message) { }
        });
        waitFor(() -> latestDialogOf(CallConfirmDialog.class) != null);
        latestDialogOf(CallConfirmDialog.class).findViewById(R.id.imgCallVdo).performClick();
        assertEquals(call.getGroupID(), started[0]);

        Intent serviceIntent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService();
        assertEquals(CallEndService.class.getName(), serviceIntent.getComponent().getClassName());
        service = Robolectric.buildService(CallEndService.class, serviceIntent).create().startCommand(0, 1);
        Intent screenIntent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(VideoServiceActivity.class.getName(), screenIntent.getComponent().getClassName());
        screen = Robolectric.buildActivity(VideoServiceActivity.class, screenIntent).setup().get();
        assertTrue(VideoServiceActivity.isActive);
        shadowOf(Looper.getMainLooper()).idle();

        // The host answers: joins the call's channel. The first minute is billed at once.
        RtcEngine.remoteJoin(call.getGroupID(), 20001);
        waitFor(() -> backend.server.getCoins("10001") == 470);
    }

    @Test
    public void callIsBilledPerMinuteAndEndsOnHangUp() throws Exception {
        placeAnsweredCall();
        // Jump to the end of the first minute: the next tick bills the second.
        service.get().setTimerSeconds(59000);
        waitFor(() -> backend.server.getCoins("10001") == 440);

        screen.binding.hangup2.performClick();
        waitFor(screen::isFinishing);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(CallEndService.isRunning);
        // The server closed the call: no more minutes are billed.
        Thread.sleep(1200);
        assertEquals(440, backend.server.getCoins("10001"));
    }

    @Test
    public void callEndsWhenAMinuteCannotBeBilled() throws Exception {
        placeAnsweredCall();
        backend.server.setCoins("10001", 10);
        service.get().setTimerSeconds(59000);
        // The refused minute opens the cut window; once it has passed, the call ends.
        waitFor(() -> service.get().getMaxData() != 0);
        service.get().setTimerSeconds(service.get().getMaxData());
        waitFor(screen::isFinishing);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(10, backend.server.getCoins("10001"));
    }

    @Test
    public void tooFewCoinsShowsTopUpAndPlacesNoCall() throws Exception {
        login("10002");
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        String[] error = {null};
        new BaseCall(profile, "20003", "").callOut("50", "1", new BaseCall.onCallBack() {
            @Override public void onStart(String message) { }
            @Override public void onError(String message) { error[0] = message; }
        });
        waitFor(() -> error[0] != null);
        assertNotNull(latestDialogOf(ConfirmDialog2.class));
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService());
        assertEquals(40, backend.server.getCoins("10002"));
        assertFalse(CallEndService.isRunning);
    }
}
