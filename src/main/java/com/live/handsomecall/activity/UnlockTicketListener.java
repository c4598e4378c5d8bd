/*
 * Handles the confirm dialog that unlockRoom opens for rooms whose type_lock is "5" or "7".
 * unlockRoom creates it with lock type "4". Confirming asks the activity to join with the bean's
 * gift id and no password, logs a ticket unlock, and shows the loading dialog.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.UserWaitRoomBean;

import app.dialog.CommitDialog;
import app.log.FileLogger;

class UnlockTicketListener implements CommitDialog.OnCommitListener {
    final WaitRoomTask waitRoomTask;
    final CommitDialog dialog;
    final String lockType;
    final UserWaitRoomBean bean;

    UnlockTicketListener(WaitRoomTask waitRoomTask, CommitDialog dialog, String lockType, UserWaitRoomBean bean) {
        this.waitRoomTask = waitRoomTask;
        this.dialog = dialog;
        this.lockType = lockType;
        this.bean = bean;
    }

    @Override
    public void onCancel() {
        // Cancel only closes the dialog and sends no join request.
        dialog.cancel();
    }

    @Override
    public void onCommit() {
        dialog.dismiss();
        // The password argument is empty because the ticket path does not use one.
        waitRoomTask.activity.joinRoom(lockType, bean.getData().getGift_id(), "");
        
        FileLogger.writeLog(waitRoomTask.activity.logTag + " LockRoom >> UnLock Ticket");
        LiveStreamPlaySlideActivity.getLoadingDialog(waitRoomTask.activity).show();
    }
}
