/*
 * Glide target for a webp gift. Once the drawable is set, an animated webp is limited to one loop
 * and given a WebpLoopCallback, which reports start and end back to GiftAnimationView. A failed
 * load starts the 3-second hide timer instead, so the queue still moves on.
 */
package com.live.handsomecall.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

import app.log.DebugLog;

class WebpImageTarget extends DrawableImageViewTarget {
    final GiftAnimationView owner;
    final ImageView imgGift;
    final View imgSignEffect;

    /**
     * createWarpTarget passes the same view twice. The first goes to the Glide super target, and
     * the second is kept for the finish callbacks.
     */
    WebpImageTarget(GiftAnimationView owner, ImageView imgGift, ImageView imgGift2, View imgSignEffect) {
        super(imgGift);
        this.owner = owner;
        this.imgGift = imgGift2;
        this.imgSignEffect = imgSignEffect;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        // Other drawable types are only shown, and no end callback is registered for them.
        if (resource instanceof WebpDrawable) {

            DebugLog.log("TEST onAnimationEnd WebpDrawable");
            WebpDrawable webpDrawable = (WebpDrawable) resource;
            // With one loop, onAnimationEnd fires after a single play.
            webpDrawable.setLoopCount(1);
            webpDrawable.registerAnimationCallback(new WebpLoopCallback(this));
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        DebugLog.log("DrawableImageViewTarget - onLoadFailed()");
        owner.startHideTimer(imgGift, imgSignEffect);
    }
}
