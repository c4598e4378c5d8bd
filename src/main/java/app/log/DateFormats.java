package app.log;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The date formats of the log files and screens, plus small text and view helpers that live
 * beside them (truncating names, device id, click debouncing, collapsed texts).
 */
public class DateFormats {

    public static final SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat logTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static final String biog_categoryGame = "game";
    public static final String biog_categoryDigiare = "diary";

    private static final long CLICK_LOCK_MS = 1000;

    private static Context appContext;

    /** Keeps the application context for the device-id helpers. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The first max characters followed by "...", or the text when it is short enough. */
    public static String truncate(String text, int max) {
        if (text == null) return "";
        return text.length() > max ? text.substring(0, max) + "..." : text;
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        Context c = context != null ? context : appContext;
        if (c == null) return "";
        String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getImei(Context context) {
        return getDeviceId(context);
    }

    /** Disables the view for a second so a double tap is taken once. */
    public static void debounceClick(View view) {
        if (view == null) return;
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), CLICK_LOCK_MS);
    }

    public static void processClick(View view) {
        debounceClick(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /** The date text re-written from one pattern into another; the text itself when unreadable. */
    public static String formatDate(String patternIn, String patternOut, String text) {
        try {
            Date date = new SimpleDateFormat(patternIn, Locale.US).parse(text);
            return new SimpleDateFormat(patternOut, Locale.getDefault()).format(date);
        } catch (ParseException | NullPointerException e) {
            return text;
        }
    }

    /** As formatDate, in Thai with the Buddhist year (Gregorian + 543). */
    public static String formatDateThai(String patternIn, String patternOut, String text) {
        try {
            Date date = new SimpleDateFormat(patternIn, Locale.US).parse(text);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.YEAR, 543);
            return new SimpleDateFormat(patternOut, new Locale("th")).format(cal.getTime());
        } catch (ParseException | NullPointerException e) {
            return text;
        }
    }

    /** The text cut to maxLines with "..." at the end. */
    public static void setEllipsizedText(TextView view, String text, int maxLines) {
        if (view == null) return;
        view.setText(text);
        view.setMaxLines(maxLines);
        view.setEllipsize(TextUtils.TruncateAt.END);
    }

    public static void setText(TextView view, String text, int maxLines) {
        setEllipsizedText(view, text, maxLines);
    }

    /** Collapsed to maxLines; a tap shows the whole text and another collapses it again. */
    public static void setExpandableText(TextView view, String text, int maxLines) {
        if (view == null) return;
        setEllipsizedText(view, text, maxLines);
        view.setOnClickListener(v -> {
            boolean collapsed = view.getMaxLines() == maxLines;
            view.setMaxLines(collapsed ? Integer.MAX_VALUE : maxLines);
            view.setEllipsize(collapsed ? null : TextUtils.TruncateAt.END);
        });
    }

    /** As setExpandableText, drawn in the given colour resource. */
    public static void setColoredExpandableText(TextView view, String text, int maxLines, int colorRes) {
        if (view == null) return;
        view.setTextColor(view.getContext().getResources().getColor(colorRes));
        setExpandableText(view, text, maxLines);
    }
}
