/*
 * Message row view on BaseMsgView that keeps a TextView field; its setContent override changes
 * nothing on screen.
 */
package com.live.handsomecall.rong.live.view;

import android.content.Context;
import android.widget.TextView;

import io.rong.imlib.model.MessageContent;

public class AdminRemoveView extends BaseMsgView {
    private TextView tvInfo;


    public AdminRemoveView(Context context) {
        super(context);
    }

    @Override
    public void setContent(MessageContent msg, String uid) {

    }
}
