/*
 * Waits for the player to recover during a reconnect window. Each tick checks the activity's
 * isPlaying flag: while playing it cancels and clears the heart timer, otherwise it shows a
 * countdown toast once fewer than 175 seconds remain. When the window ends, it stops the live
 * stream and, only once, marks the live as ended and shows the end screen.
 */
package com.live.handsomecall.activity;

import android.os.CountDownTimer;

import app.log.DebugLog;

class PlayerReconnectTimer extends CountDownTimer {
    final LiveStreamPlaySlideActivity activity;     PlayerReconnectTimer(LiveStreamPlaySlideActivity activity, long startTime, long interval){
        super(startTime,interval);
        this.activity = activity;
}

    private void reportPlayerError() {
        // Clears the status text, then shows the end screen with the owner's name, small picture,
        // follow status and anchor user ID.
        activity.binding.content.tvLiveStatus.setText("");
        DebugLog.log("vj_end_live = onPlayerError");
        LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).showLiveEnd(LiveStreamPlaySlideActivity.getOwnerUserName(activity), LiveStreamPlaySlideActivity.getSmallPic(activity), LiveStreamPlaySlideActivity.getStatusFollow(activity), LiveStreamPlaySlideActivity.getAnchorUserId(activity));
    }

    @Override
    public void onFinish() {
        DebugLog.log("nodePlayer : onFinish");
        DebugLog.log("live_end_room timeReConnect 1000");
        LiveStreamPlaySlideActivity.stopLive(activity);
        // The liveEnded flag keeps the end screen from being shown more than once.
        if(!LiveStreamPlaySlideActivity.isLiveEnded(activity)){
            LiveStreamPlaySlideActivity.setLiveEnded(activity,true);
            activity.runOnUiThread(this::reportPlayerError);
        }
    }
    @Override
    public void onTick(long millisUntilFinished) {
        DebugLog.log("nodePlayer : onTick");
        // Whole seconds left, rounded down. For example, 174999 ms gives 174, which passes the
        // check below and shows a toast.
        int timeReConnect = (int) (millisUntilFinished / 1000);
        if (activity.isPlaying) {
            if (LiveStreamPlaySlideActivity.getHeartTimer(activity) != null) {
                LiveStreamPlaySlideActivity.getHeartTimer(activity).cancel();
                LiveStreamPlaySlideActivity.setHeartTimer(activity, null);
            }
        }else if(timeReConnect < 175){
            activity.toastShow("Connecting... (" + timeReConnect + ")");
        }
    }
}
