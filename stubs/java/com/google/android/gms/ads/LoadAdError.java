// Stand-in for the AdMob client (com.google.android.gms.ads): why an ad did not load.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
