/*
 * Pages through a server-supplied feed in a ViewPager2, with one child fragment per feed item, and
 * the item's ui_sub_type picks a list, live or banner fragment. The feed URL comes from the
 * "url_list_pp" argument. initData opens the Room database, builds the pager and requests the
 * first batch; later batches are requested when the last page is selected. onSuccess appends items
 * to playList and fragments in step, stores list-type items on an IO coroutine, and either
 * rebuilds the pager for the first batch or notifies the adapter. Swipe refresh clears stored
 * items and both lists and loads again from page "0".
 */
package app.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.binding.PlayPlayHomeFragmentBinding
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import app.util.RequestParams
import cn.nodemedia.NodePlayer
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.PlayPlayBean
import com.live.handsomecall.bean.PlayPlayBean.DataPlayPlay
import com.live.handsomecall.database.room.database.AppDataBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Listado PlayPlay: pager con fragmentos (card lista / banner / live).
 */
class PlayPlayHomeFragment : MvpFragment<PlayPlayHomeFragmentBinding>() {
    /**
     * Endpoint of every feed request; onSuccess and onFailed compare the callback path with it to
     * claim their responses.
     */
    var listUrl: String = ""
    /**
     * playList and fragments grow together in onSuccess, one entry each per item, so index i of
     * one matches index i of the other.
     */
    var playList: MutableList<DataPlayPlay> = ArrayList<DataPlayPlay>()
    var fragments: ArrayList<Fragment> = ArrayList<Fragment>()
    private var player: NodePlayer? = null
    var database: AppDataBase? = null
    /**
     * Set when the last page is selected and cleared by either callback for listUrl, so only one
     * load-more request is in flight.
     */
    var loadingMore: Boolean = false
    private var pendingLoad: Boolean = false
    private var pagerAdapter: PlayPlayPagerAdapter? = null

    /**
     * "0" marks the first batch; onSuccess checks it before overwriting it with the server's page.
     */
    var page: String = "0"

    /**
     * Index of the selected page, read by the lifecycle methods; it changes only while logged in.
     */
    var position: Int = 0

    companion object PlayPlayHomeFactory {
        fun newInstance(urlList: String): PlayPlayHomeFragment {
            val homeFragment = PlayPlayHomeFragment()
            val bundle = Bundle()
            bundle.putString("url_list_pp", urlList)
            homeFragment.setArguments(bundle)
            return homeFragment
        }
    }

