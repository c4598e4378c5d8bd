/*
 * Models a paged response: ret, code, an isNull string, a page that defaults to 0 and a mutable
 * list of DataBean entries.
 */
package com.live.handsomecall.bean

data class ChatNotifyBean(
    val ret: String,
    val code: String,
    val isNull: String,
    val page: Int = 0,
    val data: MutableList<DataBean>

) {

    data class DataBean(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val state: String,
        var status: String,
        val vip_rank: String,
        val vip_rank_image: String,
        val is_vip: String,
        val type_notity_text: String,
        val lasttime_notify: String

    )

}
