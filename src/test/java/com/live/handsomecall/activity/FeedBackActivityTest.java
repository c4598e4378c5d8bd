/*
 * Drives the feedback screen end to end. Text with surrounding spaces is typed and submit is
 * clicked. The test waits for the screen to finish, then reads what the stub server recorded and
 * the last toast shown.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.waitFor;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerRule;

/** Feedback written on the feedback screen reaches the server, and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void feedbackIsSent() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        // The leading and trailing spaces check that the content is trimmed before sending; the
        // assertion below expects the text without them.
        activity.binding.contentEdit.setText("  The gift list is slow  ");
        activity.binding.submitButton.performClick();
        // The screen finishing marks the end of the send, so the server's recorded reports and the
        // toast are read only after it.
        waitFor(activity::isFinishing);
        // The recorded JSON is also the failure message, so a mismatch shows exactly what reached
        // the server.
        assertTrue(backend.server.reportsJson(), backend.server.reportsJson().contains("\"content\":\"The gift list is slow\""));
        assertEquals(activity.getString(R.string.text_send_success), ShadowToast.getTextOfLatestToast());
    }
}
