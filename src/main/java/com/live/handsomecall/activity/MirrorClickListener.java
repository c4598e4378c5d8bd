/*
 * Toggles camera mirroring for whichever streaming engine is active. For stream type "2" it flips
 * the node config's mirror flag, which is allowed only when the camera ID is 1, and clears the
 * preview-started flag. Other types flip the activity's mirror flag and apply it through the
 * pusher.
 */
package com.live.handsomecall.activity;

import android.view.View;

import com.live.handsomecall.R;

class MirrorClickListener implements View.OnClickListener {
    final LiveStreamActivity liveActivity;
    MirrorClickListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        if (LiveStreamActivity.getStreamType(this.liveActivity).equals("2")) {
            // Any camera other than ID 1 shows the failure toast and leaves the mirror setting
            // unchanged.
            if (LiveStreamActivity.getNodeConfig(this.liveActivity).getCameraID() != 1) {
                this.liveActivity.toastShow(this.liveActivity.getString(R.string.text_failed_mirror));
                return;
            }
            if (LiveStreamActivity.getNodeConfig(this.liveActivity).getCameraMirror()) {
                LiveStreamActivity.getNodeConfig(this.liveActivity).setCameraMirror(false);
            } else {
                LiveStreamActivity.getNodeConfig(this.liveActivity).setCameraMirror(true);
            }
            LiveStreamActivity.setPreviewStarted(this.liveActivity, false);
            return;
        }
        // For other stream types the state lives in the activity's mirror flag, which is flipped
        // first and then passed to the pusher.
        if (LiveStreamActivity.isMirror(this.liveActivity)) {
            LiveStreamActivity.setMirror(this.liveActivity, false);
        } else {
            LiveStreamActivity.setMirror(this.liveActivity, true);
        }
        if (!LiveStreamActivity.getPusher(this.liveActivity).mirrorCamera(LiveStreamActivity.isMirror(this.liveActivity))) {
            this.liveActivity.toastShow(this.liveActivity.getString(R.string.text_failed_mirror));
        }
    }

}
