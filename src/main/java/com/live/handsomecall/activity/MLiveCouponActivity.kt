/*
 * Shows gifts that can be redeemed against a point balance and performs the redemption. startLoad
 * requests "/Mlive/giftList". That response fills the shared gifts list, shows the balances, and
 * parses mlive_point into couponCount. Tapping buy compares couponCount with the gift's price. A
 * low balance shows a notice, and otherwise a confirm dialog sends "/Mlive/giveGift". The
 * redemption response updates the shown totals and couponCount.
 */
package com.live.handsomecall.activity

import android.app.AlertDialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accountauth.LoginUtils
import app.adapter.CouponAdapter
import app.binding.ActivityBuyItemTimeBinding
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.GiftBean
import com.live.handsomecall.bean.MliveCouponBean

class MLiveCouponActivity : MvpActivity<ActivityBuyItemTimeBinding>(), View.OnClickListener {
    private val gifts = ArrayList<GiftBean.DataBean>()
    lateinit var mLiveCouponAdapter: CouponAdapter
    /**
     * The balance checked before each redemption. It stays 0 until a response parses, so until
     * then every gift with a positive price is refused.
     */
    private var couponCount = 0

    override fun getViewBinding(): ActivityBuyItemTimeBinding {
        return ActivityBuyItemTimeBinding.inflate(layoutInflater)
    }

    override fun initData(state: Bundle?) {
        DebugLog.log("a m live coupon")
        FileLogger.writeLogPair("a m live coupon", "")
        // The translucent status bar flag is set only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        binding!!.imageCoin.setImageResource(R.drawable.ic_login_ml)
        binding!!.layoutTitle.setBackgroundResource(R.drawable.img_bg_title_pink)
        binding!!.mTvTitle.text = getString(R.string.text_mlive_pon)
        binding!!.mTvTimes.visibility = View.GONE

        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding!!.recyclerView.layoutManager = manager
        mLiveCouponAdapter = CouponAdapter(gifts, this, false)
        binding!!.recyclerView.adapter = mLiveCouponAdapter

        mLiveCouponAdapter.setListener(object : CouponAdapter.OnBuyClickListener {
            override fun onBuyClick(view: View, position: Int) {
                // The price string goes through Double to Int, which truncates. For example,
                // "12.9" becomes 12.
                val priceInt = gifts[position].price.toDouble().toInt()

                val builder = AlertDialog.Builder(mContext)

                // For example, with couponCount 10 and price 12, 10 < 12, so only the not-enough
                // notice with an OK button appears and no request is sent.
                if (couponCount < priceInt) {
                    with(builder) {
                        setTitle(getString(R.string.text_mlive_pon_enough))
                        setNegativeButton(getString(R.string.text_ok)) { _, _ -> }
                    }
                } else {
                    with(builder) {
                        setTitle(getString(R.string.text_mlive_pon) + " " + LoginUtils.formatInteger(gifts[position].price.toDouble().toInt()))
                        setMessage(getString(R.string.text_mlive_pon_coupons))
                        // The redemption request is sent only on confirm, with the gift_id read
                        // from gifts[position] at that moment.
                        setPositiveButton(getString(R.string.text_ok)) { _, _ ->
                            val params = RequestParams.createForUser(UserSession.getUserId())
                            params["gift_id"] = gifts[position].gift_id
                            mPresenter.loadNetData("/Mlive/giveGift", params, MliveCouponBean::class.java, false)
                        }
                        setNegativeButton(getString(R.string.text_cancel)) { _, _ ->
                        }
                    }
                }
                val dialog = builder.create()
                dialog.show()
            }
        })

        startLoad()
    }

    override fun startLoad() {
        val params = RequestParams.create()
        mPresenter.loadNetData("/Mlive/giftList", params, GiftBean::class.java, false)
    }

    override fun <B> onSuccess(url: String?, data: B) {
        DebugLog.log("url :$url")
        if (url == "/Mlive/giftList") {
            val bean = data as GiftBean
            // Rows are appended without clearing, so every successful list load adds to what is
            // already shown.
            gifts.addAll(bean.data)
            mLiveCouponAdapter.notifyDataSetChanged()
            binding!!.progressBar.visibility = View.GONE
            binding!!.mTvCoupon.text = bean.coupou
            binding!!.mTvTime.text = bean.mlive_point
            try {
                // If parsing fails, couponCount keeps its previous value.
                couponCount = Integer.parseInt(bean.mlive_point)
            } catch (e: NumberFormatException) {
                println(e.printStackTrace())
            }
        } else if (url == "/Mlive/giveGift") {
            val bean = data as MliveCouponBean
            binding!!.mTvCoupon.text = bean.coupou
            binding!!.mTvTime.text = bean.mlive_point
            try {
                // After a redemption the balance is taken from coupou, whereas the list response
                // parsed mlive_point.
                couponCount = Integer.parseInt(bean.coupou)
            } catch (e: NumberFormatException) {
                println(e.printStackTrace())
            }
        }
    }

    /**
     * Wires the back button to this activity's onClick after the base setup.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding!!.btnBack.setOnClickListener(this)
    }

    /**
     * Only the back button is handled, and it finishes the activity.
     */
    override fun onClick(v: View?) {
        if (v != null && v.id == binding!!.btnBack.id) {
            finish()
        }
    }

}
