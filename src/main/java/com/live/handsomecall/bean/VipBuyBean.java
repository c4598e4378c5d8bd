/*
 * Holds the parsed VIP configuration reply: the plan list, plan descriptions, rank choices, chat
 * colours and, in data, the user's VIP flags. The outer class and every nested class implement
 * Serializable, so the whole object can be put in an Intent or Bundle. Any field type added later
 * must be serializable too, or writing the object fails with NotSerializableException. Most values
 * are strings, including prices and flags, and callers parse or compare them.
 */
package com.live.handsomecall.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * /VIP/getVIPConfig: the VIP plans, their descriptions and the rank choices.
 */
public class VipBuyBean implements Serializable {
    private String ret;
    private String code;
    /**
     * Declared as ArrayList, a serializable type; data_rank_choose and data_chat_color are typed
     * as List, so the list objects they hold must themselves be serializable.
     */
    private ArrayList<VipBuyData> data_vip;
    private ArrayList<VipDesData> data_vip_description;
    private List<RankChooseData> data_rank_choose;
    private List<String> data_chat_color;
    private VipData data;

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

    public ArrayList<VipBuyData> getData_vip() {
        return data_vip;
    }

    public void setData_vip(ArrayList<VipBuyData> data_vip) {
        this.data_vip = data_vip;
    }

    public ArrayList<VipDesData> getData_vip_description() {
        return data_vip_description;
    }

    public void setData_vip_description(ArrayList<VipDesData> data_vip_description) {
        this.data_vip_description = data_vip_description;
    }

    public List<RankChooseData> getData_rank_choose() {
        return data_rank_choose;
    }

    public void setData_rank_choose(List<RankChooseData> data_rank_choose) {
        this.data_rank_choose = data_rank_choose;
    }

    public List<String> getData_chat_color() {
        return data_chat_color;
    }

    public void setData_chat_color(List<String> data_chat_color) {
        this.data_chat_color = data_chat_color;
    }

    public VipData getData() {
        return data;
    }

    public void setData(VipData data) {
        this.data = data;
    }

    public static class VipBuyData implements Serializable {
        private String vip_id;
        private String vip_name;
        private String vip_price;
        /**
         * Defaults to false and changes only through setSelected.
         */
        private boolean selected;

        public String getVip_id() {
            return vip_id;
        }

        public void setVip_id(String vip_id) {
            this.vip_id = vip_id;
        }

        public String getVip_name() {
            return vip_name;
        }

        public void setVip_name(String vip_name) {
            this.vip_name = vip_name;
        }

        public String getVip_price() {
            return vip_price;
        }

        public void setVip_price(String vip_price) {
            this.vip_price = vip_price;
        }

        /**
         * Named getSelected rather than isSelected, so bean-style tools that look for isSelected
         * on a boolean property will not find it.
         */
        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * Only des_name lacks a setter, so nothing in this class writes it.
     */
    public static class VipDesData implements Serializable {
        private String color;
        private String images;
        private String des_name;

        public String getDes_name() {
            return des_name;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }
    }

    public static class RankChooseData implements Serializable {
        private String images;
        /**
         * Defaults to false and is read through getSelect, not isSelect.
         */
        private boolean select;
        private String choose_id;

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getChoose_id() {
            return choose_id;
        }

        public void setChoose_id(String choose_id) {
            this.choose_id = choose_id;
        }
    }

    /**
     * is_vip_show and is_lover_rank can only be read, through accessors named after the fields.
     * is_vip_rank is returned by both is_vip_rank() and getIs_vip_rank() and is the only one of
     * the three with a setter.
     */
    public static class VipData implements Serializable {
        private String is_vip_rank;
        private String is_vip_show;
        private String is_lover_rank;

        public String is_vip_show() {
            return is_vip_show;
        }

        public String is_lover_rank() {
            return is_lover_rank;
        }

        public String is_vip_rank() {
            return is_vip_rank;
        }

        public String getIs_vip_rank() {
            return is_vip_rank;
        }

        public void setIs_vip_rank(String is_vip_rank) {
            this.is_vip_rank = is_vip_rank;
        }
    }
}
