/*
 * Builds the home screen's tabbed pager from a menu fetched from the server, keeping a horizontal
 * tab strip and a ViewPager in step. initData sends the menu request through mPresenter and wires
 * the top-bar buttons. onSuccess turns each usable menu entry into a page fragment, a TabHomeBean
 * and a title, then caches the menu JSON so onFailed can rebuild pages from that cache. The lists
 * pageTitles, tabs and fragments share indexes. selectTab, the pager listener and the lifecycle
 * callbacks use the companion positions isPage and isPagePP to keep the selection, icon tints and
 * the PlayPlay page's resume/pause state aligned.
 */
package app.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.activity.NotifyNewSupporterListActivity
import com.live.handsomecall.activity.PlayPlayAllActivity
import com.live.handsomecall.activity.RankActivity
import com.live.handsomecall.activity.SearchActivity
import com.live.handsomecall.adapter.TabHomeAdapter
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.IndexHeadBean
import com.live.handsomecall.bean.PreLiveStreamBean
import com.live.handsomecall.bean.TabHomeBean
import app.adapter.TabFragmentAdapter
import app.binding.HomeNewBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.dialog.LoginRequiredDialog
import app.log.DebugLog
import app.ui.dialog.LoadingDialog
import app.util.BellAnimator
import app.util.ChatUtils
import app.locale.LocaleHelper
import accountauth.LoginUtils
import app.util.RequestParams

/**
 * Pages exist only after a menu response (or the cached fallback) has been handled, so code that
 * indexes fragments or tabs checks for emptiness or relies on that having happened.
 */
class HomeNewFragment : MvpFragment<HomeNewBinding>() {
    private var loadingDialog: LoadingDialog? = null
    private var preLiveStream: PreLiveStreamBean? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Null until initBellAnimation runs in initData; the safe calls in checkNotifySupporterStatus
     * do nothing before then.
     */
    private var bellAnimator: BellAnimator? = null

    /**
     * Filled from the /live/pre_livestream response in onSuccess.
     */
    private var minChatLevel = 0
    private var maxChatLevel = 0

    private var tabKey = "0"
    private var tabType = "0"
    private var tabValue = "0"

    /**
     * Parallel lists: entry i of each one describes pager page i. onSuccess and onFailed clear and
     * refill all three together so the indexes stay aligned.
     */
    private val pageTitles: MutableList<String> = ArrayList()
    /**
     * This is the list handed to TabHomeAdapter in initData, so it is empty until a menu is
     * processed.
     */
    private val tabs: MutableList<TabHomeBean> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    private var adapter: TabFragmentAdapter? = null
    private var mTabAdapter: TabHomeAdapter? = null

    /**
     * Pager position of the entry whose type equals the menu's default_type. It is the landing
     * page and the page that users are sent back to when a page requires login. It stays at its
     * previous value (0 at first) when no entry matches.
     */
    private var isIndex = 0
    /**
     * Pager position of the live_call page. onResume moves logged-out users off this position.
     * With no live_call entry it stays 0, so a logged-out user resuming on page 0 is moved to
     * isIndex.
     */
    private var isPageFollow = 0
    /**
     * Created in initData; writeCache stores the last successful menu JSON and onFailed reads it
     * back.
     */
    private var cacheStore: LocaleHelper? = null

    /**
     * Two bell frames are animated on bellImage. This needs the binding, and initData calls it
     * before checkNotifySupporterStatus so the animator exists when that check runs.
     */
    private fun initBellAnimation() {
        val icons = arrayListOf(
            R.mipmap.ic_bell_b,
            R.mipmap.ic_bell_b_pre
        )

        bellAnimator = BellAnimator(
            requireContext(),
            binding.bellImage,
            icons,
            R.anim.no_fade
        )
    }


    /**
     * Reads the stored new-supporter flag. A null value or any exception while reading counts as
     * false. The bell animates and twinkleView shows only when the flag is true and the user is
     * logged in. For example, a true flag with a logged-out user stops the bell and hides the
     * view.
     */
    fun checkNotifySupporterStatus() {
        DebugLog.log("checkNotifyNewSupporterStatus()")
        var newSupporterStatus = false
        try {
            val status = AppPrefs.getNewSupporterStatus()
            if (status != null) {
                newSupporterStatus = status
            } else {
                DebugLog.log("error on required boolean but got null")
                newSupporterStatus = false
            }
        } catch (ex: Exception) {
            DebugLog.log("error on cast data type")
            newSupporterStatus = false
        }

        if (newSupporterStatus && isLogin()) {
            DebugLog.log("start twinkle bell")
            bellAnimator?.start()
            binding.twinkleView.visibility = View.VISIBLE
        } else {
            DebugLog.log("stop twinkle bell")
            bellAnimator?.stop()
            binding.twinkleView.visibility = View.GONE
        }
    }

