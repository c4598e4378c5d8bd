/*
 * Holds one page of a paged transfer list: status fields, a page marker, an isNull flag and a list
 * of CouponData rows, each a flat set of text fields. Nothing here checks or converts a value, so
 * a missing key leaves its field null, and callers must guard data and every row value before use.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/history_transfer_list: the coupon transfers.
 */
public class HistoryCouponListBean {
    private String ret;
    private String code;
    /**
     * page and isNull are Strings, so a caller that pages forward must parse page (for example "2"
     * into 2). It must also compare isNull with equals, since == on strings tests identity.
     */
    private String page;
    private String isNull;
    /**
     * Stays null, not empty, when nothing assigns it, so check it before iterating.
     */
    private List<CouponData> data;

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

    public List<CouponData> getData() {
        return data;
    }

    public void setData(List<CouponData> data) {
        this.data = data;
    }

    public static class CouponData {
        private String id;
        private String user_id;
        private String user_name;
        private String user_logo;
        private String ctime;
        private String coupon_receive;
        private String is_confirm;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getCoupon_receive() {
            return coupon_receive;
        }

        public void setCoupon_receive(String coupon_receive) {
            this.coupon_receive = coupon_receive;
        }

        /**
         * This pair does not follow the getX/setX pattern used elsewhere, so code that finds
         * properties by getter name will not see is_confirm as getIs_confirm. Call these two
         * methods by name.
         */
        public String is_confirm() {
            return is_confirm;
        }

        public void set_confirm(String is_confirm) {
            this.is_confirm = is_confirm;
        }
    }
}
