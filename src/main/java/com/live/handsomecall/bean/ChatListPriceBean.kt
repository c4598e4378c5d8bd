/*
 * Models a nested response: ret and code at the top, then an is_chat_open flag and a DataChat
 * block, all held as strings.
 */
package com.live.handsomecall.bean

data class ChatListPriceBean(
    val ret: String,
    val code: String,
    val data: Data
) {
    data class Data(
        val is_chat_open: String,
        val data_chat: DataChat
    )

    /**
     * Four groups of three strings: a base value with its min and max, for message, voice, image
     * and video.
     */
    data class DataChat(
        val chat_message: String,
        val chat_message_min: String,
        val chat_message_max: String,
        val chat_voice: String,
        val chat_voice_min: String,
        val chat_voice_max: String,
        val chat_img: String,
        val chat_img_min: String,
        val chat_img_max: String,
        val chat_vdo: String,
        val chat_vdo_min: String,
        val chat_vdo_max: String
    )
}
