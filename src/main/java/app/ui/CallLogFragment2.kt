/*
 * Shows a paged call history for one call type from the server and lets the user delete one entry
 * or all entries. Every request goes out through mPresenter.loadNetData, and its reply comes back
 * to onSuccess or onFailed, which tell requests apart by URL path. A history reply appends its
 * rows and stores the page value for the next request. startLoad clears the list and goes back to
 * page "0", and both kinds of delete lead to a fresh load. The loading dialog built in initData
 * covers a single delete until either callback closes it.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.CallLogBean
import app.binding.CallLogBinding2
import app.config.AppPrefs
import app.config.ServerUrls
import app.dialog.CommitDialog
import app.dialog.InfoDialog
import app.log.DebugLog
import app.ui.dialog.LoadingDialog
import app.util.DeviceUtils
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils

/**
 * The constructor's type is sent as the "type" parameter of every history request, both in
 * loadData and in the reload after a bulk delete.
 */
class CallLogFragment2(private val type: String) : BaseCallListFragment<CallLogBean.DataBean, CallLogBinding2>() {

    private var loadingDialog: LoadingDialog? = null
    /**
     * Starts at "0" and goes back to "0" in startLoad and after a bulk delete; otherwise it takes
     * the page value of each successful history reply, so the next loadData asks for that page.
     */
    private var page = "0"

    override fun getViewBinding(): CallLogBinding2 {
        return CallLogBinding2.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, position: Int, bean: CallLogBean.DataBean) {
        DebugLog.log("testDAta " + mList[position])

        // Only rows whose state_call is "1" open the result dialog. Its texts are set after
        // show(), taken from the voice, video, label and content fields of the row at that
        // position.
        if (mList[position].state_call == "1") {
            val dialog = InfoDialog(requireActivity())
            dialog.show()
            dialog.setListener { }
            dialog.setNoticeText(getString(R.string.text_result_call_title))
            dialog.setHeaderText(mList[position].content_voice)
            dialog.setFooterText(mList[position].content_vdo)
            dialog.setInputText(mList[position].content_label)
            dialog.setDetailText(mList[position].content)
        }
    }

    /**
     * Starts the refresh indicator, then posts delete_all_log for the given type; this type is
     * independent of the fragment's own type. The history_log reply to the follow-up request in
     * onSuccess stops the indicator, and onFailed stops it on failure.
     */
    fun deleteAllLogs(type: String) {
        binding.refreshLayout.autoRefresh()
        val params = RequestParams.create()
        params.put("type", type)
        mPresenter.loadNetData(
            ServerUrls.webBaseUrl + "/CallNew/delete_all_log",
            params,
            BaseBean::class.java,
            true
        )
    }

    override fun getItemLayoutById(): Int = R.layout.item_fragment_call_log

    override fun initData() {
        super.initData()
        loadingDialog = LoadingDialog(requireActivity())
        binding.refreshLayout.autoRefresh()

        // Long press asks for confirmation before deleting a single log entry
        mAdapter.setOnItemLongClickListener { _, _, position ->
            val dialogIt = CommitDialog(requireActivity())
            dialogIt.show()
            dialogIt.setListener(object : CommitDialog.OnCommitListener {
                override fun onCommit() {
                    val params = RequestParams.create()
                    // position is captured when the long press happens, so the row in mList at
                    // that index must still be the pressed one when the user confirms.
                    params.put("order_no", mList[position].order_no)
                    mPresenter.loadNetData(
                        ServerUrls.webBaseUrl + "/CallNew/delete_log",
                        params,
                        CallLogBean::class.java
                    )
                    dialogIt.dismiss()
                    // Stays visible until the delete_log reply reaches onSuccess or onFailed, both
                    // of which dismiss it.
                    loadingDialog?.let { it.show() }
                }

                override fun onCancel() {
                    dialogIt.dismiss()
                }
            })
            dialogIt.setHeaderText(getString(R.string.text_call_delete_select))
            dialogIt.setBodyText(mList[position].user_name)
            false
        }
    }

    override fun loadData() {
        super.loadData()
        val params = RequestParams.create()
        params.put("page", page)
        params.put("type", type)
        mPresenter.loadNetData(
            ServerUrls.webBaseUrl + "/CallNew/history_log",
            params,
            CallLogBean::class.java
        )
    }

