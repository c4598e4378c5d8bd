/*
 * Holds a response whose DataBean carries a single rc_message_id string, inside the same ret, code
 * and data envelope as the other response beans; nothing is checked.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Transfer/chat_buy_clip: the bought clip's message.
 */
public class TransferChatClipBean {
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
     * data and its rc_message_id both stay null until set, so a reader must check both.
     */
    public static class DataBean {
        private String rc_message_id;

        public String getRc_message_id() {
            return rc_message_id;
        }

        public void setRc_message_id(String rc_message_id) {
            this.rc_message_id = rc_message_id;
        }
    }
}
