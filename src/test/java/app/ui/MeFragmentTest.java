package app.ui;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The Me tab shows the signed-in user's profile from /Userinfo/personalCenter. */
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
    public void showsProfileFromServer() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MeFragment me = new MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitFor(() -> "Alice".contentEquals(me.binding.name.getText()));
        assertEquals("ID : 10001", me.binding.uid.getText().toString());
        assertTrue(me.binding.money.getText().toString(), me.binding.money.getText().toString().contains(" "));
    }
}
