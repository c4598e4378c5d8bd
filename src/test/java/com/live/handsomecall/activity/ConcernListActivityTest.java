/*
 * Follows host 20003 from the profile screen, waits until the stub server's record for user 10001
 * counts the follow, and only then opens the follow list on page 0 and waits for the host's name,
 * Lena, to appear there.
 */
package com.live.handsomecall.activity;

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

import java.time.Duration;

import stubserver.ServerRule;

/** A host followed from their profile is listed under Following. */
@RunWith(RobolectricTestRunner.class)
public class ConcernListActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void followedHostIsListedUnderFollowing() throws Exception {
        // The "uid" extra picks the profile to show; "Lena" is the name that profile is expected
        // to show.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileDetailPagerActivity.class).putExtra("uid", "20003");
        ProfileDetailPagerActivity profile = Robolectric.buildActivity(ProfileDetailPagerActivity.class, intent).setup().get();
        View page = profile.getWindow().getDecorView();
        waitFor(() -> shows(page, "Lena"));
        page.findViewById(R.id.btn_profile_follow).performClick();
        // Polls the server's own JSON for user 10001 until follow_num is "2", so the list is not
        // opened before the follow is stored.
        waitFor(() -> backend.server.userJson("10001").contains("\"follow_num\":\"2\""));

        // The "page" extra 0 opens the list on the page that is expected to hold followed hosts.
        Intent list = new Intent(ApplicationProvider.getApplicationContext(), ConcernListActivity.class).putExtra("page", 0);
        ConcernListActivity following = Robolectric.buildActivity(ConcernListActivity.class, list).setup().get();
        waitFor(Duration.ofMillis(100), () -> shows(following.getWindow().getDecorView(), "Lena"));
    }
}
