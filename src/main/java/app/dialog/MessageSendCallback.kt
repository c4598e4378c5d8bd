/*
 * Send callback with empty onSuccess, onError and onAttached; the history loader passes it for
 * read receipts, so their outcome is ignored.
 */
package app.dialog

import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class MessageSendCallback : IRongCallback.ISendMessageCallback {

    override fun onSuccess(message: Message) {
    }

    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
    }

    override fun onAttached(message: Message) {
    }
}
