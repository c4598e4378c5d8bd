package com.live.handsomecall.activity;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.live.handsomecall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.UserSession;
import stubserver.ServerRule;

/** Changing the nickname in the profile editor is stored by the server; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Before
    public void setUp() throws Exception {
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    private static void submitName(PersonSetActivity activity, String name) {
        activity.binding.llName.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.content)).setText(name);
        editor.findViewById(R.id.commit).performClick();
    }

    @Test
    public void nicknameChangeIsStored() throws Exception {
        PersonSetActivity activity = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        waitFor(() -> "Alice".contentEquals(activity.binding.name.getText()));
        submitName(activity, "Alicia");
        waitFor(() -> backend.server.userJson("10001").contains("\"user_name\":\"Alicia\""));
        waitFor(() -> "Alicia".contentEquals(activity.binding.name.getText()));
    }

    @Test
    public void emptyNicknameIsNotSent() throws Exception {
        PersonSetActivity activity = Robolectric.buildActivity(PersonSetActivity.class).setup().get();
        waitFor(() -> "Alice".contentEquals(activity.binding.name.getText()));
        submitName(activity, "   ");
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(backend.server.userJson("10001").contains("\"user_name\":\"Alice\""));
        assertEquals("Alice", activity.binding.name.getText().toString());
        assertEquals(activity.getString(R.string.text_not_null_nickname), ShadowToast.getTextOfLatestToast());
    }
}
