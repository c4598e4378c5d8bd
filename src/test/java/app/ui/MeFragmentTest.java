package app.ui;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.config.AppPrefs;
import app.util.Prefs;
import stubserver.ServerRule;

/** The Me tab shows the signed-in user's profile, coins and level from /Userinfo/personalCenter. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            setTheme(com.live.handsomecall.R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }
    }

    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void showsProfileCoinsAndLevelFromServer() throws Exception {
        // The launcher stores /Load/update's level table, which the level badge reads.
        Prefs.put("index_policy", false);
        Robolectric.buildActivity(StartActivity.class).setup();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return AppPrefs.getLevelRankJson().contains("level_id");
        });
        // signed in on this install after the launcher stored the backend's chat key (a new key signs the user out)
        app.config.UserSession.setUserId("10001");
        app.config.UserSession.setUserUid("u10001");
        backend.server.setCoins("10001", 1234);

        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitFor(() -> "Alice".contentEquals(me.binding.name.getText()));
        assertEquals("ID : 10001", me.binding.uid.getText().toString());
        assertEquals("1,234", me.binding.tvCoupon.getText().toString());
        TextView level = me.binding.layoutLevelRank1.getRoot().findViewById(R.id.tv_user_level);
        assertEquals("1", level.getText().toString());
        assertTrue(me.binding.layoutLevelRank1.getRoot().isShown());
    }
}
