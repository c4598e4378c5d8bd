// Stand-in for the RongCloud IMKit (not served by any registry): permission helpers.
package io.rong.imkit.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionCheckUtil {
    public static boolean checkPermissions(Context context, String[] permissions) {
        if (context == null || permissions == null) return false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    /** Tells the user which permissions were refused. */
    public static void showRequestPermissionFailedAlter(Context context, String[] permissions, int[] grantResults) {
        if (context == null || permissions == null) return;
        StringBuilder denied = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults == null || i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.append(permissions[i].substring(permissions[i].lastIndexOf('.') + 1)).append('\n');
            }
        }
        new AlertDialog.Builder(context)
                .setTitle("Permission needed")
                .setMessage(denied.toString().trim())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
