/*
 * Starts MainActivity as user 10001 against the stub server and taps the Home tab. It then waits
 * until the right-side drawer is open and its list shows Mina, and checks that tapping her row
 * starts the live-room player for room 30001. Before the activity is built, the age-prompt pref is
 * set so that prompt stays closed, and Firebase is initialised for MainActivity.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.row;
import static stubserver.ServerRule.waitFor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.activity.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import app.util.Prefs;
import stubserver.ServerRule;

/** A signed-in user's Home tab tap opens the drawer of followed hosts who are live; a room's tap joins it. */
@RunWith(RobolectricTestRunner.class)
public class FollowDrawerPanelTest {
    @Rule public ServerRule backend = new ServerRule("10001"); // Alice follows Mina, live in room 30001

    @Test
    public void homeTabOpensTheFollowedLiveRoomsAndATapJoinsOne() throws Exception {
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        Prefs.put("index_age_restricted10001", false); // accepted on an earlier start
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        DrawerLayout drawer = main.findViewById(R.id.drawerLayoutAvatar);
        RecyclerView follows = main.findViewById(R.id.recyclerView);
        main.findViewById(R.id.tab_1).performClick();

        // The drawer slides in over the display's frames.
        View window = main.getWindow().getDecorView();
        // Math.max(1, …) is needed because the window can still be 0 wide or high before layout,
        // and createBitmap rejects a zero size.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        // Each poll advances the main looper by 100 ms and draws the window, so the drawer's slide
        // and the list's layout progress between checks.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            window.draw(frame);
            return drawer.isDrawerOpen(Gravity.RIGHT) && row(follows, "Mina") != null;
        });

        row(follows, "Mina").performClick();
        // getNextStartedActivity hands back the intent the tap issued without running the started
        // activity.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LiveStreamPlaySlideActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30001", started.getStringExtra("room_id"));
        // Tears down MainActivity once the intent has been checked.
        screen.destroy();
    }
}
