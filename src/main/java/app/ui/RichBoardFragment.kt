/*
 * Shows a ranking board fetched from "/index/richList". The first page's top three entries go into
 * a header, and the remaining entries fill a scrolling list whose rank numbers start at 4.
 * initData binds the header views, then startLoad resets the page, list and header before calling
 * loadData. onSuccess passes first-page results to bindTopRanks, which fills the header slots and
 * removes those entries before the rest are appended to mList. Names get looping translation
 * animators collected in animators; these are cancelled on reset, pause and destroy, and started
 * again on resume.
 */
package app.ui

import android.animation.ValueAnimator
import android.content.Intent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.FragmentCharmBoardBinding
import app.config.AppPrefs
import app.log.DebugLog
import app.util.GlideImageLoader
import app.util.RequestParams
import app.util.ViewUtils
import com.chad.library.adapter.base.BaseViewHolder
import com.live.handsomecall.R
import com.live.handsomecall.activity.ProfileDetailActivity
import com.live.handsomecall.activity.RankActivity
import com.live.handsomecall.base.BaseListFragment
import com.live.handsomecall.bean.RichBoardBean

class RichBoardFragment : BaseListFragment<RichBoardBean.DataBean, FragmentCharmBoardBinding>() {
    /**
     * Holds only the animator configured most recently by startNameAnimation; each one is also
     * recorded in animators.
     */
    private var animator: ValueAnimator? = null
    /**
     * Every name animator started since the last reset; resetViews, onPause and onDestroy cancel
     * them, and onResume starts each again.
     */
    private val animators = mutableListOf<ValueAnimator>()

    /**
     * Header views stay null until bindViews runs; later code dereferences them with !!, so
     * bindViews must run before startLoad or bindTopRanks.
     */
    private var firstAvatar: ImageView? = null
    private var secondAvatar: ImageView? = null
    private var thirdAvatar: ImageView? = null
    private var firstName: TextView? = null
    private var secondName: TextView? = null
    private var thirdName: TextView? = null
    private var firstMoney: TextView? = null
    private var secondMoney: TextView? = null
    private var thirdMoney: TextView? = null
    private var firstVip: ImageView? = null
    private var firstVipRank: ImageView? = null
    private var secondVip: ImageView? = null
    private var secondVipRank: ImageView? = null
    private var thirdVip: ImageView? = null
    private var thirdVipRank: ImageView? = null

    /**
     * Entries shown in the three header slots, read by the avatar click listeners at click time; a
     * null slot makes its avatar click do nothing.
     */
    private var firstUser: RichBoardBean.DataBean? = null
    private var secondUser: RichBoardBean.DataBean? = null
    private var thirdUser: RichBoardBean.DataBean? = null

    private var richBoard: RichBoardBean? = null
    /**
     * Sent as the "type" request parameter and replaced by changeType.
     */
    private var rankType: String = "1"
    /**
     * Page cursor sent with each request; "0" marks the first page, the only one whose top entries
     * go to the header, and onSuccess replaces it with the page value the server returns.
     */
    private var page: String = "0"

    /**
     * Caches the header views from binding.richHead so the rest of the class can reach them
     * directly.
     */
    private fun bindViews() {
        val binding = this.binding;
        firstAvatar = binding.richHead.firstAvatar;
        firstName = binding.richHead.firstName;
        firstMoney = binding.richHead.firstMoney;
        secondAvatar = binding.richHead.secondAvatar;
        secondName = binding.richHead.secondName;
        secondMoney = binding.richHead.secondMoney;
        thirdAvatar = binding.richHead.thirdAvatar;
        thirdName = binding.richHead.thirdName;
        thirdMoney = binding.richHead.thirdMoney;
        firstVip = binding.richHead.firstVip;
        firstVipRank = binding.richHead.firstVipRank;
        secondVip = binding.richHead.secondVip;
        secondVipRank = binding.richHead.secondVipRank;
        thirdVip = binding.richHead.thirdVip;
        thirdVipRank = binding.richHead.thirdVipRank;
    }

