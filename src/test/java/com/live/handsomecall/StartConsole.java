package com.live.handsomecall;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import app.config.AppPrefs;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (README): starts the backend stand-in, points the app at it, launches the
 * launcher activity under Robolectric, prints what the screen shows and reads commands from the terminal.
 * Not a test: surefire's default includes don't match its name; it is run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartConsole {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Intent launch;
    /** Set when the app ends its own process (App.exitApp after a login); the host then starts it again. */
    private volatile boolean exited;
    private volatile boolean hosting = true;
    /** The last permission request answered (a person taps "Allow" on the system's question). */
    private org.robolectric.shadows.ShadowActivity.PermissionsRequest answered;
    private StubServer server;
    /** The app's running services by class, as Android keeps them, and the call service's starts (the calls placed). */
    private final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends android.app.Service>> services = new java.util.HashMap<>();
    private final java.util.List<Intent> callStarts = new java.util.ArrayList<>();
    private int serviceStarts;
    /** The last toast printed (a toast shows once, under the screen it came on). */
    private android.widget.Toast shownToast;

    @Test
    public void run() throws Exception {
        server = new StubServer();
        server.start(0);
        // The device's audio plays whatever the app hands its media player (a second of sound).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // The backend's pushes into chat rooms reach the in-process IM service.
        server.setRoomPush((from, room, type, json) -> io.rong.imlib.RongIMClient.deliverMessage(from, room,
                io.rong.imlib.model.Conversation.ConversationType.CHATROOM, type, json));
        // and its 1:1 messages from other users' apps reach the in-process IM service as well.
        server.setChatPush((from, to, type, json) -> io.rong.imlib.RongIMClient.deliverMessage(from, to,
                io.rong.imlib.model.Conversation.ConversationType.PRIVATE, type, json));
        // The backend's side of a call: the called user's app joins the channel of the call placed to them.
        server.setCallMedia(new StubServer.CallMedia() {
            @Override
            public String ringingFor(String userId) {
                for (int i = callStarts.size() - 1; i >= 0; i--) {
                    String channel = callStarts.get(i).getStringExtra("channel_name");
                    if (userId.equals(callStarts.get(i).getStringExtra("otherUid")) && io.agora.rtc2.RtcEngine.activeChannels().contains(channel)) return channel;
                }
                return null;
            }

            @Override
            public void join(String channelId, String userId, boolean join) {
                if (join) io.agora.rtc2.RtcEngine.remoteJoin(channelId, Integer.parseInt(userId));
                else io.agora.rtc2.RtcEngine.remoteLeave(channelId, Integer.parseInt(userId));
            }
        });
        // Pushes to the signed-in user reach the app's messaging service, as the push service delivers them.
        server.setDevicePush((to, data) -> {
            if (to.equals(app.config.UserSession.getUserId())) {
                Robolectric.setupService(com.live.handsomecall.pushnotification.MyFirebaseMessagingService.class)
                        .onMessageReceived(new com.google.firebase.messaging.RemoteMessage.Builder("app@push").setData(data).build());
            }
        });
        AppPrefs.setUrlConfig(server.getBaseUrl());
        System.out.println("backend stand-in at " + server.getBaseUrl());
        // The store's own price list (Play Console) holds the products the backend sells; nothing is paid.
        try (java.io.Reader seed = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"))) {
            for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseReader(seed).getAsJsonObject().getAsJsonArray("products")) {
                com.android.billingclient.api.BillingClient.setPriceForTest(p.getAsJsonObject().get("productid").getAsString(),
                        "$" + p.getAsJsonObject().get("price").getAsString());
            }
        }
        // Android starts the process with Firebase's FirebaseInitProvider; Robolectric creates no content provider.
        com.google.firebase.FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // An installed app is signed; Robolectric's package has no signatures unless given one.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).signatures = new Signature[]{new Signature("00")};
        // The app's System.exit ends its process, not this host: Android starts it again from the launcher.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                if (!hosting) return;
                exited = true;
                throw new SecurityException("the app ended its process");
            }
        });
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        start(launch);
        settle(2);
        print();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        System.out.println("commands: tap ID|TEXT (or OUTER/ID), type ID TEXT, back, wait SECONDS, shot FILE.png, show, "
                + "server HOOK ARG... (the backend acting for another user), quit");
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": click(find(line.trim().substring(4).trim())); break;
                    case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "wait": settle(Double.parseDouble(w[1])); break;
                    case "shot": shot(w[1]); break;
                    case "server": hook(line.trim()); break;
                    case "show": case "": break;
                    case "quit": case "exit": hosting = false; server.stop(); return;
                    default: System.out.println("? " + line); continue;
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(1);
            print();
        }
        hosting = false;
        server.stop();
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A single-top start of the screen on top hands it the intent, as Android does.
        if (!stack.isEmpty() && top().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            stack.peek().newIntent(intent);
            return;
        }
        if (!stack.isEmpty()) stack.peek().pause().stop();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /** Runs the main looper for real seconds of wall time (network answers arrive on their own threads). */
    private void settle(double seconds) throws Exception {
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        do {
            try {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            } catch (SecurityException e) {
                if (!exited) throw e;
            }
            if (exited) {
                exited = false;
                System.out.println("(the app ended its process; starting it again from the launcher)");
                while (!stack.isEmpty()) stack.pop().destroy();
                start(launch);
            }
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                start(next);
            }
            org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
            if (asked != null && asked != answered) {
                answered = asked;
                System.out.println("(the app asks for " + String.join(", ", asked.requestedPermissions) + ": allowed)");
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                int[] granted = new int[asked.requestedPermissions.length];
                top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
            while (stack.size() > 1 && top().isFinishing()) {
                Activity done = stack.pop().pause().stop().destroy().get();
                stack.peek().restart().start();
                // An activity started for a result hands it back to the one below, as Android does.
                try {
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                } catch (RuntimeException notForResult) {
                }
                stack.peek().resume();
            }
            for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) startService(s);
            services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Creates a service the app started, or hands the running one the new start, as Android does. */
    private void startService(Intent intent) {
        if (intent.getComponent() == null
                || !intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) return;
        String name = intent.getComponent().getClassName();
        try {
            if (name.endsWith(".CallEndService")) callStarts.add(intent);
            org.robolectric.android.controller.ServiceController<? extends android.app.Service> c = services.get(name);
            if (c == null) services.put(name, c = Robolectric.buildService(Class.forName(name).asSubclass(android.app.Service.class), intent).create());
            c.withIntent(intent).startCommand(0, ++serviceStarts);
        } catch (Exception e) {
            System.out.println("! service " + name + ": " + e);
        }
    }

    /** The latest dialog still showing over the top activity (a dialog of an activity below stays hidden), or null. */
    private Dialog dialog() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (!d.isShowing()) continue;
            android.content.Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
            return !(c instanceof Activity) || c == top() ? d : null;
        }
        return null;
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private void print() {
        Dialog d = dialog();
        System.out.println("== " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finishing)" : "")
                + (d != null ? " + dialog " + d.getClass().getSimpleName() : ""));
        dump(root(), "  ");
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t != null && t != shownToast) System.out.println("  toast \"" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + '"');
        shownToast = t;
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? name(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
        if (id != null || (text != null && !text.isEmpty()) || (v instanceof TextView && ((TextView) v).getHint() != null)) {
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (id != null) s.append(" #").append(id);
            if (text != null && !text.isEmpty()) s.append(" \"").append(text).append('"');
            else if (v instanceof TextView && ((TextView) v).getHint() != null) s.append(" (hint \"").append(((TextView) v).getHint()).append("\")");
            if (!v.isEnabled()) s.append(" [disabled]");
            if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
            System.out.println(s);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + (id != null ? "  " : ""));
        }
    }

    private String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** A view by id or text; "outer/inner" finds inner within outer (e.g. two forms with the same field ids). */
    private View find(String key) {
        View v = root();
        for (String part : key.split("/")) v = v == null ? null : find(v, part.startsWith("#") ? part.substring(1) : part);
        if (v == null) throw new IllegalArgumentException("no view " + key);
        return v;
    }

    private View find(View v, String key) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() > 0 && key.equals(name(v.getId()))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        // an empty field is found by its hint, as a person sees it
        if (v instanceof TextView && ((TextView) v).length() == 0 && ((TextView) v).getHint() != null
                && key.contentEquals(((TextView) v).getHint())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    private void click(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            // a row of a list (e.g. a dialog's choice items) is chosen through its list, as a touch does
            if (v.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The back key, down and up, as a device sends it (screens that handle onKeyDown see it). */
    private void back() {
        Dialog d = dialog();
        for (int action : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            android.view.KeyEvent key = new android.view.KeyEvent(action, android.view.KeyEvent.KEYCODE_BACK);
            if (d != null) d.dispatchKeyEvent(key);
            else top().dispatchKeyEvent(key);
        }
    }

    /** "server HOOK ARG...": the backend stand-in acts for another user (StubServer's public hooks, e.g. viewerJoins ROOM USER). */
    private void hook(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        for (java.lang.reflect.Method m : StubServer.class.getMethods()) {
            if (!m.getName().equals(w[1]) || !java.util.Arrays.stream(m.getParameterTypes()).allMatch(String.class::equals)) continue;
            // the last argument takes the rest of the line (a chat line has spaces)
            String[] args = w.length < 3 || m.getParameterCount() == 0 ? new String[0] : w[2].split("\\s+", m.getParameterCount());
            if (args.length != m.getParameterCount()) continue;
            Object answer;
            try {
                answer = m.invoke(server, (Object[]) args);
            } catch (java.lang.reflect.InvocationTargetException e) {
                throw new Exception(e.getCause());
            }
            if (answer != null) System.out.println("  server: " + answer);
            return;
        }
        throw new IllegalArgumentException("no such hook: " + line);
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
