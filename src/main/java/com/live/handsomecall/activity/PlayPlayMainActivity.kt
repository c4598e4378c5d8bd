/*
 * Displays play items in a ViewPager2, one fragment per item. It starts from the list and position
 * passed in the intent, then appends further pages from the network. initData builds the first
 * fragments and calls setUpPager; selecting the last page sends a request for the next page.
 * onSuccess turns each returned item into a fragment and either rebuilds the pager (page "0") or
 * reports the inserted range. The fragments list is shared state: the pager adapter reads it
 * directly, and pull-to-refresh replaces it and resets page to "0" before loading again.
 */
package com.live.handsomecall.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.PlayPlayMainBinding
import app.config.UserSession
import app.log.DebugLog
import app.ui.PlayPlayLiveFragment
import app.ui.PlayPlayListFragment
import app.ui.PlayPlayListFragment.PlayPlayFollowListener
import app.util.RequestParams
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.PlayPlayBean
import com.live.handsomecall.bean.PlayPlayBean.DataPlayPlay

class PlayPlayMainActivity : MvpActivity<PlayPlayMainBinding>() {
    private var pagerAdapter: PlayPlayPagerAdapter? = null
    /**
     * Pager index shown whenever the pager is built; it comes from the intent's "position" extra
     * and is reset to 0 on refresh.
     */
    private var currentPosition: Int = 0
    /**
     * Index of the page the user last selected, set by the page change callback and read by
     * onResume to pick the visible fragment.
     */
    var selectedPosition = 0
    private var dataList = mutableListOf<DataPlayPlay>()
    /**
     * Backing list for PlayPlayPagerAdapter, which returns these exact instances; items are only
     * appended, except on refresh, where the whole list is replaced.
     */
    var fragments = ArrayList<Fragment>()

    var url: String? = ""
    /**
     * Paging cursor sent as the "page" parameter; onSuccess overwrites it with the response's page
     * value, and "0" marks a fresh load after refresh.
     */
    var page: String? = ""
    var videoTagId: String? = ""
    var typeId: String? = ""
    var isBuy: String? = ""
    var otherUserId: String? = ""
    private var from: String? = ""
    /**
     * Page value of the last load-more request sent from the pager callback; a request goes out
     * only when page differs from it, so reaching the last item again before the response arrives
     * sends nothing.
     */
    private var requestedPage: String? = null
    /**
     * Keeps setUpPager, which runs again after a refresh load, from adding a second page change
     * callback to the same ViewPager2.
     */
    private var pageCallbackRegistered = false
    /**
     * Requests the page held in page with the same optional filters as the load-more callback;
     * each filter is added only when it is not an empty string, and the response arrives through
     * onSuccess, matched against url.
     */
    fun loadData() {
        DebugLog.log("test loadmore")
        val dataMap = RequestParams.commonParams()
        if (videoTagId != "") {
            dataMap.put("video_tag_id", videoTagId!!)
        }
        if (typeId != "") {
            dataMap.put("type_id", typeId!!)
        }
        if (isBuy != "") {
            dataMap.put("is_buy", isBuy!!)
        }
        if (otherUserId != "") {
            dataMap.put("other_user_id", otherUserId!!)
        }
        dataMap.put("ref_account", UserSession.getHscRefAcc())
        dataMap.put("page", page.toString())
        mPresenter.loadNetData(url, dataMap, PlayPlayBean::class.java, false)
    }

    override fun getViewBinding(): PlayPlayMainBinding {
        return PlayPlayMainBinding.inflate(layoutInflater)
    }

