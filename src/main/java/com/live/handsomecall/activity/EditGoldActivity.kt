/*
 * Shows and edits per-minute prices for voice calls, video calls and a four-price label package,
 * plus an online status switch. On start it requests the price list, and the list response binds
 * voice first, then the label layout and prices, then video. After that, each switch and commit
 * button posts a change, and most successful edits reload the list. Shared string fields hold the
 * server's ranges and current prices, which the focus handlers and commitPrice read later for
 * hints and range checks. Prices are shown and typed without their last two digits, and "00" is
 * appended again before sending.
 */
package com.live.handsomecall.activity

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import accountauth.LoginUtils
import app.binding.ActivityEditGoldBinding
import app.binding.LayoutCallLabelHorizontalBinding
import app.binding.LayoutCallLabelVerticalBinding
import app.config.AppPrefs
import app.config.UserSession
import app.dialog.CallTypeDialog
import app.log.DebugLog
import app.log.FileLogger
import app.util.RequestParams
import app.util.ViewUtils
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.EditMoneyCallBean

class EditGoldActivity : MvpActivity<ActivityEditGoldBinding>(), View.OnClickListener {
    /**
     * Status to send: "1" when the status switch is on, "3" when it is off. It is written to
     * UserSession only after the server accepts it.
     */
    var userState: String = ""
    /**
     * Voice range and current price as numeric strings from the list response; they are parsed
     * with toInt when a voice price is committed or the label advice is computed.
     */
    var voiceMinTime = ""
    var voiceMaxTime = ""
    var voiceGold = ""

    /**
     * Label range and the four current prices as whole-number strings; onClick compares them with
     * the values it is about to send.
     */
    var labelMinTime = ""
    var labelMaxTime = ""
    var labelPrice1 = ""
    var labelPrice2 = ""
    var labelPrice3 = ""
    var labelPrice4 = ""
    /**
     * Last label prices in the form "p1|p2|p3|p4", sent again when the layout type changes.
     */
    private var lastCallTime = ""

    var vdoMinTime = ""
    var vdoMaxTime = ""
    var vdoGold = ""

    /**
     * Percentage added to the voice price to derive the suggested label price.
     */
    private val advicePercent = 10

    /**
     * Kind of price carried by the last editCallTime request ("1" video, "2" voice, "3" label),
     * read when its response arrives.
     */
    private var commitType = ""

    /**
     * Kept so the label prices can be bound again into a freshly inflated layout.
     */
    var label: EditMoneyCallBean.Data.DataLabel? = null
    /**
     * These tips and the price fields below point into whichever label layout is currently
     * inflated; setupCallLabelLayout reassigns them, and bindCallLabel needs them set.
     */
    var firstTip: TextView? = null
    var secondTip: TextView? = null
    var thirdTip: TextView? = null
    var fourthTip: TextView? = null
    private var priceEdit1: EditText? = null
    private var priceEdit2: EditText? = null
    private var priceEdit3: EditText? = null
    private var priceEdit4: EditText? = null

    /**
     * "2" selects the horizontal label layout and any other value the vertical one; it is sent
     * with every price edit.
     */
    private var typeCallLabel = ""
    /**
     * Set while a layout-type change is being committed, so a second selection is ignored until
     * the edit response or a failed range check clears it.
     */
    private var callPending = false
    /**
     * When true, the next bindCallLabel pushes the suggested label price to the server and then
     * clears the flag.
     */
    private var pendingVoiceRetry = false

    /**
     * Only sends the request; the setUserState branch of onSuccess applies the state to the label,
     * the session and the colors.
     */
    private fun postUserState() {
        val param = RequestParams.createParams()
        param["state"] = userState
        mPresenter.loadNetData("/Userinfo/setUserState", param, BaseBean::class.java, false)
    }

    /**
     * typeCall is "1" for video, "2" for voice and "3" for label, as the switch listeners use it;
     * isData "1" turns the type on and "2" turns it off. A successful response reloads the price
     * list.
     */
    private fun postCallType(typeCall: String, isData: String) {
        val param = RequestParams.createParams()
        param["type_call"] = typeCall
        param["is_data"] = isData
        mPresenter.loadNetData("/Userinfo/edit_type_call", param, BaseBean::class.java, false)
    }

