/*
 * Lists the coupon transfer history with pull-to-refresh and paged load-more, and lets a listed
 * coupon be transferred. A refresh calls startLoad, which empties the list and resets page to "0"
 * before loadData. A load-more calls loadData with the page number the server last returned. A
 * history response appends its rows and stores the next page. A transfer response marks the tapped
 * coupon as confirmed. A sticky event-bus event can also trigger a refresh while a user uid is
 * present.
 */
package com.live.handsomecall.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CouponListAdapter
import app.binding.HistoryCouponListBinding
import app.config.UserSession
import app.log.DebugLog
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.CouponToWillmallBean
import com.live.handsomecall.bean.HistoryCouponListBean
import com.live.handsomecall.bean.MessageEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smart.refresh.layout.api.RefreshLayout

class HistoryCouponListActivity : MvpActivity<HistoryCouponListBinding>(), View.OnClickListener {

    private val self = this
    /**
     * Shared by every coupon tap, and each tap overwrites its "id" entry. It is separate from the
     * fresh params that loadData builds for each page.
     */
    val params = RequestParams.create()
    /**
     * Kept as a string because it is sent as a request parameter. It is replaced by bean.page
     * after each history response.
     */
    private var page = "0"
    private var topButtonHidden = true
    /**
     * Accumulates vertical scroll in the direction that would flip the back-to-top button, and is
     * reset whenever the button flips.
     */
    private var scrollDistance = 0
    private var scrollThreshold = 0
    /**
     * The tapped item is held by reference. The transfer response finds it again by identity, so
     * if a refresh rebuilds the list in between, nothing is marked.
     */
    private var clickedCoupon: HistoryCouponListBean.CouponData? = null

    override fun getViewBinding(): HistoryCouponListBinding {
        return HistoryCouponListBinding.inflate(layoutInflater)
    }
    private val coupons = ArrayList<HistoryCouponListBean.CouponData>()

    override fun initData(state: Bundle?) {
        binding.titleBar.settitle(getString(R.string.text_received_coupon_detail))
        binding.superRecyclerView.recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CouponListAdapter(coupons, mContext, mPresenter, object : CouponListAdapter.OnCouponClickListener {
            override fun onCouponClick(couponId: String, position: Int) {
                params["id"] = couponId
                // getOrNull yields null for an out-of-range position instead of throwing.
                clickedCoupon = coupons.getOrNull(position)
                mPresenter.loadNetData("/Transfer/transfer_coupon_to_winmall", params, CouponToWillmallBean::class.java, false)
            }
        })
        binding.superRecyclerView.recyclerView.adapter = adapter

        binding.superRecyclerView.setOnRefreshListerner { event: RefreshLayout ->
            startLoad()
            DebugLog.log("TEST onRefresh send")
        }

        binding.superRecyclerView.setOnLoadMoreListerner { event: RefreshLayout ->
            loadData()
        }
        // Called only after both listeners are registered, so the refresh it starts reaches
        // startLoad.
        binding.superRecyclerView.refresh()
    }

    private lateinit var adapter: CouponListAdapter

    override fun startLoad() {
        DebugLog.log("startLoad : Come")
        // Emptying the list before requesting page "0" keeps a refresh from duplicating rows.
        coupons.clear()
        page = "0"
        loadData()
    }

    fun loadData() {
        DebugLog.log("loadData ")
        val params = RequestParams.create()
        params["page"] = page
        DebugLog.log("pageLoad =>$page")
        mPresenter.loadNetData("/Userinfo/history_transfer_list", params, HistoryCouponListBean::class.java)
    }

    override fun <B> onSuccess(url: String?, data: B) {
        if (url == "/Userinfo/history_transfer_list") {
            val bean = data as HistoryCouponListBean
            // An empty page leaves the rows unchanged, but page is still updated from the
            // response.
            if (bean.data.isNotEmpty()) {
                coupons.addAll(bean.data)
            }
            DebugLog.log("mList " + coupons.size)
            page = bean.page.toString() + ""
            DebugLog.log("page=>Sucess $page")
            binding.layoutLoading.visibility = View.GONE
            binding.superRecyclerView.visibility = View.VISIBLE
            adapter!!.notifyDataSetChanged()
            binding.superRecyclerView.recyclerView.addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    distanceX: Int,
                    distanceY: Int
                ) {
                    super.onScrolled(recyclerView, distanceX, distanceY)
                    // With scrollThreshold at 0 and the button hidden, a first downward event of
                    // 30 px only adds 30. The next downward event finds 30 > 0, shows the button
                    // and zeroes the total. After that, two upward events hide it again in the
                    // same way.
                    if (scrollDistance > scrollThreshold && topButtonHidden) {
                        binding!!.imgToTopScroll.visibility = View.VISIBLE
                        topButtonHidden = false
                        scrollDistance = 0
                    } else if (scrollDistance < -scrollThreshold && !topButtonHidden) {
                        binding!!.imgToTopScroll.visibility = View.GONE
                        topButtonHidden = true
                        scrollDistance = 0
                    }
                    // Only movement toward a state change is counted, so scrolling the other way
                    // leaves the running total untouched.
                    if (topButtonHidden && distanceY > 0 || !topButtonHidden && distanceY < 0) {
                        scrollDistance += distanceY
                    }
                }
            })
            binding.imgToTopScroll.setOnClickListener { v: View? ->
                binding.superRecyclerView.recyclerView.smoothScrollToPosition(0)
            }
        } else if (url == "/Transfer/transfer_coupon_to_winmall") {
            val bean = data as CouponToWillmallBean
            // Uses === so the match is the exact object that was tapped, not an equal copy.
            val index = coupons.indexOfFirst { it === clickedCoupon }
            if (index >= 0) {
                coupons[index].is_confirm = "1"
                adapter.notifyItemChanged(index)
            }
        }
        // Runs after either response type.
        binding.superRecyclerView.stopRefresh()
    }

    override fun <B> onFailed(url: String?, errorMsg: String?, message: B) {
        super.onFailed(url, errorMsg, message)
    }

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    /**
     * As a sticky subscriber, it also receives the last posted MessageEvent when it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(events: MessageEvent) {
        // Only an event with type 9 and action 9 triggers a refresh, and only while a user uid is
        // stored.
        if (events.type == 9 && events.action == 9) {
            if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                binding.superRecyclerView.refresh()
            }
        }
    }
}
