/*
 * Builds a chat-settings screen that takes level bounds from the launching intent, stores a
 * chat-sound toggle in Prefs and fetches the user's chat prices. initData sends the price request
 * and wires the static controls. The presenter later calls onSuccess with the parsed
 * ChatListPriceBean, which fills four price rows and attaches click handlers that open
 * ChatPriceDialog. Each row keeps its latest price in a local variable captured by its click
 * lambda. Row visibility depends on the is_vj extra, AppPrefs.prefFlag and the server's
 * is_chat_open flag.
 */
package com.live.handsomecall.activity

import android.os.Bundle
import android.view.View
import app.config.AppPrefs
import app.binding.SettingChatMessageBinding
import app.dialog.ChatPriceDialog
import app.dialog.EditInfoDialog
import app.dialog.LevelChatDialog
import app.log.DebugLog
import app.util.Prefs
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.ChatListPriceBean

class SettingChatMessageActivity : MvpActivity<SettingChatMessageBinding>(), View.OnClickListener {
    /**
     * Copied from the intent in initData and passed unchanged to LevelChatDialog; this activity
     * never writes them back, so every dialog opens with the launch values.
     */
    private var levelChat = ""
    private var minLevel = 0
    private var maxLevel = 0
    /**
     * Only ever compared with "2" to decide whether the level-chat row is shown.
     */
    private var isVj = ""
    override fun getViewBinding(): SettingChatMessageBinding = SettingChatMessageBinding.inflate(layoutInflater)
    override fun startLoad() {

    }
    override fun initData(savedInstanceState: Bundle?) {
        val map = RequestParams.getParams()
        // The reply arrives later in onSuccess, matched by this exact path string, so the path
        // here and the when branch there must stay identical.
        mPresenter.loadNetData("/Userinfo/list_chat_price", map, ChatListPriceBean::class.java, false)
        mTitleBar.settitle(getString(R.string.text_setting_vj_chat))
        // A missing string extra is null, and toString turns it into the text "null" rather than
        // an empty string.
        levelChat = intent.getStringExtra("level_chat_pm").toString()
        // Missing int extras default to 0, so both bounds become 0 when the caller omits them.
        minLevel = intent.getIntExtra("min_level_chat_pm", 0)
        maxLevel = intent.getIntExtra("max_level_chat_pm", 0)
        isVj = intent.getStringExtra("is_vj").toString()
        DebugLog.log("stringBegin=> $levelChat minLevel=> $minLevel maxLevel=> $maxLevel")

        // Defaults to true when nothing is stored yet; the cast assumes a Boolean is stored under
        // this key.
        val chatSound = Prefs.get("cp_push_chat_sound", true) as Boolean
        binding.switchChatSound.isChecked = chatSound
        // Each flip is written to Prefs at once; there is no separate save step.
        binding.switchChatSound.setOnCheckedChangeListener { _, isChecked ->
            Prefs.put("cp_push_chat_sound", isChecked)
        }

        // Any other value, including a missing extra, hides the level-chat row.
        if (isVj == "2") {
            binding.layoutLevelChat.visibility = View.VISIBLE
        } else {
            binding.layoutLevelChat.visibility = View.GONE
        }

        binding.layoutLevelChat.setOnClickListener {
            // The presenter is handed to the dialog so the dialog can send its own requests.
            val dialog = LevelChatDialog(mContext, levelChat, minLevel, maxLevel, mPresenter)
            dialog.show()
        }

        binding.layoutEditInfo.setOnClickListener {
           val dialogSetTypeChat = EditInfoDialog(mContext)
            dialogSetTypeChat.show()
        }
        // When prefFlag is true the whole price-setting section is hidden, whatever onSuccess
        // later does with the individual rows.
        if(AppPrefs.prefFlag){
            binding.layoutPriceSetting.visibility = View.GONE
        }else{
            binding.layoutPriceSetting.visibility = View.VISIBLE
        }
    }

    override fun initEvent() {
        super.initEvent()
        // setOnCheckedChangeListener replaces whatever listener is already set, and this one
        // performs the same Prefs write as the one in initData.
        binding.switchChatSound.setOnCheckedChangeListener { _, isChecked ->
            Prefs.put("cp_push_chat_sound", isChecked)
        }
    }

