/*
 * Opens the beauty-settings dialog fragment under the tag "beauty" when tapped, unless it is
 * already showing, then hides the live fragment's "more" panel.
 */
package com.live.handsomecall.activity;

import android.view.View;

class BeautyClickListener implements View.OnClickListener {
    final LiveStreamActivity liveActivity;

    BeautyClickListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        // Showing is skipped while the fragment is added, so repeated taps don't add the same
        // dialog instance twice.
        if (!LiveStreamActivity.getBeautyDialog(this.liveActivity).isAdded()) {
            LiveStreamActivity.getBeautyDialog(this.liveActivity).show(this.liveActivity.getSupportFragmentManager(), "beauty");
            if (this.liveActivity.liveFragment.getBinding().layoutMore != null) {
                this.liveActivity.liveFragment.getBinding().layoutMore.setVisibility(View.GONE);
            }
        }
    }
}
