/*
 * Shows the signed-in user's follow list as a paged list. The list, adapter, presenter and binding
 * come from BaseCallListFragment. startLoad resets page to "1", clears the rows and calls
 * loadData, which posts user_id and page to /Userinfo/followlist; onSuccess then appends the
 * returned rows and stores the server's next page. Each row's remove button takes the row off the
 * list at once and then sends /Userinfo/unFollow, and clickability comes back in whichever
 * callback answers. A sticky EventBus follow/refresh event, subscribed in initData, starts the
 * refresh layout's refresh.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.CallLogBinding2
import app.config.AppPrefs
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.ConcernBean
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FollowingFragment : BaseCallListFragment<ConcernBean.DataBean, CallLogBinding2>() {
    /**
     * Reassigned on every bind, so it refers to the remove button of the row bound last; the click
     * handler and both unFollow callbacks toggle clickability through this one reference.
     */
    private var unfollowButton: Button? = null
    /**
     * Page value sent with the next followlist request; startLoad sets it to "1" and each response
     * with rows replaces it with the server's page.
     */
    private var page = "0"

    /**
     * Fills one row with the name, "id: " plus the user id, the VIP icon, the circular avatar and
     * the rank badge, then binds the remove handler to this row's data.
     */
    override fun bindItemData(baseViewHolder: BaseViewHolder, dataBean: ConcernBean.DataBean) {
        baseViewHolder.setText(R.id.name, dataBean.user_name)
        baseViewHolder.setText(R.id.idxUser, "id: " + dataBean.user_id)
        val imageView = baseViewHolder.getView<ImageView>(R.id.img_vip)
        ViewUtils.setVipIcon(imageView, dataBean.is_vip)
        unfollowButton = baseViewHolder.getView<Button>(R.id.btnRemove)
        val userLogo = dataBean.user_logo
        val imageView2 = baseViewHolder.getView<ImageView>(R.id.icon)
        GlideImageLoader.loadCircleAvatarForFragment(this, userLogo, imageView2)
        val imgVipRank = baseViewHolder.getView<ImageView>(R.id.img_vip_rank)
        val rankImagePath = AppPrefs.getRankImagePath(dataBean.vip_rank, "img")
        // The badge is shown only when a non-empty path comes back for this vip_rank; otherwise it
        // is set GONE so a recycled row does not keep an earlier user's badge.
        if (!TextUtils.equals("", rankImagePath)) {
            imgVipRank.visibility = View.VISIBLE
            Glide.with(imgVipRank).load(rankImagePath).fitCenter().into(imgVipRank)
        } else {
            imgVipRank.visibility = View.GONE
        }
        this.unfollowButton?.setOnClickListener(View.OnClickListener { view: View -> this.onRemoveClick(baseViewHolder, dataBean, view) })
    }

    // Removes the item from the list and asks the server to unfollow the user
    private fun onRemoveClick(baseViewHolder: BaseViewHolder, dataBean: ConcernBean.DataBean, view: View) {
        // Clicks stay off until the unFollow request reports success or failure.
        unfollowButton?.isClickable = false
        // The row is removed before the server answers, so after a failed unfollow it stays off
        // the list until the next reload.
        mAdapter.remove(baseViewHolder.adapterPosition)
        mAdapter.notifyItemRemoved(baseViewHolder.adapterPosition)
        mAdapter.notifyDataSetChanged()
        val params = RequestParams.userParams(dataBean.user_id)
        mPresenter.loadNetData("/Userinfo/unFollow", params, BaseBean::class.java, false)
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun initData() {
        super.initData()
        // The guard stops repeated initData calls from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun loadData() {
        val e = RequestParams.baseParams()
        e.put("user_id", UserSession.getUserId())
        e.put("page", page)
        mPresenter.loadNetData("/Userinfo/followlist", e, ConcernBean::class.java)
    }

    /**
     * Because the subscription is sticky, a FOLLOW/REFRESH event posted before registration is
     * still delivered, on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MessageEvent) {
        if (messageEvent.type == EventConstants.FOLLOW && messageEvent.action == EventConstants.REFRESH) {
            binding.refreshLayout.startRefresh()
        }
    }

    /**
     * Only a failed unFollow re-enables the remove button and only setFollow stops the loading
     * indicator here; every failure then goes to the base handler and is logged.
     */
    override fun <B> onFailed(str: String, str2: String, b: B) {
        if (str == "/Userinfo/setFollow") {
            binding.refreshLayout.finishLoading()
        } else if (str == "/Userinfo/unFollow") {
            unfollowButton!!.isClickable = true
        }
        super.onFailed(str, str2, b)
        DebugLog.log("failed load following msg=" + str2)
        FileLogger.writeLogPair("", "failed load following msg=" + str2)
    }

    override fun <B> onSuccess(str: String, b: B) {
        if (str == "/Userinfo/followlist") {
            val concernBean = b as ConcernBean
            DebugLog.log("success load following size=" + concernBean.data.size)
            FileLogger.writeLogPair("", "success load following size=" + concernBean.data.size)
            // Rows are appended and the page advanced only when isNull is "0"; any other value
            // leaves list and page unchanged, but loading still finishes below.
            if (TextUtils.equals(concernBean.isNull, "0")) {
                mList.addAll(concernBean.data)
                page = "" + concernBean.page
                mAdapter.notifyDataSetChanged()
            }
            binding.refreshLayout.finishLoading()
        } else if (str == "/Userinfo/unFollow") {
            unfollowButton!!.isClickable = true
        }
    }

    /**
     * Resets paging so that the first request after a refresh asks for page "1", not the field's
     * initial "0".
     */
    override fun startLoad() {
        page = "1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    /**
     * Opens the tapped user's profile, passing user_id as the "uid" extra.
     */
    override fun onItemClick(view: View, i: Int, dataBean: ConcernBean.DataBean) {
        val str = dataBean.user_id
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.addFlags(67108864)
        intent.putExtra("uid", str)
        startActivity(intent)
    }

    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }
}
