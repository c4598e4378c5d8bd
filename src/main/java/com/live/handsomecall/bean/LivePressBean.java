/*
 * Holds the answer to a red packet grab as four Strings with no logic: ret and code carry the
 * status, while message_all and money_get carry the result as raw text.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Gift/live_press_give: the red packet grab.
 */
public class LivePressBean {
    private String ret;
    private String code;
    private String message_all;
    /**
     * money_get is kept as a String, so any sum or comparison needs the caller to parse it first,
     * and a missing value stays null.
     */
    private String money_get;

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

    public String getMessage_all() {
        return message_all;
    }

    public void setMessage_all(String message_all) {
        this.message_all = message_all;
    }

    public String getMoney_get() {
        return money_get;
    }

    public void setMoney_get(String money_get) {
        this.money_get = money_get;
    }
}
