/*
 * Covers two ways out of a signed-in session on the stub server. In the first, the user logs out
 * from Settings; the test checks that the session id is cleared and the server marks the user
 * offline, then opens the login picker and backs out of it to MainActivity as a guest. In the
 * second, LoginDialog is shown directly, the account is suspended on the server and a successful
 * login result is fed to the static LoginCallbacks hook; the test expects a restore prompt whose
 * cancel button returns to the picker.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.Signature;
import android.view.KeyEvent;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.activity.SettingActivity;
import com.sollemex.loginstar.activity.LoginSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.URL;

import accountauth.LoginUtils;
import app.config.UserSession;
import app.util.Prefs;
import callback.LoginCallbacks;
import model.LoginResult;
import stubserver.ServerRule;

/** The login gate: logout clears the session and opens the picker; a suspended account (1007) is offered restoring. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void logoutFromSettingsLandsAsGuest() throws Exception {
        // The login base URL is read from prefs, so it is pointed at the stub server.
        Prefs.put("url_login", backend.server.getBaseUrl()); // as /Load/update stores it
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);

        // The session is cleared as the click is handled, while the offline status reaches the
        // server later, hence the wait below.
        settings.findViewById(R.id.logout).performClick();
        assertEquals("", UserSession.getUserId()); // cleared as the dialog opens
        ServerRule.waitFor(() -> backend.server.userJson("10001").contains("\"is_online\":\"0\""));

        // The picker opens (an installed app is signed); backing out of it returns to the main screen as a guest.
        shadowOf(settings.getPackageManager()).getInternalMutablePackageInfo(settings.getPackageName()).signatures = new Signature[]{new Signature("00")};
        // The package signature set just above lets the picker start as it does for an installed
        // app, and this token URL routes its channel login to the stub server.
        LoginUtils.setLoginToken(backend.server.getBaseUrl() + "/account/channel_login"); // as /Load/update stores it
        LoginSDK picker = Robolectric.buildActivity(LoginSDK.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Backing out finishes the picker and starts MainActivity, with the user id still empty.
        picker.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(picker.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserSession.getUserId());
    }

    @Test
    public void logoutThenSuspendedAccountIsOfferedRestore() throws Exception {
        Prefs.put("url_login", backend.server.getBaseUrl()); // as /Load/update stores it
        Activity host = Robolectric.setupActivity(Activity.class);

        // Showing the dialog clears the session at once and starts the picker.
        new LoginDialog(host).show();
        assertEquals("", UserSession.getUserId());
        assertEquals(LoginSDK.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // alice suspended her account; the account server then signs her in again.
        new URL(backend.server.getBaseUrl() + "/Userinfo/suspend_confirm?user_uid=u10001").openStream().close();
        // The suspension reaches the server before this login result arrives, so the sign-in that
        // follows meets a suspended account.
        LoginCallbacks.callback.onSuccess(new LoginResult("t", "alice", "ml|alice|Alice", "", "", "0", "0", "ml"));
        ServerRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommitDialog && ShadowDialog.getLatestDialog().isShowing());
        CommitDialog restore = (CommitDialog) ShadowDialog.getLatestDialog();
        // shows searches the dialog's whole view tree for the text.
        assertTrue(ServerRule.shows(restore.getWindow().getDecorView(), "This account is suspended"));
        // Offering a restore does not sign the user in; the session stays empty.
        assertEquals("", UserSession.getUserId());

        // Declining the restore starts the picker again.
        restore.findViewById(R.id.cancel).performClick();
        assertEquals(LoginSDK.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
