/*
 * Immutable data classes model a paged response whose data list holds one DataBean per user entry.
 */
package com.live.handsomecall.bean

data class ProfileWatcherBean(
    val ret: String,
    val code: String,
    val isNull: String,
    val page: Int = 0,
    val data: List<ProfileWatcherBean.DataBean>
) {
    data class DataBean(
        val user_id: String,
        val user_name: String,
        val user_logo: String,
        val user_describe:String,
        val lasttime_notify: String,
        val vip_rank:String,
        val vip_rank_image:String,
        val is_vip:String
    )
}
