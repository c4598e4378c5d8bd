// Stand-in for the NodeMediaClient-Android publisher (camera pusher; not served by any
// registry). A device: it captures and sends nothing. It keeps whether the preview is shown and
// the URL it pushes to, so the host screen can start, restart and stop it.
package cn.nodemedia;

import android.content.Context;
import android.view.View;

public class NodePublisher {
    private View preview;
    private String url;
    private boolean cameraMirror;

    public NodePublisher(Context context) {
    }

    public void setCameraMirror(boolean mirror) {
        cameraMirror = mirror;
    }

    public void startPreview(View view) {
        preview = view;
    }

    public void stopPreview() {
        preview = null;
    }

    /** Starts pushing to url; returns 0 when started, -1 without a preview or URL. */
    public int start(String url) {
        if (preview == null || url == null || url.isEmpty()) {
            return -1;
        }
        this.url = url;
        return 0;
    }

    public void stop() {
        url = null;
    }
}
