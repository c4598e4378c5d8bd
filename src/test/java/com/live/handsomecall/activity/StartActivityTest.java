/*
 * Tests the launcher, which calls /Load/update on the stub server and then acts on the reply's
 * code. On a plain reply the stored config is checked through LoginUtils and AppPrefs, and the
 * splash must start MainActivity and finish. Code 8003 shows an update dialog whose "later" button
 * continues with the same config and the first-open banner. Code 8004 shows the server's message
 * and closes without starting anything. setUp caches the rule's server and stores index_policy
 * before every test. The local waitFor advances the clock by 100 ms per poll so the splash
 * countdown can run.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.live.handsomecall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import accountauth.LoginUtils;
import app.config.AppPrefs;
import app.util.Prefs;
import stubserver.ServerRule;
import stubserver.StubServer;

/** The launcher: /Load/update against the server, what it stores, then MainActivity; and the failure codes. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = backend.server;
        Prefs.put("index_policy", false);
    }

    /** ServerRule.waitFor with the clock moving on too (the splash counts down). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ServerRule.waitFor(Duration.ofMillis(100), condition);
    }

    @Test
    public void loadsConfigAndOpensMain() throws Exception {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity activity = controller.get();

        // /Load/update's answer is stored: the account server's URLs and the level table.
        waitFor(() -> (server.getBaseUrl() + "/account/channel_login").equals(LoginUtils.getLoginToken()));
        // The value read through getLastRequestTime is expected to be the reply's web_policy URL.
        assertEquals(server.getBaseUrl() + "/web/web_policy", LoginUtils.getLastRequestTime());
        assertTrue(AppPrefs.getLevelRankJson().contains("level_id"));

        // The splash ends by starting MainActivity and finishing (from the countdown's own thread).
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null && activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void code8003LaterGoesOnWithTheConfig() throws Exception {
        // Makes the stub's /Load/update reply carry this code, which must be set before the
        // activity is built.
        server.setUpdateCode("8003");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick(); // "later"

        // The reply's config applies as on a plain start, and the first-open banner shows with its Skip.
        View skip = activity.findViewById(R.id.layout_skip);
        waitFor(skip::isShown);
        assertEquals(server.getBaseUrl() + "/account/channel_login", LoginUtils.getLoginToken());
        skip.performClick();
        // Skip finishes the launcher at once, without waiting for the countdown.
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void code8004ShowsServerMessageAndCloses() throws Exception {
        server.setUpdateCode("8004");
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView header = dialog.findViewById(R.id.header_text);
        assertNotNull(header);
        // The header carries the message text from the server's reply.
        assertEquals("Closed for maintenance", header.getText().toString());

        dialog.findViewById(R.id.commit).performClick();
        assertTrue(activity.isFinishing());
        // A null here means nothing was started: the launcher only closes.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
