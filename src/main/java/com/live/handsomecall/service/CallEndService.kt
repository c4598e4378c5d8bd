/*
 * Runs one call session as an Android service. onCreate hooks AgoraEngine, CallBridge and RongIM
 * listeners, connects RongIM and starts a one-second connect countdown. onStartCommand copies the
 * call parameters from the start intent into fields, posts the notification once the avatar load
 * settles, and opens VideoServiceActivity or MainActivity. For an outgoing call (iscall) it also
 * sends a RichContentMessage invite to otherUid. When the remote user joins or a GroupRcCallAccept
 * arrives, startCallTimer runs a one-second loop that posts /CallNew/start once and
 * /CallNew/cut_time at each later 60000 ms mark. Replies return through onSuccess and onFailed,
 * and endings from messages, timeouts and API failures go through endCall, which acts only once.
 */
package com.live.handsomecall.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.os.IBinder
import android.widget.Toast

import androidx.core.app.NotificationCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.activity.MainActivity
import com.live.handsomecall.activity.VideoServiceActivity
import com.live.handsomecall.app.App
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.CallCutBean
import com.live.handsomecall.bean.CallStartBean
import com.live.handsomecall.bean.LoadUpdateBean
import com.live.handsomecall.rong.ChatroomKit
import com.live.handsomecall.rong.call.GroupRcCall
import com.live.handsomecall.rong.call.GroupRcCallAccept
import com.live.handsomecall.rong.call.GroupRcEndService

import io.rong.imkit.IMCenter
import io.rong.imkit.RongIM
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo
import io.rong.message.RichContentMessage
import io.rong.push.PushEventListener
import io.rong.push.PushType
import io.rong.push.RongPushClient
import io.rong.push.notification.PushNotificationMessage

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import app.util.Prefs
import app.util.RequestParams
import app.util.ResUtil

import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession

import app.log.DebugLog
import app.log.FileLogger

import accountauth.LoginUtils

import app.dialog.LoginDialog

import call.CallBridge
import agora.AgoraEngine
import app.locale.LocaleHelper
import model.DataTypeCall
import record.CallRecordHelper

// 영상 통화 서비스.
class CallEndService : Service(), BaseView {

    companion object {
        /**
         * Id passed to startForeground, so each later foreground call replaces the same
         * notification rather than adding another.
         */
        private const val NOTIFICATION_ID = 954
        @JvmField
        var isRunning = false
    }

    /**
     * Prefix for this service's debug log lines.
     */
    val callStatus = "CallEndService"
    /**
     * Network gateway: each loadNetData call returns through onSuccess or onFailed on this
     * service, because onCreate attaches the presenter before any request is made.
     */
    val presenter = BasePresenter()

    /**
     * Assigned in onCreate; the later !! uses rely on Android running onCreate before
     * onStartCommand and before any listener fires.
     */
    var agoraEngine: AgoraEngine? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Null until Glide delivers the circle-cropped avatar, so a notification built earlier has no
     * large icon.
     */
    var avatarBitmap: Bitmap? = null
    private var userState = ""
    private var userName = ""
    private var userLogo = ""
    /**
     * Sent as group_id in the start, cut_time and end_call requests and in the invite message.
     */
    var groupId: String = ""
    private var balance = ""
    private var userGold = ""
    var isVj: String = ""

    /**
     * True for the outgoing side. It selects the outgoing notification text, the invite in
     * checkIsCall and which end_type most failure paths report.
     */
    var iscall = false
    /**
     * Derived as is_deduct_call == "1", either from the /CallNew/start reply or, in stream mode,
     * from isDeductCall.
     */
    var isWhoPay = false
    /**
     * When true, the first call-timer tick reports the start from intent extras instead of posting
     * /CallNew/start, then clears the flag so a restarted loop posts /CallNew/start.
     */
    var isStream: Boolean = false
    /**
     * Agora uid of the remote user; 0 until onUserJoined sets it.
     */
    var remoteUid = 0
    /**
     * Set by the first onUserJoined so later joins do not restart the call loop; onDestroy also
     * reads it to decide whether to end the record.
     */
    var isStartCall = false
    /**
     * Holds the most recent activity intent built by a launch or notification path.
     */
    var lastIntent: Intent? = null

    /**
     * Copied from the start extras and forwarded unchanged in every activity intent.
     */
    var g1: String = ""
    var g2: String = ""
    var g3: String = ""
    var g4: String = ""
    /**
     * Raw is_deduct_call extra; in stream mode a value of "1" makes isWhoPay true and the value
     * goes to onStepAlert as is.
     */
    var isDeductCall: String=""

    /**
     * Channel name; joinChannel uses it with dataToken, and the invite carries it as channel_name.
     */
    var callName: String = ""
    var dataToken: String = ""
    /**
     * Peer user id. It is the invite's target, the key for CallRecordHelper and the argument to
     * RequestParams.createFor.
     */
    var otherUid: String = ""
    var isUserCallLabel: String=""
    /**
     * Forwarded to onStepAlert only in stream mode; otherwise the values come from the
     * /CallNew/start reply.
     */
    var stepAlert: String=""
    var totalCouponCall: String=""
    /**
     * Price strings passed through LoginUtils.formatAmount before use; checkIsCall takes goldVdo
     * when callType is "1" and goldVoiceVdo otherwise.
     */
    var goldVdo: String = ""
    var goldVoiceVdo: String = ""
    /**
     * Replaced by a GroupRcCallAccept amount only when that amount is non-null.
     */
    var amountOld: String = ""
    /**
     * True after a GroupRcCallAccept. Any later message that reaches the generic branch resets it
     * to false.
     */
    var isAccept=false
    var isFromKillApp=false
    var isWhoCall=false
    var notiNumber: String = ""

    /**
     * Seeded with four unchecked entries in onCreate. The accept handler checks the entry whose id
     * equals callType, and the list is sent as a parcelable extra.
     */
    val listTypeCall: MutableList<DataTypeCall> = ArrayList()
    /**
     * Type code from the extras, overwritten by a GroupRcCallAccept; checkIsCall treats "1" as
     * video and every other value, "" included, as voice.
     */
    var callType: String = ""
    var typeTemCalllabel: String=""

    // 타이머 (Timer 사용).
    var timer: Timer? = null
    /**
     * Counts milliseconds despite the name: each one-second tick adds 1000, and the loop acts when
     * the value is a multiple of 60000.
     */
    var timerSeconds = 0
    /**
     * Set when a cut_time request goes out with no deadline pending, and cleared only by a
     * successful cut_time reply.
     */
    var isCutTime = false

