/*
 * Holds one page of the announcement answer. It has two lists of the same DataBean shape: data,
 * and data_announce next to the check_announce flag. Paging is reported as strings (page, isNull).
 * Nothing here filters or sorts the entries; dates, periods and positions stay as the server sent
 * them.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /index/Announce_list: system announcements.
 */
public class AnnounceBean {
    private String ret;
    private String code;
    private String page;
    private String isNull;
    /**
     * Main list; null when the answer has no data field.
     */
    private List<DataBean> data;
    private String check_announce;
    /**
     * Second list of the same type, separate from data, so the two are never merged here.
     */
    private List<DataBean> data_announce;
    /**
     * Read-only here: it has a getter and no setter, so only Gson fills it.
     */
    private String lasttime_notify;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getCheck_announce() {
        return check_announce;
    }

    public void setCheck_announce(String check_announce) {
        this.check_announce = check_announce;
    }

    public List<DataBean> getData_announce() {
        return data_announce;
    }

    public void setData_announce(List<DataBean> data_announce) {
        this.data_announce = data_announce;
    }

    public String getLasttime_notify() {
        return lasttime_notify;
    }

    /**
     * Gson creates each entry through the implicit no-arg constructor, so field initializers run
     * before the JSON values are applied.
     */
    public static class DataBean {
        /**
         * Starts as "" and stays so when an entry has no language field; like lasttime_notify, it
         * has only a getter.
         */
        private String language = "";

        public String getLanguage() {
            return language;
        }

        private String announce_message;
        private String start_date;
        private String url;
        private String end_date;
        private String os_type;
        private String app;
        private String character_type;
        /**
         * long, unlike most fields here, which are strings; an absent value reads as 0.
         */
        private long cperiod_time;
        private String announce_period;
        private String announce_time;
        /**
         * int, defaults to 0 when the entry lacks it.
         */
        private int canno_time;
        /**
         * Placement is kept as the server's string; no values are checked here.
         */
        private String position;

        public String getAnnounce_message() {
            return announce_message;
        }

        public void setAnnounce_message(String announce_message) {
            this.announce_message = announce_message;
        }

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public String getOs_type() {
            return os_type;
        }

        public void setOs_type(String os_type) {
            this.os_type = os_type;
        }

        public String getApp() {
            return app;
        }

        public void setApp(String app) {
            this.app = app;
        }

        public String getCharacter_type() {
            return character_type;
        }

        public void setCharacter_type(String character_type) {
            this.character_type = character_type;
        }

        public long getCperiod_time() {
            return cperiod_time;
        }

        public void setCperiod_time(long cperiod_time) {
            this.cperiod_time = cperiod_time;
        }

        public String getAnnounce_period() {
            return announce_period;
        }

        public void setAnnounce_period(String announce_period) {
            this.announce_period = announce_period;
        }

        public String getAnnounce_time() {
            return announce_time;
        }

        public void setAnnounce_time(String announce_time) {
            this.announce_time = announce_time;
        }

        public int getCanno_time() {
            return canno_time;
        }

        public void setCanno_time(int canno_time) {
            this.canno_time = canno_time;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
