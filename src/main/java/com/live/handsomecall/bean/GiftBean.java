/*
 * Holds a gift-list answer: the status and paging strings, two top-level strings coupou and
 * mlive_point set once for the whole answer, and the gift rows. Each row holds gift_id, name,
 * icon, gold and price as text, plus a select flag that starts false.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Mlive/giftList: coupon gifts.
 */
public class GiftBean {
    private String ret;
    private String code;
    private String page;
    private String isNull;
    private String coupou;
    private String mlive_point;
    /**
     * Null, not empty, until set, and returned by reference, so callers share and can change the
     * same list.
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

    public String getCoupou() {
        return coupou;
    }

    public void setCoupou(String coupou) {
        this.coupou = coupou;
    }

    public String getMlive_point() {
        return mlive_point;
    }

    public void setMlive_point(String mlive_point) {
        this.mlive_point = mlive_point;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String gift_id;
        private String name;
        private String icon;
        /**
         * gold and price are separate text fields, and nothing here relates one to the other. Any
         * total or comparison must parse the one it needs, and a null value fails that parse.
         */
        private String gold;
        private String price;
        /**
         * Starts false on each row, and only setSelect changes it, so keeping a single row
         * selected is left to the caller.
         */
        private boolean select;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean getSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
