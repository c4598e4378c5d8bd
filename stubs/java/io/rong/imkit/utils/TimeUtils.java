// Stand-in for the RongCloud IMKit (not served by any registry): time labels of the chat lists.
package io.rong.imkit.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /** Time of day for today, the date otherwise. */
    public static String formatTime(Context context, long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        if (today) {
            boolean h24 = context == null || DateFormat.is24HourFormat(context);
            return new SimpleDateFormat(h24 ? "HH:mm" : "h:mm a", Locale.getDefault()).format(new Date(time));
        }
        return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(new Date(time));
    }

    /** Seconds as m:ss (or h:mm:ss). */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600, m = seconds % 3600 / 60, s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%d:%02d", m, s);
    }
}
