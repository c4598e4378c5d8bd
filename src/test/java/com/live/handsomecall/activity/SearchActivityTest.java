/*
 * Runs three searches on one SearchActivity, each time replacing the input and clicking search. A
 * name matches regardless of case, an id matches its user, and an unknown term shows the no-result
 * text. Each wait also checks that the previous result is gone, so stale rows cannot pass the
 * check.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertFalse;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.view.View;

import com.live.handsomecall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.UserSession;
import stubserver.ServerRule;

/** Search finds a user by name or id, and says so when nobody matches. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule public ServerRule backend = new ServerRule();

    @Before
    public void setUp() {
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    @Test
    public void findsAUserByNameAndShowsNothingFoundOtherwise() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Read from resources so the check matches whatever language the screen uses.
        String nothing = activity.getString(R.string.no_result_found);
        // Before any search the recommended hosts are shown.
        waitFor(() -> shows(root, "Mina"));

        activity.binding.searchInput.setText("nora");
        activity.binding.searchButton.performClick();
        // Requiring Mina to be gone proves the recommendations were replaced by the results, not
        // extended.
        waitFor(() -> shows(root, "Nora") && !shows(root, "Mina"));
        assertFalse(shows(root, nothing));

        // A numeric query matches the user with that id; 20001 is Mina in the seed.
        activity.binding.searchInput.setText("20001");
        activity.binding.searchButton.performClick();
        waitFor(() -> shows(root, "Mina") && !shows(root, "Nora"));

        activity.binding.searchInput.setText("nobody-by-this-name");
        activity.binding.searchButton.performClick();
        waitFor(() -> shows(root, nothing));
    }
}
