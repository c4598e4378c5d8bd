package com.live.handsomecall.activity;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.Random;

import app.binding.LiveStreamPlayBinding;

/**
 * Glide listener for the gift animation; only animated WebP results get repositioned.
 */
class GlideReadyListener implements RequestListener<Drawable> {
    final LiveStreamPlaySlideActivity activity;
    final FrameLayout.LayoutParams params;
    final Random random;

    GlideReadyListener(LiveStreamPlaySlideActivity activity, FrameLayout.LayoutParams params, Random random) {
        this.activity = activity;
        this.params = params;
        this.random = random;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // If the resource is a WebpDrawable (animated webp), reposition it periodically
        if (resource instanceof WebpDrawable) {
            // Other drawable types skip this block and get no timer.
            WebpDrawable drawable = (WebpDrawable) resource;
            
            // Apply initial layout parameters
            ((LiveStreamPlayBinding) activity.binding).content.ivGiftAnimation.setLayoutParams(params);
            
            // Starts at once and repeats every 400 ms; every ready callback schedules one more
            // task on the activity's timer.
            activity.timer.schedule(new GravityTimerTask(this, drawable), 0L, 400L);
        }
        // Returning false means Glide will continue handling the resource setting
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false means Glide will log the failure and set the error placeholder if provided
        return false;
    }
}
