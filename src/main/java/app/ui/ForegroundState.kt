package app.ui

import com.live.handsomecall.activity.MainActivity
import com.live.handsomecall.app.App

/**
 * Where the main screen stands in the app's activity stack (App keeps the newest activity at 0):
 * currentActivityIndex() == mainIndex() while MainActivity is the activity in the foreground.
 */
object ForegroundState {

    /** 0 when MainActivity is on top, 1 when it is open below another activity, -1 when it isn't open. */
    @JvmStatic
    fun currentActivityIndex(): Int {
        val app = App.getInstance() ?: return -1
        return when {
            app.isTopActivity(MainActivity::class.java) -> 0
            app.isActivityOpen(MainActivity::class.java) -> 1
            else -> -1
        }
    }

    /** The index MainActivity has while it is in the foreground. */
    @JvmStatic
    fun mainIndex(): Int = 0

    @JvmStatic
    fun currentIndex(): Int = currentActivityIndex()

    @JvmStatic
    fun targetIndex(): Int = mainIndex()
}
