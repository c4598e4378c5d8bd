/*
 * Runs on the app handler after a zip gift animation ends. It clears playing, removes that gift's
 * image view, drops the queue head and starts the next gift if there is one.
 */
package com.live.handsomecall.view;

import app.log.DebugLog;

class PlayFinishTask implements Runnable {
    final GiftZipCallback outer;

    PlayFinishTask(GiftZipCallback callback) {
        this.outer = callback;
    }

    public void run() {
        DebugLog.log("Anim : onPlayFinish");
        GiftAnimationView self = outer.giftAnimationView;
        // playing is cleared first; otherwise playNextGift would return without playing.
        self.playing = false;
        self.container.removeView(outer.imgGift);
        self.removeFirstGift();
        if (self.giftQueue.size() > 0) {
            self.playNextGift();
        }
    }
}
