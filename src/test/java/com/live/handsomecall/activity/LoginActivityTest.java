package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.live.handsomecall.R;
import com.sollemex.loginstar.activity.LoginSDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.ServerUrls;
import app.config.UserSession;
import app.util.Prefs;
import callback.LoginCallbacks;
import model.LoginResult;
import stubserver.ServerRule;

/** Forced re-login: signed in elsewhere, the session is ended here, then the picker's account signs in again; QR login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void signedInElsewhereThenSignsInAgain() throws Exception {
        Prefs.put("url_login", backend.server.getBaseUrl()); // as /Load/update stores it
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("login", true)).setup().get();

        // The old session ends here as the screen opens, and on the server; the notice opens with the picker on top.
        assertEquals("", UserSession.getUserId());
        assertEquals(LoginSDK.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        Intent notice = shadowOf(login).getNextStartedActivity();
        assertEquals(OtherDeviceActivity.class.getName(), notice.getComponent().getClassName());
        ServerRule.waitFor(() -> backend.server.userJson("10001").contains("\"is_online\":\"0\""));

        // The notice's button leads back to the login screen.
        OtherDeviceActivity other = Robolectric.buildActivity(OtherDeviceActivity.class, notice).setup().get();
        other.findViewById(R.id.btn_login).performClick();
        assertTrue(other.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());

        // The picker's account is traded for a session, and the app starts again from its launcher.
        LoginCallbacks.callback.onSuccess(new LoginResult("t", "alice", "ml|alice|Alice", "", "", "0", "0", "ml"));
        ServerRule.waitFor(() -> "10001".equals(UserSession.getUserId()));
        assertEquals("u10001", UserSession.getUserUid());
        assertEquals(StartActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void qrLoginOpensTheAccountServersPage() {
        ServerUrls.setQrLoginUrl(backend.server.getBaseUrl() + "/web/api_login");
        QrLoginActivity qr = Robolectric.buildActivity(QrLoginActivity.class).setup().get();
        Intent web = shadowOf(qr).getNextStartedActivity();
        assertEquals(OpenWebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(qr.isFinishing());

        OpenWebActivity browser = Robolectric.buildActivity(OpenWebActivity.class, web).setup().get();
        assertTrue(shadowOf(browser.binding.webview).getLastLoadedUrl().startsWith(backend.server.getBaseUrl() + "/web/api_login"));
    }
}
