/*
 * Shows the signed-in user's private conversations in a refreshable list with two tabs: a normal
 * chat list (mData through chatAdapter) and a request list (requestChatList through
 * requestChatAdapter), with the RecyclerView swapping between the two adapters. A pull to refresh
 * or a resume flag starts a paged /Userinfo/chat_request_list call, whose result goes into
 * RequestChatDao before a REFRESH event is posted on EventBus. The subscriber then runs
 * loadConversations, which rebuilds both lists from the IM SDK's conversation list, the local user
 * cache, HideChatDao and RequestChatDao. Edit mode lets the user select rows to delete through the
 * IM SDK or to hide through HideChatDao, and rows for the two call center ids are left out of
 * select-all counts and are not removed by either action. userConversationBeanHashMap indexes the
 * current beans by uid, so SENT, READMESSAGE and check_chat results can update a row in place.
 */
package app.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.adapter.MessageAdapter
import com.live.handsomecall.adapter.TextMenuAdapter
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.ConversationBean
import com.live.handsomecall.bean.LoginBean
import com.live.handsomecall.bean.RequestChatBean
import com.live.handsomecall.bean.TextMsgExtraBean
import com.live.handsomecall.bean.TokenBean
import com.live.handsomecall.rong.MessageStatus
import com.live.handsomecall.rong.RongIMUtils
import com.live.handsomecall.rong.RongMessageBean
import com.live.handsomecall.rong.chat.ChatRcPhotoPrice
import com.live.handsomecall.rong.chat.ChatRcTip
import com.live.handsomecall.rong.chat.ChatRcVideoPrice
import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imkit.utils.TimeUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.UserInfo
import io.rong.message.HQVoiceMessage
import io.rong.message.ImageMessage
import io.rong.message.InformationNotificationMessage
import io.rong.message.RichContentMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.log.DebugLog
import app.log.FileLogger
import app.config.AppPrefs
import app.config.UserSession
import app.util.ChatUtils
import app.util.ParamUtils
import app.util.StatusBarUtils
import app.hidechat.HideChatDao
import app.hidechat.HideChatRecord
import app.data.RequestChatDao
import app.binding.FragmentMessageBinding
import app.dialog.CommitDialog
import app.dialog.ListDialog
import ads.AdBannerHelper
import app.chat.CachedUser
import app.chat.ChatInfoNotifier
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

class ChatListFragment : MvpFragment<FragmentMessageBinding>() {
    /**
     * Tab ids stored in mode: modeNormal shows chatAdapter and modeRequest shows
     * requestChatAdapter.
     */
    private val modeNormal = 0
    private val modeRequest = 1

    private var mode = modeNormal// default mode
    /**
     * Sent as the "page" parameter of chat_request_list. refreshRequestChatList resets it to "0",
     * and each successful response replaces it with the page field from that response.
     */
    private var requestPage: String = "0"
    private var requestLastId: String = "-1"

    /**
     * Guards loadRequestChatList so only one chat_request_list call is in flight at a time. It is
     * set before the call and cleared in both onSuccess and onFailed for that url.
     */
    private var requestLoading = false
    /**
     * While false, a successful conversation load leaves both lists untouched and only ends the
     * refresh animation.
     */
    private var visibleToUser = true
    private var mInputCallback: EditListener? = null
    /**
     * Tracks whether the selection UI is showing. toggleEditMode acts on the old value and flips
     * it at the end.
     */
    private var isEdit = false
    private var mServiceNum: TextView? = null
    private var mMissCallView: TextView? = null
    /**
     * Count written by the select-all box and reset to 0 when edit mode opens.
     */
    private var mSelectTotal = 0
    private var mCallAllView: CheckBox? = null
    /**
     * Assigned in initData and read by the click handlers and the load callbacks, so none of them
     * may run before initData.
     */
    private lateinit var mContext: Context

    private var chatAdapter: MessageAdapter? = null
    private lateinit var requestChatAdapter: MessageAdapter

    /**
     * Backing list of chatAdapter. The adapter is built on this same instance, so a change shows
     * only after a notify call on chatAdapter.
     */
    private val mData: MutableList<ConversationBean?> = ArrayList()
    /**
     * Maps uid to the bean built for it during the last load. This includes beans that went to the
     * request list or were hidden, because the entry is written before those checks. Event
     * handlers use it to update a row without searching mData.
     */
    private val userConversationBeanHashMap: HashMap<String, ConversationBean> = HashMap()
    private var empty: LinearLayout? = null
    private var mDeleteBtn: TextView? = null
    private val gson = Gson()
    private var isRefresh = false

    /**
     * Backing list of requestChatAdapter, filled in loadConversations alongside mData.
     */
    private val requestChatList = ArrayList<ConversationBean>()
    /**
     * Number of request rows whose isReadRequest is 0. It is recomputed on each visible load,
     * lowered by one when such a row is opened, and displayed by refreshUnreadRequestView.
     */
    private var unreadRequestCount = 0


    /**
     * Callbacks to the host. onEditVisibilityChanged(true) is sent when selection mode closes and
     * false when it opens; onListModeChanged reports whether the request tab is now active.
     */
    interface EditListener {
        fun onEditVisibilityChanged(show: Boolean)
        fun onListModeChanged(isRequest: Boolean)
    }

    fun setEditListener(inputCallBack: EditListener) {
        mInputCallback = inputCallBack
    }

    fun setIsEdit(isEdit: Boolean) {
        this.isEdit = isEdit
    }

    /**
     * Becoming visible posts REFRESH, which onMeaasgeEvent turns into a full loadConversations.
     * Becoming hidden only makes later loads skip rebuilding the lists.
     */
    fun setVisibleToUser(isVisibleToUser: Boolean) {
        visibleToUser = isVisibleToUser
        if (visibleToUser)
            EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
    }


    /**
     * Flips selection mode based on the current isEdit, clearing any selection first. Closing
     * hides the selection bar and turns off checkboxes. Opening unchecks select-all and resets
     * both button labels to a count of 0, e.g. the localized delete text followed by " (0)".
     * chatAdapter is dereferenced with !!, so this is only valid after initData.
     */
    fun toggleEditMode() {
        selectCancel()
        if (isEdit) {
            chatAdapter!!.setSelectable(false)
            binding.parentClear.visibility = View.GONE
            mInputCallback?.onEditVisibilityChanged(true)
        } else {
            mCallAllView?.isChecked = false
            binding.parentClear.visibility = View.VISIBLE
            mInputCallback?.onEditVisibilityChanged(false)
            chatAdapter!!.setSelectable(true)
            mSelectTotal = 0
            mDeleteBtn!!.text = getString(R.string.text_delete) + " (" + mSelectTotal + ")"
            binding.selectHide.text = getString(R.string.text_hide) + " (" + mSelectTotal + ")"
        }
        // Flipped last, so both branches above read the state being left.
        isEdit = !isEdit
    }

    fun getChatAdapter(): MessageAdapter? {
        return chatAdapter
    }

