/*
 * Dialog that lets the user edit a chat price between a minimum and a maximum and sends it to
 * "/Userinfo/edit_chat_price". onCreate sets up three things: the price field, a text watcher that
 * keeps the text ending in 0, and the save and cancel buttons. Save checks the number against the
 * bounds. If it fits, save posts type_chat and price through the presenter and dismisses at once.
 * The reply arrives later through onSuccess or onFailed, matched by that same path, and a
 * successful save is passed to the listener given to setPriceListener.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.ChatListPriceBean
import java.util.HashMap
import app.util.RequestParams
import app.log.DebugLog
import app.binding.ChatPriceBinding

class ChatPriceDialog(
    context: Context ,
    private val title : String,
    private val currentPrice : String,
    private val priceList : ChatListPriceBean,
    private val minPrice : String,
    private val maxPrice : String,
    private val typeChat : String
) : Dialog(context,R.style.dialogNew), BaseView, View.OnClickListener {

    val binding by lazy {
        ChatPriceBinding.inflate(layoutInflater)
    }

    private val presenter = BasePresenter()

    private var priceListener : PriceSaveListener? = null

    interface PriceSaveListener {
        fun onPriceSaved(price: String)
    }

    fun setPriceListener(listener: PriceSaveListener) {
        priceListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        presenter.attachView(this)


        DebugLog.log("minPriceMin"+minPrice)
        DebugLog.log("minPriceMax "+maxPrice)

        binding.titleText.text = title
        val editPrice = binding?.editPrice
        binding?.editPrice?.setText(currentPrice)
        binding?.hintText!!.text = "*${context.getString(R.string.text_price)} $minPrice - $maxPrice ${context.getString(R.string.text_coupon)}"
        // Both bounds are parsed here, so a non-numeric minPrice or maxPrice throws
        // NumberFormatException while the dialog is being created.
        val priceMin = minPrice.toLong()
        val priceMax = maxPrice.toLong()

        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editPrice, InputMethodManager.SHOW_IMPLICIT)
        // Focus is requested before the focus listener below is installed, so this first focus
        // keeps currentPrice in the field; any later regain of focus resets it to 0.
        editPrice!!.requestFocus()
        editPrice!!.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus){
                editPrice!!.setText("0")
            }
        }
        editPrice!!.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int){}

            // Text that does not end in 0 is replaced with "0" and the cursor is moved to its
            // start, so typed digits land in front of the trailing zero: typing 5 into "0" at the
            // start gives "50". Each setText or replace here fires this watcher again, and that
            // call stops because "0" ends in 0.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    // 设置默认值为 0
                    editPrice!!.setText("0")
                } else if (!s.toString().endsWith("0")) {
                    // 如果结尾不是 0，则重新替换为 0
                    s.replace(0, s.length, "0")
                    // 设置光标位置到字符串开头
                    editPrice!!.setSelection(0)
                }
            }
        })
        binding?.saveButton?.setOnClickListener {

            DebugLog.log("click")

            val string = editPrice.text.toString()
            if (string.length > 0){
                // Text that is not a valid Long, such as an overflowing "99999999999999999990",
                // becomes Long.MIN_VALUE if it starts with a minus sign and Long.MAX_VALUE
                // otherwise, so it fails a range check instead of throwing.
                val toLong = string.toLongOrNull() ?: if (string.startsWith("-")) Long.MIN_VALUE else Long.MAX_VALUE
                if (toLong < priceMin){
                    var errorPriceMin = "${context.getString(R.string.text_number_of_coupons_is_less)} $priceMin"
                    Toast.makeText(context, errorPriceMin, Toast.LENGTH_SHORT).show()
                }
                else if (toLong > priceMax){
                    var errorPriceMax = "${context.getString(R.string.text_number_of_coupons_greater_than)} $priceMax"
                    Toast.makeText(context, errorPriceMax, Toast.LENGTH_SHORT).show()
                }
                else{
                    // With min 10 and max 1000, "0050" parses to 50 and is sent as "50"; the
                    // dialog is dismissed right after the request is made, without waiting for the
                    // reply.
                    Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show()
                    val toString = toLong.toString()
                    val map: HashMap<String, String> = RequestParams.baseParams()
                    map["type_chat"] = typeChat
                    map["price"] = toString
                    presenter.loadNetData("/Userinfo/edit_chat_price", map, BaseBean::class.java, false)
                    dismiss()
                }
            }
            else{
                Toast.makeText(context, context.getString(R.string.text_enter_number_coupons).toString(), Toast.LENGTH_SHORT).show()
            }

        }
        binding?.cancelButton?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Reports the field's text as it stands when the reply arrives, not the parsed number that was
     * sent, so "0050" reaches the listener unchanged.
     */
    override fun <B : Any?> onSuccess(url: String?, data: B?) {
        if (url == "/Userinfo/edit_chat_price") {
            val price = binding?.editPrice?.text.toString()
            priceListener?.onPriceSaved(price)
        }
    }

    override fun <B : Any?> onFailed(url: String?, msg: String?, data: B?) {
        if (url == "/Userinfo/edit_chat_price") {
            Toast.makeText(context, "Error", Toast.LENGTH_SHORT).show()
        }
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onClick(p0: View?) {

    }
}
