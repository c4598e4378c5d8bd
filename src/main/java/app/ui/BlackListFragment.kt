/*
 * Shows the user's blacklist as a paged list and lets each entry be removed. startLoad sets the
 * page to "1", clears the list and calls loadData, which posts the current page to the blacklist
 * path. When a reply arrives, onSuccess appends the returned rows and keeps the page number the
 * server sends back for the next request. Tapping a row's delete view posts its user_id to the
 * cancel path and stores that row in selectedItem. When the cancel reply succeeds, onSuccess
 * removes that row from the list and, unless the reply still marks the user as blocked, from the
 * RongIM blacklist too.
 */
package app.ui

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.BlackListBean
import com.live.handsomecall.bean.UserJoinRoomBean
import io.rong.imlib.RongIMClient
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import app.config.AppPrefs
import app.log.DebugLog
import app.log.FileLogger
import app.binding.CallLogBinding2

class BlackListFragment : BaseCallListFragment<BlackListBean.DataBean, CallLogBinding2>() {

    /**
     * Holds the row whose delete was tapped last; the cancel reply acts on this row, not on one
     * carried in the reply.
     */
    private var selectedItem: BlackListBean.DataBean? = null

    /**
     * Page sent with the next blacklist request, kept as a string; startLoad sets it to "1" and
     * each accepted reply replaces it.
     */
    private var page = "0"

    override fun getItemLayoutById(): Int {
        return R.layout.item_activity_black
    }

    override fun initData() {
        super.initData()
    }

    /**
     * Replies come back through onSuccess or onFailed, keyed by the same path string.
     */
    override fun loadData() {
        val paramMap = RequestParams.newParams()
        paramMap.put("page", page)
        mPresenter.loadNetData(
            "/Userinfo/blacklist",
            paramMap,
            BlackListBean::class.java,
            true
        )
    }

    /**
     * After the base handling, the failure is written to both the debug log and the file log; the
     * list and page stay as they were.
     */
    override fun <B> onFailed(url: String, msg: String, errorBean: B) {
        super.onFailed<B>(url, msg, errorBean)
        DebugLog.log("fail load blacklist msg=$msg")
        FileLogger.writeLogPair("", "fail load blacklist msg=$msg")
    }

    override fun <B> onSuccess(url: String, bean: B) {
        when (url) {
            "/Userinfo/blacklist" -> {
                val blackListBean: BlackListBean = bean as BlackListBean
                DebugLog.log("Block data size " + blackListBean.getData().size)
                FileLogger.writeLogPair(
                    "",
                    "success load blacklist size=" + blackListBean.getData().size
                )

                // Rows are added and the page advanced only when isNull is "0"; any other value
                // leaves both unchanged, so the next loadData asks for the same page again.
                if (TextUtils.equals("0", blackListBean.getIsNull())) {
                    // For example, a reply with page 2 makes the next request send "2".
                    page = blackListBean.getPage().toString() + ""
                    mList.addAll(blackListBean.getData())
                    mAdapter.notifyDataSetChanged()
                }
                // Runs on every blacklist reply, so the empty view shows whenever mList holds no
                // rows.
                setEmpty(mList.size <= 0)
                (binding as CallLogBinding2).superRecyclerView.finishLoad()
            }

            "/Userinfo/cancelBlack" -> {
                val userJoinRoomBean: UserJoinRoomBean = bean as UserJoinRoomBean
                toastShow(userJoinRoomBean.getCode())
                // Only ret "1001" counts as a successful unblock; the toast above shows the code
                // in every case.
                if (TextUtils.equals("1001", userJoinRoomBean.getRet())) {

                    // If the reply still reports is_block "YES" or is_block_user_chat "1", the
                    // RongIM blacklist is left alone; otherwise the stored user id is removed from
                    // it.
                    if (TextUtils.equals(
                            "YES",
                            userJoinRoomBean.getData().getIs_block()
                        ) || TextUtils.equals("1", userJoinRoomBean.getData().getIs_block_user_chat())
                    ) {
                        // Заблокирован
                    } else {
                        RongIMClient.getInstance()
                            .removeFromBlacklist(selectedItem?.getUser_id(), object : BlockChatCallback() {
                            })
                    }

                    // Runs in both branches, so the row leaves the visible list whenever ret is
                    // "1001".
                    mList.remove(selectedItem)
                    mAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    override fun startLoad() {
        page = "1"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }


    override fun bindItemData(helper: BaseViewHolder, item: BlackListBean.DataBean) {
        GlideImageLoader.loadCircleAvatarForFragment(
            this@BlackListFragment,
            item.user_logo,
            helper.getView(R.id.icon)
        )
        helper.setText(
            R.id.name,
            item.getUser_name()
        )
        helper.setText(R.id.uid, "ID ：" + item.getUser_id())
        ViewUtils.setVipIcon(helper.getView(R.id.img_vip), item.getIs_vip())
        GlideImageLoader.loadFitCenterUrlOrFile(
            getContext(), AppPrefs.getRankImagePath(item.vip_rank, "img"),
            helper.getView(
                R.id.img_vip_rank
            )
        )

        // Sends the cancel request for this row's user and records the row, so the reply handler
        // knows which row to drop.
        helper.getView<View>(R.id.delete).setOnClickListener { v: View? ->
            val paramMap = RequestParams.newParams()
            paramMap.put("user_id", item.getUser_id())
            mPresenter.loadNetData(
                "/Userinfo/cancelBlack",
                paramMap,
                UserJoinRoomBean::class.java,
                false
            )
            selectedItem = item
        }

        helper.getView<View>(R.id.parent).setOnClickListener { v: View? -> }
    }


    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }

    override fun onItemClick(view: View?, i: Int, item: BlackListBean.DataBean?): Unit =
        TODO("Not yet implemented")
}
