package app.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import accountauth.LoginUtils;
import accountauth.PrefsHelper;
import app.config.UserSession;
import app.locale.LocaleHelper;

/**
 * App-wide helpers around the account: the ids the login SDK keeps for the app user (in
 * PrefsHelper's file, keys of LoginUtils), the cached login forms and provider list, the country
 * and language, clearing data on logout and restarting the app.
 */
public class AppUtils {

    private static SharedPreferences prefs(Context context) {
        return PrefsHelper.instance.getPrefs(context);
    }

    private static String read(Context context, String key) {
        String v = prefs(context).getString(key, "");
        return v == null ? "" : v;
    }

    // ── the app user's ids, shared with the login SDK ─────────────────
    public static void saveUserId(Context context, String userId) {
        PrefsHelper.instance.putValue(prefs(context), LoginUtils.instance.getUserIdAppKey(), userId);
    }

    public static void saveUserUid(Context context, String userUid) {
        PrefsHelper.instance.putValue(prefs(context), LoginUtils.instance.getUserUidAppKey(), userUid);
    }

    /** Copies the session's ids into the SDK's keys once the config is loaded. */
    public static void initialize(Context context) {
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            saveUserId(context, UserSession.getUserId());
            saveUserUid(context, UserSession.getUserUid());
        }
    }

    public static void initAppState(Context context) {
        initialize(context);
    }

    /** The account server's user id of the signed-in user ("" when none). */
    public static String getUniqueId(Context context) {
        return read(context, LoginUtils.instance.getUserIdLoginKey());
    }

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(UserSession.getUserId()) && !TextUtils.isEmpty(getUniqueId(context));
    }

    // ── login SDK caches ──────────────────────────────────────────────
    /** The provider list the login SDK last loaded. */
    public static String readCachedLoginList(Context context) {
        return read(context, LoginUtils.instance.getLoginDataKey());
    }

    public static void saveLoginCache(Context context, String type, String value) {
        PrefsHelper.instance.putValue(prefs(context), LoginUtils.instance.getCacheLoginKeyPrefix() + type, value);
    }

    public static String getLoginCache(Context context, String type) {
        return read(context, LoginUtils.instance.getCacheLoginKeyPrefix() + type);
    }

    public static void saveLoginType(Context context, String type) {
        PrefsHelper.instance.putValue(prefs(context), LoginUtils.instance.getCacheLoginLastKey(), type);
    }

    public static String getSavedLoginType(Context context) {
        return read(context, LoginUtils.instance.getCacheLoginLastKey());
    }

    // ── country and language ──────────────────────────────────────────
    /** Upper-case country of the SIM, else of the device locale. */
    public static String getCountryCode(Context context) {
        String country = "";
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && tm.getSimCountryIso() != null) {
            country = tm.getSimCountryIso();
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        return country.toUpperCase(Locale.US);
    }

    /** The country the account server gave (codeCountry), else the device's. */
    public static String getCountry(Context context) {
        String country = read(context, LoginUtils.instance.getCountryLoginKey());
        return TextUtils.isEmpty(country) ? getCountryCode(context) : country;
    }

    public static String getLanguageCode(Context context) {
        String language = new LocaleHelper(context).getLanguage();
        return TextUtils.isEmpty(language) ? Locale.getDefault().getLanguage() : language;
    }

    /** Province / city of the user: no location source is used, so it is empty. */
    public static String getLocation(Context context) {
        return "";
    }

    public static String getRegion(Context context) {
        return getLocation(context);
    }

    // ── logout ────────────────────────────────────────────────────────
    /** Removes the login SDK's record of the user (ids, coupon and coin of the login). */
    public static void clearUserData(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        editor.remove(LoginUtils.instance.getUserIdAppKey());
        editor.remove(LoginUtils.instance.getUserUidAppKey());
        editor.remove(LoginUtils.instance.getUserIdLoginKey());
        editor.remove(LoginUtils.instance.getCouponLoginKey());
        editor.remove(LoginUtils.instance.getCoinLoginKey());
        editor.apply();
    }

    public static void logout(Context context) {
        clearUserData(context);
    }

    /** Deletes the app's cache directory. */
    public static void clearCache(Context context) {
        deleteTree(context.getCacheDir());
    }

    public static void clearAppData(Context context) {
        clearUserData(context);
        clearCache(context);
    }

    private static void deleteTree(File file) {
        if (file == null || !file.exists()) return;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
                child.delete();
            }
        }
    }

    /** Starts the launcher activity in a new task, closing the current one. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
        }
    }
}
