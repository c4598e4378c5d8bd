/*
 * Declares nested Kotlin data classes that model one record: an outer wrapper holding two strings
 * and a DataBean, which in turn holds mostly String fields plus lists of album, gift and tab
 * entries and one coupon object. Being data classes, each gets generated equals, hashCode,
 * toString, copy and componentN over its constructor properties, so two instances are equal only
 * when every property matches.
 */
package com.live.handsomecall.bean

/**
 * Holds no logic; data is non-null, so an instance cannot be built without a DataBean.
 */
data class AuthDetailBean(val ret: String, val code: String, val data: DataBean) {
    /**
     * Most properties are non-null var, while the last four are val; data_tab is val but a
     * MutableList, so its entries can change while the reference stays fixed. The four Int or
     * Double properties with defaults sit between required parameters, so a constructor call can
     * omit them only by using named arguments.
     */
    data class DataBean(
        var user_flag :String,
        var user_birthday: String,
        var fans_num: String,
        var is_active: String,
        var callTime: String,
        var user_auth: String,
        var user_logo: String,
        var state: String,
        var user_uid_parent: String,
        var user_id: String,
        var ctime: String,
        var user_address: String,
        var is_recommend: String,
        var user_gold: String,
        var user_name: String,
        var user_profession: String,
        var app_flag: String,
        var call_through_num: String,
        var user_flag_switch: String,
        var call_num: String,
        var user_sex: String,
        var is_hot: String,
        var user_describe: String,
        var balance: String,
        var isBlack: String,
        var isfollow: String,
        var inNullAlbum: String,
        var user_vip: String,
        var user_vip_integral: Double = 0.0,
        var user_next_vip_integral: String,
        var user_now_vip_integral: Double = 0.0,
        var callScale: String,
        var user_sms_gold: String,
        var isNullGift:String,
        var giftTotalNum:Int = 0,
        var video: String,
        var videoImg: String,
        var videoState: String,
        var is_vj: String,
        var is_mlive: String,
        var is_live: String,
        var is_vip:String,
        var call_recipient_is_vj:String,
        var rating_star:Int = 0,
        var AlbumList: List<AlbumListBean>,
        var giftData: List<GiftDataBean>,
        var data_receive_coupon:CouponDataBean,
        var duration_km: String,
        var is_online: String,
        var last_online: String,
        var gold_charter: String,
        var user_shape: String,
        var user_lust: String,
        var user_status: String,
        var is_children: String,
        var preferred_language: String,
        var is_smoking: String,
        var is_drink: String,
        var user_interests: String,
        var user_high: String,
        var user_weight: String,
        var user_education: String,
        var follow_num: String,
        var room_id: String,
        var public_rtmp: String,
        var vip_rank: String,
        var is_location: String,
        var user_country: String,
        var room_type: String,
        var url_api_live: String,
        var user_level: String,
        var speak_language: String,
        val user_voice_gold: String,
        val  is_user_call_vdo: String,
        val  is_user_call_voice: String,
        val data_tab: MutableList<TabListBean>,
    ) {
        // Every field, num included, is a String, so counting or arithmetic needs a conversion
        // first.
        data class GiftDataBean(
            val num: String,
            val gift_id: String,
            val gift_name: String,
            val icon: String
        )

        // ctime and status are Int defaulting to 0, unlike DataBean's String ctime; app_flag after
        // them has no default, so omitting them needs named arguments.
        data class AlbumListBean(
            val id: String,
            val user_uid: String,
            val img: String,
            var ctime: Int= 0,
            var status: Int = 0,
            val app_flag: String
        )

        // The only class here whose fields are all nullable, so each coupon value must be
        // null-checked before use.
        data class CouponDataBean(
            val is_receive_coupon: String?,
            val min_receive_coupon: String?,
            val max_receive_coupon: String?,
            val share_receive_coupon: String?
        )
        // All five fields are required non-null Strings with no defaults.
        data class TabListBean(
            val tab_id: String,
            val tab_name: String,
            val link_url: String,
            val is_buy: String,
            val page_default: String
        )
    }
}
