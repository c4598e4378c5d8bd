/*
 * Profile action listener for the chat dialog: on block it opens a report dialog for the bean's
 * uid and dismisses the chat, and follow changes are ignored.
 */
package app.dialog

import com.live.handsomecall.bean.ConversationBean

class ShowDialogCallback(
    private val chatFragment: PmChatDialogFragment,
    private val bean: ConversationBean
) : LiveUserProfileDialog.ProfileActionListener {

    override fun onBlocked() {
        ReportUserDialog(chatFragment.getActivity()!!, bean.getUid()).show()
        chatFragment.dismiss()
    }

    override fun onFollowChanged(uid: String, followState: String) {
    }

}
