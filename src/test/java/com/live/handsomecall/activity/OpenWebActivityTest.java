/*
 * Checks the in-app browser's two navigation buttons against a page served by the stub backend.
 * Home must reload the URL the activity first loaded, even after another link has been followed in
 * the page. Back must close the activity when only that first page has been shown.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The in-app browser: Home goes back to the page it opened with; Back on the first page closes it. */
@RunWith(RobolectricTestRunner.class)
public class OpenWebActivityTest {
    @Rule public ServerRule backend = new ServerRule("10001");

    /**
     * Builds a new browser on the stub server's FAQ page, with the URL in the "link" extra and the
     * title in "title". Each call returns a separate activity with its own history.
     */
    private OpenWebActivity open() {
        Intent faq = new Intent(ApplicationProvider.getApplicationContext(), OpenWebActivity.class)
                .putExtra("link", backend.server.getBaseUrl() + "/web/web_faq").putExtra("title", "FAQ");
        return Robolectric.buildActivity(OpenWebActivity.class, faq).setup().get();
    }

    @Test
    public void homeReloadsTheFirstPageAndBackCloses() {
        OpenWebActivity web = open();
        WebView page = web.findViewById(R.id.webview);
        // The URL actually loaded at start-up is kept as the reference, so the check does not
        // depend on how the activity builds it from the link extra.
        String first = shadowOf(page).getLastLoadedUrl();
        page.loadUrl(backend.server.getBaseUrl() + "/web/web_rule"); // a link followed in the page
        web.findViewById(R.id.btnHome).performClick();
        assertEquals(first, shadowOf(page).getLastLoadedUrl());

        // A second, untouched instance is used so that Back is pressed with only the first page in
        // its history, where it has nothing to go back to and must finish instead.
        OpenWebActivity fresh = open();
        fresh.findViewById(R.id.imgBack).performClick();
        assertTrue(fresh.isFinishing());
    }
}
