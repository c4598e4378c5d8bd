package app.locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Locale;

/** Wraps a base context (attachBaseContext) so its resources use the given language. */
public class LocaleWrapper extends ContextWrapper {

    public LocaleWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, String language) {
        return wrap(context, TextUtils.isEmpty(language) ? Locale.getDefault() : new Locale(language));
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        Locale.setDefault(locale);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return new LocaleWrapper(context.createConfigurationContext(config));
    }
}
