/*
 * Ticket-lock picker callbacks for the lock panel. Choosing a ticket copies the room's ticket_lock
 * setting into the activity, sets the lock flag to 1, stores the gift id, count and pin, then
 * darkens the ticket button. Dismissal restores the button's default look and resets those fields
 * to 0 and empty strings, so a dismissed picker leaves no partial ticket selection behind.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.R;

import app.dialog.LockRoomDialog;

class TicketDialogListener implements LockRoomDialog.OnUnlockListener {
    final LiveStreamActivity liveActivity;
    TicketDialogListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onUnlock(String giftId, String giftName, String giftNum, String giftPin) {
        LiveStreamActivity.setTicketLock(this.liveActivity, LiveStreamActivity.getRoomConfig(this.liveActivity).getTicket_lock());
        LiveStreamActivity.setLockFlag(this.liveActivity, 1);
        LiveStreamActivity.setGiftId(this.liveActivity, giftId);
        LiveStreamActivity.setGiftNum(this.liveActivity, giftNum);
        LiveStreamActivity.setLockPwd(this.liveActivity, giftPin);
        // Change layout when selected for unlock
        LiveStreamActivity.getLockBinding(this.liveActivity).ticketButton.setBackgroundResource(R.drawable.bg_cicle_beauty_black);
    }

    @Override
    public void onDismiss() {
        // Change layout when not selected for unlock
        // initial style set up each time
        LiveStreamActivity.getLockBinding(this.liveActivity).ticketButton.setBackgroundResource(R.drawable.bg_cicle_beauty);
        LiveStreamActivity.getLockBinding(this.liveActivity).ticketButton.setImageResource(R.mipmap.ic_live_ticket_nor);

        // Clearing the pin to an empty string means a later change_lock request leaves out its pwd
        // key.
        LiveStreamActivity.setTicketLock(this.liveActivity, 0);
        LiveStreamActivity.setLockFlag(this.liveActivity, 0);
        LiveStreamActivity.setGiftId(this.liveActivity, "");
        LiveStreamActivity.setGiftNum(this.liveActivity, "");
        LiveStreamActivity.setLockPwd(this.liveActivity, "");
    }

}
