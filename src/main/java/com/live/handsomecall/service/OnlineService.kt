/*
 * Keeps a sticky service reporting the user as online to the login server on a repeating
 * countdown. onStartCommand attaches the presenter and sends one send_online request. Each
 * response whose ret is "1001" restarts onlineTimer, and its onFinish resets failCount and sends
 * again, so the loop lasts while successes arrive. Failures and unreadable responses share
 * failCount: early ones retry at once, later ones wait for the timer. Successes also store changed
 * announcement data and update the new-supporter flag.
 */
package com.live.handsomecall.service

import android.app.Service
import android.content.Intent
import android.os.CountDownTimer
import android.os.IBinder
import android.text.TextUtils
import app.common.AppUtils
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import app.util.ChatUtils
import app.util.RequestParams
import com.google.gson.Gson
import com.live.handsomecall.activity.PopupAlertActivity
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.AnnounceBean
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class OnlineService : Service(), BaseView {
    val TAG = OnlineService::class.java.simpleName

    private var presenter = BasePresenter()

    /**
     * Counts failures since the last timer finish. Only onFinish resets it, never a success.
     */
    var failCount = 0

    /**
     * The length is read from AppPrefs once, when the service object is built. For example, 30
     * online seconds gives a 30000 ms countdown. Ticks do nothing; only onFinish acts.
     */
    private val onlineTimer = object : CountDownTimer((AppPrefs.getOnlineSeconds() * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            DebugLog.log(TAG + " send_online")
            failCount = 0
            sendOnline()
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onTaskRemoved(rootIntent: Intent) {
        DebugLog.log("$TAG Service onTaskRemoved")

    }

    override fun onDestroy() {
        super.onDestroy()
        stopSelf()

        presenter.detachView()
        // Cancelling stops the loop, so onFinish cannot send after the presenter is detached.
        onlineTimer.cancel()

        DebugLog.log("$TAG Service Destroyed")
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        DebugLog.log("$TAG onStartCommand")

        presenter.attachView(this)
        sendOnline()

        // START_STICKY lets the system recreate the service after killing it, and the loop
        // restarts through onStartCommand.
        return START_STICKY
    }

    private fun sendOnline() {
        // With zero or negative online seconds nothing is sent, and since only a success restarts
        // the timer, the loop ends.
        if (AppPrefs.getOnlineSeconds() > 0) {
            val map = RequestParams.newParams()
            map["user_id"] = UserSession.getUserId()
            map["stay_page"] = AppPrefs.emptyTextAlt
            map["is_shrink"] = "0"

            // check_announce carries the stored marker that onSuccess later compares with the
            // response's own marker.
            if (AppPrefs.getNotifyTimeUpdate() != "") {
                map["check_announce"] = AppPrefs.getNotifyTimeUpdate()
            }

            if (AppPrefs.getLiveDataAtk() != "") {
                map["live_data"] = AppPrefs.getLiveDataAtk()
            }

            // Call request
            presenter.loadNetData(
                ServerUrls.loadLoginUrl() + "/Login/send_online",
                map,
                AnnounceBean::class.java,
                false
            )
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(url: String?, body: B) {
        when (url?.replace(ServerUrls.loadLoginUrl(), "")) {

            "/Login/send_online" -> {
                try {
                    // A body of another type makes this cast throw, and the catch counts it like a
                    // failed request.
                    val announceBean = body as AnnounceBean

                    if (announceBean.ret == "1001") {

                        DebugLog.log("$TAG onSuccess = send_online")
                        DebugLog.log("$TAG onSuccess = send_online" + (announceBean.check_announce != AppPrefs.getNotifyTimeUpdate()))
                        // Cancel before start restarts the countdown from its full length instead
                        // of stacking a second schedule.
                        onlineTimer.cancel()
                        onlineTimer.start()

                        // The marker is saved only after the new data, so the next request carries
                        // the value matching what is stored.
                        if (announceBean.check_announce != AppPrefs.getNotifyTimeUpdate()) {
                            AppPrefs.setNotifyTimeData(Gson().toJson(announceBean.data_announce))
                            DebugLog.log("$TAG data_announce " + AppPrefs.getNotifyTimeData())
                            AppPrefs.setNotifyTimeUpdate(announceBean.check_announce)
                        }

                        checkRedPointOnTabHome(lastTimeNotify = announceBean.lasttime_notify)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    DebugLog.log("$TAG onSuccess error")
                    failCount++
                    if (failCount > 2) {
                        onlineTimer.cancel()
                        onlineTimer.start()
                    } else {
                        sendOnline()
                    }
                }
            }

            "/live/getEndroom" -> {
                UserSession.setUserLiveStream("")
                AppPrefs.setLiveDataAtk("")

                stopSelf()
            }

            "/live/live_exit_room" -> {
                UserSession.setUserWatchStream("")
                AppPrefs.setLiveDataAtk("")

                DebugLog.log("$TAG Success = exit_room")

                stopSelf()
            }
        }
    }

    override fun <B> onFailed(url: String?, message: String?, body: B) {
        when (url?.replace(ServerUrls.loadLoginUrl(), "")) {
            "/Login/send_online" -> {
                DebugLog.log("$TAG onFailed")
                // Example: failures 1 and 2 resend at once; at 3 the timer is restarted instead.
                // The count then stays above 2 until onFinish resets it, so every later failure
                // also waits for the timer.
                failCount++
                if (failCount > 2) {
                    DebugLog.log("$TAG onFailed > 2")
                    onlineTimer.cancel()
                    onlineTimer.start()
                } else {
                    DebugLog.log("$TAG onFailed isOnline")
                    sendOnline()
                }
            }
        }

        // This runs for every failed URL. The body is re-serialized with Gson and read for ret and
        // code, and a missing field throws JSONException, which is caught. For ret 8004,
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
        try {
            var strJson = ""
            if(body != null) {
                strJson = Gson().toJson(body)
                DebugLog.log("fail : strJson = $strJson")
            }

            if (!TextUtils.equals("", strJson)) {
                val jsonObject = JSONObject(strJson)
                val ret: String = jsonObject.getString("ret")
                val code: String = jsonObject.getString("code")

                if (ret == "8001") {
                    UserSession.clearUserData()
                    AppUtils.logout(this)
                } else if (ret == "8004") {
                    val i = Intent(this, PopupAlertActivity::class.java)
                    i.putExtra("code", code)
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                    startActivity(i)
                    stopSelf()
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Each value falls back to 0 if it does not parse as Long. For example, server "500" against
     * stored "400" sets the flag and posts MAIN_HOME event 16. An unparseable server value of 0
     * clears the flag whenever the stored value is 0 or more.
     */
    private fun checkRedPointOnTabHome(lastTimeNotify: String) {
        var tmpValueFromPref: Long = 0
        var tmpValueFromServer: Long = 0

        DebugLog.log("os checkToShowRedPointOnTabHome($lastTimeNotify)")
        try {
            tmpValueFromServer = lastTimeNotify.toLong()
        } catch (e: Exception) {
            DebugLog.log("error on convert type string to long")
        }

        try {
            val lastNewSupporterWatcher = AppPrefs.getLastNewSupporterWatchedOnDateTime()
            tmpValueFromPref = lastNewSupporterWatcher.toLong()
        } catch (e: Exception) {
            DebugLog.log("error on convert type string to long")
        }

        DebugLog.log("comparing between")
        DebugLog.log("(on load)$tmpValueFromServer and (on saved)$tmpValueFromPref")
        DebugLog.log("after converted to date type (on load)${ChatUtils.formatTimestamp(tmpValueFromServer)} and (on saved)${ChatUtils.formatTimestamp(tmpValueFromPref)}")
        //if there's new supporter registered then show red point
        if (tmpValueFromServer > tmpValueFromPref) {
            AppPrefs.setNewSupporterStatus(true)
            EventBus.getDefault().post(MessageEvent(EventConstants.MAIN_HOME, 16))
        } else {
            // Equal or older server values only clear the stored flag, and no event is posted.
            AppPrefs.setNewSupporterStatus(false)
        }
    }
}
