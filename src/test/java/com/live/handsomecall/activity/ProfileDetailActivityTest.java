/*
 * Drives the profile screen under Robolectric against the stub backend held by the rule, polling
 * with waitFor because lists and dialogs fill in only after the backend answers. The first test
 * follows a Photos cell into the timeline and a Clips cell into the player, building each started
 * activity from the intent the profile recorded. The second test makes the session a staff user,
 * bans user 10002 through the profile's report menu and a remark dialog, then makes the session
 * that user and expects the next screen's loading to start LoginActivity. UserSession is static
 * state, so each identity must be set before the screen that reads it is built.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.UserSession;
import stubserver.ServerRule;

/**
 * A profile shows the tabs the backend lists: a cell of Photos opens that user's timeline, a cell of Clips the clip,
 * locked until bought. Staff bans a user from the user's profile menu; the banned user's next request sends them to
 * log in again.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    /** The first cell of the grid under the tabs that shows the view id, after laying the grid out; null if none. */
    private static View cell(View root, int id) {
        // Before the backend answers, the tab layout or its grid may be absent, so null is
        // returned instead of throwing, and waitFor keeps polling.
        View tab = root.findViewById(R.id.layout_profile_tab);
        SuperRecyclerView grid = tab == null ? null : tab.findViewById(R.id.super_recycler_view);
        if (grid == null) return null;
        RecyclerView list = grid.getRecyclerView();
        ServerRule.row(list, "");
        // Only the first row is checked, so the view id tells which tab's cells are showing:
        // icon_time_line marks a Photos cell and ivLock a Clips cell.
        return list.getChildCount() > 0 && list.getChildAt(0).findViewById(id) != null ? list.getChildAt(0) : null;
    }

    @Test
    public void photoOpensTheUsersTimelineAndClipOpensTheLockedClip() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileDetailActivity.class).putExtra("uid", "20002");
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, intent).setup().get();
        View root = profile.getWindow().getDecorView();
        // Both the Photos tab label and a photo cell must appear, so the click below has a row to
        // hit.
        waitFor(() -> shows(root, "Photos") && cell(root, R.id.icon_time_line) != null);
        cell(root, R.id.icon_time_line).performClick();
        // getNextStartedActivity consumes the recorded intent, so the later call after the clip
        // click returns the player's intent and not this one.
        Intent opened = shadowOf(profile).getNextStartedActivity();
        // Robolectric records started activities without running them, so the timeline is built
        // from the recorded intent to follow the click.
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list starts loading as a pull down does, animated
        RecyclerView posts = ((SuperRecyclerView) timeline.findViewById(R.id.super_recycler_view)).getRecyclerView();
        waitFor(() -> ServerRule.row(posts, "New song") != null);

        TabLayout tabs = root.findViewById(R.id.tab_profile);
        // Index 1 is the second tab the backend lists, which the test expects to hold the clips.
        tabs.getTabAt(1).view.performClick();
        waitFor(() -> cell(root, R.id.ivLock) != null);
        assertEquals(View.VISIBLE, cell(root, R.id.ivLock).findViewById(R.id.ivLock).getVisibility());
        cell(root, R.id.ivLock).performClick();
        opened = shadowOf(profile).getNextStartedActivity();
        PlayPlayMainActivity player = Robolectric.buildActivity(PlayPlayMainActivity.class, opened).setup().get();
        // The "position" extra selects the player page holding the tapped clip; if the extra were
        // missing, -1 would make get throw.
        Fragment page = player.getFragments().get(opened.getIntExtra("position", -1));
        // getView is null until the page's fragment has created its view, so it is checked before
        // searching it.
        waitFor(() -> page.getView() != null && shows(page.getView(), "Paid clip")
                && page.getView().findViewById(R.id.frameBuy).getVisibility() == View.VISIBLE);
    }

    @Test
    public void staffBansAUserWhoIsThenAskedToLogIn() throws Exception {
        // The staff identity must be in place before the profile is built, so the report menu
        // shows the admin section asserted below.
        UserSession.setUserId("10003");
        UserSession.setUserUid("u10003");
        // staff's user type, as /Login/Login stores it
        UserSession.setStatusUserType(JsonParser.parseString(backend.server.userJson("10003")).getAsJsonObject().get("status_type_user").getAsString());
        Intent bob = new Intent(ApplicationProvider.getApplicationContext(), ProfileDetailActivity.class).putExtra("uid", "10002");
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, bob).setup().get();

        // getLatestDialog returns the most recently shown dialog, so each lookup must follow the
        // click that opens that dialog.
        profile.findViewById(R.id.imgReport).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_admin).getVisibility());
        menu.findViewById(R.id.ban).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.content)).setText("Spam");
        remark.findViewById(R.id.commit).performClick();
        // Bob is the display name of the profile opened for uid 10002.
        ServerRule.waitFor(() -> "Bob is banned".equals(ShadowToast.getTextOfLatestToast()));

        // The session is now the banned user, so the history screen's request is made as 10002.
        UserSession.setUserId("10002");
        UserSession.setUserUid("u10002");
        HistoryCouponListActivity history = Robolectric.buildActivity(HistoryCouponListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh starts after its animation
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it.
        ServerRule.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