    /**
     * The binding is inflated from this fragment's layoutInflater.
     */
    override fun getViewBinding(): HomeNewBinding = HomeNewBinding.inflate(layoutInflater)

    override fun startLoad() {
    }


    fun checkButtonSearch() {
        TextUtils.equals("1", UserSession.getIsButtonLiveUser())
    }

    /**
     * Forwards to the static setter on HomeListFragment.Factory. Any exception is swallowed, so
     * callers never see an error from this call.
     */
    fun setHomeListRefreshing(refreshing: Boolean) {
        try {
            HomeListFragment.Factory.setRefreshing(refreshing)
        } catch (ex: Exception) {
        }
    }


    private fun onSearchClick(view: View) {
        val intent = Intent(activity, SearchActivity::class.java)
        // With CLEAR_TOP, if SearchActivity is already in the task, the activities above it are
        // finished and that instance is brought forward instead of stacking another.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        requireActivity().startActivity(intent)
        ChatUtils.logAnalyticsEvent("Home", "Search")
    }

    private fun onRankClick(view: View) {
        startActivity(RankActivity::class.java)
        ChatUtils.logAnalyticsEvent("Home", "Rank")
    }

    /**
     * PlayPlay and the supporter list both need a logged-in user. Otherwise a LoginRequiredDialog
     * is shown, but only while attached, because requireContext throws when the context is null.
     */
    private fun onPlayPlayClick(view: View) {
        if (isLogin()) {
            startActivity(PlayPlayAllActivity::class.java)
            ChatUtils.logAnalyticsEvent("Home", "PlayPlay")
        } else {
            if (context != null) {
                LoginRequiredDialog(requireContext()).show()
            }
        }
    }

    private fun onNotifyClick(view: View) {
        if (isLogin()) {
            startActivity(NotifyNewSupporterListActivity::class.java)
            ChatUtils.logAnalyticsEvent("Home", "NotiNewSupporter")
        } else {
            if (context != null) {
                LoginRequiredDialog(requireContext()).show()
            }
        }

    }

    /**
     * Order matters: the loading dialog and bell animator are created first, then the menu request
     * goes out, and the click handlers and tab strip are wired. The bell state is checked last,
     * once the animator exists.
     */
    override fun initData() {
        cacheStore = LocaleHelper(activity)
        DebugLog.log("getButtonSearch = ${UserSession.getIsButtonSearch()}")
        loadingDialog =
            if (activity != null) LoadingDialog(activity!!) else null

        isLogin()
        checkButtonSearch()

        // user_uid and user_id are sent only for a logged-in user, and each one only when it is
        // non-empty.
        val params = RequestParams.createParams()
        if (isLogin()) {
            if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                params["user_uid"] = UserSession.getUserUid()
            }
            if (!TextUtils.isEmpty(UserSession.getUserId())) {
                params["user_id"] = UserSession.getUserId()
            }
        }

        initBellAnimation()

        mPresenter.loadNetData("/index/get_index_menu", params, IndexHeadBean::class.java)

        binding.searchButton.setOnClickListener { view -> onSearchClick(view) }

        binding.rankButton?.setOnClickListener { view -> onRankClick(view) }
        binding.playPlayButton.setOnClickListener { view -> onPlayPlayClick(view) }
        binding.bellImage.setOnClickListener { view -> onNotifyClick(view) }

        // The window icon reflects UserSession.uiHome: a value of 1 shows ic_windows_2 and any
        // other value shows ic_windows_1. onWindowModeClick flips both.
        if (UserSession.uiHome == 1) {
            binding.windowButton!!.setImageResource(R.mipmap.ic_windows_2)
        } else {
            binding.windowButton!!.setImageResource(R.mipmap.ic_windows_1)
        }

        DebugLog.log("onItemClickListener llTopBar.height ${binding.topBar.height}")
        mTabAdapter = TabHomeAdapter(activity, R.layout.item_tab_home, tabs)
        // Horizontal layout so the tab strip scrolls sideways; selectTab scrolls it through this
        // manager.
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.tabRecyclerView.layoutManager = layoutManager
        binding.tabRecyclerView.adapter = mTabAdapter

