/*
 * Holds one page of a home list as nested plain data: the reply wraps a list of DataBean groups,
 * and each group wraps its own list of UserBean entries whose fields are all text. A reader walks
 * two levels, data then user, and either level can be null when the reply omits it. No type here
 * implements Serializable, unlike HomeListBean.DataBean, so these objects cannot go through Java
 * serialization as they are.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * A home list.
 */
public class HomeBean {
    private String ret;
    private String code;
    /**
     * The paging marker is held as text, so parse it before any arithmetic: with strings, "9" + 1
     * concatenates to "91".
     */
    private String page;
    private String isNull;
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

    public static class DataBean {

        /**
         * Each DataBean only wraps this list, so an empty group and a group whose reply had no
         * user key both look empty to a reader. They still differ: one is an empty list, the other
         * null.
         */
        private List<UserBean> user;

        public List<UserBean> getUser() {
            return user;
        }

        public void setUser(List<UserBean> user) {
            this.user = user;
        }

        public static class UserBean {
            private String user_id;
            private String user_name;
            private String user_logo;
            private String image;
            /**
             * is_vip, rating_star and state are all text here, so compare them with equals and
             * parse rating_star before using it as a number. In HomeListBean.DataBean, rating_star
             * is an int instead.
             */
            private String is_vip;
            private String nickname;
            private String rating_star;
            private String smallpic;
            private String state;
            private String user_describe;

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

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(String is_vip) {
                this.is_vip = is_vip;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getRating_star() {
                return rating_star;
            }

            public void setRating_star(String rating_star) {
                this.rating_star = rating_star;
            }

            public String getSmallpic() {
                return smallpic;
            }

            public void setSmallpic(String smallpic) {
                this.smallpic = smallpic;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getUser_describe() {
                return user_describe;
            }

            public void setUser_describe(String user_describe) {
                this.user_describe = user_describe;
            }
        }
    }
}
