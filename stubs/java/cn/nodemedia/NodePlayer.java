// Stand-in for the NodeMediaClient-Android player SDK (not served by any registry). A player is a
// device: this one decodes and draws nothing. It records its settings and URL and reports the
// states a live stream goes through to its delegate on the main looper: start() gives 1000
// (connecting), 1001 (connected), 1102 (playing) and 1104 (video size known), or 1002 (connect
// failed) without a URL; pause() and stop() just stop playing. endOfStream() is the hook for a
// test or the backend stand-in when the broadcaster stops: it reports 1004 (stream ended).
package cn.nodemedia;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NodePlayer {
    public static final int EVENT_CONNECTING = 1000;
    public static final int EVENT_CONNECTED = 1001;
    public static final int EVENT_CONNECT_FAILED = 1002;
    public static final int EVENT_RECONNECTING = 1003;
    public static final int EVENT_STREAM_ENDED = 1004;
    public static final int EVENT_NETWORK_ERROR = 1005;
    public static final int EVENT_PLAYING = 1102;
    public static final int EVENT_VIDEO_SIZE = 1104;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private NodePlayerView playerView;
    private NodePlayerDelegate delegate;
    private String inputUrl;
    private String rtspTransport;
    private int autoReconnectWaitTimeout;
    private int bufferTime;
    private int maxBufferTime;
    private boolean playing;
    private long position;
    private int session;

    public NodePlayer(Context context) {
        this.context = context;
    }

    public void setPlayerView(NodePlayerView view) { playerView = view; }

    public NodePlayerView getPlayerView() { return playerView; }

    public void setNodePlayerDelegate(NodePlayerDelegate delegate) { this.delegate = delegate; }

    public void setInputUrl(String url) { inputUrl = url; }

    public String getInputUrl() { return inputUrl; }

    public void setRtspTransport(String transport) { rtspTransport = transport; }

    public void setAutoReconnectWaitTimeout(int timeout) { autoReconnectWaitTimeout = timeout; }

    public void setBufferTime(int time) { bufferTime = time; }

    public void setMaxBufferTime(int time) { maxBufferTime = time; }

    public int start() {
        int current = ++session;
        report(current, EVENT_CONNECTING, "connecting " + inputUrl);
        if (inputUrl == null || inputUrl.isEmpty()) {
            report(current, EVENT_CONNECT_FAILED, "no input url");
            return -1;
        }
        playing = true;
        report(current, EVENT_CONNECTED, "connected");
        report(current, EVENT_PLAYING, "playing");
        report(current, EVENT_VIDEO_SIZE, "video size");
        return 0;
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        session++;
        playing = false;
        position = 0;
    }

    public void release() {
        stop();
        delegate = null;
        playerView = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(long ms) {
        position = ms;
    }

    public long getCurrentPosition() {
        return position;
    }

    /** The broadcaster stopped: reports 1004 to the delegate of a playing player. */
    public void endOfStream() {
        if (!playing) return;
        playing = false;
        report(session, EVENT_STREAM_ENDED, "stream ended");
    }

    private void report(int forSession, int event, String msg) {
        handler.post(() -> {
            NodePlayerDelegate d = delegate;
            if (d != null && forSession == session) d.onEventCallback(this, event, msg);
        });
    }
}
