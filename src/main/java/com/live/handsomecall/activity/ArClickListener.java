/*
 * Opens the AR dialog fragment from the live screen when tapped, then hides the live fragment's
 * "more" panel so the two don't overlap.
 */
package com.live.handsomecall.activity;

import android.view.View;

class ArClickListener implements View.OnClickListener {
    final LiveStreamActivity liveActivity;

    ArClickListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        // The isAdded check stops a second tap from showing the same fragment instance again,
        // which the fragment manager would refuse.
        if (!LiveStreamActivity.getArDialog(this.liveActivity).isAdded()) {
            LiveStreamActivity.getArDialog(this.liveActivity).show(this.liveActivity.getSupportFragmentManager(), "ar");
            if (this.liveActivity.liveFragment != null) {
                this.liveActivity.liveFragment.getBinding().layoutMore.setVisibility(View.GONE);
            }
        }
    }
}
