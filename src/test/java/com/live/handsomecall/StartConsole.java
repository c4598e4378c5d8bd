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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import stubserver.ServerRule;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part (README): starts the backend stand-in, points the app at it, launches the
 * launcher activity under Robolectric on a phone of 360 x 740 dp, prints what the screen shows and reads
 * commands from the terminal.
 * Not a test: surefire's default includes don't match its name; it is run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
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
    /** Whether the app is in the background (home key), and another app's screen the app opened for a result. */
    private boolean background, noteTapped;
    private Intent outside;
    private Activity outsideFrom;
    /** The last toast printed (a toast shows once, under the screen it came on). */
    private android.widget.Toast shownToast;

    @Test
    public void run() throws Throwable {
        server = new StubServer();
        server.start(0);
        ServerRule.connect(server);
        // The device's audio plays whatever the app hands its media player (a second of sound).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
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
        System.out.println("backend stand-in at " + server.getBaseUrl());
        // The store's own price list (Play Console) holds the products the backend sells; nothing is paid.
        try (java.io.Reader seed = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"))) {
            for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseReader(seed).getAsJsonObject().getAsJsonArray("products")) {
                com.android.billingclient.api.BillingClient.setPriceForTest(p.getAsJsonObject().get("productid").getAsString(),
                        "$" + p.getAsJsonObject().get("price").getAsString());
            }
        }
        // A frame is drawn when its time comes on the app's clock (Robolectric's default moves the clock on at each frame asked for).
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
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
        // The app's own folder on external storage, which a device creates when it installs the app.
        new java.io.File(android.os.Environment.getExternalStorageDirectory(),
                "Android/data/" + RuntimeEnvironment.getApplication().getPackageName()).mkdirs();
        launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        try {
            guarded(() -> start(launch));
            guarded(() -> {
                settle(2);
                print();
            });
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            System.out.println("commands: tap ID|TEXT (or OUTER/ID), longpress ID|TEXT, type ID TEXT, swipe up|down|left|right [ID|TEXT], "
                    + "back, home, front, notes, tapnote N [ACTION], pick FILE, network off|on, wait SECONDS, shot FILE.png, show, "
                    + "server HOOK ARG... (the backend acting for another user), quit");
            for (String line; (line = in.readLine()) != null; ) {
                String[] w = line.trim().split("\\s+", 3);
                if (w[0].equals("quit") || w[0].equals("exit")) break;
                try {
                    if (!command(line.trim(), w)) continue;
                } catch (ConsoleError e) {
                    System.out.println("! " + e.getMessage());
                } catch (Throwable e) {
                    stopped(e);
                }
                guarded(() -> {
                    settle(1);
                    print();
                });
            }
        } finally {
            // JUnitCore then ends the process whatever threads remain (the backend's, the app's): the app may exit now.
            hosting = false;
            server.stop();
        }
    }

    private boolean command(String line, String[] w) throws Exception {
        switch (w[0]) {
            case "tap": if (popup() != null) choose(popup(), line.substring(4).trim()); else click(find(line.substring(4).trim())); break;
            case "longpress": longPress(find(line.substring(10).trim())); break;
            case "type": field(find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
            case "swipe": swipe(w[1], w.length > 2 ? find(w[2]) : root()); break;
            case "back": back(); break;
            case "home": home(); break;
            case "front": front(); break;
            case "notes": notes(); return false;
            case "tapnote": tapNote(Integer.parseInt(w[1]), w.length > 2 ? w[2] : null); break;
            case "pick": pick(new java.io.File(w[1])); break;
            case "network": network("on".equals(w[1])); break;
            case "wait": settle(Double.parseDouble(w[1])); break;
            case "shot": shot(w[1]); break;
            case "server": hook(line); break;
            case "show": case "": break;
            default: System.out.println("? " + line); return false;
        }
        return true;
    }

    /** A mistake in a command (no such view, hook or request), not the app's. */
    private static class ConsoleError extends RuntimeException {
        ConsoleError(String message) {
            super(message);
        }
    }

    private interface Step {
        void run() throws Exception;
    }

    /** Runs a step of the host; when the app throws out of it, the app has stopped and is started again. */
    private void guarded(Step step) throws Throwable {
        try {
            step.run();
        } catch (ConsoleError e) {
            System.out.println("! " + e.getMessage());
        } catch (Throwable e) {
            stopped(e);
        }
    }

    /** The app threw out of its main thread (or ended its process): its process is gone; Android starts it again. */
    private void stopped(Throwable e) throws Throwable {
        String said = null;
        for (int tries = 0; ; tries++) {
            StackTraceElement[] at = e.getStackTrace();
            String what = exited ? "(the app ended its process; starting it again from the launcher)"
                    : "(the app stopped: " + e + (at.length > 0 ? " at " + at[0] : "") + "; starting it again from the launcher)";
            exited = false;
            // what the old process left queued may throw the same again: it is said once
            if (!what.equals(said)) System.out.println(said = what);
            try {
                restart();
                settle(2);
                print();
                return;
            } catch (Throwable again) {
                if (tries == 2) throw again;
                e = again;
            }
        }
    }

    /** A new process starts from the launcher alone: what the old one queued is gone with it. */
    private void restart() throws Exception {
        while (!stack.isEmpty()) {
            Activity a = stack.peek().get();
            while (shadowOf(a).getNextStartedActivity() != null) ;
            try {
                stack.pop().destroy();
            } catch (Throwable ignored) {
                // the old process's screens are gone whatever they do while going
            }
        }
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        if (popup() != null) popup().dismiss();
        outside = null;
        background = false;
        start(launch);
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // A single-top start of the screen on top hands it the intent, as Android does.
        if (!stack.isEmpty() && top().getClass() == cls && (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
            if (background) front();
            stack.peek().newIntent(intent);
            return;
        }
        if (!stack.isEmpty() && !background) stack.peek().pause().stop();
        background = false;
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    private Activity top() {
        return stack.peek().get();
    }

    /**
     * Runs the main looper for real seconds of wall time (network answers arrive on their own threads); the app's
     * clock moves as this machine's does, so what shows for some seconds (a banner, an animation) is seen.
     */
    private void settle(double seconds) throws Exception {
        long start = System.currentTimeMillis(), end = start + (long) (seconds * 1000), clock = android.os.SystemClock.uptimeMillis();
        do {
            try {
                long behind = System.currentTimeMillis() - start - (android.os.SystemClock.uptimeMillis() - clock);
                if (behind > 0) ShadowLooper.idleMainLooper(behind, TimeUnit.MILLISECONDS);
                else ShadowLooper.idleMainLooper();
            } catch (SecurityException e) {
                if (!exited) throw e;
            }
            if (exited) {
                exited = false;
                System.out.println("(the app ended its process; starting it again from the launcher)");
                restart();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                // Android lets an app in the background open a screen only through what the user taps (a notification)
                if (background && !noteTapped) System.out.println("(the app in the background may not open " + next.getComponent().getShortClassName() + ")");
                else start(next);
            } else if (next != null && !background && !"android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                // another app's screen (a picker, the camera, a browser): it answers with pick FILE, or back
                outside = next;
                outsideFrom = top();
                System.out.println("(the app opens another app: " + next.getAction() + (next.getType() != null ? " " + next.getType() : "")
                        + (next.getData() != null ? " " + next.getData() : "") + "; answer with pick FILE, or back)");
            }
            if (background) {
                for (Intent s; (s = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) startService(s);
                // a service that stops itself ends in the background too
                services.values().removeIf(c -> shadowOf(c.get()).isStoppedBySelf() && c.destroy() != null);
                Thread.sleep(20);
                continue;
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
        noteTapped = false;
        // the screen draws a frame (what moves as it is drawn, a drawer or a scroll, comes to where it is now)
        if (!background) draw(root());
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
        if (background) {
            System.out.println("== (the app is in the background: front brings it back; notes lists its notifications)");
            return;
        }
        System.out.println("== " + top().getClass().getSimpleName() + (top().isFinishing() ? " (finishing)" : "")
                + (d != null ? " + dialog " + d.getClass().getSimpleName() : ""));
        dump(root(), "  ");
        android.widget.PopupMenu p = popup();
        if (p != null) {
            System.out.println("  popup menu (tap ITEM, or back):");
            for (int i = 0; i < p.getMenu().size(); i++) {
                if (p.getMenu().getItem(i).isVisible()) System.out.println("    item \"" + p.getMenu().getItem(i).getTitle() + '"');
            }
        }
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
        for (String part : key.split("/")) {
            if (v == null) break;
            String k = part.startsWith("#") ? part.substring(1) : part;
            // the app's ids come before Android's own (a dialog's field "content" and the window's)
            View app = find(v, k, false);
            v = app != null ? app : find(v, k, true);
        }
        if (v == null) throw new ConsoleError("no view " + key);
        return v;
    }

    private View find(View v, String key, boolean androidIds) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() > 0 && (androidIds || v.getId() >>> 24 == 0x7f) && key.equals(name(v.getId()))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        // an empty field is found by its hint, as a person sees it
        if (v instanceof TextView && ((TextView) v).length() == 0 && ((TextView) v).getHint() != null
                && key.contentEquals(((TextView) v).getHint())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), key, androidIds);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The popup menu showing over the screen (a list of items anchored to a view), or null. */
    private static android.widget.PopupMenu popup() {
        android.widget.PopupMenu p = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        return p != null && shadowOf(p).isShowing() ? p : null;
    }

    /** Taps the popup menu's item with that title: the menu closes and tells its listener, as a touch does. */
    private static void choose(android.widget.PopupMenu p, String title) {
        for (int i = 0; i < p.getMenu().size(); i++) {
            android.view.MenuItem item = p.getMenu().getItem(i);
            if (!item.isVisible() || !title.contentEquals(item.getTitle())) continue;
            p.dismiss();
            if (shadowOf(p).getOnMenuItemClickListener() != null) shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(item);
            return;
        }
        throw new ConsoleError("no item " + title + " in the popup menu (back closes it)");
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
        if (popup() != null) {
            popup().dismiss();
            return;
        }
        if (outside != null) {
            answer(Activity.RESULT_CANCELED, null);
            return;
        }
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
                throw new ConsoleError("server: " + e.getCause());
            }
            if (answer != null) System.out.println("  server: " + answer);
            return;
        }
        throw new ConsoleError("no such hook: " + line);
    }

    private static EditText field(View v) {
        if (!(v instanceof EditText)) throw new ConsoleError("not a field: " + v.getClass().getSimpleName());
        return (EditText) v;
    }

    /** A long press on the view, or the nearest one around it that takes long presses. */
    private void longPress(View v) {
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
    }

    /** A finger drawn across the view (up: from its lower part to its upper part), as the screen reports it. */
    private void swipe(String direction, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float dx = direction.equals("left") ? -0.3f * v.getWidth() : direction.equals("right") ? 0.3f * v.getWidth() : 0;
        float dy = direction.equals("up") ? -0.3f * v.getHeight() : direction.equals("down") ? 0.3f * v.getHeight() : 0;
        if (dx == 0 && dy == 0) throw new ConsoleError("swipe up|down|left|right [ID|TEXT]");
        View window = v.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            float f = i == 0 ? -1 : (i - 1) / 9f;
            android.view.MotionEvent e = android.view.MotionEvent.obtain(down, down + 10L * i, action,
                    x - dx + 2 * dx * Math.max(0, f), y - dy + 2 * dy * Math.max(0, f), 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** The home key: the app goes to the background (its screen stops), and comes back with front. */
    private void home() {
        if (background) return;
        stack.peek().userLeaving().pause().stop();
        background = true;
    }

    private void front() {
        if (!background) return;
        background = false;
        stack.peek().restart().start().resume();
    }

    private java.util.List<android.app.Notification> notifications() {
        return shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The notifications the app has posted, as the notification shade lists them (with their buttons). */
    private void notes() {
        java.util.List<android.app.Notification> all = notifications();
        if (all.isEmpty()) System.out.println("  (no notifications)");
        for (int i = 0; i < all.size(); i++) {
            android.app.Notification n = all.get(i);
            StringBuilder s = new StringBuilder("  " + i + ": " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                    + " | " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
            if (n.actions != null) for (android.app.Notification.Action a : n.actions) s.append(" [").append(a.title).append(']');
            System.out.println(s);
        }
    }

    /** Taps notification n (or its button named action), which sends the intent it holds, as the shade does. */
    private void tapNote(int n, String action) throws Exception {
        java.util.List<android.app.Notification> all = notifications();
        if (n < 0 || n >= all.size()) throw new ConsoleError("no notification " + n);
        android.app.Notification note = all.get(n);
        android.app.PendingIntent sent = action == null ? (note.contentIntent != null ? note.contentIntent : note.fullScreenIntent) : null;
        if (action != null && note.actions != null) {
            for (android.app.Notification.Action a : note.actions) if (action.contentEquals(a.title)) sent = a.actionIntent;
        }
        if (sent == null) throw new ConsoleError("notification " + n + " has no " + (action == null ? "tap" : action));
        noteTapped = true;
        sent.send();
    }

    /** Answers the other app's screen the app opened (a picker or the camera) with a file of this machine. */
    private void pick(java.io.File file) throws Exception {
        if (outside == null) throw new ConsoleError("the app is waiting for no other app");
        if (!file.isFile()) throw new ConsoleError("no file " + file);
        Intent result = new Intent();
        android.net.Uri output = outside.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        if (output != null) {
            // the camera writes its photo or clip where the app asked
            try (java.io.OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                java.nio.file.Files.copy(file.toPath(), o);
            }
        } else {
            // a device's picker hands back a content address: here the file in the shared camera folder, by the app's FileProvider
            java.io.File shared = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/" + file.getName());
            shared.getParentFile().mkdirs();
            java.nio.file.Files.copy(file.toPath(), shared.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            result.setData(androidx.core.content.FileProvider.getUriForFile(RuntimeEnvironment.getApplication(), "com.live.handsomecall.FileProvider", shared));
            if (file.getName().matches("(?i).*\\.(mp4|3gp|webm|mkv)")) {
                // the device's decoder reads a clip's length and frames; Robolectric's retriever is told them
                org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(RuntimeEnvironment.getApplication(), result.getData());
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(source, android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
                org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(source, 0, Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888));
            }
        }
        answer(Activity.RESULT_OK, result);
    }

    private void answer(int code, Intent result) {
        Intent asked = outside;
        outside = null;
        shadowOf(outsideFrom).receiveResult(asked, code, result);
    }

    /** The device's network goes off or on; Android tells the app's receivers. */
    private void network(boolean on) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                on ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                on ? android.net.NetworkInfo.State.CONNECTED : android.net.NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(on ? wifi : null);
        shadowOf(cm).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static Bitmap draw(View v) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private void shot(String file) throws Exception {
        Bitmap b = draw(root());
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}
