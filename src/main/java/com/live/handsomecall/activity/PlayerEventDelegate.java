/*
 * Receives NodePlayer events and logs each event code. For code 1104, it hides the gift layout of
 * the current page on the UI thread.
 */
package com.live.handsomecall.activity;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;

import app.log.DebugLog;

class PlayerEventDelegate implements NodePlayerDelegate {
    final LiveStreamPlaySlideActivity activity;
    PlayerEventDelegate(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
        DebugLog.log("nodePlayer2 : event " + event);
        switch (event) {
            case 1104:
                // The view change is posted with runOnUiThread, because views must be touched on
                // the UI thread.
                activity.runOnUiThread(this::hideLoadingProfile);
                break;
        }
    }

    private void hideLoadingProfile() {
        DebugLog.log("nodePlayer2 : 1104 goneLoadingProfile");
        // Skips the call when no page is held at the current position.
        if(LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity))!=null)
        LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).hideGiftLayout();
    }
}
