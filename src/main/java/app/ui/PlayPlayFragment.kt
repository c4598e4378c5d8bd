/*
 * Shows one short video clip with its player, cover image, counters and action buttons, and sends
 * the user's actions to the server through mPresenter.loadNetData. initData reads the clip packed
 * by newInstance, sets up the VideoView and images, decides which lock, follow and owner controls
 * are visible, and wires every click. Replies come back through onSuccess, which picks a branch by
 * comparing the request URL. Like, favorite, follow and buy share the fields statusImageView,
 * likeTextView, stateLike and listPosition, so the most recent action's values are the ones in
 * place. onResume may auto-start playback, and onPause releases the player and clears the play
 * flags and timers.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.live.handsomecall.R
import com.live.handsomecall.activity.MainActivity
import com.live.handsomecall.activity.OpenGameActivity
import com.live.handsomecall.activity.PlayPlayFullActivity
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.base.BaseCall
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.GameCenterBean
import com.live.handsomecall.bean.GiftLiveBean.MoreGiftBean
import com.live.handsomecall.bean.GiftPlay
import com.live.handsomecall.bean.PlayPlayBean
import com.live.handsomecall.bean.PlayPlayBean.DataPlayPlay
import com.live.handsomecall.database.room.database.AppDataBase
import com.live.handsomecall.inapp.InAppSDK

import app.config.ServerUrls
import app.config.UserSession

import app.binding.PlayPlayListBinding

import app.dialog.CommitDialog
import app.dialog.GiftLiveDialogFragment
import app.dialog.LoginDialog
import app.dialog.TextMenuDialog

import app.common.AppUtils

import java.nio.charset.Charset
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Timer
import java.util.TimerTask
import java.util.TimeZone

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import app.log.DebugLog

import accountauth.LoginUtils
import accountauth.Md5Util

import utils.GiftCache
import app.util.RequestParams
import app.util.ResUtil
import app.util.ViewUtils

import xyz.doikki.videoplayer.ijk.IjkPlayer
import xyz.doikki.videoplayer.ijk.IjkPlayerFactory
import xyz.doikki.videoplayer.player.VideoView

/**
 * binding and mPresenter come from MvpFragment; getViewBinding supplies the binding that every
 * view access below goes through.
 */
class PlayPlayListFragment : MvpFragment<PlayPlayListBinding>() {
    private var tempPosition: Int = 0
    private var state: Int = 0
    /**
     * Set true only when the user pauses by tapping the player. It stops onResume from
     * auto-starting and stops onPlayerClick from reopening the buy panel, and onPause resets it.
     */
    private var isPaused = false
    /**
     * Only onPlayerClick reads it, for the owner of an is_buy "1" clip: until it is true, a tap
     * shows the watch panel instead of toggling playback.
     */
    private var isPlayingByUser = false // Flag to track user-initiated play
    /**
     * Raw screen coordinates of the last touch on the player, stored by the touch listener in
     * initData.
     */
    private var touchX = 0
    private var touchY = 0
    private var appDatabase: AppDataBase? = null
    /**
     * Milliseconds picked by dragging the seek bar; SeekBarListener applies it only when the drag
     * ends.
     */
    private var seekPosition = 0
    /**
     * Told about a follow tap right after the follow request is sent, before any reply.
     */
    private var listener: PlayPlayFollowListener? = null
    private lateinit var mContext: Context
    /**
     * The clip from the arguments. Its is_unlock, like and favorite fields are changed in place,
     * so later checks in this class see the new values without reloading.
     */
    private var playData: DataPlayPlay? = null
    /**
     * Written from an IO coroutine in initData and by setPlayDataCache.
     */
    private var playDataCache: DataPlayPlay? = null
    private var videoView: VideoView? = null
    /**
     * The viewer count view, whose integer text onSuccess raises by one after each saved watch
     * window.
     */
    private var watchTimeView: TextView? = null
    /**
     * The current WatchCountDownTimer. A user pause or onPause cancels it before it reports.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Repeating timer that copies the player position into the seek bar. Only one runs at a time.
     */
    private var progressTimer: Timer? = null
    /**
     * Key of the watch window already started. startWatchTimer starts a new countdown only when
     * its key differs from this, and onPause clears it.
     */
    private var lastWatchKey = ""
    /**
     * Position from the most recent like, favorite, follow or buy call.
     */
    private var listPosition = 0
    /**
     * Icon and counter targets shared by likeVideo and saveFavorite with their toggle functions;
     * each call overwrites the previous values.
     */
    private var statusImageView: ImageView? = null
    private var likeTextView: TextView? = null
    /**
     * "1" turns the like or favorite on; any other value turns it off.
     */
    private var stateLike = ""
    private var giftDialog: GiftLiveDialogFragment? = null
    private var position: Int = 0
    /**
     * Caller tag from the arguments. The code checks "mainplayplay", "fromProfile",
     * "fromMyPlayPlay" and "fromAllPlayPlay".
     */
    private var from: String = ""
    /**
     * The buy panel passed in by buyClip.
     */
    private var buyCardView: CardView? = null
    override fun getViewBinding(): PlayPlayListBinding {
        return PlayPlayListBinding.inflate(layoutInflater)
    }

