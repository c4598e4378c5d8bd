/*
 * Carries a transfer answer: the status strings ret and code, and a nested data object whose only
 * field is the order number.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Transfer/give_coupon: the transfer's order.
 */
public class CouponBean {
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

    /**
     * Reading the order number as getData().getOrder_no() throws a NullPointerException when data
     * was never set, so check data first.
     */
    public static class DataBean {
        private String order_no;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
