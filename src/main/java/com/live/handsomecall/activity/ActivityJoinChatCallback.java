/*
 * Handles the outcome of joining a LiveStreamPlaySlideActivity's RongIM chat. On failure it also
 * writes the error's message and numeric value to Logcat, and has the activity show the message
 * through showChatError.
 */
package com.live.handsomecall.activity;

import android.util.Log;

import app.log.FileLogger;

import io.rong.imlib.RongIMClient;

/**
 * Result of joining the live room's chat. Both outcomes log the value from getRoomId as the
 * room id.
 */
class ActivityJoinChatCallback extends RongIMClient.OperationCallback {
    final LiveStreamPlaySlideActivity activity;
    ActivityJoinChatCallback(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }
    @Override
public void onSuccess() {
        Log.e("LiveShowActivity", "Success");
        FileLogger.writeLog(activity.logTag+" Join Rc Success roomid = "+LiveStreamPlaySlideActivity.getRoomId(activity));
    }

    @Override
public void onError(RongIMClient.ErrorCode errorCode) {
        Log.e("LiveShowActivity", "joinChat! errorMsg = " + errorCode.getMessage());
        Log.e("LiveShowActivity", "joinChat! errorCode = " + errorCode.getValue());
    // The user sees only the error's message text; the numeric value goes only to Logcat.
    LiveStreamPlaySlideActivity.showChatError(activity,errorCode.getMessage());
        FileLogger.writeLog(activity.logTag+" Join Rc Error roomid = "+LiveStreamPlaySlideActivity.getRoomId(activity));
    }
}
