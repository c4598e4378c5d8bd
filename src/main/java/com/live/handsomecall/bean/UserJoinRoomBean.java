/*
 * Holds a room response as ret and code strings and a DataBean of room values: ids, addresses, the
 * viewer's gold, follow and block flags, level numbers, nested JsonData, PkData, Conflive and
 * GiftData parts, and shared AnnouncesBean and BannerBean types. The nested classes are static and
 * DataBean only refers to them, so each part is null until set, and a caller must check it before
 * reading through it. There is no logic: int fields start at 0, strings and objects start at null,
 * and each getter returns whatever was last stored.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /live/live_join_room (also the exit and end answers): the room joined and the viewer's state
 * in it.
 */
public class UserJoinRoomBean {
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
     * Static nested, so a DataBean can be made and filled without a UserJoinRoomBean; setData then
     * attaches it by reference.
     */
    public static class DataBean {
        /**
         * room_id, view_id and room_type are strings; the class neither checks nor links them, so
         * any one of them may read null when it has not been set.
         */
        private String room_id;
        private String view_id;
        private String room_type;
        private String type_lock;
        /**
         * public_rtmp, url_socket_live and url_api_gift are stored as plain strings with no format
         * or presence check here, so callers must handle null or empty values before using them.
         */
        private String public_rtmp;
        private String url_socket_live;
        private String url_api_gift;
        /**
         * user_gold and date_time are text, unlike ccuid_now below, so any arithmetic on them
         * needs a parse first.
         */
        private String user_gold;
        private String date_time;
        /**
         * ccuid_now is an int that starts at 0, so an unset value and a real 0 look the same to a
         * reader.
         */
        private int ccuid_now;
        /**
         * The follow and block values are strings, not booleans; the two is_block pairs are kept
         * separately, and nothing here keeps them consistent with each other.
         */
        private String status_follow;
        private String is_block;
        private String is_block_me;
        private String is_block_user_chat;
        private String is_block_user_chat_me;
        /**
         * Nothing here builds img_guardian from rank_guardian; each is set on its own.
         */
        private String rank_guardian;
        private String img_guardian;
        /**
         * The level and type fields are ints that default to 0 and have no enforced range; for
         * example, a caller that gates a feature on level_chat >= 5 would see 0 >= 5 as false for
         * an unset value.
         */
        private int level_chat;
        private int level_horn_all;
        private int level_horn_room;
        private int level_horn_warp;
        private int type_welcome_use;
        /**
         * is_heart_open is an int while is_admob_live_open below is a string, so the two flags are
         * tested differently: one as a number and one as text.
         */
        private int is_heart_open;
        private String is_admob_live_open;
        /**
         * pin_message is null until set; nothing here trims or limits it.
         */
        private String pin_message;
        /**
         * Each of the three gift_..._description fields holds one string, and the numbers are
         * fixed in the field names, so adding another such description means adding a field and
         * its accessors.
         */
        private String gift_230_description;
        private String gift_231_description;
        private String gift_511_description;
        /**
         * json_data, pk_data, conflive and gift_data are held by reference and start null, so code
         * such as getPk_data().getStatus() throws NullPointerException when no PkData has been
         * set.
         */
        private JsonData json_data;
        private PkData pk_data;
        private Conflive conflive;
        private GiftData gift_data;
        /**
         * dataWarp shares the AnnouncesBean.DataWarp type with SendGiftModelBean and data_banner
         * reuses BannerBean.DataBean, so values can be handed between these beans as they are.
         */
        private AnnouncesBean.DataWarp dataWarp;
        /**
         * Kept by reference, not copied, so later changes to the list passed to setData_banner
         * show through getData_banner.
         */
        private List<BannerBean.DataBean> data_banner;

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public String getView_id() {
            return view_id;
        }

