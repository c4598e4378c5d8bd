/*
 * Holds the personal center answer: status strings (ret, code, page, isNull) and a DataBean with
 * the user's profile, balances, VIP state, chat-level bounds, ticket flags, a banner list and a
 * DataAdmob block. No value is derived or checked here. Each field is stored and returned as
 * given, so every conversion and null check happens in the code that reads it. DataAdmob has
 * getters only, so code cannot assign its values.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/personalCenter: the user's own profile and wallet.
 */
public class PersonBean {
    private String ret;
    private String code;
    private String page;
    private String isNull;
    /**
     * Null until set. Everything below is reached through it, so check it first.
     */
    private DataBean data;

    public String getRet() {
        return ret;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The profile record. Most fields are Strings, flags and amounts alike. Only
     * is_button_ticket_user, is_button_ticket_vj, max_level_chat_pm, min_level_chat_pm and
     * rating_star are ints, and those read 0 when the response leaves them out.
     */
    public static class DataBean {
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        private String is_vip;
        private String vip_rank;
        private String vip_rank_image;
        /**
         * balance, coin, user_gold, reward, mbull and mdoll are amounts kept as text. Adding or
         * comparing them needs parsing first, since as strings "100" ranks below "99".
         */
        private String balance;
        /**
         * Reuses BannerBean.DataBean for the banner items and is null when absent. isBannerNull is
         * a separate String, and this class does nothing to keep it consistent with this list.
         */
        private List<BannerBean.DataBean> center_banner;
        private String chat_color;
        private String coin;
        /**
         * The rewarded-ad block. It is null when absent, so read its counts only after a null
         * check.
         */
        private DataAdmob data_admob;
        /**
         * expire_vip and remain_vip are text in the response's own format; nothing here turns them
         * into dates or numbers.
         */
        private String expire_vip;
        private String fans_num;
        private String follow_num;
        private String isBannerNull;
        /**
         * An int flag, so a missing key reads 0 and looks the same as an explicit 0. The same
         * holds for is_button_ticket_vj.
         */
        private int is_button_ticket_user;
        private int is_button_ticket_vj;
        /**
         * Each is_ String flag here is compared as text and is null when the response omits it. A
         * null-safe form such as "1".equals(value) avoids a NullPointerException.
         */
        private String is_hide;
        private String is_location;
        private String is_lover_open_rank;
        private String is_notification;
        private String is_rate_call_user;
        private String is_review_profile;
        private String is_suspend;
        private String is_topup;
        private String is_vip_rank;
        private String is_vj;
        /**
         * level_chat_pm is a String while min_level_chat_pm and max_level_chat_pm are ints, so
         * comparing it with them needs parsing first. For example, "5" must become 5 before it can
         * be tested against 1 and 10.
         */
        private String level_chat_pm;
        /**
         * An int, so an absent value reads 0. If both bounds are missing, min_level_chat_pm and
         * max_level_chat_pm are both 0.
         */
        private int max_level_chat_pm;
        private String mbull;
        private String mdoll;
        private int min_level_chat_pm;
        /**
         * preferred_language is stored as received; nothing here checks it against a fixed set of
         * languages.
         */
        private String preferred_language;
        /**
         * Same int type as rating_star in LiveUserViewBean.DataBean, so the value moves between
         * them without parsing. An absent value reads 0.
         */
        private int rating_star;
        private String remain_vip;
        private String reward;
        /**
         * state and status_type_user are text codes kept as received; this class does not check
         * them against any fixed set.
         */
        private String state;
        private String status_type_user;
        /**
         * ticket_user and ticket_vj are counts kept as text, while the is_button_ticket flags
         * beside them are ints, so the two kinds are read differently.
         */
        private String ticket_user;
        private String ticket_vj;
        private String url_game_center;
        /**
         * user_auth is held as a plain String on this object, as in LoginBean.DataBean.
         */
        private String user_auth;
        private String user_country;
        private String user_describe;
        private String user_gold;
        /**
         * user_interests is a single String, not a list, so it holds whatever one value the
         * response gives.
         */
        private String user_interests;
        private String user_level;
        /**
         * user_logo_review sits beside user_logo and is_review_profile as a separate string, and
         * this class does not choose between the two logos.
         */
        private String user_logo_review;
        private String user_lust;
        private String user_vip;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public List<BannerBean.DataBean> getCenter_banner() {
            return center_banner;
        }

        public void setCenter_banner(List<BannerBean.DataBean> center_banner) {
            this.center_banner = center_banner;
        }

        public String getChat_color() {
            return chat_color;
        }

        public void setChat_color(String chat_color) {
            this.chat_color = chat_color;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public DataAdmob getData_admob() {
            return data_admob;
        }

        public void setData_admob(DataAdmob data_admob) {
            this.data_admob = data_admob;
        }

        public String getExpire_vip() {
            return expire_vip;
        }

        public void setExpire_vip(String expire_vip) {
            this.expire_vip = expire_vip;
        }

        public String getFans_num() {
            return fans_num;
        }

        public void setFans_num(String fans_num) {
            this.fans_num = fans_num;
        }

        public String getFollow_num() {
            return follow_num;
        }

        public void setFollow_num(String follow_num) {
            this.follow_num = follow_num;
        }

        public String getIsBannerNull() {
            return isBannerNull;
        }

        public void setIsBannerNull(String isBannerNull) {
            this.isBannerNull = isBannerNull;
        }

        public int getIs_button_ticket_user() {
            return is_button_ticket_user;
        }

        public void setIs_button_ticket_user(int is_button_ticket_user) {
            this.is_button_ticket_user = is_button_ticket_user;
        }

        public int getIs_button_ticket_vj() {
            return is_button_ticket_vj;
        }

        public void setIs_button_ticket_vj(int is_button_ticket_vj) {
            this.is_button_ticket_vj = is_button_ticket_vj;
        }

        public String getIs_hide() {
            return is_hide;
        }

        public void setIs_hide(String is_hide) {
            this.is_hide = is_hide;
        }

        public String getIs_location() {
            return is_location;
        }

        public void setIs_location(String is_location) {
            this.is_location = is_location;
        }

        public String getIs_lover_open_rank() {
            return is_lover_open_rank;
        }

        public void setIs_lover_open_rank(String is_lover_open_rank) {
            this.is_lover_open_rank = is_lover_open_rank;
        }

        public String getIs_notification() {
            return is_notification;
        }

        public void setIs_notification(String is_notification) {
            this.is_notification = is_notification;
        }

        public String getIs_rate_call_user() {
            return is_rate_call_user;
        }

        public void setIs_rate_call_user(String is_rate_call_user) {
            this.is_rate_call_user = is_rate_call_user;
        }

        public String getIs_review_profile() {
            return is_review_profile;
        }

        public void setIs_review_profile(String is_review_profile) {
            this.is_review_profile = is_review_profile;
        }

        public String getIs_suspend() {
            return is_suspend;
        }

        public void setIs_suspend(String is_suspend) {
            this.is_suspend = is_suspend;
        }

        public String getIs_topup() {
            return is_topup;
        }

        public void setIs_topup(String is_topup) {
            this.is_topup = is_topup;
        }

        public String getIs_vip_rank() {
            return is_vip_rank;
        }

        public void setIs_vip_rank(String is_vip_rank) {
            this.is_vip_rank = is_vip_rank;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public String getLevel_chat_pm() {
            return level_chat_pm;
        }

        public void setLevel_chat_pm(String level_chat_pm) {
            this.level_chat_pm = level_chat_pm;
        }

        public int getMax_level_chat_pm() {
            return max_level_chat_pm;
        }

        public void setMax_level_chat_pm(int max_level_chat_pm) {
            this.max_level_chat_pm = max_level_chat_pm;
        }

        public String getMbull() {
            return mbull;
        }

        public void setMbull(String mbull) {
            this.mbull = mbull;
        }

        public String getMdoll() {
            return mdoll;
        }

        public void setMdoll(String mdoll) {
            this.mdoll = mdoll;
        }

        public int getMin_level_chat_pm() {
            return min_level_chat_pm;
        }

        public void setMin_level_chat_pm(int min_level_chat_pm) {
            this.min_level_chat_pm = min_level_chat_pm;
        }

        public String getPreferred_language() {
            return preferred_language;
        }

        public void setPreferred_language(String preferred_language) {
            this.preferred_language = preferred_language;
        }

        public int getRating_star() {
            return rating_star;
        }

        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getRemain_vip() {
            return remain_vip;
        }

        public void setRemain_vip(String remain_vip) {
            this.remain_vip = remain_vip;
        }

        public String getReward() {
            return reward;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStatus_type_user() {
            return status_type_user;
        }

        public void setStatus_type_user(String status_type_user) {
            this.status_type_user = status_type_user;
        }

        public String getTicket_user() {
            return ticket_user;
        }

        public void setTicket_user(String ticket_user) {
            this.ticket_user = ticket_user;
        }

        public String getTicket_vj() {
            return ticket_vj;
        }

        public void setTicket_vj(String ticket_vj) {
            this.ticket_vj = ticket_vj;
        }

        public String getUrl_game_center() {
            return url_game_center;
        }

        public void setUrl_game_center(String url_game_center) {
            this.url_game_center = url_game_center;
        }

        public String getUser_auth() {
            return user_auth;
        }

        public void setUser_auth(String user_auth) {
            this.user_auth = user_auth;
        }

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getUser_interests() {
            return user_interests;
        }

        public void setUser_interests(String user_interests) {
            this.user_interests = user_interests;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getUser_logo_review() {
            return user_logo_review;
        }

        public void setUser_logo_review(String user_logo_review) {
            this.user_logo_review = user_logo_review;
        }

        public String getUser_lust() {
            return user_lust;
        }

        public void setUser_lust(String user_lust) {
            this.user_lust = user_lust;
        }

        public String getUser_vip() {
            return user_vip;
        }

        public void setUser_vip(String user_vip) {
            this.user_vip = user_vip;
        }
    }

    /** data_admob: today's rewarded-ad counts that the mission screen starts from. */
    public static class DataAdmob {
        /**
         * count_per_day and get_coupon_limit_per_day are ints, so an absent key reads 0 and looks
         * the same as a real zero.
         */
        private int count_per_day;
        private int get_coupon_limit_per_day;
        /**
         * admob_coupon is text, so it needs parsing before use in any arithmetic.
         */
        private String admob_coupon;
        /**
         * is_admob_open is a String flag, unlike the int counts beside it, so compare it as text
         * and allow for null.
         */
        private String is_admob_open;

        public int getCount_per_day() {
            return count_per_day;
        }

        public int getGet_coupon_limit_per_day() {
            return get_coupon_limit_per_day;
        }

        public String getAdmob_coupon() {
            return admob_coupon;
        }

        public String getIs_admob_open() {
            return is_admob_open;
        }
    }
}
