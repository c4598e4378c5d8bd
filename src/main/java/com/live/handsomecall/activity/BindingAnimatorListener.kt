/*
 * Drives the call screen through an answer animation: while it runs, the hang-up and answer
 * buttons stop taking taps. Once it ends, the engine is bound to the foreground video containers
 * and the layout switches from the unanswered panel to the in-call controls. Clickability is not
 * restored here.
 */
package com.live.handsomecall.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import app.binding.ActivityVideoBinding

class BindingAnimatorListener(private val activity: VideoServiceActivity) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        with(activity.binding as ActivityVideoBinding) {
            hangup2.isClickable = false
            answer.isClickable = false
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        activity.getAgoraEngine()
            .setupVideoViews(
                (activity.binding as ActivityVideoBinding).localForgroundB,
                (activity.binding as ActivityVideoBinding).remoteForground
            )

        (activity.binding as ActivityVideoBinding).parentNoanswerShow.visibility = View.GONE
        (activity.binding as ActivityVideoBinding).parentConcern.visibility = View.VISIBLE
        (activity.binding as ActivityVideoBinding).hangup.visibility = View.VISIBLE
    }
}
