package stubserver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.rules.ExternalResource;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;

/**
 * What the tests share: the backend stand-in on a free loopback port for each test, with the app pointed at it
 * (use as {@code @Rule public ServerRule backend = new ServerRule();}, or {@code new ServerRule("10001")} to be signed
 * in as that seed user), and waiting for the screen.
 */
public class ServerRule extends ExternalResource {
    public StubServer server;
    private final String userId;

    public ServerRule() {
        this(null);
    }

    public ServerRule(String userId) {
        this.userId = userId;
    }

    @Override
    protected void before() throws Exception {
        server = new StubServer();
        server.start(0);
        connect(server);
        if (userId != null) {
            UserSession.setUserId(userId);
            UserSession.setUserUid("u" + userId);
        }
    }

    /** Joins the app and the backend stand-in as a device and the real backend are joined (tests and the start command). */
    public static void connect(StubServer server) {
        // The backend's pushes into chat rooms reach the in-process IM service.
        server.setRoomPush((from, room, type, json) -> io.rong.imlib.RongIMClient.deliverMessage(from, room,
                io.rong.imlib.model.Conversation.ConversationType.CHATROOM, type, json));
        // and its 1:1 messages from other users' apps reach the in-process IM service as well.
        server.setChatPush((from, to, type, json) -> io.rong.imlib.RongIMClient.deliverMessage(from, to,
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE, type, json));
        // The backend shares the app's cipher (the live socket's time and login, the config's chat key).
        server.setCipher(app.util.AesUtils::encrypt, s -> {
            try {
                return app.util.AesUtils.decrypt(s);
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        });
        ServerUrls.setBaseUrl(server.getBaseUrl());
        AppPrefs.setUrlConfig(server.getBaseUrl());
        // the QR login page is the backend's (ServerUrls.qrLoginUrl's path)
        ServerUrls.setQrLoginUrl(server.getBaseUrl() + "/api_login");
    }

    @Override
    protected void after() {
        server.stop();
    }

    /** Runs the main looper until done holds (answers arrive on network threads), for up to 20 s; fails if it never does. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // a loaded machine (CI's two cores) may take a while; the wait ends as soon as done holds
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    /** Like waitFor, but the main looper's clock moves on by step each round too (animations, delayed posts). */
    public static void waitFor(Duration step, BooleanSupplier done) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            return done.getAsBoolean();
        });
    }

    /** Runs the launcher until it has stored /Load/update's level table, which the level badges read. */
    public static void loadLevelTable() throws InterruptedException {
        String userId = UserSession.getUserId(), userUid = UserSession.getUserUid();
        app.util.Prefs.put("index_policy", false);
        org.robolectric.Robolectric.buildActivity(com.live.handsomecall.activity.StartActivity.class).setup();
        waitFor(Duration.ofMillis(100), () -> AppPrefs.getLevelRankJson().contains("level_id"));
        // the first start's new chat key signs a user out; the user then signs in again on this install
        UserSession.setUserId(userId);
        UserSession.setUserUid(userUid);
    }

    /** A call made by another user's device straight to the backend: POSTs the form body to path, answers the reply. */
    public String post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream o = c.getOutputStream()) {
            o.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The row of a list that shows text, after laying the list out as a screen would; null if none. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Whether a shown text view under v contains text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text) && v.isShown()) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
