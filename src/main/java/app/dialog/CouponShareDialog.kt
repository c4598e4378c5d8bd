/*
 * Dialog for choosing how many coupons to send to a target user, previewing the amount received at
 * a percentage rate and handing both figures to a CouponTransferDialog for confirmation. onCreate
 * reads the bounds and rate from couponData and requests the user's balance from
 * "/Userinfo/Money". It also attaches a CouponAmountWatcher that recomputes the preview on every
 * edit and stores it in a shared Ref.LongRef. The transfer button checks the entered count against
 * the bounds, then opens the confirmation dialog with the typed text and the stored amount;
 * confirming there also dismisses this dialog. The balance reply either fills the balance and name
 * views or hides the names and shows a failure view.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatEditText
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.AuthDetailBean
import com.live.handsomecall.bean.MoneyData
import kotlin.jvm.internal.Ref
import app.util.RequestParams
import app.log.DebugLog
import app.binding.CouponShareBinding

class CouponShareDialog(
    context: Context,
    private val couponData: AuthDetailBean.DataBean.CouponDataBean?,
    private val targetName: String?,
    private val userName : String
) : Dialog(context, R.style.dialogNew), BaseView, View.OnClickListener {

    val binding by lazy {
        CouponShareBinding.inflate(layoutInflater)
    }
    private val presenter = BasePresenter()

    /**
     * Recomputes the received amount on each edit and keeps the field ending in "00"; resultCoupon
     * is the same box the transfer button reads, so the button sees the latest preview.
     */
    private class CouponAmountWatcher(
        private val resultCoupon: Ref.LongRef,
        private val rate: Long,
        private val dialog: CouponShareDialog,
        private val valuesCoupon: TextView,
        private val myValueCoupon: AppCompatEditText
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val value = s.toString().toLongOrNull() ?: 0L
            // Integer percentage with truncation: 150 coupons at rate 33 gives 4950 / 100 = 49.
            val result = (value * rate) / 100
            resultCoupon.element = result
            val showData = dialog.formatAmount(result)
            DebugLog.log("showData=>$showData")
            valuesCoupon.text = showData
        }

        // onTextChanged has already run on the raw text by the time this normalizes it. Text not
        // ending in "00" is replaced with "00" and the cursor is moved to the start, so typing 5
        // there gives "500". A rejected edit such as "005" first previews its own amount, then the
        // replace re-enters the watcher with "00" and sets the preview back to 0.
        override fun afterTextChanged(s: Editable?) {
            if (s.isNullOrEmpty()) {
                myValueCoupon.setText("00")
            } else if (!s.toString().endsWith("00")) {
                s.replace(0, s.length, "00")
                myValueCoupon.setSelection(0)
            }
        }
    }


    /**
     * Uses the default locale's digit grouping, so 1234567 becomes "1,234,567" where the comma is
     * the separator.
     */
    fun formatAmount(amount: Long): String {
        return String.format("%,d", amount)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.attachView(this@CouponShareDialog)

        DebugLog.log("Receive_data =>"+couponData)

        var shareReceiveCoupon = couponData?.share_receive_coupon?.toLong()
        var minReceiveCoupon = couponData?.min_receive_coupon?.toLong()
        var maxReceiveCoupon = couponData?.max_receive_coupon?.toLong()

        DebugLog.log("maxReceiveCoupon "+maxReceiveCoupon)

        // The rate is a percentage; a missing or non-numeric share_receive_coupon gives 0, and
        // every preview is then 0.
        val rate = couponData?.share_receive_coupon?.toLongOrNull() ?: 0L
        var valuesCoupon = binding.valuesCoupon
        val myValueCoupon = binding.myValueCoupon

        // Input length is limited to the digit count of the maximum
        myValueCoupon.filters = maxReceiveCoupon?.let {
            // A maximum of 5000 allows 4 characters; with no maximum, no filter is set.
            arrayOf<InputFilter>(InputFilter.LengthFilter(it.toString().length))
        } ?: arrayOf()
        var couponFormat:String = context.getString(R.string.coupon)
        presenter.loadNetData("/Userinfo/Money", RequestParams.baseParams(), MoneyData::class.java, false)
        binding.couponRange!!.setText("($minReceiveCoupon-$maxReceiveCoupon) "+couponFormat)

        DebugLog.log("intValueCoupon "+minReceiveCoupon)

        val resultCoupon = Ref.LongRef()
        // Throws NullPointerException when couponData or its minimum is null, so the dialog cannot
        // open without a minimum.
        var intValueCoupon = minReceiveCoupon!!
        // This starting amount is only a default: the watcher overwrites it on the first edit,
        // while the preview text starts at 0.
        resultCoupon.element = (intValueCoupon * rate) / 100
        DebugLog.log("resultCoupon "+resultCoupon.element)

        valuesCoupon.text = "0"

        myValueCoupon.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                myValueCoupon.setText("00")
            }
        }


        myValueCoupon.addTextChangedListener(
            CouponAmountWatcher(resultCoupon, rate, this@CouponShareDialog, valuesCoupon, myValueCoupon)
        )

        DebugLog.log(
            " ShowData + " +
                    "$shareReceiveCoupon " +
                    "$minReceiveCoupon " +
                    "$maxReceiveCoupon " +
                    "$rate"
        )

        binding.transferButton.setOnClickListener {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(myValueCoupon.windowToken, 0)

            val currentValue = myValueCoupon.text
            if (currentValue.isNullOrEmpty()) {
                Toast.makeText(context, R.string.text_enter_number_coupons, Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            val myValue = myValueCoupon.text.toString().replace(",", "", false)
            // Commas are stripped first; text that is not a number or lies outside the Int range
            // becomes -1, which the minimum check rejects whenever the minimum is zero or more.
            val myValueInt = myValue.toIntOrNull()?.toLong() ?: -1L

            if (myValueInt < minReceiveCoupon!!) {
                Toast.makeText(
                    context,
                    context.getString(R.string.text_number_of_coupons_is_less) + minReceiveCoupon,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }

            // A null maximum leaves no upper bound.
            if (myValueInt > (maxReceiveCoupon ?: Long.MAX_VALUE)) {
                Toast.makeText(
                    context,
                    context.getString(R.string.text_number_of_coupons_greater_than) + maxReceiveCoupon,
                    Toast.LENGTH_SHORT
                ).show()
                return@setOnClickListener
            }


            // Receives the raw field text and the last computed amount, e.g. "500" and 400 at rate
            // 80.
            val transferDialog = CouponTransferDialog(
                context,
                targetName,
                myValueCoupon!!.editableText.toString(),
                resultCoupon.element.toString(),
                userName
            )
            DebugLog.log("showData4 => $targetName," +
                    "$couponData," +
                    "${myValueCoupon.text}")
            transferDialog.show()


            // The listener is set after show(); confirming dismisses this dialog as well, while
            // cancelling leaves it open.
            transferDialog.setListener(object : CouponTransferDialog.OnTransferListener {
                override fun onConfirm() {
                    dismiss()
                }

                override fun onCancel() {

                }
            })
            val formatCoupon =
                context.getString(R.string.text_want_to_transfer) + " " + resultCoupon.element + " " + context.getString(
                    R.string.coupon
                )
            transferDialog.setMessage(formatCoupon)
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

    }

    override fun <B : Any?> onSuccess(url: String?, data: B?) {
        if (url == "/Userinfo/Money"){
            // The cast throws if data is not a MoneyData; the target and user names are filled in
            // only here, once the balance arrives.
            data as MoneyData
            val balance = data.balance
            val myMoney = formatAmount(balance.toLong())

            DebugLog.log("myMoney => "+data)
            binding.myMoney!!.setText(myMoney)
            binding.targetNameText!!.setText(targetName)
            binding.userNameText!!.setText(userName)
        }
    }



    override fun <B : Any?> onFailed(url: String?, msg: String?, data: B?) {
        // On failure the balance reads 0, both names are hidden and failView is shown instead.
        if (url == "/Userinfo/Money"){
            binding.myMoney!!.setText("0")
            binding.targetNameText!!.visibility = View.GONE
            binding.userNameText!!.visibility = View.GONE
            binding.failView!!.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }
    override fun onClick(p0: View?) {

    }
}
