/*
 * Boolean IM result callback whose success and error handlers do nothing.
 */
package app.dialog

import io.rong.imlib.RongIMClient

class CheckedBoolResultCallback : RongIMClient.ResultCallback<Boolean>() {
    override fun onSuccess(result: Boolean?) {
    }

    override fun onError(errorCode: RongIMClient.ErrorCode) {
    }
}
