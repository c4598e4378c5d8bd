/*
 * Opens a private chat with a given user, and can refresh the app's server configuration first.
 * When ResUtil.enableFlagA is false, onStartCommand attaches this service as the view of a
 * BasePresenter and requests /Load/update. The answer comes back through onSuccess or onFailed,
 * which copy the returned data into AppPrefs, UserSession, ServerUrls, LoginUtils and Prefs via
 * applyLoadUpdate. Separately, a Timer fires after 2000 ms (500 ms when the flag is set) and
 * starts the Rong private chat with the otherUid extra. A successful update also brings
 * MainActivity forward on its chat view.
 */
package com.live.handsomecall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.LoadUpdateBean;
import com.live.handsomecall.rong.RongIMUtils;

import java.util.Timer;
import java.util.TimerTask;

import app.util.Prefs;
import app.util.RequestParams;
import app.util.ResUtil;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;

import accountauth.LoginUtils;

public class MessageChatService extends Service implements BaseView {

    /**
     * Set on every start and read later by the Timer task, which runs on the Timer's own thread.
     */
    Context context;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        context = this;
        // The longer delay goes with the config request, but the chat opens when the timer fires
        // whether or not the request has answered.
        int timer = 2000;
        if (!ResUtil.enableFlagA) {
            presenter = new BasePresenter();
            presenter.attachView(this);
            // When a URL config is stored, it becomes the base address before the request, so
            // /Load/update goes to the last saved server.
            if (!AppPrefs.getUrlConfig().isEmpty()) {
                ServerUrls.setBaseUrl(AppPrefs.getUrlConfig());
            }
            // The result arrives later through onSuccess or onFailed, possibly after the timer has
            // already opened the chat.
            presenter.loadNetData("/Load/update", RequestParams.build(), LoadUpdateBean.class);
        } else {
            timer = 500;
        }
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Read from the captured intent when the timer fires; a missing extra passes null
                // as the chat target.
                String otherUid = intent.getStringExtra("otherUid");
                RongIMUtils.startPrivateChat(context, otherUid, "");
            }
        }, timer);
        // The Timer thread runs apart from the service lifecycle, so the scheduled chat still
        // opens after this stop request.
        stopService(intent);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Copies each non-null section of the response into stored settings; a missing section leaves
     * the earlier values as they were. In the URL section, the setters up to setBannerUrl write
     * values as received, and the ones after it skip null fields.
     */
    private void applyLoadUpdate(LoadUpdateBean result) {
        if (result.getData_config() != null) {
            UserSession.setLimitTextAddPost(result.getData_config().getLimit_text_post());
            UserSession.setButtonLogin7Day(result.getData_config().is_checkin_open());
            UserSession.setButtonGameCall(result.getData_config().is_game_call());
            UserSession.setIsButtonLockRoom(result.getData_config().is_button_live_lock());
            UserSession.setUserTypeLive(result.getData_config().getType_live());
            UserSession.setIsButtonLiveUser(result.getData_config().is_button_live_user());
            UserSession.setCpShowTypeDoll(result.getData_config().getShow_type_doll());
            AppPrefs.setExchangeCoupon(result.getData_config().is_exchange_coupon());
            AppPrefs.setLockRoomCouponMin(result.getData_config().getLock_room_coupon_min());
            AppPrefs.setLockRoomCouponMax(result.getData_config().getLock_room_coupon_max());
            AppPrefs.setLockRoomAmountMax(result.getData_config().getLock_room_amount_max());
            AppPrefs.setOnlineSeconds(result.getData_config().getSend_check_online());
            AppPrefs.setCheckRoomSeconds(result.getData_config().getSend_check_room());
            AppPrefs.setSystemCallHint(result.getData_config().getSystem_is_call());
            AppPrefs.setAdsAdmob(result.getData_config().is_ads_admob());
            AppPrefs.setBlockChat(result.getData_config().is_block_chat());
            AppPrefs.setMinPlayPlayClip(result.getData_config().getMin_playplay_clip());
            AppPrefs.setMaxPlayPlayClip(result.getData_config().getMax_playplay_clip());
            AppPrefs.setUploadPlayPlay(result.getData_config().is_upload_playplay());
            AppPrefs.setUploadLockPlayPlay(result.getData_config().is_upload_lock_playplay());
            AppPrefs.setUploadMaxLimit(result.getData_config().getUpload_max_limit_playplay());
        }
        // Contact data is stored as one JSON string rather than field by field.
        if (result.getData_contact_us() != null) {
            AppPrefs.setContactUs(new Gson().toJson(result.getData_contact_us()));
        }
        if (result.getData_url() != null) {
            // The URL section is kept three ways: the socket address alone in Prefs, and the whole
            // section as JSON in AppPrefs and through LoginUtils.
            Prefs.put("url_socket", result.getData_url().getUrl_socket());
            AppPrefs.setDataUl(new Gson().toJson(result.getData_url()));
            LoginUtils.saveDataUrl2(MessageChatService.this, new Gson().toJson(result.getData_url()));
            LoginUtils.setLoginToken(result.getData_url().getApi_channel_login());
            LoginUtils.setUserNickname(result.getData_url().getApi_register_cp());
            LoginUtils.setSessionId(result.getData_url().getApi_forgotpass_cp());
            LoginUtils.setDeviceId(result.getData_url().getApi_forgotpass_otp_cp());
            LoginUtils.setUserAddress(result.getData_url().getApi_otp_cp());
            LoginUtils.setUserLevel(result.getData_url().getApi_register_wn());
            LoginUtils.setSessionToken(result.getData_url().getApi_forgotpass_wn());
            LoginUtils.setLastRequestTime(result.getData_url().getWeb_policy());
            ServerUrls.setRoomId(result.getData_url().getWeb_debit());
            ServerUrls.setNickname(result.getData_url().getWeb_faq());
            ServerUrls.setDeviceId(result.getData_url().getWeb_vip_rank());
            ServerUrls.setChannelName(result.getData_url().getWeb_vj_agreement());
            ServerUrls.setLanguage(result.getData_url().getWeb_rule());
            ServerUrls.setTimezone(result.getData_url().getWeb_how_block());
            ServerUrls.setRegion(result.getData_url().getWeb_live_agreement());
            ServerUrls.setCallId(result.getData_url().getWeb_lover());
            ServerUrls.setAppVersion(result.getData_url().getWeb_share_profile());
            ServerUrls.setUserId(result.getData_url().getApi_upload_app());
            ServerUrls.saveUploadLogUrl(result.getData_url().getApi_upload_log());
            ServerUrls.setBannerUrl(result.getData_url().getContact_register_vj());
            if (result.getData_url().getAge_restricted_content() != null) {
                ServerUrls.setPushUrl(result.getData_url().getAge_restricted_content());
            }
            if (result.getData_url().getUrl_api_live() != null) {
                ServerUrls.setBackupBaseUrl(result.getData_url().getUrl_api_live());
            }
            if (result.getData_url().getUrl_api_gift() != null) {
                ServerUrls.setAssetBaseUrl(result.getData_url().getUrl_api_gift());
            }
            if (result.getData_url().getUrl_api_login() != null) {
                ServerUrls.saveLoginUrl(result.getData_url().getUrl_api_login());
            }
            if (result.getData_url().getWeb_diary() != null) {
                ServerUrls.setShareUrl(result.getData_url().getWeb_diary());
            }
            if (result.getData_url().getWeb_buy_ticket() != null) {
                ServerUrls.setLogoUrl(result.getData_url().getWeb_buy_ticket());
            }
            if (result.getData_url().getImages_call() != null) {
                ServerUrls.setDefaultPictureUrl(result.getData_url().getImages_call());
            }
            if (result.getData_url().getImages_transfer_coupon() != null) {
                ServerUrls.setCouponImageUrl(result.getData_url().getImages_transfer_coupon());
            }
            if (result.getData_url().getUrl_api_playplay() != null) {
                ServerUrls.setTermsUrl(result.getData_url().getUrl_api_playplay());
            }
            if (result.getData_url().getApi_upload_vdo_chat_app() != null) {
                ServerUrls.setUserAvatar(result.getData_url().getApi_upload_vdo_chat_app());
            }
            if (result.getData_url().getApi_upload_img_chat_app() != null) {
                ServerUrls.setUserName(result.getData_url().getApi_upload_img_chat_app());
            }
            if (result.getData_url().getWeb_expense_playplay() != null) {
                ServerUrls.setPrivacyUrl(result.getData_url().getWeb_expense_playplay());
            }
        }
    }

    /**
     * Assigned only when a config request is sent; it stays null when ResUtil.enableFlagA is true,
     * so no presenter callback reaches this service then.
     */
    private BasePresenter presenter;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only /Load/update failures are handled; the failed response is still read as a
     * LoadUpdateBean, and its ret code decides the next step.
     */
    @Override
    public <B> void onFailed(String api, String error, B data) {
        switch (api) {
            case "/Load/update":
                LoadUpdateBean result = (LoadUpdateBean) data;
                String code = "";
                try {
                    // A null result makes getRet throw; the catch keeps the initial code, which
                    // matches no case, so nothing more happens.
                    code = result.getRet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only two codes get an action: 8005 retries on another domain, and 8003 applies
                // the returned data like a success but does not open MainActivity. Every other
                // code is ignored.
                switch (code) {
                    case "8005":
                        // switch to the clean domain and request again
                        ServerUrls.setBaseUrl(result.getClean_domain());
                        // A retry that fails again comes back through this handler, so repeated
                        // 8005 answers keep switching domain and requesting.
                        presenter.loadNetData("/Load/update", RequestParams.build(), LoadUpdateBean.class);
                        break;
                    case "8003":
                        applyLoadUpdate(result);
                        break;
                }
                break;
        }
    }

    @Override
    public <B> void onSuccess(String api, B data) {
        switch (api) {
            case "/Load/update":
                LoadUpdateBean result = (LoadUpdateBean) data;
                // The settings are stored before MainActivity starts, so the activity reads the
                // new values.
                applyLoadUpdate(result);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("view", "chat");
                // NEW_TASK is needed to start an activity from a service; SINGLE_TOP with
                // CLEAR_TOP reuses a MainActivity already in the task and removes the screens
                // above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
