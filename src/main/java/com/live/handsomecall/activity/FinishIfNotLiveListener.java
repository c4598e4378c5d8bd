/*
 * Confirm handler that closes the activity on commit only while the live has not started; once
 * live, commit just dismisses the dialog, and cancel always only dismisses.
 */
package com.live.handsomecall.activity;

import app.dialog.CommitDialog;

class FinishIfNotLiveListener implements CommitDialog.OnCommitListener {
    final LiveStreamActivity liveActivity;
    final CommitDialog dialog;
    FinishIfNotLiveListener(LiveStreamActivity liveActivity, CommitDialog dialog) {
        this.liveActivity = liveActivity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onCommit() {
        if (!LiveStreamActivity.isLiveStarted(this.liveActivity)) {
            this.liveActivity.finish();
        }
        this.dialog.dismiss();
    }
}
