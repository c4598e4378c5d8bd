/*
 * A bottom-sheet dialog lets the user watch a rewarded AdMob ad for a coupon, up to a daily limit
 * set by the server. On creation it posts /AdMob/admob_pre, and the reply (count, limit, coupon)
 * goes to refreshUi, which either locks the button or loads an ad and starts a cooldown from the
 * stored next allowed time. A tap with a loaded ad posts /AdMob/admob_start. Its reply attaches
 * server-side verification data and shows the ad, and earning the reward posts
 * /AdMob/admob_result_end, which updates the counts, the stored time and the UI. A tap made before
 * an ad has loaded is remembered in commitPending and finished by onAdLoaded.
 */
package app.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.binding.MissionLiveDialogBinding
import app.config.ServerUrls
import app.config.UserSession
import app.log.DebugLog
import app.log.FileLogger
import app.ui.dialog.LoadingDialog
import app.util.AppInfo
import app.util.Prefs
import app.util.RequestParams
import app.util.StatusBarUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.base.BasePresenter
import com.live.handsomecall.base.BaseView
import com.live.handsomecall.bean.AdmobPreBean
import com.live.handsomecall.bean.RewardAdMobBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray

/**
 * mContext is used for ad loading, toasts and the loading dialog, and it must be an Activity
 * because the admob_start branch casts it to Activity to show the ad.
 */
class MissionDialog (val mContext: Context): BottomSheetDialogFragment(), BaseView, View.OnClickListener {

    companion object {
        /**
         * Lives in the companion, so all instances share it; it is set true just before the ad is
         * shown and cleared when the ad is dismissed and in onDestroy.
         */
        private var rewardShown = false

        @JvmStatic
        fun create(mContext: Context, user_id: String): MissionDialog {
            val bundle = Bundle()
            // The user id goes into the fragment arguments under "KEY_USER_ID"; the dialog itself
            // takes only the context.
            bundle.putString("KEY_USER_ID",user_id)
            val dialog = MissionDialog(mContext)
            dialog.arguments = bundle
            return dialog
        }

        fun setRewardShown(rewardShown: Boolean) {
            this.rewardShown = rewardShown
        }
    }

