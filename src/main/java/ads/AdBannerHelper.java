package ads;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Loads the banner ad into the shared banner_show slot of a screen.
 */
public class AdBannerHelper {

    public static void loadBanner(AdView adView, View root) {
        if (adView == null) return;
        if (root != null) root.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void load(AdView adView, View root) {
        loadBanner(adView, root);
    }
}
