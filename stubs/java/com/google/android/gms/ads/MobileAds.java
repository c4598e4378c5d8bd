// Stand-in for the AdMob client (com.google.android.gms.ads): global settings.
package com.google.android.gms.ads;

public final class MobileAds {

    private static RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        // Null until set; AdMob gives a default.
        return requestConfiguration;
    }
}
