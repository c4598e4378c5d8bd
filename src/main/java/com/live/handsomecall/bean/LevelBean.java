/*
 * Holds a level reply whose data is a single DataBean object, not a list. That object carries the
 * level, a start and an end value, and a description, all as text.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/level: the user's level.
 */
public class LevelBean {
    private String ret;
    private String code;
    /**
     * Null when the reply has no data object, so check it before reading any level field.
     */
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
        private String user_level;
        /**
         * Both bounds are Strings, so parse them before comparing or computing progress. As text
         * "90" sorts after "300", while as numbers 90 is below 300.
         */
        private String load_start;
        private String load_end;
        private String level_description;

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getLoad_start() {
            return load_start;
        }

        public void setLoad_start(String load_start) {
            this.load_start = load_start;
        }

        public String getLoad_end() {
            return load_end;
        }

        public void setLoad_end(String load_end) {
            this.load_end = load_end;
        }

        public String getLevel_description() {
            return level_description;
        }

        public void setLevel_description(String level_description) {
            this.level_description = level_description;
        }
    }
}
