// Stand-in for the ChinaNetCenter StreamPusher SDK (com.chinanetcenter.StreamPusher.sdk), a
// proprietary camera pusher that is not available. A device stand-in: it sends no video; it keeps
// the state a pusher goes through (preview shown, pushing to a URL, quality, mirroring) so the
// host screen can drive it, and no recording or sticker is ever started here.
package com.chinanetcenter.StreamPusher.sdk;

public final class SPManager {

    private static final SPManager INSTANCE = new SPManager();
    private static Object previewSurface;
    private static String pushUrl;
    private static boolean highQuality = true;
    private boolean mirror = true;

    private SPManager() {
    }

    public static SPManager getInstance() {
        return INSTANCE;
    }

    public static void startPreview(Object surface) {
        previewSurface = surface;
    }

    /** Starts pushing to url; false without a preview or a URL. */
    public static boolean startPushStream(String url) {
        if (previewSurface == null || url == null || url.isEmpty()) {
            return false;
        }
        pushUrl = url;
        return true;
    }

    public static boolean isPushing() {
        return pushUrl != null;
    }

    public static void setVideoQuality(boolean high) {
        highQuality = high;
    }

    public boolean mirrorCamera(boolean mirror) {
        if (previewSurface == null) {
            return false;
        }
        this.mirror = mirror;
        return true;
    }

    public static void stopPushStream() {
        pushUrl = null;
    }

    public static void stopRecord() {
    }

    public static void removeSticker(Object sticker) {
    }

    public static void release() {
        pushUrl = null;
        previewSurface = null;
    }
}
