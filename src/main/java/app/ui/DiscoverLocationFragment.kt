/*
 * Lists nearby users in a paged list loaded from the /index/discover_uidlocation request, which
 * sends the sex, user type and age filters along with the signed-in user id. Filter values come
 * from a FilterDialog shared through the companion object. Its listener, set in initData, stores
 * the chosen values and calls startLoad, which resets the page and list before loadData calls
 * loadDiscoverList. Responses come back through onSuccess and onFailed, matched by the request
 * path. A successful response stores the server's page, appends rows and toggles the empty state,
 * and bindItemData fills each row.
 */
package app.ui

import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.DiscoverLocationBinding
import app.config.AppPrefs
import app.config.UserSession
import app.dialog.FilterDialog
import app.log.DateFormats
import app.log.DebugLog
import app.log.FileLogger
import app.model.FilterModel
import app.util.ChatUtils
import app.util.DeviceUtils
import app.util.DialogUtil
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailPagerActivity
import com.live.handsomecall.base.BaseCallListFragment
import com.live.handsomecall.bean.AgeFilterBean
import com.live.handsomecall.bean.HomeListBean
import com.live.handsomecall.rong.RongIMUtils
import io.rong.imkit.RongIM

class DiscoverLocationFragment : BaseCallListFragment<HomeListBean.DataBean, DiscoverLocationBinding>(), View.OnClickListener {
    companion object {
        /**
         * Kept in the companion, so every instance reads and writes the same dialog;
         * setFilterDialog has to run before initData for this fragment's filter listener to be
         * attached.
         */
        private var filterDialog: FilterDialog? = null

        fun getFilterDialog(): FilterDialog? {
            return filterDialog
        }

        fun newInstance(): DiscoverLocationFragment {
            return  DiscoverLocationFragment()
        }
    }

