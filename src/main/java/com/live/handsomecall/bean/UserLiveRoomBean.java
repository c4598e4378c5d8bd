/*
 * Holds the parsed reply that carries the host's room: ret and code at top level and, in data, the
 * room id, public_rtmp address and type_lock value, all kept as strings.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /live/live_create_room and /live/change_lock: the host's room.
 */
public class UserLiveRoomBean {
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

    /**
     * Has getters only, so nothing in this class sets room_id, public_rtmp or type_lock; they stay
     * null until something outside fills them.
     */
    public static class DataBean {
        private String room_id;
        private String public_rtmp;
        private String type_lock;

        public String getRoom_id() {
            return room_id;
        }

        public String getPublic_rtmp() {
            return public_rtmp;
        }

        public String getType_lock() {
            return type_lock;
        }

    }
}
