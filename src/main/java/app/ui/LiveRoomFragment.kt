/*
 * Draws and drives the overlay of a live-stream room: the chat list, the strip of viewers, gift
 * and jackpot animations, PK controls, the pinned message, banners and the host's header. The host
 * activity pushes chat and room events in through public methods such as addChatMessage,
 * addMessageItem, showPinMessage and showGiftProgress. Chat entries are inserted at index 0 of
 * chatMessages and diffed against the oldChatMessages snapshot. Network calls go out through
 * presenter.loadNetData, and the replies come back to onSuccess or onFailed, matched on the URL
 * path. initData must run from onViewCreated before these methods are used, because it creates the
 * chat list, bot list, dialogs and helper views that they dereference with !!.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.kyleduo.switchbutton.SwitchButton
import com.live.handsomecall.R
import com.live.handsomecall.activity.LiveStreamActivity
import com.live.handsomecall.adapter.LiveUserAllAdapter
import com.live.handsomecall.base.BaseLiveStream
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BannerBean
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.GiftLiveBean
import com.live.handsomecall.bean.LiveUserViewBean
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.PKLiveBean
import com.live.handsomecall.bean.RankSpecialBean
import com.live.handsomecall.bean.SendGiftModelBean
import com.live.handsomecall.rong.ChatroomKit
import com.live.handsomecall.rong.live.message.ChatRcAnnounceAll
import com.live.handsomecall.rong.live.message.ChatRcAnnounceRoom
import com.live.handsomecall.rong.live.message.ChatRcAnnounceWarp
import com.live.handsomecall.rong.live.message.ChatRcMessage
import com.live.handsomecall.rong.live.message.ChatRcUnLock
import com.live.handsomecall.rong.live.message.ChatRcWelcome
import com.live.handsomecall.view.AnnounceView
import com.live.handsomecall.view.GuardianWelcomeView
import com.live.handsomecall.view.JackpotEffectView
import com.live.handsomecall.view.RewardLayout
import com.live.handsomecall.view.WelcomeView
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import io.rong.imlib.model.MessageContent
import java.nio.charset.Charset
import java.util.Random
import org.json.JSONException
import org.json.JSONObject
import app.adapter.LiveMessageAdapter
import app.anim.AnimationHelper
import app.binding.LiveCommonBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.dialog.CommitDialog
import app.dialog.EffectSwitchDialog
import app.dialog.FloatMenuDialog
import app.dialog.LiveUserDetailDialog
import app.dialog.LiveUserListSheet
import app.dialog.UserActionDialog
import app.dialog.PkMatchDialog
import app.dialog.PmChatDialogFragment
import app.dialog.RankSpecialDialog
import app.dialog.RankUserDialog
import app.dialog.RechargeDialog
import app.dialog.SoundEffectDialog
import app.dialog.WebDialog
import app.diff.ChatDiffCallback
import app.diff.UserDiffCallback
import app.log.DateFormats
import app.log.DebugLog
import app.model.ChatMessageModel
import app.model.LiveMessageBean
import app.util.TimeUtils
import app.util.AppHelper
import app.util.AssetReader
import app.util.DialogUtil
import app.util.GlideImageLoader as ImageLoader
import app.util.RequestParams
import app.util.ResUtil
import app.util.ViewUtils

/**
 * Implements BaseLiveStream, whose live_* callbacks take chat sends, and BaseView, whose onSuccess
 * and onFailed receive replies to every request made through presenter.
 */
class LiveRoomFragment : Fragment(), BaseLiveStream, BaseView {


    /**
     * Single-method callbacks the host installs with setCloseListener, setTopListener,
     * setBottomListener and setViewListener. bindClickListeners routes icon clicks to them, and
     * while a listener is null the matching click does nothing.
     */
    fun interface ActionListener {
        fun onAction()
    }

    fun interface TopActionListener {
        fun onTopAction()
    }

    fun interface BottomActionListener {
        fun onBottomAction()
    }

    /**
     * Called when a chat row or the pinned message is tapped but no profile dialog opens, which
     * happens when the name is empty or the chat is hidden.
     */
    interface UserNameClickListener {
        fun onNameClick(name: String?)
    }

    fun interface ViewPickListener {
        fun onPick(view: ImageView)
    }

    /**
     * Assigned in onCreateView; every method that touches a view needs onCreateView to have run
     * first.
     */
    lateinit var binding: LiveCommonBinding

    private var mBinding: LiveCommonBinding? = null
    private val initialized = true
    private var showGiftBanner = false

    /**
     * Screen-space centre of the gift timer frame, where the sender's jackpot coupons fly to.
     * initViews sets fallback values, and setupGiftTimePositionCounter also sets them when
     * measuring fails.
     */
    private var giftPosX = 0f
    private var giftPosY = 0f
    /**
     * Counts re-measure attempts for the gift position. It is never reset, so a fragment instance
     * retries at most twice over its whole life.
     */
    private var positionRetryCount = 0

    private var roomType: String = ""
    /**
     * True only after setChatHidden(true) took effect. While set, it suppresses the unread badge
     * increment and the profile dialogs opened from chat or pinned-message taps.
     */
    private var chatHidden = false
    private var closeListener: ActionListener? = null
    private var topListener: TopActionListener? = null
    private var bottomListener: BottomActionListener? = null
    private var followUserId: String = ""
    /**
     * Follow state of the host as text. onStatusChanged shows the follow icon for "0" and the
     * followed icon otherwise, and a successful setFollow stores "1".
     */
    private var followStatus: String = ""
    private var viewListener: ViewPickListener? = null
    private var pinDialog: UserActionDialog? = null
    /**
     * Number of chat updates that arrived while the list was scrolled away from the newest row. It
     * is shown as "New n" on cardNewMessage and cleared when scrolling stops at position 0.
     */
    private var numberNewMessage = 0
    /**
     * Adapter position of the first visible chat row, read only when scrolling goes idle. The
     * layout is reversed, so 0 is the newest message at the bottom; values of 0 or 1 count as "at
     * the latest".
     */
    private var firstVisibleItem = 0

    /**
     * Count shown on the private-chat badge. The PM dialog callback overwrites it, and
     * onChatStatusReceived adds one per qualifying message.
     */
    private var unreadCount = 0
    private var layoutManager: LinearLayoutManager? = null
    private var userViewBean: LiveUserViewBean.DataBean? = null
    var userNameListener: UserNameClickListener? = null

    fun getLayoutManager(): LinearLayoutManager? = layoutManager

    /**
     * Newest-first chat list, with index 0 the latest entry. It is null until initData creates it,
     * and the add methods dereference it with !!.
     */
    private var chatMessages: ArrayList<ChatMessageModel>? = null
    /**
     * Copy of chatMessages as it stood after the last DiffUtil dispatch. updateChatList uses it as
     * the old side of the next diff.
     */
    private var oldChatMessages: ArrayList<ChatMessageModel> = ArrayList<ChatMessageModel>()

    private var chatAdapter: LiveMessageAdapter? = null
    /**
     * Generated viewers loaded from json_bot.json and appended after the real viewers. It stays
     * empty when AppPrefs.prefFlag is set, and it is null before initData.
     */
    private var botUsers: ArrayList<LiveUserViewBean.DataBean>? = null
    /**
     * The list object held by userAdapter. It is rebuilt in place with clear and addAll, so the
     * adapter keeps seeing the same instance.
     */
    private val liveUsers = ArrayList<LiveUserViewBean.DataBean>()
    /**
     * After the first setLiveUsers call this is the same object as liveUsers, so its size follows
     * liveUsers from then on.
     */
    private var previousUsers: ArrayList<LiveUserViewBean.DataBean> = ArrayList()
    private var liveUserSheet: LiveUserListSheet? = null
    /**
     * Text of the one chat line awaiting the server's acceptance. onSuccess sends it and then
     * clears it, and onFailed clears it.
     */
    private var pendingMessage = ""
    /**
     * Starts at 30 and is overwritten by setUserCount with the room's viewer count. It is handed
     * to LiveUserAllAdapter and LiveUserListSheet when they are created.
     */
    private var pageSize = 30


    private var jackpotCouponView: JackpotEffectView? = null
    private var userAdapter: LiveUserAllAdapter? = null
    /**
     * Three coupon images passed to startBonusEffectWithIcons for type "3" jackpots and to
     * startRaining in showJackpotCoupon.
     */
    private val championIcons = arrayOf(
        R.mipmap.ic_lucky_coupon,
        R.mipmap.ic_lucky_coupon_x2,
        R.mipmap.ic_x2,

    )

    fun getFirstVisibleItem(): Int = firstVisibleItem
    fun setFirstVisibleItem(firstVisibleItem: Int) {
        this.firstVisibleItem = firstVisibleItem
    }

    fun getNumberNewMessage(): Int = numberNewMessage
    fun setNumberNewMessage(numberNewMessage: Int) {
        this.numberNewMessage = numberNewMessage
    }

    /**
     * Created on the first sound-effect click and then reused. Its baseUrl is copied from
     * baseUrlGift only at creation, so a later setGiftBaseUrl does not reach an existing dialog.
     */
    var soundEffectDialog: SoundEffectDialog? = null
    var rankSpecialDialog: RankSpecialDialog? = null
    private var sensitiveWords: List<String> = mutableListOf()



    private val placeholder = ""
    /**
     * The single running 61-second gift countdown. showGiftProgress cancels and replaces it, and
     * cancelGiftTimer, onFinish and onDestroy clear it.
     */
    private var giftCountDownTimer: CountDownTimer? = null

    /**
     * Counts setUserCount calls since the last forced refresh of the viewer strip.
     */
    private var updateCounter = 0
    private var showProgress = false
    lateinit var layoutLockRoom: LinearLayout

    /**
     * Loaded in initData and played on liMenuBottom by setChatHidden when the bottom menu is
     * hidden or shown again.
     */
    private var slideDownAnim: Animation? = null
    private var slideUpAnim: Animation? = null
    private var pmDialogFragment: PmChatDialogFragment? = null

    /**
     * Base URLs for live and gift requests, replaceable by the setters. onSuccess and onFailed
     * strip them from reply URLs, so they must match the prefixes the requests were built with.
     */
    private var baseUrlLive: String = ServerUrls.baseUrl
    private var baseUrlGift: String = ServerUrls.baseUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with detachView in onDestroy, so the presenter stays attached across view
        // recreation for the fragment's whole life.
        presenter.attachView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = LiveCommonBinding.inflate(inflater, container, false)
        binding = mBinding!!
        val root: RelativeLayout = binding.root
        layoutLockRoom = binding.layoutLockRoom
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initData must run before bindClickListeners and before anything below, because it builds
        // the lists, dialogs and helper views those handlers use.
        initData()
        bindClickListeners()

