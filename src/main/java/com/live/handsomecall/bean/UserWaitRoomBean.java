/*
 * Holds the parsed reply for a room a viewer is about to enter: ret and code at top level, and in
 * data the room's addresses, relation flags, guardian rank, the unlocking gift and nested objects.
 * Every scalar is a String, so flags and amounts such as gift_num or gift_gold must be compared or
 * parsed by the caller. The nested json_data and conflive reuse types declared in
 * UserJoinRoomBean, and data_banner reuses BannerBean.DataBean, so edits to those classes change
 * what this reply can hold. Each field has a plain getter and setter with no checks.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /live/wait_join_room: the room a viewer is about to enter, with its lock and the gift that
 * unlocks it.
 */
public class UserWaitRoomBean {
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
     * No defaults are given: every field starts null and stays so until its setter runs, so
     * callers must guard before parsing or comparing.
     */
    public static class DataBean {
        private String room_id;
        /**
         * url_socket_live and url_api_gift are per-room addresses kept as plain strings; nothing
         * here checks that they are valid URLs.
         */
        private String url_socket_live;
        private String url_api_gift;
        private String type_lock;
        /**
         * status_follow, is_block and is_block_me are strings, not booleans, so their meaning
         * rests on the exact string values that callers compare against.
         */
        private String status_follow;
        private String is_block;
        private String is_block_me;
        private String rank_guardian;
        private String img_guardian;
        /**
         * gift_id, gift_name, gift_num and gift_gold describe one gift and are read together;
         * gift_num and gift_gold must be parsed before any arithmetic.
         */
        private String gift_id;
        private String gift_name;
        private String gift_num;
        private String gift_gold;
        private String gift_230_description;
        private String gift_231_description;
        private String gift_511_description;
        /**
         * Typed as UserJoinRoomBean.JsonData, so a field renamed or removed there also changes
         * what this reply keeps; conflive below depends on UserJoinRoomBean in the same way.
         */
        private UserJoinRoomBean.JsonData json_data;
        private UserJoinRoomBean.Conflive conflive;
        /**
         * Can be null rather than empty, so check for null before iterating.
         */
        private List<BannerBean.DataBean> data_banner;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getUrl_socket_live() {
            return url_socket_live;
        }

        public void setUrl_socket_live(String url_socket_live) {
            this.url_socket_live = url_socket_live;
        }

        public String getUrl_api_gift() {
            return url_api_gift;
        }

        public void setUrl_api_gift(String url_api_gift) {
            this.url_api_gift = url_api_gift;
        }

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getStatus_follow() {
            return status_follow;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        public String getIs_block() {
            return is_block;
        }

        public void setIs_block(String is_block) {
            this.is_block = is_block;
        }

        public String getIs_block_me() {
            return is_block_me;
        }

        public void setIs_block_me(String is_block_me) {
            this.is_block_me = is_block_me;
        }

        public String getRank_guardian() {
            return rank_guardian;
        }

        public void setRank_guardian(String rank_guardian) {
            this.rank_guardian = rank_guardian;
        }

        public String getImg_guardian() {
            return img_guardian;
        }

        public void setImg_guardian(String img_guardian) {
            this.img_guardian = img_guardian;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getGift_gold() {
            return gift_gold;
        }

        public void setGift_gold(String gift_gold) {
            this.gift_gold = gift_gold;
        }

        public String getGift_230_description() {
            return gift_230_description;
        }

        public void setGift_230_description(String gift_230_description) {
            this.gift_230_description = gift_230_description;
        }

        public String getGift_231_description() {
            return gift_231_description;
        }

        public void setGift_231_description(String gift_231_description) {
            this.gift_231_description = gift_231_description;
        }

        public String getGift_511_description() {
            return gift_511_description;
        }

        public void setGift_511_description(String gift_511_description) {
            this.gift_511_description = gift_511_description;
        }

        public UserJoinRoomBean.JsonData getJson_data() {
            return json_data;
        }

        public void setJson_data(UserJoinRoomBean.JsonData json_data) {
            this.json_data = json_data;
        }

        public UserJoinRoomBean.Conflive getConflive() {
            return conflive;
        }

        public void setConflive(UserJoinRoomBean.Conflive conflive) {
            this.conflive = conflive;
        }

        public List<BannerBean.DataBean> getData_banner() {
            return data_banner;
        }

        /**
         * Keeps the list reference it is given, without copying, so later edits to that list show
         * through getData_banner.
         */
        public void setData_banner(List<BannerBean.DataBean> data_banner) {
            this.data_banner = data_banner;
        }
    }
}