    private var binding: MissionLiveDialogBinding? = null
    private var presenter: BasePresenter? = null
    private var timer: CountDownTimer? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Set true only by a successful admob_result_end and reset on every new ad load; the ad's
     * dismiss callback reads it to decide whether to toast the coupon.
     */
    private var rewardReceived = false
    private var countPerDay:Int = 0
    private var limitPerDay:Int = 0
    private var loadingDialog: LoadingDialog? = null
    /**
     * True while a tap waits for an ad; onAdLoaded then sends the start request, and refreshUi
     * clears it.
     */
    private var commitPending = false
    /**
     * Keeps onClick from starting a second load while one is still in flight.
     */
    private var adLoading = false
    private val tag:String = "MissionDialog"
    /**
     * pubId and responseId are filled by onAdLoaded, cleared at the start of each load, and sent
     * with the start and result requests.
     */
    private var pubId = ""
    private var responseId = ""
    private var coupon = ""

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme2
    }

    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun onClick(v: View?) {
        if (v?.id == binding?.btnExit?.id) {
            dismiss()
        } else if (v?.id ==  binding?.commit?.id) {
            if (rewardedAd != null){
                DebugLog.log(tag + " binding?.commit? true")
                commitPending = false
                // requestAdStart dereferences rewardedAd with !!, so it is called only here or
                // from onAdLoaded, where the ad is set; disabling the button blocks a second start
                // for the same ad.
                requestAdStart()
                binding?.commit?.isEnabled = false
            }else{
                // With no ad yet, a spinner is shown and the tap is deferred; a load starts only
                // if none is running.
                loadingDialog?.show()
                commitPending = true
                if (!adLoading){
                    startLoad()
                }
              DebugLog.log(tag + " commit false")
            }
        }
    }
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        StatusBarUtils.setStatusBar(dialog?.window)
        binding = MissionLiveDialogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The shared flag would otherwise outlive this instance; cancelling the timer stops ticks
        // from writing to a destroyed view.
        rewardShown = false
        timer?.cancel()
    }

    override fun <T : Any?> onFailed(url: String?, msg: String?, obj: T?) {
        // Only a failed admob_start is handled, by hiding the spinner; failures of the other
        // requests are ignored.
        when(url) {
            "/AdMob/admob_start" -> {
                loadingDialog?.hide()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        DebugLog.log(tag + " onResume")
    }

    override fun <T : Any?> onSuccess(url: String?, data: T) {

        when (url) {

            "/AdMob/admob_pre" -> {
                val mData = data as AdmobPreBean
                countPerDay = mData.data.count_per_day
                // coupon is both the amount shown in the texts and the amount sent with the start
                // and result requests.
                coupon = mData.data.admob_coupon
                limitPerDay = mData.data.get_coupon_limit_per_day
                refreshUi()
            }

            "/AdMob/admob_start" -> {
                val mData = data as RewardAdMobBean
                loadingDialog?.dismiss()
                // server_type is "0" when the base URL contains "test" and "1" otherwise.
                val test = ServerUrls.baseUrl.contains("test")
                val server = if (test) "0" else "1"

                // These fields are serialized with Gson into the ad's server-side verification
                // custom data, tying the ad view to the order number the server just issued.
                val rewardParam = HashMap<String, String>()
                rewardParam["user_uid"] = UserSession.getUser_uid()
                rewardParam["order_no"] = mData.data.order_no
                rewardParam["server_type"] = server
                rewardParam["channel_type"] = "2"
                rewardParam["version"] = "" + AppInfo.getVersion()
                rewardParam["response_id"] = responseId
                rewardParam["pubid"] = pubId
                val rewardString = Gson().toJson(rewardParam)
                val serverSideVerificationOptions =
                    ServerSideVerificationOptions.Builder().setCustomData(rewardString).build()

                // Set the options for the ad.
                rewardedAd?.setServerSideVerificationOptions(serverSideVerificationOptions)

                // Create a full screen content callback.
                val contentCallback: FullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            DebugLog.log("$tag ContentCallback Ad was dismissed.")
                            // Clears the shared flag; the coupon toast appears only if
                            // admob_result_end already succeeded for this ad.
                            setRewardShown(false)
                            if (rewardReceived) {
                                Toast.makeText(
                                    mContext,
                                    getString(R.string.text_mission_reward_get_coupons,coupon),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                        override fun onAdShowedFullScreenContent() {
                            DebugLog.log("$tag ContentCallback Ad showed fullscreen content.")
                            // A loaded ad is dropped once shown, so the next tap goes through the
                            // load path again.
                            rewardedAd = null
                        }

                    }
                rewardedAd?.fullScreenContentCallback = contentCallback
                FileLogger.writeLogPair("","$tag reward show ${mData.data.order_no}")
                rewardShown = true

                // The lambda runs when the user earns the reward and reports it with
                // admob_result_end.
                rewardedAd?.show(mContext as Activity) { rewardItem ->
                    val rewardAmount = rewardItem.amount
                    val rewardType = rewardItem.type
                    DebugLog.log("$tag  User earned the reward.$rewardAmount")

                    val params: HashMap<String, String> = RequestParams.getParams()
                    params["order_no"] = mData.data.order_no
                    params["type"] = rewardItem.type.toString()
                    // amount sends the coupon value from admob_pre, not rewardItem.amount.
                    params["amount"] = coupon
                    params["response_id"] = responseId
                    params["pubid"] = pubId
                    params["channel_type"] = "2"
                    presenter?.loadNetData(
                        "/AdMob/admob_result_end",
                        params,
                        RewardAdMobBean::class.java,
                        false
                    )

                }
            }

            "/AdMob/admob_result_end" -> {
                val mData = data as RewardAdMobBean
                countPerDay = mData.data.count_per_day
                limitPerDay = mData.data.get_coupon_limit_per_day
                // A successful result marks this ad's reward as received for the dismiss toast.
                rewardReceived = true
                // The server's next allowed time is stored for startCountdown, which refreshUi
                // then calls.
                Prefs.put("admob_next_datetime", mData.data.admob_next_datetime)
                refreshUi()
            }
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter = BasePresenter()
        // The view is attached before the first request so that its reply reaches onSuccess.
        presenter!!.attachView(this)
        val params: HashMap<String, String> = RequestParams.getParams()
        params["channel_type"] = "2"
        presenter?.loadNetData("/AdMob/admob_pre", params, AdmobPreBean::class.java, false)

        binding?.btnExit?.setOnClickListener(this)
        loadingDialog = LoadingDialog(mContext)
        binding?.commit?.text = getString(R.string.text_get)
        // The button stays disabled until the admob_pre reply lets refreshUi decide its state.
        binding?.commit?.isEnabled = false
        binding?.commit?.setOnClickListener(this)

    }

    fun refreshUi()    {
        commitPending = false
        val count = countPerDay
        val l = limitPerDay
        // For example, count 3 and limit 3 locks the button as received, while count 1 and limit 3
        // loads an ad and labels the reward "(1/3) ". Limit 0 always locks it, with the label
        // showing only the bare count.
        if (count >= l) {
            binding?.commit?.text = getString(R.string.text_received)
            binding?.commit?.isEnabled = false
        } else {
            binding?.commit?.text = getString(R.string.text_get)
            // This runs after both admob_pre and admob_result_end, so a fresh ad is preloaded for
            // the next tap while below the limit.
            startLoad()
            startCountdown()
        }
        binding?.nameMissionDes?.text = getString(R.string.text_mission_reward_des, coupon)
        binding?.nameReward?.let {
            val s = StringBuilder()
            if (l == 0) {
                s.append(getString(R.string.text_mission_reward))
                s.append(' ')
                s.append(count)
            } else {
                s.append(getString(R.string.text_mission_reward))
                s.append(" (")
                s.append(count)
                s.append('/')
                s.append(l)
                s.append(") ")
            }
            it.text = s.toString()
        }
    }

    private fun requestAdStart() {
        val params: HashMap<String,String> = RequestParams.getParams()
        // This needs a loaded ad; the type and response id are read from it at request time.
        params["type"] = rewardedAd!!.rewardItem.type.toString()
        params["amount"] = coupon
        params["response_id"] = rewardedAd!!.responseInfo.responseId
        params["pubid"] = pubId
        params["channel_type"] = "2"
        presenter?.loadNetData("/AdMob/admob_start", params, RewardAdMobBean::class.java, false)
    }

    private fun startCountdown() {
        var nextDatetime = "1991-01-01"
        try {
            nextDatetime = Prefs.get("admob_next_datetime", "") as String
        } catch (_: Exception) {
        }
        if (TextUtils.equals("", nextDatetime) || nextDatetime.isEmpty()) {
            // The fallback time lies in the past, so with nothing stored the button is enabled at
            // once.
            nextDatetime = "1991-01-01 01:00:00"
        }
        // Now is formatted and reparsed with the same pattern as the stored time, so both dates go
        // through one parser. For example, next 12:05:00 and now 12:00:00 give diff 300000 ms and
        // a five-minute countdown.
        val now = DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().time).toString()
        val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("th"))
        val currentDatetime = df.parse(now)
        val nextDatetimeDate = df.parse(nextDatetime)
        val diff = nextDatetimeDate.time - currentDatetime.time
        DebugLog.log("TEST DATETIME $nextDatetime")
        // If the two times are equal, after is false, so a zero-length countdown runs and its
        // onFinish enables the button.
        if (currentDatetime.after(nextDatetimeDate)) {
            binding?.commit?.text = getString(R.string.text_get)
            binding?.commit?.isEnabled = true
        } else {
            binding?.commit?.isEnabled = false
            timer = Countdown(diff)
                .also { it.start() }
        }
    }

    /**
     * Ticks every 1000 ms, writing the remaining time on the button until onFinish re-enables it.
     */
    inner class Countdown(millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Only minutes mod 60 and seconds are shown: 3725000 ms gives 62 minutes, and 62 % 60
            // = 2, with 3725 % 60 = 5, so the button reads "02:05".
            val formatted = String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
            )
            binding?.commit?.text = formatted
        }

        override fun onFinish() {
            // getString throws when the fragment is no longer attached, and the try absorbs that
            // if the timer ends after detach.
            try {
                binding?.commit?.text = getString(R.string.text_get)
                binding?.commit?.isEnabled = true
            } catch (e: Exception) {
            }
        }
    }
    fun startLoad() {

        DebugLog.log(tag + " startLoad ")

        FileLogger.writeLogPair("","$tag RewardedAd startLoad")
        adLoading = true
        // The ids are cleared so that a failed load leaves no values from the previous ad.
        pubId=""
        responseId=""

        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(mContext, getString(R.string.id_admob_reward_live), adRequest, object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                loadingDialog?.dismiss()
                // On failure the ad is cleared and loading stops, so the next tap starts a new
                // load.
                rewardedAd = null
                adLoading = false
                DebugLog.log(tag + " adError " + adError.message + " " + adError.code)
                FileLogger.writeLogPair("","$tag adError ${adError.message}")
            }

            override fun onAdLoaded(rewardedAd: RewardedAd) {
                this@MissionDialog.rewardedAd = rewardedAd
                responseId = rewardedAd.responseInfo.responseId.toString()
                val responseMsg = rewardedAd.responseInfo.adapterResponses

                DebugLog.log("TSET ADMOB $responseMsg")
                // The publisher id is read from the first adapter response's credentials
                val pubid = try { JSONArray(rewardedAd.responseInfo.adapterResponses.toString()).getJSONObject(0).getJSONObject("Credentials").getString("pubid")
                } catch (e: Exception) { "" }

                // pubId stays "" when the adapter responses do not parse as JSON with
                // Credentials.pubid.
                pubId = pubid
                DebugLog.log(tag + " onAdLoaded responseId " + responseId)
                DebugLog.log(tag + " onAdLoaded pub_id " + pubId)
                adLoading = false
                // A new ad has not paid out yet, so the dismiss toast waits for its own result.
                rewardReceived = false
                // This finishes a tap that arrived before the ad was ready.
                if (commitPending) {
                    requestAdStart()
                }

                FileLogger.writeLogPair("","$tag onAdLoaded")
            }

        })
    }
}
