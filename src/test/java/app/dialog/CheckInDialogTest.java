package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.live.handsomecall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.live.handsomecall.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import app.config.UserSession;
import app.util.Prefs;
import stubserver.ServerRule;

/**
 * The 7-day check-in: the first check-in marks day 1 and adds its coupons; a second one the same day is refused.
 * Main opens it for a signed-in user who has not checked in today, and not again once they have.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInDialogTest {
    @Rule public ServerRule backend = new ServerRule();

    @Before
    public void setUp() {
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    private static CheckInDialog open(Activity activity) throws InterruptedException {
        CheckInDialog dialog = new CheckInDialog(activity);
        dialog.create();
        ServerRule.waitFor(dialog::isShowing);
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
    public void mainOpensTheCheckInUntilTheUserChecksIn() throws Exception {
        Prefs.put("index_age_restricted10001", false); // accepted on an earlier start
        UserSession.setIsNewUser("0");
        UserSession.setButtonLogin7Day("1"); // the config's is_checkin_open, as /Load/update stores it
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        Robolectric.buildActivity(MainActivity.class).setup();
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog && ShadowDialog.getLatestDialog().isShowing());
        CheckInDialog popup = (CheckInDialog) ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.btn_check_in).performClick();
        ServerRule.waitFor(() -> !popup.isShowing());

        // The next start the same day shows the home tabs and no check-in.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ServerRule.waitFor(() -> ServerRule.shows(again.getWindow().getDecorView(), "Hosts"));
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d != popup && d instanceof CheckInDialog);
    }

    @Test
    public void checkInMarksTheDayAndAddsTheReward() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long before = backend.server.getCoins("10001");
        CheckInDialog first = open(activity);
        assertEquals(View.INVISIBLE, dayTick(first, 1).getVisibility());
        first.findViewById(R.id.btn_check_in).performClick();
        ServerRule.waitFor(() -> backend.server.getCoins("10001") == before + 5 && dayTick(first, 1).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dayTick(first, 1).getVisibility());

        // Opened again the same day, day 1 shows done and the server refuses another check-in.
        ServerRule.waitFor(() -> !first.isShowing());
        CheckInDialog second = open(activity);
        assertEquals(View.VISIBLE, dayTick(second, 1).getVisibility());
        second.findViewById(R.id.btn_check_in).performClick();
        ServerRule.waitFor(() -> "You already checked in today".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 5, backend.server.getCoins("10001"));
    }
}
