package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.live.handsomecall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import stubserver.StubServer;

/** Changing the nickname in the profile editor is stored by the server; an empty one is not sent. */
@RunWith(RobolectricTestRunner.class)
public class PersonSetActivityTest {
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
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
        waitFor(() -> server.userJson("10001").contains("\"user_name\":\"Alicia\""));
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
        assertTrue(server.userJson("10001").contains("\"user_name\":\"Alice\""));
        assertEquals("Alice", activity.binding.name.getText().toString());
        assertEquals(activity.getString(R.string.text_not_null_nickname), ShadowToast.getTextOfLatestToast());
    }
}
