/*
 * Holds one chat-list row as plain state: the other user (uid, name, logo, VIP fields), the last
 * message and its time, the unread count, and the flags select, vJ, isVJFollow and isReadRequest.
 * The time is kept three ways, as the text time, the long longTime and the Date dateTime. Setting
 * one never updates the others, so code that sorts or shows rows must fill the one it reads.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * One row of the chat list: the other user and the last message.
 */
public class ConversationBean {
    private String uid;
    private String name;
    private String logo;
    private String lastMessage;
    private String time;
    /**
     * A primitive long, so an unset row reads 0 rather than null and sorts before any positive
     * time in ascending order.
     */
    private long longTime;
    /**
     * The setter keeps the caller's Date object itself, so changing that object later also changes
     * this row's time.
     */
    private java.util.Date dateTime;
    /**
     * Text, not an int, so showing a badge or adding counts needs a parse first, and a null value
     * fails that parse.
     */
    private String unReadNumber;
    private String is_vip;
    private String vip_rank_image;
    private String vip_rank;
    /**
     * isVJFollow is text while vJ is a boolean. They are separate fields and neither is set from
     * the other. isReadRequest is an int that reads 0 until set.
     */
    private String isVJFollow;
    private int isReadRequest;
    /**
     * Starts false, and setSelect is its only writer.
     */
    private boolean select;
    private boolean vJ;

    /**
     * Returns the same field as getVJ. Both getters read vJ, and setVJ is its only writer.
     */
    public boolean isVJ() {
        return vJ;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getLongTime() {
        return longTime;
    }

    public void setLongTime(long longTime) {
        this.longTime = longTime;
    }

    public java.util.Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(java.util.Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getUnReadNumber() {
        return unReadNumber;
    }

    public void setUnReadNumber(String unReadNumber) {
        this.unReadNumber = unReadNumber;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    public String getIsVJFollow() {
        return isVJFollow;
    }

    public void setIsVJFollow(String isVJFollow) {
        this.isVJFollow = isVJFollow;
    }

    public int getIsReadRequest() {
        return isReadRequest;
    }

    public void setIsReadRequest(int isReadRequest) {
        this.isReadRequest = isReadRequest;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean getVJ() {
        return vJ;
    }

    public void setVJ(boolean vJ) {
        this.vJ = vJ;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }
}
