/*
 * Runs the VIP settings screen, which has four sections: chat color, rank badge, VIP show flag and
 * lover-rank visibility. Each section changes one server setting through the presenter and updates
 * its preview locally. newInstance stores the bean and VIP flag in companion state, and initData
 * reads that state to build every section in a fixed order. Each save or switch shows the loading
 * dialog and calls loadNetData2 with a path. onSuccess dispatches on that same path, dismisses the
 * dialog, checks ret against "1001", and writes confirmed values into UserSession or posts a
 * refresh event.
 */
package com.live.handsomecall.fragment

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.VipBuyBean
import app.util.GlideImageLoader
import app.util.RequestParams
import app.log.FileLogger
import app.log.DebugLog
import app.config.AppPrefs
import app.config.UserSession
import app.ui.dialog.LoadingDialog
import app.binding.FragmentVipSettingBinding
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class VipSettingFragment : MvpFragment<FragmentVipSettingBinding>() {

    /**
     * Kept as a field so onSuccess can rebind the rows after the server confirms a rank; it stays
     * null when the bean has no rank choices.
     */
    private var rankAdapter: VipRankRecyclerAdapter? = null


    /**
     * The last confirmed chat color, taken first from UserSession and then from each successful
     * save; onSuccess uses it to restore the preview when a save fails.
     */
    private var selectedColor: String = ""

    /**
     * The color sent by the latest save, held until the response arrives; it becomes selectedColor
     * only when ret is "1001".
     */
    private var pendingColor: String = ""

    /**
     * Created in initData; every request path shows it before sending, and the matching onSuccess
     * branch dismisses it.
     */
    private var loadingDialog: LoadingDialog? = null
    override fun getViewBinding(): FragmentVipSettingBinding {
        return FragmentVipSettingBinding.inflate(layoutInflater)
    }

    /**
     * Companion fields are shared by every instance of this fragment, so the latest newInstance
     * call sets the bean and flag that all instances read.
     */
    companion object {
        private const val EXTRA_KEY = "EXTRA_KEY"

        // Set by newInstance before the fragment is shown
        private lateinit var vipBean: VipBuyBean

        /**
         * Because vipBean is lateinit, calling this before setVipBean throws
         * UninitializedPropertyAccessException.
         */
        fun getVipBean(): VipBuyBean {
            return vipBean
        }

        fun setVipBean(vipBean: VipBuyBean) {
            this.vipBean = vipBean
        }

        /**
         * startLoad treats only "1" as VIP; the default and any other value show the blocking
         * overlay.
         */
        private var isVip: String = ""

        fun setIsVip(isVip: String) {
            this.isVip = isVip
        }

        /**
         * Writes the companion state and returns a fragment with no arguments attached.
         */
        fun newInstance(bean: VipBuyBean, isVip: String): VipSettingFragment {
            val fragment = VipSettingFragment()
            setIsVip(isVip)
            setVipBean(bean)
            return fragment
        }
    }

    /**
     * The dialog is created first, then the VIP overlay is applied, then each section reads the
     * shared bean in turn.
     */
    override fun initData() {
        DebugLog.log("IS VIP initData = " + isVip)
        loadingDialog = LoadingDialog(requireActivity())
        startLoad()
        setupColorPicker()
        setupVipRank()
        setupVipShow()
        setupLoverRank()
    }

    override fun startLoad() {
        DebugLog.log("IS VIP = " + isVip)
        // For non-VIP users the overlay stays visible over the settings, and its touch listener
        // returning true consumes every event so the controls beneath cannot be used.
        if (isVip == "1") {
            binding.layoutNotVip.setVisibility(View.GONE)
        } else {
            binding.layoutNotVip.setVisibility(View.VISIBLE)
            binding.textNotVipTip.setText(getString(R.string.text_vip_privileges_setting))
            // Non-VIP users get an overlay that swallows all touches
            binding.layoutNotVip.setOnTouchListener { v: View?, event: MotionEvent? -> true }
        }
    }


    /**
     * Builds the horizontal color list from the bean, previews the chosen color on textChatColor,
     * and wires the save button to the editChatColor request.
     */
    private fun setupColorPicker() {
        selectedColor = UserSession.getLiveChatColor()

        // Both lambdas below capture this local; it changes only when a row is tapped, so a save
        // with no tap sends the first color in the list.
        var positionColor = 0

        val colorList = mutableListOf<ColorItem>()

        // A row starts selected only when its string equals the session color exactly, so at most
        // the matching entries are highlighted.
        for (i in 0 until getVipBean().getData_chat_color().size) {
            colorList.add(
                ColorItem(
                    getVipBean().getData_chat_color()[i] as String,
                    selectedColor == getVipBean().getData_chat_color()[i]
                )
            )
        }

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // would stop the setup here.
        binding.textChatColor.setTextColor(Color.parseColor(selectedColor))

        val adapter = ColorRecyclerAdapter(R.layout.item_vip_select_color, colorList)

        // The tap clears every flag before setting the tapped one, so only one row is marked; the
        // preview changes now, but nothing is stored until the server replies.
        adapter.setOnItemClickListener { _, _, position ->
            for (i in colorList.indices) {
                colorList[i].selected = false
            }
            positionColor = position
            colorList[position].selected = true
            binding.textChatColor.setTextColor(Color.parseColor(colorList[position].color))
            // Rebinding every row is what removes the highlight from the previously selected row.
            adapter.notifyDataSetChanged()
        }

        binding.recyclerChatColor.layoutManager =
            LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

        binding.recyclerChatColor.adapter = adapter

        adapter.notifyDataSetChanged()

        binding.btnSaveChatColor.setOnClickListener {

            loadingDialog?.show()
            val params = RequestParams.getParams()
            // The sent color is recorded so onSuccess can commit it, or restore selectedColor,
            // once the response arrives.
            pendingColor = colorList[positionColor].color
            params["chat_color"] = pendingColor
            mPresenter.loadNetData2("/VIP/editChatColor", params)
        }
    }


    /**
     * selected is mutable so the tap handler can flip it in place, and convert reads it on the
     * next bind.
     */
    class ColorItem(val color: String, var selected: Boolean)

    /**
     * Each row draws a dark frame when selected and a transparent frame otherwise, with the inner
     * view filled with the item's color.
     */
    class ColorRecyclerAdapter(layoutResId: Int, data: List<ColorItem>) :
        BaseQuickAdapter<ColorItem, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: ColorItem) {
            val frm = helper.getView<FrameLayout>(R.id.frameColor)
            val viewColor = helper.getView<View>(R.id.viewColor)

            if (item.selected) {
                frm.setBackgroundResource(R.color.f4c4c4c)
            } else {
                frm.setBackgroundResource(R.color.transparent)
            }

            viewColor.setBackgroundColor(Color.parseColor(item.color))
        }
    }

    /**
     * Sets the rank switch and preview from the bean and session, builds the badge picker when
     * choices exist, and wires the switch and save button to their requests.
     */
    private fun setupVipRank() {
        // The flag is turned into a string, and only "1" counts as on; the switch listener later
        // rewrites it to "1" or "2".
        var vipRank = "${getVipBean().getData().is_vip_rank()}"

        var posRank = 0

        // Marks as selected the choice whose choose_id equals the session rank, so the picker
        // opens on the stored badge.
        for (i in 0..<getVipBean().getData_rank_choose().size) {

            val isSelect =
                UserSession.getVipRank() == (getVipBean().getData_rank_choose()[i] as VipBuyBean.RankChooseData).getChoose_id()

            (getVipBean().getData_rank_choose()[i] as VipBuyBean.RankChooseData).setSelect(isSelect)
        }

        // Both preview images come from AppPrefs paths keyed by the session rank and an "img" or
        // "bg" suffix.
        GlideImageLoader.loadFitCenterUrlOrFile(
            activity,
            AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"),
            binding.imageVipRank
        )
        GlideImageLoader.loadFitCenter600(
            activity,
            AppPrefs.getRankImagePath(UserSession.getVipRank(), "bg"),
            binding.imageVipRankBg
        )

        // The switch is set before its listener is attached further down, so this initial state
        // does not send a request.
        if (vipRank == "1") {
            binding.switchVipRank.setChecked(true)
            binding.imageVipRank.setVisibility(View.VISIBLE)
            binding.imageVipRankBg.setVisibility(View.VISIBLE)
            binding.layoutVipRankPreview.setVisibility(View.VISIBLE)
        } else {
            binding.switchVipRank.setChecked(false)
            binding.imageVipRank.setVisibility(View.GONE)
            binding.imageVipRankBg.setVisibility(View.GONE)
            binding.layoutVipRankPreview.setVisibility(View.GONE)
        }

        if (getVipBean().getData_rank_choose().size > 0) {

            // The adapter binds the bean's own rank list, so setSelect calls made here and in
            // onSuccess appear after notifyDataSetChanged.
            rankAdapter = VipRankRecyclerAdapter(R.layout.item_vip_select_vip_rank, vipBean.data_rank_choose)

            // The tap deselects every choice, selects the tapped one and loads that choice's
            // images into the preview; the choice is sent to the server only by the save button.
            rankAdapter!!.setOnItemClickListener { _, _, position ->
                for (i in 0..<getVipBean().getData_rank_choose().size) {
                    (getVipBean().getData_rank_choose()[i] as VipBuyBean.RankChooseData).setSelect(false)
                }

                posRank = position

                val rankChooseData = getVipBean().getData_rank_choose()[position] as VipBuyBean.RankChooseData
                rankChooseData.setSelect(true)

                GlideImageLoader.loadFitCenterWithHideListener(
                    activity,
                    AppPrefs.getRankImagePath(rankChooseData.getChoose_id(), "img"),
                    binding.imageVipRank
                )

                GlideImageLoader.loadFitCenter600(
                    activity,
                    AppPrefs.getRankImagePath(rankChooseData.getChoose_id(), "bg"),
                    binding.imageVipRankBg
                )

                rankAdapter?.notifyDataSetChanged()
            }


            // Flexbox lets the badge rows wrap across lines instead of scrolling in a single line.
            val flexboxLayoutManager = FlexboxLayoutManager(getContext())

            flexboxLayoutManager.setFlexDirection(0)

            flexboxLayoutManager.setJustifyContent(2)

            flexboxLayoutManager.setAlignItems(2)

            binding.recyclerVipRank.layoutManager = flexboxLayoutManager

            binding.recyclerVipRank.adapter = rankAdapter

            binding.btnSaveVipRank.setVisibility(View.VISIBLE)

            // Sends the choose_id at posRank, which is 0 until a badge is tapped; its response
            // refreshes other screens through EventBus.
            binding.btnSaveVipRank.setOnClickListener {

                loadingDialog?.show()
                val params = RequestParams.getParams()
                params["choose_id"] = (getVipBean().getData_rank_choose()[posRank] as VipBuyBean.RankChooseData).getChoose_id()
                mPresenter.loadNetData2("/Userinfo/edit_vip_rank_show", params)
            }

        } else {
            binding.btnSaveVipRank.setVisibility(View.GONE)
        }

        binding.textVipRankNickname.setText(UserSession.getNickname())

        // Every toggle sends is_vip_rank at once as "1" or "2", and the previews are shown or
        // hidden before the reply arrives.
        binding.switchVipRank.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                vipRank = "1"
                binding.imageVipRank.setVisibility(View.VISIBLE)
                binding.imageVipRankBg.setVisibility(View.VISIBLE)
                binding.layoutVipRankPreview.setVisibility(View.VISIBLE)
            } else {
                vipRank = "2"
                binding.imageVipRank.setVisibility(View.GONE)
                binding.imageVipRankBg.setVisibility(View.GONE)
                binding.layoutVipRankPreview.setVisibility(View.GONE)
            }

            loadingDialog?.show()
            val params = RequestParams.getParams()
            params["is_vip_rank"] = vipRank
            mPresenter.loadNetData2("/userinfo/edit_vip_rank", params)

            // When there are no choices, turning the switch on only adds a toast; the request
            // above has already been sent.
            if (getVipBean().getData_rank_choose().size <= 0) {
                if (isChecked) {
                    Toast.makeText(
                        getContext(),
                        getString(R.string.text_you_don_rank),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }


    /**
     * The selected badge gets a pink card background and the others a grey one, and each row's
     * image is loaded from the item's image URL or file.
     */
    class VipRankRecyclerAdapter(layoutResId: Int, data: List<VipBuyBean.RankChooseData>) :
        BaseQuickAdapter<VipBuyBean.RankChooseData, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, item: VipBuyBean.RankChooseData) {
            val imageVipRank = helper.getView<ImageView>(R.id.vip_rank)
            if (item.getSelect()) {
                imageVipRank.setBackgroundResource(R.drawable.bg_card_pink)
            } else {
                imageVipRank.setBackgroundResource(R.drawable.btn_bg_sdk_gary)
            }
            GlideImageLoader.loadFitCenterUrlOrFile(mContext, item.getImages(), imageVipRank)
        }
    }


    /**
     * Sets the VIP show switch and image from the bean, then sends each toggle to the server as
     * "1" or "2".
     */
    private fun setupVipShow() {

        var vipShow = "${getVipBean().getData().is_vip_show()}"

        // As with the rank switch, the state is set here before the listener is attached, so no
        // request is sent during setup.
        if (vipShow == "1") {
            binding.imageVipShow.setVisibility(View.VISIBLE)
            binding.switchVipShow.setChecked(true)
        } else {
            binding.imageVipShow.setVisibility(View.GONE)
            binding.switchVipShow.setChecked(false)
        }

        binding.textVipShowNickname.setText(UserSession.getNickname())

        binding.switchVipShow.setOnCheckedChangeListener { buttonView, isChecked ->
            val visibility = if (isChecked) {
                vipShow = "1"
                View.VISIBLE
            } else {
                vipShow = "2"
                View.GONE
            }

            binding.imageVipShow.setVisibility(visibility)
            loadingDialog?.show()
            val params = RequestParams.getParams()
            params["is_vip_show"] = vipShow
            mPresenter.loadNetData2("/Userinfo/edit_is_vip_show", params)
        }
    }

    /**
     * Fills the lover-rank preview with fixed sample content, shows either the user or a hidden
     * placeholder, and sends each toggle as "1" or "2".
     */
    private fun setupLoverRank() {

        var loverRank = getVipBean().getData().is_lover_rank()

        // Only the first entry of the list_guardian array is used, as the label in the preview.
        val carWheel = requireContext().resources.getStringArray(R.array.list_guardian)
        binding.layoutLoverRank.textGuardian.setText(carWheel[0])
        binding.layoutLoverRank.layoutTag.setVisibility(View.GONE)
        binding.layoutLoverRank.imageRankNumber.setImageResource(R.mipmap.ic_number_gd1)
        // The rank number image and the value "999" are fixed preview content, not read from the
        // bean.
        binding.layoutLoverRank.textRankValue.setText("${999}")

        // Only "2" shows the hidden placeholder; any other value shows the user's avatar and
        // nickname.
        if (loverRank == "2") {
            binding.layoutLoverRank.imageAvatar.setImageResource(R.mipmap.ic_hide_lover)
            binding.layoutLoverRank.textNickname.setText(getString(R.string.text_hide_me))
            binding.switchLoverRank.setChecked(false)
        } else {
            GlideImageLoader.loadCircleAvatarWithPlaceholder(
                activity,
                UserSession.getIcon(),
                binding.layoutLoverRank.imageAvatar
            )
            binding.layoutLoverRank.textNickname.setText(UserSession.getNickname())
            binding.switchLoverRank.setChecked(true)
        }

        // The preview swaps between the user and the placeholder before the reply arrives, and the
        // onSuccess branch for this path only logs and dismisses the dialog.
        binding.switchLoverRank.setOnCheckedChangeListener { buttonView, isChecked ->

            if (isChecked) {
                loverRank = "1"

                binding.layoutLoverRank.textNickname.setText(UserSession.getNickname())
                GlideImageLoader.loadCircleAvatarWithPlaceholder(
                    activity,
                    UserSession.getIcon(),
                    binding.layoutLoverRank.imageAvatar
                )
            } else {
                loverRank = "2"
                binding.layoutLoverRank.textNickname.setText(getString(R.string.text_hide_me))
                binding.layoutLoverRank.imageAvatar.setImageResource(R.mipmap.ic_hide_lover)
            }

            loadingDialog?.show()
            val params = RequestParams.getParams()
            params["is_lover_rank"] = loverRank
            mPresenter.loadNetData2("/Userinfo/edit_lover_rank", params)
        }

    }

    /**
     * Branches on the same literal paths passed to loadNetData2 above, including their mixed case,
     * so a path renamed in a request needs the same change here.
     */
    override fun <B> onSuccess(url: String?, response: B) {
        // A null url returns here before any branch runs, so the loading dialog is not dismissed.
        url ?: return
        when (url) {
            "/Userinfo/edit_is_vip_show" -> {
                loadingDialog?.dismiss()
                try {
                    // Each JSON branch dismisses the dialog before parsing, so a malformed
                    // response is only printed and the dialog does not stay open.
                    val jsonObject = JSONObject(response as String)
                    val ret = jsonObject.getString("ret")
                    val msg = jsonObject.getString("code")
                    // "1001" is taken as success, and the "code" field is shown as the toast text
                    // whenever ret is anything else.
                    if (ret == "1001") {
                        // Stores the server's is_vip_show value through setUserIsVip.
                        UserSession.setUserIsVip(
                            jsonObject.getJSONObject("data").getString("is_vip_show")
                        )
                        FileLogger.writeLogPair("fm vip", "vip show success")
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                }
            }

            "/userinfo/edit_vip_rank" -> {

                loadingDialog?.dismiss()

                try {
                    val jsonObject = JSONObject(response as String)

                    val ret = jsonObject.getString("ret")
                    val msg = jsonObject.getString("code")


                    if (ret == "1001") {
                        val jsonObject2 = jsonObject.getJSONObject("data")
                        // getString throws JSONException when a key is absent, and the catch below
                        // then skips the whole update.
                        val vip_rank = jsonObject2.getString("vip_rank")


                        val is_vip_rank = jsonObject2.getString("is_vip_rank")

                        val vip_rank_image = jsonObject2.getString("vip_rank_image")

                        // When the server reports the rank turned on, the returned rank becomes
                        // the session rank, and the selection flags, previews and rows are rebuilt
                        // from it.
                        if (is_vip_rank == "1") {
                            UserSession.setVipRank(vip_rank)

                            for (i in 0..<getVipBean().getData_rank_choose().size) {

                                val isSelect =
                                    UserSession.getVipRank() == (getVipBean().getData_rank_choose()[i] as VipBuyBean.RankChooseData).getChoose_id()

                                (getVipBean().getData_rank_choose()[i] as VipBuyBean.RankChooseData).setSelect(isSelect)
                            }
                            GlideImageLoader.loadFitCenterUrlOrFile(
                                activity,
                                AppPrefs.getRankImagePath(
                                    UserSession.getVipRank(),
                                    "img"
                                ),
                                binding.imageVipRank
                            )
                            GlideImageLoader.loadFitCenter600(
                                activity,
                                AppPrefs.getRankImagePath(
                                    UserSession.getVipRank(),
                                    "bg"
                                ),
                                binding.imageVipRankBg
                            )
                            rankAdapter?.notifyDataSetChanged()

                            FileLogger.writeLogPair("fm vip", "rank show success")
                        } else {
                            // When the rank is reported off, the session rank is cleared.
                            UserSession.setVipRank("")
                        }
                    } else {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            "/Userinfo/edit_vip_rank_show" -> {
                // This branch does not parse the response; it dismisses the dialog and posts a
                // PERSON REFRESH event for listeners elsewhere.
                FileLogger.writeLogPair("fm vip", "edit rank success")
                loadingDialog?.dismiss()
                EventBus.getDefault().post(
                    MessageEvent(EventConstants.PERSON, EventConstants.REFRESH)
                )


            }

            "/VIP/editChatColor" -> {

                loadingDialog?.dismiss()

                try {
                    val jsonObject = JSONObject(response as String)

                    val ret = jsonObject.getString("ret")
                    val msg = jsonObject.getString("code")

                    if (ret == "1001") {
                        // On success the server's "code" text is also shown as a toast.
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        // Stores the color that was sent, and keeps it as the current color.
                        selectedColor = pendingColor
                        UserSession.setUserLiveChatColor(selectedColor)
                        loadingDialog!!.dismiss()
                        EventBus.getDefault()
                            .post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
                        FileLogger.writeLogPair("fm vip", "chat color success")
                    } else {
                        // Resets the preview to the last stored color, undoing
                        // the color the user tapped.
                        binding.textChatColor.setTextColor(Color.parseColor(selectedColor))
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                        loadingDialog!!.dismiss()
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            "/Userinfo/edit_lover_rank" -> run {
                FileLogger.writeLogPair("fm vip", "lover rank show success")
                loadingDialog?.dismiss()
            }
        }
    }

}
