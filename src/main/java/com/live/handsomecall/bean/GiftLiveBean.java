/*
 * Holds the live-room gift answer as tabs: data is a list of DataBean, each a tab name with its
 * list of MoreGiftBean gifts. MoreGiftBean is the gift record that DialogGiftSendBean also
 * carries. Besides display fields it holds amounts, two ScoreBean objects, gachapon and pack
 * fields, a rank list of DataRankBean users and a DataBonusBean. Its values are text, lists or
 * nested beans, except number (int) and select (boolean). None of them is parsed or checked here,
 * and getters return the stored objects themselves.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Gift/giftList2: gift tabs (type_name) with their gifts (moregift).
 */
public class GiftLiveBean {
    private String ret;
    private String code;
    /**
     * One entry per tab, null until set and returned by reference. The list keeps the order it was
     * given in, and nothing here sorts it.
     */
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
     * One tab: type_name is its label and moregift its gifts. The gifts are held by reference, so
     * editing one, for example its select flag, edits the same object wherever that list is
     * shared.
     */
    public static class DataBean {
        private String type_name;
        /**
         * If the same gift object is also passed to DialogGiftSendBean, neither class copies it,
         * so a change made through one is seen through the other.
         */
        private List<MoreGiftBean> moregift;

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public List<MoreGiftBean> getMoregift() {
            return moregift;
        }

        public void setMoregift(List<MoreGiftBean> moregift) {
            this.moregift = moregift;
        }
    }

    public static class MoreGiftBean {
        /** Amounts a tap steps through, e.g. "5|10|99". */
        private String list_amount = "";

        /**
         * The only field given a value at its declaration, and the only one with no setter, so the
         * shown code never changes it. To read the pipe-separated amounts, String.split needs the
         * escaped pattern: split("\\|") on "5|10|99" gives 5, 10 and 99. An unescaped "|" is a
         * regex matching the empty string and splits between every character.
         */
        public String getList_amount() {
            return list_amount;
        }

        private String gift_id;
        private String name;
        private String englishName;
        private String icon;
        /**
         * gold stays text, so pricing a send from gold and number needs a parse first: "20" and 5
         * give 100. A null or non-numeric gold fails the parse.
         */
        private String gold;
        /**
         * number is an int, so it reads 0, never null, when unset. It is set separately from
         * list_amount, and nothing here keeps the two consistent.
         */
        private int number;
        private String action_type;
        private String isCartoon;
        private String gift_description_th;
        private String gift_description_en;
        /**
         * select starts false on each gift, and setSelect is its only writer, so clearing the
         * previous pick when another gift is chosen falls to the caller.
         */
        private boolean select;
        private String date_time;
        private String user_id;
        private String user_name;
        private String order_item_no;
        /**
         * Two ScoreBean objects, each with its own score1 and score2 fields, so a value is read
         * through a chain such as getScore1().getScore2(). The outer getter returns null until
         * set, and the chain then throws a NullPointerException.
         */
        private ScoreBean score1;
        private ScoreBean score2;
        private String time_press;
        /**
         * The five gachapon fields are independent strings. Nothing here requires them to be set
         * together or keeps them consistent.
         */
        private String gachapon;
        private String gachapon_jackpot;
        private String gachapon_jackpot_time;
        private String gachapon_jackpot_type;
        private String gachapon_message;
        private String mbull_receive_all;
        private String mdoll_receive_all;
        private String pack_effect_type;
        private String pack_gift_id_ref;
        /**
         * The rank users and the bonus are nested beans held by reference. data_rank is null, not
         * empty, when not set.
         */
        private List<DataRankBean> data_rank;
        private DataBonusBean data_bonus;
        private String link;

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

        public String getGold() {
            return gold;
        }

        public void setGold(String gold) {
            this.gold = gold;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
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

        public String getGift_description_th() {
            return gift_description_th;
        }

        public void setGift_description_th(String gift_description_th) {
            this.gift_description_th = gift_description_th;
        }

        public String getGift_description_en() {
            return gift_description_en;
        }

        public void setGift_description_en(String gift_description_en) {
            this.gift_description_en = gift_description_en;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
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

        public String getOrder_item_no() {
            return order_item_no;
        }

        public void setOrder_item_no(String order_item_no) {
            this.order_item_no = order_item_no;
        }

        public ScoreBean getScore1() {
            return score1;
        }

        public void setScore1(ScoreBean score1) {
            this.score1 = score1;
        }

        public ScoreBean getScore2() {
            return score2;
        }

        public void setScore2(ScoreBean score2) {
            this.score2 = score2;
        }

        public String getTime_press() {
            return time_press;
        }

        public void setTime_press(String time_press) {
            this.time_press = time_press;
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

        public String getGachapon_message() {
            return gachapon_message;
        }

        public void setGachapon_message(String gachapon_message) {
            this.gachapon_message = gachapon_message;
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

        public List<DataRankBean> getData_rank() {
            return data_rank;
        }

        public void setData_rank(List<DataRankBean> data_rank) {
            this.data_rank = data_rank;
        }

        public DataBonusBean getData_bonus() {
            return data_bonus;
        }

        public void setData_bonus(DataBonusBean data_bonus) {
            this.data_bonus = data_bonus;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Holds only the id, name and logo of a user, all as text. No rank number is stored, so the
     * list order is the only ranking kept.
     */
    public static class DataRankBean {
        private String user_id;
        private String user_name;
        private String user_logo;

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

        public String getUser_logo() {
            return user_logo;
        }

        public void setUser_logo(String user_logo) {
            this.user_logo = user_logo;
        }
    }

    /**
     * Both fields are text, so any arithmetic on cooldown_bonus needs a parse first, and a null or
     * non-numeric value fails that parse.
     */
    public static class DataBonusBean {
        private String cooldown_bonus;
        private String receive_id;
        public String getCooldown_bonus() {
            return cooldown_bonus;
        }

        public void setCooldown_bonus(String cooldown_bonus) {
            this.cooldown_bonus = cooldown_bonus;
        }

        public String getReceive_id() {
            return receive_id;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }
    }

    /**
     * Has score1, score2 and score as three separate text fields plus a user_id. Setting one never
     * updates the others, so which ones hold values depends only on what was set.
     */
    public static class ScoreBean {
        private String score1;
        private String score2;
        private String user_id;
        private String score;

        public String getScore1() {
            return score1;
        }

        public void setScore1(String score1) {
            this.score1 = score1;
        }

        public String getScore2() {
            return score2;
        }

        public void setScore2(String score2) {
            this.score2 = score2;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }
    }
}
