/*
 * Shows the user's own liked, collected and purchased items in three tabs, each with its own list,
 * adapter and page counter, and loads them from one server endpoint. The selected tab index (0, 1,
 * 2) maps to the request's type_id ("1", "2", "3"). Selecting a tab rebinds the shared recycler
 * view to that tab's adapter and fetches the first page if its list is empty. Refresh, load-more
 * and tab requests all return through onSuccess, which appends results to the list of whichever
 * tab is selected when the response arrives. It then stores that tab's page from the response.
 */
package com.live.handsomecall.activity

import app.adapter.PlayPlayAdapter
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityMyPlayPlayBinding
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.PlayPlayBean
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import app.util.RequestParams

class MyPlayPlayActivity : MvpActivity<ActivityMyPlayPlayBinding>(), PlayPlayAdapter.OnAdapterActionListener {
    /**
     * Each adapter is built over the matching list below, so changing a list and calling
     * notifyDataSetChanged is how its tab's content updates.
     */
    private var collectionAdapter: PlayPlayAdapter? = null
    private var likeAdapter: PlayPlayAdapter? = null
    private var purchaseAdapter: PlayPlayAdapter? = null
    /**
     * Page counters are set from the server's page in onSuccess and sent back unchanged on
     * load-more, so the server decides what the next page number is.
     */
    private var likePage = 0
    private var collectionPage = 0
    private var purchasePage = 0
    /**
     * Set when a refresh or load-more request starts and cleared in onSuccess, which also ends the
     * recycler view's loading state.
     */
    private var refreshPending = false
    private var loadMorePending = false
    private val likeList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    private val collectionList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    private val purchaseList: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()
    /**
     * Index of the selected tab; it picks which list, page counter and type_id every refresh,
     * load-more, click and response uses.
     */
    private var currentListData: List<PlayPlayBean.DataPlayPlay> = ArrayList()
    private var tabType = 0

    override fun getViewBinding(): ActivityMyPlayPlayBinding {
        return ActivityMyPlayPlayBinding.inflate(layoutInflater)
    }

    /**
     * Installs the layout manager, adapter and pull-to-refresh and load-more handlers for the
     * given tab; it runs at startup and on every tab selection.
     */
    fun bindAdapter(playPlayAdapter: PlayPlayAdapter) {
        binding.recyclerView.layoutManager = createLayoutManager(playPlayAdapter)
        binding.recyclerView.adapter = playPlayAdapter
        binding.recyclerView.setOnRefreshListerner {
            // Refresh clears the current tab's list and page, redraws the empty list, then
            // requests page "0" for its type.
            refreshPending = true
            val requestType = when (tabType) {
                0 -> {
                    likePage = 0
                    likeList.clear()
                    likeAdapter?.notifyDataSetChanged()
                    "1"
                }

                1 -> {
                    collectionPage = 0
                    collectionList.clear()
                    collectionAdapter?.notifyDataSetChanged()
                    "2"
                }

                2 -> {
                    purchasePage = 0
                    purchaseList.clear()
                    purchaseAdapter?.notifyDataSetChanged()
                    "3"
                }

                else -> return@setOnRefreshListerner
            }
            requestData(requestType, "0")
        }
        binding.recyclerView.setOnLoadMoreListerner {
            loadMorePending = true
            // The pair is (page, type id): on tab 1 with collectionPage 3 this gives ("3", "2"),
            // and passing them in swapped order sends type_id "2" and page "3".
            val (requestType, pageNumber) = when (tabType) {
                0 -> likePage.toString() to "1"
                1 -> collectionPage.toString() to "2"
                2 -> purchasePage.toString() to "3"
                else -> return@setOnLoadMoreListerner
            }
            requestData(pageNumber, requestType)
        }
    }

