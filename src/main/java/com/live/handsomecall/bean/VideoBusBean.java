/*
 * Carries a video event as two int codes, type and action, plus a content string; the ints stay 0
 * until set.
 */
package com.live.handsomecall.bean;

import java.util.List;

/**
 * An EventBus event about a video in a chat.
 */
public class VideoBusBean {
    private int type;
    private int action;
    /**
     * Public as well as reachable through getContent and setContent, so code can also change it
     * directly.
     */
    public String content;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
