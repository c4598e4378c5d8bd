package effects;

import android.view.View;
import android.view.animation.OvershootInterpolator;

/** The jackpot bonus banner's entrance: it pops up from small and faint to full size. */
public class BonusHelper {

    public void start(View view) {
        if (view == null) return;
        view.setScaleX(0.3f);
        view.setScaleY(0.3f);
        view.setAlpha(0f);
        view.animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(400)
                .setInterpolator(new OvershootInterpolator())
                .start();
    }
}
