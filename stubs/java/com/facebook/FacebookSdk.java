// Stand-in for Facebook login (com.facebook): Facebook's service can't be reached here. SDK setup.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

    private static volatile boolean initialized;

    private FacebookSdk() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void sdkInitialize(Context applicationContext) {
        initialized = true;
    }

    public static void fullyInitialize() {
        initialized = true;
    }
}
