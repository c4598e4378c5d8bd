/*
 * Sets the status bar colour with extra transparency, lets a window draw under a transparent
 * status bar, switches between dark and light status bar icons, and pads a view once by the status
 * bar height. Every other public method here only forwards to one of these four.
 */
package app.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Status bar colour and transparency, and padding that keeps content below the status bar. */
public class StatusBarUtils {

    /** The colour with its alpha lowered by alpha (0 = as given, 1 = fully transparent). */
    public static void setStatusBarColor(Activity activity, int color, float alpha) {
        // A null activity is ignored, so callers may pass one that is already gone.
        if (activity == null) return;
        Window window = activity.getWindow();
        // The platform applies setStatusBarColor only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set and FLAG_TRANSLUCENT_STATUS is clear.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The alpha argument is first clamped to 0..1. Example: colour alpha 255 with alpha 0.4
        // gives 255 × 0.6 = 153. An argument of 2 counts as 1 and gives 0.
        int a = Math.round(Color.alpha(color) * (1f - Math.max(0f, Math.min(1f, alpha))));
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setColor(Activity activity, int color, float alpha) {
        setStatusBarColor(activity, color, alpha);
    }

    /** Draws the window under a transparent status bar. */
    public static void setStatusBarTransparent(Window window) {
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces every earlier system UI flag, including the light-status-bar flag, so
        // setDarkMode must be called after it to keep dark icons.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparent(Window window) { setStatusBarTransparent(window); }
    public static void applyTransparent(Window window) { setStatusBarTransparent(window); }
    public static void applyToWindow(Window window) { setStatusBarTransparent(window); }
    public static void setStatusBar(Window window) { setStatusBarTransparent(window); }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    public static void setDarkMode(Activity activity, boolean dark) {
        if (activity == null) return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // The flags are read, changed and written back, so only the light-status-bar bit changes
        // and the other flags are kept.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Adds the status bar height to the view's top padding, once. */
    public static void applyStatusBarPadding(Activity activity, View view) {
        // The tag under R.id.title marks a view that is already padded. Any non-null tag under
        // that key makes later calls return, so the top padding grows only once.
        if (activity == null || view == null || view.getTag(com.live.handsomecall.R.id.title) != null) return;
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform has no such dimen, the height is 0. The view is still marked, and its
        // padding stays as it was.
        int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
        view.setTag(com.live.handsomecall.R.id.title, Boolean.TRUE);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + height, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void applyPadding(Activity activity, View view) { applyStatusBarPadding(activity, view); }
    public static void setPaddingSmart(Activity activity, View view) { applyStatusBarPadding(activity, view); }
}
