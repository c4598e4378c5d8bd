/*
 * Starts the level screen against a stub backend signed in as user 10001 and checks that the badge
 * and the level text show what the server and the loaded level table give for that user.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static stubserver.ServerRule.waitFor;

import android.widget.TextView;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** My level shows the user's level badge (from the launcher's level table) and level from /Userinfo/level. */
@RunWith(RobolectricTestRunner.class)
public class ExpLevelActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void showsTheLevelBadgeAndLevel() throws Exception {
        // Loaded before the screen is built, so the table is already there when the screen fills
        // the badge from the level answer.
        ServerRule.loadLevelTable();
        ExpLevelActivity level = Robolectric.buildActivity(ExpLevelActivity.class).setup().get();
        TextView badge = level.findViewById(R.id.layout_user_level).findViewById(R.id.tv_user_level);
        // The level arrives asynchronously, so the wait needs both the badge text "1" and the
        // badge being shown before the level text is read.
        waitFor(() -> "1".contentEquals(badge.getText()) && badge.isShown());
        assertEquals("Lv1", ((TextView) level.findViewById(R.id.tv_level)).getText().toString());
    }
}
