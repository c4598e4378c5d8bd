/*
 * Handles RongIM operation results by logging success and ignoring errors; it is open so callers
 * can subclass it inline.
 */
package app.ui

import io.rong.imlib.RongIMClient
import app.log.DebugLog

open class BlockChatCallback : RongIMClient.OperationCallback() {

    override fun onSuccess() {
        DebugLog.log("TEST BLOCK CHAT block 2 onSuccess()")
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
        // Ошибка игнорируется
    }
}
