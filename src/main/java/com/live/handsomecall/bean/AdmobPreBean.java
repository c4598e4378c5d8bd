package com.live.handsomecall.bean;

import java.util.List;

/**
 * /AdMob/admob_pre: the rewarded ad order.
 */
public class AdmobPreBean {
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
        private String admob_coupon;
        private String admob_next_datetime;
        private String count_per_day;
        private String _coupon_limit_per_day;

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

        public String getCount_per_day() {
            return count_per_day;
        }

        public void setCount_per_day(String count_per_day) {
            this.count_per_day = count_per_day;
        }

        public String get_coupon_limit_per_day() {
            return _coupon_limit_per_day;
        }

        public void set_coupon_limit_per_day(String _coupon_limit_per_day) {
            this._coupon_limit_per_day = _coupon_limit_per_day;
        }
    }
}
