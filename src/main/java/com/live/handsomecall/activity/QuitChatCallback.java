/*
 * Result callback for leaving a Rong IM chat room: success does nothing, and a failure is only
 * logged with its error code.
 */
package com.live.handsomecall.activity;

import android.util.Log;

import io.rong.imlib.RongIMClient;

class QuitChatCallback extends RongIMClient.OperationCallback {
    final LiveStreamPlaySlideActivity activity;
    QuitChatCallback(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("RongIMClient", "quitChatRoom errorCode = " + errorCode);
    }
}
