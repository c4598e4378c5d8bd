/*
 * Lets the user enter a chat level that must fall between bounds passed in the launching intent,
 * then submits it to the server. initData fills the bound labels and the text field from the
 * extras, and setUpViewButton routes the submit button to onClick. onClick validates the entry and
 * sends it through the presenter. onSuccess closes the screen only when the server answers with
 * code "success".
 */
package com.live.handsomecall.activity

import android.os.Bundle
import android.view.View
import app.binding.SettingVJChatBinding
import app.log.DebugLog
import app.log.FileLogger
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.BaseBean

class SettingVJChat : MvpActivity<SettingVJChatBinding>(), View.OnClickListener {
    private var levelChat = ""
    private var minLevel = 0
    private var maxLevel = 0
    override fun getViewBinding(): SettingVJChatBinding =
        SettingVJChatBinding.inflate(layoutInflater)

    override fun startLoad() {
        TODO("Not yet implemented")
    }

    override fun initData(savedInstanceState: Bundle?) {
        DebugLog.log("a setting vj chat")
        FileLogger.writeLogPair("a setting vj chat", "")
        mTitleBar.settitle(getString(R.string.text_setting_vj_chat))
        // A missing extra becomes the text "null" through toString.
        levelChat = intent.getStringExtra("level_chat_pm").toString()
        minLevel = intent.getIntExtra("min_level_chat_pm", 0)
        maxLevel = intent.getIntExtra("max_level_chat_pm", 0)
        // These formatted labels are also reused as the error toast text in onClick.
        binding.tvLevelMin.text = getString(R.string.text_chat_vj_level_min, minLevel.toString())
        binding.tvLevelMax.text = getString(R.string.text_chat_vj_level_max, maxLevel.toString())
        binding.etLevelChat.setText(if (levelChat != "") levelChat else "")
    }
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding.btnSubmit.setOnClickListener(this@SettingVJChat)
    }
    override fun onClick(v: View?) {
        if (v?.id == binding.btnSubmit.id) {
            // Accepted only if the text parses as an Int inside the inclusive bounds; with min 3
            // and max 10, "7" passes while "11" or "abc" fail.
            if (binding.etLevelChat.text.toString() != "" && binding.etLevelChat.text.toString().toIntOrNull()?.let { it >= minLevel && it <= maxLevel } == true) {
                val params = RequestParams.getParams()
                DebugLog.log("levelchat : ${binding.etLevelChat.text}")
                // The raw text is sent, not the parsed number, so "07" goes out as typed.
                params["level_chat_pm"] = binding.etLevelChat.text.toString()
                mPresenter.loadNetData("/Userinfo/editLevel_chat_pm", params, BaseBean::class.java, false)
            } else {
                toastShow("*" + binding.tvLevelMin.text + " " + binding.tvLevelMax.text)
            }
        }
    }

    override fun <B : Any?> onSuccess(URL: String, bean: B) {
        DebugLog.log("url setting_edit_level_chat :$URL")
        if (URL == "/Userinfo/editLevel_chat_pm") {
            val bean_ = bean as BaseBean
            // Any other code leaves the screen open and shows nothing from here.
            if (bean_.code == "success") {
                toastShow(bean_.code)
                finish()
            }
        }
    }

}
