/*
 * Confirm dialog for ending the call: both buttons close it, and Commit also ends the call as
 * self-ended through the CallBridge listener, doing nothing more when none is set.
 */
package com.live.handsomecall.activity

import call.CallBridge
import app.dialog.CommitDialog

class EndCallConfirmListener(private val dialog: CommitDialog) :
    CommitDialog.OnCommitListener {
    override fun onCancel() {
        dialog.dismiss()
    }

    override fun onCommit() {
        dialog.dismiss()
        val listener = CallBridge.getListener() ?: return
        listener.endCall("end_by_self", true, "vc >> IsCall Click popupCallEnd")
    }
}
