/*
 * Presents a full-screen gift picker for locking a room: it loads gift categories from the server
 * into tabs, tracks the gift the user picks, and validates an amount before reporting the choice
 * to a listener. onCreateView attaches a BasePresenter with this fragment as its view, requests
 * the gift list and registers a GiftSelectionBus callback. The presenter answers through
 * onSuccess, which builds one pager page per category, or through onFailed. onClick checks the
 * gift, the amount and the gold total against limits from AppPrefs, and only then calls
 * OnUnlockListener.onConfirm and dismisses.
 */
package app.dialog

import accountauth.LoginUtils
import app.adapter.TabFragmentAdapter
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.live.handsomecall.activity.LoginActivity
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.GiftLiveBean
import app.config.AppPrefs
import app.config.ServerUrls
import app.binding.DialogGiftLockRoomBinding
import app.gift.GiftSelectionBus
import com.live.handsomecall.R
import app.locale.LocaleHelper
import app.log.DebugLog
import app.ui.GiftPagerFragment
import app.util.AppSession
import app.util.RequestParams

class UnlockGiftDialog : DialogFragment(), BaseView, View.OnClickListener {
    private var binding: DialogGiftLockRoomBinding? = null

    private var localeHelper: LocaleHelper? = null

    private var couponInput: String? = ""

    private var priceInput: String? = ""

    private var lastInput: String? = ""

    /**
     * Holds the amount text from the last confirm tap, and an empty field is stored as "0".
     */
    private var couponAmount: String = "1"

    private var presenter: BasePresenter? = null

    private var selectedGift: GiftLiveBean.MoreGiftBean? = null

    private val giftList: MutableList<GiftLiveBean.MoreGiftBean> = ArrayList()

    /**
     * While false, gift taps from GiftSelectionBus are ignored, and onFailed sets it back to true
     * after a failed giveGift request.
     */
    private var sendEnabled = true

    private var requestEnabled = true

    /**
     * This prefix is stripped from request URLs in onSuccess and onFailed so each response can be
     * matched by its endpoint path.
     */
    private var baseUrl = ServerUrls.backupBaseUrl

