package app.ui

import io.rong.imlib.RongIMClient

/**
 * [EmptyOperationCallback] is a default implementation of [RongIMClient.OperationCallback].
 *
 * This is intentionally an empty implementation: it ignores both success and error results.
 */
class EmptyOperationCallback internal constructor() : RongIMClient.OperationCallback() {
    /**
     * Discards an error result.
     */
    override fun onError(code: RongIMClient.ErrorCode?) {
    }

    /**
     * Ignores a successful result.
     */
    override fun onSuccess() {
    }
}
