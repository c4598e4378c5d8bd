/*
 * Bottom-sheet gift picker that loads the gift categories and the user's balance, lets the user
 * pick a gift and sends it to one user, live room or group. onViewCreated requests the balance
 * and, unless tabs were already built, the gift list. onSuccess handles each response by its url
 * with baseUrl removed, and builds the tabs with a "Recent" tab first. Picks arrive through
 * GiftSelectionBus into selectedGift; the send button passes it to sendGift, which posts
 * /Gift/giveGift and keeps canSend false until the reply or a timer reopens it. Results go to the
 * host through GiftSendListener, and the recent-gift list is stored in AppPrefs when the view is
 * destroyed.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import app.adapter.TabFragmentAdapter
import app.binding.GiftLiveDialogBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.gift.GiftSelectionBus
import app.locale.LocaleHelper
import app.log.DebugLog
import app.log.FileLogger
import app.ui.GiftListFragment2
import app.ui.GiftPagerFragment
import app.util.AppSession
import app.util.RequestParams
import app.util.StatusBarUtils

import accountauth.LoginUtils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.activity.LoginActivity
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.DialogGiftSendBean
import com.live.handsomecall.bean.GiftLiveBean
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.MoneyData
import com.live.handsomecall.bean.SendGiftBean
import com.live.handsomecall.rong.RongIMUtils

import java.util.ArrayList
import java.util.Locale

/**
 * hostContext is kept for strings, toasts and starting LoginActivity. Setters such as setTarget,
 * setSendType and setRoomId must run before the view is created, because onViewCreated reads them
 * to build the gift-list request.
 */
