/*
 * Timer task that moves the app icon around the video screen. Once the animated WebP drawable has
 * played far enough, each run picks one of five gravity positions at random and writes it into the
 * shared layout params. It then posts a runnable that reapplies those params to the icon on the UI
 * thread.
 */
package com.live.handsomecall.activity

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.widget.FrameLayout
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import app.binding.ActivityVideoBinding
import java.util.Random
import java.util.TimerTask

class RandomGravityTask(
    private val drawable: Drawable,
    private val random: Random,
    private val params: FrameLayout.LayoutParams,
    private val activity: VideoServiceActivity
) : TimerTask() {

    override fun run() {
        // Before frame 110 the run does nothing; the drawable must be a WebpDrawable or the cast
        // throws.
        if ((drawable as WebpDrawable).frameIndex >= 110) {
            // nextInt(5) yields 0 to 4: three spots on the start side, two on the end side.
            when (random.nextInt(5)) {
                0 -> {
                    params.gravity = Gravity.START or Gravity.TOP
                }

                1 -> {
                    params.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                }

                2 -> {
                    params.gravity = Gravity.START or Gravity.BOTTOM
                }

                3 -> {
                    params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
                }

                4 -> {
                    params.gravity = Gravity.END or Gravity.BOTTOM
                }
            }

            activity.runOnUiThread(EventBinder(activity, params))
        }
    }

    private class EventBinder constructor(
        private val activity: VideoServiceActivity,
        private val params: FrameLayout.LayoutParams
    ) : Runnable {
        override fun run() {
            with(activity.binding as ActivityVideoBinding) {
                // Setting the same params object again makes the view lay out with the new
                // gravity.
                imgIconApp.layoutParams = params
            }
        }
    }
}
