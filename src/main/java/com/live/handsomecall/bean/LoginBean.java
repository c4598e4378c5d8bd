/*
 * Holds the login answer: ret, code, page and isNull as Strings, plus one DataBean describing the
 * signed-in user. Nothing is checked or derived here, and data stays null until set, so code
 * reading getData() needs a null check first.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Login/Login: the logged-in user.
 */
public class LoginBean {
    private String ret;
    private String code;
    private String page;
    /**
     * isNull is a String, not a boolean; it carries whatever text the response puts in it, and it
     * is null when absent.
     */
    private String isNull;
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
     * The user record. Every field is a String, flags included, so is_vip or isVJ are compared as
     * text rather than tested as booleans.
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
         * Spelled isVJ here, while LiveUserViewBean.DataBean and PersonBean.DataBean use is_vj, so
         * a value moved between these beans has to be mapped by hand.
         */
        private String isVJ;
        /**
         * token, user_auth and session_id are held as plain Strings on this object, so whatever
         * keeps a LoginBean alive also keeps these values in memory.
         */
        private String token;
        private String user_auth;
        /**
         * is_new_user is text; code branching on it compares strings, and it reads null when the
         * response omits it.
         */
        private String is_new_user;
        private String session_id;
        private String is_vip_show;

        /**
         * Reads the same is_vip field as getIs_vip, so the two return the same value.
         */
        public String is_vip() {
            return is_vip;
        }

        /**
         * Reads the same is_vip_show field as getIs_vip_show, so the two return the same value.
         */
        public String is_vip_show() {
            return is_vip_show;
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

        public String getIsVJ() {
            return isVJ;
        }

        public void setIsVJ(String isVJ) {
            this.isVJ = isVJ;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUser_auth() {
            return user_auth;
        }

        public void setUser_auth(String user_auth) {
            this.user_auth = user_auth;
        }

        public String getIs_new_user() {
            return is_new_user;
        }

        public void setIs_new_user(String is_new_user) {
            this.is_new_user = is_new_user;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getIs_vip_show() {
            return is_vip_show;
        }

        public void setIs_vip_show(String is_vip_show) {
            this.is_vip_show = is_vip_show;
        }
    }
}