    fun getHeaderLayout(): LinearLayout? {
        return empty
    }

    /**
     * initEvent dereferences chatAdapter, requestChatAdapter and the view fields set up here and
     * in initViews, so this has to run first.
     */
    override fun initData() {
        mContext = requireContext()

        AdBannerHelper.loadBanner(binding.bannerShow.adView, binding.bannerShow.root)

        StatusBarUtils.setColor(activity, resources.getColor(R.color.colorPrimary), 0f)
        // The guard keeps a repeated initData from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)

        binding.superRecyclerView.setLayoutManager(LinearLayoutManager(activity))
        // Both adapters wrap the fragment's own lists, so later edits to mData or requestChatList
        // appear after a notify call without building a new adapter.
        chatAdapter = MessageAdapter(activity, R.layout.item_fragment_message, mData)
        requestChatAdapter = MessageAdapter(activity, R.layout.item_fragment_message, requestChatList)
        // The normal tab's adapter is attached first, matching mode's default value.
        binding.superRecyclerView.setAdapter(chatAdapter)
        initViews()
    }

    override fun initEvent() {
        super.initEvent()
        // Opening a chat marks the row read locally at once. The count from the IM SDK replaces it
        // on the next load.
        chatAdapter?.setOnItemClickListener { adapter, view, position ->
            if (RongIM.getInstance() != null) {
                RongIMUtils.startPrivateChat(activity, mData[position]!!.uid, mData[position]!!.name)
                mData[position]!!.unReadNumber = "0"
                chatAdapter!!.notifyDataSetChanged()
            }
        }
        // Opening a request row marks it read both in RequestChatDao, stored with the row's
        // longTime, and in memory, then lowers the badge by one if the row was unread. For
        // example, with two unread requests the badge goes from 2 to 1 after tapping one. Tapping
        // the same row again leaves it at 1, because isReadRequest is 1 by then.
        requestChatAdapter.setOnItemClickListener { adapter, view, position ->
            val requestChatRecord = RequestChatDao.instance.getChat(
                mContext,
                UserSession.getUserId(),
                requestChatList[position].uid
            )
            // A recordNo below 0 means no stored record exists for this user, so nothing is saved
            // here.
            if (requestChatRecord.recordNo >= 0) {
                DebugLog.log("on click item($position) request data=$requestChatRecord longTime=${requestChatList[position].longTime}")
                if (requestChatRecord.isRead() != 1) {
                    requestChatRecord.setIsRead(1)
                    requestChatRecord.longTime = requestChatList[position].longTime
                    RequestChatDao.instance.saveChat(mContext, requestChatRecord)
                }
            }

            // This runs before isReadRequest is set to 1 below, so each row lowers the count at
            // most once.
            unreadRequestCount -= if (requestChatList[position].isReadRequest == 0) 1 else 0
            refreshUnreadRequestView()
            requestChatList[position].unReadNumber = "0"
            requestChatList[position].isReadRequest = 1
            // Attaching the adapter again makes the list rebind, which shows the cleared unread
            // count.
            binding.superRecyclerView.setAdapter(requestChatAdapter)

            if (RongIM.getInstance() != null)
                RongIMUtils.startPrivateChat(activity, requestChatList[position].uid, requestChatList[position].name)
        }
        chatAdapter?.setOnItemLongClickListener { adapter, view, position ->
            showItemMenu(position)
            true
        }

        // Recounts selected rows in mData on each change, ignoring both call center ids.
        // Select-all stays ticked only when every other row is selected. For example, with three
        // such rows and two selected, num is 2, the box is unticked, and both buttons are enabled
        // and show (2). With no such rows, allSelect stays true and num is 0, so the box is ticked
        // and both buttons are disabled.
        chatAdapter?.setListener(object : MessageAdapter.SelectChangeListener {
            override fun onSelectChanged() {
                var allSelect = true
                var num = 0
                for (messageBean in this@ChatListFragment.mData) {
                    if (!TextUtils.equals(messageBean!!.uid, requireActivity().getString(R.string.id_call_center)) && !TextUtils.equals(
                            messageBean.uid,
                            requireActivity().getString(R.string.id_call_center_2)
                        )
                    ) {
                        if (messageBean.getSelect()) {
                            num++
                        } else {
                            allSelect = false
                        }
                    }
                }
                mCallAllView!!.isChecked = allSelect
                mDeleteBtn?.isEnabled = (num > 0)
                mDeleteBtn?.text = "${getString(R.string.text_delete)} ($num)"
                binding.selectHide.isEnabled = num > 0
                binding.selectHide.text = "${getString(R.string.text_hide)} ($num)"
            }
        })

        // After the user confirms, selection mode is closed first and the selected rows are
        // deleted afterwards. deleteSelectedChats still sees the select flags, because closing the
        // mode here does not call selectCancel.
        mDeleteBtn?.setOnClickListener {
            val dialog = CommitDialog(requireActivity())
            dialog.show()
            dialog.setListener(object : CommitDialog.OnCommitListener {
                override fun onCommit() {
                    getChatAdapter()!!.setSelectable(false)
                    getHeaderLayout()?.visibility = View.GONE
                    mInputCallback?.onEditVisibilityChanged(true)
                    setIsEdit(false)
                    getChatAdapter()!!.notifyDataSetChanged()
                    deleteSelectedChats()
                    dialog.dismiss()
                    ChatUtils.logEvent("Chat", "DeleteMessage")
                }

                override fun onCancel() {
                    dialog.dismiss()
                }
            })
            dialog.setRightText(getString(R.string.text_submit))
            dialog.setHeaderText(getString(R.string.text_delete_select))
        }

        binding.selectHide.setOnClickListener {
            showHideDialog()
        }

        // Pull to refresh starts with the request list API. The conversation list reloads only
        // after that call succeeds or fails and posts REFRESH.
        binding.superRecyclerView.setOnRefreshListerner {
            refreshRequestChatList()
        }

        binding.superRecyclerView.setLoadMoreEnabled(false)
        binding.superRecyclerView.showLoading()

        // Applies the checkbox state to every non-call-center row and forces call center rows off.
        // mSelectTotal is num when ticked and 0 when unticked. For example, with four rows of
        // which one is the call center, ticking gives 3 and unticking gives 0.
        mCallAllView!!.setOnClickListener { view ->
            var num = 0
            for (messageBean in this@ChatListFragment.mData) {
                if (!TextUtils.equals(messageBean!!.uid, requireActivity().getString(R.string.id_call_center)) && !TextUtils.equals(
                        messageBean.uid,
                        requireActivity().getString(R.string.id_call_center_2)
                    )
                ) {
                    messageBean.setSelect(mCallAllView!!.isChecked)
                    num++
                } else {
                    messageBean.setSelect(false)
                }
            }
            mSelectTotal = if (mCallAllView!!.isChecked) num else 0
            mDeleteBtn?.isEnabled = mSelectTotal > 0
            mDeleteBtn?.text = getString(R.string.text_delete) + " (" + mSelectTotal + ")"
            binding.selectHide.isEnabled = mSelectTotal > 0
            binding.selectHide.text = getString(R.string.text_hide) + " (" + mSelectTotal + ")"
            chatAdapter!!.notifyDataSetChanged()
        }


        // Switching back to chats only restyles the tabs and swaps the adapter; the chat list is
        // not reloaded.
        binding.flTabChat.setOnClickListener {
            if (!isTabModeNormal()){
                mode = modeNormal
                binding.tvTabChat.setTextColor(mContext.getColor(R.color.colorApp))
                binding.lineUnderTabChat.visibility = View.VISIBLE
                binding.tvTabRequest.setTextColor(mContext.getColor(R.color.c1C1C1C))
                binding.lineUnderTabRequest.visibility = View.GONE
                mInputCallback?.onListModeChanged(false)
                binding.superRecyclerView.setAdapter(chatAdapter)
            }
        }

        // Entering the request tab closes edit mode first, since selection, delete and hide all
        // work on mData only.
        binding.flTabRequest.setOnClickListener {
            if (mode != modeRequest){
                mode = modeRequest
                binding.tvTabRequest.setTextColor(mContext.getColor(R.color.colorApp))
                binding.lineUnderTabRequest.visibility = View.VISIBLE
                binding.tvTabChat.setTextColor(mContext.getColor(R.color.c1C1C1C))
                binding.lineUnderTabChat.visibility = View.GONE
                if (isEdit) {
                    toggleEditMode()
                }
                mInputCallback?.onListModeChanged(true)
                binding.superRecyclerView.setAdapter(requestChatAdapter)
            }
        }
    }

