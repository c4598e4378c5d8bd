/*
 * Robolectric tests for a call reaching a logged-in host while FeedBackActivity is on screen, with
 * the incoming-call overlay added over it. setUp points the web URLs at the stub server, grants
 * camera and microphone, and sets the session. It also drains the services the front screen
 * started, so later checks see only the call's own service. The answer test calls the listener
 * directly, follows the started CallEndService into VideoServiceActivity, and waits for the
 * caller's coins to drop. The decline test delivers the call as a push and expects no service,
 * unchanged coins and a history entry.
 */
package call;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.util.Map;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.google.firebase.messaging.RemoteMessage;
import com.live.handsomecall.activity.FeedBackActivity;
import com.live.handsomecall.activity.VideoServiceActivity;
import com.live.handsomecall.pushnotification.MyFirebaseMessagingService;
import com.live.handsomecall.service.CallEndService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.util.ResUtil;
import io.agora.rtc2.RtcEngine;
import stubserver.ServerRule;

/** A call to a host while the app is in front (its push reaches the overlay): the incoming-call overlay answers or declines it. */
@RunWith(RobolectricTestRunner.class)
public class CallBridgeTest {
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * The screen in front, in whose window the overlay's buttons are looked up.
     */
    private Activity front;

    @Before
    public void setUp() throws Exception {
        // Web requests go to the stub server as well as the API calls.
        ServerUrls.setWebBaseUrl(backend.server.getBaseUrl());
        // The flag is switched on before any call code runs.
        ResUtil.enableFlagA = true;
        VideoServiceActivity.isActive = false; // the other test's call screen is never destroyed
        // The overlay rings: any ringtone source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = ApplicationProvider.getApplicationContext();
        // Both permissions are granted up front, so answering finds camera and microphone already
        // allowed.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The host is logged in and looking at a screen.
        UserSession.setUserId("20001");
        UserSession.setUserUid("u20001");
        UserSession.setToken("20001");
        // FeedBackActivity serves only as a screen in front for the overlay to appear over.
        front = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        while (shadowOf(app).getNextStartedService() != null) ; // the screen's own services
    }

    /**
     * Idles the main looper so that pending overlay work has run, then looks the id up in the
     * front window. It returns null once the overlay has been removed.
     */
    private View overlayButton(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return front.getWindow().getDecorView().findViewById(id);
    }

    @Test
    public void answeredCallOpensTheCallScreenAndBillsTheCaller() throws Exception {
        // Marks caller 10001 as present in channel g-answer before answering, so joining finds the
        // caller already waiting.
        RtcEngine.remoteJoin("g-answer", 10001);
        // The incoming call from 10001 (Alice) on group and channel g-answer, given straight to
        // the bridge's listener.
        CallBridge.instance.getCallListener().onIncomingCall("10001", "", "g-answer", "Alice", "g-answer", "0", "1");
        // The positive button answers the call.
        overlayButton(R.id.positive_button).performClick();

        Application app = ApplicationProvider.getApplicationContext();
        // Answering starts CallEndService carrying the group id. Robolectric only records it, so
        // the service is built and started by hand below.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        assertEquals("g-answer", serviceIntent.getStringExtra("group_id"));
        // Starting the service's command is what leads to the started VideoServiceActivity intent
        // read next.
        ServiceController<CallEndService> service = Robolectric.buildService(CallEndService.class, serviceIntent).create().startCommand(0, 1);
        Intent screenIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoServiceActivity.class.getName(), screenIntent.getComponent().getClassName());
        VideoServiceActivity screen = Robolectric.buildActivity(VideoServiceActivity.class, screenIntent).setup().get();

        // Answering joined the channel the caller waits in: the call starts (the screen shows it) and the caller pays.
        String now = screen.getString(R.string.text_call_now);
        // The caller starts with 500 coins (the decline test asserts 500 untouched), so 470 means
        // 30 were charged once the call began.
        waitFor(() -> backend.server.getCoins("10001") == 470 && now.contentEquals(screen.binding.tvCallText.getText()));
        // Hanging up asks for confirmation in a CommitDialog; its commit button ends the call and
        // finishes the screen.
        screen.binding.hangup.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommitDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.commit).performClick();
        waitFor(screen::isFinishing);
        // Destroyed by hand, since a service built by Robolectric is not stopped by the activity
        // finishing.
        service.destroy();
    }

    @Test
    public void declinedCallStartsNothingAndIsBookedAsMissed() throws Exception {
        // The call's push, as the push service hands it to the app in front.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("app@push")
                .setData(Map.of("type", "call", "other_id", "10001", "message", "Alice", "group_id", "g-decline", "channel_name", "g-decline",
                        "time", String.valueOf(System.currentTimeMillis() / 1000))).build());
        // The close button declines the call.
        overlayButton(R.id.close_button).performClick();
        // Declining removes the overlay, so the button is no longer in the front window.
        assertNull(overlayButton(R.id.close_button));
        // Nothing that the decline did started a service, since setUp already drained the front
        // screen's own services.
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedService());
        // The history is polled until the declined call's group id is listed.
        waitFor(() -> backend.server.userJson("10001") != null && historyHasMissedCall());
        // A declined call charges nothing, so the caller keeps all 500 coins.
        assertEquals(500, backend.server.getCoins("10001"));
    }

    /**
     * Posts a form to /CallNew/history_log for user u20001 with type=2, page 0, and reports
     * whether the answer mentions g-decline. Any error returns false so waitFor keeps polling.
     */
    private boolean historyHasMissedCall() {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                    new java.net.URL(backend.server.getBaseUrl() + "/CallNew/history_log").openConnection();
            // setDoOutput makes HttpURLConnection send the body as a POST.
            c.setDoOutput(true);
            c.getOutputStream().write("user_uid=u20001&type=2&page=0".getBytes());
            String body = new String(c.getInputStream().readAllBytes());
            return body.contains("g-decline");
        } catch (Exception e) {
            return false;
        }
    }
}