    /**
     * Dispatches on the request path; replies for any other path are ignored.
     */
    override fun <B : Any?> onSuccess(URL: String, bean: B) {
        when (URL) {
            "/Userinfo/list_chat_price" -> {

                val setPriceChat = getString(R.string.text_set_price_chat)
                val setPriceVoice = getString(R.string.text_set_price_voice)
                val setPriceImage = getString(R.string.text_set_price_image)
                val setPriceVideo = getString(R.string.text_set_price_video)
                // Unchecked cast: the presenter must deliver a ChatListPriceBean for this path.
                val listChatPrice = bean as ChatListPriceBean
                val priceChat = listChatPrice.data.data_chat.chat_message
                val priceVoice = listChatPrice.data.data_chat.chat_voice
                val priceImage = listChatPrice.data.data_chat.chat_img
                val priceVideo = listChatPrice.data.data_chat.chat_vdo
                val minMessagePrice = listChatPrice.data.data_chat.chat_message_min
                val minVoicePrice = listChatPrice.data.data_chat.chat_voice_min
                val minImgPrice = listChatPrice.data.data_chat.chat_img_min
                val minVideoPrice = listChatPrice.data.data_chat.chat_vdo_min
                val maxMessagePrice = listChatPrice.data.data_chat.chat_message_max
                val maxVoicePrice = listChatPrice.data.data_chat.chat_voice_max
                val maxImgPrice = listChatPrice.data.data_chat.chat_img_max
                val maxVideoPrice = listChatPrice.data.data_chat.chat_vdo_max
                DebugLog.log("listChatPrice $bean")

                // Label is the price string, a space and the coupon text, so a price of "5" shows
                // as "5" followed by the coupon label.
                binding.tvPriceChat.text = listChatPrice.data.data_chat.chat_message + " " + getString(R.string.text_coupon)
                binding.tvPriceVoice.text = listChatPrice.data.data_chat.chat_voice + " " + getString(R.string.text_coupon)
                binding.tvPriceImage.text = listChatPrice.data.data_chat.chat_img + " " + getString(R.string.text_coupon)
                binding.tvPriceVideo.text = listChatPrice.data.data_chat.chat_vdo + " " + getString(R.string.text_coupon)

                // Current prices, updated whenever a price dialog saves a new value
                var currentNumberMessage = priceChat
                var currentNumberVoice = priceVoice
                var currentNumberImg = priceImage
                var currentNumberVideo = priceVideo


                // A new dialog is built on each click from the current price, this row's min and
                // max, the whole bean and a string argument that differs for each of the four
                // rows.
                binding.layoutPriceChat.setOnClickListener { view ->
                    val dialog = ChatPriceDialog(mContext, setPriceChat, currentNumberMessage, listChatPrice, minMessagePrice, maxMessagePrice, "1")
                    dialog.setPriceListener(object : ChatPriceDialog.PriceSaveListener {
                        override fun onPriceSaved(number: String) {
                            // Updating the captured variable makes the next dialog open with the
                            // saved value, not the originally fetched one.
                            currentNumberMessage = number
                            binding.tvPriceChat.text = number + " " + getString(R.string.text_coupon)
                        }
                    })
                    dialog.show()
                }


               // Same pattern as the message row, for voice prices.
               binding.layoutPriceVoice.setOnClickListener { view ->
                    val dialog = ChatPriceDialog(mContext, setPriceVoice, currentNumberVoice, listChatPrice, minVoicePrice, maxVoicePrice, "2")
                    dialog.setPriceListener(object : ChatPriceDialog.PriceSaveListener {
                        override fun onPriceSaved(number: String) {
                            currentNumberVoice = number
                            binding.tvPriceVoice.text = number + " " + getString(R.string.text_coupon)
                        }
                    })
                    dialog.show()
                }


                // Same pattern, for image prices.
                binding.layoutPriceImage.setOnClickListener { view ->
                    val dialog = ChatPriceDialog(mContext, setPriceImage, currentNumberImg, listChatPrice, minImgPrice, maxImgPrice, "3")
                    dialog.setPriceListener(object : ChatPriceDialog.PriceSaveListener {
                        override fun onPriceSaved(number: String) {
                            currentNumberImg = number
                            binding.tvPriceImage.text = number + " " + getString(R.string.text_coupon)
                        }
                    })
                    dialog.show()
                }


                // Same pattern, for video prices.
                binding.layoutPriceVideo.setOnClickListener { view ->
                    val dialog = ChatPriceDialog(mContext, setPriceVideo, currentNumberVideo, listChatPrice, minVideoPrice, maxVideoPrice, "4")
                    dialog.setPriceListener(object : ChatPriceDialog.PriceSaveListener {
                        override fun onPriceSaved(number: String) {
                            currentNumberVideo = number
                            binding.tvPriceVideo.text = number + " " + getString(R.string.text_coupon)
                        }
                    })
                    dialog.show()
                }

                // Only the exact string "1" counts as open; any other value hides the open row and
                // all four price rows together.
                val visibility = if (listChatPrice.data.is_chat_open == "1") View.VISIBLE else View.GONE
                binding.layoutChatOpen.visibility = visibility
                binding.layoutPriceChat.visibility = visibility
                binding.layoutPriceVoice.visibility = visibility
                binding.layoutPriceImage.visibility = visibility
                binding.layoutPriceVideo.visibility = visibility
            }

        }
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
    }

    /**
     * Clicks are handled by the lambdas set in initData and onSuccess, so this interface method
     * does nothing.
     */
    override fun onClick(v: View?) {

    }

}
