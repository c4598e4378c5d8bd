/*
 * Builds the slide animations: a 500 ms upward slide with fade-out, and two entry points that both
 * load R.anim.slide_in.
 */
package app.anim;

import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import com.live.handsomecall.R;

/** The slide animations of the gift banners and the welcome line. */
public class AnimationHelper {

    /** Slides a gift banner out upwards while fading it. */
    public static AnimationSet getOutAnimation(Context context) {
        // true makes the slide and the fade share the set's interpolator.
        AnimationSet set = new AnimationSet(true);
        // Y moves from 0 to -1 of the view's own height, so the banner rises by exactly its height
        // whatever size it is.
        TranslateAnimation up = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f);
        set.addAnimation(up);
        set.addAnimation(new AlphaAnimation(1f, 0f));
        // The duration set here applies to both child animations.
        set.setDuration(500);
        // Without fillAfter the view would jump back into place, visible, once the animation ends.
        set.setFillAfter(true);
        return set;
    }

    public static Animation getInAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in);
    }

    /**
     * Loads the same resource as getInAnimation.
     */
    public static Animation loadSlideIn(Context context) {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in);
    }
}
