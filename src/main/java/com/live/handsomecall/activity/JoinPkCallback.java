/*
 * Result callback for joining a Rong IM chat for a PK session. Success and failure are both
 * written to the file log with the PK ID from the bean. A failure also shows the error message
 * through the activity.
 */
package com.live.handsomecall.activity;

import android.util.Log;

import app.log.FileLogger;

import com.live.handsomecall.bean.UserJoinRoomBean;

import io.rong.imlib.RongIMClient;

class JoinPkCallback extends RongIMClient.OperationCallback{
    final LiveStreamPlaySlideActivity activity;     final UserJoinRoomBean bean;
    JoinPkCallback(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
@Override
public void onSuccess() {
    Log.e("LiveShowActivity", "PK Success");
    // The bean must carry data and pk_data here, since the PK ID is read through them without null
    // checks.
    FileLogger.writeLog(activity.logTag+ "Join Rc Success PK : "+bean.getData().getPk_data().getPk_id());
}

@Override
public void onError(RongIMClient.ErrorCode errorCode) {
    Log.e("LiveShowActivity", "RongIMClient! errorCode = " + errorCode.getValue()+":"+ errorCode.getMessage());
    LiveStreamPlaySlideActivity.showChatError(activity,errorCode.getMessage());
    FileLogger.writeLog(activity.logTag+ " Join Rc Error PK : "+bean.getData().getPk_data().getPk_id());
}
}
