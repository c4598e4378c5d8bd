/*
 * Profile-dialog listener for a live room. A follow change goes to
 * LiveRoomFragment.setFollowStatus and hides the room's mask view. A block opens a report dialog
 * for userId.
 */
package app.ui

import android.view.View
import app.dialog.LiveUserProfileDialog
import app.dialog.ReportUserDialog

class ProfileDialogCallback(private val fragment: LiveRoomFragment, private val userId: String) :
    LiveUserProfileDialog.ProfileActionListener {
    override fun onFollowChanged(followState: String?, otherValue: String?) {
        LiveRoomFragment.setFollowStatus(fragment, followState)
        fragment.getBinding().maskView.visibility = View.INVISIBLE
    }

    override fun onBlocked() {
        ReportUserDialog(fragment.getActivity()!!, userId).show()
    }
}
