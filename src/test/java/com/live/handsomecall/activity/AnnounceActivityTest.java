/*
 * Opens the announcement list, waits until the stub server's welcome announcement is shown, taps
 * More on the first laid-out row and checks that the intent it starts targets the in-app browser.
 * The browser is then built from that very intent, and the URL its WebView last loaded must start
 * with the server's welcome page for user 10001.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stubserver.ServerRule;

/** The server's announcements are listed; "More" opens an announcement's page in the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void announcementOpensInTheInAppBrowser() throws Exception {
        AnnounceActivity list = Robolectric.buildActivity(AnnounceActivity.class).setup().get();
        // The binding's recyclerView is a wrapper; getRecyclerView returns the inner RecyclerView
        // whose rows are searched and clicked.
        RecyclerView rows = list.binding.recyclerView.getRecyclerView();
        // The first argument to waitFor sets the polling interval of 100 ms.
        waitFor(Duration.ofMillis(100), () -> shows(rows, "Welcome to the local server.")); // after the pull-down animation that starts the load

        rows.getChildAt(0).findViewById(R.id.tvMore).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(OpenWebActivity.class.getName(), web.getComponent().getClassName());
        // Building the browser from the started intent keeps its extras, which decide the URL it
        // loads.
        OpenWebActivity browser = Robolectric.buildActivity(OpenWebActivity.class, web).setup().get();
        String page = shadowOf(browser.binding.webview).getLastLoadedUrl();
        // startsWith allows further query parameters after user_id, and page is passed as the
        // message so a failed check prints the URL actually loaded.
        assertTrue(page, page.startsWith(backend.server.getBaseUrl() + "/web/welcome?user_id=10001"));
    }
}
