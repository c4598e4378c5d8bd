/*
 * Shows the user's VIP rank screen: startLoad requests "/Userinfo/vip_rank", and onSuccess fills a
 * rank list, the current rank badge, the rank name, coupon progress and the expiry row from the
 * RankTopUpBean response. The help button opens a web page through OpenWebActivity. Rank "0" is
 * treated as having no rank: the first rank's badge is shown in grayscale at half opacity, with an
 * empty name.
 */
package com.live.handsomecall.activity

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityRankTopupBinding
import app.config.AppPrefs
import app.config.ServerUrls
import app.log.DebugLog
import app.log.FileLogger
import app.util.GlideImageLoader
import app.util.RequestParams
import accountauth.LoginUtils
import com.live.handsomecall.R
import com.live.handsomecall.adapter.RankTopUpAdapter
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.RankTopUpBean

class RankTopUpActivity : MvpActivity<ActivityRankTopupBinding>(), View.OnClickListener
{
    override fun getViewBinding(): ActivityRankTopupBinding {
        return ActivityRankTopupBinding.inflate(layoutInflater)
    }

    // Rank ids are compared as strings to find the current rank's index and as integers to flag
    // reached ranks. Example: vip_rank "3" with rank ids "1" to "4" gives count 2 and sets boo on
    // the first three entries; if no id matches, count stays 0.
    override fun <B : Any?> onSuccess(cmd: String?, param: B) {
        if (cmd == "/Userinfo/vip_rank") {
            val bean = param as RankTopUpBean
            val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            binding.recyclerView.layoutManager = layoutManager
            val adapter = RankTopUpAdapter(R.layout.item_rank_topup, bean.data_rank)
            binding.recyclerView.adapter = adapter
            var count = 0
            for (i in bean.data_rank.indices) {
                if (bean.data.vip_rank == bean.data_rank[i].rank_id) count = i
                // toInt throws NumberFormatException if either rank value is not a whole number.
                if (bean.data.vip_rank.toInt() >= bean.data_rank[i].rank_id.toInt()) bean.data_rank[i].boo = true
            }
            DebugLog.log("$count:${bean.data_rank.size}")
            if (bean.data.vip_rank == "0") {
                GlideImageLoader.loadCenterCropUrl(
                    mContext,
                    AppPrefs.getRankImagePath(bean.data_rank[0].rank_id, "img"),
                    binding.iconGrade
                )
                binding.tvName.text = ""
                binding.tvExp.text =
                    LoginUtils.formatAmount(bean.data.coupon_current) + "/" + LoginUtils.formatAmount(
                        bean.data.coupon_next
                    ) + " " + mContext.getString(R.string.text_coupon)
                val matrix = ColorMatrix()
                matrix.setSaturation(0.0f) //将彩色图转黑白图
                val ff = ColorMatrixColorFilter(matrix)
                binding.iconGrade.colorFilter = ff
                binding.iconGrade.imageAlpha = 128
            } else {
                // Undoes the grayscale filter and half alpha that the rank-0 branch may have set
                // on this view.
                binding.iconGrade.colorFilter = null
                binding.iconGrade.imageAlpha = 255
                GlideImageLoader.loadCenterCropUrl(
                    mContext,
                    AppPrefs.getRankImagePath(bean.data.vip_rank, "img"),
                    binding.iconGrade
                )
                binding.tvName.text = bean.data_rank[count].name
                binding.tvExp.text = LoginUtils.formatAmount(
                    bean.data.coupon_current
                ) + "/" + LoginUtils.formatAmount(
                    bean.data.coupon_next
                ) + " " + mContext.getString(R.string.text_coupon)
            }
            // The bar is scaled to the coupon count for the next rank; for example, coupon_next
            // "500" and coupon_current "120" fill 24% of it.
            binding.progressExpire.max = bean.data.coupon_next.toInt()
            // ProgressBar.setMin exists only from API 26; older versions keep their default
            // minimum of 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                binding.progressExpire.min = 0
            }
            binding.progressExpire.progress = bean.data.coupon_current.toInt()
            DebugLog.log("progressExpire Max = ${binding.progressExpire.max}")

            // The expiry row is hidden for an empty expiry string and for rank "0", and the date
            // is written only when the row is shown.
            if ("" == bean.data.vip_rank_expire || bean.data.vip_rank == "0") {
                binding.linearExpire.visibility = View.GONE
            } else {
                binding.linearExpire.visibility = View.VISIBLE
            }
            if (binding.linearExpire.visibility == View.VISIBLE) {
                binding.tvExpireDate.text = bean.data.vip_rank_expire
            }
        }
    }

    // Logs entry to both logs, sets the screen title and starts the rank request.
    override fun initData(savedInstanceState: Bundle?) {
        DebugLog.log("a rank top up")
        FileLogger.writeLogPair("a rank top up", "")
        title = getString(R.string.text_grade)
        startLoad()
    }

    // Only the help button is handled; it opens OpenWebActivity with the link from
    // ServerUrls.getdeviceId() and the grade title, clearing activities above an existing instance
    // of it.
    override fun onClick(v: View?) {
        if (v == null) return
        if (v.id == binding.btnHelp.id) {
            val intent = Intent(mContext, OpenWebActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtra("link", ServerUrls.getdeviceId())
            intent.putExtra("title", getString(R.string.text_grade))
            startActivity(intent)
        }
    }

    // Registers this activity as the help button's click handler after the base class setup.
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.btnHelp.setOnClickListener(this)
    }

    // Sends only the common parameters; the response returns to onSuccess under the same path
    // string.
    override fun startLoad() {
        val dataMap = RequestParams.commonParams()
        mPresenter.loadNetData("/Userinfo/vip_rank", dataMap, RankTopUpBean::class.java, false)
    }
}
