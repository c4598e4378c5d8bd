/*
 * Shows a paged list of users blocked from chat, each row with avatar, name, ID, VIP badges and a
 * delete button. startLoad resets the page to "1", clears the list and calls loadData. That
 * response arrives in onSuccess, which appends the rows and keeps the page number the server
 * returns for the next request. Tapping delete remembers the row in selectedItem and posts a
 * cancel request. That response is also routed through onSuccess by its path; it removes the row
 * and may also lift the block in the Rong IM client.
 */
package app.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.BlackListBean
import com.live.handsomecall.bean.UserJoinRoomBean
import io.rong.imlib.RongIMClient
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import app.log.DebugLog
import app.log.FileLogger
import app.config.AppPrefs
import app.binding.CallLogBinding2

class BlackListFragment2(private val nameColor:Int, private val uidColor:Int) : BaseCallListFragment<BlackListBean.DataBean, CallLogBinding2>() {

    /**
     * Sent as the page parameter. It is replaced by the server's page value after each accepted
     * response, so the next loadData continues from there.
     */
    private var page = "0"

    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_activity_black
    }

    override fun initData() {
        super.initData()

    }

    override fun loadData() {
        val map = RequestParams.create()
        map.put("page", page)
        mPresenter.loadNetData("/Userinfo/chat_blacklist", map, BlackListBean::class.java, true)
    }

    override fun <B> onFailed(replaceUrl: String, exception: String, bean: B) {
        super.onFailed(replaceUrl, exception, bean)
        DebugLog.log("fail load blacklistchat msg=$exception")
        FileLogger.writeLogPair("", "fail load blacklistchat msg=$exception")
    }

    override fun <B> onSuccess(replaceUrl: String, bean: B) {
        if ("/Userinfo/chat_blacklist" == replaceUrl) {
            val blackListBean = bean as BlackListBean
            // Rows and page are taken only when isNull equals "0". Otherwise the list stays as it
            // was, but the empty view and the refresh state below are still updated.
            if (TextUtils.equals("0", blackListBean.isNull)) {
                page = "" + blackListBean.page
                mList.addAll(blackListBean.data)
                mAdapter.notifyDataSetChanged()
            }
            DebugLog.log("blackListBean.data.size=" + blackListBean.data.size)
            FileLogger.writeLogPair("", "success load blacklistchat size=" + blackListBean.data.size)
            // Shows the empty state whenever no rows have been gathered, for example when the
            // first page comes back with isNull other than "0".
            setEmpty(mList.size <= 0)
            binding.refreshLayout.finishRefresh()
        } else if ("/Userinfo/cancel_chatblack" == replaceUrl) {
            val userJoinRoomBean = bean as UserJoinRoomBean
            toastShow(userJoinRoomBean.code)
            // Only a ret of "1001" counts as an accepted unblock; any other ret just shows the
            // toast built from code.
            if (userJoinRoomBean.ret == "1001") {
                if (userJoinRoomBean.data.is_block != "YES" && userJoinRoomBean.data.is_block_user_chat != "1") {
                    // The IM client's blacklist entry is removed only when neither block flag is
                    // set in the response. The row leaves the list either way.
                    RongIMClient.getInstance().removeFromBlacklist(selectedItem?.user_id, RemoveBlacklistCallback())
                }
                mList.remove(selectedItem)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun startLoad() {
        page = "1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    /**
     * Set by a row's delete button so that onSuccess knows which row to drop when the cancel
     * response arrives. A later tap overwrites it.
     */
    private var selectedItem: BlackListBean.DataBean? = null

    override fun onItemClick(view: View?, position: Int, item: BlackListBean.DataBean?) {
        TODO("Not yet implemented")
    }

    override fun bindItemData(helper: BaseViewHolder, item: BlackListBean.DataBean) {
        GlideImageLoader.loadCircleAvatarForFragment(this, item.user_logo, helper.getView<ImageView>(R.id.icon))
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.uid, "ID \uff1a" + item.user_id)
        // nameColor and uidColor are color resource IDs, resolved through resources each time a
        // row is bound.
        helper.setTextColor(R.id.name, resources.getColor(nameColor))
        helper.setTextColor(R.id.uid, resources.getColor(uidColor))
        ViewUtils.setVipIcon(helper.getView(R.id.img_vip), item.is_vip)
        GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getVipRankImage(item.vip_rank, "img"), helper.getView(R.id.img_vip_rank))
        helper.getView<View>(R.id.delete).setOnClickListener(View.OnClickListener { v ->
            val map = RequestParams.create()
            map.put("user_id", item.user_id)
            mPresenter.loadNetData("/Userinfo/cancel_chatblack", map, UserJoinRoomBean::class.java, false)
            selectedItem = item
        })
        helper.getView<View>(R.id.parent).setOnClickListener(View.OnClickListener { v -> })
    }

    /**
     * Callback for the IM client's blacklist removal; only success is logged.
     */
    internal class RemoveBlacklistCallback : RongIMClient.OperationCallback() {
        override fun onSuccess() {
            DebugLog.log("TEST BLOCK CHAT block 1 onSuccess()")
        }

        override fun onError(errorCode: RongIMClient.ErrorCode) {}
    }
}
