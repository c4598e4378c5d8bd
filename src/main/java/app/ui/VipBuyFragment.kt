/*
 * Shows VIP packages from a VipBuyBean passed in through the fragment arguments and lets the user
 * buy one after confirming in a dialog. create stores the bean under argKey, and initData reads it
 * back to fill a two-column package grid and a two-column description grid. Each package's buy
 * click opens a CommitDialog, and confirming sends "/VIP/BuyVIP". onSuccess then passes the
 * server's result string to the optional BuyListener.
 */
package app.ui

import accountauth.LoginUtils
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.VipBuyBinding
import app.dialog.CommitDialog
import app.log.FileLogger
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.adapter.vip.VipBuyAdapter
import com.live.handsomecall.adapter.vip.VipDescriptionAdapter
import com.live.handsomecall.base.MvpFragment
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.VipBuyBean
import org.greenrobot.eventbus.EventBus

class VipBuyFragment : MvpFragment<VipBuyBinding>() {

    /**
     * The fragment must be built through create, because initData expects the bean under argKey.
     */
    companion object VipBuyFragmentFactory {
        val argKey: String = "EXTRA_KEY"

        fun create(bean: VipBuyBean): VipBuyFragment {
            val later = VipBuyFragment()
            val b = Bundle()
            b.putSerializable(argKey, bean)
            later.arguments = b
            return later
        }
    }

    lateinit var vipBean: VipBuyBean
    private var buyListener: BuyListener? = null

    override fun getViewBinding(): VipBuyBinding {
        return VipBuyBinding.inflate(layoutInflater)
    }

    override fun initData() {
        FileLogger.writeLogPair("fm vip", "")

        // A missing argument, or one of another type, makes the !! throw.
        vipBean = (arguments?.getSerializable(argKey) as? VipBuyBean)!!

        // With no packages, initData returns before either grid is set up.
        if( vipBean.data_vip.size<=0 ) return

        binding.recyclerBuy.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerBuy.isNestedScrollingEnabled = false
        val buyAdapter = VipBuyAdapter(R.layout.item_fragment_vip_buy,
            vipBean.data_vip!!)
        binding.recyclerBuy.adapter = buyAdapter
        buyAdapter.setListener(object : VipBuyAdapter.OnBuyClickListener {
            override fun onBuyClick(item: VipBuyBean.VipBuyData) {
                // Dialog text joins the package name, price label, formatted price and point label
                // with spaces.
                var str = item.vip_name
                str += " " + getString(R.string.text_price)
                str += " " + LoginUtils.formatAmount(item.vip_price)
                str += " " + getString(R.string.text_point)
                val vbDialog = CommitDialog(activity!!)
                vbDialog.show()
                vbDialog.setListener(object : CommitDialog.OnCommitListener {
                    override fun onCommit() {
                        FileLogger.writeLogPair("fm vip", "buy")
                        FileLogger.writeLogPair("", "user click confirmed package '${str}'")
                        val pa = RequestParams.create()
                        pa["vip_id"] = item.vip_id
                        mPresenter.loadNetData2("/VIP/BuyVIP", pa)
                        vbDialog.dismiss()
                        // The refresh event is posted as soon as the request is sent, before any
                        // reply arrives.
                        EventBus.getDefault().post(MessageEvent(
                            EventConstants.PERSON,
                            EventConstants.REFRESH))
                    }

                    override fun onCancel() {
                        vbDialog.dismiss()
                    }
                })
                vbDialog.setRightText(activity!!.getString(R.string.text_vip_buy_vip))
                vbDialog.setBodyText(str)

            }
        })

        binding.recyclerDescription.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerDescription.isNestedScrollingEnabled = false
        binding.recyclerDescription.adapter = VipDescriptionAdapter(
            R.layout.item_fragment_vip_des,
            vipBean.data_vip_description!!)
    }

    /**
     * The bean for this path is cast to String and handed to buyListener when one is set.
     */
    public override fun <B> onSuccess(s: String?, bean: B) {
        when (s) {
            "/VIP/BuyVIP" -> {
                if (buyListener != null) {
                    buyListener!!.onBuySuccess(bean as String)
                }
                FileLogger.writeLogPair("fm vip", "buy success")
            }
        }
    }

    /**
     * Nothing to load here, because all content comes from the arguments.
     */
    override fun startLoad() {

    }

    fun setBuyListener(listener: BuyListener) {
        buyListener = listener
    }

    /**
     * Receives the result text of a successful purchase.
     */
    interface BuyListener {
        fun onBuySuccess(tip: String)
    }
}
