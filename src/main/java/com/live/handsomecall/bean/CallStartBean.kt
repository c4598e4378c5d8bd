/*
 * Holds six read-only String values for starting a call; unlike CallLogBean, it carries no @Keep.
 */
package com.live.handsomecall.bean

data class CallStartBean(val ret: String,
                         val code: String,
                         val is_deduct_call: String,
                         val total_coupon_call: String,
                         val user_gold: String,
                         val step_alert: String)
