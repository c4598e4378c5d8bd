/*
 * Receives the result of the chat-room join that WaitRoomTask starts while entering a room. On
 * success or failure it writes to the Android log and to the file log under the activity's logTag.
 * A failure also shows the error message through the activity.
 */
package com.live.handsomecall.activity;

import android.util.Log;

import app.log.FileLogger;

import io.rong.imlib.RongIMClient;

class JoinChatCallback extends RongIMClient.OperationCallback {
    final WaitRoomTask waitRoomTask;

    JoinChatCallback(WaitRoomTask waitRoomTask) {
        this.waitRoomTask = waitRoomTask;
    }

    public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("LiveShowActivity", "joinChat! errorCode = " + errorCode.getValue());
        
        // The message comes from the RongIMClient error code, so the user sees the SDK's own text
        // for the failure.
        LiveStreamPlaySlideActivity.showChatError(waitRoomTask.activity, errorCode.getMessage());
        
        FileLogger.writeLog(waitRoomTask.activity.logTag + " Join Rc Error Wait");
    }

    public void onSuccess() {
        Log.e("LiveShowActivity", "Success");
        FileLogger.writeLog(waitRoomTask.activity.logTag + " Join Rc Success Wait");
    }
}
