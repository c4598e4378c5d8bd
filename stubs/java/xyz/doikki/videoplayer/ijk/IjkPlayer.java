// Stand-in for DKPlayer's ijk player (xyz.doikki.android.dkplayer:player-ijk), which is not
// served. A player is a device/renderer: this one decodes and draws nothing. It keeps the
// playback state (prepared, playing, position while playing) and reports the states
// to the VideoView the way a player does: prepared after prepareAsync, rendering start on start.
package xyz.doikki.videoplayer.ijk;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.Map;

import xyz.doikki.videoplayer.player.AbstractPlayer;

public class IjkPlayer extends AbstractPlayer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hasSource;
    private boolean prepared;
    private boolean playing;
    private float speed = 1f;
    private long positionMs;
    private long playingSince;

    public IjkPlayer(Context context) {
    }

    @Override
    public void initPlayer() {
    }

    @Override
    public void setDataSource(String path, Map<String, String> headers) {
        hasSource = path != null && !path.isEmpty();
    }

    @Override
    public void setDataSource(AssetFileDescriptor fd) {
        hasSource = fd != null;
    }

    @Override
    public void prepareAsync() {
        handler.post(() -> {
            if (mPlayerEventListener == null) {
                return;
            }
            if (!hasSource) {
                mPlayerEventListener.onError();
                return;
            }
            prepared = true;
            mPlayerEventListener.onPrepared();
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        playingSince = SystemClock.uptimeMillis();
        handler.post(() -> {
            if (mPlayerEventListener != null) {
                mPlayerEventListener.onInfo(MEDIA_INFO_RENDERING_START, 0);
            }
        });
    }

    @Override
    public void pause() {
        positionMs = getCurrentPosition();
        playing = false;
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    @Override
    public void reset() {
        stop();
        hasSource = false;
        positionMs = 0;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void release() {
        reset();
        mPlayerEventListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long time) {
        positionMs = Math.max(0, time);
        playingSince = SystemClock.uptimeMillis();
    }

    @Override
    public long getCurrentPosition() {
        // The position comes from the clock, not from media. It is the saved position plus the
        // elapsed uptime times the speed: 2000 ms saved plus 1500 ms elapsed at speed 2 gives 5000
        // ms. It keeps growing past any end, unlike the ijk player, which reports the decoder's
        // position.
        return playing ? positionMs + (long) ((SystemClock.uptimeMillis() - playingSince) * speed) : positionMs;
    }

    /** Nothing is decoded, so the length is not known. */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public int getBufferedPercentage() {
        return 0;
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setVolume(float v1, float v2) {
    }

    /**
     * Volume and looping are both ignored here, and no completion is ever reported; the ijk player
     * applies both settings and signals the end of a clip.
     */
    @Override
    public void setLooping(boolean isLooping) {
    }

    @Override
    public void setOptions() {
    }

    @Override
    public void setSpeed(float speed) {
        positionMs = getCurrentPosition();
        playingSince = SystemClock.uptimeMillis();
        this.speed = speed;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public long getTcpSpeed() {
        return 0;
    }
}
