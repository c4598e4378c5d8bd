package com.live.handsomecall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.handsomecall.activity.StartActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import stubserver.ServerRule;

/**
 * The way in from the first screen on a phone of 360 x 740 dp, by touches at the controls' centres: the policy, Main's
 * age notice, the home tabs, Me's sign-in panel and its user-name page. On each screen every control (a view that takes
 * taps, or shows a text) has a size, lies on the screen, and a touch at its centre reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class FirstScreensWalkTest {
    @Rule
    public ServerRule backend = new ServerRule();
    private Activity top;

    @Test
    public void theWayToSignInIsTouchedOnTheScreen() throws Exception {
        // an installed app is signed (the sign-in panel reads its signatures)
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
        top = Robolectric.buildActivity(StartActivity.class).setup().get();
        touch("Agree");
        touch("btn_agree");
        for (String tab : new String[]{"Hosts", "Discover", "Me"}) touch(tab);
        touch("Username");
        touch("et_username");
        assertEquals("LoginPageUser", top.getClass().getSimpleName());
    }

    /** Waits for the view shown under key (an id's name or a text) on the top window, checks the screen, touches it. */
    private void touch(String key) throws Exception {
        View[] found = new View[1];
        ServerRule.waitFor(Duration.ofMillis(100), () -> {
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) top = Robolectric.buildActivity(load(next), next).setup().get();
            found[0] = find(root(), key);
            return found[0] != null && found[0].getWidth() > 0;
        });
        check(root());
        Rect shown = new Rect();
        found[0].getGlobalVisibleRect(shown);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long now = SystemClock.uptimeMillis();
            root().dispatchTouchEvent(MotionEvent.obtain(now, now, action, shown.exactCenterX(), shown.exactCenterY(), 0));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Class<? extends Activity> load(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The top window: the last dialog shown over the top screen, else the screen. */
    private View root() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!shown.get(i).isShowing()) continue;
            Context c = shown.get(i).getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            return c == top ? shown.get(i).getWindow().getDecorView() : top.getWindow().getDecorView();
        }
        return top.getWindow().getDecorView();
    }

    private View find(View v, String key) {
        if (!v.isShown()) return null;
        if (v.getId() > 0 && v.getId() >>> 24 == 0x7f && key.equals(v.getResources().getResourceEntryName(v.getId()))) return v;
        if (v instanceof TextView && key.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), key);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Every shown control under v: not 0 px, on the screen, and reached by a touch at its centre. */
    private void check(View v) {
        if (!v.isShown()) return;
        boolean control = v.isClickable() || v instanceof TextView && ((TextView) v).length() > 0;
        Rect shown = new Rect();
        boolean visible = v.getGlobalVisibleRect(shown);
        boolean scrolled = inScroller(v);
        if (control && !(scrolled && !visible)) {
            String name = describe(v);
            if (v.getWidth() == 0 || v.getHeight() == 0) fail(name + " is 0 px on " + screen());
            int[] at = new int[2];
            v.getLocationOnScreen(at);
            DisplayMetrics d = v.getResources().getDisplayMetrics();
            if (!scrolled && (at[0] < 0 || at[1] < 0 || at[0] + v.getWidth() > d.widthPixels || at[1] + v.getHeight() > d.heightPixels)) {
                fail(name + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + " is off the screen on " + screen());
            }
            assertTrue(name + " is hidden on " + screen(), visible);
            View reached = v.isClickable() ? reached(shown.centerX(), shown.centerY()) : v;
            if (reached != v && !isWithin(reached, v)) fail(name + " is covered by " + describe(reached) + " on " + screen());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) check(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A view in a list, pager or scrolling view, or a pull-to-refresh frame, may lie out of its sight till scrolled. */
    private static boolean inScroller(View v) {
        for (Object p = v.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof AbsListView || p instanceof RecyclerView || p instanceof ScrollView || p instanceof HorizontalScrollView
                    || p instanceof NestedScrollView || p instanceof ViewPager || p.getClass().getName().endsWith("RefreshLayout")) return true;
        }
        return false;
    }

    private static boolean isWithin(View child, View v) {
        for (Object p = child; p instanceof View; p = ((View) p).getParent()) if (p == v) return true;
        return false;
    }

    /** The view a finger at (x, y) reaches: a down event's chain of touch targets, then the touch cancelled. */
    private View reached(int x, int y) {
        View root = root(), t = root;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            for (Object target; t instanceof ViewGroup && (target = first.get(t)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                t = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, x, y, 0));
        }
        return t;
    }

    private static String describe(View v) {
        String id = v.getId() > 0 && v.getId() >>> 24 == 0x7f ? "#" + v.getResources().getResourceEntryName(v.getId()) : "";
        return v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + '"' : "");
    }

    private String screen() {
        return top.getClass().getSimpleName() + (root() != top.getWindow().getDecorView() ? " (a dialog)" : "");
    }
}
