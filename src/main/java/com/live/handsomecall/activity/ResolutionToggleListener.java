/*
 * Switches between HD and SD on each tap, updates the HD icon, then reconfigures whichever engine
 * is streaming. For stream type "2" it sets the node config resolution (2 for HD, 1 for SD), stops
 * the publisher's preview and stream, and restarts the preview half a second later. Other types
 * set the video quality and restart the push.
 */
package com.live.handsomecall.activity;

import android.view.View;

import com.live.handsomecall.R;

class ResolutionToggleListener implements View.OnClickListener {
    final LiveStreamActivity liveActivity;
    ResolutionToggleListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    /**
     * Runs from the delayed post, after the publisher's preview and stream have been stopped.
     */
    private void restartPreview() {
        LiveStreamActivity.setPreviewStarted(this.liveActivity, false);
        LiveStreamActivity.startPreview(this.liveActivity, LiveStreamActivity.getPreviewSurface(this.liveActivity));
    }

    @Override
    public void onClick(View view) {
        if (LiveStreamActivity.isHighDefinition(this.liveActivity)) {
            LiveStreamActivity.setHighDefinition(this.liveActivity, false);
            this.liveActivity.liveFragment.getBinding().imgHd.setImageResource(R.mipmap.ic_live_sd);
        } else {
            LiveStreamActivity.setHighDefinition(this.liveActivity, true);
            this.liveActivity.liveFragment.getBinding().imgHd.setImageResource(R.mipmap.ic_live_hd);
        }
        if (LiveStreamActivity.getStreamType(this.liveActivity).equals("2")) {
            if (LiveStreamActivity.isHighDefinition(this.liveActivity)) {
                LiveStreamActivity.getNodeConfig(this.liveActivity).setVideoResolution(2);
            } else {
                LiveStreamActivity.getNodeConfig(this.liveActivity).setVideoResolution(1);
            }
            LiveStreamActivity.getPublisher(this.liveActivity).stopPreview();
            LiveStreamActivity.getPublisher(this.liveActivity).stop();
            // The 500 ms delay is posted on the window's decor view, so the restart runs on the
            // main thread after the stop calls have returned.
            this.liveActivity.getWindow().getDecorView().postDelayed(() -> ResolutionToggleListener.this.restartPreview(), 500);
            return;
        }
        LiveStreamActivity.setVideoQuality(this.liveActivity, false, LiveStreamActivity.isHighDefinition(this.liveActivity));
        LiveStreamActivity.restartPush(this.liveActivity);
    }
}
