/*
 * Forwards a webp animation's start and end to the owning GiftAnimationView through the target.
 * Start shows the drawable and sets playing. End removes the gift and sign views and moves the
 * queue on.
 */
package com.live.handsomecall.view;

import android.graphics.drawable.Drawable;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import app.log.DebugLog;

class WebpLoopCallback extends Animatable2Compat.AnimationCallback {
    final WebpImageTarget target;

    WebpLoopCallback(WebpImageTarget target) {
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Drawable drawable) {
        super.onAnimationStart(drawable);
        // Reuses the shared finish path, passing the gift image and the optional sign view kept in
        // the target.
        target.owner.onAnimationFinished(target.imgGift, target.imgSignEffect);
    }

    @Override
    public void onAnimationStart(Drawable drawable) {
        super.onAnimationStart(drawable);
        target.owner.showDrawable(target.imgGift, drawable);
        DebugLog.log("Anim : onImageLoad");
    }
}
