/*
 * Holds one page of a home-style list: status and paging text, a list of DataBean rows and a list
 * of banners typed as BannerBean.DataBean. Each DataBean carries profile, online, room, call and
 * stream fields, plus its own list of DataBanner entries with image, link and name. The two row
 * types implement java.io.Serializable so they can pass whole through Java serialization. Gson's
 * SerializedName annotations tie four call flags to JSON keys that differ from the Java field
 * names.
 */
package com.live.handsomecall.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A home list page (the menu URLs of /index/get_index_menu, discover and search lists).
 */
public class HomeListBean {
    private String ret;
    private String code;
    /**
     * page and isNull are text, so compare isNull with equals and parse page before computing the
     * next one. String + 1 concatenates: "3" + 1 is "31".
     */
    private String page;
    private String isNull;
    private List<DataBean> data;
    /**
     * Typed by BannerBean's nested DataBean, not by this class's DataBanner. The top-level banners
     * and the per-row data lists are therefore different types and cannot be swapped for one
     * another.
     */
    private List<BannerBean.DataBean> data_banner;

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

    public List<BannerBean.DataBean> getData_banner() {
        return data_banner;
    }

    public void setData_banner(List<BannerBean.DataBean> data_banner) {
        this.data_banner = data_banner;
    }

    /**
     * Implements Serializable, so every non-transient field must be serializable too. The Strings
     * and ints are, and the data list and its DataBanner elements must be as well, which
     * DataBanner meets by implementing Serializable. Adding a field of a non-serializable type
     * makes serialization fail with NotSerializableException. With no serialVersionUID declared,
     * the JVM computes one from the class's members, so adding or removing members stops copies
     * serialized earlier from reading back.
     */
    public static class DataBean implements java.io.Serializable {
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        private String smallpic;
        private String user_describe;
        private String user_birthday;
        /**
         * user_sex, user_gold and user_voice_gold arrive as text, so parse the gold values before
         * any arithmetic. Compared as strings, "90" orders after "300".
         */
        private String user_sex;
        private String user_gold;
        private String user_voice_gold;
        private String is_vip;
        private String is_vj;
        private String vip_rank;
        /**
         * A primitive int, so a reply without this key leaves 0, which cannot be told apart from a
         * real zero. Gson reads a numeric string such as "4" as 4, but a non-numeric value makes
         * the whole parse fail.
         */
        private int rating_star;
        private String state;
        private String is_online;
        private String last_online;
        /**
         * room_id, room_type, type_lock and rtmp are independent text fields, and nothing here
         * requires one to be set when another is. Check each before use.
         */
        private String room_id;
        private String room_type;
        private String type_lock;
        private String rtmp;
        private String is_pk_live;
        /**
         * Behaves like rating_star: an absent key gives 0. A value above Integer.MAX_VALUE
         * (2147483647) makes Gson's parse fail rather than wrap around.
         */
        private int live_order_num;
        private String ccuid_now;
        private String speak_language;
        private String user_country;
        private String ui_sub_type;
        /**
         * Stored per row, so each entry can carry its own address. It is a plain String with no
         * validation in this class.
         */
        private String url_api_live;
        private String type;
        /**
         * Gson fills this field from the JSON key is_user_call_vdo, not from the field name. The
         * Java name can be renamed freely, but the annotation value must keep matching the reply
         * key or the field stays null. The same holds for the next three annotated fields.
         */
        @SerializedName("is_user_call_vdo")
        private String userIsUserCallVdo;
        @SerializedName("is_user_call_voice")
        private String userIsUserCallVoice;
        @SerializedName("is_call_vdo")
        private String userIsCallVdo;
        @SerializedName("is_call_voice")
        private String userIsCallVoice;
        private String order_number;
        /**
         * Each row's own list of DataBanner entries, separate from the top-level data_banner. It
         * is null when the reply gives the row none.
         */
        private List<DataBanner> data;
        private String video;
        /**
         * Declared after video though its accessors come first below. The order of fields and
         * methods has no effect on how Gson fills the object by name.
         */
        private String duration_km;

        public String getDuration_km() {
            return duration_km;
        }

