/*
 * Shows one banner page with a looping video, the banner name, and a button that opens a web page
 * or a game. newInstance stores the banner data and position as arguments. initData reads them
 * back, plays the first entry's img as a video through an Ijk player, and sets up the button from
 * web_open_type. The player is released in onPause and restarted in onResume, but only on the
 * first main tab and when ForegroundState's current and target indices match. A game click posts
 * /Game/play_game, and onSuccess opens OpenGameActivity with the returned link.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.LayoutPlayplayBannerBinding
import app.dialog.LoginDialog
import app.log.DebugLog
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.activity.MainActivity
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.activity.OpenWebActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.GameCenterBean
import com.live.handsomecall.bean.PlayPlayBean
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

class PlayBannerFragment : MvpFragment<LayoutPlayplayBannerBinding>() {
    private var bannerData: PlayPlayBean.DataPlayPlay? = null
    private var position = 0
    /**
     * Set in initData and null before it, which is why the lifecycle methods use safe calls.
     */
    private var videoView: VideoView? = null

    override fun getViewBinding(): LayoutPlayplayBannerBinding {
        return LayoutPlayplayBannerBinding.inflate(getLayoutInflater())
    }

    override fun initData() {
        bannerData = getArguments()?.getParcelable<PlayPlayBean.DataPlayPlay>("playbannerbean")
        position = requireArguments().getInt("position")

        videoView = binding.dkPlayer as VideoView
        videoView!!.setPlayerFactory(IjkPlayerFactory.create())

        // The first entry's img is used as the video URL. Backslashes become forward slashes, e.g.
        // "a\b.mp4" turns into "a/b.mp4", and outer spaces are trimmed. A null anywhere in the
        // chain becomes the text "null" through toString.
        videoView!!.setUrl(bannerData?.data?.get(0)?.img.toString().replace("\\","/").trim())
        videoView!!.addOnStateChangeListener(object : xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
                DebugLog.log("PlayPlayListFragment dkplayer onPlayerStateChanged " + playerState + " " + videoView!!.getDuration() + " ")
                DebugLog.log("PlayPlayListFragment dkplayer onPlayerStateChanged currentPosition " + videoView!!.getCurrentPosition() + " ")
            }

            override fun onPlayStateChanged(playState: Int) {
                // The preview image stays over the player until it reports the prepared state.
                if (playState == xyz.doikki.videoplayer.player.VideoView.STATE_PREPARED) {
                    binding.imgPreview.visibility = View.GONE
                }
                DebugLog.log("PlayPlayListFragment dkplayer onPlayStateChanged currentPosition " + playState + " " + videoView!!.getCurrentPosition() + " ")

                // On completion the video restarts, so the banner loops for as long as the page
                // plays.
                if (playState == xyz.doikki.videoplayer.player.VideoView.STATE_PLAYBACK_COMPLETED) {
                    videoView!!.replay(true)
                }
            }
        })

        // Only the first entry of bannerData.data is used. A null bundle value, list or entry
        // throws here through the non-null assertions.
        binding.tvNameBanner.setText(bannerData!!.data!!.get(0).name)

        val `object`: PlayPlayBean.DataPlayPlay.DataData = bannerData!!.data?.get(0)!!

        // Type "1" gives a pink watch-event button, "2" an orange play-game button, and any other
        // value hides the button.
        if (`object`.web_open_type == "1") {
            binding.tvBannerLink.setVisibility(View.VISIBLE)
            binding.tvBannerLink.setText(getString(R.string.text_watch_event))
            binding.tvBannerLink.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_pink, null))
        } else if (`object`.web_open_type == "2") {
            binding.tvBannerLink.setVisibility(View.VISIBLE)
            binding.tvBannerLink.setText(getString(R.string.text_play_game_banner))
            binding.tvBannerLink.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.bg_organge, null))
        } else {
            binding.tvBannerLink.setVisibility(View.GONE)
        }
        DebugLog.log("bannerData= ${`object`.web_open_type}")

        // Type 1 opens OpenWebActivity only for a non-empty link, passing the link, the name as
        // title and type "banner". Type 2 asks for the game by id.
        binding.tvBannerLink.setOnClickListener(View.OnClickListener { view: View? ->
            if (`object`.web_open_type == "1") {
                if (!TextUtils.equals("", `object`.link)) {
                    DebugLog.log("onGameClick=> Web")
                    val intent = Intent(
                        getContext(),
                        OpenWebActivity::class.java
                    )
                    intent.putExtra("link", `object`.link)
                    intent.putExtra("title", `object`.name)
                    intent.putExtra("type", "banner")

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            } else if (`object`.web_open_type == "2") {
                DebugLog.log("onGameClick=> Game " + `object`.game_id)
                playGame(`object`.game_id!!)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Releasing here frees the player each time the page leaves the foreground; onResume calls
        // start again.
        videoView?.release()
        DebugLog.log("PlayPlayBannerFragment onPause " + position)
    }

    override fun onResume() {
        super.onResume()
        // Chỉ Start lại Video khi đang ở tab đầu tiên.
        if (MainActivity.currentTab == 0) {
            val foreground = ForegroundState
            if (foreground.currentIndex() == foreground.targetIndex()) {
                videoView?.start()
            }
        }
        DebugLog.log("PlayPlayBannerFragment onResume " + position)
    }

    override fun onStart() {
        super.onStart()
        DebugLog.log("PlayPlayBannerFragment onStart " + position)
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log("PlayPlayBannerFragment onStop " + position)
    }

    override fun startLoad() {
    }

    /**
     * Only the play_game reply is handled. Its url_game and open-screen value are passed to
     * OpenGameActivity as "link" and "open_screen".
     */
    override fun <B : Any?> onSuccess(baseUrl: String?, data: B) {
        if (baseUrl == "/Game/play_game") {
            DebugLog.log("Url.game_play + /Game/play_game")
            val bean = data as GameCenterBean.DataGameBean
            val link = bean.data.url_game
            val open_screen = bean.data.getOpen_screen()
            val intent = Intent(getActivity(), OpenGameActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", link)
            intent.putExtra("open_screen", open_screen)
            startActivity(intent)
        }
    }

    /**
     * Returns the page's player, or null before initData has run.
     */
    fun getVideoView(): VideoView? {
        return videoView
    }

    /**
     * load cụ thể của game
     *
     * @param gameId mã game
     */
    fun playGame(gameId: String) {
        // A logged-in user posts game_id with game_type "3", and the reply arrives in onSuccess.
        // Otherwise a login dialog is shown and no request is sent.
        if (isLogin()) {
            val map = RequestParams.createParams()
            DebugLog.log("paramsOnGameClick $map")
            map.put("game_id", gameId)
            map.put("game_type", "3")
            mPresenter.loadNetData(
                "/Game/play_game",
                map,
                GameCenterBean.DataGameBean::class.java,
                false
            )
        } else {
            LoginDialog(requireActivity()).show()
        }
    }

    companion object {
        /**
         * The keys "playbannerbean" and "position" match the ones initData reads.
         */
        fun newInstance(data: PlayPlayBean.DataPlayPlay, position: Int): PlayBannerFragment {
            val args = Bundle()
            val fragment = PlayBannerFragment()
            args.putParcelable("playbannerbean", data)
            args.putInt("position", position)
            fragment.setArguments(args)
            return fragment
        }
    }
}
