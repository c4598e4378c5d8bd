package app.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Time stamps for upload file names, dates and ages. */
public class DeviceUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /** yyyyMMddHHmmssSSS, unique enough for a file name. */
    public static String getTimestamp() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    public static String fileNameStamp() { return getTimestamp(); }

    public static String getDeviceId() { return getTimestamp(); }

    public static String currentDate() {
        return new SimpleDateFormat(DATE_TIME, Locale.US).format(new Date());
    }

    /** Whole years since a birthday (seconds since the epoch, as editBirthday sends it, or "yyyy-MM-dd"), or 0 when it can't be read. */
    public static int calcAge(String birthday) {
        try {
            Calendar birth = Calendar.getInstance();
            if (birthday.matches("\\d+")) birth.setTimeInMillis(Long.parseLong(birthday) * 1000L);
            else birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday));
            Calendar now = Calendar.getInstance();
            int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
            if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) age--;
            return Math.max(age, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The age as text, "-" when the birthday can't be read. */
    public static String formatAge(String birthday) {
        int age = calcAge(birthday);
        return age > 0 ? String.valueOf(age) : "-";
    }

    /** "yyyy-MM-dd HH:mm:ss" shown as "dd/MM HH:mm"; other text as it is. */
    public static String formatTime(String dateTime) {
        try {
            Date date = new SimpleDateFormat(DATE_TIME, Locale.US).parse(dateTime);
            return new SimpleDateFormat("dd/MM HH:mm", Locale.US).format(date);
        } catch (Exception e) {
            return dateTime == null ? "" : dateTime;
        }
    }
}
