/*
 * Holds the followed-users answer as two lists, data_follow and data_live, which share one row
 * type, DataBean. A row carries the user's profile (name, logo, describe, VIP fields, language,
 * country and rating) together with room and stream fields such as room_id, rtmp, room_type,
 * type_lock and url_api_live. Nothing here moves a user between the lists, checks that they are
 * disjoint, or fills room fields. Each list and row holds only what was set on it.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/followlist_live: followed users, live ones in data_live.
 */
public class FollowBean {
    private String ret;
    private String code;
    /**
     * Both lists are kept and returned by reference and are null, not empty, until set, so callers
     * iterating them must check for null first.
     */
    private List<DataBean> data_follow;
    private List<DataBean> data_live;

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

    public List<DataBean> getData_follow() {
        return data_follow;
    }

    public void setData_follow(List<DataBean> data_follow) {
        this.data_follow = data_follow;
    }

    public List<DataBean> getData_live() {
        return data_live;
    }

    public void setData_live(List<DataBean> data_live) {
        this.data_live = data_live;
    }

    /**
     * Shared by both lists, so code reading data_follow rows gets the room and stream fields too.
     * Nothing here requires those fields to be set for either list.
     */
    public static class DataBean {
        private String user_id;
        private String user_name;
        private String user_logo;
        private String user_describe;
        private String is_vip;
        private String vip_rank;
        private String room_id;
        private String ccuid_now;
        private String rtmp;
        private String room_type;
        private String type_lock;
        private String url_api_live;
        /**
         * is_pk_live and is_vj are text, not booleans, so any test on them must compare strings.
         * The class itself never interprets them.
         */
        private String is_pk_live;
        private String is_vj;
        /**
         * The only int field in the row. An unset rating reads 0, the same as a real rating of 0,
         * while every other field reads null when unset.
         */
        private int rating_star;
        private String speak_language;
        private String user_country;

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

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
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

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(String ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        public String getIs_pk_live() {
            return is_pk_live;
        }

        public void setIs_pk_live(String is_pk_live) {
            this.is_pk_live = is_pk_live;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public int getRating_star() {
            return rating_star;
        }

        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getSpeak_language() {
            return speak_language;
        }

        public void setSpeak_language(String speak_language) {
            this.speak_language = speak_language;
        }

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }
    }
}
