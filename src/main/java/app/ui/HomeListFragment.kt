/*
 * Shows one home tab as a paged two-column list and sends row taps to a live-stream player, a
 * profile pager or a game screen. The tab's settings (an IndexHeadBean, a list type and a tab
 * index) arrive as arguments and are read in onCreate and again in initData. Pull-to-refresh runs
 * startLoad, which resets the page and calls loadData; load-more calls loadData directly. The
 * presenter answers through onSuccess, which appends rows to homeList, sends the adapter a copy
 * and installs the tap listener. When the player returns, handleResult copies room state back into
 * homeList and liveList, and the companion holds two tap-guard flags that every instance shares.
 */
package app.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HomeListAdapter
import app.binding.HomeListBinding2
import app.config.UserSession
import app.dialog.LoginDialog
import app.log.DebugLog
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.activity.ProfileDetailPagerActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.GameCenterBean
import com.live.handsomecall.bean.HomeListBean
import com.live.handsomecall.bean.IndexHeadBean
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.MoreLiveBean
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Behaviour branches on listType: "call" and "live" responses fill the list, and for any other
 * type onSuccess only finishes the refresh.
 */
class HomeListFragment : MvpFragment<HomeListBinding2>() {

    /**
     * Set only in initData when a context exists; the live tap path uses it for the login dialog.
     */
    private lateinit var mContext: Context
    private var adapter: HomeListAdapter? = null

    /**
     * Taken from the "EXTRA_URL" argument; initData, loadData and startLoad dereference it with
     * !!, so the fragment must be created with a bean, as newInstance requires.
     */
    private var headBean: IndexHeadBean.DataBean? = null
    /**
     * Request path with its query string removed; onSuccess compares each response url with it to
     * tell this tab's list replies from game replies.
     */
    private var currentUrl: String? = null
    /**
     * Tab index from "extra_key"; Bundle.getInt gives 0 when the key is missing, and loadData
     * passes position == 0 to the presenter.
     */
    private var position: Int? = null
    /**
     * "call" or "live"; it chooses the onSuccess branch and whether pull-to-refresh also notifies
     * the host activity.
     */
    private var listType: String? = null
    private var bannerShow: String? = null

    /**
     * 是否初始化数据
     */
    var loaded = false
        /**
         * Only this class sets it, and only after a live page whose isNull is "0"; the live tap
         * listener uses it to choose the player over the profile pager.
         */
        private set


    /**
     * homeList  页卡的列表数据
     * liveList 整合后的列表数据
     */
    private val homeList = ArrayList<HomeListBean.DataBean>()
    /**
     * A var because each live page assigns a new list instead of clearing this one, while
     * handleResult edits its items in place.
     */
    private var liveList = ArrayList<MoreLiveBean.DataBean>()

