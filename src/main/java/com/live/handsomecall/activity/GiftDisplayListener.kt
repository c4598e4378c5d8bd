/*
 * Reacts to the gift animation view during a call. On start it tells DataManager a gift is playing
 * and posts a GiftPlay event with the frame view and the gift's English name. On failure it hides
 * the gift frame on the UI thread.
 */
package com.live.handsomecall.activity

import android.view.View
import com.live.handsomecall.bean.GiftPlay
import com.live.handsomecall.view.GiftAnimationView
import app.binding.ActivityVideoBinding
import org.greenrobot.eventbus.EventBus
import app.log.DebugLog
import app.util.DataManager

class GiftDisplayListener(private val activity: VideoServiceActivity) : GiftAnimationView.GiftListener {
    override fun onPlayStart() {
        DataManager.getInstance().onGiftPlayStart()
        with(activity.binding as ActivityVideoBinding) {
            // 触发播放动画
            EventBus.getDefault().post(GiftPlay(frameView, activity.getGiftBean()?.englishName))
            DebugLog.log("IsCartoon : " + activity.getGiftBean()?.englishName)
        }

    }

    override fun onFailed(message: String) {
        activity.runOnUiThread { activity.hideGiftView()  }
    }

    private fun VideoServiceActivity.hideGiftView() {
        with(activity.binding as ActivityVideoBinding) {
            frameViewGift.visibility = View.GONE
        }
    }
}
