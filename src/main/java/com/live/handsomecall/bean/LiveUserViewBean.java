/*
 * Holds a live room's viewer list: a status pair (ret, code), the int ccuid_real, and data, a list
 * of DataBean rows with one per viewer. Nothing is computed here. Each value is stored and
 * returned as given, so parsing and null checks fall to the code that reads it.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /live/viewusers: the viewers of a live room; ccuid_real is the real viewer count.
 */
public class LiveUserViewBean {
    private String ret;
    private String code;
    /**
     * Declared int rather than String, so when the response leaves it out the field reads 0, not
     * null, and an absent count cannot be told apart from a real 0.
     */
    private int ccuid_real;
    /**
     * Null until set, so code iterating it must check for null as well as for an empty list.
     */
    private List<DataBean> data;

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

    public int getCcuid_real() {
        return ccuid_real;
    }

    public void setCcuid_real(int ccuid_real) {
        this.ccuid_real = ccuid_real;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One viewer row. Apart from the int rating_star, every field is a String, including flags
     * such as is_vip, is_vj, isfollow and isBot, so tests on them are string comparisons rather
     * than boolean checks.
     */
    public static class DataBean {
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        private String user_describe;
        private String user_level;
        private String is_vip;
        private String is_vj;
        private String vip_rank;
        private String vip_rank_image;
        /**
         * An int, so a missing value reads as 0.
         */
        private int rating_star;
        private String rank_guardian;
        private String isfollow;
        private String isBot;
        /**
         * fans_num and follow_num are counts kept as text; sorting them as strings puts "10"
         * before "9", so parse them before ordering or adding.
         */
        private String fans_num;
        private String follow_num;

        /**
         * Returns the same is_vj field as getIs_vj, so the two accessors are interchangeable, and
         * renaming or retyping the field affects both.
         */
        public String is_vj() {
            return is_vj;
        }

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

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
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

        public int getRating_star() {
            return rating_star;
        }

        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getRank_guardian() {
            return rank_guardian;
        }

        public void setRank_guardian(String rank_guardian) {
            this.rank_guardian = rank_guardian;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public void setIsfollow(String isfollow) {
            this.isfollow = isfollow;
        }

        public String getIsBot() {
            return isBot;
        }

        public void setIsBot(String isBot) {
            this.isBot = isBot;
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
    }
}
