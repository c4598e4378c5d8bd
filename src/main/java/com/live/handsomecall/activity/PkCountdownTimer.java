/*
 * Shows the remaining PK time in pkTimeText as "PK mm:ss" in colored HTML on each tick. When the
 * countdown finishes, it clears the activity's heartRoundTimer field.
 */
package com.live.handsomecall.activity;

import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;

class PkCountdownTimer extends CountDownTimer{
final LiveStreamPlaySlideActivity activity;     PkCountdownTimer(LiveStreamPlaySlideActivity activity, long startTime, long interval){
        super(startTime,interval);
        this.activity = activity;
}


    @Override
    public void onFinish() {
        activity.heartRoundTimer = null;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Remaining milliseconds become whole seconds first. For example, 125400 ms gives 125 s,
        // which is 2 minutes and 5 seconds, shown as 02:05.
        int minutes = (int) (millisUntilFinished / 1000) / 60;
        int seconds = (int) (millisUntilFinished / 1000) % 60;
        String timeLeftFormatted = String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
        if(activity.binding.content.pkTimeText!=null){
            // From API 24 the fromHtml overload with a flags argument is used; older versions fall
            // back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + timeLeftFormatted + "</font>", Html.FROM_HTML_MODE_COMPACT));
            } else {
                activity.binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + timeLeftFormatted + "</font>"));
            }
        }
    }
}
