/*
 * Same hide as LayoutHideCountDown with the delay fixed at 2500 ms, so the layout turns invisible
 * about 2.5 s after start().
 */
package com.live.handsomecall.activity

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class LayoutHideCountDownFixed constructor(private val layout: LinearLayout) : CountDownTimer(2500, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
