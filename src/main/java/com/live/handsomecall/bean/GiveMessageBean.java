/*
 * Holds one reply as five text fields with plain getters and setters and no logic of its own.
 * Every value reaches the caller as a String or null, whether or not it looks numeric.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Gift/give_message.
 */
public class GiveMessageBean {
    private String ret;
    private String code;
    /**
     * Kept as text even when numeric, so compare it with equals; parse it only where a number is
     * really needed.
     */
    private String item_orderno;
    private String giftId;
    private String giftDescription;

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

    public String getItem_orderno() {
        return item_orderno;
    }

    public void setItem_orderno(String item_orderno) {
        this.item_orderno = item_orderno;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftDescription() {
        return giftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        this.giftDescription = giftDescription;
    }
}
