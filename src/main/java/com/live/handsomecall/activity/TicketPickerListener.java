/*
 * Ticket picker callbacks for the live screen. A pick stores on the activity the room's
 * ticket_lock setting, lock flag 1, and the gift id, count and pin. It then opens a confirmation
 * dialog, and committing that dialog sends the change_lock request through
 * ChangeLockConfirmListener. Dismissing the picker resets those fields to 0 and empty strings.
 * Both paths set the ticket icon to its default image.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.R;

import app.dialog.CommitDialog;
import app.dialog.LockRoomDialog;

class TicketPickerListener implements LockRoomDialog.OnUnlockListener {
    /**
     * The click listener is kept so these callbacks, and the confirmation listener, can reach the
     * activity through it.
     */
    final TicketLockClickListener clickListener;
    TicketPickerListener(TicketLockClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onUnlock(String giftId, String giftName, String giftNum, String giftPin) {
        LiveStreamActivity.setTicketLock(this.clickListener.liveActivity, LiveStreamActivity.getRoomConfig(this.clickListener.liveActivity).getTicket_lock());
        LiveStreamActivity.setLockFlag(this.clickListener.liveActivity, 1);
        LiveStreamActivity.setGiftId(this.clickListener.liveActivity, giftId);
        LiveStreamActivity.setGiftNum(this.clickListener.liveActivity, giftNum);
        LiveStreamActivity.setLockPwd(this.clickListener.liveActivity, giftPin);
        // Example: gift "Rose" with count "3" gives "Rose x3" followed by the localized pieces
        // word, which becomes the argument of the confirmation header.
        String msgString = giftName + " x"+giftNum+this.clickListener.liveActivity.getString(R.string.text_pieces);
        // Change layout when selected for unlock
        this.clickListener.liveActivity.liveFragment.getBinding().imgLockTicket.setImageResource(R.mipmap.ic_live_ticket_nor);

        CommitDialog userChangeLockDialog = new CommitDialog(LiveStreamActivity.getActivityContext(this.clickListener.liveActivity));
        userChangeLockDialog.show();
        userChangeLockDialog.setListener(new ChangeLockConfirmListener(this, userChangeLockDialog));
        userChangeLockDialog.setHeaderText(this.clickListener.liveActivity.getString(R.string.text_confirm_change_lock, msgString));
    }

    @Override
    public void onDismiss() {
        // Change layout when not selected for unlock
        // initial style set up each time
        this.clickListener.liveActivity.liveFragment.getBinding().imgLockTicket.setImageResource(R.mipmap.ic_live_ticket_nor);

        // Resetting here means a dismissed picker leaves no stale gift or pin for a later lock
        // request.
        LiveStreamActivity.setTicketLock(this.clickListener.liveActivity, 0);
        LiveStreamActivity.setLockFlag(this.clickListener.liveActivity, 0);
        LiveStreamActivity.setGiftId(this.clickListener.liveActivity, "");
        LiveStreamActivity.setGiftNum(this.clickListener.liveActivity, "");
        LiveStreamActivity.setLockPwd(this.clickListener.liveActivity, "");
    }

}
