/*
 * Static helpers for the live room: logEvent hands an event straight to ChatUtils, and vibrate
 * runs a single vibration of the given length.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Small actions of the live room: analytics events and a short vibration. */
public class AppHelper {

    public static void logEvent(String category, String action) {
        ChatUtils.logEvent(category, action);
    }

    public static void vibrate(Context context, long millis) {
        if (context == null) return;
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // A null service or a device without a vibrator turns the call into a no-op.
        if (vibrator == null || !vibrator.hasVibrator()) return;
        // From Android O the call uses a one-shot VibrationEffect at default amplitude; older
        // versions use the plain milliseconds overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(millis);
        }
    }
}
