/*
 * Holds the answer to giving a gift: status strings, a data object, and coupou and mlive_point,
 * which have getters but no setters, so code can read them but not assign them.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Mlive/giveGift.
 */
public class MliveCouponBean {
    private String ret;
    private String code;
    private DataBean data;
    private String coupou;
    private String mlive_point;

    public String getCoupou() {
        return coupou;
    }

    public String getMlive_point() {
        return mlive_point;
    }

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
     * Declares no fields, so data carries nothing even when it is present.
     */
    public static class DataBean {


    }
}
