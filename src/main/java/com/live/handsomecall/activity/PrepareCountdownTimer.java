/*
 * Shows the PK preparation countdown in pkPrepareText. On finish, it hides that text and starts a
 * PostPrepareTimer for the stored number of seconds. The new timer is stored in heartRoundTimer,
 * so the activity holds the running phase timer.
 */
package com.live.handsomecall.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.live.handsomecall.R;

class PrepareCountdownTimer extends CountDownTimer{
    final LiveStreamPlaySlideActivity activity;     final int seconds;
    PrepareCountdownTimer(LiveStreamPlaySlideActivity activity, long startTime, long interval, int seconds){
        super(startTime,interval);
        this.activity = activity;
        this.seconds = seconds;
}

    @Override
    public void onFinish() {
        if(activity.binding.content.pkPrepareText!=null){
            activity.binding.content.pkPrepareText.setText("");
            activity.binding.content.pkPrepareText.setVisibility(View.GONE);
        }
        // The seconds value is scaled to milliseconds; for example, 300 becomes 300000 ms, and the
        // new timer ticks every 1000 ms.
        activity.heartRoundTimer = new PostPrepareTimer(this,seconds * 1000, 1000);
        activity.heartRoundTimer.start();
    }
    @Override
    public void onTick(long millisUntilFinished) {
        if(activity.binding.content.pkPrepareText!=null){
            int time = (int)(millisUntilFinished / 1000);
            activity.binding.content.pkPrepareText.setText(activity.getString(R.string.text_pk_prepare) + " ("+time+")");
        }
    }
}
