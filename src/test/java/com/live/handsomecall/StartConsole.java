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

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer();
        server.start(0);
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
        System.out.println("commands: tap ID|TEXT (or OUTER/ID), type ID TEXT, back, wait SECONDS, shot FILE.png, show, quit");
        for (String line; (line = in.readLine()) != null; ) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap": click(find(line.trim().substring(4).trim())); break;
                    case "type": ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "wait": settle(Double.parseDouble(w[1])); break;
                    case "shot": shot(w[1]); break;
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
            while (stack.size() > 1 && top().isFinishing()) {
                stack.pop().pause().stop().destroy();
                stack.peek().restart().start().resume();
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** The latest dialog if it shows over the top activity (a dialog of an activity below stays hidden), or null. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        android.content.Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return !(c instanceof Activity) || c == top() ? d : null;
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
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = v.getId() > 0 ? name(v.getId()) : null;
        String text = v instanceof TextView ? ((TextView) v).getText().toString().replace('\n', ' ') : null;
        if (id != null || (text != null && !text.isEmpty())) {
            StringBuilder s = new StringBuilder(indent).append(v.getClass().getSimpleName());
            if (id != null) s.append(" #").append(id);
            if (text != null && !text.isEmpty()) s.append(" \"").append(text).append('"');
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
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    private void back() {
        Dialog d = dialog();
        if (d != null) d.onBackPressed();
        else top().onBackPressed();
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
