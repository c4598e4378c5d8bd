/*
 * Immutable data classes model a response: ret and code strings plus one DataBean, which nests a
 * DataTicketBean.
 */
package com.live.handsomecall.bean

import java.io.Serializable

data class PreLiveStreamBean(
    val ret: String,
    val code: String,
    val data: DataBean
) {
    data class DataBean(
        val url_api_live: String,
        val data_ticket: DataTicketBean,
        val type_welcome_use: Int,
        val is_heart_open: Int,
        val url_socket_live: String,
        val min_level_chat_live: Int,
        val max_level_chat_live: Int,
        val and_stream_mode:String
    )

    /**
     * Only this class is Serializable; its Int and String fields let it be serialized without the
     * enclosing beans.
     */
    data class DataTicketBean(
        val ticket_lock: Int,
        val gift_id: String,
        val gift_name: String,
        val gift_icon: String,
        val gift_gold: String,
        val gift_description: String
    ) : Serializable
}
