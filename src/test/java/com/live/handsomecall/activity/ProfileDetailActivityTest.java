package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;
import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.config.UserSession;
import stubserver.ServerRule;

/** Staff bans a user from the user's profile menu; the banned user's next request sends them to log in again. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailActivityTest {
    @Rule public ServerRule backend = new ServerRule("10003");

    @Test
    public void staffBansAUserWhoIsThenAskedToLogIn() throws Exception {
        // staff's user type, as /Login/Login stores it
        UserSession.setStatusUserType(JsonParser.parseString(backend.server.userJson("10003")).getAsJsonObject().get("status_type_user").getAsString());
        Intent bob = new Intent(ApplicationProvider.getApplicationContext(), ProfileDetailActivity.class).putExtra("uid", "10002");
        ProfileDetailActivity profile = Robolectric.buildActivity(ProfileDetailActivity.class, bob).setup().get();

        profile.findViewById(R.id.imgReport).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.layout_admin).getVisibility());
        menu.findViewById(R.id.ban).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.content)).setText("Spam");
        remark.findViewById(R.id.commit).performClick();
        ServerRule.waitFor(() -> "Bob is banned".equals(ShadowToast.getTextOfLatestToast()));

        UserSession.setUserId("10002");
        UserSession.setUserUid("u10002");
        HistoryCouponListActivity history = Robolectric.buildActivity(HistoryCouponListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh starts after its animation
        ServerRule.waitFor(() -> shadowOf(history).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
