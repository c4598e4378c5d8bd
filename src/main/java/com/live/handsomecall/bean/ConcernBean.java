/*
 * Holds one page of a user-list answer: the status strings ret and code, the paging strings page
 * and isNull, one top-level like string, and the user rows in data. Each row is a DataBean holding
 * a user's two id fields, name, logo and VIP fields, plus money_total and the guardian image and
 * name. Nothing here parses, checks or converts a value. Every field is a String or a List and is
 * null until set, and each getter returns exactly what its setter stored.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/followlist, followmelist, view_like and the guardian lists.
 */
public class ConcernBean {
    private String ret;
    private String code;
    private String page;
    private String isNull;
    /**
     * The list is stored and returned by reference, so a caller that adds to or clears getData()
     * changes this bean's rows. It is null, not empty, when never set.
     */
    private List<DataBean> data;
    /**
     * Kept at the top level beside data, not inside each row, so it holds one value for the whole
     * answer.
     */
    private String like;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * One user row. user_id and user_uid are two separate fields, and neither is derived from the
     * other here.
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
         * Held as text, not a number, so any sum or comparison must parse it first. A null or
         * non-numeric value makes such a parse throw a NumberFormatException.
         */
        private String money_total;
        private String img_guardian;
        private String guardian_name;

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

        public String getMoney_total() {
            return money_total;
        }

        public void setMoney_total(String money_total) {
            this.money_total = money_total;
        }

        public String getImg_guardian() {
            return img_guardian;
        }

        public void setImg_guardian(String img_guardian) {
            this.img_guardian = img_guardian;
        }

        public String getGuardian_name() {
            return guardian_name;
        }

        public void setGuardian_name(String guardian_name) {
            this.guardian_name = guardian_name;
        }
    }
}
