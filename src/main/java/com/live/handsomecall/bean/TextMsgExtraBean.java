package com.live.handsomecall.bean;

import java.util.List;

/**
 * The extra JSON carried by a chat text message.
 */
public class TextMsgExtraBean {
    private String is_chat_status;

    public String is_chat_status() {
        return is_chat_status;
    }

    public String getIs_chat_status() {
        return is_chat_status;
    }

    public void setIs_chat_status(String is_chat_status) {
        this.is_chat_status = is_chat_status;
    }
}
