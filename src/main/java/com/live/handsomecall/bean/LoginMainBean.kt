/*
 * Holds a result pair, ret and code, with one nested DataBean record of user fields, each typed as
 * a non-null String with no default.
 */
package com.live.handsomecall.bean

/**
 * ret and code are var and can be reassigned after construction, while data stays fixed.
 */
data class LoginMainBean(
	var ret: String,
	var code: String,
	val data: DataBean,
) {
	/**
	 * Numeric or flag-like values such as balance or is_vip stay as text, so callers must convert
	 * them.
	 */
	data class DataBean(
		val user_logo: String,
		val user_name: String,
		val user_id: String,
		val state: String,
		val fans_num: String,
		val user_auth: String,
		val user_sex: String,
		val user_vip: String,
		val user_describe: String,
		val min_vj_time: String,
		val max_vj_time: String,
		val is_vj: String,
		val balance: String,
		val coin: String,
		val call_time: String,
		val reward: String,
		val mdoll: String,
		val mbull: String,
		val user_gold: String,
		val is_vip: String,
		val is_vip_rank: String,
		val vip_rank: String,
		val expire_vip: String,
		val remain_vip: String,
		val chat_color: String,
		val user_country: String,
		val rating_star: String,
		val user_lust: String,
		val preferred_language: String,
		val user_interests: String,
		val is_notification: String,
		val is_location: String,
		val is_rate_call_user: String,
		val is_lover_open_rank: String,
		val is_vip_show: String,
		val token: String,
		val status_type_user: String,
		val is_hide: String,
		val user_level: String,
		val is_topup: String,
	)
}
