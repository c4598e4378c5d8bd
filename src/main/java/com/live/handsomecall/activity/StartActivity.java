/*
 * Runs the splash screen: it requests "/Load/update", stores the returned configuration, and then
 * moves on to MainActivity after a timed delay. startLoad() sends the request, and the presenter's
 * reply comes back by URL to onSuccess or onFailed. A first success path may show a policy dialog
 * before applyLoadUpdateData() saves config, keys, URLs and cached data sets.
 * applyLoadUpdateData() then starts a 2 s CountDownTimer that calls startMainCountdown(). If a
 * "/index/first_banner" reply with images arrives first, a 5 s banner and a skip button are shown
 * and the wait is longer. linearTimer, timer and tickCount are shared state between the banner,
 * the skip button and the countdown.
 */
package com.live.handsomecall.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.FristOpenBean;
import com.live.handsomecall.bean.LoadUpdateBean;
import com.live.handsomecall.rong.RongIMUtils;
import com.live.handsomecall.service.CallEndService;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import app.binding.ActivityStartBinding;
import call.CallBridge;
import app.config.AppDirs;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.dialog.WebDialogFragment;
import app.common.AppUtils;
import io.github.krtkush.lineartimer.LinearTimer;
import app.log.Base64Codec;
import app.log.DebugLog;
import app.log.LogUploader;
import app.util.AesUtils;
import app.util.ChatUtils;
import app.util.PackageUtils;
import app.util.Prefs;
import app.util.RankDownloader;
import app.util.RequestParams;
import accountauth.LoginUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash activity; binding is the inflated ActivityStartBinding, and mPresenter and mContext are
 * used for network calls and UI.
 */
public class StartActivity extends MvpActivity<ActivityStartBinding> {
    /**
     * Non-null only after a banner response with images was shown; startMainCountdown() reads it
     * to choose a 5 s or 1 s wait.
     */
    private LinearTimer linearTimer;
    /**
     * The 2 s delay before startMainCountdown(); onDestroy() and a banner click cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Background ticker that launches MainActivity; the skip button and a banner click cancel it
     * so MainActivity is not started a second time.
     */
    private Timer timer;
    /**
     * Half-second ticks counted by timer; MainActivity opens on the tick that makes it exceed 10.
     * onFailed for the banner request also writes it.
     */
    private int tickCount = 0;
    /**
     * Full URL of the sensitive-word list. onSuccess compares each reply's URL with it to tell
     * that reply apart from the path-keyed ones.
     */
    private String badwordUrl = "";
    /**
     * App files directory with a trailing separator, so a file name can be appended directly, as
     * in filePath + "SenseME.lic".
     */
    String filePath = App.getInstance().getFilesDir().getAbsolutePath() + File.separator;

    @Override
    public ActivityStartBinding getViewBinding() {
        return ActivityStartBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void beforeOncreate() {
        // FLAG_LAYOUT_NO_LIMITS lets the splash window lay out beyond the screen decor, so the
        // layout can draw under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        super.beforeOncreate();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Workaround for Android N+ file uri FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Calls the StrictMode method through reflection, since it is not part of the public
            // API; any failure is only printed and startup continues.
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // connect call when open app
        if (checkServiceRunning(CallEndService.class)) {
            if (isLogin()) {
                // Resumes the call and finishes the splash. The return skips startLoad(), so no
                // configuration is fetched on this path.
                CallBridge.Companion.getInstance().resumeCall(false);
                finish();
                return;
            } else {
                // A running call with no logged-in user is closed, and execution falls through to
                // the normal startup below.
                CallBridge.Companion.getInstance().closeCall("openapp", true, "vc open app close not login");
                Log.e("onStart", "OnlineService Run");
            }
        }

        startLoad();
        // The skip button opens MainActivity at once; the button is only made visible once banner
        // images have been shown.
        binding.layoutSkip.setOnClickListener(v -> {
            goToMainActivity(v);
        });
    }

    /**
     * Background task that downloads the license file. Its parameters are the file URL at index 0
     * and the license key at index 1.
     */
    class LicenseDownloadTask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... f_url) {
            DebugLog.log("license pathFile : " + filePath);
            // Saves to filePath/SenseME.lic, which is the same file applyLoadUpdateData() checks
            // for existence.
            PRDownloader.download(f_url[0], filePath, "SenseME.lic")
                    .build()
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // The key is stored only after the file has downloaded. A failed
                            // download leaves the old key in place, so the key check in
                            // applyLoadUpdateData() asks for the file again on the next launch.
                            String keyURL = f_url[1];
                            DebugLog.log("license DownloadLicenseAr = " + keyURL);
                            AppPrefs.setLicenseArKey(keyURL);
                        }