    fun createLayoutManager(playPlayAdapter: PlayPlayAdapter): GridLayoutManager {
        // Two columns, so content items sit two per row and other view types take the full width.
        val layoutManager = GridLayoutManager(this, 2)
        // Content items fill one column; every other view type spans the whole row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val viewType = playPlayAdapter.getItemViewType(position)
                return if (viewType == playPlayAdapter.getContentViewType() || viewType == playPlayAdapter.getSubContentViewType()) 1 else 2
            }
        }
        return layoutManager
    }

    override fun initData(savedInstanceState: Bundle?) {
        title = getString(R.string.text_my_playplay)
        binding.tabs.addTab(binding.tabs.newTab().setText(getString(R.string.text_my_like)))
        likeAdapter = PlayPlayAdapter(this, likeList, this, false)
        binding.tabs.addTab(binding.tabs.newTab().setText(R.string.text_my_collection))
        collectionAdapter = PlayPlayAdapter(this, collectionList, this, false)
        // The purchase tab and its adapter exist only when AppPrefs.prefFlag is false, so there
        // may be just two tabs.
        if (!AppPrefs.prefFlag) {
            binding.tabs.addTab(binding.tabs.newTab().setText(R.string.text_my_purchase))
            purchaseAdapter = PlayPlayAdapter(this, purchaseList, this, true)
        }
        // The like tab starts selected, and startLoad fetches its first page.
        bindAdapter(likeAdapter!!)
        binding.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                DebugLog.log("check tab position " + tab?.position)
                setTabType(tab!!.position)
                if (tab != null && tab.position == 0) {
                    // A tab is fetched only when its list is empty, so switching back to a loaded
                    // tab shows the cached items without a request.
                    if (likeList.size == 0) {
                        requestData("1", "0")
                    }
                    bindAdapter(getLikeAdapter()!!)
                } else if (tab != null && tab.position == 1) {
                    if (collectionList.size == 0) {
                        requestData("2", "0")
                    }
                    bindAdapter(getCollectionAdapter()!!)
                } else {
                    if (purchaseList.size == 0) {
                        requestData("3", "0")
                    }
                    bindAdapter(getPurchaseAdapter()!!)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        startLoad()
    }

    /**
     * Opens the player screen on the tapped item, passing the whole list plus the tab's page and
     * type id.
     */
    override fun onClickVideo(listData: List<PlayPlayBean.DataPlayPlay>, position: Int) {
        currentListData = listData
        DebugLog.log("onClickVideo " + (listData[0].ui_sub_type != null) + " " + listData[0].ui_sub_type)

        val intent = Intent(this, PlayPlayMainActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("position", position)
        // The cast needs the list to be an ArrayList, which the lists held here are.
        intent.putParcelableArrayListExtra("vdo", currentListData as ArrayList)
        val (page, typeIdMyPp) = when (tabType) {
            0 -> likePage to "1"
            1 -> collectionPage to "2"
            else -> purchasePage to "3"
        }
        intent.putExtra("url", ServerUrls.termsUrl+"/PlayPlay/my_playplay")
        intent.putExtra("page", page.toString())
        intent.putExtra("type_id_my_pp", typeIdMyPp)
        intent.putExtra("from", "fromMyPlayPlay")

        startActivity(intent, bundle)
    }

    /**
     * Only responses from the my_playplay path are handled; all others are ignored.
     */
    override fun <B : Any> onSuccess(path: String, bean: B) {
        if (path == ServerUrls.termsUrl+"/PlayPlay/my_playplay") {
            val data = (bean as PlayPlayBean).data
            DebugLog.log("playList $data")
            // Results go to the list of the currently selected tab.
            for (i in 0 until data.size) {
                if (bean.data.isNotEmpty()) {
                    val targetList = when (tabType) {
                        0 -> {
                            likePage = bean.page.toInt()
                            likeList
                        }
                        1 -> {
                            collectionPage = bean.page.toInt()
                            collectionList
                        }
                        else -> {
                            purchasePage = bean.page.toInt()
                            purchaseList
                        }
                    }
                    targetList.add(bean.data[i])
                }
            }
            // Both flags are checked so that loading ends whichever kind of request was pending.
            if (refreshPending) {
                binding.recyclerView.finishLoading()
                refreshPending = false
            }
            if (loadMorePending) {
                loadMorePending = false
                binding.recyclerView.finishLoading()
            }
            // Only the selected tab's adapter is told to redraw, which matches the list that was
            // just appended to.
            when (tabType) {
                0 -> likeAdapter?.notifyDataSetChanged()
                1 -> collectionAdapter?.notifyDataSetChanged()
                2 -> purchaseAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * The first request is the like tab (type "1") at page "0", matching the tab selected at
     * startup.
     */
    override fun startLoad() {
        val params = RequestParams.create()
        params["type_id"] = "1"
        params["page"] = "0"
        params["ref_account"] = UserSession.getHscRefAcc()
        mPresenter.loadNetData(ServerUrls.termsUrl+"/PlayPlay/my_playplay", params, PlayPlayBean::class.java, false)
    }

    /**
     * Every request sends the type, the page and the session's reference account; the response
     * arrives later in onSuccess.
     */
    fun requestData(requestType: String, pageNumber: String) {
        val params = RequestParams.create()
        params["type_id"] = requestType
        params["page"] = pageNumber
        params["ref_account"] = UserSession.getHscRefAcc()
        mPresenter.loadNetData(ServerUrls.termsUrl+"/PlayPlay/my_playplay", params, PlayPlayBean::class.java, false)
    }

    fun setTabType(tabIndex: Int) {
        tabType = tabIndex
    }

    fun getLikeAdapter(): PlayPlayAdapter? {
        return likeAdapter
    }

    fun getCollectionAdapter(): PlayPlayAdapter? {
        return collectionAdapter
    }

    fun getPurchaseAdapter(): PlayPlayAdapter? {
        return purchaseAdapter
    }

    fun getLikeList(): List<PlayPlayBean.DataPlayPlay> {
        return likeList
    }

    fun getCollectionList(): List<PlayPlayBean.DataPlayPlay> {
        return collectionList
    }

    fun getPurchaseList(): List<PlayPlayBean.DataPlayPlay> {
        return purchaseList
    }
}
