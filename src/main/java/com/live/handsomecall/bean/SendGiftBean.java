/*
 * Holds the result of sending a gift: balance, order and time Strings, an int gift count, two
 * scores, gachapon and pack Strings, a rank list, a bonus and an announcement. It reuses nested
 * types from GiftLiveBean and UserJoinRoomBean instead of declaring its own, so a change to those
 * types changes what this class holds. Like the other beans, it only stores and returns values,
 * with no logic between fields.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Gift/giveGift: the balance after sending, the order of the sent gift and its effects (PK
 * scores, ranking, bonus, gachapon).
 */
public class SendGiftBean {
    private String ret;
    private String code;
    /**
     * balance is a String, so code that shows or compares it as a number must parse it and handle
     * null.
     */
    private String balance;
    /**
     * The only primitive field. It is 0 when never set, which cannot be told apart from a real
     * count of zero.
     */
    private int gift_number;
    /**
     * order_item_no and item_orderno are two separate fields with their own getters and setters,
     * and nothing here copies one into the other.
     */
    private String order_item_no;
    private String item_orderno;
    private String date_time;
    private String time_press;
    /**
     * score1 and score2 share the GiftLiveBean.ScoreBean type but are kept apart. Each stays null
     * until its own setter runs.
     */
    private GiftLiveBean.ScoreBean score1;
    private GiftLiveBean.ScoreBean score2;
    /**
     * The four gachapon fields are independent Strings. Nothing here requires the jackpot time or
     * type to be set when gachapon_jackpot is.
     */
    private String gachapon;
    private String gachapon_jackpot;
    private String gachapon_jackpot_time;
    private String gachapon_jackpot_type;
    /**
     * mbull_receive_all and mdoll_receive_all are separate Strings, stored as given, with no
     * parsing or link between them.
     */
    private String mbull_receive_all;
    private String mdoll_receive_all;
    private String pack_effect_type;
    private String pack_gift_id_ref;
    private String consumption_gift_call;
    /**
     * Null until set. The getter returns the stored list itself, so a caller's changes to it show
     * in this bean.
     */
    private List<GiftLiveBean.DataRankBean> data_rank;
    private GiftLiveBean.DataBonusBean data_bonus;
    /**
     * Typed with UserJoinRoomBean's nested AnnounceGachapon class, and it stays null until its
     * setter runs.
     */
    private UserJoinRoomBean.AnnounceGachapon announce_gachapon;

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

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getGift_number() {
        return gift_number;
    }

    public void setGift_number(int gift_number) {
        this.gift_number = gift_number;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public String getItem_orderno() {
        return item_orderno;
    }

    public void setItem_orderno(String item_orderno) {
        this.item_orderno = item_orderno;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getTime_press() {
        return time_press;
    }

    public void setTime_press(String time_press) {
        this.time_press = time_press;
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

    public String getGachapon_jackpot_time() {
        return gachapon_jackpot_time;
    }

    public void setGachapon_jackpot_time(String gachapon_jackpot_time) {
        this.gachapon_jackpot_time = gachapon_jackpot_time;
    }

    public String getGachapon_jackpot_type() {
        return gachapon_jackpot_type;
    }

    public void setGachapon_jackpot_type(String gachapon_jackpot_type) {
        this.gachapon_jackpot_type = gachapon_jackpot_type;
    }

    public String getMbull_receive_all() {
        return mbull_receive_all;
    }

    public void setMbull_receive_all(String mbull_receive_all) {
        this.mbull_receive_all = mbull_receive_all;
    }

    public String getMdoll_receive_all() {
        return mdoll_receive_all;
    }

    public void setMdoll_receive_all(String mdoll_receive_all) {
        this.mdoll_receive_all = mdoll_receive_all;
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

    public String getConsumption_gift_call() {
        return consumption_gift_call;
    }

    public void setConsumption_gift_call(String consumption_gift_call) {
        this.consumption_gift_call = consumption_gift_call;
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

    public UserJoinRoomBean.AnnounceGachapon getAnnounce_gachapon() {
        return announce_gachapon;
    }

    public void setAnnounce_gachapon(UserJoinRoomBean.AnnounceGachapon announce_gachapon) {
        this.announce_gachapon = announce_gachapon;
    }
}
