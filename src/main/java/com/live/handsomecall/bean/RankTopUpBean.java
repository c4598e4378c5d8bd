/*
 * Pairs a single DataBean of rank, expiry and coupon Strings with an ArrayList of RankData rows
 * for the rank table. These classes hold values only, and no code links the DataBean to the rows.
 */
package com.live.handsomecall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * /Userinfo/vip_rank: the user's VIP rank and the rank table.
 */
public class RankTopUpBean {
    private String ret;
    private String code;
    private DataBean data;
    /**
     * Typed as ArrayList, not List, so the setter takes only an ArrayList. The field stays null
     * until set.
     */
    private ArrayList<RankData> data_rank;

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

    public ArrayList<RankData> getData_rank() {
        return data_rank;
    }

    public void setData_rank(ArrayList<RankData> data_rank) {
        this.data_rank = data_rank;
    }

    public static class DataBean {
        private String vip_rank;
        private String vip_rank_expire;
        private String coupon_current;
        private String coupon_next;

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public String getVip_rank_expire() {
            return vip_rank_expire;
        }

        public void setVip_rank_expire(String vip_rank_expire) {
            this.vip_rank_expire = vip_rank_expire;
        }

        public String getCoupon_current() {
            return coupon_current;
        }

        public void setCoupon_current(String coupon_current) {
            this.coupon_current = coupon_current;
        }

        public String getCoupon_next() {
            return coupon_next;
        }

        public void setCoupon_next(String coupon_next) {
            this.coupon_next = coupon_next;
        }
    }

    public static class RankData {
        private String rank_id;
        private String name;
        /**
         * A plain boolean that defaults to false, the only non-String field in RankData.
         */
        private boolean boo;
        /**
         * rank_description and vip_rank_expire have getters but no setters. They stay null unless
         * filled by code that writes fields directly, such as reflection-based binding.
         */
        private String rank_description;
        private String vip_rank_expire;

        public String getRank_description() {
            return rank_description;
        }

        /**
         * Separate from DataBean's own vip_rank_expire: nothing links the two, and each row keeps
         * its own value.
         */
        public String getVip_rank_expire() {
            return vip_rank_expire;
        }
        public String getRank_id() {
            return rank_id;
        }

        public void setRank_id(String rank_id) {
            this.rank_id = rank_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getBoo() {
            return boo;
        }

        public void setBoo(boolean boo) {
            this.boo = boo;
        }
    }
}
