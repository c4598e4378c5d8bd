package com.live.handsomecall.bean;

/**
 * An EventBus event: type says which screen or part it is for (EventConstants or a number the
 * sender and receiver agree on), action what to do there.
 */
public class MessageEvent {
    private int type;
    private int action;

    public MessageEvent(int type, int action) {
        this.type = type;
        this.action = action;
    }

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
}
