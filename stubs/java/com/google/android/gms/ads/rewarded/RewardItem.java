// Stand-in for the AdMob client (com.google.android.gms.ads.rewarded): what a rewarded ad grants.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {

    int getAmount();

    String getType();
}
