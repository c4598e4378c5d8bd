package com.sollemex.loginstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ServerRule;

/** Google login over the sign-in stand-in: an account a test supplies goes to the account server; none is a cancel. */
@RunWith(RobolectricTestRunner.class)
public class LoginSocialTest {
    @Rule
    public ServerRule backend = new ServerRule();
    @Rule
    public LoginRecorder login = new LoginRecorder();

    @After
    public void tearDown() {
        // Runs after every test, including ones that set no account.
        GoogleSignIn.setAccountForTest(null);
    }

    /** Opens the Google route as the picker does and hands back the sign-in screen's result. */
    private LoginSocial signIn() {
        Intent intent = new Intent().putExtra("type", "gg").putExtra("loginUrl", backend.server.getBaseUrl() + "/account/login?type=gg");
        LoginSocial page = Robolectric.buildActivity(LoginSocial.class, intent).setup().get();
        // getNextStartedActivityForResult is null if the page started no sign-in screen, and
        // reading .intent would then throw.
        Intent signInScreen = shadowOf(page).getNextStartedActivityForResult().intent;
        // RESULT_OK in both cases, so the cancel test's outcome comes from having no account, not
        // from the result code.
        shadowOf(page).receiveResult(signInScreen, Activity.RESULT_OK, new Intent());
        return page;
    }

    @Test
    public void suppliedGoogleAccountSignsIn() throws Exception {
        // Account id g77 is what the server later files under "gp@g77".
        GoogleSignIn.setAccountForTest(new GoogleSignInAccount("g77", "id-token", "gina@example.com", "Gina"));
        LoginSocial page = signIn();

        ServerRule.waitFor(Duration.ofMillis(500), () -> login.loggedIn != null);
        // The server created a user for the Google account, and that user is the one returned.
        assertNotNull(backend.server.userIdOfAccount("gp@g77"));
        assertEquals(backend.server.userIdOfAccount("gp@g77"), login.loggedIn.getUserId());
        assertTrue(page.isFinishing());
    }

    @Test
    public void noAccountIsACancel() {
        LoginSocial page = signIn();

        // Asserted without waiting: the failure, reported with the route type "gg", arrives before
        // signIn returns, with the toast and no result.
        assertEquals("gg", login.failed);
        assertEquals("Login with Google+ failed", ShadowToast.getTextOfLatestToast());
        assertNull(login.loggedIn);
        assertTrue(page.isFinishing());
    }
}
