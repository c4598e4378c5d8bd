/*
 * Holds a list of live rooms. Each DataBean carries a room's ids, stream address, thumbnail, lock
 * type, host logo, name and current viewer count, all as Strings. Only the item class is
 * Serializable, so a single room can go through Java serialization while the outer wrapper cannot.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * The live rooms a viewer can swipe through in the live room pager.
 */
public class MoreLiveBean {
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
     * Implements java.io.Serializable, so every field must stay serializable. All fields are
     * Strings now, and adding a field of a non-serializable type would make writing a room fail
     * with NotSerializableException.
     */
    public static class DataBean implements java.io.Serializable {
        private String idx;
        private String room_id;
        private String room_type;
        /**
         * rtmp and url_api_live are address strings kept exactly as received, with no parsing or
         * validation here.
         */
        private String rtmp;
        private String smallpic;
        private String type_lock;
        private String url_api_live;
        private String user_logo;
        /**
         * ccuid_now is text, unlike the int ccuid_real in LiveUserViewBean, so one must be
         * converted before the two counts can be compared.
         */
        private String ccuid_now;
        private String nickname;

        public String getIdx() {
            return idx;
        }

        public void setIdx(String idx) {
            this.idx = idx;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getRoom_type() {
            return room_type;
        }

        public void setRoom_type(String room_type) {
            this.room_type = room_type;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getSmallpic() {
            return smallpic;
        }

        public void setSmallpic(String smallpic) {
            this.smallpic = smallpic;
        }

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(String ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
