/*
 * Holds a status pair and the coupon balance, all as Strings with no logic.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/Money: the coupon balance.
 */
public class MoneyData {
    private String ret;
    private String code;
    /**
     * Text, not a number. It can be shown as is, but any sum or comparison needs parsing, and it
     * is null when absent.
     */
    private String balance;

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
