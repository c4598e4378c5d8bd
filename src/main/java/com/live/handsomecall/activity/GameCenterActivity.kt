/*
 * Builds a game center screen with a banner carousel above tabbed game lists, all from one network
 * response. initData reads the request path from the "link" extra, and startLoad sends it through
 * the presenter. onSuccess tells responses apart by comparing the url argument with that stored
 * path or with "/Game/play_game". A banner tap either opens a web page in OpenWebActivity or, for
 * a logged-in user, asks for a game launch. The launch response then opens OpenGameActivity. Tab
 * titles and fragments are filled in parallel, index by index, and handed together to the tab
 * adapter.
 */
package com.live.handsomecall.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.TabFragmentAdapter
import app.binding.ActivityGameCenterBinding
import app.dialog.LoginDialog
import app.log.DebugLog
import app.log.FileLogger
import app.ui.GameListFragment
import app.util.RequestParams
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.BannerBean
import com.live.handsomecall.bean.GameCenterBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class GameCenterActivity : MvpActivity<ActivityGameCenterBinding>() {

    /**
     * Parallel to fragments, so entry i is the label of fragment i. Both lists are only appended
     * to in onSuccess and are never cleared here.
     */
    private val titles = arrayListOf<String>()
    private val fragments = arrayListOf<Fragment>()

    private var pagerAdapter: TabFragmentAdapter? = null
    /**
     * Path of the main request, which onSuccess also uses to recognize the main response.
     */
    private var url: String = ""

    override fun getViewBinding(): ActivityGameCenterBinding {
        return ActivityGameCenterBinding.inflate(layoutInflater)
    }

    override fun initData(state: Bundle?) {
        DebugLog.log("a game center")
        FileLogger.writeLogPair("a game center", "")
        // getStringExtra returns String?, and toString() turns a missing extra into the text
        // "null", so url itself is never null.
        url = intent.getStringExtra("link").toString()
        title = getString(R.string.text_game_center)
        // Must run after url is assigned, because startLoad requests that path.
        startLoad()
    }

    override fun <B> onSuccess(url: String?, data: B) {
        // Responses are routed by request path: the startup path yields the banner and tab data,
        // and "/Game/play_game" yields a launch target.
        if (url == this.url) {
            val bean = data as GameCenterBean
            val bannerDataLong = bean.data_banner

            if (bannerDataLong.isNotEmpty()) {
                binding!!.headerBanner.banner.adapter = BannerAdapter2(bannerDataLong)
                // position indexes bannerDataLong, the same list given to the adapter, so the
                // lookup matches the tapped slide.
                binding!!.headerBanner.banner.setOnBannerListener { obj: Any?, position: Int ->
                    val bannerBean: BannerBean.DataBean = bannerDataLong[position]
                    DebugLog.log("bannerDataLong " + bannerBean.web_open_type)
                    if (bannerBean.web_open_type == "1") {// 1 :Open web
                        // An empty link does nothing. Otherwise the page opens with the banner's
                        // name as title and the type "banner".
                        if (TextUtils.equals("", bannerDataLong[position].link)) {

                        } else {
                            val link = bannerDataLong[position].link
                            val i_openweb = Intent(this@GameCenterActivity, OpenWebActivity::class.java)
                            // With CLEAR_TOP, an OpenWebActivity already in the task is brought
                            // forward and the activities above it are finished.
                            i_openweb.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            i_openweb.putExtra("link", link)
                            i_openweb.putExtra("title", bannerDataLong[position].name)
                            i_openweb.putExtra("type", "banner")
                            startActivity(i_openweb)
                        }
                    } else if (bannerBean.web_open_type == "2") {// 2 open game
                        // A game launch needs a login. Without one, only the login dialog is shown
                        // and no request is sent.
                        if (isLogin) {
                            val paramsOnGameClick: HashMap<String, String> = RequestParams.create()
                            DebugLog.log("paramsOnGameClick $paramsOnGameClick")
                            paramsOnGameClick["game_id"] = bannerDataLong[position].game_id
                            paramsOnGameClick["game_type"] = "3"
                            // The answer comes back through onSuccess under "/Game/play_game" and
                            // is parsed as DataGameBean.
                            mPresenter.loadNetData(
                                "/Game/play_game",
                                paramsOnGameClick,
                                GameCenterBean.DataGameBean::class.java,
                                false
                            )
                        } else {
                            LoginDialog(this@GameCenterActivity).show()
                        }
                    }
                }
                binding!!.headerBanner.banner.visibility = View.VISIBLE
            } else {
                binding!!.headerBanner.banner.visibility = View.GONE
            }

            // Each category in bean.data becomes one tab, made from its title and a
            // GameListFragment built with its index and its games. For example, three categories
            // give tabs 0, 1 and 2.
            for (i in 0 until bean.data.size) {
                titles.add(bean.data[i].title)
                fragments.add(
                    GameListFragment.newInstance(
                        i,
                        bean.data[i].data
                    )
                )
            }
            pagerAdapter = TabFragmentAdapter(supportFragmentManager, titles, fragments)
            binding!!.callLogPager.adapter = pagerAdapter
            binding!!.tabs.tabGravity = TabLayout.GRAVITY_CENTER
            // Runs after the adapter is attached, so the tab strip is built from the pager's
            // pages.
            binding!!.tabs.setupWithViewPager(binding!!.callLogPager)
            binding!!.callLogPager.addOnPageChangeListener(PageChangeListener())

        } else if (url == "/Game/play_game") {
            DebugLog.log("Url.game_play + /Game/play_game")
            // The game URL and open_screen value from the response are passed on as extras to
            // OpenGameActivity.
            val bean = data as GameCenterBean.DataGameBean
            val urlGame = bean.data.url_game
            val openScreen = bean.data.open_screen
            val intent = Intent(this@GameCenterActivity, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", urlGame)
            intent.putExtra("open_screen", openScreen)
            startActivity(intent)
        }
    }

    override fun startLoad() {
        val params = RequestParams.create()
        mPresenter.loadNetData(url, params, GameCenterBean::class.java, false)
    }

    override fun <B> onFailed(url: String?, errorMsg: String?, message: B) {
        super.onFailed(url, errorMsg, message)
    }

    /**
     * Loads each slide's img into the holder's ImageView with Glide. A null holder or ImageView
     * leaves the slide unbound.
     */
    internal class BannerAdapter2(list: List<BannerBean.DataBean>) : BannerImageAdapter<BannerBean.DataBean>(list) {

        override fun onBindView(holder: BannerImageHolder?, data: BannerBean.DataBean?, position: Int, size: Int) {
            if (holder != null) {
                val imageView = holder.imageView
                if (imageView != null) {
                    Glide.with(imageView)
                        .load(data?.img)
                        .into(imageView)
                }
            }
        }
    }

    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {

        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }
}
