// Stand-in for the AdMob client (com.google.android.gms.ads): Google's ad service can't be
// reached here, and no ad is ever loaded. An ad request.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
