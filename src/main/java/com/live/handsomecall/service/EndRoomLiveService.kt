/*
 * Runs a short-lived foreground service that reports the end of a live broadcast or viewing
 * session to the server, then removes its notification. onStartCommand attaches the service to the
 * presenter, posts the ongoing notification and calls requestEndRoom. requestEndRoom picks an
 * endpoint by which UserSession parameter builder returns non-null. The presenter answers through
 * onSuccess or onFailed, keyed by request URL. Success clears the stored stream and live data
 * before dropping the notification, failure only drops it, and the presenter is detached in
 * onDestroy.
 */
package com.live.handsomecall.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.UserJoinRoomBean

class EndRoomLiveService : Service(), BaseView {
    private val TAG = EndRoomLiveService::class.java.simpleName

    private var presenter = BasePresenter()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()

        presenter.detachView()

        DebugLog.log("$TAG Service Destroyed")
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        DebugLog.log("$TAG onStartCommand")

        // Results from loadNetData need a view to be delivered to, so this attach must come before
        // the request is sent.
        presenter.attachView(this)
        // Call request
        startForegroundNotification()
        requestEndRoom()
        // START_NOT_STICKY means the system does not recreate the service after killing it, so a
        // lost end-room request is not resent on its own.
        return START_NOT_STICKY
    }

    /**
     * The channel id string appears twice, in the channel and in the builder, and both must stay
     * equal. Creating a channel that already exists does not replace it, so repeated starts keep
     * the first settings.
     */
    fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                "channel-hs-online",
                "Online",
                NotificationManager.IMPORTANCE_LOW
            )
            mChannel.lightColor = Color.BLUE
            mChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.createNotificationChannel(mChannel)

            val notification: Notification = NotificationCompat.Builder(this, "channel-hs-online")
                .setOngoing(true)
                .setSmallIcon(R.mipmap.face)
                .setContentText("is online")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build()

            // Promoting to the foreground before requestEndRoom keeps the service in the
            // foreground while its request is outstanding.
            startForeground(101, notification)
        } else {
            TODO("VERSION.SDK_INT < O")
        }
    }

    private fun requestEndRoom() {

        // The broadcaster case wins when both builders return non-null. The check passes an empty
        // string, but the request is built with "killapp".
        if (UserSession.buildLiveEndParams("") != null) {
            presenter.loadNetData(
                ServerUrls.backupBaseUrl + "/live/getEndroom",
                UserSession.buildLiveEndParams("killapp"),
                UserJoinRoomBean::class.java,
                false
            )
        } else if (UserSession.buildViewEndParams() != null) {
            // When the stored page value equals pageLiveWatch, no exit request is sent and the
            // notification is removed at once.
            if (AppPrefs.emptyTextAlt == AppPrefs.pageLiveWatch) {
                DebugLog.log("$TAG stopSelf")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(true) // true will remove notification
                    DebugLog.log("$TAG Service stopForeground")
                } else {
                    stopSelf()
                    DebugLog.log("$TAG Service stopSelf")
                }
                return
            }
            DebugLog.log("live_end_room : API EndRoomLiveService ")
            presenter.loadNetData(
                ServerUrls.mediaBaseUrl + "/live/live_exit_room",
                UserSession.buildViewEndParams(),
                UserJoinRoomBean::class.java,
                false
            )
        } else {
            DebugLog.log("$TAG stopSelf")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                stopForeground(true) // true will remove notification
                DebugLog.log("$TAG Service stopForeground")
            } else {
                stopSelf()
                DebugLog.log("$TAG Service stopSelf")
            }
        }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun <B> onSuccess(url: String?, body: B) {
        // Both base URLs are stripped so a response maps to the same key whichever host served it.
        // For example, backupBaseUrl + "/live/getEndroom" becomes "/live/getEndroom". Any other
        // URL matches no branch and is ignored.
        when (url?.replace(ServerUrls.mediaBaseUrl, "")?.replace(ServerUrls.backupBaseUrl, "")) {
            "/live/getEndroom" -> {
                // After this clear, OnlineService's next send_online omits the live_data field,
                // since it adds that field only for a non-empty value.
                UserSession.setUserLiveStream("")
                AppPrefs.setLiveDataAtk("")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(true) // true will remove notification
                    DebugLog.log("$TAG Service stopForeground")
                } else {
                    stopSelf()
                    DebugLog.log("$TAG Service stopSelf")
                }
            }
            "/live/live_exit_room" -> {
                // The viewer branch mirrors the broadcaster one but clears the watch stream
                // instead of the live stream.
                UserSession.setUserWatchStream("")
                AppPrefs.setLiveDataAtk("")

                DebugLog.log("$TAG Success = exit_room")

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    stopForeground(true) // true will remove notification
                    DebugLog.log("$TAG Service stopForeground")
                } else {
                    stopSelf()
                    DebugLog.log("$TAG Service stopSelf")
                }
            }
        }
    }

    /**
     * On failure neither stream nor the live data is cleared, so OnlineService keeps sending
     * live_data. Only the notification is dropped.
     */
    override fun <B> onFailed(url: String?, message: String?, body: B) {
        when (url?.replace(ServerUrls.mediaBaseUrl, "")?.replace(ServerUrls.backupBaseUrl, "")) {
            "/live/getEndroom" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    stopSelf()
                    DebugLog.log("$TAG Service stopSelf")
                } else {
                    stopForeground(true)
                    DebugLog.log("$TAG Service stopForeground")
                }
            }
            "/live/live_exit_room" -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    stopSelf()
                    DebugLog.log("$TAG Service stopSelf")
                } else {
                    stopForeground(true)
                    DebugLog.log("$TAG Service stopForeground")
                }
            }
        }
    }
}
