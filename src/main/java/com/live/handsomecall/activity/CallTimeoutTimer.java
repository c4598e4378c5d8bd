/*
 * Tears down the room when a call timer runs out. It exits the room tagged "caller_live", stops
 * the live stream, cancels the heart and call timers, and closes the socket client. Ticks do
 * nothing; only the finish has an effect.
 */
package com.live.handsomecall.activity;

import android.os.CountDownTimer;

class CallTimeoutTimer extends CountDownTimer {
    final BaseCallListener owner;     CallTimeoutTimer(BaseCallListener owner, long startTime, long interval){
        super(startTime,interval);
        this.owner = owner;
}
    @Override
    public void onFinish() {
        LiveStreamPlaySlideActivity.exitRoom(owner.activity, "caller_live");
        LiveStreamPlaySlideActivity.stopLive(owner.activity);
        // The heart timer is cancelled and then cleared, so later null checks treat it as gone.
        if (LiveStreamPlaySlideActivity.getHeartTimer(owner.activity) != null) {
            LiveStreamPlaySlideActivity.getHeartTimer(owner.activity).cancel();
            LiveStreamPlaySlideActivity.setHeartTimer(owner.activity, null);
        }
        if (owner.activity.callTimer != null) {
            owner.activity.callTimer.cancel();
        }
        if (LiveStreamPlaySlideActivity.getSocketClient(owner.activity) != null) {
            LiveStreamPlaySlideActivity.getSocketClient(owner.activity).close();
            LiveStreamPlaySlideActivity.setPlayer(owner.activity, null);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }
}
