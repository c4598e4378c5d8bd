/*
 * Holds a server configuration response meant for Gson, as the SerializedName import shows.
 * UpdateBean carries top-level flags and URLs as strings and owns two nested holders, DataBean and
 * DataRcBean. Each class pairs getters and setters that only read or assign one field. The nested
 * references remain null until set, so callers must check getData and getData_rc before reading
 * into them.
 */
package com.live.handsomecall.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Every top-level field other than data and data_rc is a String, including the is_* flags and
 * limit_text_post. Whether a value means on, off or a number is decided by the code that reads it,
 * not here.
 */
public class UpdateBean {

    private String code;
    /**
     * Null until setData is called. It holds version, switch, URL, maintenance and app identity
     * values.
     */
    private DataBean data;
    private String ret;
    private String url_socket;
    private String limit_text_post;
    private String is_game_call;
    private String is_button_game;
    private String is_game_live;
    private String is_sendlog;
    /**
     * Null until setData_rc is called. It holds the three DataRcBean strings.
     */
    private DataRcBean data_rc;
    private String is_button_live_user;
    private String is_socket_https;
    private String is_button_live_lock;
    private String type_live;
    private String is_checkin_open;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getRet() {
        return ret;
    }

    public String getUrl_socket() {
        return url_socket;
    }

    public String getLimit_text_post() {
        return limit_text_post;
    }

    public String getIs_game_call() {
        return is_game_call;
    }

    public String getIs_button_game() {
        return is_button_game;
    }

    public String getIs_game_live() {
        return is_game_live;
    }

    public String getIs_sendlog() {
        return is_sendlog;
    }

    public DataRcBean getData_rc() {
        return data_rc;
    }

    public String getIs_button_live_user() {
        return is_button_live_user;
    }

    public String getIs_socket_https() {
        return is_socket_https;
    }

    public String getIs_button_live_lock() {
        return is_button_live_lock;
    }

    public String getType_live() {
        return type_live;
    }

    public String getIs_checkin_open() {
        return is_checkin_open;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRet(String ret) {
        this.ret = ret;
    }

    public void setUrl_socket(String url_socket) {
        this.url_socket = url_socket;
    }

    public void setLimit_text_post(String limit_text_post) {
        this.limit_text_post = limit_text_post;
    }

    public void setIs_game_call(String is_game_call) {
        this.is_game_call = is_game_call;
    }

    public void setIs_button_game(String is_button_game) {
        this.is_button_game = is_button_game;
    }

    public void setIs_game_live(String is_game_live) {
        this.is_game_live = is_game_live;
    }

    public void setIs_sendlog(String is_sendlog) {
        this.is_sendlog = is_sendlog;
    }

    public void setData_rc(DataRcBean data_rc) {
        this.data_rc = data_rc;
    }

    public void setIs_button_live_user(String is_button_live_user) {
        this.is_button_live_user = is_button_live_user;
    }

    public void setIs_socket_https(String is_socket_https) {
        this.is_socket_https = is_socket_https;
    }

    public void setIs_button_live_lock(String is_button_live_lock) {
        this.is_button_live_lock = is_button_live_lock;
    }

    public void setType_live(String type_live) {
        this.type_live = type_live;
    }

    public void setIs_checkin_open(String is_checkin_open) {
        this.is_checkin_open = is_checkin_open;
    }

    /**
     * Version, switch, URL, maintenance-message and app identity strings. None is parsed, so a
     * version is compared only as text unless the caller converts it.
     */
    public static class DataBean {

        private String v_num;
        private String version;
        /**
         * switch is a Java keyword and cannot be a field name. The field is therefore called
         * switchX, and SerializedName maps the JSON key switch onto it. Removing the annotation
         * would make Gson look for a key named switchX instead.
         */
        @SerializedName("switch")
        private String switchX;
        private String url;
        private String url_socket_review;
        private String version_review_android;
        private String severmainten;
        private String message_mainten;
        /**
         * appId and appCertificate are declared last but have their accessors listed first. They
         * behave like every other field here: plain strings that start null.
         */
        private String appId;
        private String appCertificate;

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getAppCertificate() {
            return appCertificate;
        }

        public void setAppCertificate(String appCertificate) {
            this.appCertificate = appCertificate;
        }

        public String getV_num() {
            return v_num;
        }

        public String getVersion() {
            return version;
        }

        public String getSwitchX() {
            return switchX;
        }

        public String getUrl() {
            return url;
        }

        public String getUrl_socket_review() {
            return url_socket_review;
        }

        public String getVersion_review_android() {
            return version_review_android;
        }

        public String getSevermainten() {
            return severmainten;
        }

        public String getMessage_mainten() {
            return message_mainten;
        }

        public void setV_num(String v_num) {
            this.v_num = v_num;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setSwitchX(String switchX) {
            this.switchX = switchX;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUrl_socket_review(String url_socket_review) {
            this.url_socket_review = url_socket_review;
        }

        public void setVersion_review_android(String version_review_android) {
            this.version_review_android = version_review_android;
        }

        public void setSevermainten(String severmainten) {
            this.severmainten = severmainten;
        }

        public void setMessage_mainten(String message_mainten) {
            this.message_mainten = message_mainten;
        }
    }

    /**
     * AppKey and FileServer begin with a capital letter while naviServer does not. With no
     * SerializedName on them, Gson's default naming takes each key from the field name as written,
     * so renaming a field changes which key fills it.
     */
    public static class DataRcBean {

        private String naviServer;
        private String AppKey;
        private String FileServer;

        public String getNaviServer() {
            return naviServer;
        }

        public String getAppKey() {
            return AppKey;
        }

        public String getFileServer() {
            return FileServer;
        }

        public void setNaviServer(String naviServer) {
            this.naviServer = naviServer;
        }

        /**
         * The parameter has the same capitalised name as the field. The this. prefix is what makes
         * the assignment reach the field rather than the parameter.
         */
        public void setAppKey(String AppKey) {
            this.AppKey = AppKey;
        }

        public void setFileServer(String FileServer) {
            this.FileServer = FileServer;
        }
    }
}
