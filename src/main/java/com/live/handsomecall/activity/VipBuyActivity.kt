/*
 * Shows the VIP center screen: it reads the user's VIP state from the launching intent, requests
 * the VIP configuration from the server and builds a two-tab pager with a purchase page and a
 * settings page from the reply. Control runs from initData to startLoad, then to the presenter's
 * callback onSuccess, then to loadData. A successful purchase reported by the buy fragment updates
 * the VIP fields, refreshes the card header and calls startLoad again, so the whole pager is
 * rebuilt from fresh configuration. The loading dialog is shown before each request and dismissed
 * once loadData finishes.
 */
package com.live.handsomecall.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.adapter.TabFragmentAdapter
import app.binding.VipBuyBinding2
import app.config.UserSession
import app.log.DateFormats
import app.log.DebugLog
import app.log.FileLogger
import app.ui.VipBuyFragment
import app.ui.dialog.LoadingDialog
import app.util.RequestParams
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.VipBuyBean
import com.live.handsomecall.fragment.VipSettingFragment
import org.greenrobot.eventbus.EventBus
import app.locale.LocaleHelper
import org.json.JSONObject

class VipBuyActivity : MvpActivity<VipBuyBinding2>() {

    private var pagerAdapter: TabFragmentAdapter? = null
    private var mList: ArrayList<String> = ArrayList()//界面名称
    private var mFragment: ArrayList<Fragment> = ArrayList()
    private var loadingDialog: LoadingDialog? = null
    private lateinit var appPreferences: LocaleHelper
    /**
     * Only compared against "0" in refreshVipCard; any other value, including whatever the intent
     * supplied, is shown as an active VIP card.
     */
    private var isVip = ""
    private var coupon = ""
    private var remainVip = ""//剩余天数
    private var tabColor = "#FFFFFF" //tab颜色
    private var hint = ""//提示
    /**
     * Expiry timestamp in the form yyyy-MM-dd HH:mm:ss; while it is empty, no expiry text is
     * written to the card.
     */
    private var expire_vip = ""




    override fun getViewBinding() = VipBuyBinding2.inflate(layoutInflater)

    /**
     * appPreferences is lateinit and is read by refreshVipCard, so it is assigned here before any
     * request is sent.
     */
    override fun initData(bundle: Bundle?) {
        DebugLog.log("a vip buy")
        FileLogger.writeLogPair("a vip buy","")
        appPreferences = LocaleHelper(mContext)
        loadingDialog = LoadingDialog(mContext)
        loadingDialog!!.show()
        mTitleBar.leftView.setColorFilter(ContextCompat.getColor(mContext, R.color.black))
        mTitleBar.tvTitleView.setTextColor(ContextCompat.getColor(mContext, R.color.black))

        setTitle("VIP Center")


        val intent = intent
        isVip = intent.getStringExtra("is_vip").toString()
        // A missing extra leaves the field at its empty default.
        val k = intent.getStringExtra("coupon")
        k?.let {
            coupon = it
        }
        val k1 = intent.getStringExtra("remain_vip")
        k1?.let {
            remainVip = it
        }

        val k3 = intent.getStringExtra("expire_vip")
        k3?.let {
            expire_vip = it
        }
        startLoad()
    }

    override fun <B : Any?> onSuccess(url: String, json: B) {
        // Only the VIP configuration path is handled; replies for other paths are ignored.
        when (url) {
            "/VIP/getVIPConfig" -> {
                json as VipBuyBean
                loadData(json)
            }

        }
    }

    fun loadData(vipBuyBean: VipBuyBean) {
        // Both lists are cleared first because a successful purchase triggers another load, and a
        // new adapter is built from them each time.
        mList.clear()
        mFragment.clear()
        val buyFragment = VipBuyFragment.create(vipBuyBean)
        val listener = object : VipBuyFragment.BuyListener {
            override fun onBuySuccess(ret: String) {
                val jsonObject = JSONObject(ret)

                val res = jsonObject.getString("ret")
                val msg = jsonObject.getString("code")
                // Only ret "1001" counts as success. In that case the reply's VIP fields replace
                // the current ones, the session is marked VIP, other screens are told through
                // EventBus, the card is redrawn and startLoad fetches fresh configuration.
                if (res == "1001") {
                    loadingDialog?.show()
                    remainVip = jsonObject.getString("remain_vip")
                    coupon = jsonObject.getString("coupou")
                    expire_vip = jsonObject.getString("expire_vip")
                    isVip = "1"
                    UserSession.setUserIsVip(isVip)
                    EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))

                    refreshVipCard()
                    startLoad()
                }
                // The server's code text is shown for every reply, whether or not the purchase
                // succeeded.
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show()
            }

        }
        buyFragment.setBuyListener(listener)
        mList.add(getString(R.string.vip_menu_buy))//添加界面1
        mFragment.add(buyFragment)
        mList.add(getString(R.string.vip_menu_setting))//添加界面2

        // The settings page receives isVip as it stands when the pager is built.
        val f=    VipSettingFragment.newInstance(vipBuyBean, isVip)
        mFragment.add(f)
        refreshVipCard()
        //设置适配器

        pagerAdapter = TabFragmentAdapter(supportFragmentManager, mList, mFragment)
        binding.callLogViewpager.adapter = pagerAdapter

        binding.tabs.setTabGravity(TabLayout.GRAVITY_CENTER)
        binding.tabs.setupWithViewPager(binding.callLogViewpager)
        //监听
        binding.callLogViewpager.addOnPageChangeListener(PageChangeListener())
        // Closes the dialog opened by startLoad or by a successful purchase.
        loadingDialog?.dismiss()
        pagerAdapter!!.notifyDataSetChanged()
    }

    internal class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(i: Int, v: Float, i1: Int) {}
        override fun onPageSelected(i: Int) {}
        override fun onPageScrollStateChanged(i: Int) {}
    }

    override fun startLoad() {
        loadingDialog?.show()
        val params = RequestParams.commonParams()
        // 获取相应接口的数据
        mPresenter.loadNetData("/VIP/getVIPConfig", params, VipBuyBean::class.java)
    }
    fun refreshVipCard() {
        // The non-VIP branch also forces remainVip to "0".
        if (TextUtils.equals("0", isVip)) {
            remainVip="0"
            binding.imgCardVip.setImageResource(R.mipmap.vip_card_none_new)
            binding.tvDay.visibility = View.GONE
        } else {
            binding.imgCardVip.setImageResource(R.mipmap.vip_card_get_new)
            binding.tvDay.visibility = View.VISIBLE
            if (!TextUtils.equals("", expire_vip)) {
                // Thai language uses a separate formatter. Both formatters turn the stored
                // timestamp into day, short month and year.
                val date: String = if (TextUtils.equals("th", appPreferences.language)) {
                    DateFormats.formatDateThai("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", expire_vip)
                } else {
                    DateFormats.formatDate("yyyy-MM-dd HH:mm:ss", "d MMM yyyy", expire_vip)
                }
                binding.tvDay.setText("EXP : $date")
            }
        }
    }


}
