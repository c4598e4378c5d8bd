/*
 * Moves the animated gift image to a random corner or edge while its animation plays. A Timer runs
 * this task every 400 ms. Once the WebP drawable reaches frame 110, each tick picks one of five
 * positions, writes its gravity into the LayoutParams shared with GlideReadyListener, and posts a
 * LayoutParamsUpdater to apply them on the UI thread.
 */
package com.live.handsomecall.activity;

import android.widget.FrameLayout;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;

import java.util.TimerTask;

class GravityTimerTask extends TimerTask {
    final GlideReadyListener listener;
    final WebpDrawable drawable;

    GravityTimerTask(GlideReadyListener listener, WebpDrawable drawable) {
        this.listener = listener;
        this.drawable = drawable;
    }

    /**
     * Runs on the Timer's background thread, so it only changes the shared params object and never
     * touches the view itself.
     */
    public void run() {
        if (drawable.getFrameIndex() >= 110) {
            // nextInt(5) returns 0 to 4, so every value is handled by one of the cases below. The
            // choice is also stored in the activity's pageIndex.
            listener.activity.pageIndex = listener.random.nextInt(5);
            LiveStreamPlaySlideActivity activity = listener.activity;
            
            // Pick the gravity for the randomly chosen position
            switch (activity.pageIndex) {
                case 0:
                    listener.params.gravity = 8388659; // Top | Start
                    break;
                case 1:
                    listener.params.gravity = 8388627; // Center Vertical | Start
                    break;
                case 2:
                    listener.params.gravity = 8388691; // Bottom | Start
                    break;
                case 3:
                    listener.params.gravity = 8388629; // Center Vertical | End
                    break;
                case 4:
                    listener.params.gravity = 8388693; // Bottom | End
                    break;
            }
            
            // Views may only be changed on the UI thread, so applying the new gravity is handed to
            // runOnUiThread.
            activity.runOnUiThread(new LayoutParamsUpdater(GravityTimerTask.this));
        }
    }
}
