package com.live.handsomecall.activity

import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import agora.AgoraEngine
import app.binding.ActivityVideoBinding
import app.config.UserSession
import app.dialog.CommitDialog
import app.dialog.SalePriceDialog
import app.log.DebugLog
import app.util.DialogUtil
import app.util.GlideImageLoader
import app.util.RequestParams
import call.CallBridge
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.AuthDetailBean
import com.live.handsomecall.bean.GiftLiveBean.MoreGiftBean
import com.live.handsomecall.rong.call.GroupRcCallRequest
import com.live.handsomecall.rong.call.GroupRcGameCreate
import io.rong.imlib.model.Message
import model.DataTypeCall
import java.util.Timer

/**
 * The one-to-one call screen, opened by CallEndService. The caller joins the call's channel at
 * once; the one called rings until answer or hang-up. The service reports the call's states
 * through CallBridge.callback: connected (the call timer starts), started and billed (the coins
 * spent), requests from the other side, and the end, which closes this screen.
 */
class VideoServiceActivity : MvpActivity<ActivityVideoBinding>(), CallBridge.CallCallback {

    companion object {
        @JvmField
        var isActive = false

        /** The call-type labels take taps again once a request is answered. */
        @JvmStatic
        fun setLabelsEnabled(activity: VideoServiceActivity, enabled: Boolean) {
            val labels = activity.getLabelViews()
            for (label in listOf(labels.getFirstLabel(), labels.getSecondLabel(), labels.getThirdLabel(), labels.getFourthLabel())) {
                label?.isEnabled = enabled
            }
        }
    }

    /** The four call-type labels of the other user; null where the user has none. */
    class LabelViews(private val labels: Array<View?>) {
        fun getFirstLabel(): View? = labels[0]
        fun getSecondLabel(): View? = labels[1]
        fun getThirdLabel(): View? = labels[2]
        fun getFourthLabel(): View? = labels[3]
    }

    private var otherUid = ""
    private var groupId = ""
    private var channelName = ""
    private var dataToken = ""
    private var typeCall = ""
    private var callLabel = ""
    private var isCall = false
    private var isWhoPay = false
    private var answered = false
    private var secondCall = 0
    private var callTimer: Timer? = null
    private var giftBean: MoreGiftBean? = null
    private val labelViews = LabelViews(arrayOfNulls(4))
    private var requestDialog: SalePriceDialog? = null

    override fun getViewBinding(): ActivityVideoBinding = ActivityVideoBinding.inflate(layoutInflater)

    override fun initData(savedInstanceState: Bundle?) {
        isActive = true
        CallBridge.callback = this
        readIntent()
        binding.hangup2.setOnClickListener { hangUp() }
        binding.hangup.setOnClickListener { confirmHangUp() }
        binding.answer.setOnClickListener { answer() }
        binding.imgSpeaker.setOnClickListener {
            binding.imgSpeaker.isSelected = !binding.imgSpeaker.isSelected
            getAgoraEngine().updateSpeaker(binding.imgSpeaker)
        }
        binding.parentNoanswerShow.visibility = View.VISIBLE
        binding.parentConcern.visibility = View.GONE
        binding.hangup.visibility = View.GONE
        binding.answer.visibility = if (isCall) View.GONE else View.VISIBLE
        binding.tvCallText.text = getString(if (isCall) R.string.text_call_out else R.string.text_call_in)
        if (isCall || CallBridge.instance.answerPending) answer()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (CallBridge.instance.answerPending) answer()
    }

    private fun readIntent() {
        val extras = intent.extras ?: return
        otherUid = extras.getString("otherUid", "")
        groupId = extras.getString("group_id", "")
        channelName = extras.getString("channel_name", "")
        dataToken = extras.getString("data_token", "")
        typeCall = extras.getString("type_call", "")
        callLabel = extras.getString("type_call_label", "")
        isCall = extras.getBoolean("iscall", false)
        // The incoming call's notification (its id passed on as notiNumber) has done its part once the call shows here.
        extras.getString("notiNumber")?.toIntOrNull()?.let { NotificationManagerCompat.from(this).cancel(it) }
        // The service names only the other user's id: their name and picture come from their profile.
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", RequestParams.createFor(otherUid), AuthDetailBean::class.java, false)
        // A screen reopened during a running call takes the elapsed time from the service.
        if (extras.getBoolean("is_start_call", false)) CallBridge.getListener()?.onCallExit()
    }

    private fun answer() {
        if (answered) return
        answered = true
        CallBridge.instance.answerPending = false
        binding.answer.visibility = View.GONE
        VideoServicePermissionHelper.requestService(this)
    }

