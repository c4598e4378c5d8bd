package com.live.handsomecall.receiver;

import static org.junit.Assert.assertEquals;
import static stubserver.ServerRule.waitFor;

import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.Prefs;
import stubserver.ServerRule;

/** A network change (the system's broadcast) reconnects the app socket of a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class NetworkReceiverTest {
    @Rule
    public ServerRule backend = new ServerRule("10002");

    private String online() {
        return JsonParser.parseString(backend.server.userJson("10002")).getAsJsonObject().get("is_online").getAsString();
    }

    @Test
    public void networkChangeReconnectsTheAppSocket() throws Exception {
        assertEquals("0", online());
        Prefs.put("url_socket", backend.server.getSocketUrl() + "/socket"); // as /Load/update saves it
        ApplicationProvider.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // the server's ping over the app socket is answered with the user's online time
        waitFor(() -> {
            backend.server.sendToAppSockets("{\"type\":\"ping\"}");
            return "1".equals(online());
        });
    }
}
