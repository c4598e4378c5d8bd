// Stand-in for the localization library (com.akexorcist.localizationactivity), which is not
// served: an activity that runs with the saved language; setLanguage saves a new one and applies
// it (recreating the activity when it has already drawn its content).
package com.akexorcist.localizationactivity.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.localizationactivity.core.LanguageSetting;
import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;

import java.util.Locale;

public abstract class LocalizationActivity extends AppCompatActivity {

    private final LocalizationApplicationDelegate delegate = new LocalizationApplicationDelegate();
    private boolean contentShown;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(delegate.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        contentShown = true;
    }

    public void setLanguage(String language) {
        Locale locale = Locale.forLanguageTag(language);
        Locale current = LanguageSetting.getLanguage(this);
        LanguageSetting.setLanguage(this, locale);
        delegate.onConfigurationChanged(this);
        if (contentShown && !current.getLanguage().equals(locale.getLanguage())) {
            recreate();
        }
    }
}