        public void setView_id(String view_id) {
            this.view_id = view_id;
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

        public String getPublic_rtmp() {
            return public_rtmp;
        }

        public void setPublic_rtmp(String public_rtmp) {
            this.public_rtmp = public_rtmp;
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

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public int getCcuid_now() {
            return ccuid_now;
        }

        public void setCcuid_now(int ccuid_now) {
            this.ccuid_now = ccuid_now;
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

        public String getIs_block_user_chat() {
            return is_block_user_chat;
        }

        public void setIs_block_user_chat(String is_block_user_chat) {
            this.is_block_user_chat = is_block_user_chat;
        }

        public String getIs_block_user_chat_me() {
            return is_block_user_chat_me;
        }

        public void setIs_block_user_chat_me(String is_block_user_chat_me) {
            this.is_block_user_chat_me = is_block_user_chat_me;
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

        public int getLevel_chat() {
            return level_chat;
        }

        public void setLevel_chat(int level_chat) {
            this.level_chat = level_chat;
        }

        public int getLevel_horn_all() {
            return level_horn_all;
        }

        public void setLevel_horn_all(int level_horn_all) {
            this.level_horn_all = level_horn_all;
        }

        public int getLevel_horn_room() {
            return level_horn_room;
        }

        public void setLevel_horn_room(int level_horn_room) {
            this.level_horn_room = level_horn_room;
        }

        public int getLevel_horn_warp() {
            return level_horn_warp;
        }

        public void setLevel_horn_warp(int level_horn_warp) {
            this.level_horn_warp = level_horn_warp;
        }

        public int getType_welcome_use() {
            return type_welcome_use;
        }

        public void setType_welcome_use(int type_welcome_use) {
            this.type_welcome_use = type_welcome_use;
        }

        public int getIs_heart_open() {
            return is_heart_open;
        }

        public void setIs_heart_open(int is_heart_open) {
            this.is_heart_open = is_heart_open;
        }

        public String getIs_admob_live_open() {
            return is_admob_live_open;
        }

        public void setIs_admob_live_open(String is_admob_live_open) {
            this.is_admob_live_open = is_admob_live_open;
        }

        public String getPin_message() {
            return pin_message;
        }

        public void setPin_message(String pin_message) {
            this.pin_message = pin_message;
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

        public JsonData getJson_data() {
            return json_data;
        }

        public void setJson_data(JsonData json_data) {
            this.json_data = json_data;
        }

        public PkData getPk_data() {
            return pk_data;
        }

        public void setPk_data(PkData pk_data) {
            this.pk_data = pk_data;
        }

        public Conflive getConflive() {
            return conflive;
        }

        public void setConflive(Conflive conflive) {
            this.conflive = conflive;
        }

        public GiftData getGift_data() {
            return gift_data;
        }

        public void setGift_data(GiftData gift_data) {
            this.gift_data = gift_data;
        }

        public AnnouncesBean.DataWarp getDataWarp() {
            return dataWarp;
        }

        public void setDataWarp(AnnouncesBean.DataWarp dataWarp) {
            this.dataWarp = dataWarp;
        }

        public List<BannerBean.DataBean> getData_banner() {
            return data_banner;
        }

        public void setData_banner(List<BannerBean.DataBean> data_banner) {
            this.data_banner = data_banner;
        }
    }

    /**
     * The room owner as the room reports it.
     */
    public static class JsonData {
        /**
         * user_describe has only a getter, so code using this class can read it but cannot change
         * it through JsonData; it stays null unless the field is written directly.
         */
        private String user_describe;
        public String getUser_describe() {
            return user_describe;
        }

        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        /**
         * is_vip, is_vj and vip_rank are strings like their namesakes in TimeLineBean.DataBean,
         * and rating_star is text too, so any numeric use needs a parse.
         */
        private String is_vip;
        private String is_vj;
        private String vip_rank;
        private String rating_star;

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

        public String getRating_star() {
            return rating_star;
        }

        public void setRating_star(String rating_star) {
            this.rating_star = rating_star;
        }
    }

    /**
     * Every field except pk_id has a getter and no setter, so outside code can read the other
     * values but can set only pk_id; the rest stay null unless the fields are written directly.
     */
    public static class PkData {
        private String round_id;
        private String status;
        /**
         * start_time, current_time, round_time, punish_time and prepare_punish_time are all
         * strings, so any subtraction between them means parsing each one first, and a null or
         * non-numeric value fails that parse.
         */
        private String start_time;
        private String current_time;
        private String round_time;
        private String punish_time;
        private String prepare_punish_time;
        /**
         * data1 and data2 share the PKLiveBean.VjListData type and are read separately; nothing
         * here orders or pairs them.
         */
        private PKLiveBean.VjListData data1;
        private PKLiveBean.VjListData data2;
        public String getRound_id() {
            return round_id;
        }

        public String getStatus() {
            return status;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getCurrent_time() {
            return current_time;
        }

        public String getRound_time() {
            return round_time;
        }

        public String getPunish_time() {
            return punish_time;
        }

        public String getPrepare_punish_time() {
            return prepare_punish_time;
        }

        public PKLiveBean.VjListData getData1() {
            return data1;
        }

        public PKLiveBean.VjListData getData2() {
            return data2;
        }

        private String pk_id;

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }
    }

    /**
     * Only chat_zone has a setter; the other six fields are read-only through this class and stay
     * null unless written directly. All seven are strings, so the values stored here are compared
     * as text.
     */
    public static class Conflive {
        private String gift_zone;
        private String call_zone;
        /**
         * delay_chat is a string, so a caller that needs a number from it must parse it and handle
         * null.
         */
        private String delay_chat;
        private String buy_chat;
        private String message_system_th;
        private String message_system_en;
        public String getGift_zone() {
            return gift_zone;
        }

        public String getCall_zone() {
            return call_zone;
        }

        public String getDelay_chat() {
            return delay_chat;
        }

        public String getBuy_chat() {
            return buy_chat;
        }

        public String getMessage_system_th() {
            return message_system_th;
        }

        public String getMessage_system_en() {
            return message_system_en;
        }

        private String chat_zone;

        public String getChat_zone() {
            return chat_zone;
        }

        public void setChat_zone(String chat_zone) {
            this.chat_zone = chat_zone;
        }
    }

    /**
     * The gift that was being played in the room when the viewer joined.
     */
    public static class GiftData {
        /**
         * gift_id, englishName, action_type, isCartoon, gachapon, mdoll_receive_all and
         * pack_gift_id_ref are strings here, as in SendGiftModelBean, so they copy across
         * directly.
         */
        private String gift_id;
        private String name;
        private String englishName;
        private String icon;
        /**
         * gift_num is a string while SendGiftModelBean.gift_number is an int, so moving it across
         * needs a parse; for example, "3" becomes 3, and null makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String gift_num;
        private String action_type;
        private String isCartoon;
        private String gachapon;
        private String mdoll_receive_all;
        private String pack_gift_id_ref;
        /**
         * announce_gachapon is a nested AnnounceGachapon held by reference and null until set.
         */
        private AnnounceGachapon announce_gachapon;

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnglishName() {
            return englishName;
        }

        public void setEnglishName(String englishName) {
            this.englishName = englishName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getAction_type() {
            return action_type;
        }

        public void setAction_type(String action_type) {
            this.action_type = action_type;
        }

        public String getIsCartoon() {
            return isCartoon;
        }

        public void setIsCartoon(String isCartoon) {
            this.isCartoon = isCartoon;
        }

        public String getGachapon() {
            return gachapon;
        }

        public void setGachapon(String gachapon) {
            this.gachapon = gachapon;
        }

        public String getMdoll_receive_all() {
            return mdoll_receive_all;
        }

        public void setMdoll_receive_all(String mdoll_receive_all) {
            this.mdoll_receive_all = mdoll_receive_all;
        }

        public String getPack_gift_id_ref() {
            return pack_gift_id_ref;
        }

        public void setPack_gift_id_ref(String pack_gift_id_ref) {
            this.pack_gift_id_ref = pack_gift_id_ref;
        }

        public AnnounceGachapon getAnnounce_gachapon() {
            return announce_gachapon;
        }

        public void setAnnounce_gachapon(AnnounceGachapon announce_gachapon) {
            this.announce_gachapon = announce_gachapon;
        }
    }

    /**
     * Holds two strings; gachapon_jackpot matches the field of that name in SendGiftModelBean,
     * while gachapon_message has no counterpart there.
     */
    public static class AnnounceGachapon {
        private String gachapon_jackpot;
        private String gachapon_message;

        public String getGachapon_jackpot() {
            return gachapon_jackpot;
        }

        public void setGachapon_jackpot(String gachapon_jackpot) {
            this.gachapon_jackpot = gachapon_jackpot;
        }

        public String getGachapon_message() {
            return gachapon_message;
        }

        public void setGachapon_message(String gachapon_message) {
            this.gachapon_message = gachapon_message;
        }
    }
}
