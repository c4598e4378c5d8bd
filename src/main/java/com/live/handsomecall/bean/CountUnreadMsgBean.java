/*
 * Holds three separate unread counters as ints, each 0 until set. Nothing here adds them up, so a
 * total badge must sum them itself.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * The unread counts shown on the message tab.
 */
public class CountUnreadMsgBean {
    private int systemMsg;
    private int chatMsg;
    /**
     * Stored apart from chatMsg and never combined with it in this class.
     */
    private int numberOfRequestChatMsgNotClick;

    public int getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(int systemMsg) {
        this.systemMsg = systemMsg;
    }

    public int getChatMsg() {
        return chatMsg;
    }

    public void setChatMsg(int chatMsg) {
        this.chatMsg = chatMsg;
    }

    public int getNumberOfRequestChatMsgNotClick() {
        return numberOfRequestChatMsgNotClick;
    }

    public void setNumberOfRequestChatMsgNotClick(int numberOfRequestChatMsgNotClick) {
        this.numberOfRequestChatMsgNotClick = numberOfRequestChatMsgNotClick;
    }
}
