package app.locale;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app's own settings file read through a Context: the chosen language ("" until one is saved)
 * and a few values the screens keep across runs (the pending in-app order and its data, the home
 * list cache, the last pause time).
 */
public class LocaleHelper {

    private static final String FILE_NAME = "locale_prefs";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_PAY_ORDER = "pay_order";
    private static final String KEY_PAY_DATA = "pay_data";
    private static final String KEY_CACHE = "index_cache";
    private static final String KEY_LAST_PAUSE = "last_pause_time";

    private final Context context;
    private final SharedPreferences prefs;

    public LocaleHelper(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public String getSavedLanguage() {
        return prefs.getString(KEY_LANGUAGE, "");
    }

    public String getLanguage() {
        return getSavedLanguage();
    }

    public String getSettingLanguage() {
        return getSavedLanguage();
    }

    public void saveLanguage(String language) {
        prefs.edit().putString(KEY_LANGUAGE, language).apply();
    }

    public void setLanguage(String language) {
        saveLanguage(language);
    }

    /** The language code of getLocale, e.g. "en". */
    public String getLocaleCode() {
        return getLocale().getLanguage();
    }

    /** The saved language's Locale, or the device's when none is saved. */
    public Locale getLocale() {
        String language = getSavedLanguage();
        return TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language);
    }

    /** Puts the saved language into the context's resources. */
    @SuppressWarnings("deprecation")
    public void apply() {
        Locale locale = getLocale();
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public String getPayOrder() {
        return prefs.getString(KEY_PAY_ORDER, "");
    }

    public void setPayOrder(String order) {
        prefs.edit().putString(KEY_PAY_ORDER, order).apply();
    }

    public String getPayData() {
        return prefs.getString(KEY_PAY_DATA, "");
    }

    public void setPayData(String data) {
        prefs.edit().putString(KEY_PAY_DATA, data).apply();
    }

    public void writeCache(String json) {
        prefs.edit().putString(KEY_CACHE, json).apply();
    }

    public String readCache() {
        return prefs.getString(KEY_CACHE, "");
    }

    public void setLastPauseTime(long time) {
        prefs.edit().putLong(KEY_LAST_PAUSE, time).apply();
    }
}
