package app.ui;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void showsProfileCoinsAndLevelFromServer() throws Exception {
        ServerRule.loadLevelTable();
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
