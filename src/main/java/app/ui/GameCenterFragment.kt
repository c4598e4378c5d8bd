/*
 * Shows a game center: an optional image banner above tabs, one per game category, each tab backed
 * by a GameListFragment. newInstance stores an endpoint path in the arguments. initData reads it
 * into url, hides the title bar and calls startLoad, which requests that path only when a user ID
 * is stored. onSuccess tells responses apart by path. The category response builds the banner and
 * rebuilds the titles, fragments and pager adapter, while a play_game response opens the game
 * screen with the returned link. Banner taps either open a web page or, for logged-in users,
 * request a game launch whose response comes back through onSuccess.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.activity.OpenWebActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.BannerBean
import com.live.handsomecall.bean.GameCenterBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.listener.OnBannerListener
import app.adapter.TabFragmentAdapter
import app.binding.FragmentGameCenterBinding
import app.config.UserSession
import app.dialog.LoginDialog
import app.log.DebugLog
import app.util.RequestParams

class GameCenterFragment : MvpFragment<FragmentGameCenterBinding>() {

    companion object {
        /**
         * The path given here is later used both as the request path and as the key that onSuccess
         * matches responses against.
         */
        fun newInstance(url:String):GameCenterFragment {
            val fragment = GameCenterFragment()
            val args = Bundle()
            args.putString("url_list", url)
            fragment.arguments = args
            return fragment
        }
    }

    private var titles: ArrayList<String> = ArrayList()

    private var fragments: ArrayList<Fragment> = ArrayList()
    private var pagerAdapter: TabFragmentAdapter? = null

    override fun getViewBinding(): FragmentGameCenterBinding {
        return FragmentGameCenterBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // toString turns a missing argument into the text "null" rather than failing, so url is
        // never null.
        url = requireArguments().getString("url_list").toString()

        binding.titleBar.visibility = View.GONE
        startLoad()

    }

    /**
     * Empty until initData runs; onSuccess compares each incoming path against it.
     */
    private var url = ""

    override fun <B> onSuccess(replaceUrl: String, bean: B) {
        if (replaceUrl == url) {
            val gameCenterBean = bean as GameCenterBean
            val dataBanner = gameCenterBean.data_banner
            // With no banner entries the banner view is hidden instead of filled.
            if (dataBanner.isNotEmpty()) {
                if (binding.headerBanner.banner != null) {
                    binding.headerBanner.banner.adapter = BannerGlideAdapter(dataBanner)
                    // The tap position indexes the same dataBanner list given to the adapter, so
                    // position 0 is the first banner entry.
                    binding.headerBanner.banner.setOnBannerListener(OnBannerListener<Any?> { data, position_banner ->
                        val dataBannerLong = dataBanner[position_banner]
                        DebugLog.log("bannerDataLong " + dataBannerLong.web_open_type)
                        // A web_open_type of "1" opens the link in a web page when the link is not
                        // empty. "2" asks the server to start the game, and any other value does
                        // nothing.
                        if (dataBannerLong.web_open_type == "1") {
                            if (!TextUtils.equals("", dataBanner[position_banner].link)) {
                                val intent = Intent(requireActivity(), OpenWebActivity::class.java)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                intent.putExtra("link", dataBanner[position_banner].link)
                                intent.putExtra("title", dataBanner[position_banner].name)
                                intent.putExtra("type", "banner")
                                startActivity(intent)
                            }
                        } else if (dataBannerLong.web_open_type == "2") {
                            // Without a login a login dialog is shown instead of sending the
                            // request.
                            if (isLogin) {
                                val paramsOnGameClick = RequestParams.create()
                                DebugLog.log("paramsOnGameClick " + paramsOnGameClick)
                                paramsOnGameClick.put("game_id", dataBanner[position_banner].game_id)
                                paramsOnGameClick.put("game_type", "3")
                                mPresenter.loadNetData(
                                    "/Game/play_game",
                                    paramsOnGameClick,
                                    GameCenterBean.DataGameBean::class.java,
                                    false
                                )
                            } else {
                                val loginDialog = LoginDialog(requireActivity())
                                loginDialog.show()
                            }
                        }
                    })
                    binding.headerBanner.banner.visibility = View.VISIBLE
                }
            } else {
                if (binding.headerBanner.banner != null) {
                    binding.headerBanner.banner.visibility = View.GONE
                }
            }
            // Titles and fragments are cleared and then refilled in the same order, so tab i shows
            // titles[i] with GameListFragment i. A response with two categories gives two tabs,
            // indexed 0 and 1.
            titles.clear()
            fragments.clear()
            var i = 0
            val size = gameCenterBean.data.size
            while (i < size) {
                titles.add(gameCenterBean.data[i].title)
                fragments.add(GameListFragment.newInstance(i, gameCenterBean.data[i].data))
                i++
            }
            // A new adapter is built on each category response. It uses the child fragment
            // manager, so the tab fragments belong to this fragment.
            pagerAdapter = TabFragmentAdapter(
                childFragmentManager,
                titles,
                fragments
            )
            if (binding.callLogPager != null) {
                binding.callLogPager.adapter = pagerAdapter
                binding.callLogPager.addOnPageChangeListener(PageChangeListener())
            }
            if (binding.tabs != null) {
                binding.tabs.tabGravity = TabLayout.GRAVITY_CENTER
                // setupWithViewPager makes one tab per pager page and takes the tab labels from
                // the pager adapter's page titles.
                binding.tabs.setupWithViewPager(binding.callLogPager)
            }
        } else if (replaceUrl == "/Game/play_game") {
            DebugLog.log("Url.game_play + /Game/play_game")
            // The play_game response carries the game link and the open_screen value, which are
            // passed on as extras to the game screen. FLAG_ACTIVITY_CLEAR_TOP makes an existing
            // instance of that screen in the task come forward, clearing the activities above it.
            val gamePlayBean = bean as GameCenterBean.DataGameBean
            val importLink = gamePlayBean.data.url_game
            val open_screen = gamePlayBean.data.open_screen
            val intent = Intent(activity, OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", importLink)
            intent.putExtra("open_screen", open_screen)
            startActivity(intent)
        }
    }

    /**
     * Feeds banner entries to the banner view, loading each entry's img into the holder's image
     * view with Glide.
     */
    class BannerGlideAdapter(list: List<BannerBean.DataBean>) :
        BannerImageAdapter<BannerBean.DataBean>(list) {

        override fun onBindView(
            holder: BannerImageHolder?,
            data: BannerBean.DataBean?,
            position: Int,
            size: Int
        ) {
            //图片加载自己实现
            holder?.run {
                imageView?.let {
                    Glide.with(it).load(data?.img).into(it)
                }
            }

        }
    }

    /**
     * Registered on the pager for each category response; every callback has an empty body.
     */
    class PageChangeListener:ViewPager.OnPageChangeListener {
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

    override fun <B> onFailed(replaceUrl: String, exception: String, bean: B) {
        super.onFailed(replaceUrl, exception, bean)
    }

    override fun startLoad() {
        // Without a stored user ID no request is sent, so the banner and tabs keep whatever they
        // showed before.
        if (UserSession.getUserId() != "") {
            val params = RequestParams.create()
            mPresenter.loadNetData(url, params, GameCenterBean::class.java, false)
        }
    }
}
