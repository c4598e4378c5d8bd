package app.util;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    /** The update dialog on screen, so MainActivity can dismiss it. */
    public static Dialog currentDialog;

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
