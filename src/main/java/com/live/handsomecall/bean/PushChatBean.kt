/*
 * Immutable data class holding ret and code strings with an order_no.
 */
package com.live.handsomecall.bean

data class PushChatBean(
    val ret: String,
    val code: String,
    val order_no: String
)
