/*
 * Previews a chosen video clip. A cover image shows until it is tapped, then a VideoView plays
 * with a seek bar measured in seconds. setVideo must be called before a cover tap starts playback;
 * until then the tap asks the listener to load a video. When the player is prepared, it sets
 * duration and the seek bar maximum and starts a ProgressTimer. togglePlayback flips the playing
 * flag, pausing or starting the view and restarting the timer for the remaining time. userSeeking
 * separates user drags from timer updates, so only user moves call seekTo.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.SeekBar;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpFragment;

import app.util.GlideImageLoader;

import app.binding.AddPlayVdoBinding;

import app.log.DebugLog;

public final class VideoPlayFragment extends MvpFragment<AddPlayVdoBinding> {

    private Context context;
    // Remaining time reported by ProgressTimer.
    long position;
    /**
     * Clip length in milliseconds, taken from the prepared player. It stays zero until the
     * prepared callback runs.
     */
    private long duration;
    /**
     * Only one timer is kept. startProgressTimer cancels any earlier one before replacing it.
     */
    private CountDownTimer progressTimer;
    private boolean playing;
    private boolean selected;
    // Set when the seek bar is touched; also reset by ProgressTimer.
    boolean userSeeking;
    /**
     * Set by setVideo and not cleared in this class. Once true, a cover tap plays the clip instead
     * of requesting a load.
     */
    private boolean videoLoaded;
    private PlayerListener listener;

    public interface PlayerListener {
        void onLoadVideo();
        void onClose();
    }

    @Override
    public AddPlayVdoBinding getViewBinding() {
        return AddPlayVdoBinding.inflate(getLayoutInflater());
    }

    @Override
    public <B> void onSuccess(String tag, B bean) {

    }

    @Override
    protected void startLoad() {

    }

    public final void setSelected(final boolean isSummit) {
        if (isSummit)
            binding.nextButton.setBackgroundResource(R.drawable.btn_blue_round_with_app_blue_border);
        else
            binding.nextButton.setBackgroundResource(R.drawable.btn_gray_round);
        selected = isSummit;
    }

    public final void setListener(final PlayerListener input) {
        listener = input;
    }

    /**
     * Uses the context captured in initData, so it must run after initData.
     */
    public final void loadCover(final Uri uri) {
        GlideImageLoader.loadCenterCropUri(context, uri, binding.videoClipImage);
        binding.videoClipImage.setVisibility(View.VISIBLE);
    }

    public final void setPlayIconVisible(final boolean visible) {
        binding.playImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Resets to the cover state: playback stops, the view and seek bar hide, and progress returns
     * to zero. userSeeking is cleared first so setProgress(0) does not trigger a seek. Setting the
     * URI leads to the prepared callback that sizes the seek bar.
     */
    public final void setVideo(final Uri uri) {
        DebugLog.log("fm add play play vdo - setVdo");
        binding.videoView.stopPlayback();
        playing = false;
        videoLoaded = true;
        binding.videoView.setVisibility(View.GONE);
        binding.seekBar  .setVisibility(View.GONE);
        userSeeking = false;
        binding.seekBar.setProgress(0);
        binding.videoView.setVideoURI(uri);
    }

    private void togglePlayback() {
        String message;
        if (playing) {
            playing = false;
            binding.playImage.setVisibility(View.VISIBLE);
            binding.videoView.pause();
            if (progressTimer != null)
                progressTimer.cancel();
            message = "fm add play play vdo - pause vdo";
        } else {
            playing = true;
            binding.playImage.setVisibility(View.GONE);
            binding.videoView.start();
            // The timer runs only for the time left. For example, duration 30000 with the current
            // position at 12000 gives an 18000 ms timer, about 18 ticks.
            startProgressTimer(duration - binding.videoView.getCurrentPosition());
            message = "fm add play play vdo - play vdo";
        }
        DebugLog.log(message);
    }

    /**
     * The parameter hides the duration field. It is the countdown length in milliseconds, not the
     * clip length.
     */
    private void startProgressTimer(final long duration) {
        DebugLog.log("fm add play play vdo - setSeekBarRunner(duration=" + duration + ")");
        if (progressTimer != null)
            progressTimer.cancel();
        progressTimer = new ProgressTimer(duration, this);
        progressTimer.start();
    }

    @Override
    protected void initData() {
        context = requireContext();
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        VideoPlayFragment that = this;

        binding.changeVideoButton.setOnClickListener(v -> {
            if (that.listener != null)
                that.listener.onLoadVideo();
        });
        // A tap shows the player and seek bar and starts playback when a video was set. Otherwise
        // it asks the listener to supply one.
        binding.videoClipImage.setOnClickListener(v -> {
            DebugLog.log("fm add play play vdo - onclick imgVdo - isPlayVdo=" + playing + " , isInitVdoFile=" + videoLoaded);
            if (videoLoaded) {
                binding.videoClipImage.setVisibility(View.GONE);
                binding.videoView.setVisibility(View.VISIBLE);
                binding.seekBar.setVisibility(View.VISIBLE);
                that.togglePlayback();
            } else {
                if (that.listener != null)
                    that.listener.onLoadVideo();
            }
        });
        binding.nextButton.setOnClickListener(v -> {
            if (listener != null)
                listener.onClose();
        });
        binding.videoView.setOnClickListener(v -> {
            DebugLog.log("fm add play play vdo - onclick vdoView - isPlayVdo=" + playing);
            that.togglePlayback();
        });
        // On completion the screen returns to the cover with the play icon shown, so the next
        // cover tap plays again.
        binding.videoView.setOnCompletionListener(m -> {
            DebugLog.log("fm add play play vdo - OnCompletion vdo");
            DebugLog.log("fm add play play vdo - h=" + m.getVideoHeight() + " , w=" + m.getVideoWidth());
            that.playing = false;
            binding.playImage .setVisibility(View.VISIBLE);
            binding.videoView .setVisibility(View.GONE);
            binding.seekBar   .setVisibility(View.GONE);
            binding.videoClipImage.setVisibility(View.VISIBLE);
        });
        // For example, a 45500 ms clip gives a seek bar maximum of 45 seconds. The timer starts
        // here at full length, but its ticks move the bar only while the view is playing.
        binding.videoView.setOnPreparedListener(m -> {
            DebugLog.log("fm add play play vdo - vdoView.setOnPreparedListener");
            int videoDuration = m.getDuration();
            that.duration = videoDuration;
            binding.seekBar.setMax(videoDuration / 1000);
            startProgressTimer(m.getDuration());
        });
        // Returning false lets the seek bar still handle the touch. The flag is set on every touch
        // event, before the resulting progress change.
        binding.seekBar.setOnTouchListener((v, e) -> {
            that.userSeeking = true;
            return false;
        });
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is in seconds, so 12 becomes seekTo(12000). Clearing the flag means the
                // next timer-driven setProgress will not seek, while each further touch event
                // during a drag sets it again.
                if (userSeeking) {
                    binding.videoView.seekTo(progress * 1000);
                    userSeeking = false;
                }
            }
            // Dragging pauses playback. The timer keeps running, but its ticks skip updates while
            // the view is not playing.
            public void onStartTrackingTouch(SeekBar seekBar) {
                binding.videoView.pause();
                binding.playImage.setVisibility(View.VISIBLE);
                playing = false;
            }
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    /**
     * When a video was set, leaving the screen pauses it and goes back to the cover, so returning
     * shows the play icon instead of a frozen player.
     */
    @Override
    public void onPause() {
        DebugLog.log("fm add play play vdo - onPause");
        if (videoLoaded) {
            playing = false;
            binding.playImage .setVisibility(View.VISIBLE);
            binding.videoView .pause();
            binding.videoView.setVisibility(View.GONE);
            binding.seekBar.setVisibility(View.GONE);
            binding.videoClipImage.setVisibility(View.VISIBLE);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("now open fm add play play vdo");
    }

    public static final Companion companion = new Companion();
    public static final class Companion {
        private Companion() {}
    }
}
