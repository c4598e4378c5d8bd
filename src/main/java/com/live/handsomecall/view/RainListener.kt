/*
 * Removes each finished slide-across image and tracks whether showRainImages is still playing. Any
 * start marks the effect busy, and the end of one of the last two images clears it, e.g. index 8
 * or 9 of 10.
 */
package com.live.handsomecall.view

import android.animation.Animator
import android.widget.FrameLayout
import android.widget.ImageView

class RainListener(
    private var layout: FrameLayout,
    private val view: ImageView,
    private val index: Int,
    private val count: Int,
    private val effect: JackpotEffectView
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
            layout.removeView(view)
        if (index >= (count-2)){
            effect.setFewerDrops(false)
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        effect.setFewerDrops(true)
    }

}
