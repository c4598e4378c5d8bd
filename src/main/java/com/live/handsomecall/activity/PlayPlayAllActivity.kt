/*
 * Shows a tabbed catalogue of short videos, with an optional banner carousel, and opens playback,
 * web pages or games from it. startLoad fetches the tab menu. onSuccess fills the parallel tabs
 * and menus lists and selects the first tab. selectTab stores that menu's url in currentUrl and
 * requests page data. Because onSuccess tells responses apart only by comparing the request url,
 * currentUrl has to be set before a video request is sent. Video results are appended to the list
 * that PlayPlayAdapter shares. The page number the server returns is sent back on the next
 * load-more request.
 */
package com.live.handsomecall.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.PlayPlayAdapter
import app.binding.ActivityPlayPlayAllBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.dialog.LoginDialog
import app.log.DebugLog
import app.util.RequestParams
import com.bumptech.glide.Glide
import com.live.handsomecall.R
import com.live.handsomecall.adapter.TabHomeAdapter
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.GameCenterBean
import com.live.handsomecall.bean.PlayPlayBean
import com.live.handsomecall.bean.PlayPlayGetMenuBean
import com.live.handsomecall.bean.TabHomeBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import android.text.TextUtils
import java.util.Random

class PlayPlayAllActivity : MvpActivity<ActivityPlayPlayAllBinding>(), PlayPlayAdapter.OnAdapterActionListener {


    /**
     * Built from tabs in initData; a tap clears the video list and reloads through selectTab.
     */
    private var tabAdapter: TabHomeAdapter? = null
    /**
     * Holds a reference to videos, so videos is changed in place and then notified rather than
     * replaced.
     */
    private var videoAdapter: PlayPlayAdapter? = null
    /**
     * Index into both tabs and menus, which are filled together and so line up item for item.
     */
    private var selectedTab = 0
    /**
     * Reset to 0 for a fresh load; otherwise it takes the page value from the last non-empty video
     * response.
     */
    private var page = 0
    /**
     * True only while a load-more request is pending, so an empty page then keeps the current list
     * instead of showing the empty view.
     */
    private var loadingMore = false
    private var tabLayoutManager: LinearLayoutManager? = null
    private val playList = mutableListOf<PlayPlayBean.DataPlayPlay>()

    private val tabs = ArrayList<TabHomeBean>()
    private val menus = ArrayList<PlayPlayGetMenuBean.DataMenu>()

    private var videos: MutableList<PlayPlayBean.DataPlayPlay> = ArrayList()

    /**
     * Builds the paged request for the menu at position and sends it to currentUrl. video_tag_id
     * is added only when the menu has one.
     */
    private fun requestVideos(position: Int) {
        val params = RequestParams.newParams()
        menus[position].video_tag_id?.let {
            params["video_tag_id"] = menus[position].video_tag_id
        }
        params["ref_account"] = UserSession.getHscRefAcc()
        params["page"] = page.toString()
        mPresenter.loadNetData(currentUrl, params, PlayPlayBean::class.java, false)
    }

    override fun getViewBinding(): ActivityPlayPlayAllBinding =
        ActivityPlayPlayAllBinding.inflate(layoutInflater)


    /**
     * Holds the url of the selected menu; video responses are recognised only when their url
     * equals it.
     */
    private var currentUrl: String? = ""

    /**
     * Without a login it only shows LoginDialog. Otherwise the play_game response is handled in
     * onSuccess, which opens OpenGameActivity.
     */
    fun openGame(gameId: String) {
        if (isLogin()) {
            val params = RequestParams.newParams()
            DebugLog.logd("paramsOnGameClick ${params}")
            params["game_id"] = gameId
            params["game_type"] = "3"
            mPresenter.loadNetData("/Game/play_game", params, GameCenterBean.DataGameBean::class.java, false)
        } else {
            LoginDialog(this@PlayPlayAllActivity).show()
        }
    }

    /**
     * Marks only the tapped tab as selected, points currentUrl at its menu and starts a request
     * with the current page value. Example: with five tabs, tapping tab 1 scrolls the strip to
     * offset 0 so tab 0 stays visible, and tapping tab 3 scrolls to offset 3.
     */
    fun selectTab(position: Int) {
        for (bean in tabs) {
            bean.select = false
        }
        tabs[position].select = true
        // Offset для позиції скролу
        var offset = position
        if (position == 1 && tabs.size > 2) {
            offset = 0
        }
        // Завантажуємо та оновлюємо контент
        currentUrl = menus[position].url
        requestVideos(position)
        tabAdapter?.notifyDataSetChanged()
        videoAdapter?.notifyDataSetChanged()
        tabLayoutManager?.scrollToPositionWithOffset(offset, 0)
    }

