/*
 * Holds one sender's details, a gift name and VIP fields, together with an ArrayList of RankData
 * rows for the ranking. Each RankData row repeats the user and VIP fields and adds a money String
 * and an int number. Both classes only store and return values, with no checks or derived fields.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * The special gift ranking shown in a live room: the sender and the ranking rows.
 */
public class RankSpecialBean {
    private String message;
    private String action_type;
    private String user_name;
    private String user_logo;
    private String user_level;
    private String gift_name;
    /**
     * is_vip, like vip_rank, is a String rather than a boolean or number. Code that tests or
     * compares it must work on text and cope with null when the field was never set.
     */
    private String is_vip;
    private String vip_rank;
    private String vip_rank_image;
    /**
     * Also a String, so code that uses it as a count has to parse it, and Integer.parseInt throws
     * on a null or non-numeric value.
     */
    private String show_rank_limit;
    /**
     * Declared as the concrete ArrayList type, so setRankData accepts only an ArrayList and not
     * any List. The getter returns the stored reference, and it returns null before any set.
     */
    private java.util.ArrayList<RankData> rankData;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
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

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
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

    public String getShow_rank_limit() {
        return show_rank_limit;
    }

    public void setShow_rank_limit(String show_rank_limit) {
        this.show_rank_limit = show_rank_limit;
    }

    public java.util.ArrayList<RankData> getRankData() {
        return rankData;
    }

    public void setRankData(java.util.ArrayList<RankData> rankData) {
        this.rankData = rankData;
    }

    public static class RankData {
        private String is_vip;
        private String money;
        /**
         * The only int field in RankData, so it defaults to 0 when never set, whereas every other
         * field here defaults to null.
         */
        private int number;
        private String vip_rank;
        private String vip_rank_image;
        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        /**
         * These three user fields are declared after the methods but are ordinary instance fields
         * like those above. Declaration order does not change how they are read or set.
         */
        private String user_id;
        private String user_name;
        private String user_logo;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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
    }
}
