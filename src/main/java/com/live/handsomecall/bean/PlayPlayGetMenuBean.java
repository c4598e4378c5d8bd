/*
 * Holds a response envelope of three String fields and a list of menu entries. Each entry is a
 * DataMenu of five Strings. Both classes only get and set values, with no logic or validation.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /PlayPlay/get_menu: the clip list tabs with their URLs.
 */
public class PlayPlayGetMenuBean {
    private String ret;
    private String code;
    private String page;
    /**
     * Null until setData is called. getData hands back the same list reference it stores, so
     * changes a caller makes to that list show in this bean.
     */
    private List<DataMenu> data;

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

    public List<DataMenu> getData() {
        return data;
    }

    public void setData(List<DataMenu> data) {
        this.data = data;
    }

    public static class DataMenu {
        private String name;
        private String url;
        private String title;
        /**
         * Kept as a String under the underscored name, as is video_tag_id, so the accessors keep
         * that spelling: getUi_type and getVideo_tag_id.
         */
        private String ui_type;
        private String video_tag_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUi_type() {
            return ui_type;
        }

        public void setUi_type(String ui_type) {
            this.ui_type = ui_type;
        }

        public String getVideo_tag_id() {
            return video_tag_id;
        }

        public void setVideo_tag_id(String video_tag_id) {
            this.video_tag_id = video_tag_id;
        }
    }
}
