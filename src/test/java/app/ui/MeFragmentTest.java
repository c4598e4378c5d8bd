package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import stubserver.StubServer;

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

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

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
