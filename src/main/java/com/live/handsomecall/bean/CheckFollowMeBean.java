/*
 * Wraps the follow check in one nested DataBean with a single string flag. Its meaning is decided
 * by whoever reads it.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /userinfo/CheckFollowMe: whether the other user follows this one.
 */
public class CheckFollowMeBean {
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

    public static class DataBean {
        private String is_follow_me;

        /**
         * Second getter with the same result as getIs_follow_me; both read the one field.
         */
        public String is_follow_me() {
            return is_follow_me;
        }

        public String getIs_follow_me() {
            return is_follow_me;
        }

        public void setIs_follow_me(String is_follow_me) {
            this.is_follow_me = is_follow_me;
        }
    }
}
