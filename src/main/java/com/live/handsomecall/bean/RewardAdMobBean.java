/*
 * Holds a response envelope and one DataBean. The DataBean has an order number, a coupon value and
 * a next-time value as Strings, plus two int daily counters. Neither class computes anything from
 * these values.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /AdMob/admob_result_end: the reward of a watched ad.
 */
public class RewardAdMobBean {
    private String ret;
    private String code;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String order_no;
        /**
         * Also a String, so any arithmetic on the coupon amount needs parsing first.
         */
        private String admob_coupon;
        /**
         * Stored as an unparsed String. Code that treats it as a date or time must parse it itself
         * and handle null.
         */
        private String admob_next_datetime;
        /**
         * Both int counters default to 0 when never set, so a 0 here cannot be told apart from a
         * real zero.
         */
        private int count_per_day;
        private int get_coupon_limit_per_day;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getAdmob_coupon() {
            return admob_coupon;
        }

        public void setAdmob_coupon(String admob_coupon) {
            this.admob_coupon = admob_coupon;
        }

        public String getAdmob_next_datetime() {
            return admob_next_datetime;
        }

        public void setAdmob_next_datetime(String admob_next_datetime) {
            this.admob_next_datetime = admob_next_datetime;
        }

        public int getCount_per_day() {
            return count_per_day;
        }

        public void setCount_per_day(int count_per_day) {
            this.count_per_day = count_per_day;
        }

        public int getGet_coupon_limit_per_day() {
            return get_coupon_limit_per_day;
        }

        public void setGet_coupon_limit_per_day(int get_coupon_limit_per_day) {
            this.get_coupon_limit_per_day = get_coupon_limit_per_day;
        }
    }
}