    private var listener: OnUnlockListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // A translucent, title-less, full-screen theme with a transparent background lets the
        // layout draw its own backdrop. SOFT_INPUT_ADJUST_PAN pans the window so the amount field
        // stays visible when the keyboard opens.
        val dialog = Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen)
        dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogGiftLockRoomBinding.inflate(inflater, container, false)
        localeHelper = LocaleHelper(requireActivity())
        presenter = BasePresenter()
        presenter!!.attachView(this)

        // Clears any gift left selected under the "lock_room" key, so a newly opened dialog starts
        // with no choice, matching the null selectedGift.
        GiftSelectionBus.clearSelection("lock_room")

        val params = RequestParams.newParams()
        params["type"] = AppSession.getType()
        // The response arrives in onSuccess, which recognises it by this path.
        presenter!!.loadNetData("$baseUrl/Gift/giftList_Live", params, GiftLiveBean::class.java, false)
        DebugLog.log("AmountMax = ${AppPrefs.getLockRoomAmountMax()}")
        // Limits the number of typed characters to the length of the maximum amount string, so a
        // maximum of "99" allows two digits. A value within that length can still exceed the
        // maximum and is caught in onClick.
        binding?.lockRoomEdit?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(AppPrefs.getLockRoomAmountMax().length))
        binding?.cancelButton?.setOnClickListener(this)
        binding?.confirmButton?.setOnClickListener(this)

        //選取禮物
        GiftSelectionBus.setOnGiftSelectedListener(object : GiftSelectionBus.GiftSelectionListener {
            override fun onGiftSelected(mGiftLiveBean: GiftLiveBean.MoreGiftBean) {
                if (sendEnabled) {
                    selectedGift = mGiftLiveBean
                    val descText = binding?.descriptionText
                    // The Thai locale gets the Thai description, and every other language falls
                    // back to English.
                    if (TextUtils.equals("th", localeHelper?.getLanguage())) {
                        descText?.text = mGiftLiveBean.gift_description_th
                    } else {
                        descText?.text = mGiftLiveBean.gift_description_en
                    }
                    DebugLog.log("Gift = ${mGiftLiveBean.name}")
                }
            }
        })
        return binding?.root
    }

    fun setListener(listener: OnUnlockListener) {
        this.listener = listener
    }

    interface OnUnlockListener {
        fun onCancel()

        fun onConfirm(gift: GiftLiveBean.MoreGiftBean?, amount: String?)
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override fun <B : Any?> onFailed(url: String?, message: String?, data: B) {
        // Only a failed giveGift request re-enables gift selection and requests, while a failed
        // gift list load just shows a toast.
        if (url?.replace(baseUrl, "") == "/Gift/giveGift") {
            sendEnabled = true
            requestEnabled = true
        }
        if (message != null) {
            // A banned account sees the message with spaces for underscores, e.g. "USER ID HAS
            // BEEN BANNED", and is sent to LoginActivity.
            if(message == "USER_ID_HAS_BEEN_BANNED") {
                Toast.makeText(context, message.replace("_", " "), Toast.LENGTH_SHORT).show()
                val intent = Intent(context, LoginActivity::class.java)
                requireContext().startActivity(intent)
            } else {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(context, "Unknown exception", Toast.LENGTH_SHORT).show()
        }
    }

    override fun <B : Any?> onSuccess(url: String?, data: B) {
        if (url?.replace(baseUrl, "") == "/Gift/giftList_Live") {
            val mGiftLiveBean = data as GiftLiveBean
            val titles: MutableList<String> = ArrayList()
            val values: MutableList<Fragment> = ArrayList()
            // Each category becomes one tab, with its type_name as the title and a
            // GiftPagerFragment over a copy of its moregift list as the page.
            for (i in mGiftLiveBean.data.indices) {
                titles.add(mGiftLiveBean.data[i].type_name)
                val giftPagerFragment =
                    GiftPagerFragment.newInstance(ArrayList<GiftLiveBean.MoreGiftBean>(mGiftLiveBean.data[i].moregift))
                if (giftPagerFragment != null) values.add(giftPagerFragment)
            }
            // The reply can arrive after the fragment is detached, and childFragmentManager needs
            // an attached fragment, so in that case the result is dropped.
            if (!isAdded) return
            val adapter = TabFragmentAdapter(childFragmentManager, titles, values)
            binding?.tabLayout?.tabGravity = TabLayout.GRAVITY_FILL
            binding?.tabLayout?.setupWithViewPager(binding?.viewPager!!)
            binding?.viewPager?.adapter = adapter
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onCreateView sets the listener again when the view comes back.
        GiftSelectionBus.setOnGiftSelectedListener(null)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id != R.id.btn_cancel) {
            if (id == com.live.handsomecall.R.id.btn_confirm) {
                // An empty field becomes "0", so it fails the amount check below with the same
                // message as an explicit zero.
                couponAmount = if (TextUtils.equals("", binding?.lockRoomEdit?.text.toString())) {
                    "0"
                } else {
                    binding?.lockRoomEdit?.text.toString()
                }
                if (selectedGift == null) {
                    Toast.makeText(context, context?.getString(com.live.handsomecall.R.string.text_unlock_gift_not_select), Toast.LENGTH_SHORT).show()
                    return
                }
                else if (TextUtils.equals("", couponAmount) || TextUtils.equals("0", couponAmount)) {
                    Toast.makeText(context, context?.getString(com.live.handsomecall.R.string.text_unlock_gift_not_number), Toast.LENGTH_SHORT).show()
                    return
                }
                else {
                    val preGiftLock = selectedGift!!
                    val moneyprice: Int = preGiftLock.gold.toInt()
                    // The total cost is the gift's gold price times the amount, e.g. gold 50 and
                    // amount 3 give 150, which must lie between the coupon minimum and maximum.
                    val totalGold: Int = moneyprice * couponAmount.toInt()
                    val giftLockRoomCouponMin: Int = AppPrefs.getLockRoomCouponMin().toInt()
                    val giftLockRoomCouponMax: Int = AppPrefs.getLockRoomCouponMax().toInt()
                    val giftLockRoomAmountMax: Int = AppPrefs.getLockRoomAmountMax().toInt()
                    if (totalGold < giftLockRoomCouponMin) {
                        Toast.makeText(
                            context,
                            "${context?.getString(com.live.handsomecall.R.string.text_unlock_gift_not_price)} ${LoginUtils.formatInteger(giftLockRoomCouponMin)} ${context?.getString(com.live.handsomecall.R.string.text_coupon)}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    else if (totalGold > giftLockRoomCouponMax) {
                        Toast.makeText(
                            context,
                            "${context?.getString(com.live.handsomecall.R.string.text_unlock_gift_not_price_max)} ${LoginUtils.formatInteger(giftLockRoomCouponMax)} ${context?.getString(com.live.handsomecall.R.string.text_coupon)}",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                    else if (couponAmount.toInt() > giftLockRoomAmountMax) {
                        Toast.makeText(
                            context,
                            "${context?.getString(com.live.handsomecall.R.string.text_unlock_gift_not_amount)} ${LoginUtils.formatInteger(giftLockRoomAmountMax)} ${context?.getString(com.live.handsomecall.R.string.text_coupon)}",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                    else {
                        // Without a listener the confirm is ignored and the dialog stays open.
                        if (listener == null) return
                        listener?.onConfirm(selectedGift, couponAmount)
                        dismiss()
                    }
                }
            }
        } else {
            // Cancel notifies the listener when one is set and always dismisses.
            if (listener != null) listener!!.onCancel()
            dismiss()
        }
    }
}
