// Stand-in for the ChinaNetCenter StreamPusher SDK (com.chinanetcenter.StreamPusher.sdk), a
// proprietary camera pusher that is not available. A device stand-in: no stream, recording or
// sticker is ever started here, so each of these calls has nothing to stop or free.
package com.chinanetcenter.StreamPusher.sdk;

public final class SPManager {

    private SPManager() {
    }

    public static void stopPushStream() {
    }

    public static void stopRecord() {
    }

    public static void removeSticker(Object sticker) {
    }

    public static void release() {
    }
}
