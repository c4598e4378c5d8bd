package agora

import android.app.Service
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import app.log.DebugLog
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngine

/**
 * The one RTC engine of the process, shared by the call service and the call screen. It joins and
 * leaves the call's channel and passes remote joins and leaves to its listener.
 */
class AgoraEngine private constructor(context: Context) {

    interface AgoraEventListener {
        fun onUserJoined(uid: Int)
        fun onUserLeave(uid: Int)
    }

    private var listener: AgoraEventListener? = null
    private var service: Service? = null
    private var whoCall = ""
    var isJoined = false
        private set

    private val rtcEngine: RtcEngine = RtcEngine.create(context.applicationContext, "", object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String, uid: Int, elapsed: Int) {
            DebugLog.log("AgoraEngine onJoinChannelSuccess $channel $uid")
        }

        override fun onUserJoined(uid: Int, elapsed: Int) {
            listener?.onUserJoined(uid)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            listener?.onUserLeave(uid)
        }
    })

    companion object {
        private var instance: AgoraEngine? = null

        @JvmStatic
        fun getInstance(context: Context): AgoraEngine {
            return instance ?: AgoraEngine(context).also { instance = it }
        }
    }

    fun setEventListener(listener: AgoraEventListener?) {
        this.listener = listener
    }

    fun attachService(service: Service) {
        this.service = service
    }

    /** "true" on the side that placed the call. */
    fun setWhoCall(whoCall: String) {
        this.whoCall = whoCall
    }

    /** The user id is the channel uid; a non-numeric id joins as 0. */
    fun joinChannel(token: String, channelName: String, userId: String) {
        DebugLog.log("AgoraEngine joinChannel $channelName $userId caller=$whoCall")
        isJoined = rtcEngine.joinChannel(token, channelName, "", userId.toIntOrNull() ?: 0) == 0
    }

    fun leaveChannel() {
        rtcEngine.leaveChannel()
        isJoined = false
    }

    /** No media here: the two video frames are only shown. */
    fun setupVideoViews(localView: FrameLayout, remoteView: FrameLayout) {
        localView.visibility = View.VISIBLE
        remoteView.visibility = View.VISIBLE
    }

    /** A selected speaker button routes the sound to the loudspeaker. */
    fun updateSpeaker(speakerView: ImageView) {
        rtcEngine.setEnableSpeakerphone(speakerView.isSelected)
    }

    fun release() {
        leaveChannel()
        RtcEngine.destroy()
        listener = null
        service = null
        if (instance === this) instance = null
    }
}
