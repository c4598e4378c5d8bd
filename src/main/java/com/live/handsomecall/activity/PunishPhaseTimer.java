/*
 * Drives the same punishment display as PostPrepareTimer, but is built straight from the activity
 * rather than from a PrepareCountdownTimer. Each tick formats the remaining whole seconds as mm:ss
 * after the label and logs them, and onFinish writes a fixed 00:00.
 */
package com.live.handsomecall.activity;

import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;

import com.live.handsomecall.R;

import app.log.DebugLog;

/**
 * Counts down the punishment phase in pkTimeText, in yellow, after the text_pk_punish label.
 */
class PunishPhaseTimer extends CountDownTimer {
    /**
     * The activity's binding must be set up before the first tick, because pkTimeText is written
     * without a null check.
     */
    final LiveStreamPlaySlideActivity activity;     PunishPhaseTimer(LiveStreamPlaySlideActivity activity, long startTime, long interval){
        super(startTime,interval);
        this.activity = activity;
}
    @Override
    public void onFinish() {
        DebugLog.log("chatRcPKResult time onFinish");
        // Ticks report only time still left, so the final 00:00 comes from here.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + activity.getString(R.string.text_pk_punish) + " 00:00 </font>", Html.FROM_HTML_MODE_COMPACT));
        }
        else {
            activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + activity.getString(R.string.text_pk_punish) + " 00:00 </font>"));
        }
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division; for example, 119900 ms gives 119 s, shown as 01:59.
        long time = millisUntilFinished / 1000;
        int minutes = (int) (time) / 60;
        int seconds = (int) (time) % 60;
        String timeLeftFormatted = activity.getString(R.string.text_pk_punish) + " " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        // The mode-flag overload of fromHtml is only called on API 24 and above.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timeLeftFormatted + "</font>", Html.FROM_HTML_MODE_COMPACT));
        }else {
            activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timeLeftFormatted + "</font>"));
        }
        DebugLog.log("chatRcPKResult time "+(millisUntilFinished / 1000));
    }
}