        // With AppPrefs.prefFlag set, the game, call-status and ticket controls are hidden, and
        // the two layouts are also detached from grLayout through hideViewOnUi.
        if (AppPrefs.prefFlag) {
            binding.imgGame.visibility = View.GONE
            hideViewOnUi(binding.layoutCallStatus)
            binding.imgLockTicket.visibility = View.GONE

            hideViewOnUi(binding.layoutTicket)
        }


    }


    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the gift countdown here stops its callbacks from touching views after the
        // fragment is destroyed.
        presenter.detachView()
        giftCountDownTimer?.cancel()
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    // Measures where the gift timer sits on screen so jackpot coupons can fly towards it
    fun setupGiftTimePositionCounter() {

        DebugLog.log("setupGiftTimePositionCounter=" + positionRetryCount)
        // Does nothing once the fragment is detached or the activity is finishing or destroyed; in
        // that case no retry is scheduled either.
        val activity = activity ?: return
        if (activity.isFinishing || activity.isDestroyed) {
            DebugLog.log("return on activity finished or destroyed")
            return
        }


        // getLocationOnScreen gives the top-left corner, and adding half the size gives the
        // centre. For example, left 800 and width 100 give x = 850.
        val location = IntArray(2)
        binding.includeGiftListTime.frameGift.getLocationOnScreen(location)
        giftPosX = (location[0] + binding.includeGiftListTime.frameGift.width / 2).toFloat()
        giftPosY = (location[1] + binding.includeGiftListTime.frameGift.height / 2).toFloat()
        DebugLog.log("binding.includeGiftListTime.frameGift x=$giftPosX y$giftPosY")
        // An x of 0 or less, such as before the frame has a position, is treated as a failed
        // measure: the fallback point is used and a later re-measure is scheduled.
        if (giftPosX <= 0f) {
            giftPosX = 956f
            giftPosY = 2000f

            retryGiftPosition()
        }
    }


    /**
     * Schedules up to two re-measures, each 2 s after the previous one; once positionRetryCount
     * reaches 2, further calls do nothing.
     */
    fun retryGiftPosition() {
        if (positionRetryCount < 2) {
            positionRetryCount++
            requireActivity().window.decorView.postDelayed({
                setupGiftTimePositionCounter()
            }, 2000L)
        }
    }

    private var showTicket = false


    /**
     * Used as the prefix for the viewusers request and stripped from reply URLs in onSuccess and
     * onFailed.
     */
    fun setLiveBaseUrl(string: String) {
        DebugLog.log("BaseUrlLiv $string")
        baseUrlLive = string
    }

    /**
     * Only a SoundEffectDialog created after this call picks up the new value.
     */
    fun setGiftBaseUrl(string: String) {
        DebugLog.log("baseUrlGift $string")
        baseUrlGift = string
    }


    private fun onExitPkClick(view: View) {
        // Leaving is refused with a toast while a PK round is running; isPkRunning is set by the
        // host and cleared by resetRoomState.
        if (isPkRunning) {
            toastShow(getString(R.string.text_pk_running))
            return
        }

        val pkExitPopup = CommitDialog(requireActivity())
        pkExitPopup.show()
        pkExitPopup.setListener(object : CommitDialog.OnCommitListener {
            override fun onCommit() {
                // The exit request carries the current pkId and roundId to the backup server;
                // onSuccess clears both once "/live/pk_exit" succeeds.
                val params = RequestParams.getUserParams(UserSession.getUser_id())
                params["pk_id"] = pkId
                params["round_id"] = roundId
                presenter.loadNetData(
                    ServerUrls.backupBaseUrl + "/live/pk_exit",
                    params,
                    BaseBean::class.java
                )
            }


            override fun onCancel() {
                pkExitPopup.dismiss()
            }
        })
        pkExitPopup.setHeaderText("Exit PK")
    }


    /**
     * Uses the blue ring when this room's PK side matches the gift direction and pink otherwise.
     * With pkSide "A", isComeAndGift false gives blue and true gives pink; an empty pkSide always
     * gives pink.
     */
    fun updateGiftProgressColor(isComeAndGift: Boolean) {
        if (pkSide != "" && (if (isComeAndGift) pkSide == "B" else pkSide == "A")) {
            binding.includeGiftListTime.giftProgress.progressDrawable = resources.getDrawable(
                R.drawable.drawable_circle_blue,
            )
        } else {
            binding.includeGiftListTime.giftProgress.progressDrawable = resources.getDrawable(
                R.drawable.drawable_circle_pink,
            )
        }
    }


    /**
     * Orders by is_vip, highest first. Integer.valueOf throws NumberFormatException when the field
     * is not numeric text.
     */
    private fun compareIsVip(o1: LiveUserViewBean.DataBean, o2: LiveUserViewBean.DataBean): Int {
        return Integer.valueOf(o2.is_vip).compareTo(Integer.valueOf(o1.is_vip))
    }

    /**
     * Orders by vip_rank, highest first, and fails on non-numeric text in the same way.
     */
    private fun compareVipRank(o1: LiveUserViewBean.DataBean, o2: LiveUserViewBean.DataBean): Int {
        return Integer.valueOf(o2.vip_rank).compareTo(Integer.valueOf(o1.vip_rank))
    }

    private fun onPmClick(view: View) {
        // pmDialogFragment is created in initData, so this click needs initData to have run.
        pmDialogFragment!!.show(childFragmentManager, "pmLiveDialogFragment")
    }

    /**
     * Returning true consumes every touch, so views under the touched one never receive it.
     */
    private fun consumeTouch(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }


    /**
     * Fetches the full viewer list for the room and does nothing while roomId is empty. user_uid
     * is sent only when the session has one, and the reply is handled in the "/live/viewusers"
     * branch of onSuccess.
     */
    private fun loadViewUsers(view: View) {
        if (roomId != "") {
            val params = RequestParams.getBaseParams()
            if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                params["user_uid"] = UserSession.getUserUid()
            }
            params["room_id"] = roomId
            presenter.loadNetData(
                "$baseUrlLive/live/viewusers",
                params,
                LiveUserViewBean::class.java,
                false
            )
        }
    }

    /**
     * Rebuilds the viewer strip from real viewers plus bots. botUsers must be non-null, which
     * initData guarantees.
     */
    fun setLiveUsers(listLiveUser: ArrayList<LiveUserViewBean.DataBean>) {
        // The two sorts are stable, so the second one keeps the vip_rank order within equal
        // is_vip. For example, (vip 1, rank 3), (vip 0, rank 9) and (vip 1, rank 5) become (1,5),
        // (1,3), (0,9).
        listLiveUser.sortWith(
            Comparator { o1, o2 -> compareVipRank(o1, o2) })
        listLiveUser.sortWith(
            Comparator { o1, o2 -> compareIsVip(o1, o2) })
        // Bots are reshuffled on every call, so their order in the strip changes on each rebuild.
        botUsers?.shuffle()
        liveUsers.clear()
        // Real viewers come first and the bots follow them.
        liveUsers.addAll(0, listLiveUser)
        liveUsers.addAll(botUsers!!)
        DebugLog.log("addUserAll : User " + liveUsers.size)
        DebugLog.log("addUserAll : Bot  " + botUsers!!.size)
        if (binding.rvUserAll != null) {

            // Tapping the viewer count opens the full list through loadViewUsers; the listener is
            // set again on every rebuild.
            binding.layoutUserCount.setOnClickListener { view -> loadViewUsers(view) }

            // The adapter is created once around liveUsers itself, so later in-place rebuilds only
            // need a notify.
            if (userAdapter == null) {
                userAdapter = LiveUserAllAdapter(
                    R.layout.item_live_all_user,
                    liveUsers,
                    pageSize
                )
                userAdapter!!.setListener { view, user -> onUserItemClick(view, user) }

                binding.rvUserAll.setAdapter(userAdapter)
            }
            userAdapter?.notifyDataSetChanged()
        }

        // The first fill is dispatched through DiffUtil
        if (previousUsers.size <= 0) {
            DebugLog.log("addUserAll : notifyDataSetChanged DiffUtil")
            val diffResultChat =
                DiffUtil.calculateDiff(
                    UserDiffCallback(previousUsers, liveUsers)
                )
            diffResultChat.dispatchUpdatesTo(userAdapter!!)
        }

        // From here on previousUsers is the same list as liveUsers, so the DiffUtil path above
        // runs again only while that list is empty.
        previousUsers = liveUsers

        // With prefFlag set, the shown count is simply the number of entries in the strip.
        if (AppPrefs.prefFlag) {
            setUserCount(previousUsers.size)
        }
    }

    /**
     * Opens the profile of a viewer tapped in the strip. Bots get a canned reply: their follow
     * state is not changed, and a gift tap only shows a success toast, while a real user opens
     * RechargeDialog.
     */
    private fun onUserItemClick(view: View, user: LiveUserViewBean.DataBean) {
        val fragment = LiveUserDetailDialog(user.user_id)
        fragment.setIsBot(user.isBot)

        fragment.setUserViewBean(user)
        fragment.setRoomLockType(lockRoomReward)
        fragment.setShowStatus(true)
        fragment.setRoomId(roomId)
        fragment.setMyUserId(UserSession.getUser_id())
        fragment.setListener(object : LiveUserDetailDialog.Listener {
            override fun onFollowChanged(isfollow: String, isStatus: String) {

                if (!TextUtils.equals("1", user.isBot)) {
                    user.isfollow = isfollow
                    if (userAdapter != null) {
                        userAdapter?.notifyDataSetChanged()
                    }
                }
            }

            override fun onGiftClick() {
                DebugLog.log("IsBot : " + user.isBot)
                if (TextUtils.equals("1", user.isBot)) {
                    Toast.makeText(
                        activity,
                        activity!!.getString(R.string.text_send_success),
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    RechargeDialog(activity!!, user.user_id).show()
                }


            }
        })
        fragment.show(childFragmentManager, "LiveViewUserDetail")
    }

    /**
     * Opens the host's profile. It needs setUserViewBean to have supplied a non-null bean, and it
     * first copies the latest followStatus into that bean so the dialog shows the current state.
     */
    private fun onFollowClick(view: View) {
        userViewBean!!.isfollow = followStatus
        val profileDialog = LiveUserDetailDialog(userViewBean!!.user_id)
        profileDialog.setRoomLockType(lockRoomReward)
        profileDialog.setRoomId(roomId)
        profileDialog.setIsBot(userViewBean!!.isBot)
        profileDialog.setUserViewBean(userViewBean)
        profileDialog.setMyUserId(UserSession.getUser_id())
        userViewBean?.user_logo?.let { profileDialog.setHostLogo(it) }

        profileDialog.setListener(object : LiveUserDetailDialog.Listener {
            override fun onFollowChanged(isfollow: String, isStatus: String) {
                followStatus = isfollow
                binding.mImgFollow.visibility = View.INVISIBLE
            }

            override fun onGiftClick() {
                RechargeDialog(activity!!, userViewBean!!.user_id).show()
            }
        })
        profileDialog.show(childFragmentManager, "liveViewUserDetail")
    }

    /**
     * Counts an incoming private message on the unread badge and forwards it to the PM dialog when
     * that dialog is showing.
     */
    fun onChatStatusReceived(id: String?, title: String?, content: MessageContent) {

        var state: String
        try {
            DebugLog.log("setChatMsg id=$id msgContent.extra=${content.extra}")
            // A missing or malformed extra JSON, or one without is_chat_status, leaves state as
            // "".
            state = JSONObject(content.extra).getString("is_chat_status")

        } catch (e: Exception) {
            state = ""
        }
        // Only "" and "1" count as ordinary messages; any other value, for example "2", marks a
        // chat request, which is not counted.
        val isRequestChat = !(state == "" || state == "1")
        DebugLog.log("isRequestChat=$isRequestChat")

        // Nothing is counted while the chat is hidden or when the sender id equals the call-center
        // id from resources.
        if (!chatHidden && !TextUtils.equals(id, getString(R.string.id_call_center)) && !isRequestChat) {

            unreadCount = unreadCount + 1
            if (unreadCount > 0) {
                binding.tvChatMsgNotification.visibility = View.VISIBLE

            } else {
                binding.tvChatMsgNotification.visibility = View.GONE
            }
            binding.tvChatMsgNotification.text = "" + unreadCount

            // When the dialog is showing, id and title must be non-null because they are
            // dereferenced with !!.
            if (pmDialogFragment!!.isAdded) {
                pmDialogFragment!!.addChatData(id!!, title!!)
            }

        }
    }

    private fun addViewAt(view: View, position: Int) {
        binding.grLayout.addView(view, position)
    }

    /**
     * Removes the view from grLayout on the UI thread; runOnUiThread runs at once when already on
     * that thread. It does nothing while the fragment has no activity, and addViewToLayout puts a
     * view back.
     */
    fun hideViewOnUi(view: View) {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread { removeViewFromLayout(view) }
        }
    }


    /**
     * Set from outside while a PK round is in progress; it blocks onExitPkClick and is cleared by
     * resetRoomState.
     */
    var isPkRunning = false

    var pkId = ""
    var roundId = ""
    /**
     * This room's PK side; updateGiftProgressColor compares it with "A" and "B", and an empty
     * value means no side.
     */
    var pkSide = ""

    /**
     * Created eagerly and reused for every PK dialog shown by onPkClick and showPkData.
     */
    var pkDialogFragment: PkMatchDialog? = PkMatchDialog.create()

    /**
     * Assign pkSide before calling this, because the chat adapter only gets the team value that
     * pkSide holds at the moment of the call.
     */
    fun setPkIds(pkIdf: String, roundIdf: String) {
        pkId = pkIdf
        roundId = roundIdf
        if (chatAdapter != null) {
            chatAdapter!!.setTeam(pkSide)
            chatAdapter!!.setOtherId(pkIdf)
        }
    }

    /**
     * One instance is shown again on each float-window click.
     */
    private val floatDialog = FloatMenuDialog()

    /**
     * Switches the header between PK mode and normal mode, and always dismisses a showing PK
     * dialog and resets it to idle.
     */
    fun setPkVisible(show: Boolean) {
        if (pkDialogFragment != null && pkDialogFragment!!.isAdded) {
            pkDialogFragment!!.dismiss()
        }
        if (show) {
            binding.layoutPk.visibility = View.VISIBLE
            binding.imgMirror.visibility = View.VISIBLE
            // The exit icon is hidden and also detached from grLayout, so the hide path's VISIBLE
            // only has an effect if addViewToLayout put it back.
            binding.imgPkExit.visibility = View.GONE
            hideViewOnUi(binding.imgPkExit)

            // The lock-room icon appears only outside room type "1", and the ticket icon only
            // while showTicket is false; both stay hidden under prefFlag.
            if (roomType != "1") {
                if (!AppPrefs.prefFlag) {
                    binding.imgLockRoom.visibility = View.VISIBLE
                }

            }
            if (!showTicket) {
                if (!AppPrefs.prefFlag) {
                    binding.imgLockTicket.visibility = View.VISIBLE
                }

            }
            // setupViews runs last and may hide layoutPk again, depending on the session's PK
            // flags.
            setupViews()
        } else {
            binding.layoutPk.visibility = View.GONE
            binding.layoutTicket.visibility = View.GONE
            binding.imgMirror.visibility = View.GONE
            binding.imgPkExit.visibility = View.VISIBLE
            binding.imgLockRoom.visibility = View.GONE
            binding.imgLockTicket.visibility = View.GONE

            hideViewOnUi(binding.layoutPk)
            hideViewOnUi(binding.layoutTicket)
            hideViewOnUi(binding.layoutLockRoom)
        }
        pkDialogFragment!!.resetToIdle()
    }

    private fun onSoundClick(view: View) {
        // The dialog is built on the first tap only; later taps show the same instance.
        if (soundEffectDialog == null) {
            soundEffectDialog = SoundEffectDialog(roomId)
            soundEffectDialog!!.baseUrl = baseUrlGift
        }
        soundEffectDialog!!.show(childFragmentManager, "SoundEffectDialog")
        AppHelper.logEvent(
            "Live", "SoundShow"
        )
    }


    private fun onPkClick(view: View) {
        // Each tap points the dialog at the current roomId before showing it and logs an analytics
        // event.
        val dialog = pkDialogFragment
        if (dialog != null) {
            dialog.setRoomId(roomId)
            dialog.show(childFragmentManager, "PK")
            AppHelper.logEvent("Live", "PK")
        }
    }


    /**
     * Shows the PK layout only when the session has PK enabled as "1" and PK type "2"; otherwise
     * it hides it and detaches it. The lock-room layout follows the session's button flag, and the
     * PK settings layout is always detached.
     */
    fun setupViews() {


            if (TextUtils.equals("1", UserSession.getPkEnabled())) {
                if (TextUtils.equals("2", UserSession.getPkType())) {
                    binding.layoutPk.visibility = View.VISIBLE
                } else {
                    binding.layoutPk.visibility = View.GONE
                    hideViewOnUi(binding.layoutPk)
                }
            } else {
                binding.layoutPk.visibility = View.GONE
                hideViewOnUi(binding.layoutPk)
            }


        if (TextUtils.equals("1", UserSession.getIsButtonLockRoom())) {
            binding.layoutLockRoom.visibility = View.VISIBLE
        } else {
            binding.layoutLockRoom.visibility = View.GONE
            hideViewOnUi(binding.layoutLockRoom)
        }
        hideViewOnUi(binding.layoutPkSetting)



    }

    /**
     * Creates the guardian, jackpot and announcement helpers bound to their frames and wires the
     * listener through which RewardLayout builds, updates and removes gift banner items.
     */
    private fun initViews() {

        guardianView = GuardianWelcomeView(requireActivity(), binding.frameViewGuardian)
        jackpotCouponView = JackpotEffectView(requireActivity(), binding.frameViewJackpotCoupon)
        announceView = AnnounceView(requireActivity(), binding.fragmentAnnounce)
        announceView!!.setAutoPlay(true)

        // Fallback end point for coupon flights until setupGiftTimePositionCounter measures the
        // real gift timer.
        giftPosX = 956f
        giftPosY = 2000f

        binding.rewardLayout.setGiftItemRes(R.layout.gift_animation_item)
        binding.rewardLayout.setInitListener(object : RewardLayout.InitListener {

            override fun getOutAnimation(): AnimationSet {

                return AnimationHelper.getOutAnimation(activity)
            }

            // Fills a new banner item for the first gift of a combo: sender avatar, VIP and rank
            // icons, the count as digit images, the caption and any jackpot display.
            override fun onInit(
                view: View,
                sendGiftModelBean: SendGiftModelBean
            ): View {

                val ivGiftImg = view.findViewById<ImageView>(R.id.iv_gift_img)
                val ivUser = view.findViewById<ImageView>(R.id.user_pic)
                val txtNameUser = view.findViewById<TextView>(R.id.tv_user_name)
                val txtGiftName = view.findViewById<TextView>(R.id.tv_gift_name)
                val txtTappingTime = view.findViewById<TextView>(R.id.tv_bonus)
                val llTappingTime = view.findViewById<LinearLayout>(R.id.layout_bonus_time)
                // The bonus row starts invisible and only showJackpotText reveals it.
                llTappingTime.visibility = View.INVISIBLE
                val imgVip = view.findViewById<ImageView>(R.id.img_vip)
                val imgRank = view.findViewById<ImageView>(R.id.img_vip_rank)


                val rl = view.findViewById<LinearLayout>(R.id.rl)
                rl.setBackgroundResource(R.drawable.bg_anim_gift)

                ImageLoader.loadImage(
                    activity,
                    AppPrefs.getRankImagePath(
                        sendGiftModelBean.vip_rank,
                        "img"
                    ),
                    imgRank
                )
                ViewUtils.setVipIcon(imgVip, sendGiftModelBean.is_vip)
                val llGift = view.findViewById<LinearLayout>(R.id.ll_gift)
                // The count is shown as images of its characters, e.g. gift_number 3 gives "x3".
                setGiftNumbers(llGift, "x" + sendGiftModelBean.gift_number)

                llGift.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                )

                // Coupon gifts also start a rain of the gift picture over the coupon frame, for
                // every viewer.
                if (sendGiftModelBean.gift_id == ResUtil.COUPON_GIFT_ID || sendGiftModelBean.gift_id == ResUtil.COUPON_X2_GIFT_ID) {
                    jackpotCouponView!!.showRainImages(
                        binding.frameViewJackpotCoupon, sendGiftModelBean.gift_pic
                    )
                }

                if (sendGiftModelBean.user_pic != null) {
                    ImageLoader.loadAvatar(
                        activity, sendGiftModelBean.user_pic, ivUser
                    )
                }



                if (sendGiftModelBean.gift_pic != null) {
                    ImageLoader.loadGiftImage(
                        activity, sendGiftModelBean.gift_pic, ivGiftImg
                    )
                }


                txtNameUser.text =
                    sendGiftModelBean.user_name

                // The caption names the receiver when there is one, and otherwise the gift.
                if (sendGiftModelBean.user_name_receiver != null) {
                    txtGiftName.text =
                        getString(R.string.text_send) + " " + sendGiftModelBean.user_name_receiver
                } else {
                    txtGiftName.text =
                        getString(R.string.text_send) + " " + sendGiftModelBean.gift_name
                }

                val colorText: Int
                // Gifts received by the current user get the pink background and the ffff00
                // caption colour; all others get the default background and white.
                if (sendGiftModelBean.user_id_receiver != null && TextUtils.equals(
                        sendGiftModelBean.user_id_receiver,
                        UserSession.getUser_id()
                    )
                ) {


                    rl.setBackgroundResource(R.drawable.bg_anim_gift_pink)
                    colorText = ContextCompat.getColor(requireActivity(), R.color.ffff00)

                } else {
                    rl.setBackgroundResource(R.drawable.bg_anim_gift)
                    colorText = ContextCompat.getColor(requireActivity(), R.color.white)
                }


                txtGiftName.setTextColor(colorText)



                // A jackpot is shown only when gachapon_jackpot is non-null, non-empty and not
                // "0".
                if (sendGiftModelBean.gachapon_jackpot != null && !TextUtils.equals("", sendGiftModelBean.gachapon_jackpot)) {
                    if (!TextUtils.equals("0", sendGiftModelBean.gachapon_jackpot)) {
                        val str_jackpot = sendGiftModelBean.gachapon_jackpot

                        val typeEffect = sendGiftModelBean.gachapon_jackpot_type

                        DebugLog.log("str_jackpot $str_jackpot")
                        // Types other than "2" and "3" show the "n times" text on the item; types
                        // "2" and "3" run showJackpotEffect.
                        if (!typeEffect.equals("3") && !typeEffect.equals("2")) {

                            // jackpotTimer is shared across all items, so the earlier timer is
                            // cancelled before a new one starts.
                            if (jackpotTimer != null) {
                                jackpotTimer!!.cancel()
                            }

                            activity!!.window.decorView.postDelayed(
                                {
                                    showJackpotText(str_jackpot, llTappingTime, txtTappingTime)
                                }, 100L

                            )

                            // HideViewTimer hides the bonus row after 3 s.
                            jackpotTimer =
                                HideViewTimer(llTappingTime).start()
                        } else {

                            activity!!.window.decorView.postDelayed(
                                {
                                    showJackpotEffect(view, sendGiftModelBean, typeEffect, str_jackpot)
                                }, 100L

                            )
                        }
                    }
                }



                return view
            }

            // Refreshes an existing banner when the same gift repeats: count, images and jackpot
            // display are redrawn, but the caption and colours set in onInit are left unchanged.
            override fun onUpdate(
                view: View,
                sendGiftModelBean: SendGiftModelBean
            ): View {

                val ivGiftImg = view.findViewById<ImageView>(R.id.iv_gift_img)
                val ivUser = view.findViewById<ImageView>(R.id.user_pic)

                val txtTappingTime = view.findViewById<TextView>(R.id.tv_bonus)
                val llTappingTime = view.findViewById<LinearLayout>(R.id.layout_bonus_time)

                val llGift = view.findViewById<LinearLayout>(R.id.ll_gift)
                setGiftNumbers(llGift, "x" + sendGiftModelBean.gift_number)
                llGift.startAnimation(
                    AnimationUtils.loadAnimation(activity, R.anim.zoom_out)
                )

                if (sendGiftModelBean.gift_id == ResUtil.COUPON_GIFT_ID || sendGiftModelBean.gift_id == ResUtil.COUPON_X2_GIFT_ID) {
                    jackpotCouponView!!.showRainImages(
                        binding.frameViewJackpotCoupon, sendGiftModelBean.gift_pic
                    )
                }


                if (sendGiftModelBean.user_pic != null) {
                    ImageLoader.loadAvatar(
                        activity, sendGiftModelBean.user_pic, ivUser
                    )
                }

                if (sendGiftModelBean.gift_pic != null) {
                    ImageLoader.loadGiftImage(
                        activity, sendGiftModelBean.gift_pic, ivGiftImg
                    )
                }


                sendGiftModelBean.giftCount = sendGiftModelBean.giftCount
                // Stamps the refresh time and stores the bean on the view's tag for RewardLayout.
                sendGiftModelBean.latestRefreshTime = System.currentTimeMillis()

                view.tag = sendGiftModelBean


                DebugLog.log("mLlgift : number ${sendGiftModelBean.gift_number}")
                DebugLog.log("mLlgift : Current ${sendGiftModelBean.currentIndex}")
                DebugLog.log("mLlgift : Count ${sendGiftModelBean.giftCount}")


                DebugLog.log("onInit onUpdate" + sendGiftModelBean.user_id)



                if (sendGiftModelBean.gachapon_jackpot != null && !TextUtils.equals(
                        "",
                        sendGiftModelBean.gachapon_jackpot
                    )
                ) {
                    if (!TextUtils.equals("0", sendGiftModelBean.gachapon_jackpot)) {
                        val str_jackpot = sendGiftModelBean.gachapon_jackpot
                        val typeEffect = sendGiftModelBean.gachapon_jackpot_type
                        DebugLog.log("str_jackpot onUpdate $str_jackpot")
                        if (!typeEffect.equals("3") && !typeEffect.equals("2")) {

                            if (jackpotTimer != null) {
                                jackpotTimer!!.cancel()
                            }
                            activity!!.window.decorView.postDelayed(
                                {
                                    showJackpotText(str_jackpot, llTappingTime, txtTappingTime)
                                }, 100L
                            )
                            // For repeats the bonus row hides after 2 s instead of 3 s.
                            jackpotTimer =
                                HideViewDelayTimer(llTappingTime, 2000).start()
                        } else {
                            activity!!.window.decorView.postDelayed(
                                {
                                    showJackpotEffect(view, sendGiftModelBean, typeEffect, str_jackpot)
                                }, 100L
                            )
                        }
                    }
                }


                return view
            }

            override fun onRemove(view: View) {
                view.startAnimation(
                    AnimationHelper.getInAnimation(activity)
                )
            }


        })


    }



    /**
     * One countdown shared by every banner item; each new text jackpot cancels the previous one
     * before starting its own.
     */
    private var jackpotTimer: CountDownTimer? = null

    private fun showJackpotText(
        str_jackpot: String,
        llTappingTime: LinearLayout,
        txtTappingTime: TextView
    ) {
        // parseInt throws NumberFormatException on non-numeric text; a value of 0 or below leaves
        // the row hidden.
        val parseInt = Integer.parseInt(str_jackpot)
        if (parseInt > 0) {
            llTappingTime.visibility = View.VISIBLE
            // Slides the row in from 100 px to the left over 100 ms; the text reads, for example,
            // "5 " followed by the times label.
            val anim = TranslateAnimation(-100f, 0f, 0f, 0f)
            anim.duration = 100
            llTappingTime.startAnimation(anim)
            txtTappingTime.text = "$str_jackpot " + getString(R.string.text_times)
        }
    }

    private fun showJackpotEffect(
        view: View,
        sendGiftModelBean: SendGiftModelBean,
        typeEffect: String,
        str_jackpot: String
    ) {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        // Vertical centre of the banner item on screen, used both as the flight start and as the
        // jackpot position.
        val mY = location[1] + view.height / 2
        // Only the sender gets the flying coupon animation and the vibration
        if (UserSession.getUser_id() == sendGiftModelBean.user_id) {
            activity!!.runOnUiThread { vibrateOnce() }
            // The flight starts at x 200 on the item's row and ends at the gift timer centre held
            // in giftPosX and giftPosY.
            jackpotCouponView!!.setStartPosition(200f, mY.toFloat())

            jackpotCouponView!!.setEndPosition(giftPosX, giftPosY)

            // Type "3" flies the three championIcons, while other types use the view's default
            // bonus effect.
            if (typeEffect.equals("3")) {
                DebugLog.log("typeEffect is 3")
                jackpotCouponView!!.startBonusEffectWithIcons(championIcons)
            } else {
                DebugLog.log("typeEffect is not 3")
                jackpotCouponView!!.startBonusEffect()
            }
        }

        // The jackpot animation itself plays for every viewer, not only for the sender.
        jackpotCouponView!!.startJackpot(
            binding.frameViewJackpotCoupon,
            str_jackpot,
            mY, typeEffect
        )
    }



    /**
     * One 200 ms vibration, through VibrationEffect on API 26 and above and through the older call
     * below that.
     */
    private fun vibrateOnce() {
        val v = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            // Deprecated in API 26
            v.vibrate(200)
        }
    }

    private fun removeViewFromLayout(view: View) {
        binding.grLayout.removeView(view)
    }

    private fun emptyInit() {
    }

    /**
     * Puts a view back into grLayout at the given child index on the UI thread; it does nothing
     * without an activity.
     */
    fun addViewToLayout(view: View, position: Int) {
        val activity = activity
        if (activity != null) {
            activity.runOnUiThread { addViewAt(view, position) }
        }
    }

    companion object

    fun setSensitiveWords(sensitiveWords: List<String>) {
        this.sensitiveWords = sensitiveWords
    }

    fun setShowProgress(showProgress: Boolean) {
        this.showProgress = showProgress
    }

    /**
     * Turns a received chat message into a ChatMessageModel, puts it at the top and refreshes the
     * list unless the app is in the background.
     */
    fun addChatMessage(
        message: ChatRcMessage,
        rank: RankSpecialBean?
    ) {
        val item = ChatMessageModel()
        item.setUserId(message.user_id)
        item.setUserName(message.user_name)
        item.setIsVip(message.is_vip)
        item.setChatColor(message.chat_color)
        item.setContent(message.content)
        item.setUserLogo(message.user_logo)
        item.setIsRelationship(message.is_vip)
        item.setRankGuardian(message.rank_guardian)
        item.setVipRank(message.vip_rank)
        item.setVipRankImage(message.vip_rank_image)
        item.setRankSpecial(rank)

        if (message.status_user_type != null) {
            item.setStatusUserType(message.status_user_type)
        }
        if (message.owner_user_id != null) {
            item.setOwnerUserId(message.owner_user_id)
        }

        // user_level is parsed only when present and non-empty; non-numeric text throws
        // NumberFormatException.
        if (message.user_level != null && message.user_level != "") {
            item.setUserLevel(Integer.parseInt(message.user_level))
        }
        // in_room "0" selects the first of the two background colour strings, and any other value
        // selects the second.
        item.setInRoom(if (TextUtils.equals("0", message.in_room)) "#807f8588" else "#80000000")
        try {
            // Caps the list at 230 entries: at size 230 the oldest entry, at the last index, is
            // removed before the new one is inserted, so the size stays 230.
            if (chatMessages!!.size > 229) {
                chatMessages!!.removeAt(chatMessages!!.size - 1)
            }
        } catch (e: Exception) {
        }
        chatMessages!!.add(0, item)

        // In the background the list still grows but the adapter is not told. The snapshot stays
        // unchanged, so the next foreground update diffs every missed message at once.
        if (!LiveStreamActivity.isInBackground) {
            updateChatList(oldChatMessages, chatMessages!!)
        }

    }

    /**
     * Adds a message built from loose fields, for example one produced locally. Unlike
     * addChatMessage it does not cap the list size, and a null level becomes 0.
     */
    fun addLocalMessage(
        userId: String?,
        userName: String?,
        content: String?,
        isVip: String?,
        chatColor: String?,
        userLogo: String?,
        relationship: String?,
        rankGuardian: String?,
        vipRank: String?,
        vipRankImage: String?,
        message: String?,
        ul: Int?,
        rank: RankSpecialBean?
    ) {

        val item = ChatMessageModel()
        item.setUserId(userId)
        item.setUserName(userName)
        item.setIsVip(isVip)
        item.setChatColor(chatColor)
        item.setContent(content)
        item.setUserLogo(userLogo)
        item.setIsRelationship(relationship)
        item.setRankGuardian(rankGuardian)
        item.setRankSpecial(rank)
        item.setVipRank(vipRank)
        item.setVipRankImage(vipRankImage)
        item.setMessage(message)
        if (ul != null) {
            item.setUserLevel(ul)
        } else {
            item.setUserLevel(0)
        }

        chatMessages?.add(0, item)
        if (!LiveStreamActivity.isInBackground) {
            updateChatList(oldChatMessages, chatMessages!!)
        }
    }

    /**
     * Handles welcome and unlock events. A ChatRcWelcome may show the welcome banner and adds its
     * chat row 1 s later; a ChatRcUnLock adds its row at once. Any other info type adds nothing.
     */
    fun addMessageItem(
        info: Any?,
        content: String?,
        rank: RankSpecialBean?
    ) {
        val obj = ChatMessageModel()
        if (info is ChatRcWelcome) {
            // The banner is shown only for a non-empty vip_rank other than "0", and only in the
            // foreground.
            if (welcomeView != null && info.vip_rank != "0" && info.vip_rank != "") {
                if (!LiveStreamActivity.isInBackground) {
                    welcomeView!!.showWelcome(info)
                }
            }


            obj.setUserId((info as ChatRcWelcome).user_id)
            obj.setUserName((info as ChatRcWelcome).user_name)
            obj.setIsVip((info as ChatRcWelcome).is_vip)
            obj.setChatColor((info as ChatRcWelcome).chat_color)
            obj.setUserLogo((info as ChatRcWelcome).user_logo)
            obj.setIsRelationship((info as ChatRcWelcome).is_vip)
            obj.setRankGuardian((info as ChatRcWelcome).rank_guardian)
            obj.setVipRank((info as ChatRcWelcome).vip_rank)
            // The rank image is looked up from vip_rank through AppPrefs rather than taken from
            // the message.
            obj.setVipRankImage(
                AppPrefs.getRankImagePath(
                    (info as ChatRcWelcome).vip_rank,
                    "img"
                )
            )
            if ((info as ChatRcWelcome).status_user_type != null) {
                obj.setStatusUserType((info as ChatRcWelcome).status_user_type)
            }
            if ((info as ChatRcWelcome).owner_user_id != null) {
                obj.setOwnerUserId((info as ChatRcWelcome).owner_user_id)
            }
            obj.setInRoom(if (TextUtils.equals("0", (info as ChatRcWelcome).in_room)) "#807f8588" else "#80000000")
            if ((info as ChatRcWelcome).user_level != null && ((info as ChatRcWelcome).user_level != "")) {
                obj.setUserLevel(Integer.parseInt((info as ChatRcWelcome).user_level))
            }
            obj.setContent(content)
            obj.setRankSpecial(rank)
            // The chat row is inserted 1 s later through addChatDeferred, which applies the
            // 300-entry cap.
            requireActivity().window.decorView.postDelayed(
                { addChatDeferred(obj) },
                1000L
            )
        } else if (info is ChatRcUnLock) {

            obj.setUserId((info as ChatRcUnLock).user_id)
            obj.setUserName((info as ChatRcUnLock).user_name)
            obj.setIsVip((info as ChatRcUnLock).is_vip)
            obj.setChatColor((info as ChatRcUnLock).chat_color)
            obj.setUserLogo((info as ChatRcUnLock).user_logo)
            obj.setIsRelationship((info as ChatRcUnLock).is_vip)
            obj.setRankGuardian((info as ChatRcUnLock).rank_guardian)
            obj.setVipRank((info as ChatRcUnLock).vip_rank)
            obj.setVipRankImage((info as ChatRcUnLock).vip_rank_image)
            obj.setInRoom(if (TextUtils.equals(
                    "0",
                    (info as ChatRcUnLock).in_room
                )
            ) "#807f8588" else "#80000000")

            obj.setContent(content)

            obj.setRankSpecial(rank)

            try {
                // Caps the list at 300 entries; at size 300 the oldest is dropped before the
                // insert.
                if (chatMessages!!.size > 299) {
                    chatMessages!!.removeAt(
                        chatMessages!!.size - 1
                    )
                }
            } catch (var8: Exception) {
            }

            chatMessages!!.add(0, obj)

            if (!LiveStreamActivity.isInBackground) {
                updateChatList(oldChatMessages, chatMessages!!)
            }
        }
    }


    /**
     * Inserts a prepared row with the same 300-entry cap and foreground-only refresh as the unlock
     * path.
     */
    private fun addChatDeferred(model: ChatMessageModel) {
        try {
            if (chatMessages!!.size > 299) {
                chatMessages!!.removeAt(chatMessages!!.size - 1)
            }
        } catch (e: Exception) {
        }

        chatMessages!!.add(0, model)

        if (!LiveStreamActivity.isInBackground) {
            updateChatList(oldChatMessages, chatMessages!!)
        }
    }

    /**
     * Applies newChatList to the adapter through DiffUtil against oldChatList, but only while the
     * newest rows are in view.
     */
    fun updateChatList(
        oldChatList: ArrayList<ChatMessageModel>,
        newChatList: ArrayList<ChatMessageModel>
    ) {
        // Only refresh the list while the user is looking at the newest messages
        if (firstVisibleItem <= 1) {
            // Jumps to position 0, the newest row at the bottom of the reversed list, before the
            // diff is dispatched.
            layoutManager?.scrollToPosition(0)

            chatAdapter?.setMessages(newChatList)
            val difResults =
                DiffUtil.calculateDiff(
                    ChatDiffCallback(oldChatList, newChatList)
                )

            difResults.dispatchUpdatesTo(chatAdapter!!)

        } else {
            // When scrolled away, only the "New n" counter grows and the method returns before the
            // snapshot is taken, so the next diff covers every change since the last dispatch.
            numberNewMessage += 1
            if (numberNewMessage > 0) {
                binding.tvNumberNewMessage.text = "New $numberNewMessage"
                binding.cardNewMessage.visibility = View.VISIBLE
            }
            return
        }

        // The snapshot is a new list holding the same items, so later inserts into chatMessages do
        // not alter it.
        val listOld = ArrayList<ChatMessageModel>()
        oldChatMessages = listOld
        if (chatMessages != null) {
            oldChatMessages.addAll(chatMessages!!)
        }


    }

    /**
     * Rebinds the whole chat list without DiffUtil and without updating the snapshot when the
     * newest rows are visible; otherwise it only raises the "New n" counter.
     */
    fun messageNotifyDataSetChanged() {
        DebugLog.log("messageNotifyDataSetChanged : xx")
        if (firstVisibleItem <= 1) {
            chatAdapter!!.notifyDataSetChanged()
            DebugLog.log("messageNotifyDataSetChanged : findFirstList <= 1")
        } else {
            DebugLog.log("messageNotifyDataSetChanged : numberNewMessage++")
            numberNewMessage += 1
            if (numberNewMessage > 0) {
                binding.tvNumberNewMessage.text = "New $numberNewMessage"
                binding.cardNewMessage.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Set by setRoomIdValue and sent with the viewer, message, pin and sound requests; while it is
     * empty loadViewUsers does nothing.
     */
    private var roomId = ""


    /**
     * Sends every request made here; replies arrive in onSuccess or onFailed with the request URL.
     */
    val presenter = BasePresenter()

    private var toast: Toast? = null

    /**
     * "ticket" or "gift" as chosen by setButtonLockRoomType, or empty; every profile dialog
     * receives it through setRoomLockType.
     */
    var lockRoomReward = ""
        private set


    fun hideLoader() {}


    /**
     * Clears the PK identifiers and running flag and removes the other room's id from the chat
     * adapter.
     */
    fun resetRoomState() {
        pkId = ""
        roundId = ""
        pkSide = ""
        isPkRunning = false
        chatAdapter?.setOtherId("")
    }

    override fun <B> onSuccess(url: String, o1: B) {
        // Reduces the request URL to its path by removing any base URL, so the branches below
        // match on the path alone. Requests built from a bare path, such as setUserState, arrive
        // unchanged.
        val endPoint = url.replace(baseUrlLive, "")
            .replace(baseUrlGift, "")
            .replace(ServerUrls.backupBaseUrl, "")


        // Paths not listed here are ignored.
        when (endPoint) {

            "/Userinfo/setUserState" -> {

                // The mute icon is re-enabled 2 s after success; onStateClick disabled it and
                // onFailed re-enables it at once.
                object : CountDownTimer(2000, 1000) {
                    override fun onTick(millisUntilFinished: Long) {}
                    override fun onFinish() {
                        binding.imgMute.isEnabled = true
                    }
                }.start()
                // Flips the local status to match the request: a status other than "1" or ""
                // becomes "1" and selects the mute icon; "1" or "" becomes "3" and deselects it.
                if (!TextUtils.equals(UserSession.getIsStatus(), "1") && !TextUtils.equals(
                        UserSession.getIsStatus(),
                        ""
                    )
                ) {
                    UserSession.setIsStatus("1")
                    binding.imgMute.isSelected = true
                    toastShow(getString(R.string.text_alert_status_1))
                } else {
                    UserSession.setIsStatus("3")
                    binding.imgMute.isSelected = false
                    toastShow(getString(R.string.text_alert_status_3))
                }
            }

            "/Userinfo/setFollow" -> {
                toastShow(getString(R.string.text_follow))
                binding.mImgFollow.visibility = View.GONE
                // Posts MessageEvent(5, REFRESH) on the default EventBus so subscribers can
                // refresh.
                org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(5, EventConstants.REFRESH))
                followStatus = "1"
            }

            "/Message/sendMessage" -> {
                // The chat line is broadcast to the chatroom only now, built from the session
                // profile and pendingMessage, and the pending text is cleared afterwards.
                val message = ChatRcMessage()
                message.user_id = UserSession.getUser_id()
                message.user_name = UserSession.getName()
                message.user_logo = UserSession.getIcon()
                message.content = pendingMessage
                message.is_vip = UserSession.getUserIsVip()
                message.chat_color = UserSession.getUserLiveChatColor()
                message.vip_rank = UserSession.getVipRank()
                message.vip_rank_image = AppPrefs.getRankImagePath(
                    UserSession.getVipRank(), "img"
                )
                message.user_level = UserSession.getIsLevelRank()
                message.owner_user_id = UserSession.getUser_id()
                message.status_user_type = UserSession.getStatusUserType()


                ChatroomKit.sendMessage(message)
                pendingMessage = ""
            }

            "/live/pk_exit" -> {
                pkId = ""
                roundId = ""
            }

            "/live/viewusers" -> {

                // Replaces the strip's real viewers with the server list, drops the current user
                // and appends the bots again.
                val viewUsers = o1 as LiveUserViewBean
                DebugLog.log("live_view_user : $viewUsers")
                liveUsers.clear()
                liveUsers.addAll(0, viewUsers.data)
                DebugLog.log("live_view_user : " + liveUsers.size)
                // Only the first entry matching the current user is removed; the break stops the
                // loop right after the removal so no index is skipped or read past the end.
                for (i in liveUsers.indices) {
                    DebugLog.log("live_view_user : " + liveUsers[i].user_id)
                    if (TextUtils.equals(UserSession.getUser_id(), liveUsers[i].user_id)) {
                        DebugLog.log("live_view_user : " + liveUsers[i].user_id + " : remove")
                        liveUsers.removeAt(i)
                        break
                    }
                }
                liveUsers.addAll(botUsers!!)

                userAdapter!!.notifyDataSetChanged()
                // A sheet that is already showing is dismissed before a new one is built from this
                // reply.
                if (liveUserSheet != null && liveUserSheet!!.isAdded) {
                    liveUserSheet!!.dismiss()
                }

                // The sheet gets the raw reply and the bots through appendData, not the filtered
                // liveUsers list.
                liveUserSheet = LiveUserListSheet(
                    viewUsers,
                    pageSize
                )
                liveUserSheet!!.setListener(object : LiveUserListSheet.LiveUserSheetListener {
                    // While the sheet reports immersive mode the top tab layout is hidden.
                    override fun onVisibilityChanged(isImmerse: Boolean) {
                        if (liveUserSheet != null) {
                            binding.layoutTabTop.visibility = if (isImmerse) View.GONE else View.VISIBLE
                        }
                    }

                    // Opening a profile from the sheet updates only the user's isfollow on a
                    // follow change; a gift tap opens RechargeDialog.
                    override fun onItemSelected(user: LiveUserViewBean.DataBean, balance: Boolean) {

                        val profile = LiveUserDetailDialog(user.user_id)
                        profile.setRoomLockType(lockRoomReward)
                        profile.setIsBot(user.isBot)
                        profile.setUserViewBean(user)
                        profile.setShowStatus(balance)
                        profile.setRoomId(roomId)
                        profile.setMyUserId(UserSession.getUser_id())
                        profile.setListener(object : LiveUserDetailDialog.Listener {
                            override fun onFollowChanged(isfollow: String, isStatus: String) {
                                user.isfollow = isfollow
                            }

                            override fun onGiftClick() {
                                RechargeDialog(activity!!, user.user_id).show()
                            }
                        })
                        profile.show(childFragmentManager, "LiveViewUserDetail")
                    }
                })
                liveUserSheet!!.appendData(botUsers)
                liveUserSheet!!.setSelectable(true)
                liveUserSheet!!.setRoomId(roomId)
                liveUserSheet!!.setUserId(UserSession.getUser_id())
                liveUserSheet!!.show(childFragmentManager, "liveUserView")
            }


            "/live/edit_pin_room" -> {
                // A successful pin or unpin closes the action dialog.
                pinDialog?.dismiss()
            }
        }
    }

    override fun live_chat_message_send(msg: String) {
        // The line goes out once the backend accepts it (the "/Message/sendMessage" branch of onSuccess).
        pendingMessage = msg
        // Only one pending line is held; a second send before the first reply replaces the stored
        // text.
        val params = RequestParams.getUserParams(UserSession.getUser_id())
        params["room_id"] = roomId
        params["message"] = msg
        presenter.loadNetData("/Message/sendMessage", params, BaseBean::class.java, false)
    }

    override fun live_create_room() {
    }

    override fun live_end() {
    }

    /**
     * Strips the base URLs the same way as onSuccess. A failed send drops the pending line, a
     * failed state change re-enables the mute icon, and a failed pin closes the dialog and shows
     * the server message.
     */
    override fun <B> onFailed(url: String, msg: String, o1: B) {
        val endPoint = url.replace(baseUrlLive, "")
            .replace(baseUrlGift, "")
            .replace(ServerUrls.backupBaseUrl, "")

        when (endPoint) {
            "/Message/sendMessage" -> pendingMessage = ""
            "/Userinfo/setUserState" -> binding.imgMute.isEnabled = true
            "/live/edit_pin_room" -> {
                pinDialog?.dismiss()
                toastShow(msg)
            }
        }

    }

    /**
     * Builds the fragment's working state in the order later code depends on: lists, bots, helper
     * views, animations, the PM dialog, the chat list and adapter, the viewer strip and the touch
     * handlers.
     */
    fun initData() {
        // Posts a MAIN_HOME event on the default EventBus each time the view is created.
        org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(EventConstants.MAIN_HOME, 17))

        chatMessages = ArrayList<ChatMessageModel>()


        botUsers = ArrayList()
        // Bots are loaded only when prefFlag is not set, and loading them already fills the strip
        // through setLiveUsers.
        if (!AppPrefs.prefFlag) {
            loadBotUsers()
        }


        initViews()


        slideDownAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_down_live_menu)
        slideUpAnim = AnimationUtils.loadAnimation(activity, R.anim.slide_up_live_menu)

        binding.cardNewMessage.setOnClickListener { onScrollTopClick(it) }

        pmDialogFragment = PmChatDialogFragment.newInstance()
        // The PM dialog drives the top tab visibility, the follow icon and the unread badge
        // through these callbacks.
        pmDialogFragment!!.setChatListener(object : PmChatDialogFragment.ChatListener {
            override fun onPageVisibilityChanged(set: Boolean) {
                binding.layoutTabTop.visibility = if (set) View.GONE else View.VISIBLE
            }

            override fun onStatusChanged(str: String) {
                followStatus = str
                if (TextUtils.equals("0", followStatus)) {
                    binding.mImgFollow.setImageResource(R.mipmap.ic_live_follow_new)
                } else {
                    binding.mImgFollow.setImageResource(R.mipmap.ic_live_followed_new)
                }
            }

            // The dialog's count replaces the local one, and the badge hides at 0.
            override fun onUnReadCountChanged(len: Int) {
                unreadCount = len
                if (unreadCount > 0) {
                    binding.tvChatMsgNotification.visibility = View.VISIBLE

                } else {
                    binding.tvChatMsgNotification.visibility = View.GONE
                }
                binding.tvChatMsgNotification.text = "" + unreadCount
            }
        })

        pmDialogFragment!!.setContext(requireActivity())

        welcomeView = WelcomeView(requireActivity(), binding.frameWelcome)
        welcomeView!!.setupViews()

        // Reversed vertical layout, so position 0, the newest entry inserted at index 0, sits at
        // the bottom.
        layoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.VERTICAL, true
        )
        layoutManager!!.reverseLayout = true
        layoutManager!!.stackFromEnd = true
        binding.recyclerViewMessage.layoutManager = layoutManager
        binding.recyclerViewMessage.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Position is read only when scrolling stops, so firstVisibleItem lags during a
                // fling.
                if (!(newState == RecyclerView.SCROLL_STATE_IDLE)) {
                    return;
                }

                firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                DebugLog.log("SCROLL_STATE_IDLE : $firstVisibleItem")
                // Reaching the newest row hides the "New n" card and clears the counter.
                if (firstVisibleItem == 0) {
                    binding.cardNewMessage.visibility = View.GONE
                    if (numberNewMessage > 0) {
                        numberNewMessage = 0
                    }

                }


            }

        })

        chatAdapter = LiveMessageAdapter(activity, object :
            LiveMessageAdapter.MessageListener {
            override fun onMessageLongClick(user: LiveMessageBean?) {

                // Long-pressing a chat row offers to pin it; the dialog is kept in pinDialog so
                // the pin request and its reply can close it.
                pinDialog = UserActionDialog(requireActivity())
                pinDialog?.setPinListener { pinMessage(user as ChatMessageModel?) }
                DialogUtil.show(pinDialog)
                pinDialog?.setTitleText(getString(R.string.text_pin_message_title))
                pinDialog?.showLabel()
            }

            override fun onRankClick(userId: String, userName: String, vipRank: String, rank: RankSpecialBean) {
                // action_type "4" opens the special rank dialog; every other type opens
                // RankUserDialog with the rank's message.
                if (rank.action_type == "4") {
                    rankSpecialDialog = RankSpecialDialog(activity!!, rank, rank.show_rank_limit)
                    DialogUtil.showSafely(rankSpecialDialog)
                } else {
                    val rankDialog = RankUserDialog(activity!!, "rank")
                    DialogUtil.showSafely(rankDialog);

                    rankDialog.setUser(userId, userName, vipRank)
                    rankDialog.setMessage(rank.message, rank)

                }

            }

            override fun onMessageClick(
                userId: String,
                userName: String,
                userPic: String,
                vipRank: String
            ) {
                // Opens a profile for rows that have a user name while the chat is visible;
                // otherwise the name goes to userNameListener.
                if (!TextUtils.equals("", userName) && !chatHidden) {
                    val profile = LiveUserDetailDialog(userId)
                    profile.setShowStatus(true)
                    profile.setMyUserId(UserSession.getUser_id())
                    profile.setUserViewBean(userViewBean)
                    profile.setRoomId(roomId)
                    profile.setRoomLockType(lockRoomReward)
                    userViewBean?.user_logo?.let { profile.setHostLogo(it) }

                    profile.setListener(object : LiveUserDetailDialog.Listener {
                        override fun onFollowChanged(isfollow: String, isStatus: String) {
                            followStatus = isfollow
                            binding.mImgFollow.visibility = View.INVISIBLE
                        }

                        override fun onGiftClick() {
                            RechargeDialog(activity!!, userId).show()
                        }
                    })
                    profile.show(childFragmentManager, "liveViewUserDetail")
                } else {
                    userNameListener?.onNameClick(userName)
                }
            }

            override fun onFollowClick(textView: ImageView, askActivate: Int) {
            }

        })
        // The adapter gets the PK side, the current user and pkId as they are at creation;
        // setPkIds and resetRoomState update them later.
        chatAdapter!!.setTeam(pkSide)
        chatAdapter!!.setVjUserId(UserSession.getUser_id())
        chatAdapter!!.setOtherId(pkId)

        binding.recyclerViewMessage.adapter = chatAdapter


        binding.tvNickName.isSelected = true

        binding.liMenuUserGift.post {

        }

        val bookingLayoutManager = LinearLayoutManager(
            activity, LinearLayoutManager.HORIZONTAL, false
        )
        binding.rvUserAll.layoutManager = bookingLayoutManager

        // Touches on the centre area and on the sound icon hide the keyboard and return false, so
        // the touch is not consumed.
        binding.liMenuCenter.setOnTouchListener { view, motionEvent ->
            onLayoutTouch(
                view,
                motionEvent
            )
        }

        binding.imgSoundEffect.setOnTouchListener { view, motionEvent ->
            onLayoutTouch2(
                view, motionEvent
            )
        }

        // Touches on the animation icon are consumed and go no further.
        binding.imgAnimation.setOnTouchListener { view, motionEvent ->
            consumeTouch2(
                view, motionEvent
            )
        }

        binding.layoutChatMsg.setOnClickListener { view -> onPmClick(view) }

        setupViews()
    }

    // Encodes the long-pressed chat message as Base64 JSON and pins it to the room
    private fun pinMessage(item: ChatMessageModel?) {
        // The pin is sent as a JSON object of the row's fields; a null item gives an empty object.
        val paramsPin: MutableMap<String, String> = HashMap()
        if (item != null) {
            // Fields converted with toString turn a null into the text "null"; only rank_guardian,
            // vip_rank and gift_icon map null to an empty string.
            paramsPin["user_id"] = item.getUserId().toString()
            paramsPin["user_name"] = item.getUserName().toString()
            paramsPin["content"] = item.getContent().toString()
            paramsPin["chat_color"] = item.getChatColor().toString()
            paramsPin["user_logo"] = item.getUserLogo().toString()
            paramsPin["is_vip"] = item.getIsVip().toString()
            if (item.getRankGuardian() != null) {
                paramsPin["rank_guardian"] = item.getRankGuardian().toString()
            } else {
                paramsPin["rank_guardian"] = ""
            }
            if (item.getVipRank() != null) {
                paramsPin["vip_rank"] = item.getVipRank().toString()
            } else {
                paramsPin["vip_rank"] = ""
            }
            if (item.getGiftIcon() != null) {
                paramsPin["gift_icon"] = item.getGiftIcon().toString()
            } else {
                paramsPin["gift_icon"] = ""
            }
            paramsPin["user_level"] = item.getUserLevel().toString()
            paramsPin["owner_user_id"] = item.getOwnerUserId().toString()
            paramsPin["status_type_user"] = item.getStatusUserType().toString()
        }
        val json = Gson().toJson(paramsPin)
        val pinMessage = json.toByteArray(Charset.forName("UTF-8"))
        DebugLog.log("pinMessage : " + pinMessage)
        val params = RequestParams.getBaseParams()
        params["room_id"] = roomId
        // Base64.DEFAULT inserts line breaks, which are removed so the value is a single line.
        val encoded = Base64.encodeToString(pinMessage, Base64.DEFAULT)
        params["pin_message"] = encoded.replace("\n", "")
        params["pk_id"] = pkId
        presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/edit_pin_room", params, BaseBean::class.java, false)
        // The action dialog closes at once, before any reply arrives.
        pinDialog?.dismiss()
    }

    /**
     * Clears the room's pin by sending an empty pin_message; the reply closes the dialog as in the
     * pin path.
     */
    private fun unpinMessage() {
        val params = RequestParams.getBaseParams()
        params["room_id"] = roomId
        params["pin_message"] = ""
        params["pk_id"] = pkId
        presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/edit_pin_room", params, BaseBean::class.java, false)
        pinDialog?.dismiss()
    }

    /**
     * Shows the pinned message bar for a message with non-empty content and hides it, keeping its
     * space, otherwise.
     */
    fun showPinMessage(item: ChatRcMessage) {
        if (item.content != null && item.content != "") {
            binding.layoutChatPinMessage.visibility = View.VISIBLE
            if (item.vip_rank != "" && item.vip_rank != "0") {
                val rankImage = AppPrefs.getRankImagePath(item.vip_rank, "img")
                ImageLoader.loadImage(requireActivity(), rankImage, binding.itemPinLiveMessage.imgVipRank)
                binding.itemPinLiveMessage.imgVipRank.visibility = View.VISIBLE
            } else {
                binding.itemPinLiveMessage.imgVipRank.visibility = View.GONE
            }
            ViewUtils.setVipIcon(binding.itemPinLiveMessage.imgVip, item.is_vip)
            if (item.user_logo != null && !TextUtils.equals("", item.gift_icon)) {
                Glide.with(binding.itemPinLiveMessage.imgGiftIcon)
                    .load(item.gift_icon)
                    .error(R.color.transparent)
                    .placeholder(R.color.transparent)
                    .override(180, 180)
                    .dontAnimate()
                    .fitCenter()
                    .into(binding.itemPinLiveMessage.imgGiftIcon)
                binding.itemPinLiveMessage.imgGiftIcon.visibility = View.VISIBLE
            } else {
                binding.itemPinLiveMessage.imgGiftIcon.visibility = View.GONE
            }
            // A non-empty user_level is parsed with parseInt, which throws on non-numeric text;
            // the level badge hides when AppPrefs has no data for that level.
            if (item.user_level != "") {
                val data = AppPrefs.getLevelRankData(Integer.parseInt(item.user_level))
                val levelRank = binding.itemPinLiveMessage.includeLevelRank
                val layoutUserLevel = levelRank.layoutUserLevel
                if (data != null) {
                    layoutUserLevel.visibility = View.VISIBLE
                    if (data.img != "") {
                        levelRank.imgLevel.visibility = View.VISIBLE
                        ImageLoader.loadLevelImage(requireActivity(), data.img, levelRank.imgLevel)
                        levelRank.tvLevel.text = item.user_level.toString()
                    } else {
                        levelRank.imgLevel.visibility = View.GONE
                        levelRank.tvLevel.text = "Lv " + item.user_level
                    }
                    Glide.with(levelRank.imgLevelBg)
                        .load(data.bg)
                        .fitCenter()
                        .error(R.color.transparent)
                        .placeholder(R.color.transparent)
                        .into(levelRank.imgLevelBg)
                } else {
                    layoutUserLevel.visibility = View.GONE
                }
            }
            // The colour value is quoted for the font tag; a null chat_color or "0" falls back to
            // '#FFFFFF'.
            val chatColor = if (item.chat_color != null && item.chat_color != "0") {
                "'" + escapeHtml(item.chat_color) + "'"
            } else {
                "'#FFFFFF'"
            }
            // Name and content are HTML-escaped before being put into the markup below, so their
            // characters show as text instead of tags.
            val userName = escapeHtml(item.user_name)
            val messageContent = escapeHtml(item.content)
            val pinBinding = binding.itemPinLiveMessage
            // status_user_type "9" or "5" uses the f80f3789f0 colour resource; any other value
            // picks a colour by in_room, as in chat rows.
            if (item.status_user_type != null
                && (item.status_user_type == "9" || item.status_user_type == "5")
            ) {
                pinBinding.layoutMessage.setBackgroundResource(0)
                pinBinding.tvMessage.maxLines = 3
                pinBinding.layoutMessage.setBackgroundResource(R.color.f80f3789f0)
            } else {
                pinBinding.layoutMessage.setBackgroundResource(0)
                pinBinding.tvMessage.maxLines = 3
                pinBinding.layoutMessage.setBackgroundColor(
                    Color.parseColor(if (item.in_room == "0") "#807f8588" else "#80000000")
                )
            }
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 24) {
                pinBinding.tvMessage.text = Html.fromHtml(
                    " <font color='#f7eb92'><b>" + userName + "</font></b> : <font color="
                            + chatColor + ">" + messageContent + "</font>", 63
                )
            } else {
                pinBinding.tvMessage.text = Html.fromHtml(
                    " <font color='#f7eb92' ><b>" + userName + "</font></b> : <font color="
                            + chatColor + ">" + messageContent + "</font>"
                )
            }
            // Long messages are split: the name stays on the first line, the content moves below
            if (pinBinding.tvMessage.paint.measureText(pinBinding.tvMessage.text.toString()) > 600f
                && !TextUtils.equals(item.user_id, "0000")
            ) {
                if (sdkInt >= 24) {
                    pinBinding.tvMessage.text = Html.fromHtml(" <font color='#f7eb92'><b>" + userName + "</font></b> : ", 63)
                    pinBinding.tvContent.text = Html.fromHtml("<font color=" + chatColor + ">" + messageContent + "</font>", 63)
                } else {
                    pinBinding.tvMessage.text = Html.fromHtml(" <font color='#f7eb92' ><b>" + userName + "</font></b> : ")
                    pinBinding.tvContent.text = Html.fromHtml("<font color=" + chatColor + ">" + messageContent + "</font>")
                }
                pinBinding.tvContent.visibility = View.VISIBLE
            } else {
                pinBinding.tvContent.visibility = View.GONE
            }
            // Long-pressing the pinned bar offers to unpin it.
            pinBinding.tvMessage.setOnLongClickListener {
                pinDialog = UserActionDialog(requireActivity())
                pinDialog?.setPinListener { unpinMessage() }
                DialogUtil.show(pinDialog)
                pinDialog?.setTitleText(getString(R.string.text_pin_message_cancel))
                pinDialog?.showLabel()
                true
            }
            pinBinding.tvMessage.setOnClickListener { view -> onPinMessageClick(item, view) }
        } else {
            binding.layoutChatPinMessage.visibility = View.INVISIBLE
        }
    }

    /**
     * TextUtils.htmlEncode escapes characters such as < > & and quotes; a null input is turned
     * into the text "null" by toString.
     */
    private fun escapeHtml(text: String?): String {
        return TextUtils.htmlEncode(text.toString())
    }

    /**
     * Opens the profile of the pinned message's author on the same terms as a chat row tap.
     */
    private fun onPinMessageClick(item: ChatRcMessage, view: View) {
        if (!TextUtils.equals("", item.user_name) && !chatHidden) {
            val profile = LiveUserDetailDialog(item.user_id)
            profile.setShowStatus(true)
            profile.setMyUserId(UserSession.getUser_id())
            profile.setUserViewBean(userViewBean)
            profile.setRoomId(roomId)
            userViewBean?.user_logo?.let { profile.setHostLogo(it) }
            profile.setListener(object : LiveUserDetailDialog.Listener {
                override fun onFollowChanged(isfollow: String, isStatus: String) {
                    followStatus = isfollow
                    binding.mImgFollow.visibility = View.INVISIBLE
                }

                override fun onGiftClick() {
                    RechargeDialog(activity!!, item.user_id).show()
                }
            })
            profile.show(childFragmentManager, "liveViewUserDetail")
        } else {
            userNameListener?.onNameClick(item.user_name)
        }
    }

    /**
     * Shows the welcome banner only for a vip_rank other than "0" or "".
     */
    fun showWelcome(chatRcWelcome: ChatRcWelcome) {
        if (welcomeView != null && chatRcWelcome.vip_rank != "0" && chatRcWelcome.vip_rank != "") {
            welcomeView!!.showWelcome(chatRcWelcome)
        }
    }


    private fun onLayoutTouch(view: View, motionEvent: MotionEvent): Boolean {
        onViewTouched(view)
        return false
    }

    private fun onLayoutTouch2(view: View, motionEvent: MotionEvent): Boolean {
        onViewTouched(view)
        return false
    }

    private fun consumeTouch2(view: View, motionEvent: MotionEvent): Boolean {
        return true
    }


    /**
     * Hides the keyboard and re-shows the "New n" card 200 ms later if messages arrived while
     * scrolled away.
     */
    private fun onViewTouched(view: View) {
        DateFormats.hideKeyboard(view)
        requireActivity().window.decorView.postDelayed({ refreshNewCount() }, 200L)
    }

    /**
     * Shows the bottom menu, hides the comment row and makes the message menu consume every touch.
     */
    fun disableChatTouch() {
        binding.liMenuBottom.visibility = View.VISIBLE
        binding.trComment.visibility = View.GONE
        binding.liMenuMessage.setOnTouchListener { view, motionEvent -> consumeTouch(view, motionEvent) }
    }

    /**
     * Shows the host's icons. The mute icon is selected when the status is "1" or ""; status mode
     * 2 hides it again.
     */
    fun showHostControls() {
        binding.imgChatMsg.visibility = View.VISIBLE
        binding.imgComment.visibility = View.VISIBLE
        binding.imgMute.visibility = View.VISIBLE
        if (!TextUtils.equals(UserSession.getIsStatus(), "1") && !TextUtils.equals(UserSession.getIsStatus(), "")) {
            binding.imgMute.isSelected = false
        } else {
            binding.imgMute.isSelected = true
        }
        if (AppPrefs.getUserStatusMode() == 2) {
            binding.imgMute.visibility = View.GONE
        } else {
            binding.imgMute.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the viewer count and uses it as the strip's item count. With 100 or fewer entries and
     * a count under 30, every 11th call forces a full refresh and restarts the counter.
     */
    fun setUserCount(count: Int) {
        pageSize = count
        binding.tvCountUser.text = ViewUtils.formatCount(count.toLong())
        updateCounter++
        if (userAdapter != null) {
            userAdapter!!.setItemCount(count)
            if (liveUsers.size <= 100 && count < 30 && updateCounter > 10) {
                userAdapter!!.notifyDataSetChanged()
                updateCounter = 0
                DebugLog.log("addUserCount notify = " + liveUsers.size)
            }
        }
    }

    /**
     * Does nothing under prefFlag; otherwise the banner loops every 5 s with its indicator.
     */
    fun setBanner(data_banner: List<BannerBean.DataBean>) {
        if (AppPrefs.prefFlag) {
            return
        }
        binding.pageIndicator.visibility = View.VISIBLE
        binding.bannerLive.setIndicator(binding.pageIndicator, false)
        binding.bannerLive.setLoopTime(5000L)
        binding.bannerLive.setAdapter(LiveBannerAdapter(data_banner))
        binding.bannerLive.setOnBannerListener { data, position -> onBannerClick(data_banner, data, position) }
    }

    private fun onBannerClick(data_banner: List<BannerBean.DataBean>, data: Any?, position: Int) {
        // A banner with an empty link ignores the click; any other link opens in a WebDialog with
        // the room and user ids.
        if (!TextUtils.equals("", data_banner[position].link)) {
            DebugLog.log("banner_live WebDialog")
            DialogUtil.show(
                WebDialog(
                    requireActivity(), data_banner[position].name,
                    data_banner[position].link, roomId, UserSession.getUser_id()
                )
            )
        }
    }

    /**
     * Acts only while the lock icon is visible: types "4" to "7" set lockRoomReward to "ticket",
     * and any other type sets "gift".
     */
    fun setButtonLockRoomType(type: String) {
        DebugLog.log("setButtonLockRoomType : $type")
        if (binding.imgLock.visibility == View.VISIBLE) {
            val rewardType: String
            when (type) {
                "4", "5", "6", "7" -> {
                    binding.imgLock.setImageResource(R.mipmap.ic_lock_show_list)
                    rewardType = "ticket"
                }
                else -> {
                    binding.imgLock.setImageResource(R.mipmap.ic_lock_show_list)
                    rewardType = "gift"
                }
            }
            lockRoomReward = rewardType
        }
    }

    fun setUserViewBean(bean: LiveUserViewBean.DataBean?) {
        userViewBean = bean
    }

    fun cancelGiftTimer() {
        // Stops the gift countdown early and hides its frame; it does nothing when no timer runs.
        if (giftCountDownTimer != null) {
            giftCountDownTimer!!.cancel()
            binding.includeGiftListTime.frameGift.visibility = View.INVISIBLE
            giftCountDownTimer = null
        }
    }

    fun resetWebView(view: WebView): Boolean {
        // Clears a visible WebView and returns false; for a view that is not visible it returns
        // true and leaves the view unchanged.
        if (view.visibility == View.VISIBLE) {
            view.loadUrl("")
            return false
        }
        return true
    }

    /**
     * Shows the room's level badge from AppPrefs level data; with no data for the level the badge
     * is hidden.
     */
    fun setUserLevel(level: Int) {
        val data = AppPrefs.getLevelRankData(level)
        val levelRank = binding.levelRankRoom
        if (data != null) {
            levelRank.layoutUserLevel.visibility = View.VISIBLE
            if (data.img != "") {
                levelRank.tvUserLevel.text = level.toString()
                levelRank.imgUserLevel.visibility = View.VISIBLE
                ImageLoader.loadLevelImage(requireActivity(), data.img, levelRank.imgUserLevel)
            } else {
                levelRank.tvUserLevel.text = level.toString()
                levelRank.imgUserLevel.visibility = View.GONE
            }
            ImageLoader.loadLevelImage(requireActivity(), data.bg, levelRank.bgUserLevel)
        } else {
            levelRank.layoutUserLevel.visibility = View.GONE
        }
    }

    /**
     * Hides or restores the chat controls, but only while the PM dialog is not showing; it returns
     * true when the change was applied. PmChatDialogFragment.setHidden is called in both cases.
     */
    fun setChatHidden(hidden: Boolean): Boolean {
        if (hidden) {
            PmChatDialogFragment.setHidden(true)
            if (!pmDialogFragment!!.isAdded) {
                binding.liMenuTop.visibility = View.INVISIBLE
                binding.linearGift.visibility = View.GONE
                binding.liMenuBottom.startAnimation(slideUpAnim)
                binding.liMenuBottom.visibility = View.GONE
                binding.liMenuBottomAll.visibility = View.GONE
                chatHidden = true
                return true
            }
        } else {
            PmChatDialogFragment.setHidden(false)
            if (!pmDialogFragment!!.isAdded) {
                binding.liMenuTop.visibility = View.VISIBLE
                binding.linearGift.visibility = View.VISIBLE
                // The slide-down animation plays only when the bottom menu was actually gone.
                if (binding.liMenuBottom.visibility == View.GONE) {
                    binding.liMenuBottom.startAnimation(slideDownAnim)
                }
                binding.liMenuBottom.visibility = View.VISIBLE
                binding.liMenuBottomAll.visibility = View.VISIBLE
                chatHidden = false
                return true
            }
        }
        return false
    }

    fun showJackpotCoupon() {
        // Vibrates for 200 ms and restarts the coupon rain with the champion icons.
        AppHelper.vibrate(requireActivity(), 200L)
        jackpotCouponView?.resetRain()
        jackpotCouponView?.startRaining(championIcons)
    }

    fun setShowTicket(showTicket: Boolean) {
        this.showTicket = showTicket
    }

    /**
     * Room type "1", outside prefFlag, shows the lock icon and hides and detaches the PK, ticket
     * and lock-room layouts. Any other type hides the lock icon and shows the PK layout only for
     * PK enabled "1" with type "2".
     */
    fun setLockRoom(type: String) {
        roomType = type
        DebugLog.log("setLockRoom : room_type $roomType")

        if (TextUtils.equals("1", type) && !AppPrefs.prefFlag) {
            DebugLog.log("setLockRoom : imgLock VISIBLE")
            binding.imgLock.visibility = View.VISIBLE
            binding.imgLockRoom.visibility = View.GONE
            binding.imgLockTicket.visibility = View.GONE
            binding.layoutTicket.visibility = View.GONE
            binding.layoutPk.visibility = View.GONE
            hideViewOnUi(binding.layoutPk)
            hideViewOnUi(binding.layoutTicket)
            hideViewOnUi(binding.layoutLockRoom)
        } else {
            DebugLog.log("setLockRoom : imgLock GONE")
            binding.imgLock.visibility = View.GONE
            if (TextUtils.equals("1", UserSession.getPkEnabled())
                && TextUtils.equals("2", UserSession.getPkType())
            ) {
                binding.layoutPk.visibility = View.VISIBLE
            } else {
                binding.layoutPk.visibility = View.GONE
                hideViewOnUi(binding.layoutPk)
            }
        }
    }

    fun showAnnounceWarp(b: ChatRcAnnounceWarp) {
        announceView?.show(b)
    }

    fun showAnnounceRoom(a: ChatRcAnnounceRoom) {
        announceView?.show(a)
    }

    fun showAnnounceAll(a: ChatRcAnnounceAll) {
        announceView?.show(a)
    }

    fun setRoomTitle(title: String) {
        binding.tvMdoll.text = title

    }

    /**
     * action_type "1" or "4" stops and hides any running countdown. Any other type shows the gift
     * image and count; a duration of 0 or more then restarts the 61-second countdown.
     */
    fun showGiftProgress(moreGiftBean: GiftLiveBean.MoreGiftBean, duration: Int) {
        if (TextUtils.equals(
                moreGiftBean.action_type,
                "1"
            ) || TextUtils.equals(
                moreGiftBean.action_type,
                "4"
            )
        ) {
            if (giftCountDownTimer != null) {
                giftCountDownTimer!!.cancel()
                binding.includeGiftListTime.frameGift.visibility = View.INVISIBLE
                giftCountDownTimer = null
            }
            return
        }
        ImageLoader.loadGiftImage(
            activity,
            moreGiftBean.icon,
            binding.includeGiftListTime.giftImage
        );
        setGiftNumbers(
            binding.includeGiftListTime.giftLayout,
            "x" + moreGiftBean.number
        );
        if (duration < 0) {
            return
        }
        // The label shows the given duration, while the countdown itself always runs for 61 s.
        binding.includeGiftListTime.giftTimeText.setText(TimeUtils.formatDuration(duration))
        binding.includeGiftListTime.giftProgress.progress = 100
        if (giftCountDownTimer != null) {
            giftCountDownTimer!!.cancel()
        }
        giftCountDownTimer = null
        giftCountDownTimer = object : CountDownTimer(61 * 1000.toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Progress is the whole number of seconds left; for example 45,300 ms left gives
                // 45.
                val progress = (millisUntilFinished / 1000).toInt()
                DebugLog.log("progressBarGift $progress")
                binding.includeGiftListTime.giftProgress.progress = progress
            }

            // When the countdown finishes, the frame and the gift row are hidden and the timer
            // field is cleared.
            override fun onFinish() {
                binding.includeGiftListTime.frameGift.visibility = View.INVISIBLE
                binding.linearGift.visibility = View.GONE
                setGiftCountDownTimer(null)
                DebugLog.log("progressBarGift onFinish")

            }
        }.start()
    }


    fun setGiftCountDownTimer(giftCountDownTimer: CountDownTimer?) {
        this.giftCountDownTimer = giftCountDownTimer
    }

    fun getGiftCountDownTimer(): CountDownTimer? {
        return giftCountDownTimer
    }


    /**
     * Loads the host avatar and name and shows the VIP icon and the rank image; the rank image
     * hides for an empty or "0" rank. Errors while loading the avatar or sizing the name are
     * printed and do not stop the rest.
     */
    fun setRoomInfo(hostLogo: String?, name: String, hostVip: String?, hostRank: String?) {


        try {
            ImageLoader.loadHostImage(activity, hostLogo, binding.vjLiveImage)
            val params = binding.tvNickName.getLayoutParams() as LinearLayout.LayoutParams
            // The name width is 28 px per character, e.g. a 4-character name gets 112 px.
            params.width = name.length * 28
            binding.tvNickName.layoutParams = params
            binding.tvNickName.text = name
        } catch (e: Exception) {
            e.printStackTrace()
        }



        ViewUtils.setVipIcon(binding.imgVip, hostVip)

        if (TextUtils.equals("", hostRank)
            || TextUtils.equals("0", hostRank)
            ) {
            binding.imgVipRank.visibility = View.GONE

        } else {
            binding.imgVipRank.visibility = View.VISIBLE
            ImageLoader.loadImage(
                activity,
                AppPrefs.getRankImagePath(hostRank, "img"),
                binding.imgVipRank
            )


        }

        emptyInit()
    }

    fun setRoomIdValue(roomId: String) {
        this.roomId = roomId
    }

    fun setRoomRewardIcon(reward: String?, percentage: Int) {

        // Reward "2" shows the star image chosen by percentage; any other value hides it but keeps
        // its space.
        if (TextUtils.equals(reward, "2")) {
            ImageLoader.loadImage(
                activity,
                AppPrefs.getRatingStarImage(
                    percentage
                ),
                binding.ratingStar
            )
            binding.ratingStar.visibility = View.VISIBLE

        } else {
            binding.ratingStar.visibility = View.INVISIBLE

        }
    }


    fun setOnlineStatus(inRoom: String) {
        // The gift icon is visible only for "1".
        if (inRoom == "1") {
            binding.imgGift.visibility = View.VISIBLE
        } else {
            binding.imgGift.visibility = View.GONE
        }
    }

    fun showGiftBannerVisible() {
        binding.imgGift.visibility = View.VISIBLE
    }

    fun setGiftBannerVisible(moreGift: String) {
        // "1" shows the comment row and records showGiftBanner; any other value hides it.
        if (moreGift == "1") {
            showGiftBanner = true
            binding.trComment.visibility = View.VISIBLE
        } else {
            showGiftBanner = false
            binding.trComment.visibility = View.GONE
        }
    }

    fun setMicVisible(status: String) {
        if (status == "1") {
            binding.imgMirror.visibility = View.VISIBLE
        } else {
            binding.imgMirror.visibility = View.GONE
        }
    }

    /**
     * The effect-setting and float-window icons are looked up by id on the root rather than
     * through binding fields.
     */
    fun bindClickListeners() {
        binding.imgPk.setOnClickListener { view -> onPkClick(view) }
        binding.root.findViewById<ImageView>(R.id.imgEffectSetting).setOnClickListener { view -> onEffectSettingClick(view) }
        binding.root.findViewById<ImageView>(R.id.imgFloatWindow).setOnClickListener { view -> onFloatClick(view) }
        binding.imgMore.setOnClickListener { view -> onShowHeaderClick(view) }
        binding.layoutMore.setOnClickListener { view -> onHideHeaderClick(view) }
        binding.imgMirror.setOnClickListener { view -> onSoundClick(view) }
        binding.imgMute.setOnClickListener { view -> onStateClick(view) }
        binding.imgGift.setOnClickListener { view -> onCloseClick(view) }
        binding.imgGame.setOnClickListener { view -> onTopCloseClick(view) }
        binding.imgBlackListChat.setOnClickListener { view -> onTopCloseClick2(view) }
        binding.imgChatMsg.setOnClickListener { view -> onActionClick(view) }
        binding.imgComment.setOnClickListener { view -> onViewListenerClick(view) }
        binding.mImgFollow.setOnClickListener { view -> onFollowAction(view) }
        binding.mImgView.setOnClickListener { view -> onFollowClick(view) }
        binding.imgPkExit.setOnClickListener { view -> onExitPkClick(view) }
        binding.imgGamePk.setOnClickListener { view -> onRankClick(view) }
    }


    /**
     * Sends a follow request for followUserId; the success branch hides the follow icon and sets
     * followStatus to "1".
     */
    private fun onFollowAction(view: View) {
        val parameters = RequestParams.getUserParams(followUserId)
        presenter.loadNetData("/Userinfo/setFollow", parameters, BaseBean::class.java, false);
    }

    private fun onShowHeaderClick(view: View) {
        binding.layoutMore.visibility = View.VISIBLE
    }

    private fun onHideHeaderClick(view: View) {

        binding.layoutMore.visibility = View.GONE

    }

    private fun onEffectSettingClick(view: View) {
        // Each switch is saved to AppPrefs as soon as it is toggled; cancel only closes the
        // dialog.
        val effectDialog = EffectSwitchDialog(requireActivity())
        effectDialog.setListener(object : EffectSwitchDialog.EffectSwitchListener {
            override fun onNormalEffectToggled(btnSwitch: SwitchButton) {
                AppPrefs.setNormalEffect(btnSwitch.isChecked)
                DebugLog.log("Live Click NormalEffect " + btnSwitch.isChecked)
            }

            override fun onBigJackToggled(btnSwitch: SwitchButton) {
                AppPrefs.setJackpotEffect(btnSwitch.isChecked)
                DebugLog.log("Live Click JackPot " + btnSwitch.isChecked)
            }

            override fun onBigGiftToggled(btnSwitch: SwitchButton) {
                AppPrefs.setBigGiftEffect(btnSwitch.isChecked)
                DebugLog.log("Live Click BigGift " + btnSwitch.isChecked)
            }

            override fun onCancel() {
                effectDialog.dismiss()
            }
        })
        effectDialog.show()
        effectDialog.setMessage(getString(R.string.text_beauty_title_effect))
    }

    private fun onFloatClick(view: View) {
        // Opening the float menu also closes the expanded header.
        floatDialog.show(childFragmentManager, "ff")
        binding.layoutMore.visibility = View.GONE
    }

    fun setVjLiveId(str: String) {
        binding.tvIdx.text = "ID : $str"
    }


    private fun onViewListenerClick(view: View) {
        viewListener?.onPick(binding.imgComment)
    }

    private fun onActionClick(view: View) {
        bottomListener?.onBottomAction()
    }

    private fun onTopCloseClick(view: View) {
        topListener?.onTopAction()
    }
    private fun onTopCloseClick2(view: View) {
        topListener?.onTopAction()
    }
    private fun onCloseClick(view: View) {
        closeListener?.onAction()
    }

    /**
     * Requests the opposite status ("3" when the current status is "1" or "", else "1") and
     * disables the mute icon until the reply, so repeated taps cannot send overlapping requests.
     */
    private fun onStateClick(view: View) {

        val state =
            if (TextUtils.equals(UserSession.getIsStatus(), "1") || TextUtils.equals(
                    UserSession.getIsStatus(),
                    ""
                )
            ) "3" else "1"
        binding.imgMute.isEnabled = false
        val params = RequestParams.getBaseParams()
        params["state"] = state


        presenter.loadNetData("/Userinfo/setUserState", params, BaseBean::class.java, false)
    }


    fun setCloseListener(listener: ActionListener?) {
        closeListener = listener
    }

    fun setViewListener(listener: ViewPickListener?) {
        viewListener = listener
    }

    fun setTopListener(listener: TopActionListener?) {
        topListener = listener
    }

    fun setBottomListener(listener: BottomActionListener?) {
        bottomListener = listener
    }

    private fun onRankClick(view: View) {
        // showNow adds the rank dialog at once, with type 1 and the "live" source.
        val rankDialog = LiveRankDialog.newInstance(UserSession.getUser_id(), "live")
        rankDialog.setType(1)
        rankDialog.showNow(childFragmentManager, "TAG")
    }


    private var guardianView: GuardianWelcomeView? = null

    private var announceView: AnnounceView? = null

    /**
     * Queues a guardian welcome; guardianView is created in initViews, so this needs the view to
     * exist.
     */
    fun setGiftRequest(welcome_data: ChatRcWelcome?) {
        guardianView!!.enqueueWelcome(welcome_data)
    }



    private fun onScrollTopClick(view: View) {

        // Smooth-scrolls to the newest message; the scroll listener then hides the card and clears
        // the counter.
        binding.recyclerViewMessage.smoothScrollToPosition(0)

    }



    /**
     * Re-shows the "New n" card only while scrolled away and with a positive counter.
     */
    private fun refreshNewCount() {
        if (firstVisibleItem > 1 && numberNewMessage > 0) {
            binding.tvNumberNewMessage.text =
                "New $numberNewMessage"
            binding.cardNewMessage.visibility = View.VISIBLE
        }
    }

    private var welcomeView: WelcomeView? = null

    /**
     * Cancels the previous toast so quick successive calls replace it instead of queueing; any
     * error is printed and swallowed.
     */
    fun toastShow(str: String?) {
        try {
            if (toast != null) {
                toast!!.cancel()
            }
            toast = Toast.makeText(activity, str, Toast.LENGTH_SHORT)
            toast?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun dismissSheet() {
        liveUserSheet?.dismiss()
    }


    /**
     * Picks 100 entries at random, with repeats possible, from the asset's data array as bot
     * viewers, then rebuilds the strip with no real viewers. Bad JSON is printed and leaves the
     * bots loaded so far.
     */
    private fun loadBotUsers() {

        val string = AssetReader.readText("json_bot.json")
        val rn = Random()
        var bot: JSONObject
        var position: Int
        try {
            bot = JSONObject(string)
            val data = bot.getJSONArray("data")
            for (i in 0 until 100) {
                position = rn.nextInt(data.length())
                bot = data.getJSONObject(position)
                val user = LiveUserViewBean.DataBean()
                user.user_id = bot.getString("user_id")
                user.user_logo = bot.getString("user_logo")
                user.user_name = bot.getString("user_name")
                user.is_vip = bot.getString("user_vip")
                user.user_describe = bot.getString("user_describe")
                // isBot "1" is what the detail dialogs and click handlers check to treat an entry
                // as a bot.
                user.isBot = "1"
                botUsers!!.add(user)
            }
            botUsers?.shuffle()
            setLiveUsers(ArrayList())
        } catch (e: JSONException) {
            e.printStackTrace()
        }

    }


    /**
     * Updates the PK dialog at once when it is showing. Otherwise it shows the dialog and fills in
     * the other side 500 ms later, because DialogFragment.show commits its transaction
     * asynchronously.
     */
    fun showPkData(pkData: PKLiveBean.PKData) {
        if (pkDialogFragment != null) {
            if (pkDialogFragment!!.isAdded) {
                pkDialogFragment!!.setPkInfo(pkData.pk_id, roomId)
                pkDialogFragment!!.showOtherUser(pkData)
            } else {
                pkDialogFragment!!.setPkInfo(pkData.pk_id, roomId)
                pkDialogFragment!!.show(childFragmentManager, "PK")

                requireActivity().window.decorView.postDelayed(
                    {
                        showPkDataInternal(pkData)
                    }, 500L
                )
            }
        }


    }


    private fun showPkDataInternal(paramArgaData: PKLiveBean.PKData) {
        pkDialogFragment!!.showOtherUser(paramArgaData)
    }


    /**
     * Resolves a mipmap resource by name in the given context's package; getIdentifier returns 0
     * when no resource has that name.
     */
    private fun getMipmapResId(context: Context?, stringName: String): Int {
        return requireContext().getResources()
            .getIdentifier("mipmap/" + stringName, null, context?.getPackageName())
    }

    // Renders a text such as "x12" as a row of digit images (num_x, num_1, num_2)
    private fun setGiftNumbers(linearLayout: LinearLayout?, str: String) {
        // Old digit images are removed first, so each call replaces the shown count.
        linearLayout!!.removeAllViews()
        val items = str.split("")
        DebugLog.log("arrayNumber size : " + items.size)
        for (item in items) {
            val imageView = ImageView(activity)
            imageView.adjustViewBounds = true
            imageView.setPadding(3, 0, 3, 0)
            // Each character picks the image named num_ plus that character, e.g. "3" uses num_3.
            imageView.setImageResource(getMipmapResId(activity, "num_$item"))
            linearLayout.addView(imageView)
        }
    }

    /**
     * Hides the given view 3 s after start; the ticks do nothing.
     */
    private class HideViewTimer(private val view: View) : CountDownTimer(3000L, 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Same as HideViewTimer with a caller-given delay in milliseconds.
     */
    private class HideViewDelayTimer(private val view: View, millisInFuture: Int) :
        CountDownTimer(millisInFuture.toLong(), 1000L) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Binds each banner entry's image into the holder's ImageView with Glide.
     */
    private class LiveBannerAdapter(dataList: List<BannerBean.DataBean>) :
        BannerImageAdapter<BannerBean.DataBean>(dataList) {
        override fun onBindView(holder: BannerImageHolder, data: BannerBean.DataBean, position: Int, size: Int) {
            Glide.with(holder.imageView).load(data.img).into(holder.imageView)
        }
    }

}
