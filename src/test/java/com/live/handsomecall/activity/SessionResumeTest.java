package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.FirebaseApp;
import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.UserSession;
import app.dialog.UserInfoEditDialog;
import app.util.Prefs;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;
import stubserver.ServerRule;

/** A stored session resumes on the next start (/Login/Login, IM); a new user is asked for age and gender first; a forced logout. */
@RunWith(RobolectricTestRunner.class)
public class SessionResumeTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    private static Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void storedSessionResumesAndNewUserFillsInProfile() throws Exception {
        Prefs.put("url_login", backend.server.getBaseUrl()); // as /Load/update stores it
        Prefs.put("index_age_restricted10001", false); // accepted on an earlier start
        UserSession.setIsNewUser("1");
        FirebaseApp.initializeApp(ApplicationProvider.getApplicationContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The profile popup comes first; OK needs both answers.
        assertTrue(latest() instanceof UserInfoEditDialog && latest().isShowing());
        Dialog profile = latest();
        profile.findViewById(R.id.btn_ok).performClick();
        assertEquals("Please choose your age and gender", ShadowToast.getTextOfLatestToast());

        profile.findViewById(R.id.ll_age).performClick();
        latest().findViewById(R.id.commit).performClick(); // the wheel's first age, 18
        profile.findViewById(R.id.llGender).performClick();
        latest().findViewById(R.id.commit).performClick(); // the first gender, male
        ServerRule.waitFor(() -> ServerRule.shows(profile.getWindow().getDecorView(), "18"));
        profile.findViewById(R.id.btn_ok).performClick();
        assertFalse(profile.isShowing());
        assertEquals("0", UserSession.getIsNewUser());
        ServerRule.waitFor(() -> backend.server.userJson("10001").contains("\"user_sex\":\"1\""));

        // The session goes on with the server: /Login/Login answers with the IM token (once the push token fails offline).
        for (int i = 0; i < 600 && !"10001".equals(UserSession.getToken()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("10001", UserSession.getToken());
        assertEquals("10001", UserSession.getUserId());

        // The server signs this user out on every device (force_logout over IM): the re-login screen opens.
        TextMessage kick = TextMessage.obtain("");
        kick.setExtra("{\"type\":\"force_logout\",\"logout_type\":\"1\"}");
        RongIMClient.deliverMessage("admin", RongIMClient.getInstance().getCurrentUserId(), Conversation.ConversationType.PRIVATE, kick);
        shadowOf(Looper.getMainLooper()).idle();
        boolean relogin = false;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            relogin |= i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        }
        assertTrue(relogin);
    }
}
