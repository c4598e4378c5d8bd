/*
 * Makes the given layout invisible 2.5 seconds after start; the one-second ticks are ignored.
 */
package app.ui

import android.os.CountDownTimer
import android.view.View
import android.widget.LinearLayout

class HideViewTimer(private val layout: LinearLayout) : CountDownTimer(2500, 1000) {
    override fun onTick(l: Long) {
    }

    override fun onFinish() {
        layout.visibility = View.INVISIBLE
    }
}
