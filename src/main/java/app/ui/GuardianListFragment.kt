/*
 * Shows a ranked list of users for one user id, fetched from a charm-list endpoint in a single
 * request. newInstance packs user_id, type, status and status_live into the arguments, and
 * initData reads them back. The first startLoad sends the request, with status_live choosing the
 * host. onSuccess strips either base URL from the reply URL to match the path, appends the rows
 * and sets the empty view; later startLoad calls only redraw the empty view. Row clicks open a
 * profile dialog or activity, depending on status.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.CallLogBinding2
import app.config.AppPrefs
import app.config.ServerUrls
import app.log.DebugLog
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import accountauth.LoginUtils
import app.dialog.LiveUserProfileDialog
import app.dialog.ReportUserDialog
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.ConcernBean

@SuppressLint("ValidFragment")
class GuardianListFragment : BaseCallListFragment<ConcernBean.DataBean, CallLogBinding2>() {
    /**
     * Page index sent as a string. It is reset to "0" on the first load and then replaced by the
     * page value the reply carries.
     */
    private var page = "0"
    private var userId: String? = ""
    private var type: String? = ""
    private var status: String? = ""
    /**
     * Picks the request URL in startLoad: 1 uses the backup base URL, 2 the media base URL, and
     * any other value a bare relative path.
     */
    private var statusLive = 0
    /**
     * Titles from R.array.list_guardian, given to rows by position when AppPrefs.prefFlag is
     * false. initData fills it, so initData must run before onSuccess reads it.
     */
    private lateinit var guardianNames: Array<String?>
    /**
     * Lets only the first startLoad send the request; later calls just redraw the empty state from
     * the current list.
     */
    private var firstLoad = true

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_guardian
    }

    override fun initData() {
        super.initData()
        guardianNames = resources.getStringArray(R.array.list_guardian)
        userId = requireArguments().getString("user_id")
        type = requireArguments().getString("type")
        status = requireArguments().getString("status")
        statusLive = requireArguments().getInt("status_live")
        DebugLog.log("user_id = $userId")
        // Scroll paging is off, since this fragment sends one request for the whole list.
        binding.refreshLayout.setEnableLoadMore(false)
    }

    /**
     * Nothing loads here; the request goes out from startLoad.
     */
    override fun loadData() {}

    override fun <B> onFailed(url: String, msg: String, data: B?) {
        super.onFailed(url, msg, data)
    }

    override fun <B> onSuccess(url: String, data: B?) {
        try {
            DebugLog.log("onSuccess baseUrl = $url")
            // Removing both base URLs lets one branch match whichever host startLoad used, e.g.
            // backupBaseUrl + "/live/charmList_Live" becomes "/live/charmList_Live". Exceptions
            // thrown while handling the reply are caught and dropped.
            var newbaseURL = url.replace(ServerUrls.mediaBaseUrl, "")
            newbaseURL = newbaseURL.replace(ServerUrls.backupBaseUrl, "")
            DebugLog.log("onSuccess baseUrl = $newbaseURL")

            when (newbaseURL) {
                "/index/charmList_Live", "/live/charmList_Live" -> {
                    DebugLog.log("onSuccess data_guardian")
                    val bean = data as ConcernBean
                    // Only isNull equal to "0" adds rows. Any other value leaves the list as it
                    // was and goes on to the empty-state check.
                    if (TextUtils.equals(bean.isNull, "0")) {
                        mList.addAll(bean.data)
                        page = bean.page.toString()
                        mAdapter.notifyDataSetChanged()
                        likeCountListener?.onLikeCount(bean.like)

                        // With prefFlag false, row i takes guardianNames[i], so the first row gets
                        // the array's first title.
                        if (!AppPrefs.prefFlag) {
                            var i = 0
                            while (i < mList.size) {
                                val dataBean = mList[i]
                                dataBean.guardian_name = guardianNames.get(i)
                                i++
                            }
                        }
                    }

                    // An empty list hides the image and shows the no-more-data text in black. The
                    // refresh spinner is stopped either way.
                    if (mList.isNotEmpty()) {
                        binding.emptyLayout.visibility = View.GONE
                    } else {
                        binding.emptyLayout.visibility = View.VISIBLE
                        binding.emptyImage.visibility = View.GONE
                        binding.emptyText.text = resources.getString(R.string.text_no_more_data)
                        binding.emptyText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                    }
                    binding.refreshLayout.finishRefresh()
                }
                else -> {}
            }
        } catch (e: Exception) {
        }
    }

    override fun startLoad() {
        if (firstLoad) {
            page = "0"
            mList.clear()
            mAdapter.notifyDataSetChanged()

            val params = RequestParams.createParams()
            params.put("page", page)
            params.put("user_id", userId)
            params.put("type", type)

            // For example, statusLive 2 sends mediaBaseUrl + "/live/charmList_Live", which
            // onSuccess strips back to "/live/charmList_Live".
            val url = when (statusLive) {
                1 -> ServerUrls.backupBaseUrl + "/live/charmList_Live"
                2 -> ServerUrls.mediaBaseUrl + "/live/charmList_Live"
                else -> "/index/charmList_Live"
            }
            mPresenter.loadNetData(url, params, ConcernBean::class.java)
            firstLoad = false
        } else {
            // After the first load, no request is made: only the empty view and the refresh
            // indicator are updated.
            if (mList.isNotEmpty()) {
                binding.emptyLayout.visibility = View.GONE
            } else {
                try {
                    binding.emptyLayout.visibility = View.VISIBLE
                    binding.emptyImage.visibility = View.GONE
                    binding.emptyText.text = resources.getString(R.string.text_no_more_data)
                    binding.emptyText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.black))
                } catch (e: Exception) {
                }
            }
            binding.refreshLayout.finishRefresh()
        }
    }

    /**
     * Fills one ranking row. The rank text is the adapter position plus one, so the top row shows
     * 1.
     */
    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean?) {
        val textNumber = helper.getView<TextView>(R.id.number)
        val imageViewRank = helper.getView<ImageView>(R.id.imageView12)
        val textViewMoneyTotal = helper.getView<TextView>(R.id.mTvMoney)
        textNumber.text = "${helper.adapterPosition + 1}"

        val img_guardian = helper.getView<ImageView>(R.id.icRank)
        if (img_guardian != null) {
            Glide.with(img_guardian).load(item?.img_guardian).fitCenter().into(img_guardian)
        }

        val nameGuardian = helper.getView<TextView>(R.id.nameGuardian)
        nameGuardian.text = item?.guardian_name

        // Type "2" shows the guardian title and badge in place of the rank number. Other types
        // show the number and hide the badge with INVISIBLE, so it still takes up space.
        if (TextUtils.equals(type, "2")) {
            nameGuardian.visibility = View.VISIBLE
            img_guardian.visibility = View.VISIBLE
            textNumber.visibility = View.GONE
        } else {
            nameGuardian.visibility = View.GONE
            img_guardian.visibility = View.INVISIBLE
            textNumber.visibility = View.VISIBLE
        }

        val imgVipRank = helper.getView<ImageView>(R.id.img_vip_rank)
        // When getRankImagePath returns an empty string, the VIP rank icon is hidden but keeps its
        // space.
        val img_vip_rank = AppPrefs.getRankImagePath(item?.vip_rank, "img")

        if (!TextUtils.equals("", img_vip_rank)) {
            imgVipRank.visibility = View.VISIBLE
            Glide.with(imgVipRank).load(img_vip_rank).fitCenter().into(imgVipRank)
        } else {
            imgVipRank.visibility = View.INVISIBLE
        }

        helper.setText(R.id.mTvMoney, LoginUtils.formatAmount(item?.money_total.toString()))

        helper.setText(R.id.name, item?.user_name)
        val imgVip = helper.getView<ImageView>(R.id.img_vip)
        ViewUtils.setVipIcon(imgVip, item?.is_vip)
        GlideImageLoader.loadCircleAvatarWithError(getActivity(), item?.user_logo, helper.getView(R.id.icon))

        val img_guardian1 = helper.getView<ImageView>(R.id.icRank)
        Glide.with(img_guardian1).load(item?.img_guardian).fitCenter().into(img_guardian1)
        val moneyTotal = helper.getView<TextView>(R.id.mTvMoney)
        val ivMoneyTotal = helper.getView<ImageView>(R.id.imageView12)

        DebugLog.log("moneyTotal " + item?.money_total)
        // The money total and its icon show only when money_total is neither null nor empty;
        // otherwise both are removed from the layout.
        if (item?.money_total != null && item?.money_total != "") {
            ivMoneyTotal.visibility = View.VISIBLE
            moneyTotal.visibility = View.VISIBLE
        } else {
            ivMoneyTotal.visibility = View.GONE
            moneyTotal.visibility = View.GONE
        }
    }

    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }

    /**
     * Receives the like count from each reply whose isNull is "0".
     */
    interface LikeCountListener {
        fun onLikeCount(count: String?)
    }

    /**
     * With AppPrefs.prefFlag set, a click only toasts the rank; position 2 shows the ranking text
     * followed by 3. Otherwise, a user with a non-empty id gets a profile dialog when status is
     * "live", and ProfileDetailActivity with the id as "uid" for any other status.
     */
    override fun onItemClick(view: View, position: Int, item: ConcernBean.DataBean?) {
        if (AppPrefs.prefFlag) {
            toastShow(getString(R.string.text_ranking) + " " + (position + 1))
        } else {
            if (!TextUtils.equals("", item?.user_id)) {
                if (TextUtils.equals("live", status)) {
                    val dialog = LiveUserProfileDialog(item!!.user_id)
                    dialog.setListener(object : LiveUserProfileDialog.ProfileActionListener {
                        // Follow changes are ignored in this list.
                        override fun onFollowChanged(followState: String, otherValue: String) {
                        }

                        override fun onBlocked() {
                            ReportUserDialog(getActivity()!!, item.user_id).show()
                        }
                    })
                    dialog.show(childFragmentManager, "liveViewUserDetail")

                } else {
                    val intent = Intent(getActivity(), ProfileDetailActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("uid", item?.user_id)
                    startActivity(intent)
                }
            }
        }
    }

    private var likeCountListener: LikeCountListener? = null

    companion object {
        /**
         * Stores the argument keys that initData reads back. status_live is kept as an Int and
         * read with getInt.
         */
        fun newInstance(userId: String?, type: String?, status: String?, status_live: Int): GuardianListFragment {
            val fragment = GuardianListFragment()
            val args = Bundle()
            args.putString("user_id", userId)
            args.putString("type", type)
            args.putString("status", status)
            args.putInt("status_live", status_live)
            fragment.arguments = args
            return fragment
        }
    }
}
