/*
 * Opens the private-message dialog when the chat-message icon of the current page is tapped.
 * WaitRoomTask attaches this listener while entering a room. The follow state, lock type and room
 * id are read from the page at click time, not when the listener was attached, so they reflect the
 * room currently on screen.
 */
package com.live.handsomecall.activity;

import android.view.View;

import app.log.DebugLog;

class PmDialogClickListener implements View.OnClickListener {
    final WaitRoomTask waitRoomTask;

    PmDialogClickListener(WaitRoomTask waitRoomTask) {
        this.waitRoomTask = waitRoomTask;
    }

    @Override
    public void onClick(View view) {
        // The log shows the activity-level follow status. The dialog below instead gets the
        // followState stored on the current page.
        DebugLog.log("pmLiveDialogFragment : status_follow = " + LiveStreamPlaySlideActivity.getStatusFollow(waitRoomTask.activity));
        
        // Pass the current page's follow state, lock type and room id to the dialog
        LiveStreamPlaySlideActivity.getPmLiveDialog(waitRoomTask.activity).setStatusFollow((LiveStreamPlaySlideActivity.getPages(waitRoomTask.activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(waitRoomTask.activity))).followState);
        // All three setters run before show, so the values are already in place when the dialog
        // fragment is displayed.
        LiveStreamPlaySlideActivity.getPmLiveDialog(waitRoomTask.activity).setLockType((LiveStreamPlaySlideActivity.getPages(waitRoomTask.activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(waitRoomTask.activity))).lockType);
        LiveStreamPlaySlideActivity.getPmLiveDialog(waitRoomTask.activity).setRoomId((LiveStreamPlaySlideActivity.getPages(waitRoomTask.activity).get(LiveStreamPlaySlideActivity.getCurrentPosition(waitRoomTask.activity))).getRoomId());
        
        // The tag "pmLiveDialogFragment" is the name under which the fragment manager holds this
        // dialog.
        LiveStreamPlaySlideActivity.getPmLiveDialog(waitRoomTask.activity).show(waitRoomTask.activity.getSupportFragmentManager(), "pmLiveDialogFragment");
    }
}
