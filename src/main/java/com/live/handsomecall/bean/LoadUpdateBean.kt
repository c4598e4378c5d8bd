/*
 * Holds one response's worth of app configuration as a single immutable object, with each group of
 * settings in its own nested data class. All properties are read-only `val`s, and no code here
 * validates, converts or defaults any value. Flags and limits are kept in the types they were
 * declared with, so any meaning given to a value comes from the code that reads it.
 */
package com.live.handsomecall.bean

/**
 * The outer class is a plain class, not a data class, so it has no generated `equals`, `hashCode`,
 * `toString` or `copy`. The nested types do have them.
 */
class LoadUpdateBean(
    val ret: String,
    val code: String,
    val clean_domain: String,
    val data_config: DataConfig,
    val data_agora: DataAgora,
    val data_rc: DataRc,
    val data_url: DataUrl,
    val data_app: DataApp,
    val data_rank: DataRank,
    val data_rating_star: DataRatingStar,
    val data_badword: DataBadWord,
    val data_contact_us: List<DataContactUS>,
    val data_license: DataLicenseAR,
    val data_level: DataLevelRank,
) {
    /**
     * Most switches here are `String` and some are `Int`, so readers must use the declared type of
     * each property. `upload_max_limit_playplay` is the only `Long`, which allows a limit beyond
     * the `Int` range.
     */
    data class DataConfig(
        val is_sendlog: String, val gift_list_amount: String,
        val lock_room_coupon_min: String,
        val lock_room_coupon_max: String,
        val lock_room_amount_max: String,
        val is_button_search: String,
        val is_button_game: String,
        val is_button_live_user: String,
        val type_live: String,
        val is_button_live_lock: String,
        val is_exchange_coupon: String,
        val is_game_call: String,
        val is_game_live: String,
        val is_checkin_open: String,
        val is_menu_mission: String,
        val limit_text_post: String,
        val send_check_room: Int,
        val send_check_online: Int,
        val system_is_call: Int,
        val is_ads_admob: String,
        val is_hide_ads_admob: String,
        val is_block_chat: Int,
        val show_type_doll: String,
        val lasttime_notify: String,
        val min_playplay_clip: Int,
        val max_playplay_clip: Int,
        val is_upload_playplay: Int,
        val is_upload_lock_playplay: Int,
        val upload_max_limit_playplay: Long,
    )

    data class DataAgora(val appCertificate: String, val appId: String)


    data class DataBadWord(val badword_key: String, val badword_url: String)
    data class DataRc(
        val AppKey: String,
        val naviServer: String,
        val FileServer: String,
    )

    /**
     * `url_zip` is the only nullable property in the whole bean, so it is the one value that
     * callers must null-check. The entries reuse `RankTopUpBean.RankData` rather than a type of
     * their own.
     */
    data class DataRank(val rank_key: String, val data: List<RankTopUpBean.RankData>, val url_zip: String?)

    data class DataRatingStar(val star_key: String, val data: List<Data>) {
        data class Data(val rating_star_id: String, val images: String)
    }

    /**
     * Each level entry carries `min` and `max` as `Int` bounds. Nothing here checks that `min` is
     * at most `max` or that the ranges of different levels are distinct.
     */
    data class DataLevelRank(val level_key: String, val data: List<Data>) {
        data class Data(
            val level_id: String, val min: Int, val max: Int,
            val bg: String,
            val img: String,
        )
    }

    /**
     * Every endpoint and page address is a non-null `String`.
     */
    data class DataUrl(
        val url_socket: String,
        val api_channel_login: String,
        val api_login_fb: String,
        val api_login_gg: String,
        val api_login_cp: String,
        val api_login_ml: String,
        val api_login_wn: String,
        val api_login_ap: String,
        val api_register_cp: String,
        val api_register_wn: String,
        val api_forgotpass_cp: String,
        val api_forgotpass_wn: String,
        val api_forgotpass_otp_cp: String,
        val api_otp_cp: String,
        val api_upload_app: String,
        val api_upload_log: String,
        val api_upload_img_chat_app: String,
        val api_upload_vdo_chat_app: String,
        val web_policy: String,
        val web_debit: String,
        val web_lover: String,
        val web_diary: String,
        val images_call: String,
        val images_transfer_coupon: String,
        val web_faq: String,
        val web_vip_rank: String,
        val web_share_profile: String,
        val web_vj_agreement: String,
        val web_live_agreement: String,
        val web_rule: String,
        val web_how_block: String,
        val web_buy_ticket: String,
        val contact_register_vj: String,
        val age_restricted_content: String,
        val url_api_live: String,
        val url_api_gift: String,
        val url_api_call: String,
        val url_api_login: String,
        val url_api_playplay: String,
        val web_expense_playplay: String
    )

    /**
     * Instances are held as a `List`, so any number of contact entries, including none, can be
     * present.
     */
    data class DataContactUS(
        val name: String,
        val logo: String,
        val url: String,
    )

    /**
     * `version` and `v_num` are both strings, so any ordering between versions has to be worked
     * out by the caller.
     */
    data class DataApp(
        val version: String,
        val url: String,
        val v_num: String,
        val version_review:String,
    )

    data class DataLicenseAR(val license_ar_key: String, val license_ar_url: String)
}
