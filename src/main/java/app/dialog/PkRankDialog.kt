/*
 * Shows a bottom sheet that compares the ranking lists of the two sides of a PK round. The fields
 * baseUrl, pkId, roundId, roomId and userId must be set before the view is created, because
 * onViewCreated builds the request from them. The presenter sends the request to baseUrl +
 * "/live/pk_rank" and calls onSuccess with the request URL as the key. onSuccess splits the result
 * into data1 and data2, and the entry whose user_id matches userId is bound to the left views.
 * Each follow button sends a follow request and marks itself as followed straight away.
 */
package app.dialog

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.PKLiveBean
import app.adapter.RankListAdapter
import app.binding.PkRankBinding
import app.config.UserSession
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils

class PkRankDialog : BottomSheetDialogFragment(), BaseView {
    /**
     * Attached in onCreate, so the view is attached before onViewCreated sends the rank request.
     */
    private val presenter = BasePresenter()
    /**
     * Null until onCreateView runs, so every view access goes through a safe call.
     */
    private var binding: PkRankBinding? = null
    /**
     * Used twice: as the prefix of the rank request URL, and stripped from the callback key in
     * onSuccess to recover the path.
     */
    var baseUrl: String = ""
    var pkId = ""
    var roundId = ""
    var roomId = ""
    /**
     * Compared with data1.user_id in onSuccess to choose which side is drawn on the left.
     */
    var userId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.attachView(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The result of super.onCreateDialog is discarded and replaced by a plain Dialog with a
        // translucent full-screen theme, so the layout sizes itself instead of using the bottom
        // sheet window.
        val dialog = Dialog(requireActivity(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.getWindow()!!.requestFeature(Window.FEATURE_NO_TITLE)
        // A colour of 0 is fully transparent ARGB, so only the inflated layout is visible.
        dialog.getWindow()!!.setBackgroundDrawable(ColorDrawable(0))
        dialog.getWindow()!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PkRankBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.flClose?.setOnClickListener { v -> onCloseClick(v) }
        // The ids are sent as they stand, so empty strings are sent if the caller never set them.
        val params = RequestParams.defaultParams()
        params.put("round_id", roundId)
        params.put("pk_id", pkId)
        params.put("room_id", roomId)
        presenter.loadNetData(
            baseUrl + "/live/pk_rank",
            params,
            PKLiveBean.PKRankList::class.java, false
        )
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    /**
     * A response can arrive after the dialog is dismissed; without the isAdded guard,
     * requireActivity and getString in the bind methods would throw.
     */
    override fun <B : Any?> onSuccess(key: String?, data: B?) {
        if (!isAdded) {
            return
        }
        // the key is the request URL; strip the base URL to get the path
        if (key?.replace(baseUrl, "") == "/live/pk_rank") {
            val rankList = data as PKLiveBean.PKRankList

            val rightPeople: PKLiveBean.PKRankListData
            // If userId equals data1.user_id, data1 goes left and data2 goes right. In every other
            // case data2 goes left, including when userId matches neither side.
            if (userId == rankList.data.data1.user_id) {
                bindLeftPlayer(rankList.data.data1, rankList.data.limit_show)
                rightPeople = rankList.data.data2
            } else {
                bindLeftPlayer(rankList.data.data2, rankList.data.limit_show)
                rightPeople = rankList.data.data1
            }
            bindRightPlayer(rightPeople, rankList.data.limit_show)
        }
    }

    override fun <B : Any?> onFailed(key: String?, msg: String?, data: B?) {
        if (key?.replace(baseUrl, "") == "/live/pk_rank") {
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    private fun bindLeftPlayer(
        leftPeople: PKLiveBean.PKRankListData,
        limitShow: String
    ) {
        val items = leftPeople.data_rank
        GlideImageLoader.loadAvatarWithError(requireActivity(), leftPeople.user_logo, binding?.ivAvatarLeft)
        binding?.tvNameLeft?.setText(leftPeople.user_name)

        ViewUtils.setVisibleIf(binding?.ivVipLeft, leftPeople.is_vip())

        // Both an empty vip_rank and "0" hide the rank badge; any other value loads the image path
        // that AppPrefs returns for that rank.
        if (leftPeople.vip_rank != "" && leftPeople.vip_rank != "0") {
            var vipLevelBadgePath = app.config.AppPrefs.getRankImagePath(leftPeople.vip_rank, "img")
            GlideImageLoader.loadFitCenterUrlOrFile(context, vipLevelBadgePath, binding?.ivRankLeft)
            binding?.ivRankLeft?.setVisibility(View.VISIBLE)
        } else {
            binding?.ivRankLeft?.setVisibility(View.GONE)
        }

        // The button is hidden for a null id or the logged-in user's own id. INVISIBLE keeps its
        // space in the layout.
        if (leftPeople.user_id != null && leftPeople.user_id != UserSession.getUserId()) {
            if (leftPeople.status_follow == "1") {
                binding?.btnFollowLeft?.setText(getString(R.string.text_has_follow))
                binding?.btnFollowLeft?.setEnabled(false)
            } else {
                binding?.btnFollowLeft?.setText(getString(R.string.text_follow))
                binding?.btnFollowLeft?.setEnabled(true)
            }
        } else {
            binding?.btnFollowLeft?.setVisibility(View.INVISIBLE)
        }
        binding?.btnFollowLeft?.setOnClickListener { view -> onLeftFollowClick(leftPeople, this, view) }

        // For example, limit_show "5" gives 5 rows. An empty string, "0" or "-3" keeps the default
        // of 10.
        var loadCount = 10
        if (limitShow != "") {
            val count = limitShow.toInt()
            if (count > 0) {
                loadCount = count
            }
        }
        binding?.rvRankLeft?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding?.rvRankLeft?.adapter = RankListAdapter(requireActivity(), items, loadCount)
    }

    /**
     * The button is marked as followed without waiting for the response. onSuccess only matches
     * the pk_rank path, so the follow response is not examined, and this request URL carries no
     * baseUrl prefix.
     */
    private fun onLeftFollowClick(leftPeople: PKLiveBean.PKRankListData, dialog: PkRankDialog, view: View?) {
        val map = RequestParams.followParams(leftPeople.user_id)
        dialog.presenter.loadNetData("/Userinfo/setFollow", map, BaseBean::class.java, false)

        dialog.binding?.btnFollowLeft?.setText(dialog.getString(R.string.text_has_follow))
        dialog.binding?.btnFollowLeft?.setEnabled(false)
    }

    /**
     * Mirrors bindLeftPlayer for the right-hand views, using the same badge, follow-button and
     * row-count rules.
     */
    private fun bindRightPlayer(
        rightPeople: PKLiveBean.PKRankListData,
        limitShow: String
    ) {
        val items = rightPeople.data_rank
        GlideImageLoader.loadAvatarWithError(requireActivity(), rightPeople.user_logo, binding?.ivAvatarRight)
        binding?.tvNameRight?.setText(rightPeople.user_name)

        ViewUtils.setVisibleIf(binding?.ivVipRight, rightPeople.is_vip())

        if (rightPeople.vip_rank != "" && rightPeople.vip_rank != "0") {
            var vipLevelBadgePath = app.config.AppPrefs.getRankImagePath(rightPeople.vip_rank, "img")
            GlideImageLoader.loadFitCenterUrlOrFile(context, vipLevelBadgePath, binding?.ivRankRight)
            binding?.ivRankRight?.setVisibility(View.VISIBLE)
        } else {
            binding?.ivRankRight?.setVisibility(View.GONE)
        }

        if (rightPeople.user_id != null && rightPeople.user_id != UserSession.getUserId()) {
            // The second user_id check repeats the outer condition, so only status_follow "1"
            // decides the followed state here.
            if (rightPeople.status_follow == "1" && rightPeople.user_id != UserSession.getUserId()) {
                binding?.btnFollowRight?.setText(getString(R.string.text_has_follow))
                binding?.btnFollowRight?.setEnabled(false)
            } else {
                binding?.btnFollowRight?.setText(getString(R.string.text_follow))
                binding?.btnFollowRight?.setEnabled(true)
            }
        } else {
            binding?.btnFollowRight?.setVisibility(View.INVISIBLE)
        }
        binding?.btnFollowRight?.setOnClickListener { view -> onRightFollowClick(rightPeople, this, view) }

        var loadCount = 10
        if (limitShow != "") {
            val count = limitShow.toInt()
            if (count > 0) {
                loadCount = count
            }
        }
        binding?.rvRankRight?.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false)
        binding?.rvRankRight?.adapter = RankListAdapter(requireActivity(), items, loadCount)
    }

    /**
     * Same optimistic update as onLeftFollowClick, applied to the right-hand button.
     */
    private fun onRightFollowClick(rightPeople: PKLiveBean.PKRankListData, dialog: PkRankDialog, view: View?) {
        val map = RequestParams.followParams(rightPeople.user_id)
        dialog.presenter.loadNetData("/Userinfo/setFollow", map, BaseBean::class.java, false)

        dialog.binding?.btnFollowRight?.setText(dialog.getString(R.string.text_has_follow))
        dialog.binding?.btnFollowRight?.setEnabled(false)
    }
}
