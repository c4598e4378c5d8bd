/*
 * Shows the user's followed live rooms in a side drawer and manages when that list is loaded.
 * DrawerLayout calls onDrawerSlide while the drawer moves, which attaches this panel to the
 * presenter before onDrawerOpened runs. On open, the panel requests "/Userinfo/followlist_live"
 * when there is no cached result, the cached list is empty, or a refresh was flagged. The
 * presenter answers through onSuccess or onFailed, which store the result, pass it to the callback
 * and stop the refresh spinner. The nested adapter binds each DataBean row, and closing the drawer
 * locks it and notifies the callback.
 */
package app.dialog

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppPrefs
import app.log.DebugLog
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.FollowBean
import com.live.handsomecall.bean.FollowBean.DataBean

/**
 * 右侧抽屉 — 关注列表面板。
 * 作用：加载并展示用户关注的直播列表，支持下拉刷新、展示在线status/PK标记/锁房状态。
 */
class FollowDrawerPanel(
    private val context:           Context,
    private val drawerLayout:      DrawerLayout,
    private val swipeRefreshLayout: SwipeRefreshLayout
) : DrawerLayout.DrawerListener, BaseView{
    /**
     * Requests are fired through this presenter, and results return asynchronously to onSuccess or
     * onFailed, matched by the request URL.
     */
    private val presenter = BasePresenter()
    /**
     * 单个关注项数据持有者（item_drawer_follow_ui.xml）。
     */
    class FollowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText       : TextView       = itemView.findViewById(R.id.tvName)
        val lockRoomLayout : FrameLayout     = itemView.findViewById(R.id.flLockRoom)
        val vipImage       : ImageView        = itemView.findViewById(R.id.imgVip)
        val iconImage      : ImageView        = itemView.findViewById(R.id.imgIcon)
        val vipRankImage   : ImageView        = itemView.findViewById(R.id.imgVipRank)
        val ratingStarImage: ImageView        = itemView.findViewById(R.id.imgRatingStar)
        val speakEnImage   : ImageView        = itemView.findViewById(R.id.img_speak_en)
        val statusText     : TextView       = itemView.findViewById(R.id.tvStatus)
        val flagImage      : ImageView        = itemView.findViewById(R.id.imgFlag)
        val statusLayout   : FrameLayout     = itemView.findViewById(R.id.flStatus)
        val statusImage    : ImageView        = itemView.findViewById(R.id.imgStatus)
        val signText       : TextView     = itemView.findViewById(R.id.tvSign)
        val callCostText   : TextView = itemView.findViewById(R.id.tvCallCost)
        val pkImage        : ImageView     = itemView.findViewById(R.id.imgPK)
        val lockImage      : ImageView     = itemView.findViewById(R.id.imgLock)
    }

    // ── 数据回调接口 ──────────────────────────────────────────

    interface FollowDataListener {
        fun onDataLoaded(bean: FollowBean)
        fun onClose()
    }

    // ── 状态 ──────────────────────────────────────────────────

    private var followBean   : FollowBean?        = null
    private var callback     : FollowDataListener? = null
    /**
     * When true, the next open reloads even if a cached list exists; it is reset as soon as that
     * request is sent.
     */
    private var needsRefresh  = false
    /**
     * Kept so each new toast cancels the one still showing instead of queueing behind it.
     */
    private var lastToast    : Toast?             = null

    // ── 公开 API ─────────────────────────────────────────────

    fun setCallback(listener: FollowDataListener) { callback = listener }

    fun setNeedsRefresh(value: Boolean) { needsRefresh = value }

    // ── DrawerListener ────────────────────────────────────────
    override fun hideLoading() {
    }

    override fun showLoading() {
    }

    /**
     * A reload happens when followBean is null, its data_follow list is empty, or needsRefresh is
     * set. A null data_follow gives null == true, which is false, so that case alone does not
     * reload.
     */
    override fun onDrawerOpened(drawerView: View) {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        // Assigned on every open, and each call replaces the previous refresh listener.
        swipeRefreshLayout.setOnRefreshListener { reloadFollowList() }

        val isEmptyList = followBean?.data_follow?.isEmpty() == true
        if (followBean == null || isEmptyList || needsRefresh) {

            presenter.loadNetData(
                "/Userinfo/followlist_live",
                RequestParams.getParams(),
                FollowBean::class.java,false)

            // The spinner stays visible until onSuccess clears it one second later, or until
            // onFailed clears it.
            swipeRefreshLayout.isRefreshing = true
            needsRefresh = false
        }
    }

    override fun onDrawerClosed(drawerView: View) {
        // LOCK_MODE_LOCKED_CLOSED stops a swipe from reopening the drawer until onDrawerOpened
        // unlocks it again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        swipeRefreshLayout.isRefreshing = false
        callback?.onClose()
    }

    /**
     * Runs for every slide step, so attachView is called many times during one drag.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        presenter.attachView(this)
    }
    override fun onDrawerStateChanged(newState: Int) {}

    /**
     * Pull-to-refresh handler: sends the same request as onDrawerOpened but hides the spinner
     * right away instead of waiting for the response.
     */
    private fun reloadFollowList() {
        presenter.loadNetData("/Userinfo/followlist_live",
            RequestParams.getParams(),
            FollowBean::class.java,false)

        swipeRefreshLayout.isRefreshing = false
    }

   private fun stopRefreshDelayed() {
       swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Any exception from creating or showing the toast is swallowed, so a failure here never
     * reaches the caller.
     */
    fun showToast(text: String?) {
        try {
            lastToast?.cancel()
            lastToast = Toast.makeText(context, text, Toast.LENGTH_SHORT).also { it.show() }
        } catch (e: Exception) {}
    }

    /**
     * RecyclerView 适配器（ListAdapter + DiffUtil）。
     */
    class FollowListAdapter(private val context: Context) :
        ListAdapter<DataBean, RecyclerView.ViewHolder>(FollowDiffCallback()) {

        /**
         * Rows count as the same item when room_id matches, and as unchanged when the DataBean
         * objects are equal, so an edited row is redrawn in place.
         */
        class FollowDiffCallback : DiffUtil.ItemCallback<DataBean>() {
            override fun areItemsTheSame(old: DataBean, new: DataBean) =
                old.room_id == new.room_id
            override fun areContentsTheSame(old: DataBean, new: DataBean): Boolean {
                DebugLog.log("dataModels areContentsTheSame olditem "+old.ccuid_now+" newitem "+new.ccuid_now)
                return old == new
            }
        }

        interface ItemClickListener { fun onClick(position: Int) }

        private var itemClickListener: ItemClickListener? = null
        fun setItemClickListener(listener: ItemClickListener) { itemClickListener = listener }
        /**
         * Submits a copy so ListAdapter always receives a new list instance to diff; passing null
         * clears the list.
         */
        fun setData(list: List<DataBean>?) { submitList(list?.toList()) }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_drawer_follow_ui, parent, false)
            return FollowViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is FollowViewHolder) {
                val data = getItem(position)
                val nikeName = ViewUtils.valueOrDefault(data.user_describe,"")
                holder.nameText.text     = data.user_name
                holder.signText.text     = nikeName
                GlideImageLoader.loadCenterCropUrl(context,data.user_logo, holder.iconImage)
                ViewUtils.setVipVisibility(holder.vipImage, data.is_vip)

                // The rating star appears only when is_vj is exactly "2"; every other value, null
                // included, hides it.
                if (TextUtils.equals("2",data.is_vj)){
                    GlideImageLoader.loadFitCenterUrlOrFile(context,AppPrefs.getRatingStarImage(data.rating_star),holder.ratingStarImage)
                    holder.ratingStarImage.setVisibility(View.VISIBLE)
                } else{
                    holder.ratingStarImage.setVisibility(View.GONE)
                }
                if (TextUtils.equals("1",data.speak_language)){
                    holder.speakEnImage.setVisibility(View.VISIBLE)
                }else{
                    holder.speakEnImage.setVisibility(View.GONE)
                }

                // Status 状态显示 — 通过字符串资源选择显示文字（国际化支持）
                DebugLog.log("country : "+data.user_country)
                // Every row shows the same live label and icon, whatever value user_country has.
                val statusText = context.resources.getString(R.string.text_live)
                holder.statusText.text = statusText
                holder.statusImage.setImageResource(R.drawable.ic_status_live)
                holder.callCostText.text = data.ccuid_now

                // VIP 等级图标
                if (TextUtils.equals("", data.vip_rank)) {
                    holder.vipRankImage.visibility = View.GONE
                } else {
                    holder.vipRankImage.visibility = View.VISIBLE
                    GlideImageLoader.loadFitCenterUrlOrFile(context,AppPrefs
                        .getRankImagePath(data.vip_rank, "img"), holder.vipRankImage)
                }

                // 锁房状态
                if (TextUtils.equals("1", data.room_type)) {
                    holder.lockRoomLayout.visibility = View.VISIBLE
                    if (data.type_lock == "4" || data.type_lock == "5"
                        || data.type_lock == "6"|| data.type_lock == "7") {
                        holder.lockImage.setImageResource(R.mipmap.bg_lock_show_list_ticket)
                    } else {
                        holder.lockImage.setImageResource(R.mipmap.ic_lock_show_list)
                    }
                } else {
                    holder.lockRoomLayout.visibility = View.GONE
                }

                // PK 标签
                if (data.is_pk_live == "1") {
                    holder.pkImage.visibility = View.VISIBLE
                } else {
                    holder.pkImage.visibility = View.GONE
                }

                // The position is read when the click happens, because rows can move after
                // binding. NO_POSITION means the row has been removed, so the click is dropped.
                holder.itemView.setOnClickListener {
                    val pos = holder.adapterPosition
                    if (pos != RecyclerView.NO_POSITION) dispatchItemClick(pos, it)
                }
            }
        }

        /**
         * Passes only the position on to the listener, and does nothing if no listener is set.
         */
        private fun dispatchItemClick(position: Int, view: View) {
            itemClickListener?.onClick(position)
        }
    }

    /**
     * Responses for other URLs are ignored. The cast assumes the presenter returns a FollowBean
     * for this URL, because that is the class requested.
     */
    override fun <B : Any?> onSuccess(
        url: String?,
        bean: B
    ) {
        if (url == "/Userinfo/followlist_live"){
            val dataBean = bean as FollowBean
            followBean = dataBean
            callback?.onDataLoaded(dataBean)
            try {
                // The no-argument Handler uses the current thread's Looper. The try block catches
                // the exception thrown if that thread has none, and the spinner then stays on.
                Handler().postDelayed({ stopRefreshDelayed() },1000)
            }catch (e:Exception){
            }
        }
    }

    /**
     * A failure keeps the old followBean, so the drawer still shows the last list and the next
     * open retries only under the usual conditions.
     */
    override fun <B : Any?> onFailed(
        url: String?,
        msg: String?,
        bean: B,
    ) {
        if (url == "/Userinfo/followlist_live"){
            showToast(msg)
            swipeRefreshLayout.isRefreshing = false
        }

    }

}
