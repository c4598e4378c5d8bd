/*
 * Shows or hides the lock panel on each tap, keeping the activity's lock-layout-shown flag in step
 * with its visibility. It also hides the live fragment's "more" panel whenever that fragment
 * exists.
 */
package com.live.handsomecall.activity;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {
    final LiveStreamActivity liveActivity;
    PanelToggleListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        // Anything not VISIBLE, including INVISIBLE, counts as hidden and is made visible.
        if (this.liveActivity.binding.includeLock.getRoot().getVisibility() != View.VISIBLE) {
            this.liveActivity.binding.includeLock.getRoot().setVisibility(View.VISIBLE);
            LiveStreamActivity.setLockLayoutShown(this.liveActivity, true);
        } else {
            this.liveActivity.binding.includeLock.getRoot().setVisibility(View.GONE);
            LiveStreamActivity.setLockLayoutShown(this.liveActivity, false);
        }
        if (this.liveActivity.liveFragment != null) {
            this.liveActivity.liveFragment.getBinding().layoutMore.setVisibility(View.GONE);
        }
    }
}
