/*
 * Tests the phone route of LoginPage against the stub account server, with LoginRecorder capturing
 * what the login module hands back. open() builds the page with route type "sc" and the five
 * account endpoints on the stub server. signUp switches to the sign-up frame, asks for a code,
 * waits until the server has issued one, then fills and submits the form. Success is awaited
 * through the recorder's loggedIn, failure through the server's error text in the latest toast.
 */
package com.sollemex.loginstar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.live.handsomecall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.ServerRule;
import stubserver.StubServer;

/** The phone route: one-time code from the account server, sign-up with it, then sign-in with the password. */
@RunWith(RobolectricTestRunner.class)
public class LoginPageTest {
    /**
     * No user id: the app starts signed out.
     */
    @Rule
    public ServerRule backend = new ServerRule();
    /**
     * Set in setUp rather than as an initializer, because the rule creates its server only in
     * before(), after this test instance is built.
     */
    private StubServer server;
    /**
     * Registers itself as the login callback for each test and clears it afterwards.
     */
    @Rule
    public LoginRecorder login = new LoginRecorder();

    @Before
    public void setUp() throws Exception {
        server = backend.server;
    }

    private LoginPage open() {
        String b = server.getBaseUrl();
        // The login, register and forgot URLs carry type=cp; the otp and forgot_otp URLs carry no
        // type.
        Intent intent = new Intent().putExtra("type", "sc").putExtra("name", "Phone")
                .putExtra("loginUrl", b + "/account/login?type=cp").putExtra("otpUrl", b + "/account/otp")
                .putExtra("regisUrl", b + "/account/register?type=cp").putExtra("forgetUrl", b + "/account/forgot?type=cp")
                .putExtra("forgetOtpUrl", b + "/account/forgot_otp");
        return Robolectric.buildActivity(LoginPage.class, intent).setup().get();
    }

    /**
     * Looks inside the given frame because the sign-in and sign-up frames reuse ids such as
     * et_phone and et_password.
     */
    private static void type(Activity a, int frame, int id, String text) {
        ((EditText) a.findViewById(frame).findViewById(id)).setText(text);
    }

    private void signUp(LoginPage page, String phone, String otp) throws InterruptedException {
        page.findViewById(R.id.mTvSignUp).performClick();
        // Runs the work the click posted to the main looper before the frame's fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        type(page, R.id.frame_sign_up, R.id.et_phone, phone);
        page.findViewById(R.id.frame_sign_up).findViewById(R.id.btn_otp).performClick();
        // The code request runs off the main thread; waiting for it means the server holds a code
        // even when a wrong one is typed next.
        ServerRule.waitFor(() -> server.lastOtp(phone) != null);
        // A null otp means typing the code the server issued; any other value is typed as given.
        type(page, R.id.frame_sign_up, R.id.et_otp, otp == null ? server.lastOtp(phone) : otp);
        type(page, R.id.frame_sign_up, R.id.et_password, "secret1");
        type(page, R.id.frame_sign_up, R.id.et_confirm, "secret1");
        page.findViewById(R.id.frame_sign_up).findViewById(R.id.btn_register).performClick();
    }

    @Test
    public void phoneAndCodeSignUpLogsIn() throws Exception {
        LoginPage page = open();
        signUp(page, "0870000001", null);

        ServerRule.waitFor(() -> login.loggedIn != null);
        // The account returned is the user id the server gave the phone, and the nickname begins
        // with "sc|", that account and another "|".
        assertEquals(server.userIdOfAccount("0870000001"), login.loggedIn.getAccount());
        assertTrue(login.loggedIn.getNickname().startsWith("sc|" + login.loggedIn.getAccount() + "|"));
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        // The same phone and password now sign in.
        login.loggedIn = null;
        // A second page on the same server, so the account created by sign-up still exists.
        LoginPage again = open();
        type(again, R.id.frame_sign_in, R.id.et_phone, "0870000001");
        type(again, R.id.frame_sign_in, R.id.et_password, "secret1");
        again.findViewById(R.id.frame_sign_in).findViewById(R.id.btn_login).performClick();
        ServerRule.waitFor(() -> login.loggedIn != null);
        assertEquals(server.userIdOfAccount("0870000001"), login.loggedIn.getAccount());
    }

    @Test
    public void wrongCodeShowsServerError() throws Exception {
        LoginPage page = open();
        // "000000x" cannot match the code the server issued.
        signUp(page, "0899999999", "000000x");

        ServerRule.waitFor(() -> "Wrong OTP code".equals(ShadowToast.getTextOfLatestToast()));
        // A rejected code logs nobody in and creates no account, but the issued code stays on the
        // server.
        assertNull(login.loggedIn);
        assertNull(server.userIdOfAccount("0899999999"));
        assertNotNull(server.lastOtp("0899999999"));
    }

    @Test
    public void wrongPasswordShowsServerError() throws Exception {
        LoginPage page = open();
        signUp(page, "0811111111", null);
        ServerRule.waitFor(() -> login.loggedIn != null);
        login.loggedIn = null;

        LoginPage again = open();
        type(again, R.id.frame_sign_in, R.id.et_phone, "0811111111");
        type(again, R.id.frame_sign_in, R.id.et_password, "wrong");
        again.findViewById(R.id.frame_sign_in).findViewById(R.id.btn_login).performClick();
        // The password was set to "secret1" at sign-up, so "wrong" is refused with the server's
        // message.
        ServerRule.waitFor(() -> "Wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(login.loggedIn);
        // The page stays open after a refused sign-in.
        assertTrue(!again.isFinishing());
    }
}
