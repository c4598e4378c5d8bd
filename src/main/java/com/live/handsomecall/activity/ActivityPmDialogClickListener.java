/*
 * Opens the private-message dialog for the room on the current page. On click it copies that
 * page's follow state, lock type and room id into the dialog the activity holds, then shows it
 * with the tag pmLiveDialogFragment.
 */
package com.live.handsomecall.activity;

import android.view.View;

import app.log.DebugLog;

class ActivityPmDialogClickListener implements View.OnClickListener {
    final LiveStreamPlaySlideActivity activity;
    ActivityPmDialogClickListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // The logged value comes from getStatusFollow. The dialog itself gets the page's
        // followState.
        DebugLog.log("pmLiveDialogFragment : status_follow = " + LiveStreamPlaySlideActivity.getStatusFollow(activity));
        // Each setter looks the page up again at getCurrentPosition. All three values are set
        // before show, so the dialog opens already filled with this page's data.
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).setFollowStatus(LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).followState);
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).setLockType(LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).lockType);
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).setRoomId(LiveStreamPlaySlideActivity.getPages(activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(activity)).getRoomId());
        LiveStreamPlaySlideActivity.getPmLiveDialog(activity).show(activity.getSupportFragmentManager(), "pmLiveDialogFragment");
    }
}
