package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.live.handsomecall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import stubserver.StubServer;

/** The 7-day check-in: the first check-in marks day 1 and adds its coupons; a second one the same day is refused. */
@RunWith(RobolectricTestRunner.class)
public class CheckInDialogTest {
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
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    private static CheckInDialog open(Activity activity) throws InterruptedException {
        CheckInDialog dialog = new CheckInDialog(activity);
        dialog.create();
        waitFor(dialog::isShowing);
        return dialog;
    }

    private static View dayTick(CheckInDialog dialog, int day) {
        ViewGroup column = dialog.findViewById(idOf(dialog, "layout_day" + day));
        return column.getChildAt(0).findViewById(R.id.img_success);
    }

    private static int idOf(CheckInDialog dialog, String name) {
        return dialog.getContext().getResources().getIdentifier(name, "id", dialog.getContext().getPackageName());
    }

    @Test
    public void checkInMarksTheDayAndAddsTheReward() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long before = server.getCoins("10001");
        CheckInDialog first = open(activity);
        assertEquals(View.INVISIBLE, dayTick(first, 1).getVisibility());
        first.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> server.getCoins("10001") == before + 5);
        assertEquals(View.VISIBLE, dayTick(first, 1).getVisibility());

        // Opened again the same day, day 1 shows done and the server refuses another check-in.
        waitFor(() -> !first.isShowing());
        CheckInDialog second = open(activity);
        assertEquals(View.VISIBLE, dayTick(second, 1).getVisibility());
        second.findViewById(R.id.btn_check_in).performClick();
        waitFor(() -> "You already checked in today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 5, server.getCoins("10001"));
    }
}
