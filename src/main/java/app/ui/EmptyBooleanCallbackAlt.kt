package app.ui

import io.rong.imlib.RongIMClient

/**
 * [EmptyBooleanCallbackAlt] is a default implementation of [RongIMClient.ResultCallback] for [Boolean].
 *
 * This is intentionally an empty implementation: it ignores both success and error results.
 */
class EmptyBooleanCallbackAlt internal constructor() : RongIMClient.ResultCallback<Boolean>() {
    /**
     * Discards an error result.
     */
    override fun onError(code: RongIMClient.ErrorCode?) {
    }

    /**
     * Ignores a successful result.
     */
    override fun onSuccess(result: Boolean?) {
    }
}
