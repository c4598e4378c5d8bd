/*
 * Runs the punishment countdown that follows the preparation phase, using the activity held by its
 * PrepareCountdownTimer owner. Each tick writes the text_pk_punish label and the remaining mm:ss
 * into pkTimeText in yellow and logs the seconds left. The finish writes the label with 00:00.
 */
package com.live.handsomecall.activity;

import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;

import com.live.handsomecall.R;

import app.log.DebugLog;

class PostPrepareTimer extends CountDownTimer {
    final PrepareCountdownTimer owner;     PostPrepareTimer(PrepareCountdownTimer owner, long startTime, long interval){
        super(startTime,interval);
        this.owner = owner;
}
    @Override
    public void onFinish() {
        DebugLog.log("chatRcPKResult time onFinish");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Ticks only report time still left, so the 00:00 text is written here when the
            // countdown ends.
            owner.activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + owner.activity.getString(R.string.text_pk_punish) + " 00:00 </font>", Html.FROM_HTML_MODE_COMPACT));
        }
        else {
            owner.activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + owner.activity.getString(R.string.text_pk_punish) + " 00:00 </font>"));
        }
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // For example, 65000 ms left gives 65 s, shown as the label followed by 01:05.
        long time = millisUntilFinished / 1000;
        int minutes = (int) (time) / 60;
        int seconds = (int) (time) % 60;
        String timeLeftFormatted = owner.activity.getString(R.string.text_pk_punish) + " " + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        // Html.fromHtml with a mode flag exists from API 24; older devices use the one-argument
        // form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            owner.activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timeLeftFormatted + "</font>", Html.FROM_HTML_MODE_COMPACT));
        }else {
            owner.activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + timeLeftFormatted + "</font>"));
        }
        DebugLog.log("chatRcPKResult time "+(millisUntilFinished / 1000));
    }
}