    // Cut-time 윈도우.
    var minData = 51000
    /**
     * Deadline in timerSeconds units; 0 means no deadline. The loop ends the call on the first
     * tick where timerSeconds exceeds it, e.g. 112000 for a deadline of 111000.
     */
    var maxData = 0

    /**
     * True between onUserJoined and onUserLeave; the connect countdown and the minute marks check
     * it to decide whether to end the call.
     */
    private var isReceive = false
    /**
     * Connect countdown; cancelled when the remote user joins and in onDestroy.
     */
    var timerConnect: Timer? = null
    /**
     * Milliseconds left in the connect window, reduced by 1000 per tick. From 51000 the first tick
     * leaves 50000 and the 51st reaches 0, about 50 seconds after start, when an unjoined call
     * ends.
     */
    var secondsDelay = 51000
    /**
     * Set by createChannel only on API 26 and above; on older versions the builder gets the empty
     * string.
     */
    private var channelId: String = ""
    /**
     * Hang-up action for the notification, rebuilt on each showNotification.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Consecutive cut_time failures. 1 or 2 schedule a retry, 3 ends the call, and a successful
     * reply resets it to 0.
     */
    var cutApiError = 0
    /**
     * One-shot guard: after the first endCall, later end requests from timers, messages or
     * callbacks do nothing.
     */
    private var hasEnded = false

    /**
     * Started, not bound: returning null refuses binding.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Order matters here: the presenter attaches before any request, and the Agora listener is set
     * before the countdown starts so a join can cancel it.
     */
    override fun onCreate() {
        DebugLog.log("$callStatus Service onCreate()")
        presenter.attachView(this, 5L)
        isRunning = true
        // Seeds the type list with four unchecked entries.
        if (listTypeCall.size == 0) {
            listTypeCall.add(DataTypeCall("31", false))
            listTypeCall.add(DataTypeCall("32", false))
            listTypeCall.add(DataTypeCall("33", false))
            listTypeCall.add(DataTypeCall("34", false))
        }
        agoraEngine = AgoraEngine.getInstance(baseContext)
        agoraEngine!!.setEventListener(object : AgoraEngine.AgoraEventListener {
            // Cancels the connect countdown, starts the call record, marks the peer as received
            // and reports remoteUid to CallBridge.callback, which must already be set because it
            // is dereferenced with !!.
            override fun onUserJoined(uid: Int) {
                DebugLog.log("AgoraEngine onUserJoined : $uid")
                FileLogger.writeLog("vc connect agola success")
                timerConnect?.cancel()
                CallRecordHelper.startRecord(baseContext, otherUid)
                isReceive = true
                remoteUid = uid
                CallBridge.callback!!.onConnected(remoteUid)
                // Only the first join starts the loop here. An accept message may already have
                // started it, and startCallTimer restarts the count at 0 when called.
                if (!isStartCall) {
                    isStartCall = true
                    startCallTimer()
                }
                showNotification(
                    avatarBitmap,
                    false,
                    resources.getString(R.string.text_call_now)
                )
            }

            // Only clears isReceive; the call then ends at the next 60000 ms mark in
            // startCallTimer, or sooner once a cut deadline passes.
            override fun onUserLeave(uid: Int) {
                isReceive = false
                DebugLog.log("AgoraEngine onUserLeave : $uid")
            }
        })
        connectRc()
        startConnectTimer()
        // Lets the activity side drive the service: exit, app teardown, showing the call screen
        // and ending the call.
        CallBridge.setEventListener(object : CallBridge.CallEventListener {

            override fun onCallExit() {
                // Hands the engine plus both counters to the callback, then puts the caller back
                // into the channel with the stored token and name.
                CallBridge.callback!!.onCallEnded(agoraEngine!!, secondsDelay, timerSeconds)
                if (iscall) agoraEngine!!.joinChannel(dataToken, callName, UserSession.getUserId())
            }

            // Posts end_call with end_by_self directly when enableFlagA is set; it neither sets
            // hasEnded nor stops the service.
            override fun onAppDestroyed() {
                DebugLog.log("TonDestroyApp")
                if (ResUtil.enableFlagA) {
                    val param = RequestParams.create()
                    param.put("user_uid", UserSession.getUserUid())
                    param.put("group_id", groupId)
                    param.put("type_call", callType.toString())
                    param.put("end_type", "end_by_self")
                    presenter.loadNetData(ServerUrls.webBaseUrl + "/CallNew/end_call", param, BaseBean::class.java)
                }
            }

            // The isStream parameter shadows the field inside this method. If VideoServiceActivity
            // is not active it is launched with the full call state; if it is active, stream mode
            // only joins the channel, and other cases launch the activity again.
            override fun onShowCallScreen(isStream: Boolean) {
                DebugLog.log("TEST VIDEO isConnectTime : ${VideoServiceActivity.isActive} g : $isStream $iscall")
                if (!VideoServiceActivity.isActive) {
                    DebugLog.log("TEST VIDEO !VideoServiceActivity.isReceived")
                    try {
                        val switchIntent = Intent(baseContext, VideoServiceActivity::class.java)
                        switchIntent.putExtra("otherUid", otherUid)
                        switchIntent.putExtra("iscall", iscall)
                        switchIntent.putExtra("is_vj", isVj)
                        switchIntent.putExtra("isStream", isStream)
                        switchIntent.putExtra("group_id", groupId)
                        switchIntent.putExtra("data_token", dataToken)
                        switchIntent.putExtra("channel_name", callName)
                        switchIntent.putExtra("remoteUid", remoteUid)
                        switchIntent.putExtra("type_call", callType)
                        switchIntent.putExtra("type_call_label", typeTemCalllabel)
                        switchIntent.putExtra("g1", g1)
                        switchIntent.putExtra("g2", g2)
                        switchIntent.putExtra("g3", g3)
                        switchIntent.putExtra("g4", g4)
                        switchIntent.putExtra("gold_vdo", LoginUtils.formatAmount(goldVdo))
                        switchIntent.putExtra("gold_voice_vdo", LoginUtils.formatAmount(goldVoiceVdo))
                        switchIntent.putExtra("is_user_call_label", isUserCallLabel)
                        switchIntent.putExtra("is_from_kill_app", isFromKillApp)
                        switchIntent.putExtra("isAccept", isAccept)
                        switchIntent.putExtra("isWhoPay", isWhoPay)
                        switchIntent.putExtra("amountOld", amountOld)
                        switchIntent.putExtra("is_start_call", isStartCall)
                        switchIntent.putExtra("notiNumber", notiNumber)
                        // The cast holds because listTypeCall is created as an ArrayList.
                        switchIntent.putParcelableArrayListExtra("listTypeCall", listTypeCall as ArrayList<DataTypeCall>)
                        // NEW_TASK is needed to start an activity from a service context;
                        // SINGLE_TOP reuses an instance already on top.
                        switchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        lastIntent = switchIntent
                        this@CallEndService.startActivity(switchIntent)
                    } catch (e: Exception) {
                        DebugLog.log("TEST VIDEO !VideoServiceActivity.isReceived catch $e")
                    }
                } else {
                    DebugLog.log("TEST VIDEO !VideoServiceActivity.isReceived else")
                    if (isStream) {
                        // Joins the channel with the same token, channel name and local user id as
                        // onCallExit.
                        agoraEngine!!.joinChannel(dataToken, callName, UserSession.getUserId())
                    } else {
                        val switchIntent = Intent(baseContext, VideoServiceActivity::class.java)
                        switchIntent.putExtra("otherUid", otherUid)
                        switchIntent.putExtra("iscall", iscall)
                        switchIntent.putExtra("is_vj", isVj)
                        switchIntent.putExtra("isStream", isStream)
                        switchIntent.putExtra("group_id", groupId)
                        switchIntent.putExtra("data_token", dataToken)
                        switchIntent.putExtra("channel_name", callName)
                        switchIntent.putExtra("remoteUid", remoteUid)
                        switchIntent.putExtra("type_call", callType)
                        switchIntent.putExtra("type_call_label", typeTemCalllabel)
                        switchIntent.putExtra("g1", g1)
                        switchIntent.putExtra("g2", g2)
                        switchIntent.putExtra("g3", g3)
                        switchIntent.putExtra("g4", g4)
                        switchIntent.putExtra("gold_vdo", LoginUtils.formatAmount(goldVdo))
                        switchIntent.putExtra("gold_voice_vdo", LoginUtils.formatAmount(goldVoiceVdo))
                        switchIntent.putExtra("is_user_call_label", isUserCallLabel)
                        switchIntent.putExtra("is_from_kill_app", isFromKillApp)
                        switchIntent.putExtra("isAccept", isAccept)
                        switchIntent.putExtra("isWhoPay", isWhoPay)
                        switchIntent.putExtra("amountOld", amountOld)
                        switchIntent.putExtra("is_start_call", isStartCall)
                        switchIntent.putExtra("notiNumber", notiNumber)
                        switchIntent.putParcelableArrayListExtra("listTypeCall", listTypeCall as ArrayList<DataTypeCall>)
                        switchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        this@CallEndService.startActivity(switchIntent)
                    }
                }
            }

            override fun onEndCall(endType: String, isApi: Boolean, log: String) {
                // Delegates to endCall, so the hasEnded guard also covers endings requested by the
                // activity.
                this@CallEndService.endCall(endType ,isApi,log)
            }
        })
        // Removed again in onDestroy; every RongIM message received while the service lives passes
        // through receiveListener.
        IMCenter.getInstance().addOnReceiveMessageListener(receiveListener)
        // Installs a listener whose two callbacks only return false.
        RongPushClient.setPushEventListener(PushEventListenerStub())
    }

