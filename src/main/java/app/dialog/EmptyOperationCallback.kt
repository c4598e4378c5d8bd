/*
 * IM operation callback that ignores both success and error outcomes.
 */
package app.dialog

import io.rong.imlib.RongIMClient

class EmptyOperationCallback : RongIMClient.OperationCallback() {
    override fun onSuccess() {
    }

    override fun onError(code: RongIMClient.ErrorCode?) {
    }
}
