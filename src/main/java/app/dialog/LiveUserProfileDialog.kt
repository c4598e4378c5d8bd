/*
 * Shows a bottom-sheet profile card for one user and turns its buttons into server requests or
 * calls to the host activity: follow, chat, block, report, kick, reward and copy ID. The card is
 * filled in one of two ways. For an empty user id or a bot, it uses a LiveUserViewBean handed in
 * beforehand. Otherwise it sends a detail request, and the answer arrives through the BaseView
 * callbacks onSuccess and onFailed, which branch on the request path. The setters must run before
 * the view is created, because onViewCreated reads isBot, userId and liveUserData to pick the
 * path. authDetail is filled only by the detail response and is the shared state most action
 * handlers need; while it is null they return early or fall back to a local-only result.
 */
package app.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.AuthDetailBean
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.LiveUserViewBean
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.rong.ChatroomKit
import com.live.handsomecall.rong.live.message.ChatRcBlock

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

import app.binding.LiveUserProfileBinding
import app.config.AppPrefs
import app.config.UserSession
import org.greenrobot.eventbus.EventBus
import app.log.DebugLog
import app.log.FileLogger
import app.util.DialogUtil
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils

/**
 * The constructor id seeds the mutable userId field, which loadUserDetail overwrites with the id
 * it requests.
 */
