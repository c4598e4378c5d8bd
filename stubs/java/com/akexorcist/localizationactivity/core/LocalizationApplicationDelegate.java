// Stand-in for the localization library (com.akexorcist.localizationactivity), which is not
// served: lets the Application run with the saved language.
package com.akexorcist.localizationactivity.core;

import android.content.Context;

public class LocalizationApplicationDelegate {

    public Context attachBaseContext(Context context) {
        return LanguageSetting.wrap(context, LanguageSetting.getLanguage(context));
    }

    public void onConfigurationChanged(Context context) {
        LanguageSetting.apply(context.getResources(), LanguageSetting.getLanguage(context));
    }

    public Context getApplicationContext(Context applicationContext) {
        LanguageSetting.apply(applicationContext.getResources(), LanguageSetting.getLanguage(applicationContext));
        return applicationContext;
    }
}
