/*
 * Finishes one bonus icon flight. Its start sets the shared boolean box. Its end clears that box,
 * tells the owning JackpotEffectView it is no longer running, then hides the icon and removes it
 * from the layout it was added to.
 */
package com.live.handsomecall.view

import android.animation.Animator
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.jvm.internal.Ref

// Listener for a bonus icon; keeps the shared running flag box up to date.
class BonusListener(
    private val flag: Ref.BooleanRef,
    private val effect: JackpotEffectView,
    private val view: ImageView,
    private val layout: FrameLayout
) : Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        flag.element = false
        effect.setRunning(false)
        view.visibility = View.GONE
        layout.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        flag.element = true
    }
}
