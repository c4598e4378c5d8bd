/*
 * Holds a menu reply: status text, a default_type marker and a list of DataBean tabs, each with
 * type, title, name, URL, filter settings and a login flag. DataBean refers to itself through
 * menu, so tabs form a tree of any depth, and a reader must recurse or stop at a chosen level.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /index/get_index_menu: the home tabs and the list URL of each.
 */
public class IndexHeadBean {
    private String ret;
    private String code;
    /**
     * Plain text, and nothing here links it to the type of an entry in data. Finding the matching
     * tab, and handling the case where none matches, is left to the caller.
     */
    private String default_type;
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

    public String getDefault_type() {
        return default_type;
    }

    public void setDefault_type(String default_type) {
        this.default_type = default_type;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable, and because menu holds further DataBean objects, serializing one tab writes
     * its whole subtree of menus with it.
     */
    public static class DataBean implements java.io.Serializable {
        private String type;
        private String ui_type;
        private String title;
        private String name;
        private String url;
        private String filter;
        /**
         * filter and filter_select are kept as raw text, and any structure inside them is decoded
         * outside this class.
         */
        private String filter_select;
        private String default_page;
        /**
         * Null or empty at a leaf, so a recursive walk should treat both as having no children.
         */
        private List<DataBean> menu;
        private String use_login;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUi_type() {
            return ui_type;
        }

        public void setUi_type(String ui_type) {
            this.ui_type = ui_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getFilter() {
            return filter;
        }

        public void setFilter(String filter) {
            this.filter = filter;
        }

        public String getFilter_select() {
            return filter_select;
        }

        public void setFilter_select(String filter_select) {
            this.filter_select = filter_select;
        }

        public String getDefault_page() {
            return default_page;
        }

        public void setDefault_page(String default_page) {
            this.default_page = default_page;
        }

        public List<DataBean> getMenu() {
            return menu;
        }

        public void setMenu(List<DataBean> menu) {
            this.menu = menu;
        }

        public String getUse_login() {
            return use_login;
        }

        public void setUse_login(String use_login) {
            this.use_login = use_login;
        }
    }
}
