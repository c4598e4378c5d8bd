/*
 * Applies the shared LayoutParams to the gift animation view on the UI thread, after
 * GravityTimerTask has changed their gravity on the timer thread.
 */
package com.live.handsomecall.activity;

import android.widget.FrameLayout;

import app.binding.LiveStreamPlayBinding;

class LayoutParamsUpdater implements Runnable {
    final GravityTimerTask timerTask;

    LayoutParamsUpdater(GravityTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    /**
     * Calling setLayoutParams again with the same object is what makes the new gravity take
     * effect, because it asks the view for a fresh layout.
     */
    public void run() {
        GlideReadyListener outerInstance = timerTask.listener;
        FrameLayout.LayoutParams layoutParams = outerInstance.params;
        
        ((LiveStreamPlayBinding) outerInstance.activity.binding).content.ivGiftAnimation.setLayoutParams(layoutParams);
    }
}
