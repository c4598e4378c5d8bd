/*
 * Hosts two tabs in a ViewPager: a timeline page and an online-users page built in "all" mode.
 * initData registers for EventBus events, wires the toolbar buttons, creates both child fragments
 * and one filter dialog per tab, then calls updateAddButtons and startLoad, which builds the
 * pager. The shared currentTab field decides which dialog the filter button opens, whether the
 * post button acts, and which toolbar icons and labels show. The notification dot mirrors the
 * "is_time_line_notification" preference, which the sticky event handler writes. The child
 * fragments must exist before startLoad runs, because startLoad puts them into the pager's list.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.TabFragmentAdapter
import app.binding.FragmentTimelinePageBinding
import app.config.AppPrefs
import app.config.UserSession
import app.dialog.FilterDialog
import app.log.DebugLog
import app.model.FilterModel
import app.util.ChatUtils
import app.util.DialogUtil
import app.util.Prefs
import app.util.RequestParams
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R
import com.live.handsomecall.activity.NotificationAllActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.AgeFilterBean
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class HomeTabsFragment : MvpFragment<FragmentTimelinePageBinding>() {

    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment?> = ArrayList()
    private var pagerAdapter: TabFragmentAdapter? = null
    private var currentTab: Int = 0
    /**
     * Filled by the timeline dialog's listener and handed to the timeline fragment, both at
     * creation and on each applied filter.
     */
    private val timelineFilter = FilterModel()
    private val onlineFilter = FilterModel()

    private var timelineFilterDialog: FilterDialog? = null
    private var onlineFilterDialog: FilterDialog? = null
    private var timelineFragment: TimeLineFragment? = null
    private var onlineFragment: DiscoverOnlineFragment? = null

    override fun getViewBinding(): FragmentTimelinePageBinding {
        return FragmentTimelinePageBinding.inflate(
            layoutInflater
        )
    }

    fun updateNotificationDot() {
        try {
            // Any exception from reading or casting the preference is swallowed, leaving the dot's
            // visibility as it was.
            val isnotification = Prefs.get("is_time_line_notification", false) as Boolean
            if (isnotification) {
                binding.evenNotificationImage.visibility = View.VISIBLE
            } else {
                binding.evenNotificationImage.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    override fun initData() {
        // EventBus throws if the same subscriber registers twice, so the check keeps repeated
        // initData calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        DebugLog.log("getButtonSearch = " + UserSession.getIsButtonSearch())

        val params = RequestParams.create()
        if (isLogin()) {
            if (!TextUtils.isEmpty(UserSession.getUserUid()))
                params["user_uid"] = UserSession.getUserUid()
            if (!TextUtils.isEmpty(UserSession.getUserId()))
                params["user_id"] = UserSession.getUserId()
        }

        binding.evenHomeImage.setOnClickListener {
            startActivity(Intent(activity, NotificationAllActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
            ChatUtils.logAnalyticsEvent("Timeline", "NotificationAll")
        }
        binding.lvPost.setOnClickListener {
            // Only the timeline tab reacts; on the online tab the button is also hidden by
            // onPageSelected.
            if (currentTab == 0) {
                timelineFragment!!.openAddPhoto()
                ChatUtils.logAnalyticsEvent("Timeline", "AddTimelinePost")
            }

        }
        binding.rightImage.setOnClickListener {
            // Picks the dialog for the visible tab and leaves the listener early if that dialog
            // has not been built yet.
            val dialog: FilterDialog =
                if (currentTab == 0) timelineFilterDialog ?: return@setOnClickListener
                else onlineFilterDialog ?: return@setOnClickListener
            dialog.also { DialogUtil.showBottomWithHeight(it) }.apply {
                hideVipButton(false)
                setSectionThreeVisible(true)
            }.hideResult()
        }

        // Both fragments are created here, before startLoad, which adds them to the pager in this
        // order.
        timelineFragment = TimeLineFragment.newInstance(timelineFilter)
        onlineFragment = DiscoverOnlineFragment.Factory.create("all")

        val country = UserSession.getCountry()
        // The country is upper-cased with the default locale; "th" becomes "TH" and is passed
        // through, while any other country, such as "us", is passed as "ZZ".
        FilterDialog(requireActivity(), if (TextUtils.equals("TH", country.uppercase(Locale.getDefault())))
            country.uppercase(Locale.getDefault()) else "ZZ"
        ).also { timelineFilterDialog = it }.apply {
            setCancelable(true)
            setListener(object : FilterDialog.FilterListener {
                override fun onFilter(type: String, lust: String, city: String, is_vip: String, age: AgeFilterBean) {
                    DebugLog.log("type : "+type)
                    DebugLog.log("lust : "+lust)
                    DebugLog.log("city : "+city)
                    // Copies every choice from the dialog into timelineFilter before applying it,
                    // so the timeline fragment receives the full set at once.
                    timelineFilter.let {
                        it.lust = lust
                        it.type = type
                        it.city = city
                        it.vip = is_vip
                        it.min_age = age.min
                        it.max_age = age.max
                    }
                    applyCurrentFilter()
                    timelineFilterDialog!!.dismiss()

                }

                override fun onClose() {
                    timelineFilterDialog!!.dismiss()
                }
            })
        }

        FilterDialog(requireActivity(), if (TextUtils.equals("TH", country.uppercase(Locale.getDefault())))
            country.uppercase(
                Locale.getDefault()
            ) else "ZZ"
        ).also { onlineFilterDialog = it }.apply {
            setCancelable(true)
            setListener(object : FilterDialog.FilterListener {
                override fun onFilter(
                    type: String,
                    lust: String,
                    city: String,
                    is_vip: String,
                    age: AgeFilterBean
                ) {
                    DebugLog.log("type : "+type)
                    DebugLog.log("lust : "+lust)
                    DebugLog.log("city : "+city)
                    // The online dialog's choices are stored in onlineFilter, kept separate from
                    // the timeline's.
                    onlineFilter.let {
                        it.lust = lust
                        it.type = type
                        it.city = city
                        it.vip = is_vip
                        it.min_age = age.min
                        it.max_age = age.max
                    }
                    onOnlineFilterUpdated()
                    onlineFilterDialog!!.dismiss()
                }

                override fun onClose() {
                    onlineFilterDialog!!.dismiss()
                }
            })
        }

        // Sets the toolbar for the initial tab 0 before the pager exists.
        updateAddButtons()
        startLoad()

        // onPageSelected repeats this check, so the filter button stays hidden after switching
        // back to the timeline tab.
        if (AppPrefs.prefFlag) {
            binding.rightImage.visibility = View.GONE
        }
    }

    /**
     * Tab 0 shows the notifications icon, the timeline post label and the dot as stored in
     * preferences; any other tab hides both icons and uses the other post label.
     */
    private fun updateAddButtons() {

        if (currentTab == 0) {
            binding.evenHomeImage.visibility = View.VISIBLE
            binding.tvPost.text = resources.getString(R.string.text_add_timeline)
            val isnotification = Prefs.get("is_time_line_notification", false) as Boolean
            if (isnotification) {
                binding.evenNotificationImage.visibility = View.VISIBLE
            } else {
                binding.evenNotificationImage.visibility = View.GONE
            }
        } else {

            binding.evenHomeImage.visibility = View.GONE
            binding.evenNotificationImage.visibility = View.GONE
            binding.tvPost.text = resources.getString(R.string.text_add_post)

        }
    }

    private fun onOnlineFilterUpdated() {
    }

    private fun applyCurrentFilter() {
        timelineFragment!!.applyFilter(timelineFilter)

        // Reselects the current page after the filter is applied.
        binding.callLogViewPager.currentItem = currentTab

    }


    override fun initEvent() {
        super.initEvent()
    }

    /**
     * Being sticky, an event posted before registration is still delivered when initData
     * registers. Runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // A timeline event with action 8 turns the flag on and one with action PERSON turns it
        // off; any other event leaves the stored value and only refreshes the dot.
        if (events.type == EventConstants.TIMELINE && events.action == 8) {
            Prefs.put(
                "is_time_line_notification",
                true
            )
        } else if (events.type == EventConstants.TIMELINE && events.action == EventConstants.PERSON) {
            Prefs.put(
                "is_time_line_notification",
                false
            )
        }
        updateNotificationDot()

    }

    override fun <B : Any?> onFailed(url: String, msg: String, o: B) {
        super.onFailed(url, msg, o)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun <B :Any?> onSuccess(url: String, o: B) {
    }

    override fun startLoad() {
        // Clearing first keeps the lists at exactly two entries: index 0 is the timeline and index
        // 1 is the online page, which matches the currentTab == 0 checks elsewhere.
        titles.clear()
        fragments.clear()
        titles.add(getString(R.string.name_menu_timeline))
        DebugLog.log("filterModel : " + timelineFilter.type)
        fragments.add(timelineFragment)
        titles.add(getString(R.string.text_discover_online))
        fragments.add(onlineFragment)
        // The child fragment manager makes both pages children of this fragment.
        pagerAdapter = TabFragmentAdapter(childFragmentManager, titles, fragments)
        binding.callLogViewPager.adapter = pagerAdapter
        binding.callLogTab.tabGravity = TabLayout.GRAVITY_CENTER
        // Creates one tab per adapter page, titled from titles.
        binding.callLogTab.setupWithViewPager(binding.callLogViewPager)
        binding.callLogViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                currentTab = position
                updateAddButtons()
                // Guards against a position beyond the fragments list before comparing it with
                // onlineFragment.
                if (fragments.size > position) {
                    // The online tab has neither filter nor post button
                    if (fragments[position] == onlineFragment) {
                        binding.rightImage.visibility = View.GONE
                        binding.lvPost.visibility = View.GONE
                    } else {
                        if (AppPrefs.prefFlag) {
                            binding.rightImage.visibility = View.GONE
                        } else {
                            binding.rightImage.visibility = View.VISIBLE
                        }
                        binding.lvPost.visibility = View.VISIBLE
                    }
                }
            }
        })
        // Restores the tab held in currentTab, which is 0 on first load.
        binding.callLogViewPager.currentItem = currentTab
    }
}
