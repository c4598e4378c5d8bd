/*
 * Shows a dialog where the user enters a chat level inside a given minimum–maximum range and sends
 * it to the server. onCreate fills the range labels and the input with the initial value, then
 * wires the two buttons. onClick checks the entry and sends it through the presenter. The
 * presenter answers through onSuccess or onFailed, which react only to the same request path and
 * toast the returned code.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import app.binding.LayoutChatLevelBinding
import app.log.DebugLog
import app.util.RequestParams
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean

// 宣告一個名為 LevelChatDialog 的類別，繼承自 Dialog，並實作 BaseView 和 View.OnClickListener 介面
class LevelChatDialog(
    context: Context,
    private val initialValue: String,
    private val minLevel: Int,
    private val maxLevel: Int,
    private val presenter: BasePresenter
) : Dialog(context, R.style.dialogNew), BaseView, View.OnClickListener {

    /**
     * Inflated at construction with the dialog's context, so onCreate and onClick both use this
     * single view tree.
     */
    private val binding = LayoutChatLevelBinding.inflate(LayoutInflater.from(context))

    // 在視圖創建時調用的函數
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding's root becomes the dialog content; the binding's views only appear once this
        // has run.
        setContentView(binding.root)

        // 輸出日誌信息
        DebugLog.log("Level=>$initialValue $minLevel $maxLevel")

        // 設定最小和最大等級文本
        binding.minLevelText.text = context.getString(R.string.text_chat_vj_level_min, minLevel.toString())
        // These formatted labels are also reused as the error toast text in onClick.
        binding.maxLevelText.text = context.getString(R.string.text_chat_vj_level_max, maxLevel.toString())

        // 設定編輯文本的初始值
        binding.levelEditText.setText(if (initialValue != "") initialValue else "")
        // 設定編輯文本的背景
        binding.levelEditText.setBackgroundResource(R.drawable.dotted_line_pink)

        // 設定提交按鈕的點擊事件
        binding.submitButton.setOnClickListener(this)
        // 設定取消按鈕的點擊事件
        binding.cancelButton.setOnClickListener { dismissDialog(this, it) }
    }

    // 點擊事件處理函數
    override fun onClick(view: View?) {
        // Only the submit button routes here, since cancel has its own lambda; a null view matches
        // nothing.
        if (view?.id == binding.submitButton.id) {
            // 如果編輯文本不為空且在最小和最大等級範圍內（無法解析為整數時視為超出範圍）
            if (binding.levelEditText.text.toString() != "" && (binding.levelEditText.text.toString()
                    .toIntOrNull()?.let { it >= minLevel && it <= maxLevel } == true)
            ) {
                // With min 1 and max 10, "5" reaches this point, while "12" and "abc" (toIntOrNull
                // gives null, and null == true is false) go to the error toast.
                val map: HashMap<String, String> = RequestParams.getParams()
                // 輸出日誌信息
                DebugLog.log("levelchat : ${binding.levelEditText.text}")
                // 將參數放入 Map 中
                map.put("level_chat_pm", binding.levelEditText.text.toString())
                // 發送網絡請求
                presenter.loadNetData("/Userinfo/editLevel_chat_pm", map, BaseBean::class.java, false)
                // 顯示成功消息
                Toast.makeText(context, "success", Toast.LENGTH_SHORT).show()
                // 關閉對話框
                dismiss()
            } else {
                // 顯示錯誤消息
                Toast.makeText(
                    context,
                    "*${binding.minLevelText.text} ${binding.maxLevelText.text}",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    // 當操作成功時調用的函數
    override fun <B> onSuccess(url: String, data: B) {
        // 輸出日誌信息
        DebugLog.log("url setting_edit_level_chat :$url")
        // Responses for any other path are ignored.
        if (url == "/Userinfo/editLevel_chat_pm") {
            // The cast relies on data being the BaseBean class requested in onClick.
            val baseBean = data as BaseBean
            if (baseBean.code == "success") {
                Toast.makeText(context, baseBean.code, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    // 當顯示加載中軟體介面操作時調用的函數
    override fun showLoading() {
    }

    // 隱藏加載中軟體介面操作時調用
    override fun hideLoading() {
    }

    // 當操作失敗時調用的函數
    override fun <B> onFailed(url: String, message: String, data: B) {
        if (url == "/Userinfo/editLevel_chat_pm") {
            val baseBean = data as BaseBean
            // A failure whose code is still "success" shows nothing.
            if (baseBean.code != "success") {
                Toast.makeText(context, baseBean.code, Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }
    }

    // 解除對話框
    private fun dismissDialog(dialog: Dialog, view: View) {
        // The view argument is unused; it only fits the click lambda's signature.
        dialog.dismiss()
    }

}
