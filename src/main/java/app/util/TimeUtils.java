package app.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Call timers and message times. */
public class TimeUtils {

    /** Milliseconds as "HH:mm:ss" (the call timers count milliseconds). */
    public static String getHMS(long millis) {
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
    }

    /** Seconds as "mm:ss". */
    public static String formatDuration(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A message time: "HH:mm" today, "dd/MM" before. */
    public static String formatTime(Context context, long timeMs) {
        String pattern = DateUtils.isToday(timeMs) ? "HH:mm" : "dd/MM";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }
}
