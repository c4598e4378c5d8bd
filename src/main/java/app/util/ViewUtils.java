package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.handsomecall.R;

import java.util.Locale;

/**
 * Small display helpers of the lists and profiles: VIP badges, the user state ("1" online, "2"
 * in line, "3" busy, "4" offline), sex and role labels, counts and empty-text fallbacks. Flags
 * arrive as "1"/"0" strings or as Booleans, depending on the bean.
 */
public class ViewUtils {

    /** True for "1", "true", Boolean.TRUE or a positive number. */
    private static boolean isOn(Object flag) {
        if (flag == null) return false;
        if (flag instanceof Boolean) return (Boolean) flag;
        if (flag instanceof Number) return ((Number) flag).intValue() > 0;
        String s = flag.toString().trim();
        return s.equals("1") || s.equalsIgnoreCase("true");
    }

    // ── VIP badge: shown when the flag is on, gone otherwise ──────────
    public static void setVisibleIf(View view, Object flag) {
        if (view != null) {
            view.setVisibility(isOn(flag) ? View.VISIBLE : View.GONE);
        }
    }

    public static void setVipIcon(View view, Object isVip) { setVisibleIf(view, isVip); }
    public static void showVipIcon(View view, Object isVip) { setVisibleIf(view, isVip); }
    public static void setVipBadge(View view, Object isVip) { setVisibleIf(view, isVip); }
    public static void showVipBadge(View view, Object isVip) { setVisibleIf(view, isVip); }
    public static void setVipVisibility(View view, Object isVip) { setVisibleIf(view, isVip); }
    public static void setVipImage(View view, Object isVip) { setVisibleIf(view, isVip); }
    public static void setVisible(View view, Object flag) { setVisibleIf(view, flag); }

    // ── text fallbacks ────────────────────────────────────────────────
    /** The value, or the fallback when it is null, empty or "null". */
    public static String textOrDefault(String value, String fallback) {
        return (value == null || value.trim().isEmpty() || value.equals("null")) ? fallback : value;
    }

    public static String valueOrDefault(String value, String fallback) { return textOrDefault(value, fallback); }
    public static String orDefault(String value, String fallback) { return textOrDefault(value, fallback); }
    public static String defaultIfEmpty(String value, String fallback) { return textOrDefault(value, fallback); }
    public static String defaultIfNull(String value, String fallback) { return textOrDefault(value, fallback); }
    public static String getDisplayOrDefault(String value, String fallback) { return textOrDefault(value, fallback); }

    /** The value when it is a number other than 0, else the fallback (height, weight). */
    public static String numberOrDefault(String value, String fallback) {
        try {
            return Double.parseDouble(value) != 0 ? value : fallback;
        } catch (Exception e) {
            return fallback;
        }
    }

    /** 999, 1.2K, 3.4M. */
    public static String formatCount(long count) {
        if (count < 1000) return String.valueOf(count);
        if (count < 1000000) return String.format(Locale.US, "%.1fK", count / 1000.0);
        return String.format(Locale.US, "%.1fM", count / 1000000.0);
    }

    // ── user state ────────────────────────────────────────────────────
    public static String getStatusText(Context context, String state) {
        if (context == null || state == null) return "";
        switch (state) {
            case "1": return context.getString(R.string.text_status_online);
            case "2": return context.getString(R.string.text_status_inline);
            case "3": return context.getString(R.string.text_status_busy);
            case "4": return context.getString(R.string.text_status_offline);
            default: return "";
        }
    }

    public static String getStatusLabel(Context context, String state) { return getStatusText(context, state); }
    public static String getStateText(Context context, String state) { return getStatusText(context, state); }
    public static String statusText(Context context, String state) { return getStatusText(context, state); }
    public static String setStateText(Context context, String state) { return getStatusText(context, state); }

    private static int statusIcon(String state) {
        if (state == null) return 0;
        switch (state) {
            case "1": return R.drawable.ic_status_online;
            case "2": return R.drawable.ic_status_inline;
            case "3": return R.drawable.ic_status_busy;
            case "4": return R.drawable.ic_status_offline;
            default: return 0;
        }
    }

    /** The state's icon; an unknown state leaves the image as it is. */
    public static void setStatusIcon(ImageView view, String state) {
        int res = statusIcon(state);
        if (view != null && res != 0) {
            view.setImageResource(res);
        }
    }

    /** The state's text with its icon on the left. */
    public static void setStatusStyle(String state, TextView view) {
        if (view == null) return;
        view.setText(getStatusText(view.getContext(), state));
        view.setCompoundDrawablesWithIntrinsicBounds(statusIcon(state), 0, 0, 0);
    }

    // ── profile labels ────────────────────────────────────────────────
    /** user_auth "1" is a VJ (host), anything else a member. */
    public static String getAuthLabel(Context context, String userAuth) {
        if (context == null) return "";
        return context.getString(TextUtils.equals("1", userAuth) ? R.string.text_auth_vj : R.string.text_auth_user);
    }

    /** user_sex "1" male, "2" female, else "". */
    public static String getSexText(Context context, String sex) {
        if (context == null) return "";
        if (TextUtils.equals("1", sex)) return context.getString(R.string.text_male);
        if (TextUtils.equals("2", sex)) return context.getString(R.string.text_female);
        return "";
    }

    /** Male blue, female pink; hidden when the sex is unknown. */
    public static void applySexStyle(Context context, TextView view, String sex) {
        if (view == null) return;
        String text = getSexText(context, sex);
        view.setVisibility(text.isEmpty() ? View.GONE : View.VISIBLE);
        view.setTextColor(TextUtils.equals("1", sex) ? Color.parseColor("#3D8BFF") : Color.parseColor("#FF5CA8"));
    }

    /** The rating star image for a rating above 0, else none. */
    public static int getRatingStarRes(String ratingStar) {
        try {
            return Integer.parseInt(ratingStar) > 0 ? R.drawable.ic_rating_star : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public static int getRatingStarResource(int ratingStar) { return getRatingStarRes(String.valueOf(ratingStar)); }
}
