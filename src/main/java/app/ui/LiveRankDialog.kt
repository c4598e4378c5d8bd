package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R

/**
 * The ranking boards opened from a live room: the hosts' board and the users' board under two tabs,
 * as the rank screen shows them, for the period setType picks (1 day, 2 week, 3 month).
 */
class LiveRankDialog : DialogFragment() {

    private var type = 1
    private val vjRankFragment = CharmBoardFragment()
    private val userRankFragment = RichBoardFragment()

    fun setType(type: Int) {
        this.type = type
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_live_rank, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction()
            .replace(R.id.rank_container, vjRankFragment)
            .add(R.id.rank_container, userRankFragment)
            .hide(userRankFragment)
            .commitNow()
        // The boards start on the day period, so only another period reloads them.
        if (type != 1) {
            vjRankFragment.changeType(type.toString())
            userRankFragment.changeType(type.toString())
        }
        val tabs = view.findViewById<TabLayout>(R.id.tab_type)
        tabs.addTab(tabs.newTab().setText(R.string.text_ranking_vj))
        tabs.addTab(tabs.newTab().setText(R.string.text_ranking_user))
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val shown = if (tab.position == 0) vjRankFragment else userRankFragment
                val hidden = if (tab.position == 0) userRankFragment else vjRankFragment
                childFragmentManager.beginTransaction().show(shown).hide(hidden).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    companion object {
        /** userId is the user who opens the boards, from where they are opened ("live"). */
        fun newInstance(userId: String, from: String): LiveRankDialog {
            val dialog = LiveRankDialog()
            dialog.arguments = Bundle().apply {
                putString("user_id", userId)
                putString("from", from)
            }
            return dialog
        }
    }
}
