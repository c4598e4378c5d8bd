/*
 * Stores a user id, uid, check-in flag and room/view pair, and checks that RequestParams builds
 * requests from them. It then logs out and checks that the user fields and room entry are gone
 * while the check-in flag, which is server config, stays.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.util.RequestParams;

/** The session the requests are built from: logout clears the user, not the server config. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserSessionTest {

    @Test
    public void requestsCarryTheSessionUntilLogout() {
        UserSession.setUserId("42");
        UserSession.setUserUid("u42");
        UserSession.setButtonLogin7Day("1");
        UserSession.saveRoomView("r1", "v1");

        // create puts the given id in as other_user_id, next to the session's user_id and
        // user_uid.
        HashMap<String, String> params = RequestParams.create("7");
        assertEquals("42", params.get("user_id"));
        assertEquals("u42", params.get("user_uid"));
        assertEquals("7", params.get("other_user_id"));
        assertEquals("r1", UserSession.buildViewEndParams().get("room_id"));

        // prepare keeps what the caller set and adds the rest
        HashMap<String, String> own = new HashMap<>();
        own.put("user_id", "target");
        // prepare adds only the keys the map lacks, so the preset user_id "target" survives while
        // user_uid is filled in.
        RequestParams.prepare(own);
        assertEquals("target", own.get("user_id"));
        assertEquals("u42", own.get("user_uid"));

        UserSession.clearUserData();
        assertEquals("", UserSession.getUserId());
        assertEquals("", RequestParams.create().get("user_uid"));
        // After logout there is no room left to end, so buildViewEndParams returns null rather
        // than a map of empty values.
        assertNull(UserSession.buildViewEndParams());
        assertEquals("1", UserSession.getButtonLogin7Day());
    }
}
