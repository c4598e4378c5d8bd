/*
 * Gift animation listener that records the play start in DataManager and posts a GiftPlay event
 * for the frame view. A failed play hides the gift frame through runOnUiThread, so the view change
 * runs on the main thread whatever thread reports it.
 */
package com.live.handsomecall.activity

import android.view.View
import com.live.handsomecall.bean.GiftPlay
import com.live.handsomecall.view.GiftAnimationView
import app.binding.ActivityVideoBinding
import org.greenrobot.eventbus.EventBus
import app.util.DataManager

class GiftSendListener(private val activity: VideoServiceActivity) : GiftAnimationView.GiftListener {
    override fun onPlayStart() {

        DataManager.getInstance().onGiftPlayStart()
        // 触发播放动画
        with(activity.binding as ActivityVideoBinding) {
            // !! throws if no gift bean is set when playback starts.
            EventBus.getDefault().post(GiftPlay(frameView, activity.getGiftBean()!!.englishName))
        }
    }

    override fun onFailed(message: String) {
        activity.runOnUiThread { activity.hideGiftView() }
    }

    private fun VideoServiceActivity.hideGiftView() {
        with(activity.binding as ActivityVideoBinding) {
            frameViewGift.visibility = View.GONE
        }
    }
}
