/*
 * Lists users page by page from the /Userinfo/followmelist endpoint, inside a list managed by
 * BaseCallListFragment. loadData sends the user id and the current pageNumber. onSuccess appends
 * the returned rows and stores the server's page value as the next pageNumber. Success and failure
 * for that endpoint both end the refresh layout's loading state. startLoad restarts from page "0"
 * with an empty list; each row shows name, id, VIP and rank icons and avatar, and a tap opens
 * ProfileDetailActivity for that user.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.ConcernBean
import app.binding.CallLogBinding2
import app.config.AppPrefs
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils

class ConcernFragment : BaseCallListFragment<ConcernBean.DataBean, CallLogBinding2>() {
    /**
     * Sent as the "page" parameter; startLoad resets it to "0", and each accepted response
     * replaces it with its page value.
     */
    private var pageNumber: String = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun loadData() {
        val params = RequestParams.getBaseParams()
        params["user_id"] = UserSession.getUserId()
        params["page"] = pageNumber

        mPresenter.loadNetData(
            "/Userinfo/followmelist",
            params,
            ConcernBean::class.java
        )
    }

    /**
     * Failures for other URLs go straight to the base handling.
     */
    override fun <B : Any?> onFailed(url: String, msg: String, data: B?) {
        if (url == "/Userinfo/followmelist")
            binding.refreshLayout.finishLoading()
        super.onFailed(url, msg, data)
        DebugLog.log("failed load follower msg=$msg")
        FileLogger.writeLogPair("","failed load follower msg=$msg")
    }

    override fun <B : Any?> onSuccess(url: String, data: B) {
        if (url == "/Userinfo/followmelist") {
            val bean: ConcernBean = data as ConcernBean
            DebugLog.log("success load follower size=" + bean.getData().size)
            FileLogger.writeLogPair("","success load follower size=" + bean.getData().size)

            // Rows are appended and the page advanced only when getIsNull is "0"; any other value
            // leaves the list and pageNumber as they were. Example: a response with page 2 makes
            // the next loadData request page "2".
            if(TextUtils.equals(bean.getIsNull(),"0")) {
                mList.addAll(bean.getData())
                pageNumber = "" + bean.getPage()
                mAdapter.notifyDataSetChanged()
            }
            binding.refreshLayout.finishLoading()
        }
    }

    /**
     * Clears and redraws before loading so that old rows do not stay visible while the first page
     * loads.
     */
    override fun startLoad() {
        pageNumber="0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }


    override fun bindItemData(helper: BaseViewHolder, item: ConcernBean.DataBean) {
        helper.setText(R.id.name, item.getUser_name())
        helper.setText(R.id.idxUser, "id: " + item.getUser_id())

        val img_vip = helper.getView<View>(R.id.img_vip) as ImageView
        ViewUtils.showVipIcon(img_vip, item.getIs_vip())

        // The remove button is hidden and takes no space in this list.
        helper.getView<Button>(R.id.btnRemove).setVisibility(View.GONE)
        val path = item.getUser_logo();
        GlideImageLoader.loadImage(
            this,
            path,
            helper.getView<View>(R.id.icon) as ImageView
        )

        // Rank badge image chosen by the user's VIP rank through AppPrefs.getRankImagePath.
        GlideImageLoader.loadActivityImage(
            activity,
            AppPrefs.getRankImagePath(item.getVip_rank(),"img"),
            helper.getView<View>(R.id.img_vip_rank) as ImageView,
        )

    }

    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, position: Int, dataBean: ConcernBean.DataBean) {
        val uid: String = dataBean.getUser_id()
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        // Passes the user id under the "uid" extra.
        intent.putExtra("uid", uid);
        startActivity(intent)
    }
}
