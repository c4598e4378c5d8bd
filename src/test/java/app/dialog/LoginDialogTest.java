package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.live.handsomecall.R;
import com.sollemex.loginstar.activity.LoginSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import app.config.UserSession;
import app.util.Prefs;
import callback.LoginCallbacks;
import model.LoginResult;
import stubserver.ServerRule;

/** The login gate: logout clears the session and opens the picker; a suspended account (1007) is offered restoring. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void logoutThenSuspendedAccountIsOfferedRestore() throws Exception {
        Prefs.put("url_login", backend.server.getBaseUrl()); // as /Load/update stores it
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        Activity host = Robolectric.setupActivity(Activity.class);

        new LoginDialog(host).show();
        assertEquals("", UserSession.getUserId());
        assertEquals(LoginSDK.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // alice suspended her account; the account server then signs her in again.
        new URL(backend.server.getBaseUrl() + "/Userinfo/suspend_confirm?user_uid=u10001").openStream().close();
        LoginCallbacks.callback.onSuccess(new LoginResult("t", "alice", "ml|alice|Alice", "", "", "0", "0", "ml"));
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommitDialog && ShadowDialog.getLatestDialog().isShowing());
        CommitDialog restore = (CommitDialog) ShadowDialog.getLatestDialog();
        assertTrue(ServerRule.shows(restore.getWindow().getDecorView(), "This account is suspended"));
        assertEquals("", UserSession.getUserId());

        restore.findViewById(R.id.cancel).performClick();
        assertEquals(LoginSDK.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
