/*
 * Shows call logs as three pages of CallLogFragment2 in a ViewPager2 driven by a TabLayout, and
 * offers a bottom dialog that clears one kind of log. startLoad fills the parallel titles and
 * fragments lists. initData must call it before building CallPagerAdapter, which reads that same
 * fragments list by position. Deletion goes through the page fragments' deleteAllLogs, and the
 * server reply for "/CallNew/delete_all_log" arrives in onSuccess, which shows its code as a
 * toast.
 */
package app.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.BaseBean
import app.binding.FragmentCallLogBinding
import app.config.ServerUrls
import app.dialog.NoticeDialog
import app.log.DebugLog
import app.util.DialogUtil

open class CallLogFragment : MvpFragment<FragmentCallLogBinding>() {
    /**
     * Built in initData and null until then.
     */
    private var pagerAdapter: CallPagerAdapter? = null
    /**
     * Tab labels, read by index in the TabLayoutMediator callback; there must be at least as many
     * as there are fragments, or that callback indexes past the end.
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()


    /**
     * The three pages are created once with this fragment, each with its own type string, so the
     * pager and the delete dialog always reach the same instances.
     */
    val receivedCallsFragment: CallLogFragment2 = CallLogFragment2("3")
    val missedCallsFragment: CallLogFragment2 = CallLogFragment2("2")
    val allCallsFragment: CallLogFragment2 = CallLogFragment2("1")



    override fun initData() {
        startLoad()
        DebugLog.log("title " + titles.toString() + " " + fragments.toString())
        pagerAdapter = CallPagerAdapter(
            childFragmentManager,
            lifecycle,
            fragments
        )
        binding.viewPager.adapter = pagerAdapter
        // With swiping off, the page changes only through the TabLayout.
        binding.viewPager.isUserInputEnabled = false // Disable swiping
        // attach needs an adapter already set on the ViewPager2, so this call must follow the
        // assignment above.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = titles[position]
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {}
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                DebugLog.log("title " + tab?.position!!)
                binding.viewPager.currentItem = tab?.position!!
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    override fun <B : Any?> onSuccess(url: String?, `object`: B) {
        // Stripping the base URL leaves only the path to match; a null url or any other path falls
        // through and nothing happens.
        when (url?.replace(ServerUrls.webBaseUrl, ""))
        {

            "/CallNew/delete_all_log" ->{
                val bean = `object` as BaseBean
                toastShow(bean.code)
            }

        }

    }

    override fun startLoad() {
        // Clearing first keeps a repeated call from adding a second set of titles and pages.
        titles.clear()
        fragments.clear()
        titles.add(getString(R.string.text_call_all))
        titles.add(getString(R.string.text_miss_call))
        titles.add(getString(R.string.text_received_call))

        fragments.add(receivedCallsFragment)
        fragments.add(missedCallsFragment)
        fragments.add(allCallsFragment)


    }

    class CallPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        private val fragments: List<Fragment>
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Returns the stored instances rather than new ones; positions 0 and 1 map directly, and
         * any other position falls to index 2.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> fragments[0]
                1 -> fragments[1]
                else -> fragments[2]
            }
        }

        /**
         * This is three after startLoad, and zero if the list was never filled.
         */
        override fun getItemCount(): Int {
            return fragments.size
        }
    }

    /**
     * Each of the three dialog callbacks clears one log type by calling deleteAllLogs on one page
     * fragment with the same type string it was created with, then dismisses the dialog.
     */
    fun showDeleteDialog() {
        val dialog = NoticeDialog(requireActivity())
        DialogUtil.showBottom(dialog)
        dialog.setTitleText(getString(R.string.text_call_delete))
        dialog.setLabelText(1, getString(R.string.text_call_all))
        dialog.setLabelText(2, getString(R.string.text_miss_call))
        dialog.setLabelText(3, getString(R.string.text_received_call))

        dialog.setListener(object : NoticeDialog.NoticeListener {
            override fun onConfirm() {
                missedCallsFragment.deleteAllLogs("2")
                dialog.dismiss()
            }

            override fun onRetry() {
                allCallsFragment.deleteAllLogs("1")
                dialog.dismiss()
            }

            override fun onCancel() {
                receivedCallsFragment.deleteAllLogs("3")
                dialog.dismiss()
            }


        })
    }

    override fun getViewBinding(): FragmentCallLogBinding {
        return FragmentCallLogBinding.inflate(layoutInflater)
    }
}
