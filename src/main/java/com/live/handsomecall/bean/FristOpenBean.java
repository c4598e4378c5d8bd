/*
 * Holds a banner answer: the status strings ret and code, and a list of banner rows, each with an
 * image URL, a link, a name and a display flag. All values are Strings kept as given and null
 * until set, and the list is returned by reference.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /index/first_banner: the banner shown when the app opens.
 */
public class FristOpenBean {
    private String ret;
    private String code;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String img_url;
        private String link;
        private String name;
        /**
         * A text flag, not a boolean, so any test on it must compare strings. This class does not
         * interpret it.
         */
        private String is_display;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_display() {
            return is_display;
        }

        public void setIs_display(String is_display) {
            this.is_display = is_display;
        }
    }
}
