/*
 * Cleans up one floating heart once its movement animation ends by hiding the image and detaching
 * it from the HeartFloater's container, so spawned hearts do not pile up. The other callbacks only
 * check their argument.
 */
package com.live.handsomecall.view;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class HeartFadeListener implements Animator.AnimatorListener {
    final ImageView heart;
    final HeartFloater owner;

    HeartFadeListener(ImageView imageView, HeartFloater heartFloater) {
        this.heart = imageView;
        this.owner = heartFloater;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        // Animator also calls onAnimationEnd after a cancel, so a cancelled heart is removed as
        // well.
        this.heart.setVisibility(View.GONE);
        this.owner.getContainer().removeView(this.heart);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }

    @Override
    public void onAnimationStart(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
    }
}
