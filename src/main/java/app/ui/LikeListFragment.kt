/*
 * Lists the users who liked one image, identified by the "id_img" argument that newInstance stores
 * and initData reads back. startLoad resets page to "0", clears the rows and calls loadData, which
 * posts page, the session's user uid and id_img to /Userinfo/view_like. onSuccess appends the
 * rows, stores the next page and passes the response's like count to the optional LikeListener.
 * Rows reuse the follow-list layout with its remove button hidden.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import app.binding.CallLogBinding2
import app.config.AppPrefs
import app.config.UserSession
import app.log.DebugLog
import app.util.GlideImageLoader
import app.util.ViewUtils
import app.util.RequestParams
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.ConcernBean

@SuppressLint("ValidFragment")
class LikeListFragment : BaseCallListFragment<ConcernBean.DataBean, CallLogBinding2>() {
    private var page = "0"
    /**
     * Filled from arguments in initData; it becomes null when no "id_img" was stored.
     */
    private var idImg: String? = ""
    /**
     * Page value that startLoad resets to before each fresh load.
     */
    private val PAGE_INIT = "0"
    private var listener: LikeListener? = null

    /**
     * Lets the host receive the like total carried by each response that has rows.
     */
    interface LikeListener {
        fun onLikeCount(like: String?)
    }

    fun setLikeListener(listener: LikeListener?) {
        this.listener = listener
    }

    override fun bindItemData(baseViewHolder: BaseViewHolder, dataBean: ConcernBean.DataBean) {
        baseViewHolder.setText(R.id.name, dataBean.user_name)
        baseViewHolder.setText(R.id.idxUser, "id: " + dataBean.user_id)
        val imgVip = baseViewHolder.getView<ImageView>(R.id.img_vip)
        ViewUtils.setVipIcon(imgVip, dataBean.is_vip)
        val remove = baseViewHolder.getView<Button>(R.id.btnRemove)
        // This list attaches no remove action, so the shared layout's button is hidden on every
        // bind.
        remove.visibility = View.GONE
        val userLogo = dataBean.user_logo
        val imgLogo = baseViewHolder.getView<ImageView>(R.id.icon)
        GlideImageLoader.loadCircleAvatarForFragment(this@LikeListFragment, userLogo, imgLogo)

        val imgVipRank = baseViewHolder.getView<ImageView>(R.id.img_vip_rank)
        // The path goes to loadFitCenterUrlOrFile as it is, with no empty check or visibility
        // change in this method.
        val imageVipRankUrlOrPath = AppPrefs.getRankImagePath(dataBean.vip_rank, "img")
        GlideImageLoader.loadFitCenterUrlOrFile(
            activity,
            imageVipRankUrlOrPath,
            imgVipRank
        )
    }


    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_concern
    }

    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }

    override fun initData() {
        super.initData()
        val bundle = arguments
        idImg = bundle?.getString("id_img")
        DebugLog.log("id_img = $idImg")
    }

    override fun loadData() {
        val e = RequestParams.baseParams()
        e.put("page", page)
        e.put("user_uid", UserSession.getUserUid())
        e.put("id_img", idImg)
        mPresenter.loadNetData("/Userinfo/view_like", e, ConcernBean::class.java)
    }

    /**
     * Any exception from stopping the refresh is swallowed, so super.onFailed still runs.
     */
    override fun <B : Any?> onFailed(str: String, str2: String, b: B) {
        try {
            if (str == "/Userinfo/view_like") {
                binding.refreshLayout.finishRefresh()
            }
        } catch (_: Exception) {
        }
        super.onFailed(str, str2, b)
    }

    override fun <B : Any?> onSuccess(str: String, b: B) {
        try {
            if (str == "/Userinfo/view_like") {
                val concernBean: ConcernBean = b as ConcernBean
                // Rows, the new page and the like callback apply only when isNull is "0"; the
                // refresh still stops for other values.
                if (TextUtils.equals(concernBean.isNull, "0")) {
                    mList.addAll(concernBean.data)
                    page = "" + concernBean.page
                    mAdapter.notifyDataSetChanged()
                    listener?.onLikeCount(concernBean.like)
                }
                binding.refreshLayout.finishRefresh()
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Unlike the follow list, the first request here asks for page "0".
     */
    override fun startLoad() {
        page = PAGE_INIT
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    /**
     * Opens the liker's profile with user_id as "uid"; no intent flags are added.
     */
    override fun onItemClick(view: View, i: Int, dataBean: ConcernBean.DataBean) {
        val userId: String? = dataBean.user_id
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("uid", userId)
        startActivity(intent)
    }

    /**
     * A fragment made with newInstance carries id_img in its arguments; one built with the
     * constructor alone sends a null id_img.
     */
    companion object LikeListFactory {
        fun newInstance(idImg: String?): LikeListFragment {
            val myFragment: LikeListFragment = LikeListFragment()
            val bundle: Bundle = Bundle()
            bundle.putString("id_img", idImg)
            myFragment.arguments = bundle
            return myFragment
        }
    }
}
