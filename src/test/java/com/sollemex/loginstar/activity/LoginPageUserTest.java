/*
 * Tests LoginPageUser on the username route against the stub account server. open() builds the
 * page with type "ml". signIn types into et_username and et_password and clicks login. The page
 * hands its result on only after a delay, so the success test waits while moving the main clock
 * forward, and the failure test moves it three seconds to show no late success arrives. The
 * forgot-password test opens and closes the panel twice in a row.
 */
package com.sollemex.loginstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ServerRule;

/** The username + password route against the account server: a seeded account signs in; a wrong password shows the server's error; Forgot password? opens its page in the panel, and again after back. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageUserTest {
    /**
     * Signed out, on a fresh stub server per test.
     */
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * Captures what the login module hands back during this test.
     */
    @Rule
    public LoginRecorder login = new LoginRecorder();

    private LoginPageUser signIn(String user, String password) {
        LoginPageUser page = open();
        ((EditText) page.findViewById(R.id.et_username)).setText(user);
        ((EditText) page.findViewById(R.id.et_password)).setText(password);
        page.findViewById(R.id.btn_login).performClick();
        return page;
    }

    private LoginPageUser open() {
        String b = backend.server.getBaseUrl();
        // The login URL carries type=ml, while the register and forgot URLs carry type=wn.
        Intent intent = new Intent().putExtra("type", "ml").putExtra("name", "Username")
                .putExtra("loginUrl", b + "/account/login?type=ml").putExtra("otpUrl", b + "/account/otp")
                .putExtra("regisUrl", b + "/account/register?type=wn").putExtra("forgetUrl", b + "/account/forgot?type=wn")
                .putExtra("forgetOtpUrl", b + "/account/forgot_otp");
        return Robolectric.buildActivity(LoginPageUser.class, intent).setup().get();
    }

    @Test
    public void usernameAndPasswordLogIn() throws Exception {
        LoginPageUser page = signIn("alice", "alice123");
        // The page hands the result on two seconds after the server's answer.
        ServerRule.waitFor(Duration.ofMillis(500), () -> login.loggedIn != null);
        // The seeded account alice/alice123 belongs to user id 10001.
        assertEquals("10001", login.loggedIn.getUserId());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void wrongPasswordShowsServerError() throws Exception {
        LoginPageUser page = signIn("alice", "wrong-one");
        ServerRule.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        // Three seconds is past the two-second handoff delay, so a delayed success would have been
        // recorded before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(login.loggedIn);
        assertFalse(page.isFinishing());
    }

    @Test
    public void forgotPasswordPanelOpensClosesAndOpensAgain() throws Exception {
        LoginPageUser page = open();
        // The forgot page is added as the one child of frame_sign_up: a child count of 1 means
        // open, 0 means closed.
        ViewGroup panel = page.findViewById(R.id.frame_sign_up);
        // A second round shows the panel opens again after back has closed it.
        for (int round = 0; round < 2; round++) {
            page.findViewById(R.id.tv_forget).performClick();
            ServerRule.waitFor(() -> panel.getChildCount() == 1);
            // Back arrives as a down then an up event, as a key press would.
            for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) page.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
            // the panel slides down as it is drawn, then lets its page go
            ServerRule.waitFor(Duration.ofMillis(100), () -> {
                // Drawing into a 1×1 bitmap makes the view tree draw, which steps the slide; each
                // round also moves the clock on 100 ms.
                page.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                return panel.getChildCount() == 0;
            });
        }
        // Back closed only the panel, not the page.
        assertFalse(page.isFinishing());
    }
}
