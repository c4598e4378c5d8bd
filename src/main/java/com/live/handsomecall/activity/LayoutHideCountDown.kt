/*
 * Countdown that makes a layout invisible once the given number of milliseconds has passed; the
 * 1000 ms ticks do nothing, and INVISIBLE keeps the layout's space.
 */
package com.live.handsomecall.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class LayoutHideCountDown constructor(private val layout: LinearLayout, long: Long) : CountDownTimer(long, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
