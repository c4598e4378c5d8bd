/*
 * Opens the activity's lock-room dialog on tap, attaching a new TicketPickerListener each time;
 * nothing happens when the activity has no such dialog.
 */
package com.live.handsomecall.activity;

import android.view.View;

class TicketLockClickListener implements View.OnClickListener {
    final LiveStreamActivity liveActivity;
    TicketLockClickListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onClick(View view) {
        if (LiveStreamActivity.getLockRoomDialog(this.liveActivity) != null) {
            // A fresh listener on each tap replaces any earlier one before the dialog shows.
            LiveStreamActivity.getLockRoomDialog(this.liveActivity).setListener(new TicketPickerListener(this));
            LiveStreamActivity.getLockRoomDialog(this.liveActivity).show();
        }
    }

}
