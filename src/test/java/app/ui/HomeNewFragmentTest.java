package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;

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

/** The Home tab lists the server's menu and live rooms; tapping a live card opens that room. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    /** Hosts the Home tab as MainActivity does: a live list's pull reaches onRefresh; the IM connect opens the rooms. */
    public static class Host extends AppCompatActivity implements HomeListFragment.OnRefreshListener {
        HomeNewFragment home;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fragment_container);
            setContentView(root);
            home = new HomeNewFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, home).commitNow();
            home.setHomeListRefreshing(true); // what MainActivity does once the IM connects
        }

        @Override
        public void onRefresh(boolean refresh) {
            // MainActivity only marks its follow drawer for a reload here.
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

    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    static RecyclerView list(View v, int minItems) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() >= minItems && v.getId() != R.id.tab_recycler_view) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i), minItems);
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void listsMenuAndLiveRoomsAndOpensTheTappedRoom() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "Hosts") && shows(root, "Mina") && shows(root, "Nora"));
        assertTrue(shows(root, "Live"));
        assertTrue(shows(root, "Hosts"));
        assertTrue(shows(root, "Discover"));
        // The live rooms of the seed: Mina's, Nora's and Lena's rooms are open.
        assertTrue(shows(root, "Mina"));
        assertTrue(shows(root, "Lena"));

        RecyclerView rooms = list(root, 1);
        assertNotNull(rooms);
        rooms.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rooms.layout(0, 0, 1080, 1920);
        View card = null;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (shows(rooms.getChildAt(i), "Mina")) card = rooms.getChildAt(i);
        }
        assertNotNull(card);
        card.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiveStreamPlaySlideActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30001", started.getStringExtra("room_id"));
    }
}
