/*
 * Timer tick for the call clock that adds 1000 ms before queuing the label refresh, so the label
 * shows the new count.
 */
package com.live.handsomecall.activity

import app.binding.ActivityVideoBinding
import app.util.TimeUtils
import java.util.TimerTask

class CallTimerTask(private val activity: VideoServiceActivity) : TimerTask() {
    override fun run() {
        activity.setSecondCall(activity.getSecondCall() + 1000) // 1s
        activity.runOnUiThread({ activity.updateCallTime() })
    }

    private fun VideoServiceActivity.updateCallTime() {
        with(activity.binding as ActivityVideoBinding) {
            // If getHMS gives "00:00:05", the first "00:00" becomes "00", showing "00:05".
            time.text = TimeUtils.getHMS(activity.getSecondCall().toLong()).replace("00:00", "00")
        }
    }
}
