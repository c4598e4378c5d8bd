/*
 * Models a banner list response whose data holds one DataBean per banner, with every field,
 * order_number included, kept as a string.
 */
package com.live.handsomecall.bean

data class BannerBean(
    val ret: String,
    val code: String,
    val isBannerNull: String,
    val data: List<DataBean>,
) {

    class DataBean(
        val img: String,
        val name: String,
        val link: String,
        val order_number: String,
        val game_id: String,
        val web_open_type: String,
    )
}
