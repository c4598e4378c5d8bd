/*
 * Opens the report screen about user 20003 and waits for the name and the server's reasons. It
 * picks the third reason, submits, and waits for the thanks view to replace the form. Finally it
 * reads the stub server's stored reports to confirm the pair sent.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** Reporting a user: the server's reasons are listed, the chosen one is sent, and the form gives way to the thanks. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void reportWithAReasonIsSent() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ReportActivity.class).putExtra("uid", "20003");
        ReportActivity activity = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        waitFor(() -> shows(screen, "Lena") && shows(screen, "Fake profile"));

        // Child 2 is the third reason row; the assertion below expects its reason id to be "3".
        View fake = activity.binding.reportSelect.getRecyclerView().getChildAt(2);
        fake.findViewById(R.id.item_report).performClick();
        activity.binding.btnSubmit.performClick();
        // isShown is true only when the view and all its ancestors are visible, so this waits for
        // the thanks view to actually appear.
        waitFor(() -> activity.binding.reportSuccess.isShown());
        assertFalse(activity.binding.reportNormal.isShown());
        // The stored reports JSON is the failure message, so a mismatch shows what the server
        // received.
        assertTrue(backend.server.reportsJson(), backend.server.reportsJson().contains("\"about\":\"20003\",\"reason\":\"3\""));
    }
}
