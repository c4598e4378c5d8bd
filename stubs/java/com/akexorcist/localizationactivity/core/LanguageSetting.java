// Stand-in for the localization library (com.akexorcist.localizationactivity), which is not
// served: stores the chosen language and applies it to a Context's configuration.
package com.akexorcist.localizationactivity.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public final class LanguageSetting {

    private static final String PREFERENCE = "localization_activity";
    private static final String KEY_LANGUAGE = "language";

    private LanguageSetting() {
    }

    private static SharedPreferences prefs(Context context) {
        // Not through getApplicationContext: the app's Application routes that back here.
        return context.getSharedPreferences(PREFERENCE, Context.MODE_PRIVATE);
    }

    /** The saved language, or the device language when none was saved. */
    public static Locale getLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag == null ? Locale.getDefault() : Locale.forLanguageTag(tag);
    }

    public static void setLanguage(Context context, Locale locale) {
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).apply();
    }

    /** A Context whose resources use locale. */
    static Context wrap(Context base, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        return base.createConfigurationContext(config);
    }

    /** Puts locale into the configuration of resources in place. */
    @SuppressWarnings("deprecation")
    static void apply(Resources resources, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
