/*
 * Shows a full-screen dialog where the user types a coupon count, checks it against a minimum and
 * maximum read from AppPrefs, and hands the accepted value to a listener. onCreate loads and
 * formats the limits, pre-fills the field and wires the buttons. The confirm handler parses the
 * text, scales it by 100 and range-checks it, sending any failure to showToast. The caller
 * registers its listener with setInputListener, and the dialog stays open after a successful
 * confirm.
 */
package app.dialog

import accountauth.LoginUtils
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.live.handsomecall.R
import app.config.AppPrefs
import app.binding.CouponInputBinding
import app.log.DebugLog
import kotlin.properties.Delegates

class CouponInputDialog(private val context: Context, private val defValue: Int?) :
    Dialog(context, R.style.dialog2) {
    private lateinit var binding: CouponInputBinding

    /**
     * Held in the same 1/100 units as the scaled input, and the notNull delegate throws if it is
     * read before onCreate assigns it.
     */
    private var minValue: Int by Delegates.notNull()

    private var maxValue: Int by Delegates.notNull()

    private lateinit var minValueString: String

    private lateinit var maxValueString: String

    /**
     * Kept so showToast can cancel the previous message before it shows a new one.
     */
    private var toast: Toast? = null

    private var inputListener: OnInputConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CouponInputBinding.inflate(layoutInflater)
        setContentView(binding.root)
        minValue = AppPrefs.getMinPlayPlayClip().toInt()
        maxValue = AppPrefs.getMaxPlayPlayClip().toInt()
        minValueString = LoginUtils.formatInteger(minValue)
        maxValueString = LoginUtils.formatInteger(maxValue)
        binding.tvPriceRange.text =
            context.getString(R.string.text_price_from_to_coupon, minValueString, maxValueString)
        // Shows the default in whole units using integer division, so a minimum of 500 shows as 5
        // and a default of 250 shows as 2.
        binding.etInputGiftNumber.setText("${(defValue ?: minValue) / 100}")
        binding.inputArea.setOnClickListener { view: View ->
            DebugLog.log("testCLick ${binding.etInputGiftNumber.getText().toString().length}")
            if (binding.etInputGiftNumber.toString().isNotEmpty()) {
                binding.etInputGiftNumber.setSelection(binding.etInputGiftNumber.getText().toString().length)
                binding.etInputGiftNumber.requestFocus()
                val imm =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(binding.etInputGiftNumber, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        binding.btnConfirm.setOnClickListener { view: View ->
            var errorMsg: String? = null
            // Commas and spaces are stripped first, so "1,234" parses as 1234 and, once scaled, is
            // compared as 123400.
            val value =
                binding.etInputGiftNumber.getText().toString().replace(",", "").replace(" ", "")
            var currency: Int? = null
            if (TextUtils.equals(value.trim(), "")) {
                errorMsg = context.getString(R.string.text_enter_number_coupons)
            } else {
                try {
                    // toIntOrNull returns null for non-numeric or out-of-range text, and the null
                    // check below turns that into an error message.
                    currency = value.toIntOrNull()
                } catch (e: Exception) {
                }
                if (currency == null) {
                    errorMsg = context.getString(R.string.text_fill_information)
                } else {
                    // 輸入值以 1/100 為單位，換算後再比對上下限
                    currency *= 100
                    if (currency < minValue) {
                        errorMsg =
                            "${context.getString(R.string.text_number_of_coupons_is_less)} $minValueString"
                    } else if (currency > maxValue) {
                        errorMsg =
                            "${context.getString(R.string.text_number_of_coupons_greater_than)} $maxValueString"
                    }
                }
            }
            if (errorMsg != null) {
                showToast(errorMsg)
            } else if (currency != null) {
                // Only a value that passed both bounds reaches the listener, already multiplied by
                // 100, and with no listener set a valid tap does nothing.
                inputListener?.onConfirm(currency)
            }
        }
        binding.btnCancel.setOnClickListener { dismiss() }
    }

    fun setInputListener(inputOnClickListener: OnInputConfirmListener) {
        inputListener = inputOnClickListener
    }

    override fun onStart() {
        super.onStart()
        val window = window
        // Stretches the window to fill the screen behind the dialog content, with a translucent
        // gray backdrop.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawableResource(R.color.gray_tran_90)
    }

    private fun showToast(errorMsg: String) {
        // Cancelling the old toast first keeps only the latest error on screen when confirm is
        // tapped repeatedly.
        if (toast != null) {
            try {
                toast?.cancel()
            } catch (e: Exception) {
            }
            toast = null
        }
        toast = Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT)
        toast?.show()
    }

    interface OnInputConfirmListener {
        fun onConfirm(coupon: Int)
    }
}
