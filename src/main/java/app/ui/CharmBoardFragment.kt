/*
 * Shows a charm ranking list. It requests /index/charmList with the current type and page, puts
 * the first three entries of the first page into a header, and appends the rest to the inherited
 * list adapter. Each header slot shows an avatar, name, VIP icon and rank image. startLoad resets
 * the page, list and header before loading, and onSuccess binds the header only while page is
 * still "0", then stores the page the server returned. Each header name gets a looping animator
 * that shifts the name and badges sideways, and all started animators are kept in rankAnimators so
 * they can be cancelled or restarted together. bindViews must run before clearViews or the avatar
 * click setup, because those dereference the cached header views with !!.
 */
package app.ui

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.FragmentCharmBoardBinding
import app.config.AppPrefs
import app.log.DebugLog
import app.util.GlideImageLoader
import app.util.ParamUtils
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.activity.RankActivity
import com.live.handsomecall.base.BaseListFragment
import com.live.handsomecall.bean.CharmBoardBean
import com.live.handsomecall.bean.CharmBoardBean.DataBean
import com.live.handsomecall.R

class CharmBoardFragment :
    BaseListFragment<DataBean, FragmentCharmBoardBinding>() { // 魅力榜单页面（Charismatic rankings）
    /**
     * Entries removed from the first page to fill the header. Each is null when that place is
     * empty, and the matching avatar click then does nothing.
     */
    private var thirdRank: DataBean? = null
    private var secondRank: DataBean? = null
    private var firstRank: DataBean? = null

    /**
     * Last animator set up by startNameAnimation. Earlier ones stay reachable only through
     * rankAnimators.
     */
    private var rankAnimator: ValueAnimator? = null
    /**
     * Holds every animator started for the header names. It is cancelled and cleared when the
     * header is rebound, and restarted on resume.
     */
    private val rankAnimators = mutableListOf<ValueAnimator>()

    /**
     * Header views cached from rankHeader by bindViews; they are null until it runs.
     */
    private var firstAvatar: ImageView? = null
    private var secondAvatar: ImageView? = null
    private var thirdAvatar: ImageView? = null

    private var firstName: TextView? = null
    private var secondName: TextView? = null
    private var thirdName: TextView? = null

    private var firstVip: ImageView? = null
    private var firstVipRank: ImageView? = null
    private var secondVip: ImageView? = null
    private var secondVipRank: ImageView? = null
    private var thirdVip: ImageView? = null
    private var thirdVipRank: ImageView? = null

    /**
     * Parameters sent with each charmList request. type is set by changeType, while page restarts
     * at "0" in startLoad and is replaced by the reply's page after each success.
     */
    private var type = "1"
    private var page = "0"


    private fun animateBadgeTranslation(
        linearParent: LinearLayout,
        tvName: TextView,
        imageVip: ImageView,
        imageVipRank: ImageView,
        animation: ValueAnimator,
    ) {
        // Maps animation progress to a pixel shift across the parent's width. For example,
        // progress 0.25 on a 400 px wide layout moves the name and both badges by 100 px.
        val progress = animation.animatedValue as Float
        val translationX: Float = (progress * linearParent.width)
        tvName.translationX = translationX
        imageVip.translationX = translationX
        imageVipRank.translationX = translationX
    }

    /**
     * Empties the header before a new first page arrives. It relies on bindViews having filled the
     * view fields, otherwise the !! calls throw.
     */
    private fun clearViews() {
        firstRank = null
        secondRank = null
        thirdRank = null
        firstAvatar!!.setImageBitmap(null)
        firstName!!.text = ""
        secondAvatar!!.setImageBitmap(null)
        secondName!!.text = ""
        thirdAvatar!!.setImageBitmap(null)
        thirdName!!.text = ""

        firstVipRank!!.setImageBitmap(null)
        secondVipRank!!.setImageBitmap(null)
        thirdVipRank!!.setImageBitmap(null)
    }

    private fun bindViews() {
        // If binding is null here, every header field stays null.
        val headerBinding = binding?.rankHeader
        firstAvatar = headerBinding?.firstAvatar
        firstName = headerBinding?.firstName
        firstVip = headerBinding?.firstVip
        firstVipRank = headerBinding?.firstVipRank

        secondAvatar = headerBinding?.secondAvatar
        secondName = headerBinding?.secondName
        secondVip = headerBinding?.secondVip
        secondVipRank = headerBinding?.secondVipRank

        thirdAvatar = headerBinding?.thirdAvatar
        thirdName = headerBinding?.thirdName
        thirdVip = headerBinding?.thirdVip
        thirdVipRank = headerBinding?.thirdVipRank
    }

    /**
     * Does nothing when no entry holds first place, for example after clearViews or when the reply
     * had no items.
     */
    private fun openFirstRankProfile(view: View) {
        if (firstRank != null) {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.putExtra("uid", firstRank!!.user_id)
            startActivity(intent)
        }
    }

    private fun openSecondRankProfile(view: View) {
        if (secondRank != null) {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.putExtra("uid", secondRank!!.user_id)
            startActivity(intent)
        }
    }

    private fun openThirdRankProfile(view: View) {
        if (thirdRank != null) {
            val intent = Intent(activity, ProfileDetailActivity::class.java)
            intent.putExtra("uid", thirdRank!!.user_id)
            startActivity(intent)
        }
    }

    /**
     * Fills one header slot and starts its name animator. vip and rankIcon must be non-null, since
     * they are forced with !! before the animation starts.
     */
    private fun bindRankItem(
        avatar: ImageView?,
        vip: ImageView?,
        rankIcon: ImageView?,
        nameView: TextView?,
        item: DataBean,
        llVipRank: LinearLayout,
    ) {
        GlideImageLoader.loadCircleAvatarWithError(activity, item.user_logo, avatar)
        nameView!!.text = item.user_name
        // The rank image path is derived from the entry's vip_rank, using the same lookup that
        // bindItemData uses for list rows.
        val rankPath: String = AppPrefs.getRankImagePath(item.vip_rank, "img")
        ViewUtils.showVipIcon(vip, item.is_vip)
        GlideImageLoader.loadFitCenterUrlOrFile(activity, rankPath, rankIcon)

        startNameAnimation(nameView, vip!!, rankIcon!!, llVipRank)
    }

    /**
     * Chooses an animator by name length. More than seven characters, such as an eight-letter
     * name, takes indicatorAnimator; anything shorter takes resetAnimator. Both loop forever over
     * 8 seconds with linear timing.
     */
    private fun startNameAnimation(nameView: TextView, vip: ImageView, rankIcon: ImageView, llVipRank: LinearLayout) {

        DebugLog.log("testData Charm: "+ nameView.text+" "+nameView.length())
        // 名字过长时滚动显示
        if (nameView.text.length > 7) {
            DebugLog.log("testData Charm if : ")

            // rankAnimator is reassigned on each call; every started animator is also kept in
            // rankAnimators, which onPause cancels.
            rankAnimator = RankActivity().indicatorAnimator
            rankAnimator?.repeatCount = ValueAnimator.INFINITE
            rankAnimator?.interpolator = LinearInterpolator()
            rankAnimator?.duration = 8000L
            rankAnimator
                ?.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->

                    animateBadgeTranslationAlt(
                        llVipRank,
                        nameView,
                        vip,
                        rankIcon,
                        animation
                    )
                })
            rankAnimator?.start()
            // Kept in rankAnimators so that onPause, onResume and the next bindTopThree can reach
            // it.
            rankAnimator?.let { rankAnimators.add(it) }
            if (llVipRank == null) {
                rankAnimator?.cancel()
            }
        } else {
            DebugLog.log("testData Charm else : ")
            rankAnimator = RankActivity().resetAnimator
            rankAnimator?.repeatCount = ValueAnimator.INFINITE
            rankAnimator?.interpolator = LinearInterpolator()
            rankAnimator?.duration = 8000L
            rankAnimator
                ?.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator ->
                    animateBadgeTranslation(
                        llVipRank,
                        nameView,
                        vip,
                        rankIcon,
                        animation
                    )
                })
            rankAnimator?.start()
            rankAnimator?.let { rankAnimators.add(it) }
        }
    }

    private fun animateBadgeTranslationAlt(
        linearParent: LinearLayout,
        tvName: TextView,
        imageVip: ImageView,
        imageVipRank: ImageView,
        animation: ValueAnimator,
    ) {
        val progress = animation.animatedValue as Float
        val translationX: Float = (progress * linearParent.width)
        tvName.translationX = translationX
        imageVip.translationX = translationX
        imageVipRank.translationX = translationX
    }

    /**
     * Row layout used by the inherited adapter for the entries after the top three.
     */
    override fun getItemLayoutById(): Int {
        return com.live.handsomecall.R.layout.item_fragment_bill
    }

    override fun getListViewBindingLayout(): ViewBinding? {
        return null
    }

    /**
     * Order matters here: the header views are cached before the adapter is attached and the
     * refresh is started.
     */
    override fun initData() {
        super.initData()
        bindViews()
        binding!!.rankList.adapter = mAdapter
        mAdapter.notifyDataSetChanged()
        binding!!.rankList.startRefresh()

    }

    /**
     * Adds type and page to the common request parameters. The reply comes back in onSuccess or
     * onFailed under the same path.
     */
    override fun loadData() {
        super.loadData()
        val map: HashMap<String, String> = ParamUtils.getParams()
        map["type"] = type
        map["page"] = page
        mPresenter!!.loadNetData(
            "/index/charmList",
            map,
            CharmBoardBean::class.java
        )
    }

    override fun bindItemData(helper: BaseViewHolder, item: DataBean) {
        helper.setText(R.id.name, item.user_name)
        // Positions are shifted by four because the first three entries sit in the header, so
        // adapter position 0 shows rank 4.
        helper.setText(com.live.handsomecall.R.id.ranking, (helper.adapterPosition + 4).toString() + "")
        helper.setText(com.live.handsomecall.R.id.sign, ViewUtils.defaultIfEmpty(item.user_describe, ""))
        GlideImageLoader.loadCircleAvatarForFragment(
            this,
            item.user_logo,
            helper.getView<ImageView>(R.id.icon)
        )

        val ivVip: ImageView = helper.getView(com.live.handsomecall.R.id.img_vip)
        ViewUtils.showVipIcon(ivVip, item.is_vip)
        val rankPath: String = AppPrefs.getRankImagePath(item.vip_rank, "img")
        val ivVipRank: ImageView = helper.getView(com.live.handsomecall.R.id.img_vip_rank)
        GlideImageLoader.loadFitCenterUrlOrFile(activity, rankPath, ivVipRank)
    }

    /**
     * On a failed list request, loading stops and the loading layout is shown. Failures on other
     * paths go straight to the base handler.
     */
    override fun <B> onFailed(url: String, msg: String, tBean: B) {

        if (url == "/index/charmList") {
            binding!!.rankList.finishLoading()
            setLoading(true)
        }
        super.onFailed(url, msg, tBean)
    }

    override fun getViewBinding(): FragmentCharmBoardBinding {
        return FragmentCharmBoardBinding.inflate(
            layoutInflater
        )
    }

    override fun <B> onSuccess(url: String, tBean: B) {
        if (url == "/index/charmList") {
            val bean = tBean as CharmBoardBean
            // The reply is used only when isNull is "0"; otherwise loading is simply finished.
            if (TextUtils.equals(bean.isNull, "0")) {
                // The top three are taken only from the first page. This check runs before page is
                // overwritten below.
                if (TextUtils.equals(page, "0")) {
                    bindTopThree(bean.data)
                }
                // bindTopThree has already removed up to three entries from this same list, so
                // only the rest reach mList.
                val list: MutableList<DataBean> = bean.data

                mList.addAll(list)
                // The next request uses the reply's page value, converted to a string.
                page = "" + bean.page
                mAdapter.notifyDataSetChanged()

                setLoading(false)

                DebugLog.log("mList : " + mList.size)
            }
            binding!!.rankList.finishLoading()
        }
    }

    /**
     * Full reload: page goes back to "0", the list and header are emptied, then a fresh request is
     * sent.
     */
    override fun startLoad() {

        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()

        clearViews()
        loadData()
    }

    override fun onItemClick(view: View, position: Int, dataBean: DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java)
        intent.putExtra("uid", dataBean.user_id)
        startActivity(intent)
    }

    /**
     * Hides all VIP badges, switches the ranking type and reloads from the first page.
     */
    fun changeType(type: String) {

        secondVip?.visibility = View.GONE
        secondVipRank?.visibility = View.GONE
        firstVip?.visibility = View.GONE
        firstVipRank?.visibility = View.GONE
        thirdVip?.visibility = View.GONE
        thirdVipRank?.visibility = View.GONE

        this.type = type
        startLoad()
    }

    /**
     * Cancels and forgets the previous header animators before binding new ones, so that onResume
     * restarts only the animators for the current names.
     */
    fun bindTopThree(netList: MutableList<DataBean>) {
        rankAnimators.forEach { it.cancel() }
        rankAnimators.clear()
        secondVip?.visibility = View.GONE
        secondVipRank?.visibility = View.GONE
        firstVip?.visibility = View.GONE
        firstVipRank?.visibility = View.GONE
        thirdVip?.visibility = View.GONE
        thirdVipRank?.visibility = View.GONE

        // 前三名从列表中移出，单独显示在头部
        if (netList.size >= 3) {
            bindRankItem(
                firstAvatar,
                firstVip,
                firstVipRank,
                firstName,
                netList[0],
                binding?.rankHeader?.firstVipRankLayout!!
            )
            bindRankItem(
                secondAvatar,
                secondVip,
                secondVipRank,
                secondName,
                netList[1],
                binding?.rankHeader?.secondVipRankLayout!!
            )
            bindRankItem(
                thirdAvatar,
                thirdVip,
                thirdVipRank,
                thirdName,
                netList[2],
                binding?.rankHeader?.thirdVipRankLayout!!
            )

            netList[0]
            // Entries are removed from the highest index down so earlier indices do not shift.
            // Removing index 2, then 1, then 0 takes exactly the first three.
            thirdRank = netList.removeAt(2)
            secondRank = netList.removeAt(1)
            firstRank = netList.removeAt(0)
        } else if (netList.size == 2) {
            bindRankItem(
                firstAvatar,
                firstVip,
                firstVipRank,
                firstName,
                netList[0],
                binding?.rankHeader?.firstVipRankLayout!!
            )
            bindRankItem(
                secondAvatar,
                secondVip,
                secondVipRank,
                secondName,
                netList[1],
                binding?.rankHeader?.secondVipRankLayout!!
            )
            secondRank = netList.removeAt(1)
            firstRank = netList.removeAt(0)
        } else if (netList.size == 1) {
            bindRankItem(
                firstAvatar,
                firstVip,
                firstVipRank,
                firstName,
                netList[0],
                binding?.rankHeader?.firstVipRankLayout!!
            )
            firstRank = netList.removeAt(0)
        }

        // Listeners are set on every call, even for empty places, because each open method checks
        // its stored entry first.
        firstAvatar!!.setOnClickListener { view: View ->
            openFirstRankProfile(
                view
            )
        }
        secondAvatar!!.setOnClickListener { view: View ->
            openSecondRankProfile(
                view
            )
        }
        thirdAvatar!!.setOnClickListener { view: View ->
            openThirdRankProfile(
                view
            )
        }
    }

    /**
     * true shows the loading layout and false hides it.
     */
    fun setLoading(b: Boolean) {
        if (b) {
            DebugLog.log("setLoading : $b")
            binding!!.loadingLayout.visibility = View.VISIBLE
        } else {
            binding!!.loadingLayout.visibility = View.GONE
        }
    }

    /**
     * Cancels the looping animators so they do not keep running while the fragment is paused.
     */
    override fun onPause() {
        rankAnimator?.cancel()
        rankAnimators.forEach { it.cancel() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Restarts every animator kept from the last header binding, since onPause only cancelled
        // them.
        rankAnimators.forEach { it.start() }
    }
}
