/*
 * Runs a mission screen with two tasks: a daily check-in and a rewarded ad that grants coupons up
 * to a daily limit. initData reads the counts and switches from the launching intent, and the two
 * update methods then set each button from those counts and from dates kept in preferences. A
 * reward click loads the ad if needed and asks the server to open an order through admob_start.
 * That order is attached to the ad as verification data, the ad is shown, and the earned reward is
 * reported through admob_result_end. The static rewardShowing flag and the countdown timer decide
 * when the reward button is refreshed.
 */
package com.live.handsomecall.activity

import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import com.google.gson.Gson
import com.live.handsomecall.R
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.EventConstants
import com.live.handsomecall.bean.MessageEvent
import com.live.handsomecall.bean.RewardAdMobBean
import ads.AdBannerHelper
import app.config.ServerUrls
import app.config.UserSession as UserHelper
import app.binding.MissionBinding
import app.dialog.CheckInDialog
import app.log.FileLogger
import app.log.DebugLog as L
import org.greenrobot.eventbus.EventBus
import org.json.JSONArray
import app.util.AppInfo as AppInfoUtils
import app.util.Prefs as PrefsUtils
import app.util.RequestParams
import app.ui.dialog.LoadingDialog
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 任务中心
 */
class MissionActivity : MvpActivity<MissionBinding?>(), View.OnClickListener {

    /**
     * Holds the running timer for the reward button so it can be cancelled on destroy or before a
     * new countdown starts, which keeps two timers from writing the same button.
     */
    private var countdownTimer: CountDownTimer?=null

    /**
     * The loaded ad, or null while none is ready. It is set to null once the ad is shown, so each
     * ad is shown at most once.
     */
    private var rewardedAd: RewardedAd? = null
    /**
     * Cleared on each successful load and set when admob_result_end succeeds; the dismiss callback
     * reads it to decide whether to show the coupon toast.
     */
    private var rewardGranted: Boolean = false

    /**
     * Coupons already earned today and the daily limit. Both come from the intent and are replaced
     * by each admob_result_end reply.
     */
    private var countPerDay = 0
    private var couponLimitPerDay = 0
    private var couponAmount: String = ""
    private var adMobOpen: String = ""
    private var loadingDialog: LoadingDialog? = null
    /**
     * Set while the check-in dialog is opened and cleared at the end of updatecheckInUI.
     */
    private var isCheckInDialog = false
    /**
     * True when the user tapped the reward button before an ad was ready, so onAdLoaded goes
     * straight on to requestRewardStart.
     */
    private var waitingAdLoad = false
    /**
     * Guards against starting a second load while one is in flight.
     */
    private var adsLoading = false

    private val TAG: String = "MissionActivity"
    private var pubId = ""
    /**
     * Both are cleared at the start of each load and filled in onAdLoaded, so they always describe
     * the most recent ad.
     */
    private var responseId =""


    override fun getViewBinding(): MissionBinding {
        return MissionBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View?) {
        val resId = v?.id
        // The check-in button opens the dialog; the reward button either starts the order for a
        // ready ad or waits for one.
        if (resId == binding!!.commitCheckin.id) {
            showConfirmDialog()
        } else if (resId == binding!!.commit.id) {
            if (rewardedAd != null) {
                L.e("$TAG commit true")
                waitingAdLoad = false
                requestRewardStart()
                // Disabled at once so a second tap cannot open a second order while the server
                // call is pending.
                binding!!.commit.isEnabled = false
            } else {
                loadingDialog?.show()
                waitingAdLoad = true
                // Only starts a load if none is running; an ongoing load will see waitingAdLoad
                // when it finishes.
                if (!adsLoading) startLoad()
                L.e("$TAG commit false")
            }
        }
    }

