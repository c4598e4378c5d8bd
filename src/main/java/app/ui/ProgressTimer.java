/*
 * Counts down over the given milliseconds, one tick per second, to keep a VideoPlayFragment's seek
 * bar in step with playback. While the video plays, each tick copies the playback position in
 * whole seconds into the seek bar and stores the remaining time in the fragment's position field.
 * On finish it moves the bar to its maximum. It reads and writes the fragment's package-private
 * binding, userSeeking and position fields directly.
 */
package app.ui;

import android.app.Activity;
import android.os.CountDownTimer;

import app.log.DebugLog;

public final class ProgressTimer extends CountDownTimer {

    final VideoPlayFragment owner;

    ProgressTimer(long duration, final VideoPlayFragment fragment) {
        // The one-second interval matches the seek bar's unit of whole seconds.
        super(duration,1000);
        this.owner = fragment;
    }

    @Override
    public void onTick(long l) {
        Activity activity = owner.getActivity();
        if (activity == null)
            return;
        if (activity.isDestroyed() && activity.isFinishing())
            return;
        VideoPlayFragment videoPlayFragment = owner;
        boolean playing = videoPlayFragment.binding.videoView.isPlaying();
        if (playing) {
            DebugLog.log("fm add play play vdo - cdt.onTick");
            // Clearing userSeeking before setProgress stops the fragment's seek listener from
            // treating this update as a drag and calling seekTo.
            owner.userSeeking = false;
            owner.binding.seekBar.setProgress(videoPlayFragment.binding.videoView.getCurrentPosition() / 1000);
            owner.position = l;
        }
    }

    @Override
    public void onFinish() {
        Activity activity = owner.getActivity();
        if (activity == null)
            return;
        if (activity.isDestroyed() && activity.isFinishing())
            return;
        if (owner.binding.videoView.isPlaying()) {
            DebugLog.log("fm add play play vdo - cdt.onFinish");
            owner.userSeeking = false;
            owner.binding.seekBar.setProgress(owner.binding.seekBar.getMax());
        }
    }
}