    override fun <B : Any?> onFailed(url: String, msg: String, o: B) {
        // Requests are matched by their path relative to the server base URL
        when (url.replace(ServerUrls.webBaseUrl, "")) {
            "/CallNew/history_log",
            "/CallNew/delete_all_log" -> binding.refreshLayout.finishRefresh()
            "/CallNew/delete_log" -> {
                // Closes the loading dialog opened when the single delete was confirmed.
                loadingDialog?.dismiss()
                binding.refreshLayout.finishRefresh()
            }
        }
        // The local cleanup above runs first for the three known paths; any other path only
        // reaches the base handling.
        super.onFailed(url, msg, o)
    }

    override fun <B : Any?> onSuccess(url: String, o: B) {
        when (url.replace(ServerUrls.webBaseUrl, "")) {
            "/CallNew/history_log" -> {
                val it: CallLogBean = o as CallLogBean
                // Rows are appended only when isNull equals "0"; any other value leaves the list
                // and page unchanged, but the refresh indicator is still stopped. Example: a reply
                // with page 2 and three rows sets page to "2" and adds the three rows.
                if (TextUtils.equals(it.isNull, "0")) {
                    page = "" + it.page
                    mList.addAll(it.data)
                    mAdapter.notifyDataSetChanged()
                    setEmpty(mList.isEmpty())
                }
                binding.refreshLayout.finishRefresh()
            }
            "/CallNew/delete_all_log" -> {
                // After a bulk delete, paging starts over: the list is cleared and the first page
                // of history is requested again for this fragment's type.
                page = "0"
                mList.clear()
                mAdapter.notifyDataSetChanged()
                val params = RequestParams.create()
                params.put("page", page)
                params.put("type", type)
                mPresenter.loadNetData(
                    ServerUrls.webBaseUrl + "/CallNew/history_log",
                    params,
                    CallLogBean::class.java
                )
            }
            "/CallNew/delete_log" -> {
                loadingDialog?.let { it.dismiss() }
                // Reloads after a single delete so the removed entry disappears from the list.
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    /**
     * Clearing the list and resetting page before loadData makes the first reply replace the old
     * rows rather than add to them.
     */
    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()
        loadData()
    }

    override fun bindItemData(helper: BaseViewHolder, item: CallLogBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
            .setText(R.id.time, DeviceUtils.formatTime(item.dateTime))
            .setText(R.id.uid, "ID : " + item.user_id)

        val content = helper.getView<TextView>(R.id.content)
        val mImgCall = helper.getView<ImageView>(R.id.imgCall)
        val mImgStatus = helper.getView<ImageView>(R.id.imgStatus)
        val contentClick = helper.getView<TextView>(R.id.contentClick)
        content.text = item.content

        // A state_call of "2" is styled as a missed call with a visible call-type icon; every
        // other value gets the completed style with contentClick visible.
        if (item.state_call == "2") {
            contentClick.visibility = View.GONE
            content.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorApp))
            mImgStatus.setImageResource(R.mipmap.ic_status_call_miss_call)
            mImgCall.visibility = View.VISIBLE

            // type_call "1" shows the video icon and "2" the voice icon; any other value sets no
            // image, so a recycled view keeps whichever icon it showed before.
            if (item.type_call == "1") {
                mImgCall.setImageResource(R.mipmap.ic_vdo_new)
            } else if (item.type_call == "2") {
                mImgCall.setImageResource(R.mipmap.ic_call_new)
            }
        } else {
            mImgCall.visibility = View.GONE
            contentClick.visibility = View.VISIBLE
            content.setTextColor(ContextCompat.getColor(requireActivity(), R.color.a79eaa))
            mImgStatus.setImageResource(R.mipmap.ic_status_call_ok)
        }

        // The VIP rank badge URL comes from AppPrefs using the row's vip_rank.
        GlideImageLoader.loadFitCenterUrlOrFile(
            getActivity(),
            AppPrefs.getVipRankUrl(item.vip_rank, "img"),
            helper.getView<ImageView>(R.id.img_vip_rank)
        )

        GlideImageLoader.loadCircleAvatarForFragment(
            this,
            item.user_logo,
            helper.getView<ImageView>(R.id.icon)
        )

        // The listener is set again on each bind, so a recycled view opens the profile of the row
        // it currently shows.
        helper.getView<View>(R.id.icon).setOnClickListener { openProfile(this, item, it) }
        ViewUtils.setVipIcon(helper.getView<ImageView>(R.id.img_vip), item.is_vip)
    }

    /**
     * Opens ProfileDetailActivity with the row's user_id in the "uid" extra.
     */
    private fun openProfile(itt: CallLogFragment2, it: CallLogBean.DataBean, view: View) {
        val i = Intent(itt.activity, ProfileDetailActivity::class.java)
        i.putExtra("uid", it.user_id)
        itt.startActivity(i)
    }
}
