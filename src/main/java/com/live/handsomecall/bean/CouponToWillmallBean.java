/*
 * Carries the status strings ret and code of a transfer answer, plus a data object.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Transfer/transfer_coupon_to_winmall.
 */
public class CouponToWillmallBean {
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
     * Declares no fields, so an instance holds no values. Only whether data is null can be read
     * from it.
     */
    public static class DataBean {


    }
}