class LiveUserProfileDialog(
    user_id: String
) : BottomSheetDialogFragment(), BaseView, View.OnClickListener {

    private var userId: String = user_id
    /**
     * The value "1" marks a bot. For a bot no request is sent, and blocking only shows a success
     * toast and dismisses.
     */
    private var isBot: String = ""
    /**
     * Block requests carry room_id only when this is true and roomId is non-empty. When true, the
     * fans label is also drawn gray.
     */
    private var isOwnerRoom = false

    private var roomId = ""
    /**
     * Read only when userId is empty or isBot is "1". It is then bound directly, with no network
     * call.
     */
    private var liveUserData: LiveUserViewBean.DataBean? = null
    /**
     * Stays null until a detail request succeeds. Follow, chat, block, reward and talk all need it
     * before acting.
     */
    private var authDetail: AuthDetailBean.DataBean? = null
    /**
     * "gift" or "ticket" chooses the lock icon when the shown user is userIdReceiver. It is also
     * forwarded to the private chat dialog.
     */
    private var lockType = ""
    /**
     * Compared with userId and with the session user. When a blocked user equals it, the host
     * activity is finished.
     */
    var userIdReceiver = ""

    /**
     * Decides whether chat opens a private chat dialog or just closes the card. It also chooses
     * which path runs after a successful block.
     */
    private var isLiveRoom = false
    /**
     * Set by whichever binder ran. The enlarged avatar view loads from it.
     */
    private var avatarUrl = ""

    private var binding: LiveUserProfileBinding? = null
    /**
     * Built in onViewCreated from the activity, so it stays null if the fragment has no activity
     * at that point.
     */
    private var reportDialog: MoreMenuDialog? = null
    /**
     * Attached in onViewCreated and detached in onDestroyView. Every request it sends comes back
     * through onSuccess or onFailed with its path.
     */
    val presenter = BasePresenter()
    /**
     * handleReport only opens the menu when this is set, because the menu's report item calls it.
     */
    private var listener: ProfileActionListener? = null
    /**
     * A fresh instance is made on each view creation and reused for every chat click after that.
     */
    private var pmChatDialog: PmChatDialogFragment? = null

    /**
     * Callbacks to the card's owner. onFollowChanged runs after a follow succeeds, with "1" and
     * the user id. onBlocked runs from the menu's report item.
     */
    interface ProfileActionListener {
        fun onFollowChanged(followStatus: String, userId: String)
        fun onBlocked()
    }

    // ── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the bottom-sheet dialog adds the root view itself.
        binding = LiveUserProfileBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any request is sent, so the detail response can reach onSuccess.
        presenter.attachView(this)
        // A disabled view does not deliver clicks, so the report row is enabled here.
        binding?.layoutReport?.isEnabled = true
        // The menu listener is set before any click can arrive.
        initReportDialog()
        pmChatDialog = PmChatDialogFragment.newInstance()
        DebugLog.log("LiveViewUserDetailDialog userid $userId")
        DebugLog.log("LiveViewUserDetailDialog isBot $isBot")
        DebugLog.log("LiveViewUserDetailDialog isOwnerRoom $isOwnerRoom")
        DebugLog.log("LiveViewUserDetailDialog userIdReceiver $userIdReceiver = user_id $userId")

        // With no request to wait for, the progress bar is hidden only when liveUserData was
        // supplied. If it is null, the bar stays visible and onClick ignores every click.
        if (TextUtils.equals("", userId) || TextUtils.equals("1", isBot)) {
            liveUserData?.let {
                DebugLog.log("LiveViewUserDetailDialog dataBean  != null")
                bindLiveUser(it)
                binding?.progressBar!!.visibility = View.GONE
            }
            DebugLog.log("LiveViewUserDetailDialog dataBean null")
        } else {
            DebugLog.log("LiveViewUserDetailDialog startLoad")
            // The response arrives in onSuccess or onFailed under
            // "/Userinfo/getUserDetailinfo_v2"; both hide the progress bar.
            loadUserDetail(userId)
        }
        // Listeners are set on every path. Clicks still take effect only once the progress bar is
        // gone.
        setClickListeners()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme2

    // ── Public setters ───────────────────────────────────────────────────────

    fun setUserAvatar(image: String) {
        // Returns without loading when the fragment has no activity. When binding is still null,
        // nothing is loaded either.
        val context = activity ?: return
        binding?.imgAvatar?.let { GlideImageLoader.loadCircleAvatarWithError(context, image, it) }
    }

    /**
     * These setters only store values. The ones read in onViewCreated must be called before the
     * fragment is shown to affect which loading path it takes.
     */
    fun setIsBot(isBot: String) { this.isBot = isBot }
    fun setLiveUserData(data: LiveUserViewBean.DataBean?) { this.liveUserData = data }
    fun setLockType(isLock: String) { this.lockType = isLock }
    fun setIsLiveRoom(isLive: Boolean) { this.isLiveRoom = isLive }
    fun setRoomId(roomId: String) { this.roomId = roomId }
    fun setOwnerRoom(isOwner: Boolean) { this.isOwnerRoom = isOwner }
    fun setListener(listener: ProfileActionListener?) { this.listener = listener }

    /**
     * Each listed view sends its click to onClick; a view with no matching branch there does
     * nothing.
     */
    fun setClickListeners() {
        binding?.layoutBlock?.setOnClickListener(this)
        binding?.layoutConcern?.setOnClickListener(this)
        binding?.dialogLiveViewUser?.setOnClickListener(this)
        binding?.layoutMessage?.setOnClickListener(this)
        binding?.layoutTa?.setOnClickListener(this)
        binding?.layoutReward?.setOnClickListener(this)
        binding?.layoutHeader?.setOnClickListener(this)
        binding?.layoutReport?.setOnClickListener(this)
        binding?.imgAvatar?.setOnClickListener(this)
        binding?.btnImageClose?.setOnClickListener(this)
        binding?.tvUserId?.setOnClickListener(this)
        binding?.imgMenu?.setOnClickListener(this)
    }

    // ── Click handling ───────────────────────────────────────────────────────

    override fun onClick(view: View) {
        // Clicks are ignored while the profile is still loading
        if (binding?.progressBar?.visibility != View.GONE) return
        // Dispatches on the clicked view's id; an id with no branch is ignored.
        when (view.id) {
            R.id.btn_image_close -> {
                // Hides the enlarged avatar that the icon branch showed.
                binding?.frameLayoutImage?.visibility = View.GONE
            }
            R.id.layout_concern -> handleConcern()
            R.id.details_msg -> handleChat()
            R.id.dialog_live_view_user -> dismiss()
            R.id.uid -> copyUserId()
            R.id.layoutReport -> handleReport()
            R.id.layoutBlock -> handleBlock()
            // Talk needs the loaded detail and passes only the user name to the host activity.
            R.id.layout_ta -> authDetail?.let { dismissAndTalk(it.user_name) }
            R.id.layout_reward -> handleReward()
            // Shows the enlarged avatar, using avatarUrl as set by whichever binder last ran.
            R.id.icon -> {
                binding?.frameLayoutImage?.visibility = View.VISIBLE
                GlideImageLoader.loadCenterCropImage(requireActivity(), avatarUrl, binding?.imgIcon)
            }
        }
    }

    /**
     * Sends a follow request only when the detail is loaded and isfollow is "0"; the result is
     * handled in onSuccess. In every other case, including no detail, it just shows the followed
     * state locally with no request.
     */
    private fun handleConcern() {
        val detail = authDetail
        if (detail != null && TextUtils.equals("0", detail.isfollow)) {
            val map = RequestParams.forUser(detail.user_id)
            presenter.loadNetData("/Userinfo/setFollow", map, BaseBean::class.java, false)
        } else {
            binding?.imgFollow!!.setImageResource(R.mipmap.ic_live_followed_new)
            binding?.tvFollow!!.setText(R.string.text_have_concern)
        }
    }

    /**
     * Needs the loaded detail. Outside a live room, the chat dialog gets lockType and
     * userIdReceiver before it is shown, then opens the chat for the user id. Inside a live room,
     * the card just closes.
     */
    private fun handleChat() {
        val detail = authDetail ?: return
        if (!isLiveRoom) {
            pmChatDialog?.setUserDetailFrom(lockType)
            pmChatDialog?.setDialogSource(userIdReceiver)
            pmChatDialog?.show(childFragmentManager, "pmLiveDialogFragment")
            pmChatDialog?.openChatDelayed(detail.user_id)
        } else {
            dismiss()
        }
    }

    /**
     * The clip holds the raw user_id from authDetail, which is null if the detail never loaded.
     * The toast instead shows the label text, which includes the "ID : " prefix.
     */
    private fun copyUserId() {
        val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Copied Text", authDetail?.user_id))
        Toast.makeText(activity, "Copied ${binding?.tvUserId?.text}", Toast.LENGTH_SHORT).show()
    }

    /**
     * The menu opens only when a listener is set. It is shown first and configured after, and
     * updateCouponVisibility may receive a null authDetail.
     */
    private fun handleReport() {
        if (listener != null) {
            DialogUtil.showBottomWithHeight(reportDialog)
            reportDialog?.setTitleText(getString(R.string.text_kick_block))
            reportDialog?.hideCouponView()
            reportDialog?.showLabel()
            reportDialog?.updateCouponVisibility(authDetail)
        }
    }

    /**
     * Bots get a local success toast and the card closes, with no request. Others post addBlack.
     * For example, an owner with roomId "" sends no room_id, while an owner with roomId "88" sends
     * room_id 88.
     */
    private fun handleBlock() {
        val detail = authDetail ?: return
        if (TextUtils.equals("1", isBot)) {
            Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()
            dismiss()
        } else {
            val map = RequestParams.forUser(detail.user_id)
            if (roomId != "" && isOwnerRoom) map["room_id"] = roomId
            presenter.loadNetData("/Userinfo/addBlack", map, BaseBean::class.java, false)
        }
    }

    /**
     * The room id reaches the reward screen only when is_live is "1". For any other value, an
     * empty string is passed instead.
     */
    private fun handleReward() {
        val detail = authDetail ?: return
        DebugLog.log("layout_reward ${detail.user_id}")
        DebugLog.log("layout_reward ${detail.user_name}")
        DebugLog.log("layout_reward ${detail.room_id}")
        DebugLog.log("layout_reward ${detail.is_live}")
        if (detail.is_live == "1") {
            dismissAndReward(detail.user_id, detail.user_name, detail.room_id)
        } else {
            dismissAndReward(detail.user_id, detail.user_name, "")
        }
    }

    // ── Navigation delegates ─────────────────────────────────────────────────

    private fun dismissAndChat(userId: String) {
        // Each delegate closes the card first. It then calls the host activity only if that
        // activity implements ProfileNavigationListener; otherwise nothing else happens.
        dismiss()
        (activity as? ProfileNavigationListener)?.onChat(userId)
    }

    private fun dismissAndTalk(userName: String) {
        dismiss()
        (activity as? ProfileNavigationListener)?.onTalk(userName)
    }

    private fun dismissAndReward(userId: String, userName: String, roomId: String) {
        dismiss()
        (activity as? ProfileNavigationListener)?.onReward(userId, userName, roomId)
    }

    /**
     * Implemented by the host activity to receive chat, reward and talk navigation from the card.
     */
    interface ProfileNavigationListener {
        fun onChat(userId: String)
        fun onReward(userId: String, userName: String, roomId: String)
        fun onTalk(userName: String)
    }

    // ── Binding ──────────────────────────────────────────────────────────────

    private fun bindLiveUser(bean: LiveUserViewBean.DataBean) {
        binding?.layoutConcern!!.visibility = View.VISIBLE
        binding?.layoutMessage!!.visibility = View.VISIBLE
        binding?.layoutTa!!.visibility = View.VISIBLE
        binding?.layoutReward!!.visibility = View.VISIBLE
        avatarUrl = bean.getUser_logo()

        // Uses the nullable context, unlike bindAuthDetail, which uses requireActivity.
        GlideImageLoader.loadCircleAvatar(context, bean.getUser_logo(), binding?.imgAvatar)
        ViewUtils.setVipIcon(binding?.imgVip, bean.getIs_vip())
        binding?.tvUserName?.text = bean.getUser_name()
        binding?.imgRatingStar?.visibility = View.GONE
        binding?.tvUserId?.text = "ID : ${bean.getUser_id()}"
        binding?.tvDescribe?.text = bean.getUser_describe()

        binding?.imgFollow!!.setImageResource(R.mipmap.ic_live_follow_new)
        binding?.tvFollow!!.setText(R.string.text_attention)

        // Looks up the rank entry for level 1. A null entry hides the whole level badge.
        val levelEntry = AppPrefs.getLevelRankEntry(1)
        if (levelEntry != null) {
            binding?.userLevel?.layoutUserLevel?.visibility = View.VISIBLE
            // An entry with an image shows a bare number over it; without one, the image is hidden
            // and the text reads "Lv1".
            if (levelEntry.img != "") {
                binding?.userLevel?.tvUserLevel?.text = "1"
                binding?.userLevel?.imgUserLevel?.visibility = View.VISIBLE
                GlideImageLoader.loadFitCenterWithHideListener(context, levelEntry.img, binding?.userLevel?.imgUserLevel)
            } else {
                binding?.userLevel?.imgUserLevel?.visibility = View.GONE
                binding?.userLevel?.tvUserLevel?.text = "Lv1"
            }
            GlideImageLoader.loadFitCenterWithHideListener(context, levelEntry.bg, binding?.userLevel?.bgUserLevel)
        } else {
            DebugLog.log("LevelRankUtils : null")
            binding?.userLevel?.layoutUserLevel?.visibility = View.GONE
        }

        // INVISIBLE rather than GONE keeps the block button's space in the layout when userId is
        // the session user.
        binding?.layoutBlock?.visibility = if (userId == UserSession.getUserId()) View.INVISIBLE else View.VISIBLE
        // On one's own profile, the follow, chat and talk icons switch to gray variants and the
        // labels turn gray. The buttons themselves stay enabled in this binder.
        if (TextUtils.equals(UserSession.getUserId(), bean.getUser_id())) {
            binding?.imgFollow?.let { Glide.with(it).load(R.mipmap.ic_live_follow_new_false).into(it) }
            binding?.imgChat?.let { Glide.with(it).load(R.mipmap.ic_live_chat_new_false).into(it) }
            binding?.imgTa?.let { Glide.with(it).load(R.mipmap.ic_live_ta_new_false).into(it) }
            val grayColor = context?.let { ContextCompat.getColor(it, R.color.gray_false) }
            grayColor?.let { binding?.tvFollowLabel?.setTextColor(it) }
            grayColor?.let { binding?.tvFansLabel?.setTextColor(it) }
            grayColor?.let { binding?.tvFollow?.setTextColor(it) }
        }
    }

    /**
     * Fills the card from the detail response. It runs only after onSuccess has stored the same
     * bean in authDetail, which the rating-star step reads.
     */
    private fun bindAuthDetail(bean: AuthDetailBean.DataBean) {
        FileLogger.writeLog("Profile Mini : " + bean.user_id + " ")
        binding?.layoutConcern!!.visibility = View.VISIBLE
        binding?.layoutMessage!!.visibility = View.VISIBLE
        binding?.layoutTa!!.visibility = View.VISIBLE
        binding?.layoutReward!!.visibility = View.VISIBLE
        avatarUrl = bean.user_logo

        GlideImageLoader.loadCircleAvatarWithError(requireActivity(), bean.user_logo, binding?.imgAvatar)
        ViewUtils.setVipIcon(binding?.imgVip, bean.is_vip)
        binding?.tvUserName!!.text = bean.user_name
        // A non-numeric user_level makes toInt throw. Zero or negative values are raised to 1, so
        // "0" and "-3" both give 1, while "7" stays 7.
        var level = bean.user_level.toInt()
        if (level <= 0) level = 1
        // Lock icon
        DebugLog.log("TEST APK " + userId + " "  + userIdReceiver)
        DebugLog.log("TEST APK " + lockType)
        // The lock icon changes only when the shown user is userIdReceiver. Otherwise imgLock
        // keeps whatever visibility it already had.
        if (userId == userIdReceiver) {
            when (lockType) {
                "gift" -> {
                    binding?.imgLock?.visibility = View.VISIBLE
                    binding?.imgLock?.setImageResource(R.mipmap.ic_lock_show_list)
                }
                "ticket" -> {
                    binding?.imgLock?.visibility = View.VISIBLE
                    binding?.imgLock?.setImageResource(R.mipmap.ic_lock_ticket_0)
                }
                else -> binding?.imgLock?.visibility = View.GONE
            }
        }

        // The rank entry is looked up with the clamped level. A null entry hides the level badge.
        val levelEntry = AppPrefs.getLevelRankEntry(level)
        if (levelEntry != null) {
            DebugLog.log("LevelRankUtils : Lv ${bean}.user_level")
            DebugLog.log("LevelRankUtils : ${levelEntry.img}")
            DebugLog.log("LevelRankUtils : ${levelEntry.bg}")
            binding?.userLevel?.layoutUserLevel?.visibility = View.VISIBLE
            // For level 7, an entry with an image shows "7" over it; without an image, the text
            // reads "Lv7".
            if (levelEntry.img != "") {
                binding?.userLevel?.tvUserLevel?.text = level.toString()
                binding?.userLevel?.imgUserLevel?.visibility = View.VISIBLE
                GlideImageLoader.loadFitCenterWithHideListener(context, levelEntry.img, binding?.userLevel?.imgUserLevel)
            } else {
                binding?.userLevel?.imgUserLevel?.visibility = View.GONE
                binding?.userLevel?.tvUserLevel?.text = "Lv$level"
            }
            GlideImageLoader.loadFitCenterWithHideListener(context, levelEntry.bg, binding?.userLevel?.bgUserLevel)
        } else {
            DebugLog.log("LevelRankUtils : null")
            binding?.userLevel?.layoutUserLevel?.visibility = View.GONE
        }

        // Counts are shown exactly as the server sent them.
        binding?.tvFollowNum?.text = bean.follow_num
        binding?.tvFansNum?.text = bean.fans_num
        binding?.tvUserId!!.text = "ID : ${bean.user_id}"
        binding?.tvDescribe!!.text = bean.user_describe

        // Only is_vj "2" shows a rating star, whose image path is chosen from rating_star.
        if (TextUtils.equals(bean.is_vj, "2")) {
            val imageUrl = AppPrefs.getRatingStarImage(authDetail!!.rating_star)
            GlideImageLoader.loadFitCenterUrlOrFile(requireActivity(), imageUrl, binding?.imgRatingStar)
            binding?.imgRatingStar!!.visibility = View.VISIBLE
        } else {
            binding?.imgRatingStar!!.visibility = View.GONE
        }

        // Only "0" shows the follow prompt. Any other value, including an empty one, shows the
        // followed state.
        if (TextUtils.equals("0", bean.isfollow)) {
            binding?.imgFollow?.setImageResource(R.mipmap.ic_live_follow_new)
            binding?.tvFollow?.setText(R.string.text_follow)
        } else {
            binding?.imgFollow?.setImageResource(R.mipmap.ic_live_followed_new)
            binding?.tvFollow?.setText(R.string.text_have_concern)
        }

        // For the room owner, the fans label is drawn gray.
        if (isOwnerRoom) {
            binding?.tvFansLabel?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray))
        }
        if (isOwnerRoom && TextUtils.equals(UserSession.getUserId(), bean.user_id)) {
        }

        // A non-empty vip_rank shows its rank image; an empty one hides the view.
        if (!TextUtils.equals("", bean.vip_rank)) {
            binding?.imgVipRank?.visibility = View.VISIBLE
            GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getRankImagePath(bean.vip_rank, "img"), binding?.imgVipRank)
        } else {
            binding?.imgVipRank!!.visibility = View.GONE
        }

        // Same rule as in bindLiveUser: hidden but still taking space when the shown user is the
        // session user.
        binding?.layoutBlock?.visibility = if (userId == UserSession.getUserId()) View.INVISIBLE else View.VISIBLE

        // On one's own profile, the follow, chat and talk rows are disabled so they cannot be used
        // on oneself, and their icons and labels turn gray.
        if (TextUtils.equals(UserSession.getUserId(), bean.user_id)) {
            binding?.layoutConcern!!.isEnabled = false
            binding?.layoutMessage!!.isEnabled = false
            binding?.layoutTa!!.isEnabled = false
            binding?.imgFollow?.let { Glide.with(it).load(R.mipmap.ic_live_follow_new_false).into(it) }
            binding?.imgChat?.let { Glide.with(it).load(R.mipmap.ic_live_chat_new_false).into(it) }
            binding?.imgTa?.let { Glide.with(it).load(R.mipmap.ic_live_ta_new_false).into(it) }
            val grayColor = context?.let { ContextCompat.getColor(it, R.color.gray_false) }
            grayColor?.let { binding?.tvFollowLabel?.setTextColor(it) }
            grayColor?.let { binding?.tvFansLabel?.setTextColor(it) }
            grayColor?.let { binding?.tvFollow?.setTextColor(it) }
        }
    }

    /**
     * Used for blocks made in a live room; it only logs success and ignores errors.
     */
    private class BlacklistOperationCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() { DebugLog.log("TEST BLOCK CHAT 2 onSuccess()") }
        override fun onError(errorCode: RongIMClient.ErrorCode) {}
    }

    /**
     * Used for the blacklist call that runs after every successful addBlack; it ignores both
     * outcomes.
     */
    private class BlacklistNoopCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() {}
        override fun onError(errorCode: RongIMClient.ErrorCode) {}
    }

    /**
     * Needs an attached activity. The anonymous listener handles each menu item with the dialog's
     * current fields.
     */
    private fun initReportDialog() {
        reportDialog = activity?.let { MoreMenuDialog(it) }
        reportDialog?.setMenuListener(object : MoreMenuDialog.MoreMenuListener {
            // There are three cases. With no detail, it shows a success toast and sends no
            // request. With a non-bot, it posts addBlack, adding room_id by the same rule as
            // handleBlock. With a bot, it shows a toast and closes the card.
            override fun onBlock() {
                if (authDetail == null) {
                    DebugLog.log("setBlockReport : null")
                    Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()
                } else if (!TextUtils.equals("1", isBot)) {
                    DebugLog.log("setBlockReport : dataAuthDetailBean 0")
                    authDetail?.let { dataAuthDetailBean ->
                        val params = RequestParams.forUser(dataAuthDetailBean.user_id)
                        if (roomId != "" && isOwnerRoom) params["room_id"] = roomId
                        presenter.loadNetData("/Userinfo/addBlack", params, BaseBean::class.java, false)
                        DebugLog.log("setBlockReport : dataAuthDetailBean 0 let")
                    }
                } else {
                    DebugLog.log("setBlockReport : dataAuthDetailBean else")
                    Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }

            override fun onReport() { listener!!.onBlocked() }

            // Follows the same three cases as onBlock, but the request path is add_chatblack, so
            // the result is handled in that branch of onSuccess and onFailed.
            override fun onBlockChat() {
                if (authDetail == null) {
                    DebugLog.log("setBlockReport : null")
                    Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()
                } else if (!TextUtils.equals("1", isBot)) {
                    DebugLog.log("setBlockReport : dataAuthDetailBean 0")
                    authDetail?.let { dataAuthDetailBean ->
                        val params = RequestParams.forUser(dataAuthDetailBean.user_id)
                        if (roomId != "" && isOwnerRoom) params["room_id"] = roomId
                        presenter.loadNetData("/Userinfo/add_chatblack", params, BaseBean::class.java, false)
                        DebugLog.log("setBlockReport : dataAuthDetailBean 0 let")
                    }
                } else {
                    DebugLog.log("setBlockReport : dataAuthDetailBean else")
                    Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()
                    dismiss()
                }
            }

            override fun onDismissClick() {}

            override fun onCancelClick() {}

            // Acts only for session user types "9" or "5", and never on one's own profile. The
            // target is this dialog's userId, not the parameter. ownerRoom is true when that
            // target is userIdReceiver.
            override fun onKick(userId: String) {
                if ((UserSession.getStatusUserType() == "9" || UserSession.getStatusUserType() == "5") && this@LiveUserProfileDialog.userId != UserSession.getUserId()) {
                    val kickDialog = KickDialog(requireActivity())
                    DebugLog.log("ReportView room_id : " + roomId)
                    kickDialog.kickedId = this@LiveUserProfileDialog.userId
                    kickDialog.roomId = roomId
                    kickDialog.ownerRoom = userIdReceiver == this@LiveUserProfileDialog.userId
                    kickDialog.show()
                }
            }
        })
    }

    /**
     * Stores the requested id in userId, which later blacklist and kick calls use.
     */
    private fun loadUserDetail(targetUserId: String) {
        userId = targetUserId
        val params = RequestParams.create()
        params.put("other_user_id", targetUserId)
        presenter.loadNetData("/Userinfo/getUserDetailinfo_v2", params, AuthDetailBean::class.java, true)
    }

    /**
     * Branches on the request path. data has the type given to loadNetData for that path: BaseBean
     * for actions and AuthDetailBean for the detail request.
     */
    override fun <T : Any?> onSuccess(url: String, data: T) {
        when (url) {
            "/Userinfo/setFollow" -> {
                // The card closes with chat navigation before the views and authDetail are
                // updated. authDetail is non-null here because handleConcern sends this request
                // only when it is set.
                authDetail?.let { dismissAndChat(it.user_id) }
                Toast.makeText(requireActivity(), requireActivity().getString(R.string.text_follow), Toast.LENGTH_SHORT).show()
                binding?.imgFollow?.setImageResource(R.mipmap.ic_live_followed_new)
                binding?.tvFollow?.setText(R.string.text_have_concern)
                authDetail!!.isfollow = "1"
                // Posts a refresh event on the default EventBus so other screens can reload follow
                // state.
                EventBus.getDefault().post(MessageEvent(5, EventConstants.REFRESH))
                listener?.onFollowChanged("1", authDetail!!.user_id)
            }
            "/Userinfo/addBlack" -> {
                // In a live room, the user is blacklisted with the logging callback. Otherwise, if
                // the session user is userIdReceiver, a ChatRcBlock message naming the user goes
                // to the chatroom. After either branch, the user is also blacklisted with the
                // no-op callback.
                if (isLiveRoom) {
                    RongIM.getInstance().addToBlacklist(userId, BlacklistOperationCallback())
                } else if (userIdReceiver == UserSession.getUserId()) {
                    ChatroomKit.sendMessage(ChatRcBlock().apply { setUser_id(userId) })
                }
                RongIM.getInstance().addToBlacklist(userId, BlacklistNoopCallback())
                FileLogger.writeLog("Profile Mini  Blacklist : $userId ")
                Toast.makeText(context, getString(R.string.text_alert_block_success), Toast.LENGTH_SHORT).show()
                // Blocking the receiver posts event 9 and finishes the host activity.
                if (userIdReceiver == userId) {
                    EventBus.getDefault().post(MessageEvent(9, 9))
                    activity?.finish()
                }
            }
            "/Userinfo/add_chatblack" -> {
                // The server's code string is shown only once RongIM confirms the blacklist call.
                val responseData = data as BaseBean
                RongIM.getInstance().addToBlacklist(userId, object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {
                        Toast.makeText(activity, responseData.getCode(), Toast.LENGTH_SHORT).show()
                        DebugLog.log("TEST BLOCK CHAT 1 onSuccess()")
                    }
                    override fun onError(errorCode: RongIMClient.ErrorCode) {}
                })
                FileLogger.writeLog("Profile Mini  block chat live : $userId ")
            }
            "/Userinfo/getUserDetailinfo_v2" -> {
                // authDetail must be set before bindAuthDetail, which reads it for the rating
                // star. Hiding the progress bar afterwards is what lets clicks through.
                val authDetailBean = data as AuthDetailBean
                authDetail = authDetailBean.data
                DebugLog.log("user_name123 ${authDetail!!.user_name}")
                bindAuthDetail(authDetailBean.data)
                binding?.progressBar?.visibility = View.GONE
                binding?.layoutError?.visibility = View.GONE
            }
        }
    }

    /**
     * Both block paths show the server's code from data. A failed detail load hides the progress
     * bar and shows msg in the error layout, so clicks work again. Any other path shows msg as a
     * toast.
     */
    override fun <T : Any?> onFailed(url: String, msg: String, data: T) {
        when (url) {
            "/Userinfo/addBlack", "/Userinfo/add_chatblack" -> {
                val baseBean = data as BaseBean
                Toast.makeText(activity, baseBean.getCode(), Toast.LENGTH_SHORT).show()
            }
            "/Userinfo/getUserDetailinfo_v2" -> {
                binding?.progressBar?.visibility = View.GONE
                binding?.layoutError?.visibility = View.VISIBLE
                binding?.tvError?.text = msg
            }
            else -> Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {}
    override fun hideLoading() {}

    /**
     * Detaches the presenter that onViewCreated attached, so each view creation pairs one attach
     * with one detach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
    }
}
