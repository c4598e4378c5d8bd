/*
 * Makes the given layout invisible once the given milliseconds pass; ticks do nothing.
 */
package app.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class HideViewDelayTimer(private val layout: LinearLayout, time: Long) :
    CountDownTimer(time, 1000) {
    override fun onTick(l: Long) {
    }

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
