/*
 * Holds a paged list of call records: status strings, a page number defaulting to 0, and data with
 * one DataBean per entry.
 */
package com.live.handsomecall.bean

import androidx.annotation.Keep

@Keep
data class CallLogBean(
    var ret: String,
    var code: String,
    var isNull: String,
    var page: Int = 0,
    var data: List<DataBean>
){
    data class DataBean(
        val user_name: String,
        val user_id: String,
        val user_logo: String,//用户头像
        val call_type: String,//通话类型
        val state: String,
        val dateTime: String,
        val is_vip: String,
        val vip_rank: String,
        val state_call: String,
        val type_call: String,
        val order_no: String,
        val content: String,
        val content_voice: String,
        val content_label: String,
        val content_vdo: String,
    )
}