        public void setDuration_km(String duration_km) {
            this.duration_km = duration_km;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public String getSmallpic() {
            return smallpic;
        }

        public void setSmallpic(String smallpic) {
            this.smallpic = smallpic;
        }

        public String getUser_describe() {
            return user_describe;
        }

        public void setUser_describe(String user_describe) {
            this.user_describe = user_describe;
        }

        public String getUser_birthday() {
            return user_birthday;
        }

        public void setUser_birthday(String user_birthday) {
            this.user_birthday = user_birthday;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getUser_voice_gold() {
            return user_voice_gold;
        }

        public void setUser_voice_gold(String user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        /**
         * Returns the primitive, so callers get 0 rather than null when the reply lacked
         * rating_star.
         */
        public int getRating_star() {
            return rating_star;
        }

        public void setRating_star(int rating_star) {
            this.rating_star = rating_star;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getIs_online() {
            return is_online;
        }

        public void setIs_online(String is_online) {
            this.is_online = is_online;
        }

        public String getLast_online() {
            return last_online;
        }

        public void setLast_online(String last_online) {
            this.last_online = last_online;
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

        public String getType_lock() {
            return type_lock;
        }

        public void setType_lock(String type_lock) {
            this.type_lock = type_lock;
        }

        public String getRtmp() {
            return rtmp;
        }

        public void setRtmp(String rtmp) {
            this.rtmp = rtmp;
        }

        public String getIs_pk_live() {
            return is_pk_live;
        }

        public void setIs_pk_live(String is_pk_live) {
            this.is_pk_live = is_pk_live;
        }

        public int getLive_order_num() {
            return live_order_num;
        }

        public void setLive_order_num(int live_order_num) {
            this.live_order_num = live_order_num;
        }

        public String getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(String ccuid_now) {
            this.ccuid_now = ccuid_now;
        }

        public String getSpeak_language() {
            return speak_language;
        }

        public void setSpeak_language(String speak_language) {
            this.speak_language = speak_language;
        }

        public String getUser_country() {
            return user_country;
        }

        public void setUser_country(String user_country) {
            this.user_country = user_country;
        }

        public String getUi_sub_type() {
            return ui_sub_type;
        }

        public void setUi_sub_type(String ui_sub_type) {
            this.ui_sub_type = ui_sub_type;
        }

        public String getUrl_api_live() {
            return url_api_live;
        }

        public void setUrl_api_live(String url_api_live) {
            this.url_api_live = url_api_live;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserIsUserCallVdo() {
            return userIsUserCallVdo;
        }

        public void setUserIsUserCallVdo(String userIsUserCallVdo) {
            this.userIsUserCallVdo = userIsUserCallVdo;
        }

        public String getUserIsUserCallVoice() {
            return userIsUserCallVoice;
        }

        public void setUserIsUserCallVoice(String userIsUserCallVoice) {
            this.userIsUserCallVoice = userIsUserCallVoice;
        }

        public String getUserIsCallVdo() {
            return userIsCallVdo;
        }

        public void setUserIsCallVdo(String userIsCallVdo) {
            this.userIsCallVdo = userIsCallVdo;
        }

        public String getUserIsCallVoice() {
            return userIsCallVoice;
        }

        public void setUserIsCallVoice(String userIsCallVoice) {
            this.userIsCallVoice = userIsCallVoice;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public List<DataBanner> getData() {
            return data;
        }

        public void setData(List<DataBanner> data) {
            this.data = data;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }

    /**
     * Serializable so that a DataBean holding a list of these can itself be serialized. It stays
     * so only while every field is serializable, which its seven Strings are.
     */
    public static class DataBanner implements java.io.Serializable {
        private String img;
        private String link;
        private String name;
        private String game_id;
        private String order_number;
        /**
         * ui_sub_type also exists on DataBean, but the two are separate fields, and nothing here
         * copies a row's value into its banners.
         */
        private String web_open_type;
        private String ui_sub_type;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getGame_id() {
            return game_id;
        }

        public void setGame_id(String game_id) {
            this.game_id = game_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        public String getWeb_open_type() {
            return web_open_type;
        }

        public void setWeb_open_type(String web_open_type) {
            this.web_open_type = web_open_type;
        }

        public String getUi_sub_type() {
            return ui_sub_type;
        }

        public void setUi_sub_type(String ui_sub_type) {
            this.ui_sub_type = ui_sub_type;
        }
    }
}
