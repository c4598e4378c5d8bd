/*
 * Shows users who are online, fetched from "/index/discover_uidonline", in a list whose shape
 * depends on the "extra_type" argument. "all" gives a three-column vertical grid that takes every
 * returned user; any other value gives a horizontal strip capped at six. create() stores the
 * argument and initData() picks the layout manager. startLoad() resets paging and the list, then
 * calls loadData(). The presenter answers through onSuccess or onFailed, which fill mList and end
 * the loading state. bindItemData fills each cell and onItemClick opens the profile pager with the
 * whole list.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding.BaseListFragmentBinding
import app.config.AppPrefs
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.util.ChatUtils
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailPagerActivity
import com.live.handsomecall.base.BaseListFragment
import com.live.handsomecall.bean.HomeListBean

class DiscoverOnlineFragment : BaseListFragment<HomeListBean.DataBean, BaseListFragmentBinding>() {
    /**
     * Holds the page value sent with the next request; startLoad() resets it to "0" and onSuccess
     * replaces it with the page the server returns.
     */
    private var page: String = "0"
    private val type: String = "10"
    private var extraType: String? = ""

    companion object Factory {
        /**
         * The argument is stored even when null; initData then leaves the layout manager alone and
         * the list behaves as the non-"all" strip.
         */
        fun create(extra: String?): DiscoverOnlineFragment {
            val fragment = DiscoverOnlineFragment()
            val bundle = Bundle()
            bundle.putString("extra_type", extra)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_discover_online
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    override fun initData() {
        super.initData()
        // With no argument, extraType stays "", so no layout manager is chosen here and onSuccess
        // takes the six-item branch.
        if (requireArguments().getString("extra_type") != null) {
            extraType = requireArguments().getString("extra_type")
            if (extraType == "all") binding.superRecyclerView.layoutManager =
                GridLayoutManager(activity, 3, RecyclerView.VERTICAL, false)
            else binding.superRecyclerView.layoutManager =
                LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        }
        // Runs after the layout manager is set, so setupView works on the chosen orientation.
        binding.superRecyclerView.setupView()
        binding.superRecyclerView.setNestedScrollingEnabled(false)
    }

    override fun loadData() {
        super.loadData()
        val params = RequestParams.create()
        params["type"] = type
        params["page"] = page
        params["user_id"] = UserSession.getUserId()
        // The result comes back asynchronously through onSuccess or onFailed, matched there by
        // this same path.
        mPresenter.loadNetData("/index/discover_uidonline", params, HomeListBean::class.java)

    }

    override fun <B : Any?> onSuccess(url: String, o: B) {
        if (url == "/index/discover_uidonline") {
            val bean= o as HomeListBean
            DebugLog.log("discovered user online size = " + bean.data.size)
            FileLogger.writeLogPair("", "discovered user online size = " + bean.data.size)
            // Example: a response with page 1 makes the next loadData send page "1".
            page = bean.page.toString() + ""
            if (TextUtils.equals("all", extraType)) mList.addAll(bean.data)
            else {
                val list = bean.data as ArrayList<HomeListBean.DataBean>
                // The horizontal strip shows at most six users
                for (i in 0 until minOf(6, list.size)) mList.add(list[i])
            }
            mAdapter.notifyDataSetChanged()
            // Called on both success and failure so the loading indicator stops either way.
            binding.superRecyclerView.finishLoad()
        }
    }

    override fun <B : Any?> onFailed(url: String, msg: String, o: B) {
        if (url == "/index/discover_uidonline") {
            binding.superRecyclerView.finishLoad()
            DebugLog.log("discover user online failed , msg=" + msg)
            FileLogger.writeLogPair("", "discover user online failed , msg=" + msg)
        }
        // Every URL still reaches the base handler after the local logging.
        super.onFailed(url, msg, o)
    }

    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: HomeListBean.DataBean) {
        val statusFrameLayout = helper.getView<FrameLayout>(R.id.flStatus)
        val statusImageView = helper.getView<ImageView>(R.id.imgStatus)

        val temp = ViewUtils.getStatusText(context,item.state)

        helper.setText(R.id.tvStatus, item.user_name).setText(R.id.tvStatus, temp)

        helper.getView<ImageView>(R.id.rating_star).visibility = View.GONE
        // States "1" to "4" each pick an icon; any other value leaves whatever drawable the view
        // already holds.
        when (item.state) {
            "1" -> statusImageView.setImageResource(R.drawable.ic_status_online)
            "2" -> statusImageView.setImageResource(R.drawable.ic_status_inline)
            "3" -> statusImageView.setImageResource(R.drawable.ic_status_busy)
            "4" -> statusImageView.setImageResource(R.drawable.ic_status_offline)
        }

        helper.setText(R.id.name, item.user_name).setText(R.id.sign, "")

        val imgUrl = item.user_logo
        val img = helper.getView<View>(R.id.icon) as ImageView
        GlideImageLoader.loadCenterCropForFragment(this@DiscoverOnlineFragment, imgUrl, img)

        val vImage1 = helper.getView<View>(R.id.img_vip) as ImageView
        ViewUtils.showVipIcon(vImage1, item.is_vip)

        val img2 = helper.getView<ImageView>(R.id.img_vip_rank)
        // An empty vip_rank hides the rank image; any other value is turned into an image path by
        // AppPrefs and loaded with Glide.
        if (!TextUtils.equals("", item.vip_rank)) {
            img2.visibility = View.VISIBLE
            val res = AppPrefs.getRankImagePath(item.vip_rank, "img")
            GlideImageLoader.loadFitCenterUrlOrFile(context, res, img2)
        } else
            img2.visibility = View.GONE

    }

    override fun getViewBinding(): BaseListFragmentBinding= BaseListFragmentBinding.inflate(
            layoutInflater
        )

    override fun onItemClick(view: View, i: Int, dataBean: HomeListBean.DataBean) {
        val intent = Intent(activity, ProfileDetailPagerActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", dataBean.user_id)
        // The full current list and the tapped index go together, so the profile pager can start
        // at the chosen user and page through the rest.
        intent.putExtra("more", mList)
        intent.putExtra("position", i)
        startActivity(intent)

        FileLogger.writeLogPair("fm entertain", "online to profile")
        ChatUtils.logAnalyticsEvent("DisCover", "Online")

    }
}
