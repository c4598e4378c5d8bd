/*
 * Holds a suspend response: the ret and code strings plus a DataBean with a message, a user_id and
 * a list of TypeBean entries, each of which wraps one type string. It only stores values and makes
 * no checks.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/suspend: the account suspension choices.
 */
public class SuspendBean {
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
        /**
         * Declared as ArrayList rather than List, so setLogin_type accepts only an ArrayList and
         * getLogin_type hands callers the ArrayList-specific methods; it is null until set.
         */
        private java.util.ArrayList<TypeBean> login_type;
        private String message;
        private String user_id;

        public java.util.ArrayList<TypeBean> getLogin_type() {
            return login_type;
        }

        public void setLogin_type(java.util.ArrayList<TypeBean> login_type) {
            this.login_type = login_type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }

    /**
     * Wraps a single string, so each list element is an object with a type field.
     */
    public static class TypeBean {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
