/*
 * Boolean IM result callback whose success and error handlers are empty.
 */
package app.dialog

import io.rong.imlib.RongIMClient

class ErrorLoggingBoolCallback : RongIMClient.ResultCallback<Boolean>() {

    override fun onSuccess(result: Boolean?) {
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
