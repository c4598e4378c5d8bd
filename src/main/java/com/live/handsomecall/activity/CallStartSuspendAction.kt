/*
 * Suspending hook for call start that only awaits the activity's switchVideoAsync.
 */
package com.live.handsomecall.activity

internal suspend fun VideoServiceActivity.callStartSuspendAction() {
    switchVideoAsync()
}
