/*
 * Confirm-dialog handler for alerts that only need acknowledging: commit and cancel do the same
 * thing, dismissing the dialog and leaving the activity's state untouched.
 */
package com.live.handsomecall.activity;

import app.dialog.CommitDialog;

class DismissOnlyListener implements CommitDialog.OnCommitListener {
    final LiveStreamActivity liveActivity;
    final CommitDialog dialog;

    DismissOnlyListener(LiveStreamActivity liveActivity, CommitDialog dialog) {
        this.liveActivity = liveActivity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onCommit() {
        this.dialog.dismiss();
    }
}
