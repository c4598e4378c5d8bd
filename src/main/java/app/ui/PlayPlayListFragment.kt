/*
 * Previews one live stream from a parcelable DataPlayPlay bean and opens the full live room when
 * tapped. newInstance packs the bean and a position into the arguments. initData reads them, sets
 * up the VideoView with the Ijk player on the public_flv URL, and fills in the name and
 * description text. The player is released in onPause and is started in onResume only when a
 * tab-and-page check passes. A tap on the video sends six bean fields through openLiveStream,
 * which launches LiveStreamPlaySlideActivity with them as extras.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.FragmentPlayLiveBinding
import app.log.DebugLog
import com.bumptech.glide.Glide
import com.live.handsomecall.R
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity
import com.live.handsomecall.activity.MainActivity
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.PlayPlayBean
import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class PlayPlayLiveFragment : MvpFragment<FragmentPlayLiveBinding>() {
    private var videoView: VideoView? = null
    private var playData: PlayPlayBean.DataPlayPlay? = null
    private var position = 0

    companion object Factory {
        /**
         * The keys "playlivebean" and "position" must match the ones initData reads.
         */
        fun newInstance(data: PlayPlayBean.DataPlayPlay, position: Int): PlayPlayLiveFragment {
            val args = Bundle()
            val fragment = PlayPlayLiveFragment()
            args.putParcelable("playlivebean", data)
            args.putInt("position", position)
            fragment.arguments = args
            return fragment
        }
        /**
         * Every field read here must be non-null; each !! throws NullPointerException otherwise,
         * before any Intent is built.
         */
        private fun onPlayClick(fragment: PlayPlayLiveFragment, view: View?) {
            DebugLog.log("test Click video live")
            val data = fragment.playData
            val urlApiLive = data!!.url_api_live!!
            val roomType = data!!.room_type!!
            val userLogo = data!!.user_logo!!
            val roomId = data!!.room_id!!
            val userId = data!!.user_id!!
            val publicFlv = data!!.public_flv!!
            // Arguments follow openLiveStream's parameter order: API URL, room type, logo, room
            // id, user id, stream URL.
            fragment.openLiveStream(urlApiLive, roomType, userLogo, roomId, userId, publicFlv)
        }
    }


    override fun startLoad() {

    }

    override fun <B : Any?> onSuccess(msg: String?, data: B) {

    }

    override fun getViewBinding(): FragmentPlayLiveBinding {
        return FragmentPlayLiveBinding.inflate(layoutInflater)
    }

    override fun initData() {
        // The safe call leaves playData null when the key is absent; requireArguments on the next
        // line throws if there are no arguments at all.
        playData = arguments?.getParcelable("playlivebean")
        position = requireArguments().getInt("position")

        videoView = binding.videoView as VideoView

        // The factory is set before setUrl and before any start, so playback goes through the Ijk
        // player.
        videoView!!.setPlayerFactory(IjkPlayerFactory.create())
        // Backslashes become forward slashes and surrounding whitespace is trimmed, so "a\b "
        // becomes "a/b".
        val lastPlayPlayUrl: String = playData?.public_flv.toString().replace("\\", "/").trim()
        videoView!!.setUrl(lastPlayPlayUrl)

        activity?.let { Glide.with(it).load(R.mipmap.ic_wave_live).into(binding.waveImage) }

        videoView!!.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                // Only play state 2 hides the cover; for every other state it stays visible.
                if (playState == 2) {
                    binding.coverView.visibility = View.GONE
                }
            }

        })

        playData?.let {
            DebugLog.log("PlayPlayLiveViewHolder  " + position + " " + it.isPlayOnPosition)
            binding.nameText.text = it.user_name
            DebugLog.log("TopicName " + it.user_name)

            // topic_live must be non-null or !! throws; an empty topic falls back to
            // user_describe.
            if (it.topic_live!!.isEmpty()) {
                binding.describeText.text = it.user_describe
            } else {
                binding.describeText.text = it.topic_live
            }
            DebugLog.log("Topic " + it.topic_live)
            // The tap handler is attached only when playData is present.
            binding.videoView.setOnClickListener { v: View? -> onPlayClick(this, v) }
        }
    }

    override fun onPause() {
        super.onPause()
        // The player is released whenever the page leaves the foreground; onResume is the only
        // place where start is called.
        videoView?.release()
        DebugLog.log("PlayPlayListFragment onPause " + position)
    }

    override fun onResume() {
        super.onResume()
        // Playback starts only when MainActivity.currentTab is 0 and HomeNewFragment.isPage equals
        // isPagePP; otherwise the video stays stopped after resuming.
        if (MainActivity.currentTab == 0 && HomeNewFragment.isPage == HomeNewFragment.isPagePP) {
            videoView?.start()
        }
        DebugLog.log("PlayPlayListFragment onResume " + position)
    }

    override fun onStart() {
        super.onStart()
        DebugLog.log("PlayPlayListFragment onStart " + position)
    }

    override fun onStop() {
        super.onStop()
        DebugLog.log("PlayPlayListFragment onStop " + position)
    }

    private fun openLiveStream(
        url_api_live: String,
        room_type: String,
        user_logo: String,
        room_id: String,
        user_id: String,
        public_flv: String
    ) {
        // requireActivity throws if the fragment is not attached.
        val intent = Intent(requireActivity(), LiveStreamPlaySlideActivity::class.java)
        // If the activity already exists in the task, the activities above it are closed instead
        // of piling up on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("url_api_live", url_api_live)
        intent.putExtra("room_id", room_id)
        // The stream URL travels under "rtmp" and the logo under "smallpic", so the receiving
        // activity reads those key names.
        intent.putExtra("rtmp", public_flv)
        intent.putExtra("smallpic", user_logo)
        intent.putExtra("room_type", room_type)
        intent.putExtra("user_id", user_id)
        startActivity(intent)
    }
}