        // The previous page is saved in isIndexLast, then selectTab updates flags and tints.
        // Setting currentItem moves the pager, and when the page changes the pager listener runs
        // selectTab again for the same position.
        mTabAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                DebugLog.log("onItemClickListener $position $isPage")
                isIndexLast = isPage
                selectTab(position)
                isPage = position
                binding.viewPager.currentItem = position
            }
        })

        binding.windowButton?.setOnClickListener { view -> onWindowModeClick(view) }
        // Logs the top bar height 2000 ms later, after layout has had time to measure it. The
        // no-argument Handler posts to the current thread's looper.
        Handler().postDelayed(Runnable { logTopBarHeight() }, 2000)

        checkNotifySupporterStatus()
    }

    /**
     * Toggles UserSession.uiHome between 1 and 2. For example, 1 becomes 2 and the icon switches
     * to ic_windows_1. Then the pager adapter is rebuilt so its pages are recreated under the new
     * mode.
     */
    private fun onWindowModeClick(view: View) {
        // The button stays unclickable for 2000 ms, until enableWindowButton runs, so repeated
        // taps cannot stack rebuilds.
        binding.windowButton?.isClickable = false
        if (UserSession.uiHome == 1) {
            UserSession.uiHome = 2
            binding.windowButton?.setImageResource(R.mipmap.ic_windows_1)
        } else {
            UserSession.uiHome = 1
            binding.windowButton?.setImageResource(R.mipmap.ic_windows_2)
        }
        // A new adapter over the same lists makes the ViewPager recreate its pages. Replacing the
        // adapter resets the position, so currentItem is restored to isPage.
        adapter = TabFragmentAdapter(childFragmentManager, pageTitles, fragments)
        binding.viewPager.adapter = adapter
        binding.viewPager.currentItem = isPage

        Handler().postDelayed(Runnable { enableWindowButton() }, 2000)

    }

    private fun enableWindowButton() {
        binding.windowButton?.isClickable = true
    }

    private fun logTopBarHeight() {
        DebugLog.log("onItemClickListener llTopBar.height ${binding.topBar.height}")
    }

    /**
     * Both base URLs are stripped to get the request path. For example, mediaBaseUrl +
     * "/index/get_index_menu" becomes "/index/get_index_menu", which selects the branch below.
     */
    override fun <B : Any?> onSuccess(url: String, result: B) {
        val replaceMedia = url.replace(ServerUrls.mediaBaseUrl, "")
        val replaceBackup = replaceMedia.replace(ServerUrls.backupBaseUrl, "")
        if (replaceBackup == "/live/pre_livestream") {
            //Pre Live Stream
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            preLiveStream = result as PreLiveStreamBean

            // The backup base URL is replaced only when the response gives one. The alternate
            // socket URL falls back to socketUrl, not to its own previous value.
            ServerUrls.backupBaseUrl = preLiveStream?.data?.url_api_live ?: ServerUrls.backupBaseUrl
            ServerUrls.socketUrlAlt =
                preLiveStream?.data?.url_socket_live ?: ServerUrls.socketUrl
            // The !! means a missing chat level throws NullPointerException here.
            minChatLevel = preLiveStream?.data?.min_level_chat_live!!
            maxChatLevel = preLiveStream?.data?.max_level_chat_live!!

        } else if (replaceBackup == "/index/get_index_menu") {
            val indexList: IndexHeadBean = result as IndexHeadBean
            // An empty menu returns early and leaves the current pages and the cache untouched.
            if (indexList.data.size == 0) {
                return
            }
            pageTitles.clear()
            fragments.clear()
            tabs.clear()
            var index = 0
            // Maps a pager position to its index in indexList.data, because skipped entries leave
            // gaps. For example, data [live, unknown, call] yields two pages and pageIndexes [0,
            // 2].
            val pageIndexes = ArrayList<Int>()
            while (index < indexList.data.size) {

                // Set to false only for entries that produce no page; such entries get no tab, no
                // title and no pageIndexes slot.
                var check = true
                // An entry with a menu becomes an IndexTabFragment whatever its ui_type is.
                if (indexList.data[index].menu != null) {
                    fragments.add(
                        IndexTabFragment.newInstance(
                            indexList.data[index],
                            indexList.default_type,
                            indexList.data[index].filter
                        )
                    )
                } else if (TextUtils.equals("game", indexList.data[index].ui_type)) {
                    DebugLog.log("KeyCheck_user = ${UserSession.getUserId()}")
                    DebugLog.log("KeyCheck = ${LoginUtils.signingKey}")
                    // The entry's url is followed by whatever appendQuery returns for the user_id
                    // query.
                    var url_game_center =
                        "${indexList.data[index].url}${RequestParams.appendQuery("?user_id=${UserSession.getUserId()}")}"
                    DebugLog.log("url_game_center = ${url_game_center}")
                    fragments.add(GameWebFragment.newInstance(url_game_center, indexList.default_type))
                } else if (TextUtils.equals("game_center", indexList.data[index].ui_type)) {
                    fragments.add(GameCenterFragment.newInstance(indexList.data[index].url))
                } else if (TextUtils.equals("web", indexList.data[index].ui_type)) {
                    fragments.add(
                        OpenWebFragment.newInstance(
                            indexList.data[index].url,
                            ""
                        )
                    )
                } else if (TextUtils.equals("live", indexList.data[index].ui_type)) {
                    // live pages pass 1 as the first argument, while call pages pass the entry's
                    // data index.
                    fragments.add(
                        HomeListFragment.Factory
                            .newInstance(
                                1,
                                indexList.data[index],
                                indexList.default_type,
                                indexList.data[index].ui_type
                            )
                    )
                } else if (TextUtils.equals("live_call", indexList.data[index].ui_type)) {
                    // isPageFollow and isPagePP store the pager position.
                    isPageFollow = fragments.size
                    fragments.add(
                        HomeListFragment2.newInstance(
                            indexList.data[index],
                            indexList.default_type
                        )
                    )
                } else if (TextUtils.equals("call", indexList.data[index].ui_type)) {
                    fragments.add(
                        HomeListFragment.Factory
                            .newInstance(
                                index,
                                indexList.data[index],
                                indexList.default_type,
                                indexList.data[index].ui_type
                            )
                    )
                } else if (TextUtils.equals("playplay", indexList.data[index].ui_type)) {
                    // fragments.size is read before the add, so it is the pager position of this
                    // PlayPlay page.
                    isPagePP = fragments.size
                    fragments.add(
                        PlayPlayHomeFragment.newInstance(
                            indexList.data[index].url
                        )
                    )
                } else {
                    check = false
                }

                if (check) {
                    // tabs.size is read before the add, so it equals this page's position. If
                    // several entries match default_type, the last one wins.
                    if (TextUtils.equals(indexList.default_type, indexList.data[index].type)) {
                        isIndex = tabs.size
                    }
                    pageIndexes.add(index)
                    // A null ui_type is stored as an empty string in the tab.
                    if (indexList.data[index].ui_type != null) {
                        tabs.add(
                            TabHomeBean(
                                indexList.data[index].title,
                                false,
                                false,
                                indexList.data[index].ui_type
                            )
                        )
                    } else {
                        tabs.add(
                            TabHomeBean(indexList.data[index].title, false, false, "")
                        )
                    }
                    pageTitles.add(indexList.data[index].title)
                }
                index += 1

            }

            DebugLog.log("mFragments : size " + fragments.size)

            adapter = TabFragmentAdapter(childFragmentManager, pageTitles, fragments)
            binding.viewPager.adapter = adapter
            binding.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The position is mapped through pageIndexes to its menu entry. For example, if a
                // logged-out user lands on position 1 and pageIndexes[1] points to an entry with
                // use_login "1", the pager jumps back to isIndex and a login dialog appears.
                override fun onPageSelected(position: Int) {
                    selectTab(position)
                    if (indexList.data[pageIndexes[position]].use_login != null && indexList.data[pageIndexes[position]].use_login == "1") {
                        if (!isLogin()) {
                            binding.viewPager.currentItem = isIndex
                            LoginRequiredDialog(activity!!).show()
                        }
                    }
                    DebugLog.log("test onPageSelected $position")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // selectTab is called explicitly because setting currentItem to the position the pager
            // is already on does not fire onPageSelected, for example when isIndex is 0 on a fresh
            // adapter.
            binding.viewPager!!.currentItem = isIndex

            selectTab(isIndex)
            // The processed menu is serialized and stored so onFailed can rebuild the pages later.
            val json = Gson().toJson(indexList)
            cacheStore!!.writeCache(json)
        }
    }

    /**
     * A failed pre-livestream request dismisses the loading dialog and shows the error. A failed
     * menu request rebuilds the pages from the cached JSON.
     */
    override fun <B : Any?> onFailed(url: String, msg: String, bean: B) {
        super.onFailed(url, msg, bean)
        val replaceMedia = url.replace(ServerUrls.mediaBaseUrl, "")
        val replaceBackup = replaceMedia.replace(ServerUrls.backupBaseUrl, "")
        if (replaceBackup == "/live/pre_livestream") {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            toastShow(msg)
        } else if (replaceBackup == "/index/get_index_menu") {
            // Fall back to the cached menu
            val indexString = cacheStore!!.readCache()
            val indexList = Gson().fromJson(indexString, IndexHeadBean::class.java)
            if (indexList.data.size == 0) {
                return
            }
            pageTitles.clear()
            fragments.clear()
            tabs.clear()
            val pageIndexes = ArrayList<Int>()
            for (index in 0 until indexList.data.size) {
                if (indexList.data[index].menu != null) {
                    fragments.add(
                        IndexTabFragment.newInstance(
                            indexList.data[index],
                            indexList.default_type,
                            indexList.data[index].filter
                        )
                    )
                } else if (TextUtils.equals("game", indexList.data[index].ui_type)) {
                    DebugLog.log("KeyCheck_user = ${UserSession.getUserId()}")
                    DebugLog.log("KeyCheck = ${LoginUtils.signingKey}")
                    var url_game_center =
                        "/game/main${RequestParams.appendQuery("?user_uid=${UserSession.getUserUid()}&user_id=${UserSession.getUserId()}")}"
                    DebugLog.log("url_game_center = ${url_game_center}")
                    fragments.add(GameWebFragment.newInstance(url_game_center, indexList.default_type))
                } else if (TextUtils.equals("web", indexList.data[index].ui_type)) {
                    fragments.add(
                        OpenWebFragment.newInstance(
                            indexList.data[index].url,
                            indexList.default_type
                        )
                    )
                } else if (TextUtils.equals("live", indexList.data[index].ui_type)) {
                    fragments.add(
                        HomeListFragment.Factory
                            .newInstance(
                                1,
                                indexList.data[index],
                                indexList.default_type,
                                indexList.data[index].ui_type
                            )
                    )
                } else if (TextUtils.equals("live_call", indexList.data[index].ui_type)) {
                    isPageFollow = fragments.size
                    fragments.add(
                        HomeListFragment2.newInstance(
                            indexList.data[index],
                            indexList.default_type
                        )
                    )
                } else if (TextUtils.equals("call", indexList.data[index].ui_type)) {
                    fragments.add(
                        HomeListFragment.Factory
                            .newInstance(
                                index,
                                indexList.data[index],
                                indexList.default_type,
                                indexList.data[index].ui_type
                            )
                    )
                } else if (TextUtils.equals("playplay", indexList.data[index].ui_type)) {
                    fragments.add(
                        PlayPlayHomeFragment.newInstance(
                            indexList.data[index].url
                        )
                    )
                } else {
                    // continue skips the bookkeeping below, so tabs, pageTitles and pageIndexes
                    // stay aligned with fragments.
                    continue
                }
                if (TextUtils.equals(indexList.default_type, indexList.data[index].type)) {
                    isIndex = tabs.size
                }
                pageIndexes.add(index)

                // Here the ui_type is passed to TabHomeBean as it is, with no empty-string
                // substitute.
                tabs.add(
                    TabHomeBean(
                        indexList.data[index].title,
                        false,
                        false,
                        indexList.data[index].ui_type
                    )
                )
                pageTitles.add(indexList.data[index].title)
            }

            DebugLog.log("mFragments : size " + fragments.size)

            adapter = TabFragmentAdapter(childFragmentManager, pageTitles, fragments)
            binding.viewPager.adapter = adapter
            binding.viewPager.addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    selectTab(position)
                    if (indexList.data[pageIndexes[position]].use_login != null && indexList.data[pageIndexes[position]].use_login == "1") {
                        if (!isLogin()) {
                            binding.viewPager.currentItem = isIndex
                            LoginRequiredDialog(activity!!).show()
                        }
                    }
                    DebugLog.log("test onPageSelected $position")
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
            // Unlike onSuccess, selectTab is not called here; tab flags change only through
            // onPageSelected or a tab click.
            binding.viewPager!!.currentItem = isIndex
        }
    }

    override fun initEvent() {
        super.initEvent()
    }

    /**
     * A logged-out user resuming on the live_call page is moved to isIndex. Then, if the current
     * page is a PlayPlayHomeFragment (compared by simple class name) at isPagePP, that fragment's
     * onResume is called directly. In every other case the page at isPagePP is paused.
     * super.onResume runs last.
     */
    override fun onResume() {
        DebugLog.log("test HomeNewFragment onResume isPage $isPage")
        DebugLog.log("test HomeNewFragment onResume isIndex $isIndex")
        DebugLog.log("test HomeNewFragment onResume isPageFollow $isPageFollow")
        DebugLog.log("test HomeNewFragment onResume isPagePP $isPagePP")
        if (!isLogin() && isPage == isPageFollow) {
            binding.viewPager.currentItem = isIndex
        }

        if (fragments.isNotEmpty()) {
            // fragments is indexed with the shared companion isPage, so this assumes isPage is
            // within this instance's page list.
            if (fragments[isPage]::class.simpleName.equals(
                    PlayPlayHomeFragment::class.java.simpleName
                )
            ) {
                if (isPage == isPagePP) {
                    fragments[isPagePP].onResume()
                    DebugLog.log("test HomeNewFragment onResume HomeListPlayPlayFragment isIndex")
                } else {
                    pausePlayPlayPage()
                }
            } else {
                pausePlayPlayPage()
            }
        }
        super.onResume()
    }

    /** Pauses the page at isPagePP only when it is a PlayPlay page. */
    private fun pausePlayPlayPage() {
        (fragments.getOrNull(isPagePP) as? PlayPlayHomeFragment)?.onPause()
    }

    /**
     * The PlayPlay page is paused by hand only when it is the page currently shown.
     */
    override fun onPause() {
        if (fragments.isNotEmpty()) {
            if (fragments[isPage]::class.simpleName.equals(
                    PlayPlayHomeFragment::class.java.simpleName
                )
            ) {
                pausePlayPlayPage()
                DebugLog.log("test HomeNewFragment onPause HomeListPlayPlayFragment isIndex")
            }
        }
        super.onPause()
    }

    override fun onStop() {
        // The log text says onPause although this runs in onStop.
        DebugLog.log("test HomeNewFragment onPause")
        super.onStop()
    }

    /**
     * Clears the select and tabTrend flags on every tab, then marks the chosen one. A playplay tab
     * sets tabTrend on all tabs and tints the search and bell icons white; any other tab tints
     * them black. tabs[position] throws when position is out of range.
     */
    fun selectTab(position: Int) {
        for (t in tabs) {
            DebugLog.log("setTabHome $position ${t.uiType}")
            t.select = false
            t.tabTrend = false
        }

        // set a select
        tabs[position].select = true

        // Tab Trend
        if (tabs[position].uiType == "playplay") {
            for (tab in tabs) {
                tab.tabTrend = true
            }
            ImageViewCompat.setImageTintList(
                binding.searchButton, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.white
                    )
                )
            )
        } else {
            ImageViewCompat.setImageTintList(
                binding.searchButton, ColorStateList.valueOf(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.black
                    )
                )
            )
        }

        ImageViewCompat.setImageTintList(
            binding.bellImage, ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireActivity(),
                    if (tabs[position].uiType == "playplay") R.color.white else R.color.black
                )
            )
        )

        // Stored before the resume/pause step below, which compares it with isPagePP.
        isPage = position

        // The PlayPlay page at isPagePP is resumed or paused by hand when tabs change. It is paused
        // only when the page at isPagePP is a PlayPlay page.
        if (tabs[position].uiType == "playplay") {
            // isPage was just set to position, so this holds exactly when the selected tab is the
            // recorded PlayPlay position.
            if (isPage == isPagePP) {
                fragments[isPagePP].onResume()
            }
        } else {
            pausePlayPlayPage()
        }

        // Selecting position 1 while more than two tabs exist scrolls the strip to 0, so the first
        // tab stays visible. For example, 1 with 3 tabs gives 0, and 1 with 2 tabs gives 1.
        var pos: Int = if ((position == 1 && tabs.size > 2)) 0 else position

        // The adapter is refreshed so the changed select and tabTrend flags are drawn.
        mTabAdapter?.notifyDataSetChanged()
        layoutManager?.scrollToPositionWithOffset(pos, 0)
    }

    companion object {
        /**
         * Shared by every instance and readable from other classes, but assigned only inside this
         * class.
         */
        var isPage: Int = 0
            private set
        var isPagePP: Int = 0
            private set
        private var isIndexLast: Int = 0
    }
}
