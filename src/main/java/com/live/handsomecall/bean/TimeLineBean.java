/*
 * Holds a timeline response: the envelope's ret, code, page and isNull strings and a list of
 * DataBean posts. Each post carries profile values for its author, the post's title, img, date,
 * like and commentNum, and the gift attached to it, all as strings. There is no logic, so values
 * read back as set and the list is kept by reference.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /userinfo/timeline: timeline posts.
 */
public class TimeLineBean {
    private String ret;
    private String code;
    /**
     * page and isNull are strings, not an int and a boolean, so a caller paging through posts must
     * parse page itself and compare isNull as text.
     */
    private String page;
    private String isNull;
    /**
     * Stored by reference and null until set; an empty list and a null list are different values
     * here, and neither is turned into the other.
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so a post can be created without a TimeLineBean; every field is a String,
     * including the ones that look numeric.
     */
    public static class DataBean {
        /**
         * user_id and user_uid are two separate values; the class does not relate them.
         */
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        /**
         * Like the fields of the same names in SendGiftModelBean and UserJoinRoomBean.JsonData,
         * these are strings, so values can be copied between those beans without conversion.
         */
        private String is_vip;
        private String vip_rank;
        private String vip_rank_image;
        private String is_vj;
        /**
         * user_gold is text, so any arithmetic needs a parse first, and a null or non-numeric
         * value makes Integer.parseInt throw NumberFormatException.
         */
        private String user_gold;
        private String id_img;
        private String img;
        private String title;
        private String date;
        /**
         * like, active_like and commentNum are strings, so changing a count means parsing it,
         * changing it and writing it back through the setter.
         */
        private String like;
        private String active_like;
        private String commentNum;
        /**
         * The gift fields hold one gift per post; gift_num and gift_gold are strings here, while
         * SendGiftModelBean keeps its gift count as an int, so moving a count between them needs a
         * conversion.
         */
        private String gift_id;
        private String gift_num;
        private String gift_icon;
        private String gift_name;
        private String gift_gold;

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

        public String getIs_vj() {
            return is_vj;
        }

        public void setIs_vj(String is_vj) {
            this.is_vj = is_vj;
        }

        public String getUser_gold() {
            return user_gold;
        }

        public void setUser_gold(String user_gold) {
            this.user_gold = user_gold;
        }

        public String getId_img() {
            return id_img;
        }

        public void setId_img(String id_img) {
            this.id_img = id_img;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getLike() {
            return like;
        }

        public void setLike(String like) {
            this.like = like;
        }

        public String getActive_like() {
            return active_like;
        }

        public void setActive_like(String active_like) {
            this.active_like = active_like;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public void setCommentNum(String commentNum) {
            this.commentNum = commentNum;
        }

        public String getGift_id() {
            return gift_id;
        }

        public void setGift_id(String gift_id) {
            this.gift_id = gift_id;
        }

        public String getGift_num() {
            return gift_num;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public String getGift_icon() {
            return gift_icon;
        }

        public void setGift_icon(String gift_icon) {
            this.gift_icon = gift_icon;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_gold() {
            return gift_gold;
        }

        public void setGift_gold(String gift_gold) {
            this.gift_gold = gift_gold;
        }
    }
}
