/*
 * Holds a status pair and res, all as Strings, so callers read the outcome by comparing text
 * rather than booleans or ints.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/MyMoney: res "1" with ret 1002 means not enough money.
 */
public class MyMoney {
    private String ret;
    private String code;
    /**
     * Comparing with "1".equals(getRes()) avoids a NullPointerException and simply yields false
     * when res is absent.
     */
    private String res;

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

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }
}
