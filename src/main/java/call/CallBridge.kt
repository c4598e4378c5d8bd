package call

import com.live.handsomecall.app.App
import agora.AgoraEngine
import app.log.DebugLog
import app.util.RequestParams
import app.config.ServerUrls
import com.live.handsomecall.base.BaseCall
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.rong.call.GroupRcEndService
import com.live.handsomecall.view.LiveCallDialog
import io.rong.imkit.RongIM
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import model.DataTypeCall

/**
 * Joins the running call service and the screens: the service registers its CallEventListener
 * (hang up, answer, show the call screen), the call screen sets callback to hear the call's states,
 * and a push for a call while the app is in front goes to the call listener, which shows the
 * incoming-call overlay on the top screen.
 */
class CallBridge {

    /** What the service does when a screen or a notification asks. */
    interface CallEventListener {
        fun onCallExit() {}
        fun onAppDestroyed() {}
        fun onShowCallScreen(isStream: Boolean) {}
        fun onEndCall(endType: String, isApi: Boolean, log: String) {}

        fun endCall(endType: String, isApi: Boolean, log: String) = onEndCall(endType, isApi, log)

        /** Opens the call screen; answer true also answers the ringing call there. */
        fun onCallState(answer: Boolean) {
            instance.answerPending = answer
            onShowCallScreen(false)
        }

        fun handleAnswer(answer: Boolean) = onCallState(answer)
    }

    /** The call screen's side: the states the service reports. */
    interface CallCallback {
        fun onConnected(remoteUid: Int)
        fun onCallEnded(engine: AgoraEngine, secondsDelay: Int, timerSeconds: Int)
        fun onCallStart(typeCall: String, isUserCallLabel: String, isAccept: Boolean, isWhoPay: Boolean,
                        amountOld: String, isFromKillApp: Boolean, listTypeCall: MutableList<DataTypeCall>)
        fun onStepAlert(stepAlert: String?, totalCouponCall: String?, isDeductCall: String?)
        fun onMessageReceived(message: Message)
        fun onClose()
    }

    interface CallListener {
        fun onIncomingCall(otherId: String, image: String, groupId: String, name: String,
                           channelName: String, isVj: String, typeCall: String)
    }

    /** The ringing call is to be answered as soon as the call screen shows. */
    @Volatile
    var answerPending = false

    /** False while a screen that owns the camera (a profile, a live room) is in front. */
    @Volatile
    var isActive = true

    private var callListener: CallListener? = null

    fun getListener(): CallEventListener? = eventListener

    fun getCallManager(): CallEventListener? = eventListener

    fun setEnabled(enabled: Boolean) {
        isActive = enabled
    }

    /** Shows the running call's screen again (from the splash). */
    fun resumeCall(isStream: Boolean) {
        eventListener?.onShowCallScreen(isStream)
    }

    fun closeCall(endType: String, isApi: Boolean, log: String) {
        eventListener?.endCall(endType, isApi, log)
    }

    fun setCallListener(listener: CallListener?) {
        callListener = listener
    }

    /** A registered listener, else the overlay on the top screen (answer: callIn; decline: reject). */
    fun getCallListener(): CallListener = callListener ?: object : CallListener {
        override fun onIncomingCall(otherId: String, image: String, groupId: String, name: String,
                                    channelName: String, isVj: String, typeCall: String) {
            val activity = App.getInstance().getTopActivity()
            if (activity == null || activity.isFinishing) {
                LiveCallDialog.isCompanionShown = false
                return
            }
            activity.runOnUiThread {
                val dialog = LiveCallDialog(activity)
                dialog.show(image, name, typeCall, isVj, "", object : LiveCallDialog.OkListener {
                    override fun onOk() {
                        dialog.dismiss()
                        val call = BaseCall(activity, otherId, groupId)
                        call.setUser_name(name)
                        call.setIcon(image)
                        instance.answerPending = true
                        call.callIn(typeCall, object : BaseCall.onCallBack {
                            override fun onStart(msg: String) {}
                            override fun onError(msg: String) {}
                        })
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                        declineCall(otherId, groupId, typeCall)
                    }
                })
                dialog.attachView()
            }
        }
    }

    /** Tells the caller the call was declined and books it as missed. */
    fun declineCall(otherId: String, groupId: String, typeCall: String) {
        DebugLog.log("CallBridge declineCall $groupId")
        val end = GroupRcEndService()
        end.end_type = "end_by_self"
        end.group_id = groupId
        RongIM.getInstance().sendMessage(
            Message.obtain(otherId, Conversation.ConversationType.PRIVATE, end), null, null, null
        )
        val params = RequestParams.createFor(otherId)
        params["group_id"] = groupId
        params["type_call"] = typeCall
        val presenter = BasePresenter()
        presenter.attachView(object : BaseView {
            override fun showLoading() {}
            override fun hideLoading() {}
            override fun <B> onSuccess(url: String?, body: B) {}
            override fun <B> onFailed(url: String?, code: String?, body: B) {
                DebugLog.log("CallBridge reject failed $code")
            }
        })
        presenter.loadNetData(ServerUrls.webBaseUrl + "/CallNew/reject", params, BaseBean::class.java)
    }

    companion object {
        @JvmField
        val instance = CallBridge()

        @JvmStatic
        var callback: CallCallback? = null

        private var eventListener: CallEventListener? = null

        fun getInstance(): CallBridge = instance

        fun getListener(): CallEventListener? = eventListener

        fun setEventListener(listener: CallEventListener?) {
            eventListener = listener
        }
    }
}