    /**
     * Makes a new adapter and registers a page-change callback; initData calls it, and so does
     * every response that arrives while page is "0".
     */
    fun setupPager() {
        pagerAdapter = PlayPlayPagerAdapter(requireActivity())
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(i: Int, f: Float, i2: Int) {
                super.onPageScrolled(i, f, i2)
            }

            override fun onPageSelected(i: Int) {
                super.onPageSelected(i)
                // While logged out, a page selection changes neither position nor loading.
                if (!isLogin) {
                    return
                }
                position = i
                DebugLog.log("onPageSelected HomelistPlayPlay " + playList.size + " : " + i)
                // With 10 items, selecting index 9 sends one request for the stored page;
                // loadingMore then blocks more requests until that request succeeds or fails.
                if (playList.size - 1 == i && !loadingMore) {
                    loadingMore = true
                    val e = RequestParams.baseParams()
                    e["ref_account"] = UserSession.getRefAccount()
                    e["page"] = page
                    mPresenter.loadNetData(listUrl, e, PlayPlayBean::class.java, false)
                }
            }

            override fun onPageScrollStateChanged(i: Int) {
                super.onPageScrollStateChanged(i)
            }
        })
    }

    /**
     * Sets isFollow to "1" on the data of every list-type child whose user_id matches. Children
     * are matched by their toString containing the class name. Each list child's follow callback
     * calls this, so other cards for the same user are marked too.
     */
    fun updateFollowState(str: String) {
        if (fragments.isNotEmpty()) {
            for (fragment in fragments) {
                if (fragment.toString().contains("PlayPlayListFragment")) {
                    val playData = (fragment as PlayPlayListFragment).getPlayData()
                    if (playData?.user_id == str) {
                        DebugLog.log(
                            "test HomeListPlayPlayFragment setUpFollow " + playData?.user_id + " "
                        )
                        playData?.isFollow = "1"
                    }
                }
            }
        }
    }

    /**
     * The stored rows are deleted on an IO coroutine without waiting. Both lists are then replaced
     * and the feed reloads from page "0", and that response rebuilds the pager.
     */
    private fun refreshData() {
        CoroutineScope(Dispatchers.IO).launch {
            database?.playDao?.deleteAll()
        }
        page = "0"
        // New list objects are assigned, not cleared; the adapter reads the outer fields on each
        // call, so it sees the empty lists.
        playList = ArrayList<DataPlayPlay>()
        fragments = ArrayList<Fragment>()
        pagerAdapter?.notifyDataSetChanged()
        startLoad()
    }

    override fun getViewBinding(): PlayPlayHomeFragmentBinding {
        return PlayPlayHomeFragmentBinding.inflate(getLayoutInflater())
    }

    override fun initData() {
        // requireArguments throws when no bundle was set, while a missing key becomes the text
        // "null" through toString.
        listUrl = requireArguments().getString("url_list_pp").toString()
        // A null database makes the later ?. storage calls do nothing.
        database = if (activity == null) null else AppDataBase.companion.getDatabase(activity as Context)
        setupPager()
        DebugLog.log("testurlplayplay : $listUrl")
        startLoad()
        binding.swipeRefresh.setOnRefreshListener { refreshData() }
    }

    //一些生命周期方法-----------------------------------------------------------------------------
    override fun onDestroy() {
        super.onDestroy()
        if (fragments.isNotEmpty()) {
            DebugLog.log(
                "test HomeListPlayPlayFragment onDestroy " + fragments.get(position) + " " + "}"
            )
        }
    }

    /**
     * Only a failure for listUrl resets loadingMore and stops the spinner, which lets a later
     * selection of the last page retry.
     */
    override fun <B> onFailed(str: String?, str2: String?, b: B) {
        super.onFailed(str, str2, b)
        DebugLog.log("testPlay " + str)
        DebugLog.log("testPlay " + ServerUrls.baseUrl)
        if (str == listUrl) {
            loadingMore = false
            binding.swipeRefresh.setRefreshing(false)
        }
    }

    override fun onPause() {
        super.onPause()
        if (fragments.isNotEmpty()) {
            // Pauses only the child at position, and only once at least one item has loaded.
            fragments.get(position).onPause()
            DebugLog.log("test HomeListPlayPlayFragment onPause " + player + "}")
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log("test HomeListPlayPlayFragment onResume")
        if (fragments.isNotEmpty()) {
            val fragment = fragments.get(position)
            if (fragment.toString().contains("PlayPlayBannerFragment")) {
            } else fragment.toString().contains("PlayPlayLiveFragment")
            DebugLog.log("test HomeListPlayPlayFragment onResume " + fragment + " ")
        }
        if (fragments.isNotEmpty()) {
            // Resumes the child at the current position, as onPause does.
            fragments.get(position).onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (fragments.isNotEmpty()) {
            DebugLog.log(
                "test HomeListPlayPlayFragment onStart " + fragments.get(position) + " " + "}"
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (fragments.isNotEmpty()) {
            DebugLog.log(
                "test HomeListPlayPlayFragment onStop " + fragments.get(position) + " " + "}"
            )
        }
    }

    override fun <B> onSuccess(str: String?, b: B) {
        DebugLog.log("testPlay " + str)
        DebugLog.log("testPlay " + ServerUrls.baseUrl)
        // Responses for other paths get only the log lines.
        if (str == listUrl) {
            val playPlayBean = b as PlayPlayBean
            loadingMore = false
            pendingLoad = false
            val size = playPlayBean.data.size
            // The range is empty when the batch is empty, so no item or fragment is added.
            for (i in 0..size - 1) {
                playList.add(playPlayBean.data.get(i))
                if (playPlayBean.data.isNotEmpty()) {
                    // "playplay_list" gives a stored list fragment with a follow listener,
                    // "playplay_live" gives a live fragment, and any other value, null included,
                    // gives a banner fragment.
                    if (playPlayBean.data.get(i).ui_sub_type == "playplay_list") {
                        CoroutineScope(Dispatchers.IO).launch {
                            database?.playDao?.insert(playPlayBean.data.get(i))
                        }
                        // i is the index within this batch, so the first item of a second batch is
                        // also passed 0.
                        val playPlayFragment = PlayPlayListFragment.newInstance(
                            playPlayBean.data.get(
                                i
                            ), i, "no"
                        )
                        fragments.add(playPlayFragment)
                        playPlayFragment.setListener(object : PlayPlayListFragment.PlayPlayFollowListener {
                            override fun onPlayPosition(str: String, i: Int) {
                                DebugLog.log(
                                    "test HomeListPlayPlayFragment onClickFollow userId : " + str + " | position : " + i
                                )
                                updateFollowState(str)
                            }
                        })
                    } else {
                        val fragment: Fragment
                        if (playPlayBean.data.get(i).ui_sub_type == "playplay_live") {
                            fragment = PlayPlayLiveFragment.newInstance(
                                playPlayBean.data.get(
                                    i
                                ), i
                            )
                        } else {
                            fragment = PlayBannerFragment.newInstance(
                                playPlayBean.data.get(
                                    i
                                ), i
                            )
                        }
                        fragments.add(fragment)
                    }
                }
            }
            // Refrescar o reiniciar el pager para que muestre los nuevos fragmentos
            binding.swipeRefresh.setRefreshing(false)
            // On the first response page is still "0", so the pager is rebuilt; page then takes
            // the server's value, and later batches only notify the adapter.
            if (page.equals("0")) setupPager()
            else pagerAdapter?.notifyDataSetChanged()
            page = playPlayBean.page
        }
    }

    /**
     * No request is sent while logged out; otherwise the parameters match the load-more request.
     */
    override fun startLoad() {
        if (!isLogin) {
            return
        }
        DebugLog.log("test HomeListPlayPlayFragment startLoad")
        val e = RequestParams.baseParams()
        e["ref_account"] = UserSession.getRefAccount()
        e["page"] = page
        mPresenter.loadNetData(listUrl, e, PlayPlayBean::class.java, false)
    }


    /**
     * Reads the outer fragments list on every call, so the item count and the pages follow
     * replacements made in refreshData.
     */
    inner class PlayPlayPagerAdapter(activity: FragmentActivity) :
        FragmentStateAdapter(activity) {
        override fun createFragment(i: Int): Fragment {
            return fragments.get(i)
        }

        override fun getItemCount(): Int {
            return fragments.size
        }
    }
}
