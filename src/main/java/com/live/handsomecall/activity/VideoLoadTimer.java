/*
 * Delays frame extraction for a picked video by one 200 ms countdown whose 100 ms ticks do
 * nothing, then calls extractVideoFrames unless the activity is already destroyed or finishing.
 */
package com.live.handsomecall.activity;

import android.net.Uri;
import android.os.CountDownTimer;

public final class VideoLoadTimer extends CountDownTimer {

    final AddPlayPlayActivity activity;
    final Uri uri;

    VideoLoadTimer(AddPlayPlayActivity activity, Uri uri) {
        super(200L, 100L);
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.extractVideoFrames(uri);
    }
}
