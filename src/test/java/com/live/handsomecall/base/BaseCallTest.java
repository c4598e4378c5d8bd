package com.live.handsomecall.base;

import static stubserver.ServerRule.shows;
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
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.CalllogActivity;
import com.live.handsomecall.activity.EditGoldActivity;
import com.live.handsomecall.activity.ProfileDetailPagerActivity;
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
import app.dialog.CommitDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.SalePriceDialog;
import app.util.ResUtil;
import io.agora.rtc2.RtcEngine;
import stubserver.ServerRule;

/**
 * Paid calls placed from a host's profile through BaseCall: balance check, the call service and screen, per-minute
 * billing, hang up, the call log; and the price a host sets in EditGold offered to callers.
 */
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

    /** The last start of the call service (the screens start others too), or null. */
    private static Intent callServiceStart() {
        Intent found = null;
        for (Intent i : shadowOf((Application) ApplicationProvider.getApplicationContext()).getAllStartedServices()) {
            if (CallEndService.class.getName().equals(i.getComponent().getClassName())) found = i;
        }
        return found;
    }

    /** Opens the host's profile as the home list does and taps Call. */
    private void tapCallOnProfile(String hostId, String hostName) throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileDetailPagerActivity.class);
        intent.putExtra("uid", hostId);
        View root = Robolectric.buildActivity(ProfileDetailPagerActivity.class, intent).setup().get().getWindow().getDecorView();
        waitFor(() -> shows(root, hostName));
        root.findViewById(R.id.btn_profile_call).performClick();
    }

    /** The voice/video choice with the host's prices, after Call on their profile. */
    private Dialog callFromProfile(String hostId, String hostName) throws Exception {
        tapCallOnProfile(hostId, hostName);
        waitFor(() -> latestDialogOf(CallConfirmDialog.class) != null);
        return latestDialogOf(CallConfirmDialog.class);
    }

    /** Alice calls the host Mina by video from her profile; the call screen rings; Mina answers; the first minute is billed. */
    private void placeAnsweredCall() throws Exception {
        login("10001");
        callFromProfile("20001", "Mina").findViewById(R.id.imgCallVdo).performClick();

        Intent serviceIntent = callServiceStart();
        String groupId = serviceIntent.getStringExtra("group_id");
        service = Robolectric.buildService(CallEndService.class, serviceIntent).create().startCommand(0, 1);
        Intent screenIntent = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(VideoServiceActivity.class.getName(), screenIntent.getComponent().getClassName());
        screen = Robolectric.buildActivity(VideoServiceActivity.class, screenIntent).setup().get();
        assertTrue(VideoServiceActivity.isActive);
        waitFor(() -> shows(screen.binding.getRoot(), "Mina"));
        assertEquals(screen.getString(R.string.text_call_out), screen.binding.tvCallText.getText().toString());

        // The host answers: joins the call's channel. The first minute is billed at once.
        RtcEngine.remoteJoin(groupId, 20001);
        String now = screen.getString(R.string.text_call_now);
        waitFor(() -> backend.server.getCoins("10001") == 470 && now.equals(screen.binding.tvCallText.getText().toString()));
        assertEquals(now, screen.binding.tvCallText.getText().toString());
    }

    @Test
    public void callIsBilledPerMinuteEndsOnHangUpAndIsLogged() throws Exception {
        placeAnsweredCall();
        waitFor(() -> !screen.binding.time.getText().toString().isEmpty());
        // Jump to the end of the first minute: the next tick bills the second, and the screen shows the cost.
        service.get().setTimerSeconds(59000);
        waitFor(() -> backend.server.getCoins("10001") == 440);
        waitFor(() -> "60".equals(screen.binding.total.getText().toString()));

        // Once connected, hanging up asks first.
        screen.binding.hangup.performClick();
        waitFor(() -> latestDialogOf(CommitDialog.class) != null);
        latestDialogOf(CommitDialog.class).findViewById(R.id.commit).performClick();
        waitFor(() -> screen.isFinishing() && shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertFalse(CallEndService.isRunning);

        // The call log's first tab (all calls) lists it with the host and its length.
        View log = Robolectric.buildActivity(CalllogActivity.class).setup().get().getWindow().getDecorView();
        waitFor(() -> shows(log, "Mina") && shows(log, "2 min"));
        // The server closed the call (it refuses later minutes): no more minutes were billed.
        assertEquals(440, backend.server.getCoins("10001"));
    }

    @Test
    public void acceptedCallRequestBillsTheNextMinuteAtTheAskedPrice() throws Exception {
        placeAnsweredCall();
        // Mina asks to go on as a voice call at 40 coins a minute; Alice accepts.
        backend.server.callRequest("20001", "2", "40");
        waitFor(() -> latestDialogOf(SalePriceDialog.class) != null);
        assertTrue(shows(latestDialogOf(SalePriceDialog.class).getWindow().getDecorView(), "40/min"));
        latestDialogOf(SalePriceDialog.class).findViewById(R.id.commit).performClick();
        waitFor(() -> backend.server.callState("10001").contains("\"price\":\"40\""));
        service.get().setTimerSeconds(59000);
        waitFor(() -> backend.server.getCoins("10001") == 430);
    }

    @Test
    public void callEndsWhenAMinuteCannotBeBilled() throws Exception {
        placeAnsweredCall();
        backend.server.setCoins("10001", 10);
        service.get().setTimerSeconds(59000);
        // The refused minute opens the cut window; once it has passed, the call ends.
        waitFor(() -> service.get().getMaxData() != 0);
        service.get().setTimerSeconds(service.get().getMaxData());
        waitFor(() -> screen.isFinishing() && shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertEquals(10, backend.server.getCoins("10001"));
    }

    @Test
    public void tooFewCoinsShowsTopUpAndPlacesNoCall() throws Exception {
        login("10002");
        tapCallOnProfile("20003", "Lena");
        waitFor(() -> latestDialogOf(ConfirmDialog2.class) != null);
        assertNull(callServiceStart());
        assertEquals(40, backend.server.getCoins("10002"));
        assertFalse(CallEndService.isRunning);
    }

    @Test
    public void hostsNewPriceIsOfferedToCallers() throws Exception {
        login("20001");
        EditGoldActivity edit = Robolectric.buildActivity(EditGoldActivity.class).setup().get();
        waitFor(() -> edit.binding.tvMoneyMinMaxVdoCall.getText().length() > 0);
        // The screen works in hundredths of a coin (it sends the typed price with "00" added): 50 is 50 coins a minute.
        edit.binding.etVdoCall.setText("50");
        edit.binding.commitCallVdo.performClick();
        waitFor(() -> backend.server.userJson("20001").contains("\"user_gold\":\"50\""));

        login("10001");
        assertTrue(shows(callFromProfile("20001", "Mina").getWindow().getDecorView(), "50 / min"));
    }
}
