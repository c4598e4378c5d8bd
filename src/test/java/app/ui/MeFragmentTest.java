/*
 * Two Robolectric tests for the Me tab. The first sets the stub server's level table and this
 * user's coins, adds MeFragment to an empty activity, and waits for the profile values the
 * fragment binds from the server's answer. The second starts MissionActivity directly, with the
 * extras the Me tab would pass, and checks the reward button's text and enabled state.
 */
package app.ui;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.MissionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The Me tab shows the signed-in user's profile, coins and level from /Userinfo/personalCenter. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    /**
     * The host only sets the theme and has no layout of its own, so the fragment is added into
     * android.R.id.content.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(com.live.handsomecall.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void showsProfileCoinsAndLevelFromServer() throws Exception {
        // Both the level table and the coins are set before the activity is built, so the
        // fragment's first request already sees them.
        ServerRule.loadLevelTable();
        backend.server.setCoins("10001", 1234);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // The profile loads asynchronously; the test polls until the name field shows Alice, then
        // reads the rest at once.
        waitFor(() -> "Alice".contentEquals(me.binding.name.getText()));
        assertEquals("ID : 10001", me.binding.uid.getText().toString());
        // The 1234 coins set above are shown with a grouping separator, as "1,234".
        assertEquals("1,234", me.binding.tvCoupon.getText().toString());
        TextView level = me.binding.layoutLevelRank1.getRoot().findViewById(R.id.tv_user_level);
        // The level view sits inside an included layout and reads 1 for this user.
        assertEquals("1", level.getText().toString());
        assertTrue(me.binding.layoutLevelRank1.getRoot().isShown());
    }

    /** Missions, opened as the Me tab opens them with rewarded ads on and no reward taken yet: the ad button is ready. */
    @Test
    public void missionsOpenWithTheAdButtonReady() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MissionActivity.class);
        // No rewards taken today, out of a daily limit of 10.
        intent.putExtra("count_per_day", 0);
        intent.putExtra("coupon_limit_per_day", 10);
        // The ad reward and the ads switch are passed as strings, "2" and "1", not as numbers.
        intent.putExtra("admob_coupon", "2");
        intent.putExtra("is_admob_open", "1");
        MissionActivity mission = Robolectric.buildActivity(MissionActivity.class, intent).setup().get();
        TextView button = mission.findViewById(R.id.commit);
        // The ready state is the text_get label on an enabled button.
        assertEquals(mission.getString(R.string.text_get), button.getText().toString());
        assertTrue(button.isEnabled());
    }
}
