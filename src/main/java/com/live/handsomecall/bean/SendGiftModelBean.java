/*
 * Holds one gift event as plain values: the sender, the receiver, the gift, its counts, and the
 * effect, score, rank and bonus data tied to it. There is no logic beyond accessors, so nothing is
 * checked, copied or derived, and each getter returns exactly what its setter last stored. Every
 * field has a getter and all but currentIndex have a setter, so currentIndex reads 0 on a new
 * instance. Nested parts use types from GiftLiveBean and AnnouncesBean and stay null until set, so
 * callers must check them before reading through them.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * A sent gift as the room shows it: who sent what to whom, with its effects. Filled from the
 * live room messages and from the giveGift answer.
 */
public class SendGiftModelBean {
    /**
     * Three separate user ids are kept (user_id, other_user_id and user_id_receiver); the class
     * never links or compares them, so which one a caller needs depends on the code that filled
     * it.
     */
    private String user_id;
    private String user_name;
    private String user_pic;
    /**
     * Flags and ranks such as is_vip and vip_rank are strings rather than booleans or ints, so
     * callers compare or parse text, and a missing value reads as null, not false or 0.
     */
    private String is_vip;
    private String vip_rank;
    private String vip_rank_image;
    private String other_user_id;
    private String user_id_receiver;
    private String user_name_receiver;
    private String gift_id;
    private String gift_name;
    private String gift_pic;
    /**
     * gift_number and giftCount are two independent ints; neither setter touches the other and
     * both start at 0, so a reader cannot tell an unset count from a real 0.
     */
    private int gift_number;
    private int giftCount;
    private String englishName;
    /**
     * isCartoon and action_type are text as well; this class holds no mapping from these strings
     * to any behaviour.
     */
    private String isCartoon;
    private String action_type;
    private String link;
    private String date_time;
    private String order_item_no = ""; // "" unless the gift is a press or rain gift (showGiftAnimation reads it so)
    private String pack_effect_type;
    private String pack_gift_id_ref;
    /**
     * time_press and qty_each are plain ints with a default of 0; nothing here bounds them, so
     * negative or very large values pass through unchanged.
     */
    private int time_press;
    private int qty_each;
    /**
     * score1 and score2 share the GiftLiveBean.ScoreBean type and are stored by reference, so a
     * ScoreBean changed after setScore1 or setScore2 shows those changes through this object too.
     */
    private GiftLiveBean.ScoreBean score1;
    private GiftLiveBean.ScoreBean score2;
    private String gachapon;
    private String gachapon_jackpot;
    private String gachapon_jackpot_type;
    private String mdoll_receive_all;
    /**
     * isSign_through and getSign_through both return this one field, giving the is- and get- forms
     * that JavaBeans-style readers look for on a boolean; it is false until set.
     */
    private boolean sign_through;
    /**
     * latestRefreshTime is a long that starts at 0; this class attaches no unit or clock to it.
     */
    private long latestRefreshTime;
    private int currentIndex;
    /**
     * dataWarp uses the same AnnouncesBean.DataWarp type as UserJoinRoomBean.DataBean, so one
     * value can be passed between the two without conversion.
     */
    private AnnouncesBean.DataWarp dataWarp;
    /**
     * setData_rank keeps the caller's list itself, not a copy, so adding to or clearing that list
     * later changes what getData_rank returns; the value may also be null.
     */
    private List<GiftLiveBean.DataRankBean> data_rank;
    private GiftLiveBean.DataBonusBean data_bonus;

    public boolean isSign_through() {
        return sign_through;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public String getUser_id_receiver() {
        return user_id_receiver;
    }

    public void setUser_id_receiver(String user_id_receiver) {
        this.user_id_receiver = user_id_receiver;
    }

    public String getUser_name_receiver() {
        return user_name_receiver;
    }

    public void setUser_name_receiver(String user_name_receiver) {
        this.user_name_receiver = user_name_receiver;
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

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public int getGift_number() {
        return gift_number;
    }

    public void setGift_number(int gift_number) {
        this.gift_number = gift_number;
    }

    public int getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getIsCartoon() {
        return isCartoon;
    }

    public void setIsCartoon(String isCartoon) {
        this.isCartoon = isCartoon;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public String getPack_effect_type() {
        return pack_effect_type;
    }

    public void setPack_effect_type(String pack_effect_type) {
        this.pack_effect_type = pack_effect_type;
    }

    public String getPack_gift_id_ref() {
        return pack_gift_id_ref;
    }

    public void setPack_gift_id_ref(String pack_gift_id_ref) {
        this.pack_gift_id_ref = pack_gift_id_ref;
    }

    public int getTime_press() {
        return time_press;
    }

    public void setTime_press(int time_press) {
        this.time_press = time_press;
    }

    public int getQty_each() {
        return qty_each;
    }

    public void setQty_each(int qty_each) {
        this.qty_each = qty_each;
    }

    public GiftLiveBean.ScoreBean getScore1() {
        return score1;
    }

    public void setScore1(GiftLiveBean.ScoreBean score1) {
        this.score1 = score1;
    }

    public GiftLiveBean.ScoreBean getScore2() {
        return score2;
    }

    public void setScore2(GiftLiveBean.ScoreBean score2) {
        this.score2 = score2;
    }

    public String getGachapon() {
        return gachapon;
    }

    public void setGachapon(String gachapon) {
        this.gachapon = gachapon;
    }

    public String getGachapon_jackpot() {
        return gachapon_jackpot;
    }

    public void setGachapon_jackpot(String gachapon_jackpot) {
        this.gachapon_jackpot = gachapon_jackpot;
    }

    public String getGachapon_jackpot_type() {
        return gachapon_jackpot_type;
    }

    public void setGachapon_jackpot_type(String gachapon_jackpot_type) {
        this.gachapon_jackpot_type = gachapon_jackpot_type;
    }

    public String getMdoll_receive_all() {
        return mdoll_receive_all;
    }

    public void setMdoll_receive_all(String mdoll_receive_all) {
        this.mdoll_receive_all = mdoll_receive_all;
    }

    public boolean getSign_through() {
        return sign_through;
    }

    public void setSign_through(boolean sign_through) {
        this.sign_through = sign_through;
    }

    public long getLatestRefreshTime() {
        return latestRefreshTime;
    }

    public void setLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public AnnouncesBean.DataWarp getDataWarp() {
        return dataWarp;
    }

    public void setDataWarp(AnnouncesBean.DataWarp dataWarp) {
        this.dataWarp = dataWarp;
    }

    public List<GiftLiveBean.DataRankBean> getData_rank() {
        return data_rank;
    }

    public void setData_rank(List<GiftLiveBean.DataRankBean> data_rank) {
        this.data_rank = data_rank;
    }

    public GiftLiveBean.DataBonusBean getData_bonus() {
        return data_bonus;
    }

    public void setData_bonus(GiftLiveBean.DataBonusBean data_bonus) {
        this.data_bonus = data_bonus;
    }
}
