package com.live.handsomecall.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.live.handsomecall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.ui.HomeNewFragmentTest;
import stubserver.StubServer;

/** Search finds a user by name or id, and says so when nobody matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        ServerUrls.setBaseUrl(server.getBaseUrl());
        AppPrefs.setUrlConfig(server.getBaseUrl());
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void findsAUserByNameAndShowsNothingFoundOtherwise() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        String nothing = activity.getString(R.string.no_result_found);
        // Before any search the recommended hosts are shown.
        HomeNewFragmentTest.waitFor(() -> HomeNewFragmentTest.shows(root, "Mina"));
        assertTrue(HomeNewFragmentTest.shows(root, "Mina"));

        activity.binding.searchInput.setText("nora");
        activity.binding.searchButton.performClick();
        HomeNewFragmentTest.waitFor(() -> HomeNewFragmentTest.shows(root, "Nora") && !HomeNewFragmentTest.shows(root, "Mina"));
        assertTrue(HomeNewFragmentTest.shows(root, "Nora"));
        assertFalse(HomeNewFragmentTest.shows(root, "Mina"));
        assertFalse(HomeNewFragmentTest.shows(root, nothing));

        activity.binding.searchInput.setText("20001");
        activity.binding.searchButton.performClick();
        HomeNewFragmentTest.waitFor(() -> HomeNewFragmentTest.shows(root, "Mina") && !HomeNewFragmentTest.shows(root, "Nora"));
        assertTrue(HomeNewFragmentTest.shows(root, "Mina"));

        activity.binding.searchInput.setText("nobody-by-this-name");
        activity.binding.searchButton.performClick();
        HomeNewFragmentTest.waitFor(() -> HomeNewFragmentTest.shows(root, nothing));
        assertTrue(HomeNewFragmentTest.shows(root, nothing));
    }
}
