/*
 * Boolean IM result callback; both success and error are silently ignored.
 */
package app.dialog

import io.rong.imlib.RongIMClient

class EmptyBoolResultCallback : RongIMClient.ResultCallback<Boolean>() {
    override fun onSuccess(result: Boolean?) {
    }

    override fun onError(code: RongIMClient.ErrorCode?) {
    }
}