    override fun getViewBinding(): DiscoverLocationBinding {
        return DiscoverLocationBinding.inflate(layoutInflater)
    }

    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_discover_location
    }

    /**
     * Paging and filter state sent with each request. Page and ages are strings because they go
     * straight into the request params. The age range stays 18 to 78 until a filter replaces it.
     */
    private var page = "0"
    private val pageSize = "10"
    private var sex = ""
    private var userType = ""
    private var ageMax = "78"
    private var ageMin = "18"
    private var maxDistance = 200

    private var ownFilterDialog: FilterDialog? = null

    /**
     * Stores the dialog both in the shared slot and in this instance, so onDestroy can tell
     * whether the shared one is still its own.
     */
    fun setFilterDialog(dialog: FilterDialog?) {
        filterDialog = dialog
        ownFilterDialog = dialog
    }

    override fun onDestroy() {
        // Clears the shared dialog only if no other instance has replaced it. For example, if a
        // second fragment has since set its own dialog, destroying the first leaves that dialog in
        // place.
        if (filterDialog != null && filterDialog === ownFilterDialog) {
            filterDialog = null
        }
        ownFilterDialog = null
        super.onDestroy()
    }

    fun resetRefreshLayout() {
        binding.refreshLayout.autoRefresh()
    }



    fun loadDiscoverList() {
        val params = RequestParams.create()
        params.put("type", this.pageSize)
        params.put("page", this.page)
        params.put("sex", this.sex)
        params.put("age_min", this.ageMin)
        params.put("age_max", this.ageMax)
        params.put("user_type", this.userType)
        params.put("user_id", UserSession.getUserId())
        // The path also serves as the mark that onSuccess and onFailed compare against, so a
        // change here must be matched there.
        this.mPresenter.loadNetData("/index/discover_uidlocation", params, HomeListBean::class.java)
    }

    /**
     * Does the same reset as startLoad but calls loadDiscoverList directly, skipping the base
     * class's loadData.
     */
    fun reloadList() {
        this.page = "0"
        this.mList.clear()
        this.mAdapter.notifyDataSetChanged()
        loadDiscoverList()
    }

    /**
     * Passes the whole current list and the tapped position, so the profile pager can move through
     * the same users in list order.
     */
    override fun onItemClick(view: View, position: Int, item: HomeListBean.DataBean) {
        val i = Intent(this.activity, ProfileDetailPagerActivity::class.java)
        i.addFlags(67108864)
        i.putExtra("uid", item.user_id)
        i.putExtra("more", this.mList)
        i.putExtra("position", position)
        startActivity(i)

        FileLogger.writeLogPair("fm entertain", "location to profile")
        ChatUtils.logAnalyticsEvent("DisCover", "Location")
    }

    override fun initData() {
        super.initData()
        resetRefreshLayout()
        binding.refreshLayout.isNestedScrollingEnabled = false
        // The listener is attached only if a dialog was set before this runs; a dialog set
        // afterwards gets no listener from this fragment.
        if (getFilterDialog() != null) {
            getFilterDialog()!!.setListener(object : FilterDialog.FilterListener {
                override fun onFilter(type: String, lust: String, toward: String, match: String, selectedAgeRange: AgeFilterBean) {
                    DebugLog.log("type : $type")
                    DebugLog.log("lust : $lust")
                    DebugLog.log("city : $toward")

                    val filter = FilterModel()
                    filter.lust = lust
                    filter.type = type
                    filter.city = toward
                    filter.vip = match

                    // lust becomes sex and type becomes the user type, and the age range bounds
                    // replace ageMin and ageMax; startLoad then reloads from page 0 with these
                    // values.
                    this@DiscoverLocationFragment.sex = lust
                    this@DiscoverLocationFragment.userType = type
                    this@DiscoverLocationFragment.ageMin = selectedAgeRange.min
                    this@DiscoverLocationFragment.ageMax = selectedAgeRange.max
                    startLoad()

                    getFilterDialog()!!.dismiss()
                }

                override fun onClose() {
                    getFilterDialog()!!.dismiss()
                }
            })
        }

        // The filter button is hidden whenever AppPrefs.prefFlag is set.
        binding.filterButton.visibility = if (AppPrefs.prefFlag) View.GONE else View.VISIBLE
    }

    override fun loadData() {
        super.loadData()
        this.loadDiscoverList()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.filter -> {
                // Configures the shared dialog for this screen each time it opens: the result is
                // hidden, sections two and four are shown, section one is hidden and hideVipButton
                // gets false.
                val dialog = filterDialog
                if (dialog != null) {
                    DialogUtil.showBottomWithHeight(dialog)
                    filterDialog!!.hideResult()
                    filterDialog!!.setSectionFourVisible(true)
                    filterDialog!!.setSectionTwoVisible(true)
                    filterDialog!!.setSectionOneVisible(false)
                    filterDialog!!.hideVipButton(false)
                }
            }

            R.id.btn_submit -> {
                Log.e("onViewClicked", "btn_submit : " + DateFormats.biog_categoryDigiare + " : " + DateFormats.biog_categoryGame)
                // Submitting the inline filter panel refreshes the list and swaps the panel back
                // for the list; closing only swaps them.
                resetRefreshLayout()
                binding.listContainer.visibility = View.VISIBLE
                binding.filterPanel.filterContent.visibility = View.GONE
            }

            R.id.btn_close -> {
                binding.listContainer.visibility = View.VISIBLE
                binding.filterPanel.filterContent.visibility = View.GONE
            }
        }
    }

    override fun <B : Any?> onFailed(mark: String, msg: String, data: B) {
        // Only failures of this request stop the refresh indicator here; every failure still
        // reaches the base handler.
        if (mark == "/index/discover_uidlocation") {
            binding.refreshLayout.finishRefresh()
            DebugLog.log("discover nearby user failed , msg=" + msg)
            FileLogger.writeLogPair("", "discover nearby user failed , msg=$msg")
        }
        super.onFailed(mark, msg, data)
    }

    override fun <B : Any?> onSuccess(mark: String, data: B) {
        // The server's page value replaces the stored page, so the next request continues from it.
        // Rows are appended rather than replaced, which is why startLoad and reloadList clear the
        // list first. The empty text shows only when the whole list is still empty: a first page
        // with zero rows shows it, but an empty later page after ten rows does not.
        if (mark == "/index/discover_uidlocation") {
            val model = data as HomeListBean
            DebugLog.log("discovered nearby user size=${model.data.size}")
            FileLogger.writeLogPair("", "discovered nearby user size=${model.data.size}")
            this.page = model.page.toString() + ""
            this.mList.addAll(model.data)
            this.mAdapter.notifyDataSetChanged()
            if (this.mList.isEmpty()) {
                setEmpty(true)
                (binding.emptyText).text = resources.getString(R.string.text_no_more_data)
            } else {
                setEmpty(false)
            }
            binding.refreshLayout.finishRefresh()
        }
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.filterButton.setOnClickListener(this)
        binding.filterPanel.btnSubmit.setOnClickListener(this)
        binding.filterPanel.btnClose.setOnClickListener(this)
    }

    override fun startLoad() {
        // Resets to page 0 and empties the list before loading, so the appended response starts a
        // fresh list.
        this.page = "0"
        this.mList.clear()
        mAdapter?.notifyDataSetChanged()
        loadData()
    }


    override fun bindItemData(helper: BaseViewHolder, item: HomeListBean.DataBean) {
        // The age text is always filled in but hidden when the birthday is the string 0.
        var age = DeviceUtils.calcAge(item.user_birthday)
        val ageText = helper.getView<TextView>(R.id.age)
        ageText.text = "$age ${getString(R.string.text_year)}"
        if (TextUtils.equals("0", item.user_birthday).not()) {
            ageText.visibility = View.VISIBLE
        } else {
            ageText.visibility = View.GONE
        }

        val starView = helper.getView<ImageView>(R.id.img_star)
        GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getRatingStarImage(item.rating_star), starView)

        // The rating star image is loaded for every row but shown only when is_vj equals 2.
        if (TextUtils.equals("2", item.is_vj)) {
            starView.visibility = View.VISIBLE
        } else {
            starView.visibility = View.GONE
        }

        val isOnline = helper.getView<TextView>(R.id.is_online)
        // Online users get an 18 by 18 centered status_online background with no text set. Other
        // users get a transparent background and the last_online text, which is left blank when
        // AppPrefs.prefFlag is set.
        val color = if (item.is_online == "1") {
            isOnline.layoutParams = LinearLayout.LayoutParams(18, 18).apply {
                gravity = Gravity.CENTER
            }
            R.drawable.status_online
        } else {
            isOnline.layoutParams = LinearLayout.LayoutParams(-2, -2)
            isOnline.text = if (AppPrefs.prefFlag) "" else item.last_online
            isOnline.setTextColor(ContextCompat.getColor(requireActivity(), R.color.a79eaa))
            R.color.transparent
        }
        DebugLog.log("DiscoverLocation : is_online ${item.is_online}")
        isOnline.setBackgroundResource(color)
        val sex = ViewUtils.getSexText(activity, item.user_sex)
        val sexText = helper.getView<TextView>(R.id.sex)
        sexText.text = sex
        ViewUtils.applySexStyle(activity, sexText, item.user_sex)

        ViewUtils.setStateText(context, item.state)

        // The name is passed to DateFormats.truncate with a limit of 10, and the distance shows
        // duration_km followed by km.
        val name = DateFormats.truncate(item.user_name, 10)
        helper.setText(R.id.name, name)
            .setText(R.id.content, "${item.duration_km}km")
            .setText(R.id.describe, item.user_describe)

        val iconImg = item.user_logo

        GlideImageLoader.loadCircleAvatarForFragment(this, iconImg, helper.getView<ImageView>(R.id.icon))

        val vipView = helper.getView<ImageView>(R.id.img_vip)
        ViewUtils.setVipIcon(vipView, item.is_vip)

        val vipRankView = helper.getView<ImageView>(R.id.img_vip_rank)
        // The rank image is shown and loaded only when vip_rank is not an empty string.
        if (TextUtils.equals("", item.vip_rank).not()) {
            vipRankView.visibility = View.VISIBLE
            Glide.with(vipRankView).load(AppPrefs.getRankImagePath(item.vip_rank, "img")).fitCenter().into(vipRankView)
        } else {
            vipRankView.visibility = View.GONE
        }

        val imgChat = helper.getView<ImageView>(R.id.imgChat)
        // The chat button shows only for rows that have a user id different from the signed-in
        // user's, so no row offers a chat with oneself.
        if (TextUtils.isEmpty(item.user_id).not() && TextUtils.equals(UserSession.getUserId(), item.user_id).not()) {
            imgChat.visibility = View.VISIBLE
        } else {
            imgChat.visibility = View.GONE
        }
        imgChat.setOnClickListener{ onChatClicked(item, it)}
    }

    private fun onChatClicked(item: HomeListBean.DataBean, view: View) {
        // The chat opens only when RongIM returns an instance; otherwise the tap does nothing.
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(activity, item.user_id, item.user_name)
        }
    }
}