    fun isTabModeNormal() = (mode == modeNormal)


    /**
     * Clears select flags only in the normal tab. In request mode the flags in mData are left as
     * they are.
     */
    private fun selectCancel() {
        if (mode == modeNormal)
            for (friends in mData) {
                friends?.setSelect(false)
            }
    }

    /**
     * Updates the row for the target of a message the user just sent. A uid already in the map
     * gets its three time fields from receivedTime and its unread count reset to "0"; for text
     * messages the first searchable word becomes the preview. An unknown uid only gets a new bean
     * in the map, so no visible row is added here. Call center targets are skipped in both cases.
     */
    private fun dealMessageSent(rongMessageBean: RongMessageBean) {
        val message = rongMessageBean.mMessage
        if (message != null) {
            val userId = message.targetId
            DebugLog.log("MessageStatus.SENTdealMessageSent : $userId")

            val conversationBean = userConversationBeanHashMap[userId]
            if (conversationBean != null) {
                DebugLog.log("MessageStatus.SENTdealMessageSent : conversationBean")
                if ((!TextUtils.equals(requireActivity().getString(R.string.id_call_center), userId) && !TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), userId))) {
                    conversationBean.time = TimeUtils.formatTime(activity, message.receivedTime)
                    conversationBean.longTime = message.receivedTime
                    conversationBean.dateTime = Date(message.receivedTime)
                    conversationBean.unReadNumber = "0"
                    if (message.content is TextMessage) {
                        conversationBean.lastMessage =
                            (message.content as TextMessage).searchableWord[0]
                    }
                    // The bean is the same instance held in mData when it was added there, so a
                    // plain notify shows the new values.
                    chatAdapter!!.notifyDataSetChanged()
                }
            } else {
                DebugLog.log("MessageStatus.SENTdealMessageSent : new ConversationBean")
                val userBean = ConversationBean()
                if ((!TextUtils.equals(requireActivity().getString(R.string.id_call_center), userId) && !TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), userId))) {
                    if (message.content is TextMessage) {
                        userBean.lastMessage = (message.content as TextMessage).searchableWord[0]
                    }

                    userBean.time = TimeUtils.formatTime(activity, message.receivedTime)
                    userBean.longTime = message.receivedTime
                    userBean.dateTime = Date(message.receivedTime)
                    userBean.unReadNumber = "0"
                    userBean.uid = userId
                    userConversationBeanHashMap[userId] = userBean
                }
            }
        }
    }

    /**
     * Walks mData from the end so removeAt(i) never shifts an index that is still to be visited.
     * For example, with selected rows at 1 and 3 in a list of four, it removes 3 and then 1, and
     * both hit the intended rows. Each selected row has its history cleaned, its conversation
     * removed and its messages cleared through the IM SDK, with callbacks that ignore the result.
     */
    private fun deleteSelectedChats() {
        var isFirst = true
        var idDeleted = ""
        var i = mData.size - 1
        while (i >= 0) {
            if (mData[i]!!.getSelect()) {
                val type = Conversation.ConversationType.PRIVATE
                IMCenter.getInstance().cleanHistoryMessages(type, mData[i]!!.uid, 0L, true, object : RongIMClient.OperationCallback() {
                    override fun onSuccess() {}
                    override fun onError(p0: RongIMClient.ErrorCode?) {}
                })
                IMCenter.getInstance().removeConversation(type, mData[i]!!.uid, object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(p0: Boolean?) {}
                    override fun onError(p0: RongIMClient.ErrorCode?) {}
                })
                RongIM.getInstance().clearMessages(type, mData[i]!!.uid, object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(p0: Boolean?) {}
                    override fun onError(p0: RongIMClient.ErrorCode?) {}
                })
                // the call center chats stay in the list
                if (!TextUtils.equals(requireActivity().getString(R.string.id_call_center), mData[i]!!.uid) && !TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), mData[i]!!.uid)) {
                    // The removed uids are joined with ", " only for the two log calls below.
                    if (!isFirst) idDeleted += ", "
                    idDeleted += mData[i]!!.uid
                    mData.removeAt(i)
                    chatAdapter!!.notifyItemRemoved(i)
                }
            }
            isFirst = false
            i--
        }
        // Logs only when at least one uid was collected.
        if (!TextUtils.equals(idDeleted, ""))
        {
            DebugLog.log("set delete msg for uid=$idDeleted")
            FileLogger.writeLogPair("fm msg", "set delete msg of $idDeleted")
        }
    }

    /**
     * Rebuilds both lists from the IM SDK's private conversations. Each conversation is filtered,
     * given a preview and cached sender info, and named from the local user cache. Hidden chats
     * whose time has not changed are skipped. The rest go to the normal list, the request list or
     * neither, based on the message extra and RequestChatDao. mData is not sorted here, so rows
     * keep the order in which the SDK returned them.
     */
    private fun loadConversations() {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>?) {
                DebugLog.log("Conversation Conversation $visibleToUser")
                // When the fragment is not visible, the callback only stops the refresh animation
                // and the earlier lists stay as they were.
                if (visibleToUser) {
                    // reload: clear all chat and request chat data
                    mData.clear()
                    requestChatList.clear()
                    unreadRequestCount = 0

                    // Notifying right after clearing lets both adapters drop the old rows before
                    // the loop below refills the lists.
                    chatAdapter!!.notifyDataSetChanged()
                    requestChatAdapter.notifyDataSetChanged()

                    // Cleared together with the lists, so after a load the map holds only uids
                    // seen in this pass.
                    userConversationBeanHashMap.clear()
                    try {
                        DebugLog.log("Conversation Conversation " + conversations?.size)
                        FileLogger.writeLogPair("", "success load conversation size=${conversations?.size}")
                        conversations?.forEach { conversation ->
                            var userId: String? = ""

                            // userId stays "" for the signed-in user's own target and for targets
                            // starting with "SP", so the next check skips them.
                            if (!TextUtils.equals(UserSession.getUserId(), conversation.targetId) && !conversation.targetId.startsWith("SP")) userId = conversation.targetId

                            // Also skips non-private conversations and an id equal to the text
                            // "null".
                            if (userId == null || TextUtils.equals("", userId) || TextUtils.equals("null", userId) || conversation.conversationType != Conversation.ConversationType.PRIVATE) return@forEach

                            DebugLog.log("Conversation PRIVATE")

                            val userBean = ConversationBean()
                            // Call center conversations never enter either list. Only the first
                            // id's unread count is shown on mServiceNum: 3 unread shows "3" and 0
                            // hides the badge.
                            if (ChatUtils.isCallCenterId(mContext, userId)) { // call center
                                if (TextUtils.equals(requireActivity().getString(R.string.id_call_center), userId)) {
                                    if (conversation.unreadMessageCount == 0) {
                                        mServiceNum!!.visibility = View.GONE
                                    } else {
                                        mServiceNum!!.text = "" + conversation.unreadMessageCount
                                        mServiceNum!!.visibility = View.VISIBLE
                                    }
                                }
                                return@forEach
                            }

                            // Filled from the latest message's sender and used only to refresh the
                            // user cache below.
                            var userInfo: UserInfo? = null
                            try {
                                // Each listed message type sets a preview and, in most branches,
                                // the sender info. Any other type leaves lastMessage as the new
                                // bean holds it and userInfo null.
                                when (val message = conversation.latestMessage) {
                                    is TextMessage -> {
                                        userBean.lastMessage = message.content
                                        userInfo = message.userInfo
                                    }
                                    is RichContentMessage -> {
                                        // When the rich message has no userInfo, the sender is
                                        // rebuilt from the user_name and user_logo keys of its
                                        // JSON extra. Bad JSON or a missing key leaves userInfo
                                        // null.
                                        if (message.userInfo == null && message.extra != null) {
                                            try {
                                                val extraJson = JSONObject(message.extra)
                                                val userName = extraJson.getString("user_name")
                                                val userLogo = extraJson.getString("user_logo")
                                                userInfo = UserInfo(userId, userName, Uri.parse(userLogo))
                                                try {
                                                    userInfo.extra = message.extra
                                                } catch (e: Exception) {
                                                }
                                            } catch (e: Exception) {
                                                userInfo = null
                                            }
                                        } else {
                                            userInfo = message.userInfo
                                        }

                                        // Call titles are compared in lower case against the Thai
                                        // and English forms of each call string. A message titled
                                        // in either language therefore gets the same preview
                                        // whatever the current locale is.
                                        val voiceCallTh = ChatUtils.getLocalizedString(requireActivity(), R.string.text_voice_call_new, "th")
                                        val voiceCallEn = ChatUtils.getLocalizedString(requireActivity(), R.string.text_voice_call_new, "en")
                                        val videoCallTh = ChatUtils.getLocalizedString(requireActivity(), R.string.text_video_call_new, "th")
                                        val videoCallEn = ChatUtils.getLocalizedString(requireActivity(), R.string.text_video_call_new, "en")
                                        val vdoCallTh = ChatUtils.getLocalizedString(requireActivity(), R.string.text_vdo_call, "th")
                                        val vdoCallEn = ChatUtils.getLocalizedString(requireActivity(), R.string.text_vdo_call, "en")
                                        val title = message.title.lowercase()
                                        // A voice call title gets a fixed preview, video or "call"
                                        // titles show the message content, and gift or transfer
                                        // titles say sent or received. Any other title leaves
                                        // lastMessage unset.
                                        if (TextUtils.equals(voiceCallTh.lowercase(), title) || TextUtils.equals(voiceCallEn.lowercase(), title)) {
                                            userBean.lastMessage = getString(R.string.text_pm_call_voice)
                                        } else if (TextUtils.equals(videoCallTh.lowercase(), title)
                                            || TextUtils.equals(videoCallEn.lowercase(), title)
                                            || TextUtils.equals(vdoCallTh.lowercase(), title)
                                            || TextUtils.equals(vdoCallEn.lowercase(), title)
                                            || TextUtils.equals("call", title)
                                        ) {
                                            userBean.lastMessage = message.content
                                        } else if (TextUtils.equals("gift", title)) {
                                            // Sent wording is chosen only when userInfo's id is
                                            // the signed-in user. A null userInfo therefore gives
                                            // the received wording.
                                            userBean.lastMessage = if (TextUtils.equals(UserSession.getUserId(), userInfo?.userId))
                                                "[ ${getString(R.string.send_gift)} ]"
                                            else
                                                "[ ${getString(R.string.get_gift)} ]"
                                        } else if (TextUtils.equals(getString(R.string.text_transfer).lowercase(), title)) {
                                            userBean.lastMessage = if (TextUtils.equals(UserSession.getUserId(), userInfo?.userId))
                                                "[ ${getString(R.string.text_send_coupon)} ]"
                                            else
                                                "[ ${getString(R.string.text_get_coupon)} ]"
                                        }
                                    }
                                    is ImageMessage -> {
                                        userBean.lastMessage = "[ ${getString(R.string.text_picture)} ]"
                                        userInfo = message.userInfo
                                    }
                                    is ChatRcPhotoPrice -> {
                                        DebugLog.log("Conversation ChatRcPhotoPrice")
                                        userBean.lastMessage = "[ ${getString(R.string.text_picture)} ]"
                                        userInfo = message.userInfo
                                    }
                                    is ChatRcVideoPrice -> {
                                        DebugLog.log("Conversation ChatRcVideoPrice")
                                        userBean.lastMessage = "[ ${getString(R.string.video)} ]"
                                        userInfo = message.userInfo
                                    }
                                    is SightMessage -> {
                                        DebugLog.log("Conversation SightMessage")
                                        userBean.lastMessage = "[ ${getString(R.string.video)} ]"
                                        userInfo = message.userInfo
                                    }
                                    is ChatRcTip -> {
                                        DebugLog.log("Conversation ChatRcTip")
                                        userBean.lastMessage = "[ ${getString(R.string.text_send_tip)} ]"
                                        userInfo = message.userInfo
                                    }
                                    is VoiceMessage -> {
                                        userBean.lastMessage = "[ ${getString(R.string.text_send_voice)} ]"
                                        userInfo = message.userInfo
                                    }
                                    is HQVoiceMessage -> {
                                        userInfo = message.userInfo
                                        userBean.lastMessage = "[ ${getString(R.string.text_send_voice)} ]"
                                    }
                                    is InformationNotificationMessage -> {
                                        userInfo = message.userInfo
                                        userBean.lastMessage = message.message
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            // When the latest message came from the other user, caching its sender
                            // here lets getCachedUser below find that user's name and logo.
                            if (userInfo != null) {
                                val temp = CachedUser(userInfo.userId, userInfo.name, userInfo.portraitUri.toString(), userInfo.extra)
                                ChatInfoNotifier.cacheUserInfo(getContext(), temp)
                            }

                            try {
                                userBean.time = TimeUtils.formatTime(activity, conversation.receivedTime)
                                userBean.longTime = conversation.receivedTime
                                userBean.dateTime = Date(userBean.longTime)
                                // unReadNumber is kept as text, e.g. "4" for four unread messages.
                                userBean.unReadNumber = conversation.unreadMessageCount.toString() + ""
                                userBean.uid = userId
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }

                            if (!TextUtils.equals(activity!!.getString(R.string.id_call_center), userId) && !TextUtils.equals(activity!!.getString(R.string.id_call_center_2), userId)) {
                                userConversationBeanHashMap[userId] = userBean
                            }
                            DebugLog.log("Conversation targetId : $userId")
                            DebugLog.log("Conversation senderUserId : " + conversation.senderUserId)
                            DebugLog.log("Conversation senderUserName : " + conversation.senderUserName)
                            DebugLog.log("Conversation portraitUrl : " + conversation.portraitUrl)
                            DebugLog.log("Conversation latestMessageId : " + conversation.latestMessageId)
                            DebugLog.log("Conversation latestMessage : " + conversation.latestMessage)

                            // A missing or malformed extra leaves this null, which keeps the
                            // conversation a normal chat unless RequestChatDao says otherwise.
                            var latestMsgExtra: TextMsgExtraBean? = null
                            val latestMsg = conversation.latestMessage
                            try {
                                latestMsgExtra = gson.fromJson<TextMsgExtraBean>(latestMsg.extra, TextMsgExtraBean::class.java)
                            } catch (exception: Exception) {
                                DebugLog.log("can not get extra from latestMessage of conversation, error=$exception")
                            }
                            DebugLog.log("fm msg value textMsgExtraBean=$latestMsgExtra")

                            var isRequestChat = false
                            var isRejectedRequest = false
                            if (latestMsgExtra != null) {
                                // Only a latest message from the other user can make a chat a
                                // request. A status of null, empty or "1" makes it normal and
                                // deletes any stored request record. "2" makes it a rejected
                                // request, and any other value makes it a request.
                                if (!conversation.senderUserId.equals(UserSession.getUserId())) {
                                    when (latestMsgExtra.is_chat_status()) {
                                        null, "", "1" -> {
                                            DebugLog.log("on msg extra is [null , '' , '1'] = do deleteRequestChatResult=" + RequestChatDao.instance.deleteChat(mContext, UserSession.getUserId(), userBean.uid))
                                            isRequestChat = false
                                        }
                                        "2" -> {
                                            isRequestChat = true
                                            isRejectedRequest = true
                                        }
                                        else -> isRequestChat = true
                                    }
                                }
                            }

                            DebugLog.log("isRequestChat=$isRequestChat")

                            // Name, logo and VIP fields come only from the local user cache. A
                            // user with no cached entry, or with an empty extra, gets a blank name
                            // and logo and is_vip "0".
                            val info = ChatInfoNotifier.getCachedUser(getContext(), userId)
                            DebugLog.log("Conversation userInfo  : $info")
                            if (info != null) {
                                DebugLog.log("Conversation userInfo ID : " + info.getUserId())
                                DebugLog.log("Conversation userInfo : " + info.getName())
                                DebugLog.log("Conversation userInfo getExtra : " + info.getExtra())
                                userBean.name = info.getName()
                                userBean.logo = info.getLogo().toString()
                                if (info.getExtra() != null && !info.getExtra().equals("")) {
                                    // The cached extra is read as LoginBean.DataBean for is_vip
                                    // and vip_rank, and AppPrefs turns the rank into an image
                                    // value.
                                    val beanUser = gson.fromJson(info.getExtra(), LoginBean.DataBean::class.java)
                                    userBean.is_vip = beanUser.getIs_vip()
                                    userBean.vip_rank_image = AppPrefs.getVipRankImage(beanUser.vip_rank, "img")
                                } else {
                                    userBean.name = ""
                                    userBean.logo = ""
                                    userBean.is_vip = "0"
                                    userBean.vip_rank_image = ""
                                }
                            } else {
                                userBean.name = ""
                                userBean.logo = ""
                                userBean.is_vip = "0"
                                userBean.vip_rank_image = ""
                            }

                            // check to show hide chat
                            DebugLog.log("update conversationBean from HideChatDao for hiding chat")
                            // A hidden chat stays out of the list only while its latest time text
                            // still matches the dateTime saved when it was hidden. Once a newer
                            // message changes that text, the hide record is deleted and the chat
                            // shows again.
                            val hiddenChat = HideChatDao.getHideChat(requireContext(), userBean.uid)
                            var isNeglectConversation = false
                            // An empty uid in the returned record means no hide record exists for
                            // this user.
                            if (!TextUtils.equals(hiddenChat.uid, "")) {
                                if (hiddenChat.hidden.toBoolean()) {
                                    if (TextUtils.equals(userBean.dateTime?.toString(), hiddenChat.dateTime)) {
                                        DebugLog.log("not add to chat list (= hide chat)")
                                        isNeglectConversation = true
                                    } else {
                                        HideChatDao.deleteHideChat(requireContext(), userBean.uid)
                                    }
                                }
                            }
                            if (isNeglectConversation)
                                return@forEach

                            DebugLog.log("update conversationBean from RequestChatDb")
                            // When a stored record exists, it overrides the extra-based decision.
                            // Accepted makes a normal chat, rejected keeps it a request with a
                            // rejected flag that depends on time, and any other state makes it a
                            // request.
                            val dbChat = RequestChatDao.instance.getChat(mContext, UserSession.getUserId(), userBean.uid)// check chat node existed in db
                            if (dbChat.recordNo >= 0) {
                                DebugLog.log("update value isRequestChat from RequestChatDb id=" + dbChat.recordNo)
                                when (dbChat.isAccept()) {
                                    1 -> { // accepted
                                        DebugLog.log("set to normal chat on msg has accepted")
                                        isRequestChat = false
                                        isRejectedRequest = false
                                    }
                                    2 -> { // rejected
                                        // Worked example: rejected at longTime 1500 with the
                                        // latest message at 2000 puts the chat back in the request
                                        // list. With the latest message at 1500 or earlier, it
                                        // stays out of both lists.
                                        if (userBean.longTime > dbChat.longTime) {
                                            // a new message after the rejection makes it a request chat again
                                            DebugLog.log("change the rejected chat to request chat on msg new arrived")
                                            isRejectedRequest = false
                                        } else {
                                            DebugLog.log("set to request chat on msg has rejected")
                                            isRejectedRequest = true
                                        }
                                        isRequestChat = true
                                    }
                                    else -> {
                                        DebugLog.log("set to request chat on msg has not accepted")
                                        isRequestChat = true
                                    }
                                }
                            }

                            // Rejected requests appear in neither list. Normal chats go to mData,
                            // and requests go to requestChatList with their read flag saved to
                            // RequestChatDao.
                            if (isRejectedRequest) {
                                DebugLog.log("on isRejectedRequest is true >> not add to chat list")
                            } else if (!isRequestChat) {
                                mData.add(userBean)
                            } else {
                                DebugLog.log("add to request chat")
                                // Read state follows the SDK's unread count, so a request with 2
                                // unread messages adds 1 to unreadRequestCount, not 2.
                                if (conversation.unreadMessageCount > 0) {
                                    dbChat.setIsRead(0)
                                    userBean.isReadRequest = 0
                                    unreadRequestCount += 1
                                } else {
                                    dbChat.setIsRead(1)
                                    userBean.isReadRequest = 1
                                }
                                requestChatList.add(userBean)

                                // A missing record gets the signed-in user and the requester
                                // filled in so that saveChat can insert it.
                                if (dbChat.recordNo < 0) {// add to local db as new chat
                                    dbChat.idLogin = UserSession.getUserId()
                                    dbChat.idUserRequestChat = userBean.uid
                                }
                                DebugLog.log("adding/updating request chat : result=" + RequestChatDao.instance.saveChat(mContext, dbChat))
                            }
                        }
                        // The refresh animation is ended once after the loop, or in the catch if
                        // the loop throws.
                        binding.superRecyclerView.finishRefresh()
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        binding.superRecyclerView.finishRefresh()
                    }
                } else {
                    binding.superRecyclerView.finishRefresh()
                }
                isRefresh = true

                // update indicator on request tab
                val sizeRequestChat = requestChatList.size
                DebugLog.log("sizeRequestChat=$sizeRequestChat")
                // An empty request list deletes every stored request record of the signed-in user,
                // including accepted, rejected and read states.
                if (sizeRequestChat <= 0) {
                    val deleteResultCount = RequestChatDao.instance.deleteAllData(mContext, UserSession.getUserId())
                    DebugLog.log("delete All Request Data result=$deleteResultCount (number of records)")
                }
                // Runs on every successful callback, visible or not, so the badge always reflects
                // unreadRequestCount.
                refreshUnreadRequestView()
            }

            // On failure both lists keep their previous content.
            override fun onError(errorCode: RongIMClient.ErrorCode) {
                binding.superRecyclerView.finishRefresh()
            }
        }, Conversation.ConversationType.PRIVATE)
    }

    /**
     * Orders mData newest first by dateTime through compareByDateTime.
     */
    private fun sortConversations() {
        mData.sortWith { o1, o2 -> compareByDateTime(o1, o2) }
    }

    /**
     * Compares o2 with o1 so that later dates come first. With o1 at 09:00 and o2 at 10:00 the
     * result is positive, so o2 sorts ahead. If either dateTime is null the pair counts as equal.
     */
    private fun compareByDateTime(o1: ConversationBean?, o2: ConversationBean?): Int {
        if (o1!!.dateTime != null) {
            if (o2!!.dateTime != null) {
                return o2.dateTime.compareTo(o1.dateTime)
            }
        }
        return 0
    }

    /**
     * Stores binding views in the fields used elsewhere and wires the call center entry. That
     * entry clears its badge locally before opening the chat with the first call center id.
     */
    private fun initViews() {
        View.inflate(activity, R.layout.fragment_message, null)

        mServiceNum = binding.serviceNum
        mDeleteBtn = binding.selectDelete
        mCallAllView = binding.allSelected
        empty = binding.parentClear
        binding.service.setOnClickListener { v ->
            binding.serviceNum.text = "0"
            binding.serviceNum.visibility = View.GONE
            RongIMUtils.startPrivateChat(requireActivity(), requireActivity().getString(R.string.id_call_center), requireActivity().getString(R.string.text_call_center))
        }
    }

    /**
     * Marks conversations as read. The call center is cleared only while its badge is visible,
     * with a toast reporting the outcome. Each mData row is then zeroed locally at once and
     * cleared through the SDK, and each success posts READMESSAGE for that uid.
     */
    fun clearUnread() {
        if (mServiceNum != null && mServiceNum!!.visibility == View.VISIBLE) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, getString(R.string.id_call_center), object : RongIMClient.ResultCallback<Boolean>() {
                override fun onSuccess(aBoolean: Boolean?) {
                    toastShow("Success")
                }

                override fun onError(errorCode: RongIMClient.ErrorCode) {
                    toastShow("Fail : " + errorCode.message)
                }
            })

            mServiceNum!!.text = "0"
            mServiceNum!!.visibility = View.GONE
        }
        run {
            var key = mData.size - 1
            while (key >= 0) {
                // Captured per pass for the async callback. The callback reads mData[index] when
                // the SDK answers, not when the call is made.
                val index = key
                mData[key]!!.unReadNumber = "0"
                RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, mData[key]!!.uid, object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        EventBus.getDefault().post(RongMessageBean(MessageStatus.READMESSAGE, mData[index]!!.uid))
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {
                        toastShow("Fail : " + errorCode.message)
                    }
                })
                key--
            }
        }
        // One notify after the loop covers all the locally zeroed counts.
        chatAdapter?.notifyDataSetChanged()
    }

    /**
     * Unregistering here pairs with the register in initData.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * A failed check_chat only rebinds and stops the refresh. A failed request list call still
     * clears requestLoading and posts REFRESH, so pull to refresh goes on to reload the
     * conversations. Other urls go to the base handler.
     */
    override fun <B : Any?> onFailed(url: String, msg: String, object1: B) {
        if (url == "/Userinfo/check_chat") {
            chatAdapter?.notifyDataSetChanged()
            binding.superRecyclerView.finishRefresh()
        } else if (url == "/Userinfo/chat_request_list") {
            DebugLog.log("onFailed chat_request_list")
            requestLoading = false
            EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
        } else {
            super.onFailed(url, msg, object1)
        }
    }

    override fun getViewBinding(): FragmentMessageBinding {
        val binding = FragmentMessageBinding.inflate(layoutInflater)
        return binding
    }

    override fun startLoad() {}

    /**
     * Runs on the main thread. SENT updates one row, READMESSAGE zeroes the unread count of the
     * mapped uid, and REFRESH reloads everything; other statuses are ignored. Being sticky, it
     * also receives on register the latest sticky event of this type, if one was posted with
     * postSticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onMeaasgeEvent(rongMessageBean: RongMessageBean) {
        val messageStatus = rongMessageBean.mMessageStatus

        if (messageStatus == MessageStatus.SENT) {
            DebugLog.log("MessageStatus.SENT dealMessageSent")
            dealMessageSent(rongMessageBean)
        } else if (messageStatus == MessageStatus.READMESSAGE) {
            DebugLog.log("MessageStatus.SENT READMESSAGE")
            // A READMESSAGE posted by onCheckChatRemoved finds no bean here, because that uid was
            // removed from the map just before.
            val conversationBean = userConversationBeanHashMap[rongMessageBean.otherUid]
            if (conversationBean != null) {
                DebugLog.log("MessageStatus.SENT 0")
                conversationBean.unReadNumber = "0"
                chatAdapter!!.notifyDataSetChanged()
            }
        } else if (messageStatus == MessageStatus.REFRESH) {
            loadConversations()
        }
    }

    /**
     * Updates the missed-call label when that view exists, then reloads whichever tabs AppPrefs
     * has flagged.
     */
    override fun onResume() {
        super.onResume()
        if (mMissCallView != null) {
            mMissCallView!!.text =
                UserSession.getMissedCall().toString() + "" + " " + getString(R.string.text_missed_call)
            mMissCallView!!.visibility =
                if (UserSession.getMissedCall() > 0) View.VISIBLE else View.GONE
        }

        checkChatRefresh()

        checkRequestChatRefresh()
    }

    /**
     * The flag is cleared before loading so that each request triggers one reload. A null flag
     * counts as no request.
     */
    private fun checkChatRefresh() {
        DebugLog.log("checkRequirementForRefreshingDataOnChatTab")
        val isRequiredRefresh = AppPrefs.getRefreshDataOnChatTab()
        if (isRequiredRefresh != null) {
            if (isRequiredRefresh == true) {
                DebugLog.log("required to refresh data on chat tab")
                AppPrefs.setRefreshDataOnChatTab(false)
                loadConversations()
            }
        }
    }

    /**
     * Same pattern for the request tab, except that the reload runs the whole chain through the
     * request list API.
     */
    private fun checkRequestChatRefresh() {
        DebugLog.log("checkRequirementForRefreshingDataOnRequestChatTab")
        val isRequiredRefresh = AppPrefs.getRefreshDataOnRequestChatTab()
        if (isRequiredRefresh != null) {
            if (isRequiredRefresh == true) {
                DebugLog.log("required to refresh data on request chat tab")
                AppPrefs.setRefreshDataOnRequestChatTab(false)
                refreshRequestChatList()
            }
        }
    }

    /**
     * For check_chat, ret "1001" goes to onCheckChatSuccess and any other value to
     * onCheckChatRemoved. A reply that is not JSON or has no ret is printed and ignored.
     */
    override fun <B : Any?> onSuccess(url: String, b: B) {
        if (url == "/Userinfo/check_chat") {
            val message = b as String
            try {
                val data = JSONObject(message)
                val ret = data.getString("ret")
                if (ret == "1001") {
                    onCheckChatSuccess(message)
                } else {
                    onCheckChatRemoved(message)
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else if (url == "/Userinfo/chat_request_list") {
            DebugLog.log("onSuccess chat_request_list")
            requestLoading = false
            val requestChatBean = b as? RequestChatBean
            if (requestChatBean != null) {
                if(requestChatBean.data.isNotEmpty()){
                    // store each request chat in the local db first
                    for (data in requestChatBean.data) {
                        val dbChat = RequestChatDao.instance.getChat(mContext, UserSession.getUserId(), data.user_id)
                        val insertDataResult: String
                        if (dbChat.recordNo < 0) {
                            // add to local db as new chat
                            dbChat.idLogin = UserSession.getUserId()
                            dbChat.idUserRequestChat = data.user_id
                            insertDataResult = "request chat : insertDataResult=" + RequestChatDao.instance.saveChat(mContext, dbChat)
                        } else {
                            insertDataResult = "found request chat data existed in db = no insert/update to db"
                        }
                        DebugLog.log(insertDataResult)
                    }
                }
                EventBus.getDefault().post(RongMessageBean(MessageStatus.REFRESH))
                requestPage = requestChatBean.page.toString()
            }
        }
    }

    /**
     * Shows the count as text while it is above 0 and hides the badge otherwise.
     */
    private fun refreshUnreadRequestView(){
        DebugLog.log("setShowUnreadRequestChat numberOfUnreadRequestChat=$unreadRequestCount")
        if (unreadRequestCount > 0) {
            binding.tvNumberOfRequest.visibility = View.VISIBLE
            binding.tvNumberOfRequest.text = unreadRequestCount.toString()
        } else {
            binding.tvNumberOfRequest.visibility = View.GONE
        }
    }


    /**
     * Asks the user to confirm hiding. Commit acts only in the normal tab: it closes selection
     * mode without clearing the select flags and then hides the selected rows. In the request tab
     * the commit handler does nothing.
     */
    private fun showHideDialog() {
        //show commit dialog
        val dialog = CommitDialog(requireActivity())

        dialog.show()
        dialog.setListener(object : CommitDialog.OnCommitListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onCommit() {
                // close selection and hide the selected chats
                if (mode == modeNormal) {
                    getChatAdapter()!!.setSelectable(false)
                    binding.parentClear.visibility = View.GONE
                    mInputCallback?.onEditVisibilityChanged(true)
                    setIsEdit(false)
                    getChatAdapter()!!.notifyDataSetChanged()
                    hideSelectedChats()
                    dialog.dismiss()
                    ChatUtils.logEvent("Chat", "HideMessage")
                }
            }
        })
        dialog.setRightText(getString(R.string.text_submit))
        dialog.setHeaderText(getString(R.string.text_hide_select))
    }


    /**
     * Walks mData from the end so that removals do not shift rows still to be checked. Each
     * selected non-call-center row is saved to HideChatDao with hidden "true" and its dateTime
     * text, which loadConversations compares against the row's time to keep it hidden. The row is
     * then removed and the adapter told of that position.
     */
    private fun hideSelectedChats() {
        var flagHide = false
        var isFirst = true
        var idHide = ""
        var i = mData.size - 1
        while (i >= 0) {
            if (mData[i]?.getSelect() == true) {
                if (!TextUtils.equals(requireActivity().getString(R.string.id_call_center), mData[i]!!.uid) && !TextUtils.equals(requireActivity().getString(R.string.id_call_center_2), mData[i]!!.uid)) {
                    val dateTime = mData[i]?.dateTime
                    if (mData[i] != null) {
                        val hiddenChat = HideChatRecord()
                        hiddenChat.uid = mData[i]!!.uid
                        hiddenChat.name = mData[i]!!.name
                        hiddenChat.logo = mData[i]!!.logo
                        hiddenChat.hidden = "true"
                        // A row without dateTime is stored with "". That never matches the time
                        // text loadConversations builds, so the hide record is dropped on the next
                        // load.
                        hiddenChat.dateTime = dateTime?.toString() ?: ""
                        HideChatDao.saveHideChat(requireContext(), hiddenChat)
                        if (!isFirst) idHide += ", "
                        idHide += mData[i]!!.uid
                        mData.removeAt(i)
                        chatAdapter!!.notifyItemRemoved(i)
                    }
                    flagHide = true
                }
            }
            isFirst = false
            i--
        }
        // Logs only when at least one row was hidden.
        if (flagHide){
            DebugLog.log("set hide msg for uid=$idHide")
            FileLogger.writeLogPair("fm msg", "set hide msg of $idHide")
        }
    }

    /**
     * Long-press menu for one row, with Hide at index 0 and Delete at index 1. Either choice
     * closes edit mode if it is open, sets that row's select flag, and reuses the normal confirm
     * flow. The action then applies to every row in mData whose select flag is set.
     */
    private fun showItemMenu(position: Int) {
        val menu: MutableList<String> = ArrayList()
        menu.add(getString(R.string.text_hide))
        // Each index is taken from the list size right after its item is added, so the click
        // position maps back to its action even if the order of items changes.
        val hideIndex = menu.size - 1
        menu.add(getString(R.string.text_delete))
        val deleteIndex = menu.size - 1

        val linearLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val textMenuAdapter = TextMenuAdapter(R.layout.item_text_full_width, menu)
        val bottomSelectDialog = ListDialog(requireContext(), linearLayoutManager, textMenuAdapter)
        bottomSelectDialog.setShowCloseButton(true)
        textMenuAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View?, position1: Int ->
            bottomSelectDialog.dismiss()
            if (isEdit) {
                toggleEditMode()
            }
            // Closing edit mode above runs selectCancel, so when editing was on, this row is the
            // only one selected.
            mData[position]?.setSelect(true)
            when (position1) {
                hideIndex -> {
                    showHideDialog()
                }
                deleteIndex -> {
                    val dialog = CommitDialog(requireActivity())
                    dialog.show()
                    dialog.setListener(object : CommitDialog.OnCommitListener {
                        // Deletes every selected row and logs the event.
                        override fun onCommit() {
                            getChatAdapter()!!.notifyDataSetChanged()
                            deleteSelectedChats()
                            ChatUtils.logEvent("Chat", "DeleteMessage")
                        }

                        override fun onCancel() {
                            dialog.dismiss()
                        }
                    })
                    dialog.setRightText(getString(R.string.text_submit))
                    dialog.setHeaderText(getString(R.string.text_delete_select))
                }
                else -> {}
            }
        }
        bottomSelectDialog.show()
    }


    /**
     * Parses a check_chat reply as TokenBean and copies name, logo and VIP data into the bean
     * already mapped for that user_id, so the uid must be in userConversationBeanHashMap. The same
     * data is then written to the local user cache and the IM SDK's user info cache. Finally the
     * bean is put back into mData and the list is re-sorted by date.
     */
    private fun onCheckChatSuccess(message: String?){
        val tokenBean = gson.fromJson(message, TokenBean::class.java)

        val userConversationBean = userConversationBeanHashMap["" + tokenBean.data.user_id]

        val user_id = tokenBean.data.user_id
        // Null name, logo, VIP flag or rank become "" before being stored anywhere.
        val user_name = tokenBean.data.user_name ?: ""
        val user_logo = tokenBean.data.user_logo ?: ""
        val user_vip = tokenBean.data.is_vip ?: ""
        var user_vip_rank = ""
        if (tokenBean.data.vip_rank != null) user_vip_rank = tokenBean.data.vip_rank
        userConversationBean!!.name = user_name
        userConversationBean.logo = user_logo
        userConversationBean.is_vip = user_vip
        userConversationBean.vip_rank = user_vip_rank
        userConversationBean.vip_rank_image = AppPrefs.getVipRankImage(user_vip_rank, "img")

        val gson = Gson()
        // The extra JSON holds user_logo, is_vip, vip_rank and vip_rank_image. loadConversations
        // later reads the cached extra back as LoginBean.DataBean.
        val cacheUserExtra: MutableMap<String, String> = HashMap()
        cacheUserExtra["user_logo"] = user_logo
        cacheUserExtra["is_vip"] = user_vip
        cacheUserExtra["vip_rank"] = user_vip_rank
        cacheUserExtra["vip_rank_image"] = AppPrefs.getVipRankImage(user_vip_rank, "img")

        val cacheUserExtraJson = gson.toJson(cacheUserExtra)
        val temp = CachedUser(user_id, user_name, Uri.parse(user_logo).toString(), cacheUserExtraJson)
        ChatInfoNotifier.cacheUserInfo(getContext(), temp)

        val userInfo = UserInfo(user_id, user_name, Uri.parse(user_logo))
        userInfo.extra = gson.toJson(cacheUserExtra)
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo)

        // When mData has a row with the same uid, the mapped bean is removed before being
        // appended, so one reply adds it once. Call center beans are inserted at index 0, and the
        // sort below then orders all rows with dates by time.
        val isCallCenter = TextUtils.equals(userConversationBean.uid, requireActivity().getString(R.string.id_call_center))
        if (!isCallCenter && !TextUtils.equals(userConversationBean.uid, requireActivity().getString(R.string.id_call_center_2))) {
            var findData: ConversationBean? = null
            for (i in mData.indices) {
                if (TextUtils.equals(mData[i]!!.uid, userConversationBean.uid)) {
                    findData = userConversationBean
                    break
                }
            }
            if (findData != null) {
                mData.remove(findData)
            }
            mData.add(userConversationBean)
        } else {
            mData.add(0, userConversationBean)
        }

        sortConversations()
        chatAdapter?.notifyDataSetChanged()
        binding.superRecyclerView.finishRefresh()
    }


    /**
     * Drops the uid from the map and posts READMESSAGE with a third argument of true. The row
     * itself stays in mData until the next full load clears the list.
     */
    private fun onCheckChatRemoved(message:String?){
        val data = JSONObject(message).getJSONObject("data")
        val userId = data.getString("user_id")

        userConversationBeanHashMap.remove(userId)
        EventBus.getDefault().post(RongMessageBean(MessageStatus.READMESSAGE, userId, true))
        chatAdapter?.notifyDataSetChanged()
        binding.superRecyclerView.finishRefresh()
    }


    //RequestChat api list : refreshRequestChatList -> loadRequestChatList -> loadNetData
    //-> onSuccess -> EventBus[MessageStatus.REFRESH] -> loadConversations
    private fun loadRequestChatList() {
        // Skipped while a call is in flight. Otherwise it sends the common params plus the current
        // page; the answer arrives in onSuccess or onFailed.
        if(!requestLoading){
            requestLoading = true
            DebugLog.log("loadRequestChatData")
            val params: HashMap<String, String> = ParamUtils.getParams()
            params["page"] = requestPage
            mPresenter.loadNetData("/Userinfo/chat_request_list", params, RequestChatBean::class.java)
        }
    }

    /**
     * Resets paging and the badge count, then loads the first page. The count is rebuilt by
     * loadConversations once REFRESH arrives.
     */
    private fun refreshRequestChatList(){
        DebugLog.log("refreshRequestChatData")
        unreadRequestCount = 0
        requestLastId = "-1"
        requestPage = "0"

        loadRequestChatList()
    }

}
