/*
 * Groups the PK battle types under one outer class. PKLiveBean wraps a PKData holding the round
 * id, status strings, countdown and opponent, plus a list of VjListData with one entry per host
 * giving team, score and result. PKRankList is a separate response wrapper whose PKRankData holds
 * exactly two sides, data1 and data2, each a PKRankListData with its own rank list. TimeData is
 * not a response shape but a time string paired with a selected flag.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * /live/pk_choose and the PK battle answers.
 */
public class PKLiveBean {
    private String ret;
    private String code;
    /**
     * Null until set, so reading the round requires checking data first.
     */
    private PKData data;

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

    public PKData getData() {
        return data;
    }

    public void setData(PKData data) {
        this.data = data;
    }

    /**
     * Round details. Every field is a String, so countdown_start must be parsed before any timing
     * arithmetic, and random_status and limit_show are compared as text.
     */
    public static class PKData {
        private String pk_id;
        private String random_status;
        private String limit_show;
        /**
         * One entry per host in the round. It is null when absent, so check it before iterating.
         */
        private List<VjListData> vj_list;
        private String countdown_start;
        private String other_user_logo;
        private String other_user_name;
        /**
         * other_user_id, other_user_name and other_user_logo describe the opposing user directly
         * on the round, separate from the per-host entries in vj_list.
         */
        private String other_user_id;

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public String getRandom_status() {
            return random_status;
        }

        public void setRandom_status(String random_status) {
            this.random_status = random_status;
        }

        public String getLimit_show() {
            return limit_show;
        }

        public void setLimit_show(String limit_show) {
            this.limit_show = limit_show;
        }

        public List<VjListData> getVj_list() {
            return vj_list;
        }

        public void setVj_list(List<VjListData> vj_list) {
            this.vj_list = vj_list;
        }

        public String getCountdown_start() {
            return countdown_start;
        }

        public void setCountdown_start(String countdown_start) {
            this.countdown_start = countdown_start;
        }

        public String getOther_user_logo() {
            return other_user_logo;
        }

        public void setOther_user_logo(String other_user_logo) {
            this.other_user_logo = other_user_logo;
        }

        public String getOther_user_name() {
            return other_user_name;
        }

        public void setOther_user_name(String other_user_name) {
            this.other_user_name = other_user_name;
        }

        public String getOther_user_id() {
            return other_user_id;
        }

        public void setOther_user_id(String other_user_id) {
            this.other_user_id = other_user_id;
        }
    }

    /**
     * One host in a round. Its fields fall into two groups: room_id through result have getters
     * only, so code cannot assign them, while the user fields declared further down also have
     * setters.
     */
    public static class VjListData {
        private String room_id;
        private String public_rtmp;
        private String team;
        /**
         * score and num_win are text, and comparing two scores as strings ranks "9" above "10", so
         * parse them first.
         */
        private String score;
        private String num_win;
        private String result;
        public String getRoom_id() {
            return room_id;
        }

        public String getPublic_rtmp() {
            return public_rtmp;
        }

        public String getTeam() {
            return team;
        }

        public String getScore() {
            return score;
        }

        public String getNum_win() {
            return num_win;
        }

        public String getResult() {
            return result;
        }

        /**
         * These user fields repeat those of PKRankListData. The team, score and result values for
         * this host sit in the getter-only group above.
         */
        private String user_id;
        private String user_uid;
        private String user_name;
        private String user_logo;
        private String is_vip;
        private String vip_rank;
        private String status_follow;
        /**
         * Reuses GiftLiveBean.DataRankBean for the rank list, so any change to that class changes
         * what this list holds.
         */
        private List<GiftLiveBean.DataRankBean> data_rank;

        /**
         * Reads the same is_vip field as getIs_vip.
         */
        public String is_vip() {
            return is_vip;
        }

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

        public String getStatus_follow() {
            return status_follow;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        public List<GiftLiveBean.DataRankBean> getData_rank() {
            return data_rank;
        }

        public void setData_rank(List<GiftLiveBean.DataRankBean> data_rank) {
            this.data_rank = data_rank;
        }
    }

    /**
     * /live/pk_rank: the two sides of a PK round.
     */
    public static class PKRankList {
        private String ret;
        private String code;
        /**
         * Holds both sides of the round. It is reached through PKRankList.getData(), not through
         * PKLiveBean.getData(), and it is null until set.
         */
        private PKRankData data;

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

        public PKRankData getData() {
            return data;
        }

        public void setData(PKRankData data) {
            this.data = data;
        }
    }

    /**
     * Holds exactly two sides, data1 and data2, plus limit_show. There is no list, so this shape
     * can describe two sides only.
     */
    public static class PKRankData {
        private String limit_show;
        /**
         * data1 and data2 are separate fields, and either one may be null, so code drawing both
         * sides must check each.
         */
        private PKRankListData data1;
        private PKRankListData data2;

        public String getLimit_show() {
            return limit_show;
        }

        public void setLimit_show(String limit_show) {
            this.limit_show = limit_show;
        }

        public PKRankListData getData1() {
            return data1;
        }

        public void setData1(PKRankListData data1) {
            this.data1 = data1;
        }

        public PKRankListData getData2() {
            return data2;
        }

        public void setData2(PKRankListData data2) {
            this.data2 = data2;
        }
    }

    /**
     * One side of a ranked round: the user, team, score, win count and result as Strings, plus
     * that side's own data_rank list.
     */
    public static class PKRankListData {
        private String user_id;
        private String user_name;
        private String user_logo;
        private String is_vip;
        private String vip_rank;
        private String status_follow;
        private String team;
        /**
         * As in VjListData, score and num_win are text and need parsing before any arithmetic or
         * comparison.
         */
        private String score;
        private String num_win;
        private String result;
        private List<GiftLiveBean.DataRankBean> data_rank;

        /**
         * Reads the same is_vip field as getIs_vip.
         */
        public String is_vip() {
            return is_vip;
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

        public String getStatus_follow() {
            return status_follow;
        }

        public void setStatus_follow(String status_follow) {
            this.status_follow = status_follow;
        }

        public String getTeam() {
            return team;
        }

        public void setTeam(String team) {
            this.team = team;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getNum_win() {
            return num_win;
        }

        public void setNum_win(String num_win) {
            this.num_win = num_win;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public List<GiftLiveBean.DataRankBean> getData_rank() {
            return data_rank;
        }

        public void setData_rank(List<GiftLiveBean.DataRankBean> data_rank) {
            this.data_rank = data_rank;
        }
    }

    /**
     * Not part of any response: a time string paired with a select flag.
     */
    public static class TimeData {
        private String time;
        private boolean select;

        /**
         * Both values are required; this is the only constructor declared, so a TimeData always
         * starts with a time and a selection state.
         */
        public TimeData(String time, boolean select) {
            this.time = time;
            this.select = select;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        /**
         * getStatus and setStatus read and write the select field. The accessor names differ from
         * the field name, so searching for select will not find them.
         */
        public boolean getStatus() {
            return select;
        }

        public void setStatus(boolean select) {
            this.select = select;
        }
    }
}
