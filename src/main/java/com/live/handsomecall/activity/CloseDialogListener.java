/*
 * Closes the given CommitDialog on either button; the upload failure dialog uses it, so the
 * activity stays open.
 */
package com.live.handsomecall.activity;

import app.dialog.CommitDialog;

public final class CloseDialogListener implements CommitDialog.OnCommitListener {

    final CommitDialog dialog;

    CloseDialogListener(CommitDialog dialog) {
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