    /**
     * Dispatches by content type. GroupRcCall is only logged, GroupRcEndService ends the call and
     * GroupRcCallAccept starts the call loop. Any other content clears isAccept and is forwarded
     * to CallBridge.callback.
     */
    private val receiveListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(message: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            DebugLog.log("$callStatus onReceived")
            val messageContent = message.content
            DebugLog.log("$callStatus onReceived messageContent $messageContent")
            if (messageContent is GroupRcCall) {
                FileLogger.writeLog("vc Rc : RcCall")
            } else if (messageContent is GroupRcEndService) {
                DebugLog.log("GroupRcEndService messageContent.end_type")
                // Each known end_type is passed to endCall with isApi false, so no end_call
                // request is posted from here. An unknown type returns false without ending the
                // call.
                when (messageContent.end_type) {
                    "end_no_received" -> {
                        endCall("end_no_received",false,"vc Rc : RcRcEndService end_no_received")
                    }

                    "end_not_enough_coupon" -> {
                        endCall("end_not_enough_coupon",false,"vc Rc : RcRcEndService end_not_enough_coupon")
                    }

                    "end_callee_break" -> {
                        endCall("end_callee_break",false,"vc Rc : RcRcEndService end_callee_break")
                    }

                    "end_caller_break" -> {
                        endCall("end_caller_break",false,"vc Rc : RcRcEndService end_caller_break")
                    }

                    "end_by_self" -> {
                        endCall("end_by_self",false,"vc Rc : RcRcEndService end_by_self")
                    }

                    "end_error_system" -> {
                        endCall("end_error_system",false,"vc Rc : RcRcEndService end_error_system")
                    }
                    else -> return false
                }
            } else {
                if (messageContent is GroupRcCallAccept) {
                    isAccept=true
                    DebugLog.log("$callStatus onReceived GroupRcCallAccept")

                    // The accept overrides the type from the extras, and the loop checks the first
                    // list entry with a matching id.
                    callType = messageContent.type_call
                    if (messageContent.amount!=null){
                        amountOld=messageContent.amount
                    }
                    for(i in 0 until listTypeCall.size){
                        if(callType==listTypeCall[i].id){
                            listTypeCall[i].isChecked=true
                            break
                        }
                    }
                    DebugLog.log("$callStatus onReceived typeCall $callType")
                    DebugLog.log("$callStatus onReceived amount ${messageContent.amount}")
                    DebugLog.log("$callStatus onReceived amount ${messageContent.label_id}")
                    // Starts or restarts the loop from 0, which also switches the notification to
                    // the in-call text.
                    startCallTimer()
                    return false
                }

                isAccept=false
                // Safe call: with no callback registered, the message is dropped after isAccept is
                // cleared.
                CallBridge.callback?.onMessageReceived(message)
            }

            return false
        }
    }

    /**
     * Both push callbacks return false and do nothing else.
     */
    private class PushEventListenerStub : PushEventListener {
        override fun onNotificationMessageArrived(
            context: Context?,
            pushType: PushType?,
            message: PushNotificationMessage?
        ): Boolean {
           return false
        }

        override fun onNotificationMessageClicked(
            context: Context?,
            pushType: PushType?,
            message: PushNotificationMessage?
        ): Boolean {
          return false
        }
    }

    /**
     * Runs after endCall's stopSelf or when the system stops the service; it releases the engine,
     * unregisters the message listener and cancels all three timers.
     */
    override fun onDestroy() {
        super.onDestroy()

        // isRunning is cleared only inside this block, so it stays true if agoraEngine was never
        // assigned.
        agoraEngine?.let {
            it.release()
            isRunning = false
        }


        // The record is closed here only for an incoming call that never started; exceptions from
        // the helper are swallowed.
        if(!isStartCall  && !iscall){
            try {
                CallRecordHelper.endRecord(baseContext,otherUid,avatarBitmap,userName )
            }catch (e : Exception){}
        }
        // Reopens MainActivity when it is not open and enableFlagA is false.
        if (!App.getInstance().isActivityOpen(MainActivity::class.java) && !ResUtil.enableFlagA) {
            val startIntent = Intent(this, MainActivity::class.java)
            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(startIntent)
        }
        IMCenter.getInstance().removeOnReceiveMessageListener(receiveListener)
        // endCall also calls onClose before stopSelf, so an ending through endCall reaches the
        // callback twice.
        CallBridge.callback?.onClose()
        retryCutApiTimer.cancel()
        timerConnect?.cancel()
        timer?.cancel()
        DebugLog.log("TEST VIDEO onDestroy() end")

    }

    /**
     * Single exit path for call endings. Optionally posts end_call, writes the log line, notifies
     * the callback and stops the service, all at most once.
     */
    private fun endCall(endType: String, isApi: Boolean, log: String) {
        if (!hasEnded) {
            // isApi false is used when a RongIM end message is the trigger; the timeout and
            // failure paths pass true.
            if (isApi) {
                val param = RequestParams.create()
                param.put("user_uid", UserSession.getUserUid())
                param.put("group_id", groupId)
                param.put("type_call", callType.toString())
                param.put("end_type", endType)
                presenter.loadNetData(ServerUrls.webBaseUrl + "/CallNew/end_call", param, BaseBean::class.java)
            }
            DebugLog.log("TEST VIDEO log send : $log")
            FileLogger.writeLog(log)
            // Set before stopSelf so a timer tick that fires during teardown cannot post a second
            // end_call.
            hasEnded = true
            CallBridge.callback?.onClose()
            this.stopSelf()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        DebugLog.log("$callStatus Service onStartCommand $startId")
        // A null intent or missing extras leave every field at its current value; the avatar load,
        // /Load/update, the activity launch and checkIsCall still run.
        val bundle = intent?.extras

        if (bundle != null) {
            // An exception partway through keeps the fields read so far and skips the rest,
            // including the AgoraEngine setup calls at the end.
            try {
                userName = bundle.getString("user_name", "")
                userLogo = bundle.getString("user_logo", "")
                isVj = bundle.getString("is_vj", "")
                userState = bundle.getString("state", "")
                groupId = bundle.getString("group_id", "")
                balance = bundle.getString("balance", "")
                userGold = bundle.getString("user_gold", "")
                dataToken = bundle.getString("data_token", "")
                callName = bundle.getString("channel_name", "")
                otherUid = bundle.getString("otherUid", "")
                iscall = bundle.getBoolean("iscall", false)
                isStream = bundle.getBoolean("isStream", false)
                callType = bundle.getString("type_call", "")
                typeTemCalllabel = bundle.getString("type_call_label", "")
                g1 = bundle.getString("g1", "")
                g2 = bundle.getString("g2", "")
                g3 = bundle.getString("g3", "")
                g4 = bundle.getString("g4", "")
                goldVdo = bundle.getString("gold_vdo", "")
                goldVoiceVdo = bundle.getString("gold_voice_vdo", "")
                stepAlert= bundle.getString("step_alert", "")
                totalCouponCall= bundle.getString("total_coupon_call", "")
                isDeductCall= bundle.getString("is_deduct_call", "")
                isUserCallLabel = bundle.getString("is_user_call_label", "")
                isWhoCall = bundle.getBoolean("is_who_call", false)
                notiNumber = bundle.getString("noti_number", "")
                DebugLog.log("$callStatus Service onStartCommand isWhoCall$isWhoCall")
                // The engine receives "true" or "false" as a string.
                agoraEngine!!.setWhoCall(isWhoCall.toString())
                agoraEngine!!.attachService(this@CallEndService)
                DebugLog.log("$callStatus Service onStartCommand $stepAlert")
                DebugLog.log("$callStatus Service onStartCommand $totalCouponCall")
                DebugLog.log("$callStatus Service onStartCommand $isDeductCall")
                DebugLog.log("$callStatus Service onStartCommand $isVj")
                DebugLog.log("$callStatus Service onStartCommand $notiNumber")
            } catch (e: Exception) {
                e.printStackTrace()
                DebugLog.log("$callStatus Service onStartCommand Exception$e")
            }
        }

        // All three outcomes build the notification: the caller gets status false, which posts the
        // foreground notification with the outgoing text. The callee gets status true, which
        // builds the intents but posts nothing until startCallTimer runs.
        Glide.with(baseContext)
            .asBitmap()
            .circleCrop()
            .load(userLogo)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    if (iscall) {
                        showNotification(
                            avatarBitmap,
                            false,
                            resources.getString(R.string.text_call_out)
                        )
                    } else {
                        showNotification(
                            avatarBitmap,
                            true,
                            resources.getString(R.string.text_call_in)
                        )
                    }
                }

                // Keeps the bitmap so later notifications, such as the in-call one, reuse it.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    avatarBitmap = resource
                    if (iscall) {
                        showNotification(
                            avatarBitmap,
                            false,
                            resources.getString(R.string.text_call_out)
                        )
                    } else {
                        showNotification(
                            avatarBitmap,
                            true,
                            resources.getString(R.string.text_call_in)
                        )
                    }
                }

                // Uses whatever avatarBitmap is stored, possibly null.
                override fun onLoadCleared(placeholder: Drawable?) {
                    if (iscall) {
                        showNotification(
                            avatarBitmap,
                            false,
                            resources.getString(R.string.text_call_out)
                        )
                    } else {
                        showNotification(
                            avatarBitmap,
                            true,
                            resources.getString(R.string.text_call_in)
                        )
                    }
                }
            })
        // Fetches remote configuration; the reply is handled by applyLoadUpdate in onSuccess, or
        // by the 8005 domain switch in onFailed.
        presenter.loadNetData("/Load/update", RequestParams.create(), LoadUpdateBean::class.java)

        DebugLog.log("Consts.isAppRunning ${ResUtil.enableFlagA}")
        // With enableFlagA set, VideoServiceActivity opens only if it is not already open.
        // Otherwise MainActivity opens with view set to fromkillapp.
        if (ResUtil.enableFlagA) {
            if (!App.getInstance().isActivityOpen(VideoServiceActivity::class.java)) {
                DebugLog.log("!App.getInstance().contains(VideoServiceActivity::class.java)")
                val killIntent = Intent(baseContext, VideoServiceActivity::class.java)
                killIntent.putExtra("otherUid", otherUid)
                killIntent.putExtra("is_vj", isVj)
                killIntent.putExtra("iscall", iscall)
                killIntent.putExtra("group_id", groupId)
                killIntent.putExtra("data_token", dataToken)
                killIntent.putExtra("channel_name", callName)
                killIntent.putExtra("isStream", isStream)
                killIntent.putExtra("type_call", callType)
                killIntent.putExtra("type_call_label", typeTemCalllabel)
                killIntent.putExtra("g1", g1)
                killIntent.putExtra("g2", g2)
                killIntent.putExtra("g3", g3)
                killIntent.putExtra("g4", g4)
                killIntent.putExtra("gold_vdo", LoginUtils.formatAmount(goldVdo))
                killIntent.putExtra("gold_voice_vdo", LoginUtils.formatAmount(goldVoiceVdo))
                killIntent.putExtra("is_user_call_label", isUserCallLabel)
                killIntent.putExtra("notiNumber", notiNumber)

                // CLEAR_TOP removes activities above an existing instance of the target in its
                // task.
                killIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                lastIntent = killIntent
                this.startActivity(killIntent)
            }
        } else {
            DebugLog.log("!Consts.isAppRunning")
            val killIntent = Intent(baseContext, MainActivity::class.java)
            killIntent.putExtra("otherUid", otherUid)
            killIntent.putExtra("is_vj", isVj)
            killIntent.putExtra("iscall", iscall)
            killIntent.putExtra("group_id", groupId)
            killIntent.putExtra("data_token", dataToken)
            killIntent.putExtra("channel_name", callName)
            killIntent.putExtra("isStream", isStream)
            killIntent.putExtra("type_call", callType)
            killIntent.putExtra("type_call_label", typeTemCalllabel)
            killIntent.putExtra("g1", g1)
            killIntent.putExtra("g2", g2)
            killIntent.putExtra("g3", g3)
            killIntent.putExtra("g4", g4)
            killIntent.putExtra("gold_vdo", LoginUtils.formatAmount(goldVdo))
            killIntent.putExtra("gold_voice_vdo", LoginUtils.formatAmount(goldVoiceVdo))
            killIntent.putExtra("is_user_call_label", isUserCallLabel)
            killIntent.putExtra("view", "fromkillapp")
            killIntent.putExtra("notiNumber", notiNumber)
            killIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            lastIntent = killIntent
            this.startActivity(killIntent)
        }
        // Runs after the launch; it sends the invite only when iscall is true.
        checkIsCall()

        // START_NOT_STICKY: the system does not recreate the service after killing it, since its
        // state depends on the start extras.
        return START_NOT_STICKY
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun <B : Any?> onSuccess(type: String?, data: B) {
        DebugLog.log("VideoCall : onSuccess $type")
        // Dispatches on the request URL with webBaseUrl removed, so full and relative paths map to
        // the same case.
        when (type?.replace(ServerUrls.webBaseUrl, "")) {
            "/Load/update" -> {
                data as LoadUpdateBean
                applyLoadUpdate(data)
                // Reapplies the base URL after the config is stored.
                LoginUtils.setBaseUrl(ServerUrls.baseUrl)

            }
            "/CallNew/start" -> {
                data as CallStartBean
                DebugLog.log("TEST VIDEO ${data.ret}")
                DebugLog.log("TEST VIDEO ${data.is_deduct_call}")

                // isWhoPay is set before the ret check, so it changes even when the reply is not
                // 1001.
                isWhoPay = data.is_deduct_call == "1"
                // Only ret 1001 reports the start and step alert through the callback, which must
                // be set because of the !!.
                if (data.ret == "1001") {
                    CallBridge.callback!!.onCallStart(callType, isUserCallLabel, isAccept,
                        isWhoPay, amountOld, isFromKillApp, listTypeCall)
                    CallBridge.callback!!.onStepAlert(data.step_alert, data.total_coupon_call, data.is_deduct_call)
                    FileLogger.writeLog("vc get api type start")
                }
            }
            "/CallNew/cut_time" -> {
                data as CallCutBean
                // A successful cut clears the failure count, the pending deadline and isCutTime,
                // so the next minute mark sets a fresh deadline.
                if (data.ret == "1001") {
                    cutApiError = 0
                    isCutTime = false
                    maxData = 0
                    // In this path the third onStepAlert argument is the fixed string "false".
                    CallBridge.callback!!.onStepAlert(data.step_alert, data.total_coupon_call, "false")
                    FileLogger.writeLog("vc get api type cut")
                }
            }
            "/CallNew/end_call" -> {
                data as BaseBean
            }
        }
    }

    override fun <B : Any?> onFailed(type: String?, msg: String?, data: B) {
        DebugLog.log("VideoCall : onFailed $msg = $type")
        when (type?.replace(ServerUrls.webBaseUrl, "")) {
            "/Load/update" -> {
                data as LoadUpdateBean
                // If reading ret throws, ret stays "" and nothing changes.
                var ret = ""
                try {
                    ret = data.ret
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Code 8005 switches baseUrl to clean_domain, sets prefFlag and reapplies the URL.
                if (ret == "8005") {
                    ServerUrls.baseUrl = data.clean_domain;
                    AppPrefs.prefFlag = true;
                    LoginUtils.setBaseUrl(ServerUrls.baseUrl);
                }
            }
            "/CallNew/start" -> {
                // A failed start ends the call with an API notice: end_caller_break for the
                // caller, end_callee_break for the callee.
                if (iscall) {
                    val errorType = "end_caller_break"
                    val callLog: String = "vc not connect agola leave end_caller_break"
                    endCall(errorType, true, callLog)
                } else {
                    val errorType = "end_callee_break"
                    val callLog: String = "vc not connect agola leave end_callee_break"
                    endCall(errorType, true, callLog)
                }
            }
            "/CallNew/cut_time" -> {
                try {
                    data as CallCutBean
                    // A reply with ret 1002 is ignored, with no count and no retry.
                    if (data.ret != "1002") {
                        cutApiError += 1
                        DebugLog.log("TEST VIDEO intError $cutApiError")
                        FileLogger.writeLog("vc iscall send api type start")

                        // Trace: the first failure gives 1 and a retry, the second gives 2 and a
                        // retry, the third gives 3 and ends the call with end_error_system. The
                        // deadline from startCallTimer still runs during the retries.
                        if (cutApiError >= 1 && cutApiError < 3) {
                            DebugLog.log("TEST VIDEO intError true $cutApiError")
                            retryCutApiTimer.start()
                        } else {
                            DebugLog.log("TEST VIDEO intError false $cutApiError")
                            val apiType = "end_error_system"
                            val apiLog = "vc error api type cut"
                            endCall(apiType, true, apiLog)
                        }
                    }
                } catch (e: Exception) {
                    // If the cast or handling throws, the count still rises and a retry is
                    // scheduled without checking the limit.
                    cutApiError += 1
                    retryCutApiTimer.start()
                }
            }
            "/CallNew/end_call" -> {
            }
        }
    }

    /**
     * Waits 5000 ms; ticks do nothing, and onFinish re-posts cut_time with the same parameters as
     * the minute loop.
     */
    private val retryCutApiTimer: CountDownTimer = object : CountDownTimer(5000, 1000) {
        override fun onTick(l: Long) {}
        override fun onFinish() {
            FileLogger.writeLog("vc iscall send api type cut error $cutApiError")
            val param = RequestParams.createFor(otherUid)
            param.put("user_uid", UserSession.getUserUid())
            param.put("group_id", groupId)
            param.put("type_call", callType.toString())
            presenter.loadNetData(ServerUrls.webBaseUrl + "/CallNew/cut_time", param, CallCutBean::class.java, false)
        }
    }

    /**
     * Copies three optional sections of the config reply into UserSession, AppPrefs, LoginUtils
     * and ServerUrls. A null section is skipped, and null-checked fields inside data_url keep
     * their previous values.
     */
    private fun applyLoadUpdate(data: LoadUpdateBean) {
        if (data.data_config != null) {
            UserSession.setLimitTextAddPost(data.data_config.limit_text_post)
            UserSession.setButtonLogin7Day(data.data_config.is_checkin_open)
            UserSession.setButtonGameCall(data.data_config.is_game_call)
            UserSession.setIsButtonLockRoom(data.data_config.is_button_live_lock)
            UserSession.setUserTypeLive(data.data_config.type_live)
            UserSession.setIsButtonLiveUser(data.data_config.is_button_live_user)
            if (data.data_config.show_type_doll != null) {
                UserSession.setCpShowTypeDoll(data.data_config.show_type_doll)
            }
            AppPrefs.setExchangeCoupon(data.data_config.is_exchange_coupon)
            AppPrefs.setLockRoomCouponMin(data.data_config.lock_room_coupon_min)
            AppPrefs.setLockRoomCouponMax(data.data_config.lock_room_coupon_max)
            AppPrefs.setLockRoomAmountMax(data.data_config.lock_room_amount_max)
            AppPrefs.setOnlineSeconds(data.data_config.send_check_online)
            AppPrefs.setCheckRoomSeconds(data.data_config.send_check_room)
            AppPrefs.setSystemCallHint(data.data_config.system_is_call)
            AppPrefs.setAdsAdmob(data.data_config.is_ads_admob)
            AppPrefs.setBlockChat(data.data_config.is_block_chat)
            AppPrefs.setMinPlayPlayClip(data.data_config.min_playplay_clip)
            AppPrefs.setMaxPlayPlayClip(data.data_config.max_playplay_clip)
            AppPrefs.setUploadPlayPlay(data.data_config.is_upload_playplay)
            AppPrefs.setUploadLockPlayPlay(data.data_config.is_upload_lock_playplay)
            AppPrefs.setUploadMaxLimit(data.data_config.upload_max_limit_playplay)
        }
        if (data.data_contact_us != null) {
            // Stored as a JSON string produced by Gson.
            AppPrefs.setContactUs(Gson().toJson(data.data_contact_us))
        }
        if (data.data_url != null) {
            Prefs.putString("url_socket", data.data_url.url_socket)
            // The whole data_url object is also kept as JSON, besides the individual fields set
            // below.
            AppPrefs.setDataUl(Gson().toJson(data.data_url))
            LoginUtils.loginToken = data.data_url.api_channel_login
            LoginUtils.userEmail = data.data_url.api_login_fb
            LoginUtils.userSecret = data.data_url.api_login_gg
            LoginUtils.userPhone = data.data_url.api_login_cp
            LoginUtils.userAvatar = data.data_url.api_login_ml
            LoginUtils.userRegion = data.data_url.api_login_wn
            LoginUtils.userName = data.data_url.api_login_ap
            LoginUtils.userNickname = data.data_url.api_register_cp
            LoginUtils.sessionId = data.data_url.api_forgotpass_cp
            LoginUtils.deviceId = data.data_url.api_forgotpass_otp_cp
            LoginUtils.userAddress = data.data_url.api_otp_cp
            LoginUtils.userLevel = data.data_url.api_register_wn
            LoginUtils.sessionToken = data.data_url.api_forgotpass_wn
            LoginUtils.lastRequestTime = data.data_url.web_policy
            ServerUrls.roomId = data.data_url.web_debit
            ServerUrls.nickname = data.data_url.web_faq
            ServerUrls.deviceId = data.data_url.web_vip_rank
            ServerUrls.channelName = data.data_url.web_vj_agreement
            ServerUrls.language = data.data_url.web_rule
            ServerUrls.timezone = data.data_url.web_how_block
            ServerUrls.region = data.data_url.web_live_agreement
            ServerUrls.callId = data.data_url.web_lover
            ServerUrls.appVersion = data.data_url.web_share_profile
            ServerUrls.userId = data.data_url.api_upload_app
            ServerUrls.saveUploadLogUrl(data.data_url.api_upload_log)
            ServerUrls.bannerUrl = data.data_url.contact_register_vj
            if (data.data_url.age_restricted_content != null) {
                ServerUrls.pushUrl = data.data_url.age_restricted_content
            }
            if (data.data_url.url_api_live != null) {
                ServerUrls.backupBaseUrl = data.data_url.url_api_live
            }
            if (data.data_url.url_api_gift != null) {
                ServerUrls.assetBaseUrl = data.data_url.url_api_gift
            }
            if (data.data_url.url_api_login != null) {
                ServerUrls.saveLoginUrl(data.data_url.url_api_login)
            }
            if (data.data_url.web_diary != null) {
                ServerUrls.shareUrl = data.data_url.web_diary
            }
            if (data.data_url.web_buy_ticket != null) {
                ServerUrls.logoUrl = data.data_url.web_buy_ticket
            }
            if (data.data_url.images_call != null) {
                ServerUrls.defaultPictureUrl = data.data_url.images_call
            }
            if (data.data_url.images_transfer_coupon != null) {
                ServerUrls.couponImageUrl = data.data_url.images_transfer_coupon
            }
            if (data.data_url.url_api_playplay != null) {
                ServerUrls.termsUrl = data.data_url.url_api_playplay
            }
            if (data.data_url.api_upload_vdo_chat_app != null) {
                ServerUrls.userAvatar = data.data_url.api_upload_vdo_chat_app
            }
            if (data.data_url.api_upload_img_chat_app != null) {
                ServerUrls.userName = data.data_url.api_upload_img_chat_app
            }
            if (data.data_url.web_expense_playplay != null) {
                ServerUrls.privacyUrl = data.data_url.web_expense_playplay
            }
        }
    }

    /**
     * Caller only. Sends the peer a RichContentMessage whose extra holds the call parameters as
     * JSON, so the receiver can join the same channel.
     */
    private fun checkIsCall() {
        FileLogger.writeLog("vc $groupId")
        DebugLog.log("TEST VIDEO checkIsCall $iscall")
        DebugLog.log("TEST VIDEO typeCall $callType")
        if (iscall) {
            val param = RequestParams.create()
            param.put("channel_name", callName)
            param.put("group_id", groupId)
            param.put("other_id", UserSession.getUserId())
            param.put("user_name", UserSession.getNickname())
            param.put("user_logo", UserSession.getIcon())
            param.put("type_call", callType.toString())
            param.put("is_vj", UserSession.getIsVj())
            val callClient =LocaleHelper(this@CallEndService.baseContext)
            val gson = Gson()
            // This local callType shadows the field and holds the display title; this.callType
            // below refers to the field.
            var callType = ""
            var textCallType = ""
            var intPrice = ""
            // For example, a field value of "1" gives the video title and goldVdo. Any other value
            // gives the voice title and goldVoiceVdo.
            if (this.callType == "1") {
                callType = getString(R.string.text_video_call_new)
                textCallType = "${UserSession.getNickname()}${getString(R.string.text_vdo_calling_you)}"
                intPrice = goldVdo
            } else {
                callType = getString(R.string.text_voice_call_new)
                textCallType = "${UserSession.getNickname()}${getString(R.string.text_voice_calling_you)}"
                intPrice = goldVoiceVdo
            }
            param.put("user_gold", LoginUtils.formatAmount(intPrice))
            // Serialized after user_gold is added, so the extra carries the formatted price too.
            val info = gson.toJson(param)
            DebugLog.log("TEST VIDEO checkIsCall textCallType $textCallType${callClient.getLocaleCode()}")
            DebugLog.log("TEST VIDEO checkIsCall callType $callType")
            val richContentMessage = RichContentMessage.obtain(
                callType,
                textCallType,
                ServerUrls.defaultPictureUrl
            )
            richContentMessage.extra = info
            val userInfo = UserInfo(
                UserSession.getUserId(),
                UserSession.getNickname(),
                Uri.parse(UserSession.getIcon())
            )
            // An empty map serializes to "{}".
            userInfo.extra = gson.toJson(HashMap<Any, Any>())
            richContentMessage.userInfo = userInfo
            val msgCall = Message.obtain(
                otherUid,
                Conversation.ConversationType.PRIVATE,
                richContentMessage
            )
            // The send callbacks are empty: a failed invite is neither retried nor reported, and
            // the call still waits on the connect countdown.
            RongIM.getInstance().sendMessage(msgCall, null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) {}

                override fun onSuccess(message: Message?) {}

                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) {}
            })
        }
    }

    /**
     * Creates a low-importance channel whose notifications are fully visible on the lock screen
     * and returns the id for the builder; NotificationChannel exists only on API 26 and above.
     */
    private fun createChannel(id: String, name: String): String {
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(id, name, importance)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        val service = getSystemService(NOTIFICATION_SERVICE)
        notificationManager = service as NotificationManager
        notificationManager?.createNotificationChannel(notificationChannel)
        return id
    }


    /**
     * Ticks at once and then every 1000 ms on the Timer's own thread. If nobody has joined when
     * secondsDelay reaches 0, the call ends with end_no_received; endCall's guard absorbs later
     * ticks.
     */
    private fun startConnectTimer() {
        val connectTimer = Timer()
        timerConnect = connectTimer
        connectTimer.schedule(object : TimerTask() {
            override fun run() {
                secondsDelay -= 1000
                if (!isReceive && secondsDelay <= 0) {
                    val errorType = "end_no_received"
                    val callLog: String = "vc  not  connect agola  error 701 50sec"
                    endCall(errorType, true, callLog)
                } else {
                    if (secondsDelay <= 0) {
                        timer?.cancel()
                        DebugLog.log("TEST VIDEO isConnectTime :  timer.cancel")
                    }
                    if (iscall) {
                    }
                }
            }
        }, 0, 1000)
    }

    /**
     * Can be called more than once (accept message, first join); each call shows the in-call
     * notification, cancels the old loop and restarts from 0.
     */
    fun startCallTimer() {
        showNotification(
            avatarBitmap,
            false,
            resources.getString(R.string.text_call_now)
        )

        timer?.cancel()
        timerSeconds = 0

        // Local to each start, so every restart posts /CallNew/start or reports the stream start
        // again.
        var isFirstRun = true
        FileLogger.writeLog("vc iscall send api type start")
        val callTimer = Timer()
        timer = callTimer
        callTimer.schedule(object : TimerTask() {
            override fun run() {
                // Acts only at 0, 60000, 120000 and so on; the first of these is the start, the
                // rest are per-minute cuts.
                if (timerSeconds % 60000 == 0) {
                    if (isFirstRun) {
                        isFirstRun = false
                        if (isStream) {
                            DebugLog.log("testData isStream $callType $isUserCallLabel ,$isDeductCall $otherUid ${UserSession.getUserId()}")
                            // Stream mode takes payment and step-alert data from the extras
                            // instead of a /CallNew/start reply.
                            isWhoPay = isDeductCall == "1"
                            CallBridge.callback!!.onCallStart(callType, isUserCallLabel, isAccept,
                                isWhoPay, amountOld, isFromKillApp, listTypeCall)
                            CallBridge.callback!!.onStepAlert(stepAlert, totalCouponCall, isDeductCall)
                            isStream = false
                        } else {
                            FileLogger.writeLog("vc iscall send api type start")
                            DebugLog.log("testData !isStream $callType $isUserCallLabel ,$isDeductCall $otherUid ${UserSession.getUserId()} ${UserSession.getUserUid()}")
                            val param = RequestParams.createFor(otherUid)
                            param.put("user_uid", UserSession.getUserUid())
                            param.put("group_id", groupId)
                            param.put("type_call", callType.toString())
                            presenter.loadNetData(ServerUrls.webBaseUrl + "/CallNew/start", param, CallStartBean::class.java, false)
                        }
                    } else {
                        // A minute mark with no remote user present ends the call with an API
                        // notice.
                        if (!isReceive) {
                            if (iscall) {
                                val endType = "end_callee_break"
                                val callLog = "vc not connect agola leave end_callee_break"
                                endCall(endType, true, callLog)
                            } else {
                                val endType = "end_caller_break"
                                val callLog = "vc not connect agola leave end_caller_break"
                                endCall(endType, true, callLog)
                            }
                        } else {
                            FileLogger.writeLog("vc iscall send api type cut")
                            // A deadline is set only when none is pending. A cut at 60000 sets
                            // 111000; if no success clears it, the tick at 112000 ends the call,
                            // and a cut at 120000 keeps the old deadline.
                            if (!isCutTime) {
                                isCutTime = true
                                maxData = timerSeconds + minData
                            }
                            val param = RequestParams.createFor(otherUid)
                            param.put("user_uid", UserSession.getUserUid())
                            param.put("group_id", groupId)
                            param.put("type_call", callType.toString())
                            presenter.loadNetData(ServerUrls.webBaseUrl + "/CallNew/cut_time", param, CallCutBean::class.java, false)
                        }
                    }
                }

                // Checked on every tick, not just at minute marks, so a missing cut reply ends the
                // call within a second of the deadline.
                if (isCutTime) {
                    if (maxData != 0 && timerSeconds > maxData) {
                        if (iscall) {
                            val endType = "end_caller_break"
                            val callLog = "vc not connect agola leave end_caller_break"
                            endCall(endType, true, callLog)
                        } else {
                            val endType = "end_callee_break"
                            val callLog = "vc not connect agola leave end_callee_break"
                            endCall(endType, true, callLog)
                        }
                    }
                }
                // Added after the checks, so the first tick sees 0 and posts the start.
                timerSeconds += 1000
            }
        }, 0, 1000)

    }

    /**
     * Connects RongIM with the stored token. Success records the returned id as ChatroomKit's
     * current user.
     */
    fun connectRc(){
        DebugLog.log(callStatus+" COUNT connectRC()")
        RongIMClient.connect(UserSession.getToken(), object : RongIMClient.ConnectCallback() {
            override fun onSuccess(s: String?) {

                DebugLog.log(callStatus+" COUNT connectRC() onSuccess")
                ChatroomKit.setCurrentUser(UserInfo(s, UserSession.getNickname(), null))
            }

            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
                DebugLog.log(callStatus+" COUNT connectRC() onError"+errorCode?.name)
                DebugLog.log(callStatus+" COUNT connectRC() onError"+errorCode?.value)

                // A kick error shows a toast and a LoginDialog built on the service's base
                // context; other errors are only logged.
                if (errorCode != null && errorCode.value==RongIMClient.ErrorCode.RC_DISCONN_KICK.value){
                    Toast.makeText(baseContext,getString(R.string.text_your_account_is_logged_in_on_another_device),Toast.LENGTH_SHORT).show()
                    LoginDialog(baseContext).show()
                }
            }

            override fun onDatabaseOpened(databaseOpenStatus: RongIMClient.DatabaseOpenStatus) {
            }
        })

    }


    /**
     * Always rebuilds the tap and hang-up intents and updates lastIntent. Only status false posts
     * the notification and makes the service foreground.
     */
    fun showNotification(bitmap: Bitmap?, status: Boolean, message: String) {
        val intent = Intent(baseContext, VideoServiceActivity::class.java)
        intent.putExtra("otherUid", otherUid)
        intent.putExtra("is_vj", isVj)
        intent.putExtra("iscall", iscall)
        intent.putExtra("group_id", groupId)
        intent.putExtra("data_token", dataToken)
        intent.putExtra("channel_name", callName)
        intent.putExtra("remoteUid", remoteUid)
        intent.putExtra("type_call", callType)
        intent.putExtra("type_call_label", typeTemCalllabel)
        intent.putExtra("g1", g1)
        intent.putExtra("g2", g2)
        intent.putExtra("g3", g3)
        intent.putExtra("g4", g4)
        intent.putExtra("gold_vdo", LoginUtils.formatAmount(goldVdo))
        intent.putExtra("gold_voice_vdo", LoginUtils.formatAmount(goldVoiceVdo))
        intent.putExtra("is_user_call_label", isUserCallLabel)
        intent.putParcelableArrayListExtra("listTypeCall", listTypeCall as ArrayList<DataTypeCall>)
        intent.putExtra("isAccept", isAccept)
        intent.putExtra("isWhoPay", isWhoPay)
        intent.putExtra("amountOld", amountOld)
        DebugLog.log("setNotification : listTypeCall ${listTypeCall.joinToString()}")
        DebugLog.log("setNotification : status $status")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        lastIntent = intent
        // The current time cast to Int serves as request code, so each build gets its own
        // PendingIntent rather than reusing an earlier one.
        val activityIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_IMMUTABLE
        )

        // The hang-up action opens CallEndActivity with status set to hangup.
        val hangUpIntent = Intent(baseContext, CallEndActivity::class.java)
        hangUpIntent.putExtra("status", "hangup")
        hangUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        hangUpIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        pendingIntent = PendingIntent.getActivity(
            this,
            System.currentTimeMillis().toInt(),
            hangUpIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        if (!status) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                channelId = createChannel("channel-callplay-servicecall", "ServiceCall")
            }
            // Ongoing, so the user cannot swipe it away while the call runs; the tap opens the
            // call screen and the action hangs up.
            val notification = NotificationCompat.Builder(this, channelId)
                .setContentTitle(userName)
                .setOngoing(true)
                .setContentText(message)
                .setContentIntent(activityIntent)
                .addAction(R.mipmap.ic_live_call_status_false, getString(R.string.call_hangup), pendingIntent)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.mipmap.ic_live_call_status_true)
                .setPriority(1)
                .build()
            // Uses the same id each time, so the outgoing, in-call and later texts replace one
            // another.
            startForeground(NOTIFICATION_ID, notification)

        }
    }

}