    /**
     * Passes the whole list, the tapped position, the page, the url and the tag to
     * PlayPlayMainActivity so that screen can carry on paging the same feed.
     */
    override fun onClickVideo(listData: MutableList<PlayPlayBean.DataPlayPlay>, position: Int) {
        DebugLog.logd("onClickVideo " + listData[0].ui_sub_type)

        val intent = Intent(this@PlayPlayAllActivity, PlayPlayMainActivity::class.java)
        val bundle = Bundle()
        intent.putExtra("position", position)
        intent.putParcelableArrayListExtra("vdo", listData as ArrayList<out Parcelable>)
        intent.putExtra("page", page.toString())
        intent.putExtra("url", currentUrl)
        intent.putExtra("from", "fromAllPlayPlay")
        menus[selectedTab].video_tag_id?.let {
            intent.putExtra("video_tag_id", menus[selectedTab].video_tag_id)
        }
        startActivity(intent, bundle)
    }

    override fun initData(bundle: Bundle?) {
        binding.titleBar.settitle("VIDEO")


        tabAdapter = TabHomeAdapter(
            this@PlayPlayAllActivity,
            R.layout.item_tab_playplay_all,
            tabs
        )
        videoAdapter = PlayPlayAdapter(
            this,
            videos,
            this,
            false
        )

        tabLayoutManager = LinearLayoutManager(
            this@PlayPlayAllActivity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.tabRecyclerView.setLayoutManager(tabLayoutManager)
        binding.tabRecyclerView.setAdapter(tabAdapter)

        // A tab tap clears the list and restarts paging at 0 before selectTab sends the new
        // request.
        tabAdapter?.setOnItemClickListener { adapter, view, position ->
            DebugLog.logd("onItemClickListener " + position + " ")
            if (!videos.isEmpty()) videos.clear()
            videoAdapter?.notifyDataSetChanged()
            page = 0
            selectedTab = position
            selectTab(selectedTab)
        }
        // Pull-to-refresh restarts from page 0. With no menu loaded yet it just stops the spinner.
        binding.videoRecyclerView.setOnRefreshListerner({
            loadingMore = false
            page = 0
            videos.clear()
            videoAdapter?.notifyDataSetChanged()
            if (menus.isNotEmpty()) requestVideos(selectedTab) else binding.videoRecyclerView.finishRefreshing()

        })
        // Load-more sends the page value kept from the last response to the current url with the
        // selected tag; onSuccess then appends the results.
        binding.videoRecyclerView.setOnLoadMoreListerner {
            if (menus.isEmpty()) {
                binding.videoRecyclerView.finishRefreshing()
                return@setOnLoadMoreListerner
            }
            loadingMore = true

            DebugLog.logd("test loadmore")
            val params = RequestParams.newParams()
            menus[selectedTab].video_tag_id?.let {
                params["video_tag_id"] = menus[selectedTab].video_tag_id
            }
            params["ref_account"] = UserSession.getHscRefAcc()
            params["page"] = page.toString()
            mPresenter.loadNetData(currentUrl, params, PlayPlayBean::class.java, false)
        }

        val gridLayoutManager = GridLayoutManager(this@PlayPlayAllActivity, 2)

        val videoRecycler = binding.videoRecyclerView
        videoRecycler.setLayoutManager(gridLayoutManager)
        videoRecycler.setAdapter(videoAdapter)


        startLoad()
    }

    /**
     * Chooses a branch by comparing the request url: the menu url, the current video url, or the
     * game url. A response from any other url, including an older tab's url, is ignored.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun <A> onSuccess(url: String?, a: A) {

        DebugLog.logd("onSuccess $url")
        DebugLog.logd("onSuccess $currentUrl")
        if (url == ServerUrls.termsUrl + "/PlayPlay/get_menu") {
            val beans = a as PlayPlayGetMenuBean
            for (i in beans.data.indices) {
                tabs.add(TabHomeBean(beans.data[i].title, false, false, beans.data[i].ui_type))
                menus.add(beans.data[i])
            }
            if (menus.isNotEmpty()) selectTab(0)
        } else if (url == this.currentUrl) {
            val beans = a as PlayPlayBean
            binding.videoRecyclerView.finishRefreshing()

            // An empty first page shows the "nodata" view. An empty load-more page leaves the list
            // as it is and only clears loadingMore.
            if (beans.data.isEmpty() && !loadingMore) {
                videos.clear()
                binding.videoRecyclerView.setVisibility(View.GONE)
                binding.emptyLayout.emptyRoot.setVisibility(View.VISIBLE)
                binding.emptyLayout.emptyText.setText("nodata")
                videoAdapter?.notifyDataSetChanged()

            } else {
                binding.emptyLayout.emptyRoot.setVisibility(View.GONE)
                binding.videoRecyclerView.setVisibility(View.VISIBLE)

                if (!beans.data.isEmpty()) {
                    // The server's page value is used as is for the next request; when it is null,
                    // page keeps its old value.
                    if (beans.page != null) {
                        page = beans.page.toInt()
                    }
                    for (i in beans.data.indices) {
                        videos.add(beans.data[i])
                    }
                    videoAdapter?.notifyDataSetChanged()
                }
                loadingMore = false
            }
            // The banner is shown only when the response has banners and AppPrefs.prefFlag is
            // false. It starts on a random slide: with 4 banners, nextInt gives a start position
            // from 0 to 3.
            if (beans.data_banner != null && !beans.data_banner.isEmpty() && !AppPrefs.prefFlag) {
                binding.bannerContainer.setVisibility(View.VISIBLE)

                binding.bannerLayout.banner.setIndicator(CircleIndicator(this))
                binding.bannerLayout.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER)

                val random = Random()
                binding.bannerLayout.banner.setStartPosition(random.nextInt(beans.data_banner.size))

                binding.bannerLayout.banner.setAdapter(PlayPlayBannerAdapter(beans.data_banner))
                binding.bannerLayout.banner.setOnBannerListener(
                    BannerClickListener(
                        beans,
                        this@PlayPlayAllActivity
                    )
                )

            } else {
                binding.bannerContainer.setVisibility(View.GONE)

            }

        } else if (url == "/Game/play_game") {
            DebugLog.logd("Url.game_play + /Game/play_game")
            val bean = a as GameCenterBean.DataGameBean
            val url_game = bean.data.url_game
            val open_screen = bean.data.open_screen
            val intent = Intent(this@PlayPlayAllActivity, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", url_game)
            intent.putExtra("open_screen", open_screen)
            startActivity(intent)
        }
    }

    override fun startLoad() {
        val p = RequestParams.newParams()
        DebugLog.logd("BaseUrl.url_api_playplay " + ServerUrls.termsUrl)
        DebugLog.logd("BaseUrl.playplay_menu /PlayPlay/get_menu")
        p["ref_account"] = UserSession.getHscRefAcc()
        mPresenter.loadNetData(
            ServerUrls.termsUrl + "/PlayPlay/get_menu",
            p,
            PlayPlayGetMenuBean::class.java,
            false
        )
    }

    /**
     * Loads each banner's img url into its slide with Glide.
     */
    class PlayPlayBannerAdapter(data: List<PlayPlayBean.DataBanner>) :
        BannerImageAdapter<PlayPlayBean.DataBanner>(data) {
        override fun onBindView(
            holder: BannerImageHolder,
            data: PlayPlayBean.DataBanner?,
            position: Int,
            size: Int
        ) {
            Glide.with(holder.imageView)
                .load(data?.img)
                .into(holder.imageView)
        }
    }

    /**
     * Takes the action from web_open_type. "1" opens the link in OpenWebActivity, but only when
     * the link is not empty. "2" opens the game through openGame, which checks the login first.
     * Any other value does nothing.
     */
    class BannerClickListener(
        private val bean: PlayPlayBean,
        private val activity: PlayPlayAllActivity
    ) : OnBannerListener<Any?> {
        override fun OnBannerClick(data: Any?, position: Int) {
            if (bean.data_banner[position].web_open_type == "1") {
                if (!TextUtils.equals("", bean.data_banner[position].link)) {
                    DebugLog.logd("onGameClick=> Web")
                    activity.intent =
                        Intent(
                            activity,
                            OpenWebActivity::class.java
                        )
                    activity.intent.putExtra("link", bean.data_banner[position].link)
                    activity.intent.putExtra("title", bean.data_banner[position].name)
                    activity.intent.putExtra("type", "banner")
                    activity.intent.addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    activity.startActivity(
                        activity.intent
                    )
                }
            } else if (bean.data_banner[position].web_open_type == "2") {
                DebugLog.logd("onGameClick=> Game " + bean.data_banner[position].game_id)
                activity.openGame(bean.data_banner[position].game_id!!)
            }
        }
    }
}
