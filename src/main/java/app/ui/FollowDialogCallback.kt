/*
 * Handles actions from the live-room profile dialog for one listed user. A follow change is
 * written into that user's DataBean, and the fragment's user adapter is redrawn. A block shows a
 * success toast for bots or opens a report dialog for others. Both paths treat isBot equal to "1"
 * as a bot.
 */
package app.ui

import android.text.TextUtils
import android.widget.Toast
import app.log.DebugLog
import com.live.handsomecall.R
import com.live.handsomecall.bean.LiveUserViewBean
import app.dialog.LiveUserProfileDialog
import app.dialog.ReportUserDialog

class FollowDialogCallback(
    private val dataBean: LiveUserViewBean.DataBean,
    private val fragment: LiveRoomFragment
) : LiveUserProfileDialog.ProfileActionListener {
    override fun onFollowChanged(followState: String?, otherValue: String?) {
        // Bot entries keep their follow flag, and the adapter is not redrawn for them.
        if (!TextUtils.equals("1", dataBean.isBot)) {
            dataBean.isfollow = followState
            val adapter = LiveRoomFragment.getUserAdapter(fragment)
            if (adapter != null) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onBlocked() {
        DebugLog.log("IsBot : " + dataBean.isBot)
        if (TextUtils.equals("1", dataBean.isBot)) {
            Toast.makeText(fragment.getActivity(), fragment.getActivity()!!.getString(R.string.text_send_success), Toast.LENGTH_SHORT)
                .show()
        } else {
            ReportUserDialog(fragment.getActivity()!!, dataBean.user_id).show()
        }
    }
}