class GiftLiveDialogFragment(private val hostContext: Context) : BottomSheetDialogFragment(), BaseView,
    View.OnClickListener {

    /**
     * Fallback PK ids from setPkInfo; sendGift uses them only for action_type "1" gifts, and only
     * when setPkIds left pkId empty.
     */
    data class DataPKBoom(
        val pk_id: String,
        val round_id: String
    )

    /**
     * Last gift reported by GiftSelectionBus; the send button acts on it, and it stays set after a
     * send.
     */
    private var selectedGift: GiftLiveBean.MoreGiftBean? = null
    /**
     * Balance in whole coins, parsed from server strings with commas removed, e.g. "1,250" becomes
     * 1250; sendGift compares it with the gift's gold price.
     */
    private var balance = 0
    private var localeHelper: LocaleHelper? = null
    private var toast: Toast? = null
    private var pkInfo: DataPKBoom? = null
    private var binding: GiftLiveDialogBinding? = null
    var listener: GiftSendListener? = null
    /**
     * Gift of the request in flight; onSuccess copies the server's reply fields onto it before
     * handing it to the listener.
     */
    private var pendingGift: GiftLiveBean.MoreGiftBean? = null
    /**
     * Prefix for the giftList2 and giveGift requests; responses are matched by removing it from
     * the url, so it must equal the prefix used when sending.
     */
    private var baseUrl: String = ServerUrls.assetBaseUrl
    /**
     * Lowercased target kind. Empty means a direct send, for which the gift list is requested with
     * the user type; in giveGift it decides whether room_id or group_id is added.
     */
    private var sendType: String = ""
    private var roomId: String = ""
    private var liveRoomId: String = ""
    private var groupId: String = ""
    /**
     * Value returned by the last successful giveGift; readable from outside, written only in
     * onSuccess.
     */
    var consumptionGiftCall: String = ""
        private set
    /**
     * Set through setPkIds; when non-empty it takes precedence over pkInfo for every gift type.
     */
    private var pkId: String = ""
    private var roundId: String = ""
    private val presenter = BasePresenter()
    /**
     * Recent gifts, newest first and capped at eight by addToListMe; shown in the Recent tab and
     * saved to AppPrefs as JSON.
     */
    private var listMe: ArrayList<GiftLiveBean.MoreGiftBean> = ArrayList()
    /**
     * Send gate. It is false from the start of sendGift until one of these: a rejection, a
     * failure, a 100 ms timer after success, or, for action_type "1", a 10 s timer.
     */
    private var canSend: Boolean = true
    /**
     * True when no giveGift request is outstanding; set false together with canSend, and back to
     * true on success, failure or rejection.
     */
    private var sendDone: Boolean = true
    private var targetUserId: String = ""
    private var targetUserName: String = ""
    /**
     * Filled once from the giftList2 response and kept across view recreation, so onViewCreated
     * reuses them instead of fetching again.
     */
    private val tabTitles: ArrayList<String> = ArrayList<String>()
    private val tabFragments: ArrayList<Fragment> = ArrayList()

    /**
     * Host callbacks. onGiftSending fires before the request, and onGiftSent after the server
     * confirms, with the new balance. onGiftSentWithCoupon replaces the request for action_type
     * "4" in a live room.
     */
    interface GiftSendListener {
        fun onGiftSelected(bean: GiftLiveBean.MoreGiftBean)

        fun onTopUp()

        fun onGiftSending(bean: GiftLiveBean.MoreGiftBean)

        fun onGiftSent(bean: GiftLiveBean.MoreGiftBean, balance: Int)

        fun onGiftSentWithCoupon(bean: GiftLiveBean.MoreGiftBean, balance: Int)

        fun onDismiss()
    }
    /**
     * Puts a gift at the front unless one with the same gift_id is already there, in which case
     * the order stays unchanged. With eight entries, adding makes nine, and removeAt(size) drops
     * index 8, the oldest, leaving eight.
     */
    private fun addToListMe(bean: GiftLiveBean.MoreGiftBean) {
        val found = listMe.any { it.gift_id == bean.gift_id }
        if (!found) {
            val max = 7
            val size = listMe.size
            // Cleared so the stored entry is not marked as selected.
            bean.setSelect(false)
            if (size < max + 1) {
                listMe.add(0, bean)
            } else {
                listMe.add(0, bean)
                listMe.removeAt(size)
            }
        }
        DebugLog.log("GiftLiveDialogFragment addListMe gift_id = " + bean.gift_id)
    }
    /**
     * Sends a push notice "<nickname> : <send-gift text>" as both content and message. It runs
     * only for direct sends (empty sendType) to someone other than the current user.
     */
    private fun pushGiftChat() {
        if (!TextUtils.equals(targetUserId, UserSession.getUserId()) && TextUtils.equals("", sendType)) {
            val p = RequestParams.forUser(targetUserId)
            val sb = StringBuilder()
            sb.append(UserSession.getNickname())
            sb.append(" : ")
            sb.append(hostContext.getString(R.string.text_send_gift))
            p["content"] = sb.toString()
            val sb2 = StringBuilder()
            sb2.append(UserSession.getNickname())
            sb2.append(" : ")
            sb2.append(hostContext.getString(R.string.text_send_gift))
            p["message"] = sb2.toString()
            p["type"] = "message"
            presenter.loadNetData("/Push/push_chat", p, BaseBean::class.java)
        }
    }

    /**
     * Requests the balance by a path without baseUrl; onSuccess handles "/Userinfo/Money" and
     * updates tvBalance and balance.
     */
    private fun loadMoney() {
        DebugLog.log("GiftLiveDialogFragment fixMoneyData")
        val p = RequestParams.create()
        presenter.loadNetData("/Userinfo/Money", p, MoneyData::class.java, false)
    }

    /**
     * Clears every selection flag before serializing, so the stored JSON holds no selected state;
     * called from onDestroyView.
     */
    private fun saveListMe() {
        val count = listMe.size
        for (index in 0 until count) {
            listMe[index].setSelect(false)
        }
        val value = Gson().toJson(listMe)
        AppPrefs.setGiftListSend(value)
        DebugLog.log("GiftLiveDialogFragment saveListMeData : $value")
    }
    /**
     * Replaces listMe with the stored JSON list when one is saved; an empty stored string keeps
     * the current list.
     */
    private fun loadListMe() {
        val value = AppPrefs.getGiftListSend()
        if (value != "") {
            listMe = Gson().fromJson(value, GiftListToken().type)
            // Keep only the first eight recent gifts
            if (listMe.size > 7) {
                val count = listMe.size
                for (index in 0 until count) {
                    if (index > 7) {
                        listMe.removeAt(index)
                    }
                }
            }
        }
        DebugLog.log("GiftLiveDialogFragment setListMe mListMe = " + listMe.size)
    }
    /**
     * Builds the pager and tab strip from tabTitles and tabFragments, which must be the same
     * length and in the same order.
     */
    private fun setupTabs() {
        val adapter = TabFragmentAdapter(childFragmentManager, tabTitles, tabFragments)
        // 0 is TabLayout's fill gravity, so the tabs share the strip width.
        binding?.tabLayout?.tabGravity = 0
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.viewPager?.adapter = adapter
        binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                    ?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                tab?.customView?.findViewById<ImageView>(R.id.imgPoint)?.visibility =
                    View.GONE
            }

            // The selected tab shows the app colour and its dot; unselecting or reselecting turns
            // it white and hides the dot.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                textView?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorApp))
                tab?.customView?.findViewById<ImageView>(R.id.imgPoint)?.visibility =
                    View.VISIBLE
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                val textView = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
                textView?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white))
                tab?.customView?.findViewById<ImageView>(R.id.imgPoint)?.visibility =
                    View.GONE
            }
        })
        // Runs after the adapter is attached, because the tabs it customises are created from the
        // adapter. Each tab gets the item_tab_layout_gift view with its title.
        val count = tabTitles.size
        for (index in 0 until count) {
            val sb = StringBuilder()
            sb.append("mTitles : ")
            sb.append(tabTitles[index])
            DebugLog.log(sb.toString())
            val tab = binding?.tabLayout?.getTabAt(index)
            val inflate = LayoutInflater.from(requireActivity()).inflate(R.layout.item_tab_layout_gift, null)
            inflate.findViewById<TextView>(R.id.tvTitle)?.text = tabTitles[index]
            tab?.customView = inflate
        }
    }

    /**
     * Shows the plain target name when the view is created; setTarget later replaces it with the
     * styled HTML label.
     */
    private fun showSendTarget() {
        if (targetUserName != "") {
            binding?.tvSendTarget?.isSelected = true
            binding?.tvSendTarget?.text = targetUserName
        }
    }

    /**
     * Sends one gift if the gate is open. Gifts with action_type "1" or "4" are refused with a
     * toast outside the two live types, and a price above the balance is refused too. Each refusal
     * reopens the gate.
     */
    fun sendGift(mSelectedBean: GiftLiveBean.MoreGiftBean) {
        if (canSend) {
            canSend = false
            sendDone = false
            // Delay before the gate reopens. Only action_type "1" posts a timer here, of 10 000
            // ms; other types reopen in onSuccess.
            var time = 100
            pendingGift = mSelectedBean
            if (TextUtils.equals(mSelectedBean.action_type, "1") || TextUtils.equals(
                    mSelectedBean.action_type,
                    "4"
                )
            ) {
                // Both live types pass with nothing to do; any other sendType ends the send here.
                if (TextUtils.equals(
                        AppSession.typeLive(),
                        sendType.lowercase(Locale.getDefault())
                    ) || TextUtils.equals(
                        AppSession.typeLiveAlt(),
                        sendType.lowercase(Locale.getDefault())
                    )
                ) {
                } else {
                    showToast(hostContext.getString(R.string.text_select_action))
                    canSend = true
                    sendDone = true
                    return
                }
            }
            // Example: with balance 500, gold "300" continues and gold "600" shows the no-coupon
            // toast.
            if (balance >= mSelectedBean.gold.toInt()) {
                if (TextUtils.equals(mSelectedBean.action_type, "1")) {
                    time = 10000
                }
                if (TextUtils.equals(mSelectedBean.action_type, "2")) {
                    time = 1000
                }
                // A coupon gift in a live room makes no request. The gate reopens at once, and the
                // host handles the gift through onGiftSentWithCoupon.
                if (TextUtils.equals(mSelectedBean.action_type, "4") && (sendType == AppSession.typeLive() || sendType == AppSession.typeLiveAlt())) {
                    canSend = true
                    listener?.onGiftSentWithCoupon(mSelectedBean, balance)
                } else {
                    listener?.onGiftSending(mSelectedBean)
                    // The request carries gift_id and gift_number. When sendType is set it also
                    // carries type, plus room_id for either live type or group_id for the group
                    // type.
                    val p = RequestParams.forUser(targetUserId)
                    p["gift_id"] = mSelectedBean.gift_id
                    p["gift_number"] = "" + mSelectedBean.getNumber()
                    if (!TextUtils.equals("", sendType)) {
                        p["type"] = sendType
                        if (TextUtils.equals(
                                AppSession.typeLive(),
                                sendType
                            ) || TextUtils.equals(AppSession.typeLiveAlt(), sendType)
                        ) {
                            p["room_id"] = liveRoomId
                        } else if (TextUtils.equals(AppSession.typeGroup(), sendType)) {
                            p["group_id"] = groupId
                        }
                    }
                    // Ids from setPkIds go on every gift; pkInfo is used only for action_type "1"
                    // gifts when no such ids were set.
                    if (!TextUtils.equals("", pkId)) {
                        p["pk_id"] = pkId
                        p["round_id"] = roundId
                    } else if (TextUtils.equals(mSelectedBean.action_type, "1") && pkInfo != null) {
                        p["pk_id"] = pkInfo?.pk_id
                        p["round_id"] = pkInfo?.round_id
                    }
                    DebugLog.log("GiftLiveDialogFragment gift_send_gift = " + targetUserId)
                    // The reply comes back to onSuccess or onFailed through the presenter, matched
                    // by the path after baseUrl is removed.
                    presenter.loadNetData(baseUrl + "/Gift/giveGift", p, SendGiftBean::class.java, false)
                }
                // Logging errors are printed and ignored so they do not stop the send.
                try {
                    FileLogger.writeLogPair(" Send Gift", mSelectedBean.getName() + " x" + mSelectedBean.getNumber())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                DebugLog.log("Action_type " + mSelectedBean.action_type + ":" + mSelectedBean.action_type)
                // time is above zero on every path, so an action_type "1" gift keeps the gate
                // closed for 10 s, whenever the server answers.
                if (TextUtils.equals(
                        "1",
                        mSelectedBean.action_type
                    ) && time > 0
                ) {
                    Handler().postDelayed({ canSend = true }, time.toLong())
                }
            } else {
                showToast(hostContext.getString(R.string.text_no_coupon))
                canSend = true
                sendDone = true
            }
        }
    }

    fun setGroupId(group: String) {
        DebugLog.log("group_id : $group")
        groupId = group
    }

    /**
     * Stores fallback ids used only by action_type "1" gifts; see sendGift.
     */
    fun setPkInfo(pkId: String, roundId: String) {
        pkInfo = DataPKBoom(pkId, roundId)
    }

    /**
     * Ids sent with every gift while pkId is non-empty; pass empty strings to fall back to pkInfo.
     */
    fun setPkIds(pkId: String, roundId: String) {
        DebugLog.log("pk_id : $pkId")
        this.pkId = pkId
        this.roundId = roundId
    }

    fun setLiveRoomId(liveRoom: String) {
        liveRoomId = liveRoom
    }

    fun setRoomId(value: String) {
        roomId = value
    }

    /**
     * Stored lowercased, so the equality checks against AppSession types in sendGift,
     * onViewCreated and onSuccess match only if those values are lowercase.
     */
    fun setSendType(sendType: String) {
        this.sendType = sendType.lowercase(Locale.getDefault())
    }

    /**
     * Updates the label and balance only once the view exists; before that the call has no effect.
     * "1,250" is shown as given and parsed to 1250, while a value without commas is shown through
     * formatAmount.
     */
    fun setBalance(money: String) {
        if (binding?.tvBalance != null) {
            if (money.contains(",")) {
                binding?.tvBalance?.text = money
            } else {
                binding?.tvBalance?.text = LoginUtils.formatAmount(money)
            }
            // A value with a decimal point goes through formatAmount before the commas are removed
            // and it is parsed as an Int.
            val money1: String = if (money.contains(".")) {
                LoginUtils.formatAmount(money)
            } else {
                money
            }
            balance = money1.replace(",", "").toInt()
        }
    }

    fun setBaseUrl(baseUrl: String) {
        this.baseUrl = baseUrl
    }

    /** Sends the gift again, as the room's gift-time button does for the last gift sent. */
    /** The recent-gift list ("Recent" tab), as saved by saveListMe. */
    fun setGiftList(list: ArrayList<GiftLiveBean.MoreGiftBean>) {
        listMe = list
    }

    /**
     * Sends the given gift straight away through sendGift, under the same gate and checks as the
     * send button, but without adding it to the recent list or posting MessageEvent 13.
     */
    fun setGiftLiveBean(bean: GiftLiveBean.MoreGiftBean) {
        sendGift(bean)
    }

    /**
     * Stores the recipient. If the view exists and the name is non-empty, it shows the name as a
     * blue bold "Send :" label followed by the name in white.
     */
    fun setTarget(user_id: String, user_name: String) {
        targetUserId = user_id
        targetUserName = user_name
        DebugLog.log("GiftLiveDialogFragment  $targetUserName")
        if (binding?.tvSendTarget != null && targetUserName != "") {
            // From Android N on, fromHtml takes a flags argument, and 0 is legacy mode; below N
            // the older one-argument form is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding?.tvSendTarget?.text = Html.fromHtml(
                    " <font color='#0061c4' ><b> Send : </font></b> <font color='#ffffff'>$targetUserName</font>",
                    0
                )
            } else {
                binding?.tvSendTarget?.text = Html.fromHtml(
                    " <font color='#0061c4' ><b> Send : </font></b> <font color='#ffffff'>$targetUserName</font>"
                )
            }
            DebugLog.log("GiftLiveDialogFragment  " + binding?.tvSendTarget?.text)
        }
    }

    /**
     * Cancels the previous toast so quick messages replace each other instead of queueing.
     */
    fun showToast(msg: String?) {
        toast?.cancel()
        toast = Toast.makeText(hostContext, msg, Toast.LENGTH_SHORT)
        toast?.show()
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun hideLoading() {}

    /**
     * Clicks on linearLayout and container match no branch, so they are taken without closing the
     * sheet.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_send -> {
                DebugLog.log("GiftLiveDialogFragment btnSend = $selectedGift")
                // No gift has been picked yet, so the toast is shown and both gate flags are
                // reset.
                if (selectedGift == null) {
                    showToast(hostContext.getString(R.string.text_please_select_gift))
                    canSend = true
                    sendDone = true
                    DebugLog.log("GiftLiveDialogFragment btnSend = text_please_select_gift")
                    return
                }
                DebugLog.log("GiftLiveDialogFragment btnSend = sendGiftLive")
                DebugLog.log("GiftLiveDialogFragment user_id = $targetUserId")
                val gift = selectedGift
                if (gift != null) {
                    // addToListMe runs whether or not sendGift accepted the send; then
                    // MessageEvent 13 is posted on the default EventBus.
                    sendGift(gift)
                    addToListMe(gift)
                    org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(13, 13))
                }
            }
            // The popup_gift_live view closes the sheet; onDismiss then tells the listener.
            R.id.popup_gift_live -> dismiss()
            R.id.btn_topup -> listener?.onTopUp()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        DebugLog.log("GiftLiveDialogFragment  onCreate")
    }

    /**
     * Makes the dialog window's status bar transparent, then inflates the binding and keeps it for
     * all later view access.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        StatusBarUtils.setStatusBarTransparent(dialog?.window)
        DebugLog.log("GiftLiveDialogFragment  onCreateView")
        val create = GiftLiveDialogBinding.inflate(inflater, viewGroup, false)
        binding = create
        return create.root
    }

    /**
     * Persists the recent-gift list each time the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        DebugLog.log("GiftLiveDialogFragment onDestroyView")
        saveListMe()
        // onViewCreated sets the listener again when the view comes back.
        GiftSelectionBus.setOnGiftSelectedListener(null)
    }

    /**
     * Forwards the dismissal to the host listener after the base class handles it.
     */
    override fun onDismiss(dialogInterface: DialogInterface) {
        super.onDismiss(dialogInterface)
        listener?.onDismiss()
        DebugLog.log("GiftLiveDialogFragment onDismiss")
    }

    /**
     * A failed giveGift reopens the gate at once. The banned message is shown with spaces, "USER
     * ID HAS BEEN BANNED", and LoginActivity is started. Other messages are shown as given, and a
     * null message as "Unknown exception".
     */
    override fun <B : Any?> onFailed(url: String?, msg: String?, body: B?) {
        if (url?.replace(baseUrl, "") == "/Gift/giveGift") {
            canSend = true
            sendDone = true
            FileLogger.writeLogPair("load Gift Failed", "msg=$msg")
        }
        if (msg != null) {
            if (msg == "USER_ID_HAS_BEEN_BANNED") {
                showToast(msg.replace("_", " "))
                hostContext.startActivity(Intent(hostContext, LoginActivity::class.java))
            } else {
                showToast(msg)
            }
        } else {
            showToast("Unknown exception")
        }
    }

    /**
     * Dispatches on the url with baseUrl removed; a null url or an unknown path does nothing.
     */
    override fun <B : Any?> onSuccess(url: String?, body: B?) {
        val t = if (url != null) url.replace(baseUrl, "") else null
        if (t != null) {
            when (t) {
                "/Userinfo/Money" -> {
                    val moneyData = body as MoneyData
                    binding?.tvBalance?.text = LoginUtils.formatAmount(moneyData.balance)
                    // The balance is shown formatted and stored with commas removed, e.g. "12,000"
                    // becomes 12000.
                    balance = moneyData.balance.replace(",", "").toInt()
                }
                "/Gift/giveGift" -> {
                    val sendGiftBean = body as SendGiftBean
                    DebugLog.log(" send Gift Success ")
                    try {
                        FileLogger.writeLogPair(" Send Gift Success", sendGiftBean.getItem_orderno() + " " + sendGiftBean.getOrder_item_no())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    sendDone = true
                    // Action_type "1" gifts keep the 10 s gate from sendGift; other types reopen
                    // 100 ms after the reply.
                    if (!TextUtils.equals(pendingGift?.action_type, "1")) {
                        Handler().postDelayed({ canSend = true }, 100)
                    }
                    consumptionGiftCall = sendGiftBean.getConsumption_gift_call()
                    // If formatting the balance text throws, the old text stays; the numeric
                    // balance is still updated below.
                    try {
                        binding?.tvBalance?.text =
                            LoginUtils.formatAmount(sendGiftBean.getBalance())
                    } catch (e2: Exception) {
                    }
                    balance = sendGiftBean.balance.replace(",", "").toInt()
                    // The success toast shows only for direct sends or the user type; room and
                    // group sends get no toast.
                    if (TextUtils.equals("", sendType) || TextUtils.equals(
                            AppSession.typeUser(),
                            sendType
                        )
                    ) {
                        showToast(hostContext.getString(R.string.text_gift_success))
                    }
                    // Copies the recipient and the server's result fields onto the pending gift,
                    // so the host gets the confirmed number, order number, gachapon and rank data.
                    pendingGift?.setUser_id(targetUserId)
                    pendingGift?.setUser_name(targetUserName)
                    pendingGift?.setGachapon(sendGiftBean.gachapon)
                    pendingGift?.setGachapon_jackpot(sendGiftBean.gachapon_jackpot)
                    pendingGift?.setGachapon_jackpot_time(sendGiftBean.gachapon_jackpot_time)
                    pendingGift?.setGachapon_jackpot_type(sendGiftBean.gachapon_jackpot_type)
                    pendingGift?.setOrder_item_no(sendGiftBean.getOrder_item_no())
                    pendingGift?.setTime_press(sendGiftBean.time_press)
                    pendingGift?.setNumber(sendGiftBean.getGift_number())
                    pendingGift?.setDate_time(sendGiftBean.getDate_time())
                    pendingGift?.setMdoll_receive_all(sendGiftBean.getMdoll_receive_all())
                    pendingGift?.setMbull_receive_all(sendGiftBean.getMbull_receive_all())
                    pendingGift?.setData_bonus(sendGiftBean.getData_bonus())
                    pendingGift?.setData_rank(sendGiftBean.getData_rank())
                    pendingGift?.setScore1(sendGiftBean.getScore1())
                    pendingGift?.setScore2(sendGiftBean.getScore2())
                    pendingGift?.setGachapon_message(sendGiftBean.announce_gachapon.gachapon_message)
                    pendingGift?.setPack_effect_type(sendGiftBean.getPack_effect_type())
                    pendingGift?.setPack_gift_id_ref(sendGiftBean.getPack_gift_id_ref())
                    val sb = StringBuilder()
                    sb.append(" send Gift Success ")
                    sb.append(pendingGift?.getDate_time())
                    sb.append(' ')
                    sb.append(hostContext.javaClass.getSimpleName())
                    DebugLog.log(sb.toString())
                    // Wraps the gift with the simple class name of the host context; only the gift
                    // itself is passed to onGiftSent.
                    val giftSendBean = DialogGiftSendBean(
                        pendingGift,
                        hostContext.javaClass.getSimpleName()
                    )
                    listener?.onGiftSent(giftSendBean.giftLiveBean, balance)
                    // This runs only when order_item_no is empty and the target is not the current
                    // user. For the user type, a picture-text message "<nickname> <send>
                    // <name>x<number>" goes through RongIMUtils with the gift icon, and
                    // MessageEvent 3 is posted. pushGiftChat then applies its own empty-sendType
                    // check.
                    if (TextUtils.equals("", sendGiftBean.getOrder_item_no()) && !TextUtils.equals(
                            UserSession.getUserId(),
                            targetUserId
                        )
                    ) {
                        if (TextUtils.equals(AppSession.typeUser(), sendType)) {
                            val targetUserId2 = targetUserId
                            val sb3 = StringBuilder()
                            sb3.append(UserSession.getNickname())
                            sb3.append(' ')
                            sb3.append(hostContext.getString(R.string.text_send))
                            sb3.append(' ')
                            sb3.append(pendingGift?.getName())
                            sb3.append('x')
                            sb3.append(pendingGift?.getNumber())
                            RongIMUtils.sendPicTextMessage(
                                targetUserId2,
                                sb3.toString(),
                                pendingGift?.getIcon()
                            )
                            org.greenrobot.eventbus.EventBus.getDefault().post(MessageEvent(3, 3))
                        }
                        pushGiftChat()
                    }
                }
                "/Gift/giftList2" -> {
                    DebugLog.log("GiftLiveDialogFragment Url.gift_list")
                    val data = body as GiftLiveBean
                    // Loads the saved recent gifts before the Recent tab is built from listMe.
                    loadListMe()
                    val sb4 = StringBuilder()
                    sb4.append("load gift success : gift list size=")
                    sb4.append(data.data.size)
                    sb4.append(" (not include 'Recent' in list)")
                    DebugLog.log(sb4.toString())
                    val sb5 = StringBuilder()
                    sb5.append("gift list size=")
                    sb5.append(data.data.size)
                    sb5.append("(not include 'Recent' in list)")
                    FileLogger.writeLogPair("load gift success", sb5.toString())
                    val count = data.data.size
                    // One title and one GiftPagerFragment per category, in server order; a
                    // fragment is added only when newInstance returns non-null.
                    for (index in 0 until count) {
                        tabTitles.add(data.data[index].type_name)
                        val sb6 = StringBuilder()
                        sb6.append("gift column name '")
                        sb6.append(data.data[index].type_name)
                        sb6.append("' size=")
                        sb6.append(data.data[index].moregift.size)
                        DebugLog.log(sb6.toString())
                        val sb7 = StringBuilder()
                        sb7.append("gift column name '")
                        sb7.append(data.data[index].type_name)
                        sb7.append("' size=")
                        sb7.append(data.data[index].moregift.size)
                        FileLogger.writeLogPair("", sb7.toString())
                        val createFragment = GiftPagerFragment.newInstance(ArrayList(data.data[index].moregift))
                        if (createFragment != null) {
                            tabFragments.add(createFragment)
                        }
                    }
                    // The "Recent" tab always comes first
                    tabTitles.add(0, "Recent")
                    val createFragment2 = GiftListFragment2.newInstance(listMe)
                    if (createFragment2 != null) {
                        tabFragments.add(0, createFragment2)
                    }
                    setupTabs()
                    // Index 1 opens the first server category, because index 0 is now Recent.
                    binding?.viewPager?.setCurrentItem(1)
                    DebugLog.log("GiftLiveDialogFragment viewPager.adapter")
                }
            }
        }
    }

    /**
     * Builds the giftList2 request with user_id and a type, adding room_id for either live type.
     * Any sendType other than the live or group types is sent as the user type.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        localeHelper = LocaleHelper(hostContext)
        presenter.attachView(this)
        DebugLog.log("GiftLiveDialogFragment  onViewCreated")
        val p = RequestParams.create()
        val t: String?
        if (TextUtils.equals(AppSession.typeLive(), sendType)) {
            p["user_id"] = targetUserId
            p["room_id"] = roomId
            t = AppSession.typeLive()
        } else if (TextUtils.equals(AppSession.typeLiveAlt(), sendType)) {
            p["user_id"] = targetUserId
            p["room_id"] = roomId
            t = AppSession.typeLiveAlt()
        } else {
            val equals = TextUtils.equals(AppSession.typeGroup(), sendType)
            if (equals) {
                p["user_id"] = targetUserId
                t = AppSession.typeGroup()
            } else {
                p["user_id"] = targetUserId
                t = AppSession.typeUser()
            }
        }
        p["type"] = t
        DebugLog.log("GiftLiveDialogFragment user_id : $targetUserId")
        DebugLog.log("GiftLiveDialogFragment user_name : $targetUserName")
        showSendTarget()
        loadMoney()
        // Tabs kept from an earlier view are reattached, and the description of the still-selected
        // gift is shown. Otherwise the gift list is fetched, and onSuccess builds the tabs.
        if (tabFragments.size > 0) {
            setupTabs()
            // The Thai locale shows the Thai description; every other language shows English.
            if (TextUtils.equals("th", localeHelper?.language)) {
                binding?.tvGiftDescription?.text =
                    selectedGift?.gift_description_th
            } else {
                binding?.tvGiftDescription?.text =
                    selectedGift?.gift_description_en
            }
            val sb = StringBuilder()
            sb.append("Gift = ")
            sb.append(selectedGift?.name)
            DebugLog.log(sb.toString())
        } else {
            presenter.loadNetData(baseUrl + "/Gift/giftList2", p, GiftLiveBean::class.java, false)
        }
        // Each selection updates selectedGift and the description. The host is told only while the
        // gate is open, so picks made during a send are stored but not forwarded.
        GiftSelectionBus.setRoomType("live_room")
        GiftSelectionBus.addListener(object : GiftSelectionBus.GiftSelectionListener {
            override fun onGiftSelected(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {
                DebugLog.log("GiftLiveDialogFragment btnSend = GiftListener ")
                selectedGift = mGiftLiveBean
                val sb = StringBuilder()
                sb.append("GiftLiveDialogFragment btnSend = GiftListener ")
                sb.append(selectedGift?.gift_id)
                DebugLog.log(sb.toString())
                if (TextUtils.equals("th", localeHelper?.language)) {
                    binding?.tvGiftDescription?.text = mGiftLiveBean.gift_description_th
                } else {
                    binding?.tvGiftDescription?.text = mGiftLiveBean.gift_description_en
                }
                DebugLog.log("Gift = " + mGiftLiveBean.name)
                if (canSend) {
                    listener?.onGiftSelected(mGiftLiveBean)
                }
            }
        })
        // Send, top-up and the popup background route to onClick.
        binding?.btnSend?.setOnClickListener(this)
        binding?.btnTopUp?.setOnClickListener(this)
        binding?.popupGiftLive?.setOnClickListener(this)
        binding?.linearLayout?.setOnClickListener(this)
        binding?.container?.setOnClickListener(this)
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    /**
     * Creates the sheet bound to mContext with an empty arguments Bundle; the recipient is set
     * separately through setTarget.
     */
    companion object {
        @JvmStatic
        fun newInstance(mContext: Context, userId: String): GiftLiveDialogFragment {
            return GiftLiveDialogFragment(mContext).apply {
                arguments = Bundle()
            }
        }
    }
}
