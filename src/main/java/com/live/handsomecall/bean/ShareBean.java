/*
 * Holds one share response: the envelope's ret, code, page and isNull strings plus a nested
 * DataBean with the shared content. Every field is private, with a getter and a setter, and there
 * is no logic, so values read back as set and data stays null until setData is called. The
 * envelope carries the same four string fields as TimeLineBean.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * A share answer.
 */
public class ShareBean {
    private String ret;
    private String code;
    private String page;
    private String isNull;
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

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIsNull() {
        return isNull;
    }

    public void setIsNull(String isNull) {
        this.isNull = isNull;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be built on its own without a ShareBean; its five fields are all
     * strings, and the field titel is read and written through getTitel and setTitel.
     */
    public static class DataBean {
        private String titel;
        private String summary;
        private String img;
        private String link;
        private String video;

        public String getTitel() {
            return titel;
        }

        public void setTitel(String titel) {
            this.titel = titel;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
