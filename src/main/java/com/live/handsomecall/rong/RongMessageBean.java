/*
 * Event payload posted on EventBus for chat updates: a status plus, depending on the constructor,
 * the other user's id, a read flag or the Rong message. Fields that a constructor does not set
 * stay null, and isRead stays false.
 */
package com.live.handsomecall.rong;

import io.rong.imlib.model.Message;

public class RongMessageBean {
    public MessageStatus  mMessageStatus;
    public Message mMessage;
    public String  otherUid;
    public boolean isRead = false;

    public RongMessageBean(MessageStatus mMessageStatus, String  otherUid) {
        this.mMessageStatus = mMessageStatus;
        this.otherUid = otherUid;
    }

    public RongMessageBean(MessageStatus mMessageStatus, String  otherUid,boolean isRead) {
        this.mMessageStatus = mMessageStatus;
        this.isRead = isRead;
        this.otherUid = otherUid;
    }

    public RongMessageBean(MessageStatus mMessageStatus) {
        this.mMessageStatus = mMessageStatus;

    }

    public RongMessageBean(MessageStatus mMessageStatus, Message message) {
        this.mMessageStatus = mMessageStatus;
        this.mMessage = message;
    }
}
