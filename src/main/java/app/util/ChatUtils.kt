package app.util

import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.text.TextUtils
import app.log.DebugLog
import com.live.handsomecall.R
import com.live.handsomecall.bean.CountUnreadMsgBean
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Helpers of the chat and list screens: labels in a given language, counts, times, events. */
object ChatUtils {

    /** Receives the message tab's unread counts. */
    interface CountCallback {
        fun onResult(result: CountUnreadMsgBean, errMsg: String?)
    }

    /** Analytics has no backend in this build: the event goes to the debug log. */
    @JvmStatic
    fun logAnalyticsEvent(category: String, action: String) {
        DebugLog.log("event $category : $action")
    }

    @JvmStatic
    fun logEvent(category: String, action: String) = logAnalyticsEvent(category, action)

    /** The string resource in the given language ("th", "en"), whatever the device's locale. */
    @JvmStatic
    fun getLocalizedString(context: Context, resId: Int, language: String): String {
        val config = Configuration(context.resources.configuration)
        config.setLocale(Locale(language))
        return context.createConfigurationContext(config).getString(resId)
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context): Int =
        Math.round(dp * context.resources.displayMetrics.density)

    @JvmStatic
    fun isNetworkConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        return cm?.activeNetworkInfo?.isConnected == true
    }

    /** Whether the id is one of the two call-center (service) accounts. */
    @JvmStatic
    fun isCallCenterId(context: Context, userId: String?): Boolean =
        TextUtils.equals(context.getString(R.string.id_call_center), userId) ||
            TextUtils.equals(context.getString(R.string.id_call_center_2), userId)

    @JvmStatic
    fun formatTimestamp(timeMs: Long): Date = Date(timeMs)

    @JvmStatic
    fun formatDisplayTime(date: Date): String =
        SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(date)

    /** True for a count the server already shortened ("1.2K"), false for plain digits. */
    @JvmStatic
    fun isAbbreviatedCount(count: String): Boolean = !count.trim().matches(Regex("\\d+"))

    /**
     * Unread private messages: the call-center conversations count as system messages, the
     * others as chat messages.
     */
    @JvmStatic
    fun getUnreadCounts(context: Context, callback: CountCallback) {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(conversations: List<Conversation>?) {
                val result = CountUnreadMsgBean()
                conversations?.forEach {
                    if (isCallCenterId(context, it.targetId)) {
                        result.systemMsg += it.unreadMessageCount
                    } else {
                        result.chatMsg += it.unreadMessageCount
                    }
                }
                callback.onResult(result, null)
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                val result = CountUnreadMsgBean()
                result.systemMsg = -1
                result.chatMsg = -1
                callback.onResult(result, errorCode.toString())
            }
        }, Conversation.ConversationType.PRIVATE)
    }
}
