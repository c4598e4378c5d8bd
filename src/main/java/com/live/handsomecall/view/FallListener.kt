/*
 * Removes one falling icon once its animation ends by hiding it and detaching it from its layout;
 * Android also calls onAnimationEnd after a cancel, so cancelled drops are cleaned up too.
 */
package com.live.handsomecall.view

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

class FallListener(private val view: ImageView, private val layout: FrameLayout) :
    Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        layout.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