                        @Override
                        public void onError(com.downloader.Error error){
                            // Shows the server's error message in a toast; no retry happens in
                            // this launch.
                            Toast.makeText(mContext, "License " + error.getServerErrorMessage(), Toast.LENGTH_SHORT).show();
                        }

                    });
            return null;
        }
    }


    /**
     * Sets the new-supporter flag by comparing the server's last-notify time with the time saved
     * on the device; both are read as millisecond strings. For example, server "2000" against
     * saved "1500" gives true, and an equal value gives false. The saved time is not changed here.
     */
    private void checkRedPointOnTabHome(String lastTimeNewSupporterWatchingMillis) {
        DebugLog.log("sa checkToShowRedPointOnTabHome(" + lastTimeNewSupporterWatchingMillis + ")");
        // A server value that cannot be parsed counts as 0, which can never be greater than the
        // saved time.
        long timeOnServerMs = 0;
        try {
            timeOnServerMs = Long.parseLong(lastTimeNewSupporterWatchingMillis);
        } catch (Exception e) {
            DebugLog.log("error on convert type string to long");
        }
        // A saved value that is empty or unparseable counts as 0, so any positive server time
        // turns the flag on.
        long timeOnDevice = 0;
        try {
            timeOnDevice = Long.parseLong(AppPrefs.getLastNewSupporterWatcherDateTime());
        } catch (Exception e) {
            DebugLog.log("error on convert type string to long");
        }
        DebugLog.log("comparing between");
        DebugLog.log("(on load)" + timeOnServerMs + " and (on saved)" + timeOnDevice);
        ChatUtils chatUtils = ChatUtils.INSTANCE;
        DebugLog.log("after converted to date type (on load)" + chatUtils.formatTimestamp(timeOnServerMs) + " and (on saved)" + chatUtils.formatTimestamp(timeOnDevice));
        // Only a strictly newer server time turns the flag on.
        AppPrefs.setNewSupporterStatus(timeOnServerMs > timeOnDevice ? true : false);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void startLoad() {
        // A base URL saved from an earlier run takes priority over the built-in one; an empty
        // saved value keeps the current base URL.
        if (!AppPrefs.getUrlConfig().isEmpty()) {
            ServerUrls.setBaseUrl(AppPrefs.getUrlConfig());
        }

        LoginUtils.initCalendar();
        // The reply arrives in onSuccess or onFailed under the "/Load/update" key.
        mPresenter.loadNetData("/Load/update", RequestParams.create(), LoadUpdateBean.class);
    }


    // Base64-decodes, reverses the text and Base64-decodes it again
    private String reverseDecode(String dataReverse) {

        // Worked example: "akpXWQ==" decodes to "jJWY", reversing that gives "YWJj", and decoding
        // again gives "abc". Both byte arrays are read as UTF-8.
        byte[] imageByteArray = null;
        try {
            imageByteArray = Base64Codec.decode(dataReverse);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String decodedString = new String(imageByteArray, StandardCharsets.UTF_8);

        StringBuffer stringBuffer = new StringBuffer(decodedString);
        stringBuffer.reverse();
        String aesKeyDecoded = stringBuffer.toString();
        byte[] keyBytes = null;
        try {
            keyBytes = Base64Codec.decode(aesKeyDecoded);
        } catch (IOException e) {
            e.printStackTrace();
        }
        String keyCryptDecoded = new String(keyBytes, StandardCharsets.UTF_8);

        return keyCryptDecoded;
    }


    /**
     * Starts the half-second ticker that opens MainActivity. The reset is posted to the main
     * looper so tickCount and linearTimer are read on the UI thread.
     */
    private void startMainCountdown() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                tickCount = 0;
                // Without a banner, counting starts at 8. Ticks at 0, 500 and 1000 ms bring it to
                // 11, so MainActivity opens after about 1 s. With a banner it starts at 0, and the
                // 11th tick falls at 5000 ms, which matches the 5 s LinearTimer.
                if (linearTimer == null) {
                    tickCount += 8;
                }
                // tick every 500 ms and go to MainActivity once the count passes 10
                DebugLog.log("startApp : " + tickCount);
                // A new Timer is created on every call and replaces the field, so skip and banner
                // clicks cancel the most recent one.
                timer = new Timer();
                // Starts with no delay and repeats every 500 ms on the Timer's own thread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        tickCount++;
                        // This fires once: the timer is cancelled right after the launch, so later
                        // ticks never run.
                        if (tickCount > 10) {
                            Intent startActivityMain = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP stops a second MainActivity from being stacked if one is
                            // already in the task.
                            startActivityMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(startActivityMain);
                            StartActivity.this.finish();
                            timer.cancel();
                        }
                    }
                }, 0, 500);
            }
        });
    }

    /**
     * Skip-button handler. It opens MainActivity with the flip animation and then stops the
     * countdown timer. Without that, the timer would open MainActivity again when it ran out.
     */
    private void goToMainActivity(View view) {
        Intent startActivityMain = new Intent(mContext, MainActivity.class);
        overridePendingTransition(R.anim.filp_in, R.anim.filp_out);
        startActivityMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startActivityMain);
        finish();
        // timer is still null if the skip is pressed before startMainCountdown() has run.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Opens the tapped banner's link. MainActivity is started first and OpenWebActivity goes on
     * top of it, so leaving the web page returns to MainActivity. A banner with an empty link does
     * nothing.
     */
    private void onBannerClick(FristOpenBean responseFristOpen, Object data, int position) {
        if (!TextUtils.equals("", responseFristOpen.getData().get(position).getLink())) {
            DebugLog.log("banner_live WebDialog");
            if (!TextUtils.equals("", responseFristOpen.getData().get(position).getLink())) {
                mContext.startActivity(new Intent(mContext, MainActivity.class));
                Intent intent = new Intent(mContext, OpenWebActivity.class);
                // The link, the banner name as the title, and the type "banner" are passed as
                // extras for OpenWebActivity.
                intent.putExtra("link", responseFristOpen.getData().get(position).getLink());
                intent.putExtra("title", responseFristOpen.getData().get(position).getName());
                intent.putExtra("type", "banner");
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mContext.startActivity(intent);
                StartActivity.this.finish();
                // Both the 2 s countdown and the tick timer are stopped; either one would
                // otherwise open MainActivity behind the web page a second time.
                if (timer != null) {
                    timer.cancel();
                }
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Copies each section of the "/Load/update" reply that is present into UserSession, AppPrefs,
     * LoginUtils, ServerUrls or RongIMUtils. It starts downloads for cached data sets whose key
     * has changed or whose local copy is missing. It ends by arming the 2 s splash countdown. It
     * is called once per successful load, from the policy-dialog cancel, the BadTokenException
     * fallback, the no-policy path, or the 8003 "later" button.
     */
    private void applyLoadUpdateData(LoadUpdateBean bean) {
        // The config block sets feature switches, coupon and room limits, online/room check
        // intervals and clip limits. It also refreshes the new-supporter flag.
        if (bean.getData_config() != null) {
            UserSession.setLimitTextAddPost(bean.getData_config().getLimit_text_post());
            UserSession.setButtonLogin7Day(bean.getData_config().is_checkin_open());
            UserSession.setButtonGameCall(bean.getData_config().is_game_call());
            UserSession.setIsButtonLockRoom(bean.getData_config().is_button_live_lock());
            UserSession.setUserTypeLive(bean.getData_config().getType_live());
            UserSession.setIsButtonLiveUser(bean.getData_config().is_button_live_user());
            UserSession.setIsHideAdsAdmob(bean.getData_config().is_hide_ads_admob());
            UserSession.setCpShowTypeDoll(bean.getData_config().getShow_type_doll());
            AppPrefs.setExchangeCoupon(bean.getData_config().is_exchange_coupon());
            AppPrefs.setLockRoomCouponMin(bean.getData_config().getLock_room_coupon_min());
            AppPrefs.setLockRoomCouponMax(bean.getData_config().getLock_room_coupon_max());
            AppPrefs.setLockRoomAmountMax(bean.getData_config().getLock_room_amount_max());
            AppPrefs.setOnlineSeconds(bean.getData_config().getSend_check_online());
            AppPrefs.setCheckRoomSeconds(bean.getData_config().getSend_check_room());
            AppPrefs.setSystemCallHint(bean.getData_config().getSystem_is_call());
            AppPrefs.setAdsAdmob(bean.getData_config().is_ads_admob());
            // check block chat day from loadUpdateData
            AppPrefs.setBlockChat(bean.getData_config().is_block_chat());

            // Handle record configuration
            AppPrefs.setMinPlayPlayClip(bean.getData_config().getMin_playplay_clip());
            AppPrefs.setMaxPlayPlayClip(bean.getData_config().getMax_playplay_clip());

            AppPrefs.setUploadPlayPlay(bean.getData_config().is_upload_playplay());
            AppPrefs.setUploadLockPlayPlay(bean.getData_config().is_upload_lock_playplay());
            AppPrefs.setUploadMaxLimit(bean.getData_config().getUpload_max_limit_playplay());

            // The server's last-notify time is compared with the saved time to decide whether the
            // home tab shows the new-supporter flag.
            checkRedPointOnTabHome(bean.getData_config().getLasttime_notify());
        }
        if (bean.getData_contact_us() != null) {
            // The contact-us block is stored as JSON so it can be rebuilt later without this bean.
            AppPrefs.setContactUs(new Gson().toJson(bean.getData_contact_us()));

        }

        if (bean.getData_agora() != null) {
            // Both values arrive encoded in the reverseDecode() format and are stored decoded.
            UserSession.setAppCertificate(reverseDecode(bean.getData_agora().getAppCertificate()));
            UserSession.setAppIdAgora(reverseDecode(bean.getData_agora().getAppId()));
            DebugLog.log("AppKey Agora : " + UserSession.getAppIdAgora());
            DebugLog.log("AppKey AgoraCer : " + (TextUtils.isEmpty(UserSession.getAppCertificate()) ? "empty" : "set"));
        }
        // Check rongKey
        if (bean.getData_rc() != null && bean.getData_rc() != null && bean.getData_rc().getAppKey() != null) {
            // Stays "" if decryption throws. That empty key is then compared and saved like a
            // normal result.
            String keyEcoded = "";
            try {
                keyEcoded = AesUtils.decrypt(bean.getData_rc().getAppKey());
                DebugLog.log("AppKey : " + keyEcoded);
                DebugLog.log("AppKeyUtils : " + RongIMUtils.getAppKey());
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                e.printStackTrace();
            }
            // A RongIM key different from the stored one signs out any logged-in user and clears
            // the notify times, because the old session belongs to the old key. With no user id
            // set, only the new key is saved.
            if (!TextUtils.equals(RongIMUtils.getAppKey(), keyEcoded)) {
                if (!TextUtils.equals(UserSession.getUserId(), "")) {
                    UserSession.clearUserData();
                    AppUtils.logout(mContext);
                    AppPrefs.setNotifyTimeUpdate("");
                    AppPrefs.setNotifyTimeData("");
                }
            }
            // The key and the navi and file servers are always overwritten, so the next launch
            // compares against this key.
            RongIMUtils.setAppKey(keyEcoded);
            RongIMUtils.setNaviServer(bean.getData_rc().getNaviServer());
            RongIMUtils.setFileServer(bean.getData_rc().getFileServer());
            DebugLog.log("AppKeyUtils save : " + RongIMUtils.getAppKey());

        }
        if (bean.getData_url() != null) {
            // url_socket is stored in the generic Prefs, and the whole URL block is also kept as
            // JSON in AppPrefs and LoginUtils.
            Prefs.put("url_socket", bean.getData_url().getUrl_socket());
            AppPrefs.setDataUl(new Gson().toJson(bean.getData_url()));
            LoginUtils.saveDataUrl2(this, new Gson().toJson(bean.getData_url()));

            // Each URL field from the reply is copied to a LoginUtils or ServerUrls setter. The
            // field and setter names differ, so this mapping is the only link between them.
            LoginUtils.setLoginToken(bean.getData_url().getApi_channel_login());
            LoginUtils.setUserNickname(bean.getData_url().getApi_register_cp());
            LoginUtils.setSessionId(bean.getData_url().getApi_forgotpass_cp());
            LoginUtils.setDeviceId(bean.getData_url().getApi_forgotpass_otp_cp());
            LoginUtils.setUserAddress(bean.getData_url().getApi_otp_cp());
            LoginUtils.setUserLevel(bean.getData_url().getApi_register_wn());
            LoginUtils.setSessionToken(bean.getData_url().getApi_forgotpass_wn());
            LoginUtils.setLastRequestTime(bean.getData_url().getWeb_policy());
            ServerUrls.setRoomId(bean.getData_url().getWeb_debit());
            ServerUrls.setNickname(bean.getData_url().getWeb_faq());
            ServerUrls.setDeviceId(bean.getData_url().getWeb_vip_rank());
            ServerUrls.setChannelName(bean.getData_url().getWeb_vj_agreement());
            ServerUrls.setLanguage(bean.getData_url().getWeb_rule());
            ServerUrls.setTimezone(bean.getData_url().getWeb_how_block());
            ServerUrls.setRegion(bean.getData_url().getWeb_live_agreement());
            ServerUrls.setCallId(bean.getData_url().getWeb_lover());
            ServerUrls.setAppVersion(bean.getData_url().getWeb_share_profile());
            ServerUrls.setUserId(bean.getData_url().getApi_upload_app());
            ServerUrls.saveUploadLogUrl(bean.getData_url().getApi_upload_log());
            ServerUrls.setBannerUrl(bean.getData_url().getContact_register_vj());
            // The optional URLs from here on are saved only when present, so a reply that leaves
            // one out keeps the previously stored value.
            if (bean.getData_url().getAge_restricted_content() != null) {
                ServerUrls.setPushUrl(bean.getData_url().getAge_restricted_content());
            }
            if (bean.getData_url().getUrl_api_live()!=null){
                ServerUrls.setBackupBaseUrl(bean.getData_url().getUrl_api_live());
            }
            if (bean.getData_url().getUrl_api_gift()!=null){
                ServerUrls.setAssetBaseUrl(bean.getData_url().getUrl_api_gift());
            }
            if (bean.getData_url().getUrl_api_call()!=null){
                ServerUrls.setWebBaseUrl(bean.getData_url().getUrl_api_call());
            }
            if (bean.getData_url().getUrl_api_login()!=null){
                ServerUrls.saveLoginUrl(bean.getData_url().getUrl_api_login());
            }
            if (bean.getData_url().getWeb_diary()!=null){
                ServerUrls.setShareUrl(bean.getData_url().getWeb_diary());

            }
            if (bean.getData_url().getWeb_buy_ticket()!=null){
                ServerUrls.setLogoUrl(bean.getData_url().getWeb_buy_ticket());
            }
            if (bean.getData_url().getImages_call()!=null){
                ServerUrls.setDefaultPictureUrl(bean.getData_url().getImages_call());
            }
            if (bean.getData_url().getImages_transfer_coupon()!=null){
                ServerUrls.setCouponImageUrl(bean.getData_url().getImages_transfer_coupon());
            }
            // Update URL for Playplay
            if (bean.getData_url().getUrl_api_playplay() != null) {
                DebugLog.log("loadUpdateData() - update url_api_playplay to " + bean.getData_url().getUrl_api_playplay());
                ServerUrls.setTermsUrl(bean.getData_url().getUrl_api_playplay());
            }

            if (bean.getData_url().getApi_upload_vdo_chat_app() != null) {
                ServerUrls.setUserAvatar(bean.getData_url().getApi_upload_vdo_chat_app());
            }
            if (bean.getData_url().getApi_upload_img_chat_app() != null) {
                ServerUrls.setUserName(bean.getData_url().getApi_upload_img_chat_app());
            }

            if (bean.getData_url().getWeb_expense_playplay() != null) {
                ServerUrls.setPrivacyUrl(bean.getData_url().getWeb_expense_playplay());
            }

        }
        if (bean.getData_badword() != null) {
            DebugLog.log("badword : " + AppPrefs.getBadWordKey());
            // The word list is fetched again when the server key differs from the saved key, or
            // when no list has been stored yet.
            if (!TextUtils.equals(bean.getData_badword().getBadword_key(), AppPrefs.getBadWordKey())
                    || TextUtils.equals("", AppPrefs.getSensitiveWord())) {
                // The URL is kept in badwordUrl so onSuccess can recognise this reply, which is
                // keyed by the full URL rather than a path.
                badwordUrl = bean.getData_badword().getBadword_url();
                mPresenter.loadNetData2(badwordUrl, RequestParams.create());
                // The key is saved before the reply arrives. If the list is then rejected in
                // onSuccess, the stored list stays empty and the empty-list check above fetches it
                // again next launch.
                AppPrefs.setBadWordKey(bean.getData_badword().getBadword_key());
            }
        }
        if (bean.getData_rating_star() != null) {
            // Rating stars are replaced when the key changed or none is saved, and the new key is
            // stored with them.
            if (!TextUtils.equals(bean.getData_rating_star().getStar_key(), AppPrefs.getRatingStarKey())
                    || TextUtils.equals("", AppPrefs.getRatingStarKey())) {
                AppPrefs.setRatingStars(bean.getData_rating_star().getData());
                AppPrefs.setRatingStarKey(bean.getData_rating_star().getStar_key());
            }
        }
        // Download SenseME.lic
        if (bean.getData_license() != null) {
            DebugLog.log("license pathFile : " + filePath);
            DebugLog.log("license SenseME : " + bean.getData_license().getLicense_ar_url());
            // Existence is checked on the same path that LicenseDownloadTask writes to.
            File file = new File(filePath + "SenseME.lic");

            // A changed key, an empty saved key or a missing file triggers a download; the key is
            // stored only when the download completes.
            if (!TextUtils.equals(bean.getData_license().getLicense_ar_key(), AppPrefs.getLicenseArKey())
                    || TextUtils.equals("", AppPrefs.getLicenseArKey()) || !file.exists()) {
                DebugLog.log("license DownloadLicenseAr = getData_license");
                // Runs on the thread-pool executor so it does not wait behind other AsyncTasks.
                new LicenseDownloadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bean.getData_license().getLicense_ar_url(), bean.getData_license().getLicense_ar_key());
            }
        }
        //Update Level Rank
        if (bean.getData_level() != null) {
            // Level-rank data is saved as JSON together with its key when the key changed or none
            // is saved.
            if (!TextUtils.equals(bean.getData_level().getLevel_key(), AppPrefs.getLevelRankKey())
                    || TextUtils.equals("", AppPrefs.getLevelRankKey())) {
                AppPrefs.setLevelRankData(new Gson().toJson(bean.getData_level().getData()));
                AppPrefs.setLevelRankKey(bean.getData_level().getLevel_key());
            }
        }
        // review version
        if (bean.getData_app() != null) {
            // When the review version equals "2.2.0", prefFlag is set, and onSuccess then skips
            // the banner.
            if ("2.2.0".equals(bean.getData_app().getVersion_review())) {
                AppPrefs.prefFlag = true;
            }
        }
        // Logs are uploaded only for a logged-in user and only when the config's is_sendlog is
        // "1".
        if (!TextUtils.isEmpty(UserSession.getUserId()) && bean.getData_config() != null && TextUtils.equals("1", bean.getData_config().is_sendlog())) {
            deleteSendLog();
        }
        // Download vipRank
        if (bean.getData_rank() != null) {
            if (bean.getData_rank().getRank_key() != null) {
                File file = new File(AppDirs.filesDirPath + "rank");
                // Downloads when the saved VIP rank key differs from the server key or the rank
                // file is missing. onSuccess uses the same test to hold back the banner request.
                if (!TextUtils.equals(bean.getData_rank().getRank_key(), AppPrefs.getVipRankKey()) || !file.exists()) {
                    // Progress is shown in the splash progress bar.
                    new RankDownloader(mContext, bean.getData_rank()).download(binding.progressBar, new RankDownloader.RankDownloadCallback() {
                        @Override
                        public void onResult(boolean isSuccess, String message) {
                            // The key is saved only when the result reports success with the
                            // message "Success", so a failed download is tried again on the next
                            // launch.
                            if (isSuccess && message.equals("Success")) {
                                AppPrefs.setVipRankKey(bean.getData_rank().getRank_key());
                            }
                        }

                    });
                }
            }

        }
        // Waits 2 s, with no per-tick work, then hands over to startMainCountdown(). The
        // CountDownTimer starts right away, whether or not the downloads above have finished.
        countDownTimer = new CountDownTimer(2000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                onSplashFinished();
            }
        }.start();

    }


    /**
     * Uploads the app's log files. On success it tells the server with "/userinfo/deleteSendLog";
     * a failure is ignored.
     */
    private void deleteSendLog() {
        // The package name is set on the uploader before it runs.
        LogUploader.appPackageName = getPackageName();
        new LogUploader(new LogUploader.LogUploadCallback() {
            @Override
            public void onSuccess(String result) {
                // The upload callback may come on another thread, so the follow-up request is
                // posted to the UI thread. Its reply has no case in onSuccess and is ignored.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // tell the server the log was sent
                        mPresenter.loadNetData("/userinfo/deleteSendLog", RequestParams.create(), BaseBean.class);
                    }
                });
            }

            @Override
            public void onFailed(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        }).uploadLogFiles();
    }

    /**
     * Runs when the 2 s splash CountDownTimer ends and starts the tick countdown.
     */
    private void onSplashFinished() {
        startMainCountdown();
    }

    @Override
    public <B> void onFailed(String url, String params, B data) {
        DebugLog.log("onFailed = url " + url + " " + params);
        url = url.replace(ServerUrls.getBaseUrl(), "");
        switch (url) {
            case "/Load/update":
                // A reply bean whose ret cannot be read leaves ret as "", which is handled below
                // as a network error.
                LoadUpdateBean bean = (LoadUpdateBean) data;
                String ret = "";
                try {
                    ret = bean.getRet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DebugLog.log("onFailed = url load_update " + ret);
                switch (ret) {
                    // 1002 only shows the server's message. The splash stays open and no countdown
                    // is started.
                    case "1002":
                        toastShow(bean.getCode());
                        break;
                    // 8001 signs the user out. It clears the session, the notify times and the
                    // saved base URL, then closes the splash.
                    case "8001":
                        toastShow(bean.getCode());
                        UserSession.clearUserData();
                        AppPrefs.setNotifyTimeUpdate("");
                        AppPrefs.setNotifyTimeData("");
                        AppPrefs.setUrlConfig("");
                        AppUtils.logout(mContext);
                        finish();
                        break;
                    // Required update: the left button is hidden, so the only choice opens the
                    // update link and closes the app.
                    case "8002": // update app;
                        CommitDialog commitDialog = new CommitDialog(mContext);
                        commitDialog.show();
                        commitDialog.setListener(new CommitDialog.OnCommitListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCommit() {
                                String appUrl = bean.getData_app().getUrl();
                                // Store links open the Play Store app for this package when it is
                                // installed; otherwise the web store page opens. Any other link is
                                // opened as given.
                                if (appUrl.contains("market://details") || appUrl.contains("play.google.com/store")) {
                                    try {
                                        if (PackageUtils.isAppInstalled(mContext, "com.android.vending")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                                            mContext.startActivity(intent);
                                        } else {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        }
                                    } catch (ActivityNotFoundException anfe) {
                                        // If the Play Store screen cannot be resolved, the web
                                        // store page is used instead.
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        anfe.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(appUrl));
                                    mContext.startActivity(intent);
                                }
                                finish();
                            }
                        });
                        commitDialog.setLeftVisible(false);
                        commitDialog.setHeaderText(bean.getCode());
                        commitDialog.setRightText(mContext.getString(R.string.text_update_now));
                        break;
                    // Optional update: "later" goes on with this reply as if the load had
                    // succeeded, without the policy dialog, and always requests the banner.
                    // "Update now" opens the store the same way as 8002.
                    case "8003": // update any;
                        CommitDialog commitDialogAny = new CommitDialog(mContext);
                        commitDialogAny.show();
                        commitDialogAny.setListener(new CommitDialog.OnCommitListener() {
                            @Override
                            public void onCancel() {
                                // The reply still carries the configuration, so it is applied and
                                // the 2 s countdown starts.
                                applyLoadUpdateData(bean);
                                // Set API
                                LoginUtils.setBaseUrl(ServerUrls.getBaseUrl());
                                AppUtils.initialize(mContext);

                                mPresenter.loadNetData("/index/first_banner", RequestParams.create(), FristOpenBean.class);
                                commitDialogAny.dismiss();
                            }

                            @Override
                            public void onCommit() {
                                String appUrl = bean.getData_app().getUrl();
                                if (appUrl.contains("market://details") || appUrl.contains("play.google.com/store")) {
                                    try {
                                        if (PackageUtils.isAppInstalled(mContext, "com.android.vending")) {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                                            mContext.startActivity(intent);
                                        } else {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        }
                                    } catch (ActivityNotFoundException anfe) {
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        anfe.printStackTrace();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(appUrl));
                                    mContext.startActivity(intent);
                                }

                                finish();
                            }
                        });
                        commitDialogAny.setHeaderText(bean.getCode());
                        commitDialogAny.setRightText(mContext.getString(R.string.text_update_now));
                        commitDialogAny.setLeftText(mContext.getString(R.string.text_Will_be_updated));
                        break;
                    // A message with a single OK button that closes the splash.
                    case "8004":
                        CommitDialog commitDialogMain = new CommitDialog(mContext);
                        commitDialogMain.show();
                        commitDialogMain.setListener(new CommitDialog.OnCommitListener() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onCommit() {
                                finish();
                            }
                        });
                        commitDialogMain.setLeftVisible(false);
                        commitDialogMain.setHeaderText(bean.getCode());
                        commitDialogMain.setRightText(mContext.getString(R.string.text_ok));
                        break;
                    // An empty ret code is treated as no connection. OK runs startLoad() again,
                    // and cancel closes the splash.
                    case "":
                        CommitDialog commitAdsDialog = new CommitDialog(mContext);
                        commitAdsDialog.show();
                        commitAdsDialog.setListener(new CommitDialog.OnCommitListener() {
                            @Override
                            public void onCancel() {
                                commitAdsDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onCommit() {
                                startLoad();
                                commitAdsDialog.dismiss();
                            }
                        });
                        commitAdsDialog.setHeaderText("Alert");
                        commitAdsDialog.setBodyText(getString(R.string.text_check_internet));
                        commitAdsDialog.setRightText(mContext.getString(R.string.text_ok));
                        break;
                    // 8005 moves to a new server domain. The base URL becomes the reply's clean
                    // domain and prefFlag is set, which skips the banner. The same request is then
                    // sent again against the new domain.
                    case "8005": // domain
                        AppPrefs.emptyText = 8005 + "";
                        ServerUrls.setBaseUrl(bean.getClean_domain());
                        AppPrefs.prefFlag = true;
                        mPresenter.loadNetData("/Load/update", RequestParams.create(), LoadUpdateBean.class);
                        break;
                }
                break;
            // If the banner request fails, tickCount is set to 5. startMainCountdown() resets it
            // to 0 or 8 when it runs, so this only shortens a countdown that is already ticking.
            case "/index/first_banner":
                tickCount = 5;
                break;
        }

    }

    @Override
    public <B> void onSuccess(String url, B data) {
        if (TextUtils.equals(url, badwordUrl)) {
            try {
                DebugLog.log("onSuccess " + badwordUrl);
                String Json = (String) data;
                // JSONObject throws on text that is not a JSON object, so such a reply is never
                // stored.
                JSONObject obj = new JSONObject(Json);
                // only store the list when it has a "word" array
                obj.getJSONArray("word");
                // Reached only when a "word" array exists, since getJSONArray throws JSONException
                // for a missing or non-array field.
                AppPrefs.setSensitiveWord(Json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        switch (url) {
            case "/Load/update":
                LoadUpdateBean bean = (LoadUpdateBean) data;
                // The "index_policy" flag defaults to true, so the policy dialog is shown until
                // the user has left it once with cancel.
                AppPrefs.saveTimeOutKey();
                boolean isIndexPolicy = (Boolean) Prefs.get("index_policy", Boolean.TRUE);
                if (isIndexPolicy) {
                    DebugLog.log("OnCheckGoMainActivity isIndexPolicy : " + isIndexPolicy);
                    try {
                        DebugLog.log("OnCheckGoMainActivity PolicyDialog : ");
                        String urlWeb = bean.getData_url().getWeb_policy();
                        // Shows the policy page from the reply's web_policy URL. Nothing is
                        // applied until the dialog closes, so the method returns right after
                        // show().
                        WebDialogFragment.newInstance(getString(R.string.text_policy), urlWeb, new WebDialogFragment.OnDialogListener() {
                            @Override
                            public void onConfirm() {
                                // Confirm closes the splash without applying the configuration.
                                finish();
                            }

                            @Override
                            public void onCancel() {
                                // The flag is cleared first so the dialog is not shown on later
                                // launches, and then the configuration is applied.
                                Prefs.put("index_policy", false);
                                applyLoadUpdateData(bean);
                                // Set API
                                LoginUtils.setBaseUrl(ServerUrls.getBaseUrl());
                                AppUtils.initialize(mContext);
                                File file = new File(AppDirs.filesDirPath + "rank");
                                DebugLog.log("TEST LOAD" + (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPrefs.getVipRankKey())) + file.exists());
                                // The banner request is made when no rank data came, or when the
                                // stored VIP rank key matches and the rank file exists. Otherwise the RankDownloader
                                // started in applyLoadUpdateData runs and the splash still ends
                                // through the 2 s CountDownTimer.
                                if (bean.getData_rank() == null || (TextUtils.equals(bean.getData_rank().getRank_key(), AppPrefs.getVipRankKey()) && file.exists())) {
                                    mPresenter.loadNetData("/index/first_banner", RequestParams.create(), FristOpenBean.class);
                                }

                            }
                        }).show(getSupportFragmentManager(), "webSelectDialog");
                        // Returns so the banner request below is not sent while the dialog is
                        // open; the cancel handler sends it instead.
                        return;
                    } catch (WindowManager.BadTokenException e) {
                        Log.e("WindowManagerBad ", e.toString());
                        applyLoadUpdateData(bean);
                        // Set API
                        LoginUtils.setBaseUrl(ServerUrls.getBaseUrl());
                        AppUtils.initialize(mContext);
                    }
                } else {
                    applyLoadUpdateData(bean);
                    // Set API
                    LoginUtils.setBaseUrl(ServerUrls.getBaseUrl());
                    AppUtils.initialize(mContext);
                    File file = new File(AppDirs.filesDirPath + "rank");
                    DebugLog.log("TEST LOAD" + (bean.getData_rank() != null && TextUtils.equals(bean.getData_rank().getRank_key(), AppPrefs.getVipRankKey())) + file.exists());
                    // While a VIP rank download is needed, the banner request is skipped. The
                    // splash then ends after the 2 s countdown plus about 1 s of ticks.
                    if (bean.getData_rank() != null && (!TextUtils.equals(bean.getData_rank().getRank_key(), AppPrefs.getVipRankKey()) || !file.exists()))
                        return;
                }
                // Reached with policy already accepted and rank data current, or after the
                // BadTokenException fallback.
                mPresenter.loadNetData("/index/first_banner", RequestParams.create(), FristOpenBean.class);
                break;
            case "/index/first_banner":
                FristOpenBean responseFristOpen = (FristOpenBean) data;
                // The banner is shown only when the reply has at least one entry and prefFlag is
                // not set by the review-version or domain-change paths.
                if (responseFristOpen.getData().size() > 0 && !AppPrefs.prefFlag) {
                    // Only the image URLs go to the adapter; the full reply is kept for the click
                    // handler, which reads the link and name by position.
                    ArrayList<String> bannerList = new ArrayList<>();
                    for (int i = 0; i < responseFristOpen.getData().size(); i++) {
                        bannerList.add(responseFristOpen.getData().get(i).getImg_url());
                    }
                    binding.banner.setIndicator(new CircleIndicator(this));
                    binding.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    binding.banner.setAdapter(new BannerImageAdapter<String>(bannerList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                            // Animated WebP images get CircleCrop through optionalTransform; other
                            // formats load unchanged.
                            Glide.with(holder.imageView)
                                    .load(data)
                                    .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CircleCrop()))
                                    .into(holder.imageView);
                        }
                    });
                    binding.banner.setOnBannerListener((data1, position) -> {
                        onBannerClick(responseFristOpen, data1, position);
                    });
                    // A 5 s visual timer. Because it is now non-null, a startMainCountdown() that
                    // runs after this point counts from 0 and waits the full 5 s.
                    linearTimer = new LinearTimer.Builder()
                            .linearTimerView(binding.linearTimer)
                            .duration(5000)
                            .build();
                    linearTimer.startTimer();
                    // The skip button appears only with the banner; its handler opens MainActivity
                    // and cancels the tick timer.
                    binding.layoutSkip.setVisibility(View.VISIBLE);
                }
        }
    }
}
