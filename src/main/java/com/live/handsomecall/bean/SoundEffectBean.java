/*
 * Holds a sound effect list response on two levels: the envelope's data list holds DataBean
 * groups, and each group holds a type_name and a list of MoreBean entries. All values are strings
 * or lists with plain getters and setters and no logic, so empty or null lists pass through
 * exactly as given.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Gift/soundtList: the sound effects a host can play.
 */
public class SoundEffectBean {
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

    /**
     * A single group; its more list is stored by reference, so the group and the caller that set
     * it share one list.
     */
    public static class DataBean {
        private String type_name;
        private List<MoreBean> more;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<MoreBean> getMore() {
            return more;
        }

        public void setMore(List<MoreBean> more) {
            this.more = more;
        }
    }

    /**
     * A single entry; name, icon, file and type are kept as text, and nothing here checks that
     * file or icon is set.
     */
    public static class MoreBean {
        private String name;
        private String icon;
        private String file;
        private String type;
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
