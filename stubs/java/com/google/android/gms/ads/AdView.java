// Stand-in for the AdMob client (com.google.android.gms.ads): a banner slot that never receives
// an ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad service: nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}