    /** Both call permissions are held: this side joins the call's channel. */
    fun resetState() {
        DebugLog.log("VideoServiceActivity join $channelName")
        getAgoraEngine().joinChannel(dataToken, channelName, UserSession.getUserId())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        VideoServicePermissionHelper.handleServiceResult(this, requestCode, grantResults)
    }

    /** Ringing, a declined call tells the caller; the service then ends and books it. */
    private fun hangUp() {
        if (!isCall && !answered) CallBridge.instance.declineCall(otherUid, groupId, typeCall)
        CallBridge.getListener()?.endCall("end_by_self", true, "vc >> end_by_self Click hangup")
            ?: finish()
    }

    private fun confirmHangUp() {
        val dialog = CommitDialog(this)
        dialog.setListener(EndCallConfirmListener(dialog))
        DialogUtil.showCenter(dialog)
        dialog.setBodyText(getString(R.string.text_end_call_popup_call))
    }

    suspend fun switchVideoAsync() {
        getAgoraEngine().setupVideoViews(binding.localForgroundB, binding.remoteForground)
    }

    fun getPresenter(): BasePresenter = mPresenter

    fun getSecondCall(): Int = secondCall

    fun setSecondCall(value: Int) {
        secondCall = value
    }

    fun getGiftBean(): MoreGiftBean? = giftBean

    fun getAgoraEngine(): AgoraEngine = AgoraEngine.getInstance(this)

    fun getRequestDialog(): SalePriceDialog = requestDialog ?: SalePriceDialog(this).also { requestDialog = it }

    fun getTypeCall(): String = typeCall

    fun getCallLabel(): String = callLabel

    fun getLabelViews(): LabelViews = labelViews

    override fun onConnected(remoteUid: Int) {
        runOnUiThread {
            if (callTimer != null) return@runOnUiThread
            binding.tvCallText.text = getString(R.string.text_call_now)
            binding.parentConnect.animate().alpha(1f).setDuration(300).setListener(BindingAnimatorListener(this)).start()
            val timer = Timer()
            callTimer = timer
            timer.schedule(CallTimerTask(this), 1000, 1000)
        }
    }

    override fun onCallEnded(engine: AgoraEngine, secondsDelay: Int, timerSeconds: Int) {
        secondCall = timerSeconds
    }

    override fun onCallStart(typeCall: String, isUserCallLabel: String, isAccept: Boolean, isWhoPay: Boolean,
                             amountOld: String, isFromKillApp: Boolean, listTypeCall: MutableList<DataTypeCall>) {
        this.typeCall = typeCall
        this.isWhoPay = isWhoPay
    }

    /** The coins this call has cost so far, and a top-up hint when the balance runs low. */
    override fun onStepAlert(stepAlert: String?, totalCouponCall: String?, isDeductCall: String?) {
        runOnUiThread {
            binding.total.text = totalCouponCall ?: ""
            binding.rechage.visibility = if (stepAlert == "1" && isWhoPay) View.VISIBLE else View.GONE
        }
    }

    override fun onMessageReceived(message: Message) {
        val content = message.content
        runOnUiThread {
            if (content is GroupRcCallRequest) {
                setLabelsEnabled(this, false)
                val dialog = getRequestDialog()
                dialog.setListener(CallRequestListener(this, content))
                DialogUtil.showCenter(dialog)
                // what the other user asks for: the call's new type and its price a minute
                dialog.setHeaderText(getString(if (content.type_call == "2") R.string.text_pm_call_voice else R.string.text_video_call))
                dialog.setPriceText(content.amount + "/" + getString(R.string.text_minute))
            } else if (content is GroupRcGameCreate) {
                val dialog = CommitDialog(this)
                dialog.setListener(GameInviteResponseListener(content, this))
                DialogUtil.showCenter(dialog)
                dialog.setBodyText(content.messages)
            }
        }
    }

    override fun onClose() {
        runOnUiThread { finish() }
    }

    override fun startLoad() {
    }

    override fun <B> onSuccess(url: String?, body: B) {
        DebugLog.log("VideoServiceActivity onSuccess $url")
        if (url == "/Userinfo/getUserDetailinfo_v2") {
            val user = (body as AuthDetailBean).data
            binding.tvNickName.text = user.user_name
            binding.noanswerName.text = user.user_name
            GlideImageLoader.loadCircleAvatarWithError(this, user.user_logo, binding.icon)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        callTimer?.cancel()
        if (CallBridge.callback === this) CallBridge.callback = null
        isActive = false
    }
}
