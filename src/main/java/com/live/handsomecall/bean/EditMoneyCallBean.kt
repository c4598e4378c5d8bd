/*
 * Immutable data classes model a nested response: top-level ret and code strings plus a Data
 * object grouping voice, label and video sections, each holding flags and min and max time
 * strings.
 */
package com.live.handsomecall.bean

data class EditMoneyCallBean(
    val ret: String,
    val code: String,
    val data: Data
) {
    data class Data(
        val data_voice: DataVoice,
        val data_label: DataLabel,
        val data_vdo: DataVideo)
    {
        data class DataVoice(
            val is_call_voice: String,
            val is_user_call_voice: String,
            val user_voice_gold: Double,
            val min_time: String,
            val max_time: String
        )


        /**
         * Unlike the voice and video sections, its gold value is a nested object of four strings
         * rather than a Double, and it adds a type field.
         */
        data class DataLabel(
            val is_call_label: String,
            val is_user_call_label: String,
            val user_label_gold: DataUserLabelGold,
            val min_time: String,
            val max_time: String,
            val type_call_label: String
        ){
            data class DataUserLabelGold(
                val g1: String,
                val g2: String,
                val g3: String,
                val g4: String
            )
        }
        data class DataVideo(
            val is_call_vdo: String,
            val is_user_call_vdo: String,
            val user_gold: Double,
            val min_time: String,
            val max_time: String
        )
    }
}