    /**
     * Hides the VIP badges of all three header slots, which resetViews leaves untouched, then
     * reloads from the first page with the new type.
     */
    fun changeType(type: String) {
        secondVip?.visibility = View.GONE
        secondVipRank?.visibility = View.GONE
        firstVip?.visibility = View.GONE
        firstVipRank?.visibility = View.GONE
        thirdVip?.visibility = View.GONE
        thirdVipRank?.visibility = View.GONE

        rankType = type;
        startLoad();
    }



    /**
     * Fills as many header slots as there are entries, up to three, then removes those entries
     * from netList. Because onSuccess passes richBoard.data itself, the list then holds only ranks
     * 4 onward; five entries, for example, bind slots 1-3 and leave two for the list. With zero
     * entries no slot is bound and the slot users stay as resetViews left them.
     */
    fun bindTopRanks(netList: MutableList<RichBoardBean.DataBean>) {
        when {
            netList.size >= 3 -> {
                bindRankItem(
                    firstAvatar,
                    firstVip,
                    firstVipRank,
                    firstName,
                    firstMoney,
                    netList[0],
                    binding.richHead.llFirstName
                )
                bindRankItem(
                    secondAvatar,
                    secondVip,
                    secondVipRank,
                    secondName,
                    secondMoney,
                    netList[1],
                    binding.richHead.llSecoundName
                )
                bindRankItem(
                    thirdAvatar,
                    thirdVip,
                    thirdVipRank,
                    thirdName,
                    thirdMoney,
                    netList[2],
                    binding.richHead.llThirdName
                )

                // Entries are removed from the highest index down, so the earlier indexes do not
                // shift before they are taken.
                thirdUser = netList.removeAt(2)
                secondUser = netList.removeAt(1)
                firstUser = netList.removeAt(0)
            }
            netList.size == 2 -> {
                bindRankItem(
                    firstAvatar,
                    firstVip,
                    firstVipRank,
                    firstName,
                    firstMoney,
                    netList[0],
                    binding.richHead.llFirstName
                )
                bindRankItem(
                    secondAvatar,
                    secondVip,
                    secondVipRank,
                    secondName,
                    secondMoney,
                    netList[1],
                    binding.richHead.llSecoundName
                )

                secondUser = netList.removeAt(1)
                firstUser = netList.removeAt(0)
            }
            netList.size == 1 -> {
                bindRankItem(
                    firstAvatar,
                    firstVip,
                    firstVipRank,
                    firstName,
                    firstMoney,
                    netList[0],
                    binding.richHead.llFirstName
                )

                firstUser = netList.removeAt(0)
            }
        }

        // Listeners are set again on each call; because they read the slot fields when clicked, a
        // slot cleared by resetViews opens nothing.
        firstAvatar!!.setOnClickListener{ v: View? ->
            if (firstUser != null) {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", firstUser!!.user_id)
                startActivity(intent)
            }
        }

        secondAvatar!!.setOnClickListener { v: View? ->
            if (secondUser != null) {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", secondUser!!.user_id)
                startActivity(intent)
            }
        }

        thirdAvatar!!.setOnClickListener { v: View? ->
            if (thirdUser != null) {
                val intent = Intent(activity, ProfileDetailActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("uid", thirdUser!!.user_id)
                startActivity(intent)
            }
        }
    }

    /**
     * Fills one header slot; nameView, moneyView, vip and vipRank must be non-null or the !!
     * operators throw.
     */
    private fun bindRankItem(
        avatar: ImageView?,
        vip: ImageView?,
        vipRank: ImageView?,
        nameView: TextView?,
        moneyView: TextView?,
        bean: RichBoardBean.DataBean,
        linearlayout: LinearLayout?
    ) {
        GlideImageLoader.loadCircleAvatarWithError(
            activity,
            bean.user_logo,
            avatar
        )

        nameView!!.setText(bean.user_name)
        // Shows the recharge label text, a space, and then bean.money.
        moneyView!!.setText(getString(R.string.text_accumulated_recharge) + " " + bean.money)
        ViewUtils.setVipIcon(vip, bean.is_vip)
        GlideImageLoader.loadFitCenterUrlOrFile(
            activity,
            AppPrefs.getRankImagePath(bean.vip_rank, "img"),
            vipRank
        )

        // The animation moves the name together with both badges, so they travel as one row.
        startNameAnimation(nameView, vip!!, vipRank!!, linearlayout)

    }

    /**
     * Takes indicatorAnimator for names longer than seven characters and resetAnimator otherwise,
     * both from a new RankActivity instance. Either way the animator loops forever with linear
     * timing over 8000 ms and moves the row through translateRow or translateRowOnce.
     */
    private fun startNameAnimation(
        nameView: TextView,
        vip: ImageView,
        vipRank: ImageView,
        linearlayout: LinearLayout?
    )
    {
        DebugLog.log("testData Rich: ${nameView.text} ${nameView.length()}")

        // A name of eight or more characters takes this branch; a seven-character name takes the
        // else branch.
        if (nameView.text.length > 7) {
            DebugLog.log("testData Rich if : ")


            animator = RankActivity()?.indicatorAnimator

            // 設置動畫效果
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 8000
            animator?.addUpdateListener { animation -> // 計算每次動畫更新位置
                translateRow(linearlayout!!, nameView, vip, vipRank, animation)
            }

            // 開始動畫
            animator?.start()
            if (linearlayout == null) {
                animator?.cancel()
            }

        } else {
            DebugLog.log("testData Rich else : ")
            animator = RankActivity()?.resetAnimator

            // 設置動畫效果
            animator?.repeatCount = ValueAnimator.INFINITE
            animator?.interpolator = LinearInterpolator()
            animator?.duration = 8000
            animator?.addUpdateListener { animation -> // 計算每次動畫更新位置
                translateRowOnce(linearlayout!!, nameView, vip, vipRank, animation)
            }

            // 開始動畫
            animator?.start()
        }
        // The animator is recorded only when RankActivity supplied one, so a null animator is
        // never cancelled or restarted later.
        animator?.let { animators.add(it) }

    }

    /**
     * Shifts the name and both badges by the animator's Float value times the container width; for
     * example, 0.5 with a 200-pixel row gives a translationX of 100 for all three.
     */
    private fun translateRow(
        linearlayout: LinearLayout,
        nameView: TextView,
        vip: ImageView,
        vipRank: ImageView,
        animation: ValueAnimator
    ) {
        val animatedValue = (animation.animatedValue as Float) * linearlayout.width
        nameView.translationX = animatedValue
        vip.translationX = animatedValue
        vipRank.translationX = animatedValue
    }

    /**
     * Performs the same computation as translateRow and is used for names of seven characters or
     * fewer.
     */
    private fun translateRowOnce(
        linearlayout: LinearLayout,
        nameView: TextView,
        vip: ImageView,
        vipRank: ImageView,
        animation: ValueAnimator
    ) {
        val animatedValue = (animation.animatedValue as Float) * linearlayout.width
        nameView.translationX = animatedValue
        vip.translationX = animatedValue
        vipRank.translationX = animatedValue
    }

    /**
     * Layout inflated for each list row below the header.
     */
    override fun getItemLayoutById(): Int {
        return R.layout.item_fragment_bill
    }

    public override fun getViewBinding(): FragmentCharmBoardBinding {
        return FragmentCharmBoardBinding.inflate(layoutInflater)
    }

    /**
     * Fills one list row. The rank is the adapter position plus 4 because the top three are in the
     * header, so position 0 reads "4". The sign text is always cleared.
     */
    override fun bindItemData(helper: BaseViewHolder, item: RichBoardBean.DataBean) {
        helper.setText(R.id.name, item.user_name)
        helper.setText(R.id.ranking, (helper.adapterPosition + 4).toString())
        helper.setText(R.id.sign, "")
        val url = item.user_logo
        GlideImageLoader.loadCircleAvatarForFragment(
            this,
            url,
            helper.getView<View>(R.id.icon) as ImageView
        )
        ViewUtils.setVipIcon(helper.getView<View>(R.id.img_vip) as ImageView, item.is_vip)
        GlideImageLoader.loadFitCenterUrlOrFile(
            activity,
            AppPrefs.getRankImagePath(item.vip_rank, "img"),
            helper.getView<View>(R.id.img_vip_rank) as ImageView
        )
    }

    override fun getListViewBindingLayout(): FragmentCharmBoardBinding {
        return FragmentCharmBoardBinding.inflate(layoutInflater)
    }

    override fun onItemClick(view: View, i: Int, dataBean: RichBoardBean.DataBean) {
        val intent = Intent(activity, ProfileDetailActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("uid", dataBean.user_id)
        startActivity(intent)
    }

    /**
     * Requests one page of the board using the current page cursor and rank type; the reply
     * arrives in onSuccess or onFailed under the same path.
     */
    override fun loadData() {
        val pa = RequestParams.create()
        pa["page"] = page
        pa["type"] = rankType
        mPresenter.loadNetData("/index/richList", pa, RichBoardBean::class.java, true)
    }

    /**
     * Starts over from the first page, clearing the list and header before the request so that
     * stale rows and animators do not remain while it is pending.
     */
    override fun startLoad() {
        page = "0"
        mList.clear()
        mAdapter.notifyDataSetChanged()

        resetViews()

        loadData()
    }

    /**
     * Cancels and drops all name animators, forgets the header users, and clears their avatars and
     * texts.
     */
    private fun resetViews() {
        animators.forEach { it.cancel() }
        animators.clear()
        firstUser = null
        secondUser = null
        thirdUser = null
        firstAvatar!!.setImageBitmap(null)
        firstName!!.text = ""
        secondAvatar!!.setImageBitmap(null)
        secondName!!.text = ""
        thirdAvatar!!.setImageBitmap(null)
        thirdName!!.text = ""
        thirdMoney!!.text = ""
        firstMoney!!.text = ""
        secondMoney!!.text = ""
    }

    /**
     * Handles only "/index/richList". When isNull equals "0", first-page results feed bindTopRanks
     * before the remaining entries are appended, and the page cursor moves to the server's value.
     * The refresh indicator is finished whether or not data was added.
     */
    public override fun <B> onSuccess(url: String, bean: B) {
        when (url) {
            "/index/richList" -> {
                richBoard = bean as RichBoardBean
                if (android.text.TextUtils.equals(richBoard!!.isNull, "0")) {
                    if (android.text.TextUtils.equals(page, "0")) {
                        bindTopRanks(richBoard!!.data)
                    }
                    mList.addAll(richBoard!!.data)
                    page = "" + richBoard!!.page
                    mAdapter.notifyDataSetChanged()
                }
                binding.refreshLayout.finishLoading()
            }
        }
    }

    /**
     * Stops the refresh indicator for a failed board request, then lets the base class handle the
     * failure.
     */
    public override fun <B> onFailed(url: String, msg: String, e: B) {
        when (url) {
            "/index/richList" -> {
                binding.refreshLayout.finishLoading()
            }
        }
        super.onFailed(url, msg, e)
    }

    /**
     * bindViews must run before startLoad, because resetViews dereferences the header views.
     */
    override fun initData() {
        super.initData()
        bindViews()
        mAdapter.notifyDataSetChanged()
        binding.refreshLayout.startRefresh()
        startLoad()
    }

    /**
     * Cancels every name animator before the fragment is destroyed.
     */
    override fun onDestroy() {
        animators.forEach { it.cancel() }
        animators.clear()
        super.onDestroy()
    }

    /**
     * Cancels the looping animators so they do not keep running while the fragment is paused.
     */
    override fun onPause() {
        animator?.cancel()
        animators.forEach { it.cancel() }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Starts every recorded animator again from its beginning after onPause cancelled it.
        animators.forEach { it.start() }



    }
}