    /**
     * Set-up order matters: arguments first, then the player, the watch key and the listeners that
     * depend on it, then visibility, images and counters. "position" and "from" must be present;
     * "from" is unwrapped with !!. video_duration, cnt_like, cnt_view_num, cnt_favorite,
     * video_caption and useridx_owner must be non-null, or a NullPointerException is thrown here.
     */
    override fun initData() {
        mContext = requireContext()
        // getParcelable yields null when the key is absent, and the duration unwrap below then
        // throws.
        playData = arguments?.getParcelable<DataPlayPlay>("playlistbean")
        position = requireArguments().getInt("position")
        from = requireArguments().getString("from")!!
        appDatabase = AppDataBase.companion.getDatabase(mContext)
        // The database lookup runs on the IO dispatcher, so playDataCache is filled some time
        // after initData returns. Any exception, including a null vid, is caught and only logged.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                playDataCache = getDatabase()?.playDao?.findByVid(getPlayData()?.vid!!)
                DebugLog.log("PlayPlayListFragment getdatauser $playDataCache")
                DebugLog.log("PlayPlayListFragment getdatauser from last ${getPlayData()}")
            } catch (e: Exception) {
                DebugLog.log("PlayPlayListFragment getdatauser Exception ${e}")
            }
        }


        // The URL is normalised by turning backslashes into forward slashes and trimming it;
        // "a\b.mp4 " becomes "a/b.mp4". onVideoClick repeats the same steps for the full-screen
        // player.
        DebugLog.log("PlayPlayListFragment dkplayer url ${playData?.video_mobile.toString().replace("\\", "/").trim()} ")

        videoView = binding.dkPlayer as VideoView
        // The IjkPlayer factory is set before the URL, and both are set before any start call in
        // this class.
        videoView!!.setPlayerFactory(IjkPlayerFactory.create())
        videoView!!.setUrl(playData?.video_mobile.toString().replace("\\", "/").trim())


        // video_duration is a decimal string in seconds. "75.6" becomes 75.6, then 75, then 75000
        // ms.
        val duration = (playData?.video_duration?.toDouble()?.toInt()!! * 1000).toLong()
        val date = Date(duration)
        // The milliseconds are formatted as a UTC date, so mm:ss reads as elapsed time: 75000 ms
        // gives "01:15". mm is the minute within the hour, so 3700 s shows "01:40".
        val dateFormat = SimpleDateFormat("mm:ss")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateFormatted: String = dateFormat.format(date)
        binding.apply {
            tvSeekTimeAll.text = dateFormatted.toString()
        }


        // Clips longer than 600 seconds play once and shorter ones loop. "600" loops and "600.5"
        // does not.
        if (playData?.video_duration!!.toDouble() > 600) {
            videoView?.setLooping(false)
        } else {
            videoView?.setLooping(true)
        }

        // Builds the session start stamp from "now"; the default-locale DateFormat text is only
        // logged. If formatting fails, endTime stays "". The watch key is then
        // hashed without a time, and WatchCountDownTimer skips saving because the start is empty.
        var endTime = ""
        try {
            val dt = DateFormat
                .getDateTimeInstance()
                .format(Date())
            DebugLog.log("endTime $dt")

            // Output shape is "yyyy-MM-dd HH:mm:ss". HH is the 24-hour field.
            endTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
        } catch (e: Exception) {
            endTime = ""
        }
        // Key identifying this viewing session in the watch-time log
        val watchKey =
            Md5Util.md5(
                playData?.user_id + playData?.vid + endTime
            )

        // This listener is the only place that starts the watch timer, sets the seek bar range and
        // starts the progress timer.
        videoView!!.addOnStateChangeListener(object : xyz.doikki.videoplayer.player.BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {

                DebugLog.log("PlayPlayListFragment dkplayer onPlayerStateChanged $playerState ${getVideoView()!!.duration} ")
                DebugLog.log("PlayPlayListFragment dkplayer onPlayerStateChanged currentPosition ${getVideoView()!!.currentPosition} ")
            }

            override fun onPlayStateChanged(playState: Int) {
                // All layout and timer work happens only when playState equals 3. Every other
                // state is just logged.
                if (playState == 3) {
                    val videoSize = getVideoView()!!.videoSize

                    DebugLog.log("videoSize : ${videoSize[0]} > ${videoSize[1]}")
                    val widthVideo = videoSize[0]
                    val heightVideo = videoSize[1]
                    // A landscape frame, for example 1920x1080, shows tvHorizon, and onVideoClick
                    // opens full screen only while it is visible. A square frame hides it.
                    if (widthVideo > heightVideo) {
                        binding.tvHorizon.visibility = View.VISIBLE
                    } else {
                        binding.tvHorizon.visibility = View.GONE
                    }
                    binding.imgPreview.visibility = View.GONE

                    // The watch window starts only if the player reports playing at this moment.
                    if (getVideoView()!!.isPlaying) {

                        val vid = getPlayData()?.vid!!
                        // The start time is the stamp taken in initData, not the current time, so
                        // every window from this fragment reports the same start.
                        val startTimeWatch = endTime
                        val watchKeyLog = watchKey.toString()
                        val textView = binding.tvViewer
                        startWatchTimer(vid, startTimeWatch, watchKeyLog, textView)
                    }
                    binding.apply {
                        // The duration is a Long in ms, cut to Int. ProgressTimerTask writes
                        // positions in the same unit.
                        seekBarVideo.max = getVideoView()!!.duration.toInt()
                        var shape = ShapeDrawable(RectShape())
                        shape.paint.color = ResourcesCompat.getColor(resources, R.color.white, null)
                        shape.intrinsicHeight = 20
                        shape.intrinsicWidth = 20
                        // The seek bar has no thumb drawable.
                        seekBarVideo.thumb = null

                        // Cancelling first stops repeated state events from leaving several timers
                        // writing to the seek bar.
                        progressTimer?.cancel()
                        val timer = Timer()
                        progressTimer = timer
                        // Each call replaces the previous Timer with a new one-second repeating
                        // ProgressTimerTask.
                        timer.scheduleAtFixedRate(ProgressTimerTask(), 0, 1000)
                        // The listener is replaced on every such event; each replacement behaves
                        // the same.
                        seekBarVideo.setOnSeekBarChangeListener(SeekBarListener())
                    }

                }
                DebugLog.log("PlayPlayListFragment dkplayer onPlayStateChanged currentPosition ${playState} ${getVideoView()!!.currentPosition} ")

            }
        })
        DebugLog.log("PlayPlayListFragment ${position} ${playData} ")

        // The back bar appears only for these callers. The more button, which leads to delete,
        // appears only when the viewer owns the clip.
        if (from == "mainplayplay" || from == "fromProfile" || from == "fromMyPlayPlay" || from == "fromAllPlayPlay") {
            binding.frameTop.visibility = View.VISIBLE
            if (playData?.useridx_owner == UserSession.getUser_id()) {
                binding.ivBtnMore.visibility = View.VISIBLE
            }
        } else {
            binding.frameTop.visibility = View.GONE
        }

        // An empty owner id hides the avatar, ID, call and gift controls. Any other value shows
        // them, except that owners get no call button.
        if (playData?.useridx_owner == "") {
            binding.imgInfo.visibility = View.GONE
            binding.tvUserid.visibility = View.INVISIBLE
            binding.imgVideoCall.visibility = View.INVISIBLE
            binding.imgGift.visibility = View.INVISIBLE
        } else {
            binding.imgInfo.visibility = View.VISIBLE
            binding.tvUserid.visibility = View.VISIBLE

            if (playData?.useridx_owner == UserSession.getUser_id()) {
                binding.imgVideoCall.visibility = View.INVISIBLE
            } else {
                binding.imgVideoCall.visibility = View.VISIBLE
            }

            binding.imgGift.visibility = View.VISIBLE
        }
        DebugLog.log("PlayPlayListFragment isFollow ${playData?.isFollow}")
        // The follow button shows only when isFollow is "0", user_id is not empty and user_id is
        // not the viewer's own id. A null isFollow hides it.
        if (playData?.isFollow == "0") {
            if (playData?.user_id != "") {
                if (playData?.user_id != UserSession.getUser_id()) {
                    binding.imgFollow.visibility = View.VISIBLE
                } else {
                    binding.imgFollow.visibility = View.GONE
                }
            } else {
                binding.imgFollow.visibility = View.GONE
            }
        } else {
            binding.imgFollow.visibility = View.GONE
        }
        binding.imgLike.apply {
            // Compared through toString, so both the number 0 and the string "0" show the white
            // icon. Any other value, including null, shows the pink one.
            if (playData?.video_like_state.toString() == "0") {
                setImageResource(R.mipmap.ic_playplay_like_white)
            } else {
                setImageResource(R.mipmap.ic_playplay_like_pink)
            }

        }

        binding.imgSaveFav.apply {
            if (playData?.video_favorite_state.toString() == "0") {
                setImageResource(R.mipmap.ic_playplay_save_white)
            } else {
                setImageResource(R.mipmap.ic_playplay_save_yellow)
            }
        }

        // is_buy "1" with is_unlock "0" shows the unlock panel and hides the progress bar. Every
        // other combination hides the panel and the lock icon.
        if (playData?.is_buy == "1") {
            if (playData?.is_unlock == "0") {
                binding.frameBuy.visibility = View.VISIBLE
                binding.linearProgressVideo.visibility = View.GONE
                binding.tvBuy.text =
                    getString(R.string.text_unlock_clip)
            } else {
                binding.frameBuy.visibility = View.GONE
                binding.imgLockTrend.visibility = View.GONE
                binding.linearProgressVideo.visibility = View.VISIBLE
            }
        } else {
            binding.frameBuy.visibility = View.GONE
            binding.imgLockTrend.visibility = View.GONE
            binding.linearProgressVideo.visibility = View.VISIBLE
        }

        // For the owner of an is_buy "1" clip, the "watch" panel is shown even when the unlock
        // check above hid it.
        if (playData?.useridx_owner == UserSession.getUser_id()) {
            if (playData?.is_buy == "1") {
                binding.tvBuy.text =
                    getString(R.string.text_watch_clip)
                binding.frameBuy.visibility = View.VISIBLE
                binding.linearProgressVideo.visibility = View.GONE
            }
        }

        binding.btnBuyClip.setOnClickListener { onBuyOrPlayClick(it) }
        binding.btnClose.setOnClickListener { onCancelBuyClick(it) }
        binding.imgGift.setOnClickListener { onGiftClick(it) }

        // is_buy "1" covers are blurred with radius 40. Returning true from onResourceReady tells
        // Glide that the listener set the drawable itself. Returning false on failure leaves error
        // handling to Glide.
        if (playData?.is_buy == "1") {
            Glide.with(binding.imgPreview)
                .load(playData?.path_cover_img_mobile)
                .transform(jp.wasabeef.glide.transformations.BlurTransformation(40))
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {

                        binding.imgPreview.setImageDrawable(resource)
                        return true
                    }

                })
                .into(binding.imgPreview)
        } else {
            // Other covers are center-cropped over a black placeholder. The preview stays until
            // the play-state listener hides it.
            Glide.with(binding.imgPreview)
                .load(playData?.path_cover_img_mobile)
                .centerCrop()
                .placeholder(R.color.black)
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any,
                        target: Target<Drawable?>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        DebugLog.log("check preview wid  ${resource?.intrinsicWidth}")
                        DebugLog.log("check preview hig ${resource?.intrinsicHeight}")
                        binding.imgPreview.setImageDrawable(resource)
                        return true
                    }

                })
                .into(binding.imgPreview)
        }

        binding.tvHorizon.setOnClickListener { onVideoClick(it) }
        // Returning false leaves the event unconsumed, so the click listener below still gets the
        // tap after the coordinates are stored.
        videoView!!.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                DebugLog.log("test frameMain.setOnTouchListener ${event.x.toInt()} ${event.y.toInt()}")
                setTouchX(event.rawX.toInt())
                setTouchY(event.rawY.toInt())
                return false
            }
        })

        videoView!!.setOnClickListener { onPlayerClick(it) }
        binding.frameTop.setOnClickListener { onBackClick(it) }
        binding.frameFavSave.setOnClickListener { onFavClick(it) }
        binding.frameLike.setOnClickListener { onLikeClick(it) }
        binding.imgFollow.setOnClickListener { onFollowClick(it) }
        binding.imgVideoCall.setOnClickListener { onAvatarClick(it) }
        binding.imgInfo.setOnClickListener { onProfileClickView(it) }
        binding.ivBtnMore.setOnClickListener { showDeleteDialogView(it) }
        Glide.with(binding.imgInfo).load(playData?.user_logo).circleCrop().into(binding.imgInfo)
        binding.apply {
            // If use_coins is null, the let block yields null and the text begins with "null".
            tvPrice.text = "${
                playData?.use_coins?.let {
                    LoginUtils.formatCoins(
                        it
                    )
                }
            } ${getString(R.string.coupon)}"
            tvLike.text = ViewUtils.formatCount(playData?.cnt_like?.toLong()!!)
            tvViewer.text = ViewUtils.formatCount(playData?.cnt_view_num?.toLong()!!)
            tvFavSave.text = ViewUtils.formatCount(playData?.cnt_favorite?.toLong()!!)
            detailsName.text = playData?.user_name


            // The caption is decoded as Base64. decodeBase64 returns the raw text if decoding
            // fails.
            detailsName2.text = decodeBase64(playData?.video_caption!!)
            tvUserid.text = "ID:${playData?.useridx_owner!!}"

            try {
                // Only the integer part of the duration is used. For "3725.9": 3725 s gives second
                // 5, totalMinutes 62 and minute 2, shown as "02:05" because hours are dropped. A
                // parse error or null value is caught and the label is left unset.
                val duration = playData?.video_duration?.split(".")?.get(0)?.toInt()!!
                val second: Int = duration % 60
                val totalMinutes = duration / 60
                val minute = totalMinutes % 60
                DebugLog.log("test duration $second $totalMinutes $minute")
                var secondM = second.toString()
                var minuteM = minute.toString()
                // Single digits are zero-padded, so 5 becomes "05".
                if (secondM.length < 2) {
                    secondM = "0$secondM"
                }
                if (minuteM.length < 2) {
                    minuteM = "0$minuteM"
                }
                tvDuration.text = getString(R.string.text_vdo_duration,"$minuteM"+":"+"$secondM")
            } catch (e: Exception) {
                DebugLog.log("PlaPlayException split $e")
            }
        }

        // The like button is disabled while the buy panel is visible. onBuyOrPlayClick and a
        // successful buy recompute this after they hide the panel.
        binding.frameLike.isClickable = binding.frameBuy.visibility != View.VISIBLE
        binding.frameLike.isEnabled = binding.frameBuy.visibility != View.VISIBLE
    }

    /**
     * The owner skips payment: the panel is hidden, playback starts and is_unlock is set to "1"
     * only in memory. Anyone else sends buy_clip, and the UI changes only when onSuccess gets that
     * reply.
     */
    private fun onBuyOrPlayClick(it: View?) {
        if (UserSession.getUser_id() == playData?.useridx_owner) {
            binding.frameBuy.visibility = View.GONE
            binding.imgLockTrend.visibility = View.GONE
            if (!videoView!!.isPlaying) {
                videoView!!.start()
                isPlayingByUser = true // Set user-initiated play
            }
            binding.linearProgressVideo.visibility = View.VISIBLE
            playData?.is_unlock = "1"
            binding.frameLike.isClickable =
                binding.frameBuy.visibility != View.VISIBLE
            binding.frameLike.isEnabled =
                binding.frameBuy.visibility != View.VISIBLE
        } else {
            buyClip(
                playData?.vid!!,
                playData?.use_coins!!,
                playData?.useridx_owner!!,
                binding.frameBuy,
                position
            )
        }
    }

    /**
     * Bound to imgVideoCall: starts a call to the clip's user through onUserClick.
     */
    private fun onAvatarClick(it: View) {
        onUserClick(playData?.user_id!!)
    }

    private fun onProfileClickView(view: View) {
        onProfileClick(playData?.user_id!!)
    }

    private fun showDeleteDialogView(it: View) {
        showDeleteDialog()
    }

    /**
     * Hides the panel but leaves the lock icon showing. A later tap on the stopped player brings
     * the panel back through onPlayerClick.
     */
    private fun onCancelBuyClick(it: View) {
        binding.frameBuy.visibility = View.GONE
        binding.imgLockTrend.visibility = View.VISIBLE
    }

    /**
     * The sender is the signed-in user and the receiver is the clip's user. Both receiver values
     * are unwrapped with !!.
     */
    private fun onGiftClick(it: View?) {
        DebugLog.log("testclickgift $position")
        val sender: String = UserSession.getUser_id()
        val receiver = playData?.user_id!!
        val receiverName = playData?.user_name!!
        showGiftDialog(sender, receiver, receiverName)
    }

    /**
     * Does nothing unless tvHorizon is visible, which happens only for landscape frames.
     * save_screen is added only for is_buy "1" clips, matching the FLAG_SECURE rule in onResume.
     */
    private fun onVideoClick(it: View) {
        if (binding.tvHorizon.visibility == View.VISIBLE) {
            DebugLog.log("test dkViewPlayer setOnClickListener ${playData?.vdo_mobile}")
            Intent(activity, PlayPlayFullActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra(
                    "url",
                    playData?.video_mobile.toString().replace("\\", "/").trim()
                )
                if (playData?.is_buy == "1")
                    putExtra("save_screen", true)
            }.let(::startActivity)
        }
    }

    /**
     * Three cases in order. First, a locked clip that is stopped and not paused by the user shows
     * the buy panel. Second, an is_buy "1" clip owned by the viewer and not yet started by the
     * user shows the watch panel. Third, any other tap toggles play and pause.
     */
    private fun onPlayerClick(it: View?) {
        if (playData?.is_unlock == "0"&&playData?.is_buy=="1") {
            if ((!videoView!!.isPlaying) && !isPaused) {
                DebugLog.log("dkViewPlayer click $ else if ")
                binding.frameBuy.visibility = View.VISIBLE
                return
            }

        }
        if ( playData?.is_buy=="1") {
            if (UserSession.getUser_id() == playData?.useridx_owner && !isPlayingByUser) {
                DebugLog.log("dkViewPlayer click $ else if ")
                binding.frameBuy.visibility = View.VISIBLE
                return
            }
        }

        DebugLog.log("dkViewPlayer click $ else else")
        // Pausing cancels the watch countdown, so a window shorter than five seconds is not
        // reported. Resuming by tap does not start a new one while lastWatchKey still matches;
        // only onPause clears it.
        if (videoView!!.isPlaying) {
            binding.imgPlayStop.visibility = View.VISIBLE
            videoView!!.pause()
            countDownTimer?.cancel()
            isPaused = true
        } else {
            isPaused = false
            videoView!!.start()
            isPlayingByUser = true // User-initiated start
            binding.imgPlayStop.visibility = View.GONE

        }
    }

    private fun onBackClick(it: View?) {
        activity?.finish()
    }

    /**
     * Flips the favorite state: "0" becomes "1", and any other value, null included, becomes "0".
     */
    private fun onFavClick(it: View?) {
        DebugLog.log("testclickfav $position")
        val state =
            if (playData?.video_favorite_state.toString() == "0") {
                "1"
            } else {
                "0"
            }

        saveFavorite(
            state,
            playData?.vid!!,
            position,
            binding.imgSaveFav,
            binding.tvFavSave
        )
    }

    /**
     * Flips the like state in the same way as onFavClick.
     */
    private fun onLikeClick(it: View?) {
        DebugLog.log("testclicklike $position")
        val state =
            if (playData?.video_like_state.toString() == "0") {
                "1"
            } else {
                "0"
            }

        likeVideo(
            state,
            playData?.vid!!,
            position,
            binding.imgLike,
            binding.tvLike
        )

    }

    /**
     * The listener is told at once, without waiting for the follow reply. The button itself hides
     * only in onSuccess.
     */
    private fun onFollowClick(it: View?) {
        setFollowUser(
            playData?.user_id!!,
            binding.imgFollow,
            position
        )
        listener?.onPlayPosition(
            playData?.user_id!!,
            position
        )
    }

    /**
     * Stores the follow icon in statusImageView, the same field like and favorite use. The URL is
     * the bare path that onSuccess compares against.
     */
    fun setFollowUser(userId: String, imageView: ImageView, position: Int) {
        listPosition = position
        statusImageView = imageView
        val params = RequestParams.followParams(userId)
        mPresenter.loadNetData("/Userinfo/setFollow", params, BaseBean::class.java, false)
    }

    /**
     * The UI and the cached state change before the request. onSuccess has no branch for
     * is_like_video, so toggleLikeUi makes the only visible change.
     */
    fun likeVideo(
        stateLike: String,
        vid: String,
        position: Int,
        imageView: ImageView,
        likeTextView: TextView
    ) {
        DebugLog.log("testonclickLike fragment")
        listPosition = position
        statusImageView = imageView
        this.stateLike = stateLike
        this.likeTextView = likeTextView
        toggleLikeUi()

        val params = RequestParams.newParams()
        params["ref_account"] = UserSession.getRefAccount()
        params["like_state"] = stateLike
        params["vid"] = vid

        mPresenter.loadNetData(
            ServerUrls.baseUrl + "/PlayPlay/is_like_video",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    /**
     * When isLogin() is false, a login dialog opens instead. Callers tagged "fromProfile" have
     * their activity finished instead of opening another profile screen.
     */
    fun onProfileClick(userId: String) {
        if (isLogin()) {
            if (from != "fromProfile") {
                val intent = Intent(activity, ProfileDetailActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("uid", userId)
                    putExtra("from", "trend")
                }
                startActivity(intent)
            } else {
                DebugLog.log("test onclickprofile $activity")
                requireActivity().finish()
            }
        } else {
            LoginDialog(requireActivity()).show()
        }
    }

    /**
     * Only stores targets and sends the purchase; the unlock happens in the buy_clip branch of
     * onSuccess.
     */
    fun buyClip(
        vid: String,
        amount: String,
        sellerId: String,
        cardView: CardView,
        position: Int
    ) {
        listPosition = position
        this.buyCardView = cardView

        val params = RequestParams.newParams()
        params["ref_account"] = UserSession.getRefAccount()
        params["amount"] = amount
        params["seller_id"] = sellerId
        params["vid"] = vid
        mPresenter.loadNetData(
            ServerUrls.baseUrl + "/PlayPlay/buy_clip",
            params,
            BaseBean::class.java,
            false
        )
    }

    /**
     * Calling yourself is blocked with a toast. Otherwise BaseCall places the call with empty
     * extra strings.
     */
    fun onUserClick(userId: String) {
        if (userId == UserSession.getUser_id()) {
            toastShow(getString(R.string.text_what_are_you_thinking))
            return
        }
        BaseCall(
            requireActivity(),
            userId,
            ""
        ).callOut("", "", CallOutListenerImpl())

    }

    override fun startLoad() {
    }

    /**
     * Both call callbacks are empty, so call start and call errors have no effect here.
     */
    class CallOutListenerImpl : BaseCall.onCallBack {
        override fun onStart(msg: String) {
        }

        override fun onError(msg: String) {
        }

    }

    /**
     * Results are matched by comparing the uri with full URLs built from ServerUrls.baseUrl.
     * The follow request in setFollowUser passes the bare path "/Userinfo/setFollow", so its
     * branch compares against that bare path. Changing either side alone stops the follow success
     * from hiding imgFollow.
     */
    override fun <B : Any?> onSuccess(uri: String?, data: B) {

        DebugLog.log("onSuccess + $uri ${ServerUrls.baseUrl}/Userinfo/setFollow")

        // After a purchase, the clip is marked unlocked in memory and in the database on the IO
        // dispatcher. Playback starts, and the panels and like button are updated to match the
        // unlocked state.
        if (uri == ServerUrls.baseUrl + "/PlayPlay/buy_clip") {
            playData?.is_unlock = "1"
            CoroutineScope(Dispatchers.IO).launch {
                getDatabase()?.playDao?.updateUnlockState(getPlayData()?.useridx_owner!!.toInt(), "1")
            }

            if (!videoView!!.isPlaying) {
                videoView!!.start()
                isPlayingByUser = true // Set user-initiated play
            }
            binding.frameBuy.visibility = View.GONE
            binding.imgLockTrend.visibility = View.GONE
            binding.linearProgressVideo.visibility = View.VISIBLE
            binding.frameLike.isClickable =
                binding.frameBuy.visibility != View.VISIBLE
            binding.frameLike.isEnabled =
                binding.frameBuy.visibility != View.VISIBLE
        } else if (uri == ServerUrls.baseUrl + "/PlayPlay/save_watched_time") {
            // The viewer text is parsed as an integer, so text that is not a plain integer throws
            // here.
            val time = (watchTimeView?.text.toString().toInt() + 1)
            watchTimeView?.text = time.toString()
        } else if (uri == ServerUrls.baseUrl + "/Game/play_game") {
            DebugLog.log("Url.game_play + /Game/play_game")
            // The reply data must be a GameCenterBean.DataGameBean, or the cast throws
            // ClassCastException.
            val bean: GameCenterBean.DataGameBean =
                data as GameCenterBean.DataGameBean
            val url = bean.data.url_game
            val open = bean.data.open_screen
            val intent =
                Intent(activity, OpenGameActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                    putExtra("link", url)
                    putExtra("open_screen", open)
                }
            startActivity(intent)
        } else if (uri == ServerUrls.baseUrl + "/PlayPlay/remove_video") {
            // A successful delete closes the whole activity.
            toastShow(getString(R.string.text_successful))
            activity?.finish()
        } else if (uri == "/Userinfo/setFollow") {
            toastShow(getString(R.string.text_follow))
            DebugLog.log("Url.concern + /Userinfo/setFollow")
            binding.imgFollow.visibility = View.GONE
        }
    }

    fun setListener(listener: PlayPlayFollowListener) {
        this.listener = listener
    }

    interface PlayPlayFollowListener {
        fun onPlayPosition(uid: String, position: Int)
    }

    /**
     * Delete takes two steps: a one-item menu, where deletePosition is 0, and then a confirm
     * dialog. Only confirming sends remove_video, and its success is handled in onSuccess.
     */
    private fun showDeleteDialog() {
        val listMenuItem: MutableList<String> = ArrayList()
        listMenuItem.add(getString(R.string.text_delete))
        val deletePosition = listMenuItem.size - 1
        val menuDialog = TextMenuDialog(mContext, listMenuItem)
        menuDialog.setMenuItemListener(object : TextMenuDialog.MenuItemListener {
            override fun onItemSelected(position: Int) {
                if (position == deletePosition) {
                    menuDialog.dismiss()

                    val commitDialog = CommitDialog(mContext)

                    commitDialog.setListener(object : CommitDialog.OnCommitListener {
                        override fun onCommit() {
                            commitDialog.dismiss()
                            // If there is no clip data, a failure toast is shown and nothing is
                            // sent.
                            if (getPlayData() != null) {
                                val params = RequestParams.newParams()
                                params["vid"] = getPlayData()!!.vid
                                params["ref_account"] = UserSession.getRefAccount()
                                mPresenter.loadNetData(
                                    ServerUrls.baseUrl + "/PlayPlay/remove_video",
                                    params,
                                    BaseBean::class.java
                                )
                            } else {
                                toastShow(getString(R.string.REFRESH_FOOTER_FAILED))
                            }

                        }

                        override fun onCancel() {
                            commitDialog.dismiss()
                        }
                    })

                    commitDialog.show()
                    commitDialog.setBodyText(getString(R.string.text_please_confirm_again))
                    commitDialog.setRightText(getString(R.string.text_delete))
                    commitDialog.setLeftText(getString(R.string.text_cancel))
                    commitDialog.setCanceledOnTouchOutside(true)
                    commitDialog.setCancelable(true)
                }
            }
        })
        menuDialog.setCanceledOnTouchOutside(true)
        menuDialog.show()
    }

    /**
     * A new dialog is built on each call, replacing giftDialog. Gifts come from GiftCache, and the
     * target is the clip's user.
     */
    private fun showGiftDialog(sender: String, receiver: String, receiverName: String) {
        giftDialog = GiftLiveDialogFragment.Companion.newInstance(requireActivity(), sender)
        giftDialog!!.setGiftList(GiftCache.getGiftList())
        giftDialog!!.setTarget(receiver, receiverName)
        giftDialog!!.listener = (object : GiftLiveDialogFragment.GiftSendListener {
            override fun onGiftSending(moreGiftBean: MoreGiftBean) {}

            override fun onGiftSent(moreGiftBean: MoreGiftBean, giftQuantity: Int) {

                // Only gifts whose isCartoon is "1" post a sticky GiftPlay event, carrying
                // imgGift1 as the view to animate in and the gift's englishName.
                if (TextUtils.equals(
                        "1",
                        moreGiftBean?.isCartoon
                    )
                ) {
                    DebugLog.log("IsCartoon : 1 = ${moreGiftBean?.englishName}")
                    org.greenrobot.eventbus.EventBus.getDefault().postSticky(
                        GiftPlay(
                            binding.imgGift1,
                            moreGiftBean?.englishName
                        )
                    )
                }
            }

            override fun onGiftSentWithCoupon(moreGiftBean: MoreGiftBean, giftQuantity: Int) {
            }

            override fun onGiftSelected(moreGiftBean: MoreGiftBean) {}

            // Top-up closes the dialog if it is attached, saves the user id and uid through
            // AppUtils, and then opens InAppSDK with type 1. activity!! throws if the fragment is
            // detached.
            override fun onTopUp() {
                if (giftDialog!!.isAdded) {
                    giftDialog!!.dismiss()
                }
                AppUtils.saveUserId(activity!!, UserSession.getUser_id())
                AppUtils.saveUserUid(activity!!, UserSession.getUser_uid())
                Intent(activity, InAppSDK::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                   putExtra("type",1)
                }.let(::startActivity)
            }

            override fun onDismiss() {}
        })
        giftDialog!!.show(requireActivity().supportFragmentManager, "")
    }

    /**
     * Setters and getters used by the touch listener, the seek bar listener, the timer task and
     * the IO coroutines.
     */
    fun setTouchY(y: Int) {
        this.touchY = y
    }

    fun setTouchX(x: Int) {
        touchX = x
    }

    fun setSeekPosition(progress: Int) {
        this.seekPosition = progress
    }

    fun getDatabase(): AppDataBase? {
        return appDatabase
    }

    fun getVideoView(): VideoView? {
        return videoView
    }

    fun getPlayData(): DataPlayPlay? {
        return playData
    }

    fun getSeekPosition(): Int {
        return seekPosition
    }

    /**
     * Decodes with Base64.DEFAULT and reads the bytes as UTF-8. Input that is not valid Base64
     * makes Base64.decode throw, and the input is then returned unchanged.
     */
    private fun decodeBase64(coded: String): String {
        val valueDecoded: String = try {
            val decodedBytes: ByteArray = Base64.decode(coded, Base64.DEFAULT)
            String(decodedBytes, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            coded
        }
        return valueDecoded
    }

    /**
     * Only drags by the user update the time label and seekPosition. Progress set by
     * ProgressTimerTask is ignored. The jump happens when the finger lifts.
     */
    inner class SeekBarListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                try {
                    // progress is in milliseconds and is formatted like the total duration: 95000
                    // gives "01:35".
                    val date = Date(progress.toLong())
                    val dateFormat = SimpleDateFormat("mm:ss")
                    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                    val dateFormatted: String = dateFormat.format(date)

                    binding.tvSeekTime.text = dateFormatted.toString()
                    DebugLog.log("test onProgressChanged $progress $fromUser ${seekBar.progress}")
                } catch (e: Exception) {
                    DebugLog.log("PlaPlayException split $e")
                }
                DebugLog.log("test onProgressChanged $progress $fromUser ${seekBar.progress}")
                binding.linearSeekTime.visibility = View.VISIBLE
                setSeekPosition(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        /**
         * Hides the time label and seeks the player to the last position stored during the drag.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            binding.linearSeekTime.visibility = View.GONE

            binding.dkPlayer.seekTo(getSeekPosition().toLong())

        }
    }

    /**
     * Runs on the Timer's own thread once a second and copies the player position, in ms, into the
     * seek bar. getVideoView()!! throws if the player is null.
     */
    inner class ProgressTimerTask : TimerTask() {
        override fun run() {
            val currentPosition = getVideoView()!!.currentPosition
            binding.seekBarVideo.progress = currentPosition.toInt()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DebugLog.log("PlayPlayListFragment onDestroy $position")
    }

    /**
     * Releases the player and cancels the watch and progress timers. It then resets the play flags so an owner
     * of a paid clip must press "watch" again. Clearing lastWatchKey lets the next play start a
     * new watch-time window.
     */
    override fun onPause() {
        super.onPause()
        videoView?.release()
        countDownTimer?.cancel()
        countDownTimer = null
        progressTimer?.cancel()
        progressTimer = null
        isPlayingByUser = false // Reset on pause
        isPaused =false
        lastWatchKey = ""
        DebugLog.log("HomeListPlayPlayFragment PlayPlayListFragment onPause $state ${ResUtil.enableFlagB}}")
    }

    /**
     * Re-applies the panel rules on every resume, because onPause released the player and reset
     * the flags. FLAG_SECURE, which blocks screenshots and screen capture, is set for is_buy "1"
     * clips and cleared for all others.
     */
    override fun onResume() {
        super.onResume()
        hideFollowIfFollowed()
        if (playData?.is_buy == "1") {
            activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        if (playData?.is_buy == "1" && playData?.is_unlock == "0") {
            binding.frameBuy.visibility = View.VISIBLE
            binding.tvBuy.text =
                getString(R.string.text_unlock_clip)
        } else {
            binding?.frameBuy?.visibility = View.GONE
            binding?.imgLockTrend?.visibility = View.GONE
        }

        // As in initData, an owner of an is_buy "1" clip gets the watch panel even when the clip
        // is unlocked. The auto-start check below then finds the panel visible and does not start.
        if (playData?.useridx_owner == UserSession.getUser_id()) {
            if (playData?.is_buy == "1") {
                binding.tvBuy.text =
                    getString(R.string.text_watch_clip)
                binding.frameBuy.visibility = View.VISIBLE
            }
        }
        // Auto-start needs all of these: the clip is free or unlocked, the buy panel is hidden,
        // the user has not paused, the stop icon is hidden, and either tab 0 of the main activity
        // is in front or the caller is "fromProfile" or "fromMyPlayPlay".
        if (playData?.is_buy == "0" || (playData?.is_buy == "1" && playData?.is_unlock == "1")) {
            if (binding.frameBuy.visibility == View.GONE
                && !isPaused
                && ((MainActivity.currentTab == 0 && ForegroundState.currentActivityIndex() == ForegroundState.mainIndex())
                        || from == "fromProfile" || from == "fromMyPlayPlay")
                && binding.imgPlayStop.visibility == View.GONE
            ) {
                DebugLog.log("HomeListPlayPlayFragment PlayPlayListFragment dkViewPlayer start $isPaused ")
                videoView?.start()
            }
        }

        DebugLog.log("HomeListPlayPlayFragment PlayPlayListFragment onResume $position ")
    }

    override fun onStart() {
        super.onStart()
        DebugLog.log("PlayPlayListFragment onStart $position")
    }

    override fun onStop() {
        super.onStop()
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        DebugLog.log("PlayPlayListFragment onStop $position")
    }

    /**
     * Same pattern as likeVideo: the UI flips first, then is_favorite_video is sent, and onSuccess
     * has no branch for it. Here stateLike holds the favorite state.
     */
    fun saveFavorite(
        stateLike: String,
        vid: String,
        position: Int,
        imageView: ImageView,
        likeTextView: TextView
    ) {
        DebugLog.log("onClickSaveFav fragment $stateLike")
        listPosition = position
        statusImageView = imageView
        this.stateLike = stateLike
        this.likeTextView = likeTextView
        toggleFavoriteUi()

        val params = RequestParams.newParams()
        params["ref_account"] = UserSession.getRefAccount()
        params["favorite_state"] = stateLike
        params["vid"] = vid


        mPresenter.loadNetData(
            ServerUrls.baseUrl + "/PlayPlay/is_favorite_video",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    /**
     * A new countdown is created on every call, but it is started only when watchKeyLog differs
     * from lastWatchKey. The first play starts it. Later state events with the same key do not.
     * After onPause clears lastWatchKey, the same key starts a new window.
     */
    fun startWatchTimer(
        vid: String,
        startTimeWatch: String,
        watchKeyLog: String,
        textView: TextView
    ) {
        watchTimeView = textView
        DebugLog.log("test onReady | $vid | $startTimeWatch | $watchKeyLog ")
        // The window is 5000 ms, which matches the "5" seconds that onFinish reports.
        countDownTimer = WatchCountDownTimer(5000L, startTimeWatch, vid, watchKeyLog)
        if (lastWatchKey != "") {
            if (lastWatchKey == watchKeyLog) {
                DebugLog.log("test onReady ${lastWatchKey == watchKeyLog}")
            } else {
                lastWatchKey = watchKeyLog
                countDownTimer?.start()
            }
        } else {
            lastWatchKey = watchKeyLog
            countDownTimer?.start()
        }
    }

    /**
     * One-shot timer. onTick does nothing, and onFinish fires once after ms milliseconds. It then
     * reports a fixed "5" seconds with the start time taken when the fragment was set up. If
     * startTimeWatch is empty because formatting in initData failed, nothing is sent. Any exception
     * during formatting is swallowed.
     */
    inner class WatchCountDownTimer(
        ms: Long,
        val startTimeWatch: String,
        val vid: String,
        val watchKeyLog: String
    ) :
        CountDownTimer(ms, 1000) {
        override fun onFinish() {
            try {

                val dt = DateFormat
                    .getDateTimeInstance()
                    .format(Date())
                DebugLog.log("endTime $dt")

                // The end stamp is taken when the countdown finishes, about five seconds after it
                // started. The start stamp comes from initData.
                val endTimeLog = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                // An empty start time means formatting in initData failed, so no watch
                // log is sent.
                if (startTimeWatch != "") {
                    saveWatchedTime(vid, startTimeWatch, endTimeLog, "5", watchKeyLog)
                }
            } catch (e: Exception) {

            }
        }

        override fun onTick(millisUntilFinished: Long) {
        }

    }

    /**
     * Sends one watch window. When it succeeds, onSuccess adds one to the viewer count shown in
     * watchTimeView.
     */
    fun saveWatchedTime(
        vid: String,
        startTimeLog: String,
        endTimeLog: String,
        watchTimeSeconds: String,
        watchKeyLog: String
    ) {
        DebugLog.log("test HomeListPlayPlayFragment startLoad")
        val params = RequestParams.newParams()
        params["ref_account"] = UserSession.getRefAccount()
        params["vid"] = vid
        params["start_time_log"] = startTimeLog
        params["end_time_log"] = endTimeLog
        params["watch_time_seconds"] = watchTimeSeconds
        params["watch_key_log"] = watchKeyLog

        mPresenter.loadNetData(
            ServerUrls.baseUrl + "/PlayPlay/save_watched_time",
            params,
            PlayPlayBean::class.java,
            false
        )
    }

    /**
     * Returns early if no icon has been stored. Otherwise it sets the like state in memory, writes
     * it to the database on the IO dispatcher and swaps the icon. If the counter view is set, its
     * integer text moves by one, so "12" becomes "13" on like and "11" on unlike.
     */
    fun toggleLikeUi() {
        if (statusImageView == null) return
        val likeCount: Int
        if (stateLike == "1") {
            playData?.video_like_state = 1
            CoroutineScope(Dispatchers.IO).launch {
                getDatabase()?.playDao?.updateVideoLikeState(getPlayData()?.useridx_owner!!.toInt(), "1")
            }
            statusImageView!!.setImageResource(R.mipmap.ic_playplay_like_pink)
            val textView = likeTextView ?: return
            likeCount = textView.text.toString().toInt() + 1
        } else {
            playData?.video_like_state = 0
            CoroutineScope(Dispatchers.IO).launch {
                getDatabase()?.playDao?.updateVideoLikeState(getPlayData()?.useridx_owner!!.toInt(), "0")
            }
            statusImageView!!.setImageResource(R.mipmap.ic_playplay_like_white)
            val textView = likeTextView ?: return
            likeCount = textView.text.toString().toInt() - 1
        }

        likeTextView!!.text = likeCount.toString()
    }

    /**
     * Same steps as toggleLikeUi, but the favorite state is only changed in memory, with no
     * database write.
     */
    fun toggleFavoriteUi() {
        if (statusImageView == null) return
        val likeCount: Int
        if (stateLike == "1") {
            playData?.video_favorite_state = 1
            statusImageView!!.setImageResource(R.mipmap.ic_playplay_save_yellow)
            val textView = likeTextView ?: return
            likeCount = textView.text.toString().toInt() + 1
        } else {
            playData?.video_favorite_state = 0
            statusImageView!!.setImageResource(R.mipmap.ic_playplay_save_white)
            val textView = likeTextView ?: return
            likeCount = textView.text.toString().toInt() - 1
        }
        likeTextView!!.text = likeCount.toString()
    }

    fun setPlayDataCache(playData: DataPlayPlay?) {
        this.playDataCache = playData
    }


    /**
     * Only hides the follow button when isFollow is "1". It never shows it again.
     */
    fun hideFollowIfFollowed() {
        if (playData?.isFollow == "1") {
            binding.imgFollow.visibility = View.GONE
        }
    }

    fun getTempPosition(): Int {
        return tempPosition
    }

    companion object {
        /**
         * The bundle keys must match the ones initData reads: "playlistbean", "position" and
         * "from".
         */
        fun newInstance(data: DataPlayPlay, position: Int, from: String): PlayPlayListFragment {
            val bundle = Bundle()
            val fragment = PlayPlayListFragment()
            bundle.putParcelable("playlistbean", data)
            bundle.putInt("position", position)
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }


}