    /**
     * Called from each list fragment's follow listener: sets isFollow to "1" on the data of every
     * list fragment whose user_id equals userid, so other pages by the same user show as followed.
     * Fragments are recognised by their toString text containing the class name, so live fragments
     * are left alone.
     */
    fun updateFollowState(userid: String) {
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment.toString().contains("PlayPlayListFragment")) {
                    val f = (fragment as PlayPlayListFragment)
                    if (f.getPlayData()?.user_id.equals(userid)) {
                        DebugLog.log("test HomeListPlayPlayFragment setUpFollow ${f.getPlayData()?.user_id} ")
                        f.getPlayData()?.isFollow = "1"
                    }

                }
            }
        }
    }

    /**
     * Attaches a fresh adapter over fragments and jumps to currentPosition without animation; the
     * page change callback is registered only on the first call.
     */
    fun setUpPager() {
        pagerAdapter = PlayPlayPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setCurrentItem(currentPosition, false)
        if (pageCallbackRegistered) return
        pageCallbackRegistered = true
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float, positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectedPosition = position
                // Load-more trigger: with 10 fragments, selecting index 9 sends a request for the
                // current page unless that page was already requested; the request body mirrors
                // loadData.
                if (position == fragments.size - 1 && page != requestedPage) {
                    requestedPage = page
                    DebugLog.log("test loadmore")
                    val dataMap = RequestParams.commonParams()
                    if (videoTagId != "") {
                        dataMap.put("video_tag_id", videoTagId!!)
                    }
                    if (typeId != "") {
                        dataMap.put("type_id", typeId!!)
                    }
                    if (isBuy != "") {
                        dataMap.put("is_buy", isBuy!!)
                    }
                    if (otherUserId != "") {
                        dataMap.put("other_user_id", otherUserId!!)
                    }
                    dataMap.put("ref_account", UserSession.getHscRefAcc())
                    dataMap.put("page", page.toString())
                    mPresenter.loadNetData(url, dataMap, PlayPlayBean::class.java, false)
                }

            }
        })
    }

    /**
     * Builds one fragment per item from the "vdo" extra: items whose ui_sub_type is
     * "playplay_live" get a live fragment, others get a list fragment tagged with the "from" extra
     * (or "mainplayplay" when it is empty) plus a follow listener.
     */
    override fun initData(savedInstanceState: Bundle?) {
        if (intent.extras != null) {
            DebugLog.log("testData ${intent.extras != null}}")
            // An intent that has extras must carry a "vdo" list, because the !! throws otherwise.
            dataList = intent.getParcelableArrayListExtra<DataPlayPlay>("vdo")!!.toMutableList()
            currentPosition = intent.getIntExtra("position", 0)
            url = intent.extras?.getString("url").toString()
            page = intent.extras?.getString("page").toString()
            videoTagId = intent.extras?.getString("video_tag_id").toString()
            typeId = intent.extras?.getString("type_id_my_pp").toString()
            isBuy = intent.extras?.getString("is_buy").toString()
            otherUserId = intent.extras?.getString("other_user_id").toString()
            from = intent.getStringExtra("from").toString()
            for (i in dataList.indices) {
                if (dataList[i].ui_sub_type == "playplay_live") {
                    fragments.add(PlayPlayLiveFragment.newInstance(dataList[i], i))
                } else {
                    val f = PlayPlayListFragment.newInstance(
                        dataList[i],
                        i,
                        if (from != "") from!! else "mainplayplay"
                    )
                    fragments.add(f)
                    f.setListener(object : PlayPlayFollowListener {
                        override fun onPlayPosition(userId: String, position: Int) {
                            DebugLog.log("test PlayPlayMainAc onClickFollow userId : $userId | position : $position")
                            updateFollowState(userId)
                        }
                    })
                }


            }

        }
        // Runs whether or not extras were present; with none, the pager starts empty.
        setUpPager()
        // Pull-to-refresh clears state so the next onSuccess sees page "0" and rebuilds the pager,
        // and clears requestedPage so load-more can fire again.
        binding.refreshLayout.setOnRefreshListener {
            currentPosition = 0
            selectedPosition = 0
            page = "0"
            requestedPage = null
            dataList = mutableListOf<DataPlayPlay>()
            fragments = ArrayList()
            pagerAdapter?.notifyDataSetChanged()
            loadData()
        }
    }

    /**
     * When the selected page is a list fragment whose getTempPosition returns 88, every list
     * fragment's data is marked as followed; banner and live fragments are skipped by their
     * toString text.
     */
    override fun onResume() {
        super.onResume()

        if (fragments.isNotEmpty()) {
            val fragment = fragments[selectedPosition]
            if (!fragment.toString().contains("PlayPlayBannerFragment") && !fragment.toString()
                    .contains("PlayPlayLiveFragment")
            ) {
                if ((fragment as PlayPlayListFragment).getTempPosition() == 88) {
                    for (fragment in fragments) {
                        if (fragment.toString().contains("PlayPlayListFragment")) {
                            (fragment as PlayPlayListFragment).getPlayData()?.isFollow = "1"
                        }
                        DebugLog.log("test PlayPlayMainAc onResume ${fragment} ")
                    }
                }
            }
            DebugLog.log("test PlayPlayMainAc onResume ${fragment} ")
        }


    }


    /**
     * Handles only responses whose cmd equals url. Each item becomes a fragment as in initData,
     * but the index passed is its position within this response, not in the pager. Example: with
     * 10 fragments and 5 new items, start is 10 and positions 10 to 14 are reported inserted.
     */
    override fun <B> onSuccess(cmd: String, param: B) {
        DebugLog.log("test url onsuccess Main aC $cmd $url")
        if (cmd == url) {
            val data = param as PlayPlayBean
            if (data.data.isNotEmpty()) {
                val start = fragments.size
                for (i in data.data.indices) {
                    if (data.data[i].ui_sub_type == "playplay_live") {
                        fragments.add(PlayPlayLiveFragment.newInstance(data.data[i], i))
                        continue
                    }
                    val f = PlayPlayListFragment.newInstance(
                        data.data[i],
                        i,
                        if (from != "") from!! else "mainplayplay"
                    )
                    fragments.add(f)
                    f.setListener(object : PlayPlayFollowListener {
                        override fun onPlayPosition(userId: String, position: Int) {
                            DebugLog.log("test PlayPlayMainAc onClickFollow userId : $userId | position : $position")
                            updateFollowState(userId)
                        }
                    })
                }
                // page still holds the value that was sent, so "0" means a refresh load and the
                // pager is rebuilt; otherwise only the appended range is announced.
                if (page == "0")
                    setUpPager()
                else
                    pagerAdapter?.notifyItemRangeInserted(start, fragments.size - start)
                // The cursor advances only when the response had items, so an empty page leaves
                // page equal to requestedPage and no further request for it is sent.
                page = data.page
            }
            // Stops the refresh spinner for any matching response, including an empty one.
            binding.refreshLayout.isRefreshing = false
        }
    }

    override fun startLoad() {
    }

    /**
     * Serves the activity's fragments list directly, so item count and content change as soon as
     * that list does; callers notify the adapter after changing the list.
     */
    inner class PlayPlayPagerAdapter(fragmentActivity: FragmentActivity) :
        FragmentStateAdapter(fragmentActivity) {
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
