/*
 * A dialog fragment runs a live-stream PK match. It loads candidate opponents, lets the user
 * invite one or ask for a random match, shows a waiting or reveal screen, and handles accept,
 * reject and cancel. Every request goes through one presenter, and results come back through
 * onSuccess and onFailed, which switch on the request path. pkId and pkMode are the shared session
 * state: invite and random replies set them, and the cancel, reject and accept paths clear them.
 * Calling setPkInfo with a non-empty id before the view exists makes the dialog open on the
 * waiting screen instead of the list.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.binding.PkMatchBinding
import app.config.ServerUrls
import app.log.DebugLog
import app.util.GlideImageLoader
import app.util.RequestParams

import com.live.handsomecall.R
import com.live.handsomecall.adapter.PKFollowVJAdapter
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.PKLiveBean

class PkMatchDialog : DialogFragment(), BaseView, View.OnClickListener {


    /**
     * Set only in onCreateView, so methods that touch the layout (resetToIdle, showOtherUser)
     * throw if called before the view exists.
     */
    lateinit var binding: PkMatchBinding
    private var roomId = ""
    private val presenter = BasePresenter()
    private var pkBean: PKLiveBean? = null
    /**
     * An empty string means no active session; onViewCreated uses this to choose between loading
     * the list and waiting.
     */
    private var pkId = ""
    /**
     * Either "pk_invite", "pk_random" or empty; it picks the cancel endpoint and decides whether
     * the waiting screen runs a timer.
     */
    private var pkMode = ""
    private var countDownTimer: CountDownTimer? = null
    private var pkConfirmed = false
    /**
     * Becomes true only when an accept succeeds, and is cleared each time the opponent list loads.
     */
    private var accepted = false
    /**
     * Kept so the previous toast can be cancelled before a new one is shown, which stops messages
     * from queueing up.
     */
    private var toast: Toast? = null

    val isAccepted: Boolean
        get() = accepted

    fun getPkBean(): PKLiveBean? = pkBean

    fun setPkConfirmed(t: Boolean) {
        this.pkConfirmed = t
    }

    /**
     * Emptying pkId makes the next onViewCreated load the opponent list again.
     */
    fun clearPkState() {
        pkId = ""
        pkConfirmed = false
    }

    fun setPkInfo(pkId: String, roomId: String) {
        this.pkId = pkId
        this.roomId = roomId
    }

    fun setRoomId(roomId: String) {
        this.roomId = roomId
    }

    /** Reset the PK dialog to its initial idle state. */
    fun resetToIdle() {
        // The timer is stopped first so a pending onFinish cannot send a cancel or reject after
        // the reset.
        countDownTimer?.cancel()
        binding.loadingLayout.visibility = View.GONE
        binding.chooseLayout.visibility = View.VISIBLE
        clearPkState()
        // Dismisses only while the fragment is added to a manager.
        if (isAdded) dismiss()
    }

    /** Send cancel request for the active PK session. */
    private fun sendCancelRequest() {
        val params = RequestParams.getParamsPK().apply { put("pk_id", pkId) }
        // Only random mode has its own cancel endpoint; any other mode, including the empty mode
        // set in onViewCreated, uses pk_cancel.
        val url = if (pkMode == "pk_random") "/live/pk_random_cancel" else "/live/pk_cancel"
        presenter.loadNetData(ServerUrls.backupBaseUrl + url, params, BaseBean::class.java, false)
    }

    /** Show the other-user reveal card. */
    fun showOtherUser(data: PKLiveBean.PKData) {
        binding.loadingLayout.visibility = View.GONE
        binding.chooseLayout.visibility = View.GONE
        binding.otherUserLayout.visibility = View.VISIBLE
        GlideImageLoader.loadCircleAvatarWithError(requireActivity(), data.other_user_logo, binding.otherAvatar)
        binding.otherNameText.setText(data.other_user_name)
        countDownTimer?.cancel()
        // countdown_start is in seconds, so a value of 15 gives 15000 ms with a tick each second.
        // If it runs out, onFinish sends pk_reject on the user's behalf.
        countDownTimer = object : CountDownTimer(data.countdown_start.toLong() * 1000, 1000) {
            override fun onFinish() {
                val params = RequestParams.getParamsPK().apply { put("pk_id", pkId) }
                presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/pk_reject", params, PKLiveBean::class.java, false)
                pkConfirmed = false
                clearPkState()
            }
            override fun onTick(millisUntilFinished: Long) {
                // The label shows whole seconds left, rounded down; for example, 9400 ms shows 9.
                binding.rejectButton.text = "${getContext()?.getString(R.string.text_cancel)} (${(millisUntilFinished / 1000).toInt()})"
            }
        }.also { it.start() }
        // These listeners are attached only here, because the buttons matter only on the reveal
        // card.
        binding.acceptButton.setOnClickListener(this)
        binding.rejectButton.setOnClickListener(this)
    }

    /** Show the countdown progress visible state. */
    private fun startCountdown() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.chooseLayout.visibility = View.GONE
        binding.otherUserLayout.visibility = View.GONE
        // Only an invite has a time limit: 10000 ms in 1 s steps. When it expires,
        // sendCancelRequest goes to pk_cancel because pkMode is "pk_invite".
        if (pkMode == "pk_invite") {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(10000, 1000) {
                override fun onFinish() { sendCancelRequest() }
                override fun onTick(millisUntilFinished: Long) {
                    val s = (millisUntilFinished / 1000).toInt()
                    binding.loadingText.text = "${getContext()?.getString(R.string.text_pk_loading_join_room)} ($s)"
                }
            }.also { it.start() }
        } else {
            // A random wait has no timer; it ends through the cancel button or a server reply.
            binding.loadingText.text = getContext()?.getString(R.string.text_pk_loading)
        }
    }

    /** Load VJ list to pick opponent. */
    fun loadData() {
        val params = RequestParams.getParamsPK().apply { put("room_id", roomId) }
        presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/pk_choose", params, PKLiveBean::class.java, false)
    }

    override fun hideLoading() {}

    override fun showLoading() {}

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.randomButton.id -> {
                val params = RequestParams.getParamsPK().apply { put("room_id", roomId) }
                presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/pk_random", params, PKLiveBean::class.java, false)
            }
            binding.closeButton.id -> dismiss()
            binding.cancelButton.id -> sendCancelRequest()
            // Sends both the session id and the room id, so pkId must already be set by an invite
            // or random reply.
            binding.acceptButton.id -> {
                val params = RequestParams.getParamsPK()
                    .apply { put("pk_id", pkId); put("room_id", roomId) }
                presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/pk_accept", params, BaseBean::class.java, false)
                // Stopped at once so the automatic reject in onFinish cannot fire while the accept
                // is pending.
                countDownTimer?.cancel()
            }
            // The timer is cancelled, then its onFinish is called directly to send pk_reject and
            // clear the state at once, without waiting for the timer to run out.
            binding.rejectButton.id -> { countDownTimer?.cancel(); countDownTimer?.onFinish(); dismiss() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Attaching this view is what lets the presenter report back through onSuccess and
        // onFailed.
        presenter.attachView(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)
        // The base dialog is ignored, and a dialog with the app's theme is returned in its place.
        return Dialog(requireActivity(), R.style.DialogTheme).apply {
            val dialogWindow: Window = window!!
            // The title feature has to be requested before any content is set, which is why it is
            // done while the dialog is built.
            dialogWindow.requestFeature(Window.FEATURE_NO_TITLE)
            dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogWindow.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }
    }

    override fun onCreateView(layoutInflater: LayoutInflater, parent: ViewGroup?, state: Bundle?) =
        PkMatchBinding.inflate(layoutInflater, parent, false).also { binding = it }.root

    override fun <B : Any> onFailed(type: String?, msg: String?, t: B) {
        // type holds the full URL; removing the base URL leaves the path used as the key, so
        // backupBaseUrl + "/live/pk_random" becomes "/live/pk_random". Other paths are ignored.
        when (type?.replace(ServerUrls.backupBaseUrl, "")) {
            "/live/pk_invite" -> toastShow(msg)
            "/live/pk_cancel" -> {
                // Even when the cancel fails, the session is dropped and the choose screen comes
                // back.
                pkMode = ""; pkId = ""
                countDownTimer?.cancel()
                binding.loadingLayout.visibility = View.GONE
                binding.chooseLayout.visibility = View.VISIBLE
            }
            "/live/pk_random" -> toastShow(msg)
            "/live/pk_accept" -> { pkConfirmed = false; pkId = ""; dismiss(); toastShow(msg) }
            "/live/pk_choose" -> {}
        }
    }

    override fun <B : Any> onSuccess(type: String?, t: B) {
        when (type?.replace(ServerUrls.backupBaseUrl, "")) {
            "/live/pk_accept" -> { pkConfirmed = true; accepted = true; dismiss() }
            "/live/pk_reject" -> { countDownTimer?.cancel(); pkConfirmed = false; pkId = ""; dismiss() }
            "/live/pk_random_cancel" -> {
                pkMode = ""; pkId = ""
                countDownTimer?.cancel()
                binding.loadingLayout.visibility = View.GONE
                binding.chooseLayout.visibility = View.VISIBLE
            }
            "/live/pk_cancel" -> {
                pkMode = ""; pkId = ""
                countDownTimer?.cancel()
                binding.loadingLayout.visibility = View.GONE
                binding.chooseLayout.visibility = View.VISIBLE
            }
            "/live/pk_invite" -> {
                // The invite reply supplies the session id, and the 10 s invite wait then begins.
                pkId = (t as PKLiveBean).data.pk_id
                pkMode = "pk_invite"
                startCountdown()
            }
            "/live/pk_random" -> {
                t as PKLiveBean
                pkId = t.data.pk_id
                pkMode = "pk_random"
                DebugLog.log("pk other_user_id ${t.data.other_user_id}")
                val otherId = t.data.other_user_id
                // A null or empty opponent id means nobody has matched yet, so the user waits;
                // otherwise the opponent card is shown right away.
                if ("" == otherId || otherId == null) { startCountdown() }
                else { showOtherUser(t.data) }
            }
            "/live/pk_choose" -> {
                pkBean = t as PKLiveBean
                // The random match option is shown only when random_status is exactly "1".
                if (pkBean!!.data.random_status == "1") {
                    binding.randomLayout.visibility = View.VISIBLE
                } else {
                    binding.randomLayout.visibility = View.GONE
                }
                if (pkBean!!.data.vj_list.size > 0) {
                    binding.emptyVjText.visibility = View.GONE
                    binding.vjListLayout.visibility = View.VISIBLE
                    binding.vjList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                    binding.vjList.adapter = PKFollowVJAdapter(R.layout.item_pk_live_vj_follow, pkBean!!.data.vj_list)
                        .also {
                            it.setOnItemClickListener { _, _, position ->
                                val params = RequestParams.getParamsPK().apply {
                                    // The position is looked up in the current pkBean, which a
                                    // later pk_choose reply replaces.
                                    put("other_user_id", pkBean!!.data.vj_list[position].user_id)
                                    put("room_id", roomId)
                                }
                                presenter.loadNetData(ServerUrls.backupBaseUrl + "/live/pk_invite", params, PKLiveBean::class.java, false)
                            }
                        }
                } else {
                    binding.emptyVjText.visibility = View.VISIBLE
                }
                // Loading a fresh list starts a new round, so an earlier accept no longer counts.
                accepted = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mode is cleared each time the view is created, so a dialog reopened through
        // setPkInfo waits with no timer and cancels through pk_cancel.
        pkMode = ""
        if ("" == pkId) { loadData() } else { startCountdown() }
        // Tapping outside closes the dialog, except while the opponent card is shown; then the
        // user must accept, reject or let the timer run out.
        binding.outsideArea.setOnClickListener { if (binding.otherUserLayout.visibility != View.VISIBLE) dismiss() }
        binding.randomButton.setOnClickListener(this)
        binding.closeButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    fun toastShow(msg: String?) {
        try {
            toast?.cancel()
            // Errors are ignored; for example, requireActivity throws IllegalStateException once
            // the fragment is detached.
            toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_SHORT).also { it.show() }
        } catch (e: Exception) {}
    }

    companion object {
        fun create(): PkMatchDialog = PkMatchDialog()
    }
}
