/*
 * Closes the given CommitDialog on either button; the failure dialog in verifyAndUpload, shown
 * when a file cannot be resolved, uses it.
 */
package com.live.handsomecall.activity;

import app.dialog.CommitDialog;

public final class DismissDialogListener implements CommitDialog.OnCommitListener {

    final CommitDialog dialog;

    DismissDialogListener(CommitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.dismiss();
    }

    @Override
    public void onCommit() {
        dialog.dismiss();
    }
}
