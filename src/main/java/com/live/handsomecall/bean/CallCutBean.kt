/*
 * Holds one flat response with five string fields and no nested types.
 */
package com.live.handsomecall.bean

data class CallCutBean(
    val ret: String,
    val code: String,
    val coupon: String,
    val total_coupon_call: String,
    val step_alert: String,
)
