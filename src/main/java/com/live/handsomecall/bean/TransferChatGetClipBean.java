/*
 * Holds a response whose DataBean carries one url_link_full string, inside the ret, code and data
 * envelope shared with the other response beans; no checks are made.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Transfer/get_data_chat_buy: the bought clip.
 */
public class TransferChatGetClipBean {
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
        /**
         * A plain string; nothing here checks that it holds a usable address before a caller opens
         * it.
         */
        private String url_link_full;

        public String getUrl_link_full() {
            return url_link_full;
        }

        public void setUrl_link_full(String url_link_full) {
            this.url_link_full = url_link_full;
        }
    }
}
