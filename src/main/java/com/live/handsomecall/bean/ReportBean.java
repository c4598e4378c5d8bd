/*
 * Wraps an envelope of four Strings around one DataBean, which holds a user name and logo and a
 * list of ComplaintlistBean reasons. Each reason has an id, a name and a select flag. All three
 * classes hold values through getters and setters, with no logic.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /Userinfo/complaint: the report reasons.
 */
public class ReportBean {
    private String ret;
    private String code;
    private String page;
    /**
     * isNull is a String, not a boolean, so checking it means comparing text and handling null
     * when the value was never set.
     */
    private String isNull;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_name;
        private String user_logo;
        /**
         * Null until set. The getter returns the stored list itself, so a caller that changes it
         * also changes this bean's list.
         */
        private List<ComplaintlistBean> complaintlist;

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

        public List<ComplaintlistBean> getComplaintlist() {
            return complaintlist;
        }

        public void setComplaintlist(List<ComplaintlistBean> complaintlist) {
            this.complaintlist = complaintlist;
        }

        public static class ComplaintlistBean {
            private String id;
            private String complaint_name;
            /**
             * Defaults to false. isSelect and getSelect both return this same field, so either can
             * be used and they always agree.
             */
            private boolean select;

            public boolean isSelect() {
                return select;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getComplaint_name() {
                return complaint_name;
            }

            public void setComplaint_name(String complaint_name) {
                this.complaint_name = complaint_name;
            }

            public boolean getSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
