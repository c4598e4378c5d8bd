/*
 * Receives ZipAnimation events for one gift. Each decoded frame is shown in the gift image. The
 * finish event is posted to the app handler as a PlayFinishTask, which does the queue cleanup.
 */
package com.live.handsomecall.view;

import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.live.handsomecall.app.App;

import app.log.DebugLog;

import anim.ZipAnimation;

class GiftZipCallback implements ZipAnimation.ZipAnimCallback {

    final GiftAnimationView giftAnimationView;
    final ImageView imgGift;

    GiftZipCallback(GiftAnimationView view, ImageView imgGift) {
        this.giftAnimationView = view;
        this.imgGift = imgGift;
    }

    // 图片加载完毕
    @Override
    public void onImageLoad(BitmapDrawable bitmapDrawable) {
        GiftAnimationView v = this.giftAnimationView;
        v.playing = true;
        imgGift.setVisibility(View.VISIBLE);
        imgGift.setImageDrawable(bitmapDrawable);
        DebugLog.log("Anim : onImageLoad");
    }

    // 播放完毕
    @Override
    public void onPlayFinish() {
        // The cleanup runs later as a posted task on the app handler, not inside the animation
        // callback.
        Handler handler = App.getInstance().handler;
        handler.post(new PlayFinishTask(this));
    }
}
