/*
 * Reacts to a call session starting. It marks the activity as in a call, resets room state,
 * records the call's group ID, dismisses the current page's banner dialog, and stops effect and
 * stream playback. Then it arms a sixty-second timeout timer. Errors are only logged.
 */
package com.live.handsomecall.activity;

import app.log.DebugLog;

import com.live.handsomecall.base.BaseCall;

class BaseCallListener implements BaseCall.onCallBack {
    final LiveStreamPlaySlideActivity activity;     final BaseCall call;
    BaseCallListener(LiveStreamPlaySlideActivity activity, BaseCall call) {
        this.activity = activity;
        this.call = call;
    }

    @Override
    public void onStart(String callInfo) {
        DebugLog.log("BaseCall : onStart "+callInfo);
        LiveStreamPlaySlideActivity.setCallStarted(activity,true);
            DebugLog.log("BaseCall.onCallBack() "+callInfo);
            activity.resetRoomState();

            activity.callGroupId = call.getGroupID();

            // The page at the current position must exist, because its bannerWebDialog field is
            // read without a null check on the page itself.
            if (LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).bannerWebDialog != null) {
                LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).bannerWebDialog.dismiss();
            }
            if(LiveStreamPlaySlideActivity.getEffectPlayer(activity)!=null)LiveStreamPlaySlideActivity.getEffectPlayer(activity).stop();
            if (activity.player!=null) {
                activity.player.pause();
            }
            activity.callTimeoutTimer = null;
            // Counts down 60000 ms in 1000 ms ticks; when it finishes, CallTimeoutTimer tears the
            // call down.
            activity.callTimeoutTimer = new CallTimeoutTimer(this,60000, 1000);
            activity.callTimeoutTimer.start();
    }

    @Override
    public void onError(String error) {
        DebugLog.log("BaseCall : onError " + error);
    }
}
