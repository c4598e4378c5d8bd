package app.util;

import android.app.Application;
import android.content.Context;

/** Network state and version of the running app. */
public class AppInfo {

    private static Context context() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable() {
        Context c = context();
        return c != null && NetworkUtils.isConnected(c);
    }

    /** The chat socket reconnects only for a signed-in user. */
    public static boolean canReconnect() {
        return !android.text.TextUtils.isEmpty(app.config.UserSession.getUserId());
    }

    /** The app's version name, "" when unknown. */
    public static String getVersion() {
        Context c = context();
        try {
            return c == null ? "" : c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
