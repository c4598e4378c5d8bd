// Stand-in for the AdMob client (com.google.android.gms.ads): full-screen ad events. No ad is
// shown here, so none of these is ever called.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