    /**
     * registerForActivityResult has to be called before the fragment is created, so it is a
     * property initializer; the player is launched through it so its result arrives here.
     */
    val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                handleResult(result.resultCode, result.data)
            }
        }

    /**
     * For each item the player returns, every homeList row whose user_id equals its idx, and every
     * liveList item with the same idx, takes its viewer count, room id, room type and lock. Ids
     * that match nothing are ignored, and a repeated id updates every match.
     */
    private fun handleResult(resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            // The non-null cast needs the "data" extra; an Intent with no extras makes this line
            // throw.
            val list = data?.extras?.get("data") as ArrayList<MoreLiveBean.DataBean>
            list.forEach { liveItem ->
                homeList.forEach { item ->
                    if (liveItem.idx == item.user_id) {
                        item.ccuid_now = liveItem.ccuid_now
                        item.room_id = liveItem.room_id
                        item.room_type = liveItem.room_type
                        item.type_lock = liveItem.type_lock
                        DebugLog.log("dataModels forEach mList ${item.ccuid_now}")
                    }
                }
                liveList.forEach { item ->
                    if (liveItem.idx == item.idx) {
                        item.ccuid_now = liveItem.ccuid_now
                        item.room_id = liveItem.room_id
                        item.room_type = liveItem.room_type
                        item.type_lock = liveItem.type_lock
                    }
                }
            }
            // The rows were changed on the existing objects rather than replaced, so
            // notifyDataSetChanged follows the submit to rebind every row.
            updateAdapter(homeList)
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * toList hands the adapter a snapshot, so later adds to homeList do not change the list it
     * already holds; with a null adapter nothing happens.
     */
    fun updateAdapter(newPostList: List<HomeListBean.DataBean>) {
        DebugLog.log("dataModels updateList")
        adapter?.submitList(newPostList.toList())
    }

    /**
     * 进行数据加载操作
     */
    override fun initData() {
        DebugLog.log("homeListBean initData mList:${homeList.size}")

        // Without a context the adapter stays null, and every adapter?. call in this class then
        // does nothing.
        val currentContext = context
        adapter = if (currentContext != null) {
            mContext = currentContext
            HomeListAdapter(currentContext)
        } else {
            null
        }

        var manager = GridLayoutManager(context, 2)
        // On the 2-span grid, call, live and small banner rows take one span each, so two of them
        // share a line, while banner rows and every other type take both spans and fill a line.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type: Int? = adapter?.getItemViewType(position)
                if (type == adapter?.callViewType
                    || type == adapter?.liveViewType
                    || type == adapter?.bannerSmallViewType
                ) {
                    return 1
                }
                if (type == adapter?.bannerViewType
                ) {
                    return 2
                }
                return 2
            }
        }

        // The bean was already read in onCreate; here it is read again and page is set to its
        // default_page.
        if (requireArguments().getSerializable(urlKey) != null) {
            headBean = requireArguments().getSerializable(urlKey) as IndexHeadBean.DataBean
            page = headBean!!.default_page
        }
        if (requireArguments().getString(showKey) != null) {
            bannerShow = requireArguments().getString(showKey)
        }
        // EventBus rejects a second registration of the same subscriber, so the check comes first;
        // because onEvent is sticky, registering also delivers the last sticky MessageEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Refresh restarts from default_page. For live tabs the host activity is cast to
        // OnRefreshListener, so it must implement that interface.
        binding.recyclerView.setOnRefreshListerner { refresh ->
            refresh.setEnableHeaderTranslationContent(false)
            startLoad()
            if (listType == "live" && activity != null) {
                (activity as OnRefreshListener).onRefresh(true)
            }
            DebugLog.log("TEST onRefresh send")
        }

        // Requests the page number kept from the last non-empty response.
        binding.recyclerView.setOnLoadMoreListerner { refreshLayout ->
            loadData()
        }

        setRefresh()
        binding.recyclerView.setLayoutManager(manager)
        binding.recyclerView.setAdapter(adapter)
        // page is set again from default_page just before the first request; the first non-empty
        // response replaces it.
        page = headBean!!.default_page
        binding.layoutEmpty.tvEmpty.text = resources.getString(R.string.no_result_found)
        // Requests the first page directly, alongside the auto refresh started by setRefresh.
        loadData()
    }

    /**
     * These keys must match between newInstance, onCreate and initData; newInstance reads them
     * from the instance it has just created.
     */
    private val urlKey = "EXTRA_URL"
    private val showKey = "extra_show"
    private val typeKey = "EXTRA_TYPE"
    /**
     * The next page to request, kept as a String because it is sent as a request parameter and
     * copied from the response as "" + page.
     */
    private var page: String = "0"
    private var sortOrder = "1"


    /**
     * Builds the request: the base parameters, each name=value pair from the query part of
     * headBean.url, the filter pair if filter is set, and "page". It then calls the presenter with
     * the path alone. Example: url "/a/list?x=1&y=2" gives currentUrl "/a/list" and the parameters
     * x=1, y=2 and page.
     */
    fun loadData() {
        val first = position == 0
        var params = RequestParams.getParams()
        currentUrl = headBean!!.url
        DebugLog.log("urlData 1" + currentUrl)
        // An empty url skips parsing, and the request goes to currentUrl "".
        if (!TextUtils.equals("", headBean!!.url)) {
            if (headBean!!.url.contains("?")) {
                // Only the text between the first and second "?" is parsed as the query.
                val res: List<String> = headBean!!.url.split("?")
                currentUrl = res[0]
                val values: List<String> = res[1].split("&")
                for (oneStr in values) {
                    // A pair without "=" has no value[1]; the exception is caught and the pair
                    // dropped, so "flag" is lost. For "k=v=w" only "v" is sent.
                    val value: List<String> = oneStr.split("=")
                    try {
                        params.put(value[0], value[1])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
        if (headBean!!.filter != null) {
            // The parameter name is filter and its value is filter_select.
            params.put(headBean!!.filter, headBean!!.filter_select)
        }


        params.put("page", page)
        // The last argument is true only for the tab at position 0.
        mPresenter.loadNetDataAll(currentUrl, params, HomeListBean::class.java, first)
    }

    private val positionKey = "extra_key"


    override fun getViewBinding(): HomeListBinding2 =
        HomeListBinding2.inflate(layoutInflater)

    /**
     * All arguments are optional here; a missing bean leaves headBean null until initData, which
     * then requires it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            position = arguments.getInt(positionKey)
            headBean = arguments.getSerializable(urlKey) as IndexHeadBean.DataBean?
            bannerShow = arguments.getString(showKey)
            listType = arguments.getString(typeKey)
            DebugLog.log("homeListBean onCreate " + headBean)
        }
    }


    /**
     * Runs on the main thread. A refresh starts only for type 9 with action 9 and only while a
     * user uid is stored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if (events.type == 9 && events.action == 9) {
            if (!TextUtils.isEmpty(
                    UserSession.getUserUid()
                )
            ) {
                binding.recyclerView.autoRefresh()
            }
        }
    }


    /**
     * A failed request is only logged, and no state changes.
     */
    override fun <B> onFailed(url: String?, msg: String?, data: B?) {
        DebugLog.log("homeListBean url failed ${url}")
    }

    /**
     * A reply for currentUrl fills the list, a "/Game/play_game" reply opens the game, and any
     * other url is ignored. finishRefresh runs at the end in every case.
     */
    override fun <B> onSuccess(url: String?, data: B?) {
        if (url == currentUrl) {
            if (listType == "call") {
                try {
                    val homeListBean = data as HomeListBean
                    // Pushes the current rows first; the banner and the new page are added below
                    // and pushed again.
                    updateAdapter(homeList)
                    // The banner row is added to homeList before the page's rows, so each response
                    // that carries data_banner adds another banner row after the rows already
                    // loaded.
                    addBannerSection(homeListBean)
                    // isNull "0" marks a page with rows. Any other value leaves page and homeList
                    // unchanged, so the next load-more asks for the same page again.
                    if (TextUtils.equals(homeListBean.isNull, "0")) {
                        page = "" + homeListBean.page
                        homeList.addAll(homeListBean.data)
                    }
                    updateAdapter(homeList)
                    // A banner row alone counts as content and hides the empty view.
                    if (homeList.size > 0) {
                        binding.layoutEmpty.root.visibility = View.GONE
                    } else {
                        binding.layoutEmpty.root.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    DebugLog.log("homeListBean catch ${e.message}")
                }
                // Installed again on every call reply: row taps do nothing, and game taps request
                // "/Game/play_game", whose reply opens the game in onSuccess.
                adapter?.setClickListener(object : HomeListAdapter.BannerClickListener {
                    override fun onClick(position: Int) {

                    }

                    override fun onGameClick(game_id: String) {

                        if (isLogin()) {
                            val params = RequestParams.getParams()
                            DebugLog.log("paramsOnGameClick $params")
                            params.put("game_id", game_id)
                            params.put("game_type", "3")
                            mPresenter.loadNetData(
                                "/Game/play_game",
                                params,
                                GameCenterBean.DataGameBean::class.java,
                                false
                            )

                        } else {
                            // activity!! requires the fragment to be attached when a banner game
                            // is tapped.
                            LoginDialog(activity!!).show()
                        }
                    }
                })
            } else if (listType == "live") {
                try {
                    val homeListBean = data as HomeListBean

                    addBannerSection(homeListBean)
                    if (TextUtils.equals(homeListBean.isNull, "0")) {
                        loaded = true
                        page = "" + homeListBean.page
                        homeList.addAll(homeListBean.data)
                        updateAdapter(homeList)
                        // liveList is rebuilt from all of homeList on every page. Rows without a
                        // user_id are left out, so a liveList index can differ from the homeList
                        // position, and the player is given the liveList index.
                        liveList = ArrayList<MoreLiveBean.DataBean>()
                        for (i in homeList.indices) {
                            if (homeList[i].user_id != null) {
                                val liveBean = MoreLiveBean.DataBean()
                                liveBean.rtmp = homeList[i].rtmp
                                liveBean.room_id = homeList[i].room_id
                                liveBean.smallpic = homeList[i].user_logo
                                liveBean.user_logo = homeList[i].user_logo
                                liveBean.idx = homeList[i].user_id
                                liveBean.room_type = homeList[i].room_type
                                liveBean.type_lock = homeList[i].type_lock
                                liveBean.url_api_live = homeList[i].url_api_live
                                liveBean.ccuid_now = homeList[i].ccuid_now
                                DebugLog.log("mListLive size = ${liveBean.room_id}")
                                liveList.add(liveBean)
                            }
                        }
                        adapter?.setClickListener(object : HomeListAdapter.BannerClickListener {
                            // Logged out: the login dialog. Logged in but not loaded: the profile
                            // pager. Loaded: the player, but only when firstLoad is false and
                            // refreshing is true. refreshing starts false and changes only through
                            // setRefreshing, so it must have been set true for the player to open.
                            override fun onClick(position: Int) {
                                if (isLogin()) {
                                    if (loaded) {
                                        if (!isFirstLoad() && isRefreshing()) {
                                            if (homeList.size <= 0) {
                                                return
                                            }
                                            // firstLoad blocks more launches until it is cleared.
                                            // Example: two taps 1000 ms apart launch once, because
                                            // the second tap sees firstLoad true. The flags live
                                            // in the companion, so the block covers every
                                            // instance.
                                            setFirstLoad(true)
                                            val modelResult = Intent(activity, LiveStreamPlaySlideActivity::class.java)
                                            modelResult.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                            modelResult.putExtra("url_api_live", homeList[position].url_api_live)
                                            modelResult.putExtra("room_id", homeList[position].room_id)
                                            modelResult.putExtra("rtmp", homeList[position].rtmp)
                                            modelResult.putExtra("smallpic", homeList[position].user_logo)
                                            modelResult.putExtra("room_type", homeList[position].room_type)
                                            modelResult.putExtra("user_id", homeList[position].user_id)
                                            // Converts the adapter position to a liveList index by
                                            // counting earlier rows that have a user_id. Example:
                                            // rows [X with null user_id, A, B] and a tap on B at 2
                                            // give 1, which is B's place in liveList.
                                            modelResult.putExtra("position", homeList.subList(0, position).count { it.user_id != null })
                                            modelResult.putExtra("more", liveList)

                                            for (l in liveList) {
                                                DebugLog.log("test rcchat mlive l " + l.idx)
                                                DebugLog.log("test rcchat mlive l " + l.url_api_live)
                                                DebugLog.log("test rcchat mlive l " + l.room_id)
                                                DebugLog.log("test rcchat mlive l " + l.rtmp)
                                                DebugLog.log("test rcchat mlive l " + l.user_logo)
                                                DebugLog.log("test rcchat mlive l " + l.room_type)
                                            }
                                            activityLauncher.launch(modelResult)
                                        }
                                        // Clears the guard 3000 ms later on the main thread. It is
                                        // posted for every tap once loaded is true, whether or not
                                        // the player opened.
                                        Handler().postDelayed({ setFirstLoad(false) }, 3000)
                                    } else {
                                        if (TextUtils.isEmpty(
                                                UserSession.getUserUid()
                                            )) {
                                            LoginDialog(mContext).show()
                                            return
                                        }
                                        // The profile pager gets all of homeList and the raw
                                        // adapter position, not liveList and the index used by the
                                        // player.
                                        val modelResult = Intent(activity, ProfileDetailPagerActivity::class.java)
                                        modelResult.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                        modelResult.putExtra("uid", homeList[position].user_id)
                                        modelResult.putExtra("more", homeList)
                                        modelResult.putExtra("position", position)
                                        startActivity(modelResult)
                                    }
                                } else {
                                    LoginDialog(requireContext()).show()
                                }
                            }

                            override fun onGameClick(game_id: String) {
                                if (isLogin()) {
                                    val params = RequestParams.getParams()
                                    DebugLog.log("paramsOnGameClick $params")
                                    params.put("game_id", game_id)
                                    params.put("game_type", "3")
                                    mPresenter.loadNetData(
                                        "/Game/play_game",
                                        params,
                                        GameCenterBean.DataGameBean::class.java,
                                        false
                                    )

                                } else {
                                    LoginDialog(activity!!).show()
                                }
                            }
                        })

                        DebugLog.log("mListLive size = ${liveList.size}")
                    }
                    updateAdapter(homeList)
                    if (homeList.size > 0) {
                        binding.layoutEmpty.root.visibility = View.GONE
                    } else {
                        binding.layoutEmpty.root.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    DebugLog.log("homeListBean catch ${e.message}")
                }
            }
        } else if (url == "/Game/play_game") {
            DebugLog.log("Url.game_play + /Game/play_game")
            // Forwards url_game and open_screen from the reply to the game screen.
            val dataGameBean = data as GameCenterBean.DataGameBean
            val urlGame = dataGameBean.data.url_game
            val openScreen = dataGameBean.data.open_screen
            val intent = Intent(activity, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", urlGame)
            intent.putExtra("open_screen", openScreen)
            startActivity(intent)

        }
        // Runs for every successful reply, including game replies and list types outside "call"
        // and "live".
        binding.recyclerView.finishRefresh()
    }

    /**
     * Builds one row with ui_sub_type "banner_long" and order_number "1" that holds a copy of each
     * banner's name, image, link, order, game id and open type. It is added to the end of
     * homeList. A null or empty data_banner adds nothing.
     */
    fun addBannerSection(homeListBean: HomeListBean) {
        if (homeListBean.data_banner != null && homeListBean.data_banner!!.size > 0) {
            var mBannerSection: HomeListBean.DataBean = HomeListBean.DataBean()
            mBannerSection.data = java.util.ArrayList<HomeListBean.DataBanner>()
            mBannerSection.ui_sub_type = "banner_long"
            mBannerSection.order_number = "1"
            for (item in homeListBean.data_banner!!) {
                var mDataBanner: HomeListBean.DataBanner = HomeListBean.DataBanner()
                mDataBanner.name = item.name
                mDataBanner.img = item.img
                mDataBanner.link = item.link
                mDataBanner.order_number = item.order_number
                mDataBanner.game_id = item.game_id
                mDataBanner.web_open_type = item.web_open_type
                mBannerSection.data.add(mDataBanner)
            }
            homeList.add(mBannerSection)
        }
    }

    fun setRefresh() {
        binding.recyclerView.autoRefresh()
    }

    /**
     * Resets page to default_page and clears homeList before loading. liveList is not cleared
     * here; the next live page rebuilds it.
     */
    override fun startLoad() {
        DebugLog.log("startLoad()")
        page = headBean!!.default_page
        homeList.clear()
        loadData()
    }

    /**
     * The host activity of a live tab must implement this, because pull-to-refresh casts the
     * activity to it and calls onRefresh(true).
     */
    interface OnRefreshListener {
        fun onRefresh(refresh: Boolean)
    }

    /**
     * Looks up every child view once when the holder is built. It adds the lock-room, coupon, pk
     * and mdoll views that CallViewHolder lacks; flStatus is looked up but kept private.
     */
    class LiveViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flCallCost: FrameLayout
        val layoutLockRoom: FrameLayout
        val imgCouponDense: ImageView
        val flag: ImageView
        val icon: ImageView
        val imgLockRoom: ImageView
        val imgMdoll: ImageView
        val imgPk: ImageView
        val ratingStar: ImageView
        val imgSpeakEn: ImageView
        val imgStatus: ImageView
        val imgVip: ImageView
        val imgVipRank: ImageView
        val tvCallCost: TextView
        val name: TextView
        val sign: TextView
        val tvStatus: TextView
        private val flStatus: FrameLayout

        init {
            imgSpeakEn = view.findViewById(R.id.img_speak_en)
            imgStatus = view.findViewById(R.id.imgStatus)
            imgVip = view.findViewById(R.id.img_vip)
            name = view.findViewById(R.id.name)
            sign = view.findViewById(R.id.sign)
            tvCallCost = view.findViewById(R.id.tvCallCost)
            icon = view.findViewById(R.id.icon)
            ratingStar = view.findViewById(R.id.rating_star)
            flag = view.findViewById(R.id.flag)
            flStatus = view.findViewById(R.id.flStatus)
            tvStatus = view.findViewById(R.id.tvStatus)
            flCallCost = view.findViewById(R.id.flCallCost)
            imgVipRank = view.findViewById(R.id.img_vip_rank)
            layoutLockRoom = view.findViewById(R.id.layout_lock_room)
            imgCouponDense = view.findViewById(R.id.img_coupon_dense)
            imgLockRoom = view.findViewById(R.id.img_lock_room)
            imgPk = view.findViewById(R.id.img_pk)
            imgMdoll = view.findViewById(R.id.img_mdoll)
        }
    }


    class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The banner view is typed to HomeListBean.DataBanner items shown through a
         * BannerImageAdapter.
         */
        val banner: Banner<HomeListBean.DataBanner, BannerImageAdapter<HomeListBean.DataBanner>> = view.findViewById(R.id.banner)
    }
    class BannerTitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Like BannerViewHolder, but also has a title text view.
         */
        val banner: Banner<HomeListBean.DataBanner, BannerImageAdapter<HomeListBean.DataBanner>> = view.findViewById(R.id.banner)
        val tvName: TextView = view.findViewById(R.id.tvName)

    }

    /**
     * Holds the same views as LiveViewHolder except the lock-room, pk and mdoll views.
     */
    class CallViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val flCallCost: FrameLayout
        val imgCouponDense: ImageView
        val flag: ImageView
        val icon: ImageView
        val ratingStar: ImageView
        val imgSpeakEn: ImageView
        val imgStatus: ImageView
        val imgVip: ImageView
        val imgVipRank: ImageView
        val tvCallCost: TextView
        val name: TextView
        val sign: TextView
        val tvStatus: TextView
        private val flStatus: FrameLayout

        init {

            imgSpeakEn = view.findViewById(R.id.img_speak_en)
            imgStatus = view.findViewById(R.id.imgStatus)
            imgVip = view.findViewById(R.id.img_vip)
            name = view.findViewById(R.id.name)
            sign = view.findViewById(R.id.sign)
            tvCallCost = view.findViewById(R.id.tvCallCost)
            icon = view.findViewById(R.id.icon)
            imgCouponDense = view.findViewById(R.id.img_coupon_dense)
            ratingStar = view.findViewById(R.id.rating_star)
            flag = view.findViewById(R.id.flag)
            flStatus = view.findViewById(R.id.flStatus)
            tvStatus = view.findViewById(R.id.tvStatus)
            flCallCost = view.findViewById(R.id.flCallCost)
            imgVipRank = view.findViewById(R.id.img_vip_rank)

        }
    }





    /**
     * firstLoad and refreshing live here, so every instance reads and writes the same two flags.
     * They are held only in memory and start false.
     */
    companion object Factory {
        private var firstLoad = false
        private var refreshing = false

        /**
         * Packs type as the tab position, together with the bean, the banner setting and the list
         * type, into the arguments that onCreate and initData read.
         */
        @JvmStatic
        fun newInstance(
            type: Int,
            dataBean: IndexHeadBean.DataBean,
            bannerShow: String,
            ui_type: String
        ): HomeListFragment {
            val homeListFragment = HomeListFragment()
            val args = Bundle()
            args.putInt(homeListFragment.positionKey, type)
            args.putSerializable(homeListFragment.urlKey, dataBean)
            args.putString(homeListFragment.showKey, bannerShow)
            args.putString(homeListFragment.typeKey, ui_type)
            homeListFragment.arguments = args
            return homeListFragment
        }

        /**
         * Plain accessors for the shared tap guard, which the live tap listener reads and sets.
         */
        fun setFirstLoad(firstLoad: Boolean) {
            this.firstLoad = firstLoad
        }

        fun setRefreshing(refreshing: Boolean) {
            this.refreshing = refreshing
        }


        fun isFirstLoad(): Boolean {
            return firstLoad
        }


        fun isRefreshing(): Boolean {
            return refreshing
        }


    }
}
