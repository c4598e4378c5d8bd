/*
 * Holds a server response as a tree of plain value objects. TokenBean wraps code and ret strings
 * around a DataBean, which in turn points at DataChat, DataChatMe, DataIncome and a coupon object
 * whose type comes from AuthDetailBean. Every class here has an implicit no-argument constructor
 * and getters and setters that only read or assign one field, with no validation, conversion or
 * copying. Any nested reference stays null until its setter runs, so callers must check each level
 * before reading deeper. Most values are kept as strings, so any numeric or flag meaning is left
 * to whoever reads them.
 */
package com.live.handsomecall.bean;

/**
 * Outer envelope: code and ret are stored as raw strings and data holds the payload. Nothing here
 * checks that the three agree with each other.
 */
public class TokenBean {
    private String code;
    /**
     * Null until setData is called. A chain such as getData().getToken() throws a
     * NullPointerException when no payload was set, so check getData first.
     */
    private DataBean data;
    private String ret;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getRet() {
        return ret;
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

    /**
     * Main payload: flat account, chat and pricing values plus four nested objects. Every
     * flag-like field is a String except is_chat_status, which is an int and so reads 0, not null,
     * when it was never set.
     */
    public static class DataBean {
        private DataChat data_chat;
        private DataChatMe data_chat_me;
        private DataIncome data_income;
        /**
         * The type is AuthDetailBean.DataBean.CouponDataBean, not the same-named CouponDataBean
         * nested in TokenBean. The two are distinct types, so an instance of one cannot be
         * assigned here in place of the other, and edits to AuthDetailBean change what this field
         * holds.
         */
        private AuthDetailBean.DataBean.CouponDataBean data_receive_coupon;
        private String id_chat;
        private String is_block;
        private String is_block_me;
        private String is_block_user_chat;
        private String is_block_user_chat_me;
        /**
         * This is the only primitive in DataBean. Its companion is_chat_status_me is a String, so
         * comparing the two needs a conversion, for example Integer.toString(getIs_chat_status())
         * against getIs_chat_status_me().
         */
        private int is_chat_status;
        private String is_chat_status_me;
        private String is_follow_me;
        private String is_suspend;
        /**
         * is_user_call_vdo, is_user_call_voice, user_gold and user_voice_gold also exist inside
         * DataIncome. These are separate fields, so setting the copy here leaves the DataIncome
         * copy unchanged, and the reverse also holds.
         */
        private String is_user_call_vdo;
        private String is_user_call_voice;
        private String is_vip;
        private String is_vj;
        private String level_chat_pm;
        private String tip_price;
        /**
         * Plain string that is stored and returned unchanged. No accessor trims, checks or masks
         * it.
         */
        private String token;
        private String user_gold;
        private String user_id;
        private String user_logo;
        private String user_name;
        private String user_uid;
        private String user_voice_gold;
        private String vip_rank;
        private String vip_rank_image;

        /**
         * Returns the same data_income reference as getData_income. Either name gives identical
         * results.
         */
        public DataIncome getDataIncome(){
            return data_income;
        }

        /**
         * Returns the same data_receive_coupon reference as getData_receive_coupon. The second
         * name is an alias over the one field.
         */
        public AuthDetailBean.DataBean.CouponDataBean getDataReceiveCoupon(){
            return data_receive_coupon;
        }

        public DataChat getData_chat() {
            return data_chat;
        }

        public DataChatMe getData_chat_me() {
            return data_chat_me;
        }

        public DataIncome getData_income() {
            return data_income;
        }

        public AuthDetailBean.DataBean.CouponDataBean getData_receive_coupon() {
            return data_receive_coupon;
        }

        public String getId_chat() {
            return id_chat;
        }

        public String getIs_block() {
            return is_block;
        }

        public String getIs_block_me() {
            return is_block_me;
        }

        public String getIs_block_user_chat() {
            return is_block_user_chat;
        }

        public String getIs_block_user_chat_me() {
            return is_block_user_chat_me;
        }

        public int getIs_chat_status() {
            return is_chat_status;
        }

        public String getIs_chat_status_me() {
            return is_chat_status_me;
        }

        public String getIs_follow_me() {
            return is_follow_me;
        }

        public String getIs_suspend() {
            return is_suspend;
        }

        public String getIs_user_call_vdo() {
            return is_user_call_vdo;
        }

        public String getIs_user_call_voice() {
            return is_user_call_voice;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getIs_vj() {
            return is_vj;
        }

        public String getLevel_chat_pm() {
            return level_chat_pm;
        }

        public String getTip_price() {
            return tip_price;
        }

        public String getToken() {
            return token;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_logo() {
            return user_logo;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_uid() {
            return user_uid;
        }

        public String getUser_voice_gold() {
            return user_voice_gold;
        }

        public String getVip_rank() {
            return vip_rank;
        }

        public String getVip_rank_image() {
            return vip_rank_image;
        }

        /**
         * Assigns the same field as setData_receive_coupon. When both are called, whichever runs
         * last decides the stored value.
         */
        public void setCouponDataBean(AuthDetailBean.DataBean.CouponDataBean data_receive_coupon){
            this.data_receive_coupon = data_receive_coupon;
        }

        /**
         * Assigns the same field as setData_income, so the two setters overwrite each other.
         */
        public void setDataIncome(DataIncome data_income){
            this.data_income = data_income;
        }

        public void setData_chat(DataChat data_chat) {
            this.data_chat = data_chat;
        }

        public void setData_chat_me(DataChatMe data_chat_me) {
            this.data_chat_me = data_chat_me;
        }

        public void setData_income(DataIncome data_income) {
            this.data_income = data_income;
        }

        public void setData_receive_coupon(AuthDetailBean.DataBean.CouponDataBean data_receive_coupon) {
            this.data_receive_coupon = data_receive_coupon;
        }

        public void setId_chat(String id_chat) {
            this.id_chat = id_chat;
        }

        public void setIs_block(String is_block) {
            this.is_block = is_block;
        }

        public void setIs_block_me(String is_block_me) {
            this.is_block_me = is_block_me;
        }

        public void setIs_block_user_chat(String is_block_user_chat) {
            this.is_block_user_chat = is_block_user_chat;
        }

        public void setIs_block_user_chat_me(String is_block_user_chat_me) {
            this.is_block_user_chat_me = is_block_user_chat_me;
        }

        /**
         * Takes a primitive int, so a caller cannot store null here. An absent status has to be
         * expressed as some int value, and the default is 0.
         */
        public void setIs_chat_status(int is_chat_status) {
            this.is_chat_status = is_chat_status;
        }

        public void setIs_chat_status_me(String is_chat_status_me) {
            this.is_chat_status_me = is_chat_status_me;
        }

        public void setIs_follow_me(String is_follow_me) {
            this.is_follow_me = is_follow_me;
        }

        public void setIs_suspend(String is_suspend) {
            this.is_suspend = is_suspend;
        }

        public void setIs_user_call_vdo(String is_user_call_vdo) {
            this.is_user_call_vdo = is_user_call_vdo;
        }

        public void setIs_user_call_voice(String is_user_call_voice) {
            this.is_user_call_voice = is_user_call_voice;
        }

        public void setIs_vip(String is_vip) {
            this.is_vip = is_vip;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public void setLevel_chat_pm(String level_chat_pm) {
            this.level_chat_pm = level_chat_pm;
        }

        public void setTip_price(String tip_price) {
            this.tip_price = tip_price;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public void setUser_uid(String user_uid) {
            this.user_uid = user_uid;
        }

        public void setUser_voice_gold(String user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
        }

        public void setVip_rank(String vip_rank) {
            this.vip_rank = vip_rank;
        }

        public void setVip_rank_image(String vip_rank_image) {
            this.vip_rank_image = vip_rank_image;
        }
    }


    /**
     * Income and call-permission strings, shaped like the matching fields in DataBean but held
     * separately. The accessors use underscore-prefixed names such as get_User_gold rather than
     * the getXxx pattern elsewhere in this file, so callers must use these exact names. All four
     * fields start null.
     */
    public static class DataIncome {
        private String is_user_call_vdo;
        private String is_user_call_voice;
        private String user_gold;
        private String user_voice_gold;

        /**
         * Reads only this object's is_user_call_vdo. It never falls back to DataBean's field of
         * the same name.
         */
        public String get_Is_User_Call_Vdo() {
            return is_user_call_vdo;
        }

        public String get_Is_User_Call_Voice() {
            return is_user_call_voice;
        }

        public String get_User_Voice_Gold() {
            return user_voice_gold;
        }

        public String get_User_gold() {
            return user_gold;
        }

        public void set_Is_User_Call_Vdo(String is_user_call_vdo) {
            this.is_user_call_vdo = is_user_call_vdo;
        }

        public void set_Is_User_Call_Voice(String is_user_call_voice) {
            this.is_user_call_voice = is_user_call_voice;
        }

        public void set_User_Voice_Gold(String user_voice_gold) {
            this.user_voice_gold = user_voice_gold;
        }

        public void set_User_gold(String user_gold) {
            this.user_gold = user_gold;
        }
    }

    /**
     * Four coupon strings with underscore-style accessors. It shares its simple name with
     * AuthDetailBean.DataBean.CouponDataBean but is a separate type, so the two cannot be used
     * interchangeably.
     */
    public static class CouponDataBean {
        private String is_receive_coupon;
        private String max_receive_coupon;
        private String min_receive_coupon;
        private String share_receive_coupon;

        public String get_is_receive_coupon() {
            return is_receive_coupon;
        }

        public String get_max_receive_coupon() {
            return max_receive_coupon;
        }

        public String get_min_receive_coupon() {
            return min_receive_coupon;
        }

        public String get_share_receive_coupon() {
            return share_receive_coupon;
        }

        public void set_is_receive_coupon(String is_receive_coupon) {
            this.is_receive_coupon = is_receive_coupon;
        }

        public void set_max_receive_coupon(String max_receive_coupon) {
            this.max_receive_coupon = max_receive_coupon;
        }

        public void set_min_receive_coupon(String min_receive_coupon) {
            this.min_receive_coupon = min_receive_coupon;
        }

        public void set_share_receive_coupon(String share_receive_coupon) {
            this.share_receive_coupon = share_receive_coupon;
        }
        
    }


    /**
     * Four chat strings, one per medium named in the fields. All start null, and the setters
     * accept null without complaint.
     */
    public static class DataChat {
        private String chat_img;
        private String chat_message;
        private String chat_vdo;
        private String chat_voice;

        public String getChat_img() {
            return chat_img;
        }

        public String getChat_message() {
            return chat_message;
        }

        public String getChat_vdo() {
            return chat_vdo;
        }

        public String getChat_voice() {
            return chat_voice;
        }

        public void setChat_img(String chat_img) {
            this.chat_img = chat_img;
        }

        public void setChat_message(String chat_message) {
            this.chat_message = chat_message;
        }

        public void setChat_vdo(String chat_vdo) {
            this.chat_vdo = chat_vdo;
        }

        public void setChat_voice(String chat_voice) {
            this.chat_voice = chat_voice;
        }
    }

    /**
     * Mixes String and long. The two *_max_limit fields are primitive longs that default to 0,
     * while the min and max values next to them stay strings. Comparing a limit with its max
     * therefore needs the string parsed first, and a never-set limit reads 0 rather than
     * "unknown".
     */
    public static class DataChatMe {
        private String chat_lock_img_max;
        private long chat_lock_img_max_limit;
        private String chat_lock_img_min;
        private String chat_lock_vdo_max;
        private long chat_lock_vdo_max_limit;
        private String chat_lock_vdo_min;
        private String is_chat_sale_clip;

        public String getChat_lock_img_max() {
            return chat_lock_img_max;
        }

        /**
         * Returns 0 when setChat_lock_img_max_limit was never called. A caller cannot tell that
         * case apart from an explicit 0.
         */
        public long getChat_lock_img_max_limit() {
            return chat_lock_img_max_limit;
        }

        public String getChat_lock_img_min() {
            return chat_lock_img_min;
        }

        public String getChat_lock_vdo_max() {
            return chat_lock_vdo_max;
        }

        /**
         * Same default rule as the image limit: an unset value reads 0.
         */
        public long getChat_lock_vdo_max_limit() {
            return chat_lock_vdo_max_limit;
        }

        public String getChat_lock_vdo_min() {
            return chat_lock_vdo_min;
        }

        public String getIs_chat_sale_clip() {
            return is_chat_sale_clip;
        }

        public void setChat_lock_img_max(String chat_lock_img_max) {
            this.chat_lock_img_max = chat_lock_img_max;
        }

        public void setChat_lock_img_max_limit(long chat_lock_img_max_limit) {
            this.chat_lock_img_max_limit = chat_lock_img_max_limit;
        }

        public void setChat_lock_img_min(String chat_lock_img_min) {
            this.chat_lock_img_min = chat_lock_img_min;
        }

        public void setChat_lock_vdo_max(String chat_lock_vdo_max) {
            this.chat_lock_vdo_max = chat_lock_vdo_max;
        }

        public void setChat_lock_vdo_max_limit(long chat_lock_vdo_max_limit) {
            this.chat_lock_vdo_max_limit = chat_lock_vdo_max_limit;
        }

        public void setChat_lock_vdo_min(String chat_lock_vdo_min) {
            this.chat_lock_vdo_min = chat_lock_vdo_min;
        }

        public void setIs_chat_sale_clip(String is_chat_sale_clip) {
            this.is_chat_sale_clip = is_chat_sale_clip;
        }
    }
}
