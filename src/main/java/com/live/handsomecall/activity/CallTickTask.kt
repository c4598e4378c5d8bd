/*
 * Timer tick for the call clock: it queues a refresh of the time label, then adds 1000 ms to the
 * elapsed count, so the label can show either value.
 */
package com.live.handsomecall.activity

import app.binding.ActivityVideoBinding
import app.util.TimeUtils
import java.util.TimerTask

class CallTickTask(private val activity: VideoServiceActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread {
            activity.updateCallTime()
        }
        activity.setSecondCall(activity.getSecondCall()+1000)
    }

    private fun VideoServiceActivity.updateCallTime() {
        with(activity.binding as ActivityVideoBinding) {
            time.text = TimeUtils.getHMS(activity.getSecondCall().toLong()).replace("00:00", "00")
        }
    }
}
