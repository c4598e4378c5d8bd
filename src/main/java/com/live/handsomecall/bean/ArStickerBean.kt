/*
 * Models an AR sticker response: data lists the categories, and each category groups its stickers
 * under more.
 */
package com.live.handsomecall.bean

import java.io.Serializable

data class ArStickerBean(
    val ret: String,
    val code: String,
    val data: ArrayList<DataBean>,
) : Serializable {
    data class DataBean(
        val type_name: String,
        val more: ArrayList<MoreBean>,
    ) : Serializable

    data class MoreBean(
        val ar_id: String,
        val icon: String,
        val file: String,
        val name: String,
        val ar_description: String,
        val type: String,
        val is_lock: Int,
        var download: Boolean = false, //是否已下载
        var downloading: Boolean = false, //是否正在下载
        var select: Boolean = false, //是否选中
    ) : Serializable
}
