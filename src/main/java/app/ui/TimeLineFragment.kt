/*
 * Shows a paged feed of timeline posts loaded from "/userinfo/timeline", using filter values from
 * the fragment arguments or from applyFilter. Each row is bound with its image, author, like,
 * comment and gift data, plus click handlers. startLoad resets page to "0" and clears mList before
 * loadData. onSuccess appends the returned posts and stores the server's page value, so page and
 * mList must always be reset together. Row actions either send requests through mPresenter, whose
 * results come back to onSuccess or onFailed keyed by URL, or open dialogs and activities. The
 * report/block dialogs read userId and pictureId, which the report button sets just before it
 * shows a dialog.
 */
package app.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StoryAdapter
import app.binding.FragmentTimelineBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.dialog.ConfirmDialog2
import app.dialog.DeleteConfirmDialog
import app.dialog.LoginDialog
import app.dialog.SendGiftDialog
import app.dialog.SensitiveWordEditDialog
import app.dialog.UserActionDialog
import app.log.DateFormats
import app.log.DebugLog
import app.model.FilterModel
import app.util.ChatUtils
import app.util.DialogUtil
import app.util.GlideImageLoader
import app.util.Prefs
import app.util.RequestParams
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.activity.AddPhotoTimeLineActivity
import com.live.handsomecall.activity.CommentTimeLineActivity
import com.live.handsomecall.activity.NotificationAllActivity
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.activity.ReportActivity
import com.live.handsomecall.base.BaseCall
import com.live.handsomecall.base.BaseListFragment
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.MyMoney
import com.live.handsomecall.bean.TimeLineBean
import com.live.handsomecall.rong.RongIMUtils
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class TimeLineFragment :
    BaseListFragment<TimeLineBean.DataBean, FragmentTimelineBinding>() {

    companion object Factory {
        /**
         * Copies the lust, type and city ids into the argument Bundle under LUST_ID, TYPE_ID and
         * CITY_ID. initData reads them back with the same keys, so both places must change
         * together. filterFourth is not stored here and stays "" until applyFilter sets it.
         */
        fun newInstance(filterModel: FilterModel): TimeLineFragment {
            val lustId = filterModel.lustId
            val typeId = filterModel.typeId
            val cityId = filterModel.cityId
            DebugLog.log("lust : $lustId   type : $typeId   city : $cityId")

            return TimeLineFragment().apply {
                arguments = Bundle().apply {
                    putString("LUST_ID", lustId)
                    putString("TYPE_ID", typeId)
                    putString("CITY_ID", cityId)
                }
            }.also { fragment ->
                DebugLog.log("bundle : " + fragment.arguments)
            }
        }
    }

    /**
     * scrollOffset collects vertical scroll distance in one direction, and the scroll listener
     * toggles the scroll-to-top image once that distance passes scrollThreshold. With the
     * threshold at 0, any movement in the counted direction triggers the toggle on the next scroll
     * event.
     */
    private var scrollThreshold: Int = 0
    private var scrollOffset: Int = 0
    private var loading: Boolean = false
    private var clickedPosition: Int = 0

    /**
     * Passed as the position argument by the heart click. The heart branch of onItemClick never
     * reads position, so this value does not affect the like request.
     */
    private var lastPosition: Int = 0

    /**
     * Target user for the block, ban, report, chat-block, private-chat, call and money requests.
     * It is assigned only in the report button handler, from the tapped post's author.
     */
    private var userId: String? = null
    private var moneyDialog: ConfirmDialog2? = null
    private var blockDialog: UserActionDialog? = null
    private var deleteAlbumDialog: DeleteConfirmDialog? = null
    /**
     * Album id sent by the delete dialog. It is set by the report button only when the post is the
     * current user's own or has no user id.
     */
    private var pictureId: String? = null
    private val empty1: String = ""
    private val default1: String = "1"
    /**
     * Server-driven page cursor kept as a string. "0" requests the first page. It is replaced by
     * the response's page value after each non-empty load and reset by startLoad.
     */
    private var page = "0"
    /**
     * userGold and isVj are copied from a post when its call button is tapped; callUser later
     * passes them to BaseCall.callOut.
     */
    private var userGold = ""
    private var isVj = ""
    /**
     * Sent as isUsePromotion to /Userinfo/MyMoney: "1" when the promotion dialog's negative
     * (OK-labelled) button is chosen, "0" otherwise.
     */
    private var usePromotion = "0"
    private val loadThreshold = 2
    /**
     * True while the scroll-to-top image is hidden and false while it is shown. The scroll
     * listener flips it together with the image's visibility.
     */
    private var topButtonVisible = true

    /**
     * Defaults only; initData overwrites these from the arguments. loadData sends typeId as
     * user_type, lustId as sex and cityId, upper-cased, as user_city.
     */
    private var lustId: String? = "0"
    private var typeId: String? = "0"
    private var cityId: String? = ""
    private var filterFourth: String? = ""
    private val myLogo: String = ""

    override fun getItemLayoutById(): Int {
        return R.layout.item_timeline
    }

    override fun getListViewBindingLayout(): androidx.viewbinding.ViewBinding? {
        return null
    }

    override fun getViewBinding(): FragmentTimelineBinding {
        return FragmentTimelineBinding.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()

        // requireArguments throws IllegalStateException when the fragment has no arguments, so it
        // must be created with a Bundle, as newInstance does.
        lustId = requireArguments().getString("LUST_ID")
        typeId = requireArguments().getString("TYPE_ID")
        cityId = requireArguments().getString("CITY_ID")

        DebugLog.log("user_lust = $lustId")
        // The guard keeps a repeated initData from registering twice; EventBus throws if the same
        // subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // A session country overrides the argument city: "th" in any case becomes "TH", and any
        // other country becomes "ZZ". For example, "TH" lower-cases to "th" and gives "TH", while
        // "VN" gives "ZZ". With no country, the CITY_ID argument is kept.
        if (UserSession.getCountry() != null) {
            val country = UserSession.getCountry().lowercase(Locale.getDefault())
            cityId = if (TextUtils.equals("th", country)) {
                "TH"
            } else {
                "ZZ"
            }
        }
        // Each dialog is created once and reused. Their listeners read userId and pictureId when
        // an action fires, so they always use the values from the latest report tap.
        blockDialog = UserActionDialog(this.requireActivity())
        deleteAlbumDialog = DeleteConfirmDialog(requireActivity())
        moneyDialog = ConfirmDialog2(requireActivity())

        DebugLog.log("User.getUser_id() " + UserSession.getUserId())

        binding.listView.getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The check runs before this event's dy is added, so the toggle lags one event.
                // Trace with threshold 0: hidden, dy=30 gives offset 30. On the next event 30>0,
                // so the image is shown, the flag becomes false and the offset is 0. Then dy=-10
                // gives -10, and the following event hides the image again.
                if (scrollOffset > scrollThreshold && topButtonVisible) {
                    binding.imgScrollTop.setVisibility(View.VISIBLE);                    topButtonVisible = false
                    scrollOffset = 0
                } else if (scrollOffset < -scrollThreshold && !topButtonVisible) {
                    binding.imgScrollTop.setVisibility(View.GONE);                    topButtonVisible = true
                    scrollOffset = 0
                }

                // Only movement in the direction that would toggle the image is added. Movement
                // the other way is ignored rather than subtracted.
                if (topButtonVisible && dy > 0 || !topButtonVisible && dy < 0) {
                    scrollOffset += dy
                }


            }
        })

        binding.imgScrollTop.setOnClickListener(View.OnClickListener {
            binding.listView.getRecyclerView().smoothScrollToPosition(0)
        })

        binding.btnNotification.setOnClickListener(View.OnClickListener {
            val intent = Intent(activity, NotificationAllActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        })

        blockDialog!!.setActionListener(
            object : UserActionDialog.ActionListener {
                override fun onDetail() {}

                override fun onTransferCoupon() {}

                // Asks for a reason in SensitiveWordEditDialog and, once text is entered, sends it
                // as remark with the target user's params to /Userinfo/ban_user.
                override fun onBan(message: String?) {
                    val sensitiveDialog =
                        SensitiveWordEditDialog(requireActivity(), getString(R.string.text_ban_des))
                    sensitiveDialog.setListener { content_text ->
                        val params = RequestParams.userParams(userId)
                        params["remark"] = content_text
                        mPresenter.loadNetData(
                            "/Userinfo/ban_user", params,
                            BaseBean::class.java, false

                        )
                    }
                    sensitiveDialog.show()
                }

                // onAddBlack and onBlockChat both show LoginDialog and stop when not logged in.
                // Otherwise they post userParams(userId) to their own endpoint.
                override fun onAddBlack() {
                    if (!isLogin()) {
                        LoginDialog(activity!!).show()
                        return
                    }
                    val params1 = RequestParams.userParams(userId)
                    mPresenter.loadNetData(
                        "/Userinfo/addBlack", params1,
                        BaseBean::class.java, false

                    )
                }

                override fun onReport() {
                    val intent3 = Intent(activity, ReportActivity::class.java)
                    intent3.putExtra("uid", userId)
                    startActivity(intent3)
                }

                override fun onBlockChat() {
                    if (!isLogin()) {
                        LoginDialog(activity!!).show()
                        return
                    }
                    val params = RequestParams.userParams(userId)
                    mPresenter.loadNetData(
                        "/Userinfo/add_chatblack", params,
                        BaseBean::class.java, false

                    )
                }
            }
        )

        // On confirm, posts pictureId to /Userinfo/delAlbum. Its success branch in onSuccess calls
        // startLoad, which reloads the feed from the first page.
        deleteAlbumDialog!!.setListener(DeleteConfirmDialog.DeleteListener { // Delete album
            if (!isLogin()) {
                LoginDialog(requireActivity()).show()
                return@DeleteListener
            }
            val mapParams = RequestParams.params()
            mapParams["userPicId"] = pictureId
            mPresenter.loadNetData(
                "/Userinfo/delAlbum", mapParams,
                BaseBean::class.java, false

            )
        })
        binding.listView.startRefresh()
    }

    override fun initEvent() {
        super.initEvent()
    }


    /**
     * The whole body is inside one try. An exception from any field, such as a malformed count or
     * a missing view, is logged, and the rest of that row is left unbound instead of crashing the
     * list.
     */
    override fun bindItemData(
        helper: BaseViewHolder,
        item: TimeLineBean.DataBean
    ) {
        try {
            val imgCall: ImageView = helper.getView(R.id.imgCall)
            val imgHeart: ImageView = helper.getView(R.id.imgHeart)
            val imgShare: ImageView = helper.getView(R.id.imgShare)

            val tvLike: TextView = helper.getView(R.id.tvLike)
            val tvTimeOnline: TextView = helper.getView(R.id.tvTimeOnline)
            val tvSign: TextView = helper.getView(R.id.sign)
            val tvNumComment: TextView = helper.getView(R.id.tvNumComment)
            val imgReport: ImageView = helper.getView(R.id.imgReport)

            val imgTimeLine: ImageView = helper.getView(R.id.icon_time_line)
            val imgTimeLineUser: ImageView = helper.getView(R.id.icon)

            ViewUtils.setVipBadge(helper.getView(R.id.img_vip), item.is_vip)

            val imgGift: ImageView = helper.getView(R.id.imgGift)

            val tvGiftNum: TextView = helper.getView(R.id.tvMyNumGift)

            val imgSendGift: ImageView = helper.getView(R.id.imgSendGift)
            // Only the row at adapter position 0 gets a horizontal StoryAdapter on its
            // timeLineStory list, and a new adapter is created each time that row is bound.
            if (helper.getPosition() == 0) {
                val timeLineStory =
                    helper.getView<RecyclerView>(R.id.timeLineStory)

                timeLineStory.setLayoutManager(
                    LinearLayoutManager(
                        requireActivity(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )
                )

                val myAdapter = StoryAdapter()
                timeLineStory.setAdapter(myAdapter)
            }

            helper.setText(R.id.name, item.user_name)

            // Each image load has its own try, so a failing post image does not stop the avatar or
            // the text fields from binding.
            try {
                GlideImageLoader.loadFitCenterSimple(context, item.img, imgTimeLine)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                GlideImageLoader.loadCircleAvatar180(context, item.user_logo, imgTimeLineUser)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            tvLike.text = item.like
            tvTimeOnline.text = item.date
            tvNumComment.text = item.commentNum

            // An empty or "0" gift_id hides the send-gift button, and any other value shows it.
            // imgGift is hidden in both branches.
            if (!TextUtils.equals("", item.gift_id) && !TextUtils.equals("0", item.gift_id)) {
                // Show gift
                imgGift.visibility = View.GONE
                imgSendGift.visibility = View.VISIBLE
            } else {
                imgGift.visibility = View.GONE
                imgSendGift.visibility = View.GONE
            }

            if (!TextUtils.equals("", item.gift_num)) {
                TextUtils.equals("0", item.gift_num)
            }

            imgGift.visibility = View.GONE
            tvGiftNum.visibility = View.VISIBLE
            tvGiftNum.text = item.gift_num
            GlideImageLoader.loadFitCenterDiskCached(context, item.gift_icon, imgGift)
            GlideImageLoader.loadFitCenterDiskCached(context, item.gift_icon, imgSendGift)

            val imgVipRank: ImageView = helper.getView(R.id.img_vip_rank)
            val vipRankPath = AppPrefs.getRankImagePath(item.vip_rank, "img")
            GlideImageLoader.loadFitCenterUrlOrFile(context, vipRankPath, imgVipRank)

            imgSendGift.setOnClickListener(View.OnClickListener {
                // Show gift dialog
                val sendGiftDialog = SendGiftDialog(requireActivity(), item.user_id, item.id_img,
                    item.gift_id, item.gift_icon, item.gift_gold, item.user_name)
                // The dialog passes back the number of gifts sent, which is added to the row's
                // count. For example, gift_num "5" plus 2 gives "7". The count is written to both
                // the item and the visible text before the whole list is refreshed.
                sendGiftDialog.setGiftListener {
                    if (!isLogin()) {
                        LoginDialog(requireActivity()).show()
                        return@setGiftListener
                    }
                    val gift_num: Int = item.gift_num.toInt() + it
                    item.gift_num = gift_num.toString() + ""
                    tvGiftNum.text = gift_num.toString() + ""
                    mAdapter.notifyDataSetChanged()
                }
                DialogUtil.showCenter(sendGiftDialog)
            })

            imgTimeLineUser.setOnClickListener(View.OnClickListener {
                val intentProfileDetail = Intent(activity, ProfileDetailActivity::class.java)
                intentProfileDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intentProfileDetail.putExtra("uid", item.user_id)
                startActivity(intentProfileDetail)
            })

            DebugLog.log("$tvSign tvSign = ${item.title}")
            // Characters at or below the space character are trimmed from both ends of the title
            // before it is passed to DateFormats.setEllipsizedText.
            DateFormats.setEllipsizedText(tvSign, item.title.trim { it <= ' ' }, 3)

            // An active_like of "0" means not liked and shows the plain heart. Any other value
            // shows the active heart.
            if (TextUtils.equals("0", item.active_like)) {
                imgHeart.setImageResource(R.mipmap.ic_heart_new)
            } else {
                imgHeart.setImageResource(R.mipmap.ic_heart_active)
            }

            // Updates the icon and count locally before the request is sent. For example, with
            // like "12" and active_like "0", the row shows the active heart and "13", and
            // onItemClick then flips active_like to "1" and sends is_like "1". This branch must
            // read active_like before onItemClick flips it; reversing the order would invert the
            // count change.
            imgHeart.setOnClickListener(View.OnClickListener {
                // Call API to like/unlike
                var like_gift: Int
                if (TextUtils.equals("0", item.active_like)) {
                    imgHeart.setImageResource(R.mipmap.ic_heart_active)
                    like_gift = item.like.toInt() + 1
                } else {
                    imgHeart.setImageResource(R.mipmap.ic_heart_new)
                    like_gift = item.like.toInt() - 1
                }
                item.like = like_gift.toString() + ""

                tvLike.text = item.like
                onItemClick(imgHeart, lastPosition, item)

                ChatUtils.logAnalyticsEvent("Timeline", "Like Timeline")
            })

            // INVISIBLE hides the share button but keeps its space in the row layout.
            if (AppPrefs.prefFlag) {
                imgShare.visibility = View.INVISIBLE
            } else {
                imgShare.visibility = View.VISIBLE
            }

            // Shares plain text made of ServerUrls.appVersion, "/" and the post author's id
            // through the system chooser.
            imgShare.setOnClickListener(View.OnClickListener {
                // Share Action Clicked
                val androidLink = ServerUrls.appVersion + "/" + item.user_id
                val shareIntent = Intent()
                shareIntent.setAction(Intent.ACTION_SEND)
                shareIntent.setType("text/plain")
                shareIntent.putExtra(Intent.EXTRA_TEXT, androidLink)
                startActivity(Intent.createChooser(shareIntent, "Share"))

                ChatUtils.logAnalyticsEvent("Timeline", "Share Timeline")
            })

            if (!TextUtils.isEmpty(item.user_id) && !TextUtils.equals(
                    UserSession.getUserId(),
                    item.user_id
                )
            ) {
                imgCall.visibility = View.GONE
            } else {
                imgCall.visibility = View.GONE
            }

            // Stores the author's gold and vj values, then requests media permissions. The outcome
            // arrives through onRequestPermissionsResult and is handed to
            // MediaPermissions.handlePermissionResult.
            imgCall.setOnClickListener(View.OnClickListener {
                if (!isLogin()) {
                    LoginDialog(requireActivity()).show()
                    return@OnClickListener
                }
                userGold = item.user_gold
                isVj = item.is_vj
                MediaPermissions.requestMediaPermissions(this)
            })

            // A post that is the user's own, or has no user id, opens the album delete dialog for
            // its id_img. Any other post opens the block dialog with its coupon view hidden.
            // userId is assigned first so either dialog acts on this post's author.
            imgReport.setOnClickListener(View.OnClickListener {
                if (!isLogin()) {
                    LoginDialog(requireActivity()).show()
                    return@OnClickListener
                }
                userId = item.user_id
                if (TextUtils.isEmpty(userId) || TextUtils.equals(
                        UserSession.getUserId(),
                        userId
                    )
                ) {
                    pictureId = item.id_img
                    DialogUtil.showCenter(deleteAlbumDialog)
                } else {
                    DialogUtil.showBottomWithHeight(blockDialog)
                    blockDialog!!.hideCouponView()
                }
            })

            // Opens LikeSheetDialog with the post id and count. Its result replaces item.like and
            // refreshes the list. showNow adds the dialog synchronously under the tag "TAG".
            tvLike.setOnClickListener(View.OnClickListener {
                val dialog =
                    LikeSheetDialog.newInstance(item.id_img, item.like)
                dialog.setListener(object : LikeSheetDialog.ResultListener {
                    override fun onResult(likeNum: String) {
                        item.like = likeNum
                        mAdapter.notifyDataSetChanged()
                    }
                })
                dialog.showNow(childFragmentManager, "TAG")
            })

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openAddPhoto() {
        startActivity(AddPhotoTimeLineActivity::class.java)
    }

    /**
     * Opens a private chat with userId only when RongIM returns an instance. userId comes from the
     * last report tap.
     */
    fun openPrivateChat() {
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(activity, userId, getString(R.string.text_private_chat))
        }
    }

    override fun setLayoutManager() {
        binding.listView.setLayoutManager(LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))
    }

    /**
     * For the heart, flips active_like between "0" and "1" and posts the new state with
     * loadNetData2, whose raw string reply reaches onSuccess. Any other view records the position
     * and opens the comment screen with request code 101. onActivityResult then writes the
     * returned counts into mList at that position.
     */
    override fun onItemClick(
        view: View,
        position: Int,
        dataBean: TimeLineBean.DataBean
    ) {
        if (view.id == R.id.imgHeart) {
            var isLike: String
            if (TextUtils.equals("0", dataBean.active_like)) {
                dataBean.active_like = "1"
                isLike = "1"
            } else {
                dataBean.active_like = "0"
                isLike = "0"
            }

            val params2 = RequestParams.params()
            params2["id_img"] = dataBean.id_img
            params2["user_id_follow"] = dataBean.user_id
            params2["is_like"] = isLike
            mPresenter.loadNetData2("/userinfo/PressLike", params2)
        } else {
            this.clickedPosition = position
            val intentCommentTimeLine = Intent(getActivity(), CommentTimeLineActivity::class.java)
            intentCommentTimeLine.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intentCommentTimeLine.putExtra("user_id", dataBean.user_id)
            intentCommentTimeLine.putExtra("id_img", dataBean.id_img)
            intentCommentTimeLine.putExtra("img", dataBean.img)
            intentCommentTimeLine.putExtra("name", dataBean.user_name)
            intentCommentTimeLine.putExtra("user_logo", dataBean.user_logo)
            intentCommentTimeLine.putExtra("title", dataBean.title)
            intentCommentTimeLine.putExtra("my_logo", myLogo)
            intentCommentTimeLine.putExtra("numComment", dataBean.commentNum)
            intentCommentTimeLine.putExtra("isLike", dataBean.active_like)
            intentCommentTimeLine.putExtra("numLike", dataBean.like)
            intentCommentTimeLine.putExtra("gift_id", dataBean.gift_id)
            intentCommentTimeLine.putExtra("gift_num", dataBean.gift_num)
            intentCommentTimeLine.putExtra("gift_name", dataBean.gift_name)
            intentCommentTimeLine.putExtra("gift_icon", dataBean.gift_icon)
            intentCommentTimeLine.putExtra("gift_gold", dataBean.gift_gold)
            intentCommentTimeLine.putExtra("is_vip", dataBean.is_vip)
            intentCommentTimeLine.putExtra("vip_rank_image", AppPrefs.getRankImagePath(dataBean.vip_rank, "img"))
            startActivityForResult(intentCommentTimeLine, 101)

            ChatUtils.logAnalyticsEvent("Timeline", "View CommentTimeLine")
        }
    }


    /**
     * Sends the page cursor and filter values. cityId must be non-null here, because the !! throws
     * a NullPointerException on null.
     */
    override fun loadData() {
        DebugLog.log("loadData")
        var params = RequestParams.params()

        params["page"] = page
        params["user_type"] = typeId
        params["sex"] = lustId

        params.put("user_city", cityId!!.uppercase(Locale.getDefault()))

        mPresenter.loadNetData(
            "/userinfo/timeline", params,
            TimeLineBean::class.java

        )
    }

    /**
     * A BaseCall is built only when the context is non-null, and the context is cast to Activity.
     * userId must already be set, because the !! throws otherwise. The call button stores only
     * userGold and isVj; userId comes from the report handler.
     */
    fun callUser() {
        val baseCall = context?.let {
            BaseCall(
                it as Activity, userId!!, ""
            )
        }
        baseCall?.callOut(
            userGold, isVj, CallListener()
        )
    }

    override fun <B> onSuccess(
        url: String,
        bean: B
    ) {
        // Dispatches on the request URL. In the branches shown, timeline results arrive as a
        // parsed TimeLineBean, while replies requested with loadNetData2 arrive as a String and
        // are parsed here.
        when (url) {
            "/userinfo/timeline" -> {
                val timeLineBean = bean as TimeLineBean
                DebugLog.log("timeLineBean " + mList.size)

                // When isNull is "0", the posts are appended and page advances to the server's
                // value. Otherwise the empty layout is shown only if nothing is loaded. The
                // adapter is refreshed on page "0", so after startLoad's clear an empty reply
                // still removes the old rows.
                if (TextUtils.equals(timeLineBean.isNull, "0")) {
                    mList.addAll(timeLineBean.data)
                    page = (timeLineBean.page).toString() + ""
                    mAdapter.notifyDataSetChanged()
                    binding.layoutEmpty
                        .setVisibility(View.GONE)
                } else {
                    if (mList.size == 0) {
                        binding.layoutEmpty
                            .setVisibility(View.VISIBLE)
                    }
                    if (TextUtils.equals("0", page)) {
                        mAdapter.notifyDataSetChanged()
                    }
                }
                binding.listView.finishLoading()
            }

            "/userinfo/PressLike" -> {
                val jsonLike = bean as String
                try {
                    val jsonObjectLike = JSONObject(jsonLike)
                    // Only a ret of "1001" with a non-empty order_notification triggers
                    // /Userinfo/TimeLine_SendPush. A malformed reply is logged, and the local like
                    // change stays in place.
                    if (TextUtils.equals(jsonObjectLike.getString("ret"), "1001")) {
                        val order_notification = jsonObjectLike.getString("order_notification")
                        if (!TextUtils.equals(order_notification, "")) {
                            val params = RequestParams.params()
                            params["order_notification"] = order_notification
                            mPresenter.loadNetData2("/Userinfo/TimeLine_SendPush", params)
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "/Userinfo/personalCenter" -> {}

            "/Userinfo/CheckPromotion" -> {
                val baseBean =
                    Gson().fromJson(bean as String, BaseBean::class.java)
                DebugLog.log("rat:" + baseBean.ret)
                DebugLog.log("code:" + baseBean.code)

                // With ret "1003", a dialog titled with the reply's code is shown. Its positive
                // button is labelled text_no and gives "0", and its negative button is labelled
                // text_ok and gives "1"; both then request /Userinfo/MyMoney. Any other ret
                // requests MyMoney with "0" at once and returns before a dialog is shown.
                val myMoneyDialog: AlertDialog = if (TextUtils.equals("1003", baseBean.ret)) {
                    val builder =
                        AlertDialog.Builder(getActivity())
                    builder.setTitle(baseBean.code)
                    val onClickListener =
                        DialogInterface.OnClickListener { dialog, which ->
                            if (which == DialogInterface.BUTTON_NEGATIVE || which == DialogInterface.BUTTON_POSITIVE) {
                                usePromotion = if (which == DialogInterface.BUTTON_NEGATIVE) {
                                    "1"
                                } else {
                                    "0"
                                }
                                val params = RequestParams.userParams(userId)
                                params["isUsePromotion"] = usePromotion
                                mPresenter.loadNetData2("/Userinfo/MyMoney", params)
                            }
                        }
                    builder.setPositiveButton(getString(R.string.text_no), onClickListener)
                    builder.setNegativeButton(getString(R.string.text_ok), onClickListener)
                    builder.create()
                } else {
                    usePromotion = "0"
                    val params = RequestParams.userParams(userId)
                    params["isUsePromotion"] = usePromotion
                    mPresenter.loadNetData2("/Userinfo/MyMoney", params)
                    return
                }
                myMoneyDialog.show()
            }

            "/Userinfo/MyMoney" -> {
                val myMoney =
                    Gson().fromJson(bean as String, MyMoney::class.java)
                // Ret "1002" with res "1" shows moneyDialog. Ret "1002" with any other res goes to
                // onFailed with the code as the message. "1001" starts the media permission
                // request, "1003" shows a non-cancelable dialog whose OK reloads the feed, and any
                // other ret shows the code in a toast.
                if (TextUtils.equals("1002", myMoney.ret)) {
                    if (TextUtils.equals("1", myMoney.res)) {
                        DialogUtil.showCenter(moneyDialog)
                    } else {
                        onFailed(url, myMoney.code, bean)
                    }
                } else {
                    if (TextUtils.equals("1001", myMoney.ret)) {
                        MediaPermissions.requestMediaPermissions(this)
                    } else if (TextUtils.equals("1003", myMoney.ret)) {
                        val myMoneyDialog: AlertDialog =
                            AlertDialog.Builder(getActivity()).setTitle(myMoney.code)
                                .setCancelable(false)
                                .setPositiveButton(
                                    getString(R.string.text_ok)
                                ) { dialog, which -> startLoad() }.create()
                        myMoneyDialog.show()
                    } else {
                        toastShow(myMoney.code)
                    }
                }
            }

            "/Userinfo/delAlbum" -> {
                startLoad()
            }
        }
    }

    override fun <B> onFailed(
        url: String,
        msg: String,
        bean: B
    ) {
        // PressLike failures are ignored entirely, with no base handling and no change to the
        // list's loading state, so the local like toggle stays. Every other URL gets the base
        // failure handling, stops the list's loading indicator and clears loading.
        if (url != "/userinfo/PressLike") {
            super.onFailed(url, msg, bean)
            binding.listView.finishLoading()
            loading = false
        }
    }

    /**
     * Both callbacks do nothing. As a nested class without inner, it holds no reference to the
     * fragment.
     */
    private class CallListener : BaseCall.onCallBack {
        override fun onStart(msg: String) {
        }

        override fun onError(msg: String) {
        }
    }

    /**
     * page and mList are reset before loadData, so the request asks for page "0" and onSuccess
     * appends to an empty list.
     */
    override fun startLoad() {
        DebugLog.log("startLoad : Come")
        page = "0"
        mList.clear()
        loadData()
    }


    /**
     * Replaces all four filter fields, including filterFourth, which loadData does not send, and
     * reloads from the first page. The country override from initData is not applied again, so the
     * filter's cityId is used as given.
     */
    fun applyFilter(filterModel: FilterModel) {
        DebugLog.log("StarLoadData : Come")
        lustId = filterModel.lustId
        typeId = filterModel.typeId
        cityId = filterModel.cityId
        filterFourth = filterModel.filterFourth

        startLoad()
    }

    /**
     * As a sticky subscriber on the main thread, this also receives the last sticky MessageEvent
     * posted before registration. TIMELINE events with action 8 set the notification flag, and
     * those with action EventConstants.PERSON clear it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        if ((events.type == EventConstants.TIMELINE) && (events.action == 8)) {
            Prefs.putBoolean("is_time_line_notification", true)
        } else if ((events.type == EventConstants.TIMELINE) && (events.action == EventConstants.PERSON)) {
            Prefs.putBoolean("is_time_line_notification", false)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only RESULT_OK from the comment screen started with request code 101. A missing
        // Intent, or a clickedPosition no longer inside mList after a reload, throws and is logged
        // by the catch.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 101)) {
            try {
                val isLike = data!!.getStringExtra("isLike")
                val numLikeTemp = data.getStringExtra("numLikeTemp")
                val numComment = data.getStringExtra("numComment")
                val giftNumTemp = data.getStringExtra("gift_num")

                // Missing extras become null fields. The like count returns under numLikeTemp,
                // even though it was sent as numLike, while gift_num uses the same key both ways.
                mList[clickedPosition]!!.active_like = isLike
                mList[clickedPosition]!!.like = numLikeTemp
                mList[clickedPosition]!!.commentNum = numComment
                mList[clickedPosition]!!.gift_num = giftNumTemp

                mAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to MediaPermissions, which the call button and the MyMoney "1001"
        // branch used to start the request.
        MediaPermissions.handlePermissionResult(this, requestCode, grantResults)
    }

}