    /**
     * Each price row and its range text are shown only while the row's switch is on; this runs
     * after the list is bound and after the status changes.
     */
    private fun refreshSwitchVisibility() {
        if (binding.switchBtnCallSound.isChecked) {
            binding.linearCallSound.visibility = View.VISIBLE
            binding.tvMoneyMinMaxCallSound.visibility = View.VISIBLE
        } else {
            binding.linearCallSound.visibility = View.GONE
            binding.tvMoneyMinMaxCallSound.visibility = View.GONE
        }
        if (binding.switchBtnCallBox.isChecked) {
            binding.linearBox.visibility = View.VISIBLE
            binding.tvMoneyMinMaxBox.visibility = View.VISIBLE
        } else {
            binding.linearBox.visibility = View.GONE
            binding.tvMoneyMinMaxBox.visibility = View.GONE
        }
        if (binding.switchBtnVdoCall.isChecked) {
            binding.linearCallVdo.visibility = View.VISIBLE
            binding.tvMoneyMinMaxVdoCall.visibility = View.VISIBLE
        } else {
            binding.linearCallVdo.visibility = View.GONE
            binding.tvMoneyMinMaxVdoCall.visibility = View.GONE
        }
    }

    /**
     * Replaces the frame's content with the horizontal or vertical label layout and points the
     * shared tip and field references at the new views. The focus lambdas read the label fields
     * when focus changes, not when they are created, so they see values bound later.
     */
    private fun setupCallLabelLayout(typeCall: String) {
        typeCallLabel = typeCall
        if (typeCall == "2") {
            val b = LayoutCallLabelHorizontalBinding.inflate(layoutInflater)
            binding.flEditCallLabel.removeAllViews()
            binding.flEditCallLabel.addView(b.root)
            firstTip = b.tvZero1
            secondTip = b.tvZero2
            thirdTip = b.tvZero3
            fourthTip = b.tvZero4
            priceEdit1 = b.etPrice1
            priceEdit2 = b.etPrice2
            priceEdit3 = b.etPrice3
            priceEdit4 = b.etPrice4
            binding.imgTypeCall.setImageResource(R.mipmap.btn_edit_gold_horizontal_selected)
        } else {
            val b = LayoutCallLabelVerticalBinding.inflate(layoutInflater)
            binding.flEditCallLabel.removeAllViews()
            binding.flEditCallLabel.addView(b.root)
            firstTip = b.tvZero1
            secondTip = b.tvZero2
            thirdTip = b.tvZero3
            fourthTip = b.tvZero4
            priceEdit1 = b.etPrice1
            priceEdit2 = b.etPrice2
            priceEdit3 = b.etPrice3
            priceEdit4 = b.etPrice4
            binding.imgTypeCall.setImageResource(R.mipmap.btn_edit_gold_vertical_selected)
        }
        priceEdit1?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            handleFocusChange(v as EditText, firstTip!!, hasFocus, labelMinTime, labelMaxTime, labelPrice1)
        }
        priceEdit1?.let { attachHintClearKey(it) }
        priceEdit2?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            handleFocusChange(v as EditText, secondTip!!, hasFocus, labelMinTime, labelMaxTime, labelPrice2)
        }
        priceEdit2?.let { attachHintClearKey(it) }
        priceEdit3?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            handleFocusChange(v as EditText, thirdTip!!, hasFocus, labelMinTime, labelMaxTime, labelPrice3)
        }
        priceEdit3?.let { attachHintClearKey(it) }
        priceEdit4?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            handleFocusChange(v as EditText, fourthTip!!, hasFocus, labelMinTime, labelMaxTime, labelPrice4)
        }
        priceEdit4?.let { attachHintClearKey(it) }
    }

    /**
     * Checks one price edit against its range and sends it. Type "3" carries four label prices
     * joined by "|" and checks each against labelMinTime..labelMaxTime; "2" is voice, and any
     * other type is video. With a label range of 1000..5000, "1500|1600|1700|1800" is sent, while
     * "1500|9000|1700|1800" stops at the second part with a toast.
     */
    private fun commitPrice(price: String, type: String) {
        DebugLog.log("setCommit : $price $type")
        if (type == "3") {
            commitType = "3"
            val tempData = price.split("|")
            DebugLog.log("TestSplit : " + tempData.size)
            var number = 0
            for (count: Int in 0..<tempData.size) {
                try {
                    number = tempData.get(count).toInt()
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    Log.e("user_gold", "not Number " + Unit)
                }
                DebugLog.log("user_gold : $price")
                if (number < labelMinTime.toInt() || number > labelMaxTime.toInt()) {
                    toastShow(getString(R.string.text_please_enter) + binding.tvMoneyMinMaxBox.text)
                    FileLogger.writeLog("editgold_ commitBtn $type $number false ")
                    // No request will answer this attempt, so the layout-change guard is released
                    // here.
                    callPending = false
                    return
                }
                // The request is sent inside the loop only at the final index, so it goes out only
                // after every earlier part has passed the range check.
                if (count == (tempData.size - 1)) {
                    val param = RequestParams.createParams()
                    DebugLog.log("calltime : $price")
                    // Remembered so that a later layout change sends these prices again.
                    lastCallTime = price
                    param["calltime"] = price
                    param["type_call"] = type
                    param["type_call_label"] = typeCallLabel
                    mPresenter.loadNetData("/Userinfo/editCallTime", param, BaseBean::class.java, false)
                }
            }
        } else if (type == "2") {
            commitType = "2"
            DebugLog.log("user_voice_gold : $type $price")
            var index = 0
            try {
                index = price.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                Log.e("user_gold", "not Number " + Unit)
            }
            if (index >= voiceMinTime.toInt() && index <= voiceMaxTime.toInt()) {
                // A voice price below the maximum marks the label prices for re-derivation;
                // onSuccess also sets this flag after every voice edit.
                pendingVoiceRetry = index < voiceMaxTime.toInt()
                val param = RequestParams.createParams()
                DebugLog.log("calltime : $price")
                param["calltime"] = index.toString()
                param["type_call"] = type
                param["type_call_label"] = typeCallLabel
                mPresenter.loadNetData("/Userinfo/editCallTime", param, BaseBean::class.java, false)
                // The field shows the accepted price in its shortened form, with the last two
                // characters of the formatted value removed.
                binding.etGetCallSound.setText(trimLastChars(LoginUtils.formatInteger(index), 2))
            } else {
                DebugLog.log("user_voice_gold : editgold_ commitBtn $type $price")
                FileLogger.writeLog("editgold_ commitBtn $type $index false ")
                toastShow(getString(R.string.text_please_enter) + binding.tvMoneyMinMaxCallSound.text)
            }
        } else {
            commitType = "1"
            DebugLog.log("user_gold : $type $price")
            var index = 0
            try {
                index = price.toInt()
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                Log.e("user_gold", "not Number " + Unit)
            }
            if (index >= vdoMinTime.toInt() && index <= vdoMaxTime.toInt()) {
                val param = RequestParams.createParams()
                DebugLog.log("calltime : $price")
                param["calltime"] = index.toString()
                param["type_call"] = type
                param["type_call_label"] = typeCallLabel
                mPresenter.loadNetData("/Userinfo/editCallTime", param, BaseBean::class.java, false)
                // Same shortened display as the voice field, here for video.
                binding.etVdoCall.setText(trimLastChars(LoginUtils.formatInteger(index), 2))
            } else {
                FileLogger.writeLog("editgold_ commitBtn $type $index false ")
                toastShow(getString(R.string.text_please_enter) + binding.tvMoneyMinMaxVdoCall.text)
            }
        }
    }

    /**
     * Stores the label range and prices, clears typed values, shows or hides the label row, sets
     * the hints, computes the suggested price and, if pendingVoiceRetry is set, commits it as all
     * four label prices. It dereferences priceEdit1..4 with !!, so setupCallLabelLayout must run
     * first.
     */
    private fun bindCallLabel(data: EditMoneyCallBean.Data.DataLabel) {
        label = data
        labelMinTime = data.min_time
        labelMaxTime = data.max_time
        // Whole-number strings of each price, so onClick can compare them with its "...00" values;
        // for example, a price of 1500 gives "1500".
        labelPrice1 = data.user_label_gold.g1.toInt().toString()
        labelPrice2 = data.user_label_gold.g2.toInt().toString()
        labelPrice3 = data.user_label_gold.g3.toInt().toString()
        labelPrice4 = data.user_label_gold.g4.toInt().toString()

        // Typed text is cleared so that the hints, which show the server prices, are visible after
        // a reload.
        if (priceEdit1!!.text.length > 0 || priceEdit2!!.text.length > 0 || priceEdit3!!.text.length > 0 || priceEdit4!!.text.length > 0) {
            priceEdit1?.setText("")
            priceEdit2?.setText("")
            priceEdit3?.setText("")
            priceEdit4?.setText("")
        }
        if (data.is_call_label == "1" && data.is_user_call_label == "1") {
            binding.linearBox.visibility = View.VISIBLE
            // The box switch is turned on unless voice is off while the box is already on, in
            // which case it is turned off. On later loads the listener attached by the previous
            // bind is still in place when this setter runs.
            if (binding.switchBtnCallSound.isChecked || !binding.switchBtnCallBox.isChecked) {
                binding.switchBtnCallBox.isChecked = data.is_user_call_label == "1"
            } else {
                binding.switchBtnCallBox.isChecked = false
            }
            binding.tvMoneyMinMaxBox.visibility = View.VISIBLE
            binding.tvMoneyMinMaxBox.text =
                LoginUtils.formatAmount(data.min_time) + "-" + LoginUtils.formatAmount(data.max_time) + " " + getString(R.string.text_edit_gold_min_to_pong)
            priceEdit1?.hint = trimLastChars(LoginUtils.formatAmount(data.user_label_gold.g1), 2)
            priceEdit2?.hint = trimLastChars(LoginUtils.formatAmount(data.user_label_gold.g2), 2)
            priceEdit3?.hint = trimLastChars(LoginUtils.formatAmount(data.user_label_gold.g3), 2)
            priceEdit4?.hint = trimLastChars(LoginUtils.formatAmount(data.user_label_gold.g4), 2)
            // Set from the server values so that a layout change made before any edit sends the
            // current prices again.
            lastCallTime =
                data.user_label_gold.g1 + "|" + data.user_label_gold.g2 + "|" + data.user_label_gold.g3 + "|" + data.user_label_gold.g4
            DebugLog.log("okPriceForCallLabel=$lastCallTime")
        } else {
            binding.linearBox.visibility = View.GONE
            binding.tvMoneyMinMaxBox.visibility = View.GONE
        }

        // Suggested label price: the voice price plus advicePercent percent, split into
        // its last two digits and the leading part
        var resultAdvice = 0
        // Example: for voiceGold "1500", 1500/100*10+1500 = 1650; the last two digits are "50" and
        // the lead is "16", and since "50" contains a 0 the advice is "17"+"00" = 1700. For
        // "1234", 1234/100*10+1234 = 1354, and "54" has no 0, so the advice stays 0.
        if (voiceGold != "") {
            val resultPlusAdvice: Int = voiceGold.toInt() / 100 * advicePercent + voiceGold.toInt()
            DebugLog.log("resultPlusAdvice $resultPlusAdvice ${resultPlusAdvice.toString().length}")
            var isResultLoop = ""
            var lastData = ""
            try {
                for (i in resultPlusAdvice.toString().length - 1 downTo 0) {
                    if (lastData.length < 2) {
                        lastData = resultPlusAdvice.toString()[i] + lastData
                    } else {
                        isResultLoop = resultPlusAdvice.toString()[i] + isResultLoop
                    }
                    DebugLog.log("resultPlusAdvice for $i ${resultPlusAdvice.toString()[i]}")
                }
            } catch (e: Exception) {
                DebugLog.log("Exception for $e ")
            }
            DebugLog.log("after for back $lastData ${lastData.contains("0")} $isResultLoop")

            if (lastData.contains("0")) {
                DebugLog.log("back if " + isResultLoop.toInt())
                resultAdvice = ((isResultLoop.toInt() + 1).toString() + "00").toInt()
            }
            DebugLog.log("resultAdvice $resultAdvice")
        }
        // After a voice edit, each label price becomes the advice capped at voiceMaxTime; an
        // advice of 1700 with a maximum of 1500 sends "1500|1500|1500|1500". Clearing the flag
        // keeps the reload that answers this edit from sending it again.
        if (pendingVoiceRetry) {
            var voiceSubmit = resultAdvice
            if (resultAdvice > voiceMaxTime.toInt()) {
                voiceSubmit = voiceMaxTime.toInt()
            }
            commitPrice("$voiceSubmit|$voiceSubmit|$voiceSubmit|$voiceSubmit", "3")
            pendingVoiceRetry = false
        }

        // Turning the box on requires voice to be on; otherwise the switch is set back off, which
        // fires this listener again with false and posts the "3","2" disable.
        binding.switchBtnCallBox.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugLog.log("onCheckedChanged :$isChecked")
            buttonView?.let {
                if (it.isChecked) {
                    if (binding.switchBtnCallSound.isChecked) {
                        postCallType("3", "1")
                    } else {
                        binding.switchBtnCallBox.isChecked = false
                        Toast.makeText(
                            this,
                            getString(R.string.text_unable_end_puzzle),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    postCallType("3", "2")
                }
            }
        }
    }

    /**
     * Stores the video range and price; the switch, range text and hint are set only when both
     * flags are "1", and otherwise the video row is hidden. The listener is attached after the
     * initial state is set.
     */
    private fun bindVideoCall(data: EditMoneyCallBean.Data.DataVideo) {
        vdoMinTime = data.min_time
        vdoMaxTime = data.max_time
        vdoGold = data.user_gold.toString()
        if (data.is_call_vdo == "1" && data.is_user_call_vdo == "1") {
            binding.switchBtnVdoCall.isChecked = data.is_user_call_vdo == "1"
            binding.tvMoneyMinMaxVdoCall.visibility = View.VISIBLE
            binding.tvMoneyMinMaxVdoCall.text =
                LoginUtils.formatAmount(data.min_time) + "-" + LoginUtils.formatAmount(data.max_time) + " " + getString(R.string.text_edit_gold_min_to_pong)
            binding.etVdoCall.hint =
                trimLastChars(LoginUtils.formatInteger(data.user_gold.toInt()).toString(), 2)
        } else {
            binding.linearCallVdo.visibility = View.GONE
            binding.tvMoneyMinMaxVdoCall.visibility = View.GONE
        }

        // Video cannot be turned off while voice is off; setting the switch back on fires this
        // listener again, which posts "1","1".
        binding.switchBtnVdoCall.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugLog.log("onCheckedChanged :$isChecked")
            buttonView?.let {
                if (it.isChecked) {
                    binding.tvMoneyMinMaxVdoCall.visibility = View.VISIBLE
                    postCallType("1", "1")
                } else {
                    if (binding.switchBtnCallSound.isChecked) {
                        postCallType("1", "2")
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.text_unable_end_vdo),
                            Toast.LENGTH_LONG
                        ).show()
                        it.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Stores the voice range and price, which bindCallLabel later reads, and shows the voice row
     * only when both flags are "1". If voice is unavailable, the label and voice sections are
     * hidden as well.
     */
    private fun bindVoiceCall(data: EditMoneyCallBean.Data.DataVoice) {
        voiceMinTime = data.min_time
        voiceMaxTime = data.max_time
        voiceGold = data.user_voice_gold.toInt().toString()
        if (data.is_call_voice == "1") {
            if (data.is_user_call_voice == "1") {
                binding.linearCallSound.visibility = View.VISIBLE
                binding.switchBtnCallSound.isChecked = data.is_user_call_voice == "1"
                binding.tvMoneyMinMaxCallSound.visibility = View.VISIBLE
                binding.tvMoneyMinMaxCallSound.text =
                    LoginUtils.formatAmount(data.min_time) + "-" + LoginUtils.formatAmount(data.max_time) + " " + getString(
                        R.string.text_edit_gold_min_to_pong
                    )
                binding.etGetCallSound.hint =
                    trimLastChars(LoginUtils.formatInteger(data.user_voice_gold.toInt()).toString(), 2)
            } else {
                binding.linearCallSound.visibility = View.GONE
                binding.tvMoneyMinMaxCallSound.visibility = View.GONE
            }
        } else {
            binding.linearMainCallBox.visibility = View.GONE
            binding.linearMainVoiceCall.visibility = View.GONE
            binding.linearCallSound.visibility = View.GONE
            binding.tvMoneyMinMaxCallSound.visibility = View.GONE
        }

        // Voice cannot be turned off while video is off; setting the switch back on fires this
        // listener again, which posts "2","1".
        binding.switchBtnCallSound.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugLog.log("onCheckedChanged :$isChecked")
            buttonView?.let {
                if (it.isChecked) {
                    postCallType("2", "1")
                } else {
                    if (binding.switchBtnVdoCall.isChecked) {
                        postCallType("2", "2")
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.text_unable_end_voice),
                            Toast.LENGTH_LONG
                        ).show()
                        it.isChecked = true
                    }
                }
            }
        }
    }

    /**
     * Shows the stored status, green for "1" and red otherwise; the switch only posts the new
     * state, and the display is updated in the response.
     */
    private fun initStatusView() {
        binding.tvUserStatus.text = ViewUtils.statusText(this, UserSession.getIsStatus())
        binding.switchSettingPrice.isChecked = UserSession.getIsStatus() == "1"
        if (binding.switchSettingPrice.isChecked) {
            binding.tvUserStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.greenStatus, null))
        } else {
            binding.tvUserStatus.setTextColor(ResourcesCompat.getColor(resources, R.color.redStatus, null))
        }

        binding.switchSettingPrice.setOnCheckedChangeListener { buttonView, isChecked ->
            DebugLog.log("onCheckedChanged :$isChecked")
            buttonView?.let {
                if (it.isChecked) {
                    binding.linearCallSet.visibility = View.VISIBLE
                    userState = "1"
                } else {
                    binding.linearCallSet.isClickable = false
                    userState = "3"
                }
                postUserState()
            }
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Touching outside the focused field drops its focus and hides the keyboard
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is EditText) {
                val rect = Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                    focusedView.clearFocus()
                    val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(focusedView.windowToken, 0)
                }
            }
        }
        // Returning the default dispatch lets the touch still reach the view under it.
        return super.dispatchTouchEvent(event)
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.commitCallBox.setOnClickListener(this)
        binding.commitCallSound.setOnClickListener(this)
        binding.commitCallVdo.setOnClickListener(this)
        binding.imgTypeCall.setOnClickListener(this)
    }

    /**
     * Answered in the list_call_time branch of onSuccess, which binds every section again.
     */
    fun requestCallTimeList() {
        val param = RequestParams.createParams()
        mPresenter.loadNetData("/Userinfo/list_call_time", param, EditMoneyCallBean::class.java, false)
    }

    /**
     * Removes count characters from the end, but only when the string is longer than two
     * characters: ("1,500", 2) gives "1,5", while ("50", 2) is returned unchanged.
     */
    fun trimLastChars(msg: String, count: Int): String {
        var result = msg
        DebugLog.log("return before remove 2 last : $result")
        if (result.isNotEmpty() && result.length > 2) {
            result = result.substring(0, result.length - count)
        }
        DebugLog.log("return remove 2 last : $result")
        return result
    }

    /**
     * The price list is requested first; the status and field listeners are set up while that
     * request is in flight.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mTitleBar.settitle(getString(R.string.text_setting_vj))
        requestCallTimeList()
        initStatusView()
        initCallEditViews()
    }

    /**
     * The lambdas read the voice and video fields when focus changes, so they use whatever the
     * latest list response stored.
     */
    fun initCallEditViews() {
        binding.etGetCallSound.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                handleFocusChange(
                    v as EditText,
                    binding.tvZeroSound,
                    hasFocus,
                    voiceMinTime,
                    voiceMaxTime,
                    voiceGold
                )
            }

        attachHintClearKey(binding.etGetCallSound)

        binding.etVdoCall.onFocusChangeListener =
            View.OnFocusChangeListener { v: View?, hasFocus: Boolean ->
                handleFocusChange(
                    v as EditText,
                    binding.tvZeroVdoCall,
                    hasFocus,
                    vdoMinTime,
                    vdoMaxTime,
                    vdoGold
                )
            }
        attachHintClearKey(binding.etVdoCall)
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.imgTypeCall) {
            val typeCallDialog = CallTypeDialog(this, typeCallLabel)
            typeCallDialog.show()
            typeCallDialog.setListener(object : CallTypeDialog.CallTypeListener {
                override fun onSelected(typeCall: String) {
                    // The new layout is inflated, the current prices are sent again with the new
                    // type_call_label, and then the stored label is bound again to fill the hints
                    // in the new views.
                    if (!callPending) {
                        callPending = true
                        setupCallLabelLayout(typeCall)
                        commitPrice(lastCallTime, "3")
                        label?.let { bindCallLabel(it) }
                    }
                }
            })
            return
        }
        // Prices are entered without their last two digits, so "00" is appended back
        val timePending: String
        val id2: String
        when (id) {
            R.id.commitCallBox -> {
                // An empty field falls back to its hint, and commas are removed: a typed "15"
                // becomes "1500", and a hint of "1,5" becomes "1,500" and then "1500".
                var minute1: String =
                    if (priceEdit1?.text.toString() != "") (
                        priceEdit1?.text.toString().replace(",", "") + "00"
                    ) else (priceEdit1?.hint.toString() + "00").replace(",", "")
                var minute2: String =
                    if (priceEdit2?.text.toString() != "") (
                        priceEdit2?.text.toString().replace(",", "") + "00"
                    ) else (priceEdit2?.hint.toString() + "00").replace(",", "")
                var minute3: String =
                    if (priceEdit3?.text.toString() != "") (
                        priceEdit3?.text.toString().replace(",", "") + "00"
                    ) else (priceEdit3?.hint.toString() + "00").replace(",", "")
                var minute4: String =
                    if (priceEdit4?.text.toString() != "") (
                        priceEdit4?.text.toString().replace(",", "") + "00"
                    ) else (priceEdit4?.hint.toString() + "00").replace(",", "")

                // Records in the preferences whether any label price differs from the server's
                // value.
                AppPrefs.setFixPrizeLabel(
                    minute1 != labelPrice1 || minute2 != labelPrice2 || minute3 != labelPrice3 || minute4 != labelPrice4
                )
                // Joined into the "|" form that commitPrice splits for type "3".
                minute1 = "$minute1|$minute2|$minute3|$minute4"
                minute2 = "3"
                timePending = minute1
                id2 = minute2
            }

            R.id.commitCallSound -> {
                timePending =
                    if (binding.etGetCallSound.text.toString() != "") (
                        binding.etGetCallSound.text.toString().replace(",", "") + "00"
                    ) else "${binding.etGetCallSound.hint}00".replace(",", "")
                id2 = "2"
            }

            R.id.commitCallVdo -> {
                timePending =
                    if (binding.etVdoCall.text.toString() != "") (
                        binding.etVdoCall.text.toString().replace(",", "") + "00"
                    ) else "${binding.etVdoCall.hint}00".replace(",", "")
                id2 = "1"
            }

            else -> return
        }
        commitPrice(timePending, id2)
    }

    override fun startLoad() {
        DebugLog.log("startLoad")
    }

    /**
     * Routes each response by its request path; a null path is ignored.
     */
    override fun <B> onSuccess(url: String?, data: B) {
        DebugLog.log("url :$url")
        if (url == null) return
        when (url) {
            "/Userinfo/edit_type_call" -> {
                // A type switch change can alter what the server reports, so the list is reloaded.
                requestCallTimeList()
            }

            "/Userinfo/list_call_time" -> {
                val callTimeBean = data as EditMoneyCallBean
                if ("success" != callTimeBean.code) return
                binding.linearCallSet.visibility = View.VISIBLE
                // Voice is bound first because bindCallLabel reads voiceGold and voiceMaxTime, and
                // the layout must exist before bindCallLabel dereferences its fields.
                bindVoiceCall(callTimeBean.data.data_voice)
                setupCallLabelLayout(callTimeBean.data.data_label.type_call_label)
                bindCallLabel(callTimeBean.data.data_label)
                bindVideoCall(callTimeBean.data.data_vdo)
                refreshSwitchVisibility()
                DebugLog.log("url :$url")
            }

            "/Userinfo/editCallTime" -> {
                val editBean = data as BaseBean
                if (commitType == "1") {
                    toastShow(editBean.code)
                }
                // A voice edit resets the label-changed preference and sets pendingVoiceRetry, so
                // the reload that follows pushes the derived label prices.
                if (commitType == "2") {
                    toastShow(editBean.code)
                    AppPrefs.setFixPrizeLabel(false)
                    pendingVoiceRetry = true
                    requestCallTimeList()
                }
                if (commitType == "3") {
                    // When the edit came from a layout change, bindCallLabel has already run in
                    // onSelected, so no reload is requested.
                    if (!callPending) {
                        requestCallTimeList()
                    }
                    toastShow(editBean.code)
                }
                // Released after every edit response, so the next layout selection is accepted.
                callPending = false
            }

            "/Userinfo/setUserState" -> {
                // The state is applied only once the server has accepted it; the color is set only
                // for "1" (green) or "3" (red).
                binding.tvUserStatus.text = ViewUtils.statusText(this, userState)
                UserSession.setIsStatus(userState)
                refreshSwitchVisibility()
                if (UserSession.getIsStatus() == "1" || UserSession.getIsStatus() == "3") {
                    binding.tvUserStatus.setTextColor(
                        ResourcesCompat.getColor(
                            resources, if (UserSession.getIsStatus() == "1") R.color.greenStatus else R.color.redStatus, null
                        )
                    )
                }
            }
        }
    }

    /**
     * On a delete key press, the field's hint is cleared. Returning false lets the key continue to
     * the default handling, so the delete still edits the text.
     */
    fun attachHintClearKey(view: EditText){
        view.setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event != null && event.action == KeyEvent.ACTION_DOWN) {
                if (v != null) {
                    val e = v as EditText
                    if (e.hint.isNotEmpty() || e.hint.isEmpty()) {
                        view.hint = ""
                    }
                }
                DebugLog.log("test $keyCode ${event.action}")
            }
            false //false if you want to give it to parent or true if you consume here.
        }
    }

    /**
     * On focus, the field and its tip turn gray and a watcher turns them back to the app color
     * when text changes. On losing focus, an empty field gets oldData as its hint; otherwise the
     * text is expanded with "00", formatted and shortened again.
     */
    fun handleFocusChange(
        editText: EditText,
        textView: TextView,
        hasFocus: Boolean,
        min: String,
        max: String,
        oldData: String
    ) {
        DebugLog.log("setOnForcusChange oldData $oldData")
        if (hasFocus) {
            var beforeText = ""
            editText.setTextColor(ResourcesCompat.getColor(resources, R.color.gray, null))
            editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.gray, null))
            textView.setTextColor(ResourcesCompat.getColor(resources, R.color.gray, null))
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    beforeText = s.toString().replace(",", "")
                    DebugLog.log("beforeTextChanged Typing $s")
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    editText.setTextColor(ResourcesCompat.getColor(resources, R.color.colorApp, null))
                    textView.setTextColor(ResourcesCompat.getColor(resources, R.color.colorApp, null))
                    editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.colorApp, null))
                    DebugLog.log("onTextChanged Typing $s")
                }
            })
            DebugLog.log("testlength " + editText.text.length)
            // Posted so that the cursor moves to the end after the focus change has been handled.
            editText.post { editText.setSelection(editText.text.length) }
        } else {
            DebugLog.log("setOnForcusChange length " + editText.text.toString().length)
            DebugLog.log("setOnForcusChange oldData.toString() $oldData")
            if (editText.text.length == 0) {
                // The hint shows oldData in shortened form, matching how prices are typed.
                editText.hint = trimLastChars(LoginUtils.formatAmount(oldData.replace(",", "")), 2)
                editText.setHintTextColor(ResourcesCompat.getColor(resources, R.color.colorApp, null))
            } else {
                // Typed "15" is expanded to "1500", formatted, and has its last two characters
                // removed for display.
                editText.setText(
                    trimLastChars(LoginUtils.formatAmount(editText.text.toString().replace(",", "") + "00"), 2)
                )
            }
            editText.setTextColor(ResourcesCompat.getColor(resources, R.color.colorApp, null))
            textView.setTextColor(ResourcesCompat.getColor(resources, R.color.colorApp, null))
        }
    }

    /**
     * Supplies the layout binding that the base activity exposes as binding.
     */
    override fun getViewBinding(): ActivityEditGoldBinding =
        ActivityEditGoldBinding.inflate(layoutInflater)

}
