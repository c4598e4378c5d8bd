/*
 * Abstract RelativeLayout base for message row views; each subclass fills itself from a message
 * and a user id.
 */
package com.live.handsomecall.rong.live.view;

import android.content.Context;
import android.widget.RelativeLayout;

import io.rong.imlib.model.MessageContent;

public abstract class BaseMsgView extends RelativeLayout {
    public BaseMsgView(Context context) {
        super(context);
    }

    public abstract void setContent(MessageContent msg, String uid);
}