    /**
     * Loads one rewarded ad. On failure the loading dialog is closed and rewardedAd stays null, so
     * the next click tries again.
     */
    override fun startLoad() {
        FileLogger.fileLogPair("", "$TAG RewardedAd startLoad")
        adsLoading = true
        pubId = ""
        responseId = ""
        val adRequest = AdRequest.Builder().build()
        RewardedAd.load(this,getString(R.string.id_admob_reward), adRequest,object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        loadingDialog?.dismiss()
                        rewardedAd = null
                        adsLoading = false
                        L.e("${TAG} adError ${adError.message}")
                        FileLogger.fileLogPair("", "${TAG} adError ${adError.message}")
                    }
                    override fun onAdLoaded(ad: RewardedAd) {
                        rewardedAd = ad

                        L.e("${TAG} onAdLoaded rewardedAd ${ad.adUnitId}")
                        L.e("${TAG} onAdLoaded rewardedAd ${ad.responseInfo}")
                        responseId = ad.responseInfo.responseId.toString()

                        // 从 adapterResponses 中读取 pubid
                        try {
                            // Takes pubid from the Credentials object of the first adapter
                            // response; any parse failure or missing key leaves it empty.
                            pubId = JSONArray(ad.responseInfo.adapterResponses.toString()).getJSONObject(
                                0).getJSONObject("Credentials").getString("pubid")
                        } catch (e: Exception) {
                            pubId = ""
                        }
                        L.e("${TAG} onAdLoaded responseId ${responseId}")
                        L.e("${TAG} onAdLoaded pub_id ${pubId}")
                        adsLoading = false
                        rewardGranted = false
                        // Finishes a click that arrived while the ad was still loading.
                        if (waitingAdLoad) requestRewardStart()
                        FileLogger.fileLogPair("", "${TAG} onAdLoaded")
                    }
                })
    }

    /**
     * Precondition: rewardedAd is non-null. Both callers ensure this, because onClick checks it
     * and onAdLoaded sets it first. The server reply arrives in onSuccess under this path.
     */
    private fun requestRewardStart(){
        val map = RequestParams.newParams()
        map["type"] = rewardedAd!!.rewardItem.type.toString()
        map["amount"] = couponAmount
        map["response_id"] = rewardedAd!!.responseInfo.responseId
        map["channel_type"] = "1"
        map["pubid"] = pubId
        mPresenter.loadNetData("/AdMob/admob_start", map, RewardAdMobBean::class.java, false)
    }

    override fun onResume() {
        super.onResume()
        L.e("$TAG onResume")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared static flag so it does not stay true after this screen is gone.
        rewardShowing = false
        if(countdownTimer!= null){
            countdownTimer!!.cancel()
        }
    }

    /**
     * Opens the check-in dialog; both its cancel and commit callbacks re-read the stored check-in
     * date and update the button.
     */
    fun showConfirmDialog() {
        isCheckInDialog = true
        val customizeDialog = CheckInDialog(mContext)
        customizeDialog.setCheckInPending(true)
        // On API 21 and above the dialog is only created here, not shown directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) customizeDialog.create() else customizeDialog.show()
        customizeDialog.loadRewardAd()
        customizeDialog.setListener(object : CheckInDialog.CheckInCallback {
            override fun onCancel() {
                updatecheckInUI()
            }

            override fun onCommit() {
                updatecheckInUI()
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {

        L.e("a mission")
        FileLogger.fileLogPair("a mission", "")
        binding!!.titleBar.settitle(getString(R.string.text_mission))

        FileLogger.fileLog("${TAG} Open")

        AdBannerHelper.load(binding!!.bannerShow.adView, binding!!.bannerShow.root)
        val bundle = this.intent.extras
        if (bundle != null) {
            countPerDay = bundle.getInt("count_per_day")
            couponLimitPerDay = bundle.getInt("coupon_limit_per_day")
            // Because toString is called on a nullable String, a missing extra becomes the text
            // "null" rather than empty, so the ad section stays hidden unless the value is exactly
            // "1".
            couponAmount = bundle.getString("admob_coupon").toString()
            adMobOpen = bundle.getString("is_admob_open").toString()
        }

        loadingDialog = LoadingDialog(mContext)
        // The reward button starts disabled; updaterewardAdUI enables it through startCountDown
        // once the next allowed time has passed.
        if (adMobOpen == "1") {
            binding!!.missionReward.visibility = View.VISIBLE
            binding!!.commit.text = getString(R.string.text_get)
            binding!!.commit.isEnabled = false
            updaterewardAdUI()
        } else {
            binding!!.missionReward.visibility = View.GONE
        }
        updatecheckInUI()
        if (TextUtils.equals("1", UserHelper.getButtonLogin7Day())) {
            binding!!.missionCheckin.visibility = View.VISIBLE
        } else {
            binding!!.missionCheckin.visibility = View.GONE
        }
        binding!!.nameMissionDes.text = getString(R.string.text_mission_reward_des, couponAmount)
    }

    /**
     * Compares now with the next allowed reward time stored after the last reward. If now is later
     * the button is enabled, otherwise a timer runs for the remaining milliseconds. Both values go
     * through the same parser, so they are compared on equal terms. Example: a stored time 90
     * seconds ahead gives timeDiff 90000 and the button counts down from 01:30.
     */
    private fun startCountDown() {
        var nextDatetime = "1991-01-01"
        try {
            nextDatetime = PrefsUtils.get("admob_next_datetime_mission", "") as String
        } catch (e1: Exception) {
        }
        // With no stored time a past date is used, so the first visit enables the button at once.
        if (TextUtils.equals("", nextDatetime) || nextDatetime.isEmpty()) {
            nextDatetime = "1991-01-01 01:00:00"
        }
        val dateFormat: String =
            DateFormat.format("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().time).toString()
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale("th"))
        val cTime = simpleDateFormat.parse(dateFormat)
        val mTime = simpleDateFormat.parse(nextDatetime)
        val timeDiff = mTime.time - cTime.time
        if (cTime.after(mTime)) {
            L.e("TEST DATETIME ttrue $nextDatetime")
            binding!!.commit.text = getString(R.string.text_get)
            binding!!.commit.isEnabled = true
        } else {
            L.e("TEST DATETIME false $nextDatetime")
            binding!!.commit.isEnabled = false
            countdownTimer = ButtonCountdownTimer(timeDiff, this)
            countdownTimer!!.start()
        }
    }

    /**
     * Sets the reward button from today's count and limit. Below the limit it also starts an ad
     * load if none is ready or loading, then runs startCountDown. Example: count 2 and limit 5
     * show " (2/5) ". Count 0 and limit 0 meets the >= test, so the button shows as already
     * received.
     */
    fun updaterewardAdUI() {
        waitingAdLoad = false
        if (countPerDay >= couponLimitPerDay) {
            binding!!.commit.text = ""
            binding!!.commit.setBackgroundResource(R.mipmap.ic_mission_received)
            binding!!.commit.isEnabled = false
        } else {
            binding!!.commit.setBackgroundResource(R.drawable.bg_btn_mission)
            binding!!.commit.text = getString(R.string.text_get)
            if (!adsLoading && rewardedAd == null) startLoad()
            startCountDown()
        }
        binding!!.nameMissionDes.text = getString(R.string.text_mission_reward_des, couponAmount)
        binding!!.rewardValue.text =
            if (couponLimitPerDay == 0) "$countPerDay" else " ($countPerDay/$couponLimitPerDay) "
    }

    /**
     * Runs only when the seven-day login flag is "1". It compares today's date with the stored
     * check-in date at day precision. A stored date of yesterday enables the button, while today's
     * date counts as not after and shows it as received.
     */
    private fun updatecheckInUI() {
        var checkInTime = "1991-01-01"
        if (TextUtils.equals(UserHelper.getButtonLogin7Day(), "1")) {
            try {
                checkInTime = PrefsUtils.get("time_checkIn_7day", "") as String
            } catch (e1: Exception) {
            }
            if (TextUtils.equals("", checkInTime) || checkInTime.isEmpty()) {
                checkInTime = "1991-01-01"
                L.e("CheckIn7Dialog = $checkInTime")
            }
            try {
                val TIME_FORMAT = "yyyy-MM-dd"
                val dateFormat = DateFormat.format(TIME_FORMAT, Calendar.getInstance().time).toString()
                val simpleDateFormat = SimpleDateFormat(TIME_FORMAT, Locale("th"))
                val cTime = simpleDateFormat.parse(dateFormat)
                val mTime = simpleDateFormat.parse(checkInTime)
                L.e("CheckIn7Dialog = $cTime: > :$mTime")
                val isNotifiyMisison: Boolean
                if (cTime.after(mTime)) {
                    isNotifiyMisison = false
                    L.e("CheckIn7Dialog = Show")
                    binding!!.commitCheckin.text = getString(R.string.text_get)
                    binding!!.commitCheckin.setBackgroundResource(R.drawable.bg_btn_mission)
                    binding!!.commitCheckin.isEnabled = true
                } else {
                    isNotifiyMisison = true
                    binding!!.commitCheckin.isEnabled = false
                    binding!!.commitCheckin.text = ""
                    binding!!.commitCheckin.setBackgroundResource(R.mipmap.ic_mission_received)
                }
                // Stores true when today's check-in is already done and false when it is still
                // open.
                PrefsUtils.put("is_notifiy_misison", isNotifiyMisison)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        isCheckInDialog = false
    }

    override fun setUpViewButton() {
        super.setUpViewButton()
        binding!!.commitCheckin.setOnClickListener(this)
        binding!!.commit.setOnClickListener(this)
    }

    /**
     * Handles both server replies. admob_start carries the order that is placed into the ad's
     * verification data before it is shown. admob_result_end carries the new count, limit and next
     * allowed time.
     */
    override fun <T> onSuccess(flag: String?, data: T) {
        if (flag == "/AdMob/admob_start") {
            val mRewardAdMobBean = data as RewardAdMobBean
            loadingDialog?.dismiss()
            // The server type is "0" whenever the base URL contains "test", otherwise "1".
            val serverType = if (ServerUrls.baseUrl.contains("test")) "0" else "1"
            val admobData: MutableMap<String, String?> = HashMap<String,String?>()
            val user_uid: String = UserHelper.getUser_uid()
            admobData["user_uid"] = user_uid
            admobData["order_no"] = mRewardAdMobBean.data.order_no
            admobData["server_type"] = serverType
            admobData["order_no"] = mRewardAdMobBean.data.order_no
            admobData["channel_type"] = "1"
            admobData["response_id"] = responseId
            admobData["version"] = "" + AppInfoUtils.getVersion()
            admobData["pubid"] = pubId
            // The map is serialised to JSON and sent with the ad's reward callback as custom data,
            // so the server can match the callback to this user and order.
            val customData: String = Gson().toJson(admobData)
            val options: ServerSideVerificationOptions =
                ServerSideVerificationOptions.Builder().setCustomData(customData).build()

            rewardedAd?.setServerSideVerificationOptions(options)

            rewardedAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    L.e("$TAG ContentCallback Ad was dismissed.")
                    rewardShowing = false

                    //如果获取很钱赠送成功则显示toast
                    if (rewardGranted) {
                        Toast.makeText(
                            mContext,
                            getString(R.string.text_mission_reward_get_coupons, couponAmount),
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // Re-reads the count and limit and loads the next ad after the ad closes.
                    updaterewardAdUI()
                }

                override fun onAdShowedFullScreenContent() {
                    L.e("$TAG ContentCallback Ad showed fullscreen content.")
                    // Cleared once the ad is on screen so the next click cannot show it again and
                    // a new ad is loaded.
                    rewardedAd = null
                }
            })
            FileLogger.fileLogPair("","$TAG reward show ${mRewardAdMobBean.data.order_no}" )
            // Set before showing so that an admob_result_end reply arriving during the ad leaves
            // the button to the dismiss callback.
            rewardShowing = true
            rewardedAd?.show(this
            ) { rewardItem: RewardItem ->
                run {
                    // Runs when the ad reports the reward; the server is told with the same order
                    // number, response id and pubid.
                    val rewardAmount = rewardItem.amount
                    L.e("$TAG  User earned the reward.${rewardAmount}")
                    val map = RequestParams.newParams()
                    map["order_no"] = mRewardAdMobBean.data.order_no
                    map["type"] = rewardItem.type.toString()
                    map["amount"] = couponAmount
                    map["response_id"] = responseId
                    map["pubid"] = pubId
                    // Handle the reward.
                    mPresenter.loadNetData("/AdMob/admob_result_end", map, RewardAdMobBean::class.java, false)
                }
            }
        } else if (flag == "/AdMob/admob_result_end") {
            val mRewardAdMobBean = data as RewardAdMobBean
            countPerDay = mRewardAdMobBean.data.count_per_day
            couponLimitPerDay = mRewardAdMobBean.data.get_coupon_limit_per_day
            rewardGranted = true

            // Saves the next allowed reward time that startCountDown reads.
            PrefsUtils.put("admob_next_datetime_mission", mRewardAdMobBean.data.admob_next_datetime)
            // The ad may already be dismissed, so the button and count are refreshed here too.
            if (!rewardShowing) {
                // Cancelled first because updaterewardAdUI may start a new countdown through
                // startCountDown.
                countdownTimer?.cancel()
                updaterewardAdUI()
            }
            // Tells other screens listening on the event bus to refresh the person data.
            EventBus.getDefault().post(MessageEvent(EventConstants.PERSON, EventConstants.REFRESH))
        }
    }

    /**
     * button倒计时 定时器
     */
    inner class ButtonCountdownTimer(millisInFuture: Long, activity: MissionActivity) :
        CountDownTimer(millisInFuture, 1000) {
        private val activity: MissionActivity = activity
        /**
         * Exceptions are swallowed so a timer that finishes after the views are gone does not
         * crash.
         */
        override fun onFinish() {
            try {
                activity.binding!!.commit.text = activity.getString(R.string.text_get)
                activity.binding!!.commit.isEnabled = true
            } catch (ignored: Exception) {
            }
        }

        override fun onTick(millisUntilFinished: Long) {
            // Only minutes and seconds are shown, each taken modulo 60. Example: 3,725,000 ms (1 h
            // 2 min 5 s) displays "02:05".
            val remainSecond = String.format(Locale.getDefault(), "%02d:%02d",
                                             TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60,
                                             TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60)
            L.e("TEST DATETIME false $remainSecond")
            activity.binding!!.commit.text = remainSecond
        }

    }

    companion object {
        // 激励广告是否正在展示
        var rewardShowing = false

        /**
         * JvmStatic lets Java code call this as a static method on MissionActivity.
         */
        @JvmStatic
        fun isRewardShowing(): Boolean = rewardShowing
    }

}
