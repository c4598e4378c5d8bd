/*
 * Drives the signed-in user's profile screen. It requests /Userinfo/personalCenter, copies the
 * returned profile into the views and into UserSession, and routes taps on the many rows to other
 * activities, web pages or dialogs. Loading runs through the pull-to-refresh listener, which
 * autoRefresh fires at startup and on a sticky PERSON/REFRESH event; the gold-edit screen's result
 * calls startLoad directly. The last loaded profile is kept in userData, which the click handler
 * and checkChatLevel read later. Status and description edits go out as their own requests and
 * redraw the screen in onSuccess, using the state and describe fields set before sending.
 */
package app.ui;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.AnnounceActivity;
import com.live.handsomecall.activity.BlacksListActivity;
import com.live.handsomecall.activity.ConcernListActivity;
import com.live.handsomecall.activity.EditGoldActivity;
import com.live.handsomecall.activity.ExpLevelActivity;
import com.live.handsomecall.activity.FeedBackActivity;
import com.live.handsomecall.activity.GameCenterActivity;
import com.live.handsomecall.activity.HistoryCouponListActivity;
import com.live.handsomecall.activity.MissionActivity;
import com.live.handsomecall.activity.MyPlayPlayActivity;
import com.live.handsomecall.activity.OpenGameActivity;
import com.live.handsomecall.activity.OpenWebActivity;
import com.live.handsomecall.activity.PersonSetActivity;
import com.live.handsomecall.activity.ProfileDetailActivity;
import com.live.handsomecall.activity.QrLoginActivity;
import com.live.handsomecall.activity.RankActivity;
import com.live.handsomecall.activity.RankTopUpActivity;
import com.live.handsomecall.activity.SettingActivity;
import com.live.handsomecall.activity.SettingChatMessageActivity;
import com.live.handsomecall.activity.VipBuyActivity;
import com.live.handsomecall.base.MvpFragment;
import com.live.handsomecall.bean.BannerBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.GameCenterBean;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.PersonBean;
import com.live.handsomecall.inapp.InAppSDK;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.binding.PersonFragmentBinding;
import app.chat.CachedUser;
import app.chat.ChatInfoNotifier;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.FollowUsDialog;
import app.dialog.LoginDialog;
import app.dialog.SensitiveWordEditDialog;
import app.dialog.StatusDialog;
import app.format.AmountFormatter;
import app.locale.LocaleHelper;
import app.log.DebugLog;
import app.common.AppUtils;
import app.util.ChatUtils;
import app.util.DialogUtil;
import app.util.GlideImageLoader;
import app.util.LevelRankUtils;
import app.util.Prefs;
import app.util.RequestParams;
import app.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener itself, so one switch on the view id serves every view that
 * setUpViewButton wires to this fragment; the game center row and the banner get their own
 * listeners in onSuccess instead.
 */
public class MeFragment extends MvpFragment<PersonFragmentBinding> implements View.OnClickListener {


    /**
     * This stays null until the first /Userinfo/personalCenter success. The setting,
     * setting_vj_chat, btnVip, mission and uid click cases check it before reading it.
     */
    private PersonBean.DataBean userData;
    /**
     * Chat level after checkChatLevel has clamped it into the server's range; it is kept in a
     * field so the /Userinfo/editLevel_chat_pm success toast can show the value that was sent.
     */
    private int chatLevel;


    /**
     * Current profile description. It is set from each personalCenter load and again in
     * saveDescribe before the server answers, and it prefills the edit dialog.
     */
    private String describe;
    /**
     * Status code sent by postUserState. The status dialog sets it to "1" or "3" just before
     * sending, and the setUserState success case reads it back to redraw the status row and store
     * it in UserSession.
     */
    private String state = "1";
    /**
     * Supplies the language code appended to the manual link.
     */
    private LocaleHelper languageHelper;
    /**
     * Launcher for the gold-edit screen; whatever result comes back, the profile is reloaded.
     */
    private ActivityResultLauncher<Intent> activityLauncher;
    /**
     * Status picker; its two choices are wired in initEvent.
     */
    private StatusDialog statusDialog;
    /**
     * Description editor, shared by the describe and follow_list rows.
     */
    private SensitiveWordEditDialog editDescribeDialog;


    @Override
    public PersonFragmentBinding getViewBinding() {
        // Creates the view binding that every other method reads through binding.
        return PersonFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // rejects with an exception; onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        // Both dialogs are built here, and initEvent attaches listeners to them, so initEvent
        // relies on these objects already existing.
        languageHelper = new LocaleHelper(requireActivity());
        statusDialog = new StatusDialog(requireActivity());
        editDescribeDialog = new SensitiveWordEditDialog(requireActivity(), getString(R.string.text_edit_status));

        // Only a logged-in user gets an automatic load. autoRefresh(100) starts the refresh after
        // 100 ms, which runs the OnRefreshListener set in initEvent and so calls startLoad.
        if (isLogin()) binding.smartRefreshLayout.autoRefresh(100);


        // registerForActivityResult must be called before the fragment reaches the started state,
        // which is why the launcher is created here and not in the click handler.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                // The result code and data are ignored; any return from EditGoldActivity triggers
                // a fresh personalCenter request so changed values show up.
                startLoad();
            }
        });

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each pull-down reloads the whole profile; the spinner stops when onSuccess or onFailed
        // calls finishRefresh for /Userinfo/personalCenter.
        binding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                startLoad();
            }
        });

        // Only pull-down refresh is used; this screen has no paging.
        binding.smartRefreshLayout.setEnableLoadMore(false);

        // The two choices map to status codes "1" and "3". The field is assigned first because
        // postUserState reads it for the request and the success case reuses it for the screen.
        statusDialog.setListener(new StatusDialog.StatusListener() {
            @Override
            public void onStatus1Clicked() {
                state = "1";
                postUserState();
            }

            @Override
            public void onStatus2Clicked() {
                state = "3";
                postUserState();
            }
        });


        // The text the user confirms goes straight to saveDescribe.
        editDescribeDialog.setListener(status -> saveDescribe(status));
    }


    @Override
    public void onClick(View v) {

        // Each case starts a screen, opens a dialog or a link, and many also log an analytics
        // event in the "Me" category. Ids wired in setUpViewButton but without a case here, such
        // as mean and withdraw, fall through with no effect.
        switch (v.getId()) {
            case R.id.setting:
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                // is_suspend is added only when a profile has loaded and the value is non-null;
                // otherwise the same intent starts without that extra.
                if (userData != null && userData.getIs_suspend() != null) {
                    intent.putExtra("is_suspend", userData.getIs_suspend());
                    startActivity(intent);
                } else startActivity(intent);

                break;

            case R.id.edit:
                startActivity(PersonSetActivity.class);
                ChatUtils.logAnalyticsEvent("Me", "PersonSetEditProfile");
                break;

            case R.id.contactLine:
                // ACTION_VIEW lets the system choose an app to open the URL returned by
                // ServerUrls.getBannerUrl().
                Uri uri = Uri.parse(ServerUrls.getBannerUrl());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                break;

            case R.id.rank_level:
                startActivity(ExpLevelActivity.class);
                ChatUtils.logAnalyticsEvent("Me", "ExpLevel");
                break;

            // These three views open the list on page 0, while the two follower views below open
            // it on page 1.
            case R.id.mLiFollow:
            case R.id.layout_follow:
            case R.id.img_follow_start:
                Intent intent1 = new Intent(getActivity(), ConcernListActivity.class).putExtra("page", 0);
                startActivity(intent1);
                break;
            case R.id.layout_follower:
            case R.id.img_follower_start:
                Intent intent2 = new Intent(getActivity(), ConcernListActivity.class).putExtra("page", 1);
                startActivity(intent2);
                break;

            case R.id.feed_back:
                startActivity(FeedBackActivity.class);
                break;

            case R.id.black_list:
                startActivity(BlacksListActivity.class);
                break;

            case R.id.concern_list:
                startActivity(ConcernListActivity.class);
                break;

            // FLAG_ACTIVITY_CLEAR_TOP means an OpenWebActivity already in the task is reused, with
            // the activities above it closed, instead of stacking another copy.
            case R.id.me_diary:
                Intent intent3 = new Intent(getActivity(), OpenWebActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.putExtra("link", ServerUrls.getShareUrl());
                intent3.putExtra("title", getActivity().getString(R.string.text_me_diary));
                startActivity(intent3);
                ChatUtils.logAnalyticsEvent("Me", "MyDiary");
                break;

            case R.id.coupon:
                // User id and uid are saved through AppUtils before InAppSDK starts, so that
                // screen can read them; it is opened with type 1.
                AppUtils.saveUserId(getActivity(), UserSession.getUserId());
                AppUtils.saveUserUid(getActivity(), UserSession.getUserUid());
                Intent inappCoupon = new Intent(getActivity(), InAppSDK.class);
                inappCoupon.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                inappCoupon.putExtra("type", 1);
                startActivity(inappCoupon);
                break;

            case R.id.setting_vj_chat:
                // Nothing happens before the first load. The extras carry the allowed chat level
                // bounds, the current level and the VJ flag from the last personalCenter response.
                if (userData == null) break;

                Intent intent4 = new Intent(getActivity(), SettingChatMessageActivity.class);
                intent4.putExtra("min_level_chat_pm", userData.getMin_level_chat_pm());
                intent4.putExtra("max_level_chat_pm", userData.getMax_level_chat_pm());
                intent4.putExtra("level_chat_pm", userData.getLevel_chat_pm());
                intent4.putExtra("is_vj", userData.getIs_vj());
                startActivity(intent4);
                break;

            case R.id.settingVJ:

                // Launched through activityLauncher rather than startActivity so that returning
                // from it reloads the profile.
                Intent intent5 = new Intent(getActivity(), EditGoldActivity.class);
                intent5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activityLauncher.launch(intent5);
                ChatUtils.logAnalyticsEvent("Me", "EditGold");
                break;

            case R.id.btnVip:
                // Without a loaded profile the tap is ignored; otherwise balance and VIP fields
                // from the last load go along as extras.
                if (userData == null) break;
                Intent intent6 = new Intent(getActivity(), VipBuyActivity.class);
                intent6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent6.putExtra("coupon", userData.getBalance());
                intent6.putExtra("is_vip", userData.getIs_vip());
                intent6.putExtra("remain_vip", userData.getRemain_vip());
                intent6.putExtra("chat_color", userData.getChat_color());
                intent6.putExtra("expire_vip", userData.getExpire_vip());
                intent6.putExtra("is_vip_rank", userData.getIs_vip_rank());
                intent6.putExtra("img_vip_rank", userData.getVip_rank_image());
                startActivity(intent6);
                ChatUtils.logAnalyticsEvent("Me", "Vip");
                break;


            case R.id.grade_list:
                startActivity(RankTopUpActivity.class);
                ChatUtils.logAnalyticsEvent("Me", "Grade");
                break;

            case R.id.followUS:

                // A new dialog is built on every tap.
                FollowUsDialog followUsDialog = new FollowUsDialog(getActivity());
                followUsDialog.show();
                ChatUtils.logAnalyticsEvent("Me", "FollowUs");
                break;

            case R.id.ranking:
                startActivity(RankActivity.class);
                ChatUtils.logAnalyticsEvent("Me", "Rank");
                break;

            case R.id.myPlayPlay:
                startActivity(MyPlayPlayActivity.class);
                ChatUtils.logAnalyticsEvent("Me", "myplayplay");
                break;

            case R.id.expensePlayplay:

                // Shown only when ServerUrls.getPrivacyUrl() is non-empty (see onSuccess); that
                // value is the page link here.
                Intent intentExpense = new Intent(getActivity(), OpenWebActivity.class);
                intentExpense.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intentExpense.putExtra("link", ServerUrls.getPrivacyUrl());
                intentExpense.putExtra("title", getActivity().getString(R.string.text_pay_coupon_details));
                startActivity(intentExpense);
                ChatUtils.logAnalyticsEvent("Me", "expensePlayplay");
                break;

            case R.id.rules:

                // The link is the value of ServerUrls.getLanguage(), shown under the rules title.
                Intent intenrules = new Intent(getActivity(), OpenWebActivity.class);
                intenrules.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intenrules.putExtra("link", ServerUrls.getLanguage());
                intenrules.putExtra("title", getActivity().getString(R.string.text_rules));
                startActivity(intenrules);
                ChatUtils.logAnalyticsEvent("Me", "Rules");
                break;


            case R.id.mission:
                // The mission extras all come from the data_admob block of the last loaded
                // profile.
                if (userData == null) break;
                Intent intent7 = new Intent(getActivity(), MissionActivity.class);
                intent7.putExtra("title", getActivity().getString(R.string.text_mission));
                intent7.putExtra("count_per_day", userData.getData_admob().getCount_per_day());
                intent7.putExtra("coupon_limit_per_day", userData.getData_admob().getGet_coupon_limit_per_day());
                intent7.putExtra("admob_coupon", userData.getData_admob().getAdmob_coupon());
                intent7.putExtra("is_admob_open", userData.getData_admob().getIs_admob_open());
                startActivity(intent7);
                ChatUtils.logAnalyticsEvent("Me", "Mission");
                break;

            case R.id.payCouponList:
                Intent intent8  = new Intent(getActivity(), HistoryCouponListActivity.class);
                startActivity(intent8);
                break;

            case R.id.uid:
                // The clipboard gets the bare user_id, while the toast shows the label text, which
                // carries the "ID : " prefix added in onSuccess.
                if (userData == null) break;
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Copied Text", userData.getUser_id());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getActivity(), "Copied " + binding.uid.getText(), Toast.LENGTH_SHORT).show();
                break;
            case R.id.describe:
            case R.id.follow_list:

                // Both rows open the same editor, prefilled with the current describe value; the
                // confirmed text returns through the listener set in initEvent.
                editDescribeDialog.setText(describe);
                DialogUtil.showCenter(editDescribeDialog);

                break;


            case R.id.notify:
                startActivity(AnnounceActivity.class);
                ChatUtils.logAnalyticsEvent("Me", "NotifyAnnounce");
                break;

            case R.id.btnReward:

                Intent intentReward = new Intent(getActivity(), OpenWebActivity.class);
                intentReward.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The link is the value of ServerUrls.getRoomId(); onSuccess only shows this
                // button when exchange coupons are on and the app language is "th".
                intentReward.putExtra("link", ServerUrls.getRoomId());
                intentReward.putExtra("title", getActivity().getString(R.string.text_reward_point));
                startActivity(intentReward);
                ChatUtils.logAnalyticsEvent("Me", "Reward");
                break;

            case R.id.btnShop:
                toastShow("Coming Soon...!!");
                break;

            case R.id.layout_fix_status:

                // The picked status is sent by postUserState through the listener wired in
                // initEvent.
                statusDialog.show();

                break;

            case R.id.manual:

                Intent intenmanual = new Intent(getActivity(), OpenWebActivity.class);
                // The language code from LocaleHelper is added as a query parameter to the
                // ServerUrls.getNickname() value.
                intenmanual.putExtra("link", ServerUrls.getNickname() + "?language=" + languageHelper.getLanguage());
                intenmanual.putExtra("title", getActivity().getString(R.string.text_setting_manual));
                startActivity(intenmanual);
                ChatUtils.logAnalyticsEvent("Me", "FAQ");
                break;

            case R.id.btnQrCode:
                Intent intent9 = new Intent(getActivity(), QrLoginActivity.class);
                intent9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent9);
                break;

            case R.id.icon:

                // Uses the id from UserSession, not userData, so it works even before the first
                // profile load.
                Intent intenta = new Intent(getActivity(), ProfileDetailActivity.class);
                intenta.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intenta.putExtra("uid", UserSession.getUserId());
                startActivity(intenta);
                break;
            case R.id.meTicket:

                // The tap only opens a page when ServerUrls.getLogoUrl() is non-null and
                // non-empty; the title is a fixed English string.
                if (ServerUrls.getLogoUrl() != null && !ServerUrls.getLogoUrl().equals("")) {
                    Intent i = new Intent(getActivity(), OpenWebActivity.class);
                    i.putExtra("link", ServerUrls.getLogoUrl());
                    i.putExtra("title", "Buy Ticket");
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                break;

        }
    }





    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register call in initData, so no further events reach
        // a destroyed fragment.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件消息
     * // 在ui线程执行
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageEvent event) {
        // 根据标识 区分请求，更新对应的界面
        if (event.getType() == EventConstants.PERSON) {
            if (event.getAction() == EventConstants.REFRESH) {
                // 如果退出登录，不进行界面的更新
                if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                    // Skipped when the stored uid is empty. Because the subscription is sticky, an
                    // event posted before this fragment registered is still delivered once it
                    // does, so a requested refresh is not lost.
                    binding.smartRefreshLayout.autoRefresh(100);
                }
            }
        }

    }

    @Override
    public <B> void onFailed(String path, String msg, B data) {
        // Only a failed personalCenter call needs local handling, which is to stop the refresh
        // spinner; every failure is then passed on to the parent's handling.
        switch (path) {

            case "/Userinfo/personalCenter":
                binding.smartRefreshLayout.finishRefresh();
                break;
        }
        super.onFailed(path, msg, data);
    }

    /**
     * Sends the new description. The field is updated at once, before the response, so the editor
     * reopens with the new text even if the request fails, while the visible text changes only in
     * the editDescribe success case.
     */
    private void saveDescribe(String s) {
        HashMap<String, String> map = RequestParams.create();
        map.put("describe", s);
        mPresenter.loadNetData("/Userinfo/editDescribe", map, BaseBean.class, false);
        describe = s;
    }

    /**
     * Shrinks the view from its current scale to half size over 500 ms and repeats forever; with
     * the default restart mode it snaps back to full size on each cycle. Each call starts another
     * animator on the same view.
     */
    private void pulseView(ImageView imageView) {
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView, scaleX, scaleY);
        scaleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimator.setDuration(500);
        scaleAnimator.start();
    }

    /**
     * Shows the game center badge unless the game center was opened today. The pref holds the day
     * saved by the game center click as "yyyy-MM-dd". If it is empty, the badge shows. If the
     * saved day is yesterday, today's midnight is after it and the badge shows. If it is today,
     * both parse to the same midnight, after() is false and the badge hides.
     */
    private void updateGameCenterBadge() {
        try {
            String last_save_game = (String) Prefs.get("is_notifiy_game_center", "");
            if (!last_save_game.equals("")) {

                // Both values go through the same pattern, so only the calendar day is compared
                // and the time of day is dropped.
                String dateToday = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));

                Date date1 = sdf.parse(dateToday);
                Date date2 = sdf.parse(last_save_game);

                DebugLog.log(String.format("game_center = %s: > :%s", date1, date2));

                // The comparison is strictly after, so a saved day equal to today keeps the badge
                // hidden.
                if (date1.after(date2)) {

                    DebugLog.log("game_center = VISIBLE");
                    pulseView(binding.imgNotificationGame);
                    binding.imgNotificationGame.setVisibility(View.VISIBLE);
                } else {
                    DebugLog.log("game_center = GONE");
                    binding.imgNotificationGame.setVisibility(View.GONE);
                }
            } else {

                DebugLog.log("game_center = null VISIBLE");
                pulseView(binding.imgNotificationGame);
                binding.imgNotificationGame.setVisibility(View.VISIBLE);

            }
        } catch (ParseException e) {
            // If the saved text cannot be parsed, the badge keeps whatever visibility it had
            // before.
            e.printStackTrace();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume, so coming back to the screen on a later day shows the badge
        // again without a reload.
        updateGameCenterBadge();
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        switch (url) {
            // Main profile load. It fills userData, pushes many fields into UserSession, redraws
            // every section, sets visibility for optional rows, and ends by stopping the refresh
            // spinner and clamping the chat level.
            case "/Userinfo/personalCenter":
                PersonBean info = (PersonBean) data;
                // Stored first so the click handler, the timer below and checkChatLevel all see
                // this response.
                userData = info.getData();
                String mName = info.getData().getUser_name();

                binding.name.setText(mName);
                DebugLog.log("mName Width = " + binding.name.getWidth());
                DebugLog.log("mName Measured = " + binding.name.getMeasuredWidth());
                DebugLog.log("mName Measured = " + binding.name.getPaint().measureText(mName));
                DebugLog.log("mName length = " + binding.name.length());

                // Display text only; the uid copy case copies the raw id instead.
                binding.uid.setText("ID : " + userData.getUser_id());
                Boolean is_open_couple_love = null;
                // "1" turns the couple-love setting on, "2" turns it off, and any other value,
                // including null, stores null.
                if (TextUtils.equals("1", userData.getIs_lover_open_rank())) {
                    is_open_couple_love = true;
                } else if (TextUtils.equals("2", userData.getIs_lover_open_rank())) {
                    is_open_couple_love = false;
                }
                UserSession.setSettingShowCoupleLove(is_open_couple_love);

                // Gives the chat layer the user's current id, name and logo so cached chat info
                // matches the profile.
                CachedUser user = new CachedUser(userData.getUser_id(), userData.getUser_name(), Uri.parse(userData.getUser_logo()).toString());
                ChatInfoNotifier.update(getContext(), user);

                // The mission badge hides only when the pref flag is true and count_per_day is at
                // least 10; for example, flag true with a count of 9, or flag false with any
                // count, shows it pulsing.
                if ((boolean) Prefs.get("is_notifiy_misison", false) && userData.getData_admob().getCount_per_day() >= 10) {
                    binding.imgNotificationMission.setVisibility(View.GONE);
                } else {
                    pulseView(binding.imgNotificationMission);
                    binding.imgNotificationMission.setVisibility(View.VISIBLE);
                }

                GlideImageLoader.loadCircleAvatarWithError(getActivity(), userData.getUser_logo(), binding.icon);

                // The avatar is requested again after 2000 ms; onTick is left empty because only
                // the finish matters. A third request follows further down.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {


                    }

                    @Override
                    public void onFinish() {
                        GlideImageLoader.loadCircleAvatarWithError(getActivity(), userData.getUser_logo(), binding.icon);

                    }
                }.start();

                Boolean status_push;
                // Only "0" turns push off; any other value, null included, counts as on.
                if (TextUtils.equals("0", userData.getIs_notification())) {
                    status_push = false;
                } else {
                    status_push = true;
                }
                DebugLog.log("status_push +" + status_push);
                UserSession.setSettingPushTimeline(status_push);
                // Only "1" sets hide-location to true.
                boolean is_status = TextUtils.equals("1", userData.getIs_location());
                UserSession.setSettingHideLocation(is_status);


                UserSession.setUserPreferredLanguage(userData.getPreferred_language());
                UserSession.setUserInterests(userData.getUser_interests());
                UserSession.setUserLust(userData.getUser_lust());
                UserSession.setIcon(userData.getUser_logo());
                UserSession.setNickname(userData.getUser_name());
                UserSession.setUserLiveChatColor(userData.getChat_color());
                UserSession.setVipRank(userData.getVip_rank());
                UserSession.setUserCountryCenter(userData.getUser_country());
                UserSession.setIsReviewProfile(userData.getIs_review_profile());
                // These fields are written only when present, so a response without them leaves
                // UserSession's earlier values in place.
                if (userData.getUser_logo_review() != null) {
                    UserSession.setUserLogoReview(userData.getUser_logo_review());
                }
                if (userData.getIs_topup() != null) {
                    UserSession.setUserIsTopup(userData.getIs_topup());
                }
                if (userData.getUser_gold() != null) {
                    UserSession.setUserGold(userData.getUser_gold());
                }

                if (userData.getStatus_type_user() != null) {
                    UserSession.setStatusUserType(userData.getStatus_type_user());
                }

                if (userData.getIs_hide() != null) {
                    UserSession.setStatusUserTypeIsHide(userData.getIs_hide());
                }


                // Any vip_rank other than "0" shows the rank image, whose path AppPrefs builds
                // from the rank value.
                if (!TextUtils.equals("0", userData.getVip_rank())) {
                    binding.imgVipRank.setVisibility(View.VISIBLE);
                    GlideImageLoader.loadFitCenterUrlOrFile(getActivity(), AppPrefs.getRankImagePath(userData.getVip_rank(), "img"), binding.imgVipRank);
                } else {
                    binding.imgVipRank.setVisibility(View.GONE);
                }

                GlideImageLoader.loadFitCenterUrlOrFile(getActivity(), AppPrefs.getRatingStarImage(userData.getRating_star()), binding.imgStar);
                // The star image and the mean row are shown only for is_vj "2".
                if (TextUtils.equals("2", userData.getIs_vj())) {
                    binding.imgStar.setVisibility(View.VISIBLE);
                    binding.mean.setVisibility(View.VISIBLE);
                } else {
                    binding.imgStar.setVisibility(View.GONE);
                    binding.mean.setVisibility(View.GONE);
                }

                binding.follow.setText(userData.getFollow_num());
                binding.fans.setText(userData.getFans_num());
                describe = userData.getUser_describe();
                binding.describe.setText(describe);

                // The label comes from the status stored in UserSession before the update just
                // below, while the icon uses the server's state. State "4" is never stored, so in
                // that case the label keeps the previous stored status.
                binding.tvFixStatus.setText(ViewUtils.getStatusLabel(getContext(), UserSession.getIsStatus()));
                ViewUtils.setStatusIcon(binding.imgStatus, userData.getState());
                if (!TextUtils.equals("4", userData.getState())) {
                    UserSession.setIsStatus(userData.getState());
                }

                // The ticket suffix appears only when is_button_ticket_vj is 1, for example " / "
                // plus the formatted ticket count and the ticket word.
                String pointTicket = "";
                if (userData.getIs_button_ticket_vj() == 1) {
                    pointTicket = " / " + AmountFormatter.formatInteger(userData.getTicket_vj()) + " " + getString(R.string.text_ticket);
                }

                String textPoint = "";
                // The display mode from UserSession picks the second money line: "3" shows mdoll
                // and mbull, "2" only mbull, "1" only mdoll, and any other value leaves it empty.
                String mode = UserSession.getCpShowTypeDoll();
                if (mode.equals("3")) {
                    textPoint = AmountFormatter.formatAmount(userData.getMdoll()) + " " + getString(R.string.text_mdoll) + "/" + AmountFormatter.formatAmount(userData.getMbull()) + " " + getString(R.string.text_mbull);
                } else if (mode.equals("2")) {
                    textPoint = AmountFormatter.formatAmount(userData.getMbull()) + " " + getString(R.string.text_mbull);
                } else if (mode.equals("1")) {
                    textPoint = AmountFormatter.formatAmount(userData.getMdoll()) + " " + getString(R.string.text_mdoll);
                }


                binding.tvCoupon.setText(AmountFormatter.formatAmount(userData.getBalance()));
                // Coin text, optional ticket suffix, a line break, then the mode text; with mode
                // "1" and no ticket button this reads as the coin amount and word, a newline, and
                // the mdoll amount and word.
                binding.money.setText(AmountFormatter.formatAmount(userData.getCoin()) + " " + getString(R.string.text_coin) + pointTicket + "\n" + textPoint);
                binding.ratingStar.setImageResource(ViewUtils.getRatingStarResource(userData.getRating_star()));

                DebugLog.log("Reward : " + userData.getReward());

                binding.concern.setText(userData.getFollow_num());

                // user_vip goes through getDisplayOrDefault with "0" as the fallback, and is then
                // shown after "VIP".
                String level = ViewUtils.getDisplayOrDefault(userData.getUser_vip(), "0");

                if (TextUtils.equals(userData.getIs_vip(), "1")) {
                    ViewUtils.setVipBadge(binding.imgVip, UserSession.getIsVip());
                } else {
                    binding.imgVip.setVisibility(View.GONE);
                }
                binding.vip.setText("VIP" + level);
                DebugLog.log("exchange_coupon = " + AppPrefs.getExchangeCoupon());
                // The reward button ends up visible only when the exchange coupon setting is "1"
                // and the app language code lowercases to "th"; the prefFlag block further down
                // can hide it again.
                if (TextUtils.equals("1", AppPrefs.getExchangeCoupon())) {
                    binding.btnReward.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("th", AppUtils.getLanguageCode(requireActivity()).toLowerCase())) {
                        binding.btnReward.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnReward.setVisibility(View.GONE);
                    }
                } else {
                    binding.btnReward.setVisibility(View.GONE);
                }

                // The banner is built only when isBannerNull is "0"; otherwise the banner keeps
                // whatever an earlier load set.
                if (TextUtils.equals(info.getData().getIsBannerNull(), "0")) {

                    List<String> mImgList = new ArrayList<>();
                    List<String> mUrlList = new ArrayList<>();
                    List<String> mTitleList = new ArrayList<>();
                    List<String> mTypeList = new ArrayList<>();
                    List<String> mGameId = new ArrayList<>();
                    List<String> mWebOpenType = new ArrayList<>();

                    // Six lists are filled in step, so one banner position indexes image, link,
                    // title, order number, game id and open type together.
                    for (int i = 0; i < info.getData().getCenter_banner().size(); i++) {
                        mImgList.add(info.getData().getCenter_banner().get(i).getImg());
                        mUrlList.add(info.getData().getCenter_banner().get(i).getLink());
                        mTitleList.add(info.getData().getCenter_banner().get(i).getName());
                        mTypeList.add(info.getData().getCenter_banner().get(i).getOrder_number());
                        mGameId.add(info.getData().getCenter_banner().get(i).getGame_id());
                        mWebOpenType.add(info.getData().getCenter_banner().get(i).getWeb_open_type());
                    }
                    DebugLog.log("mImgList " + mWebOpenType);
                    // The indicator and adapter are set again on every load, replacing the
                    // previous banner data.
                    binding.headerBanner.banner.setIndicator(new CircleIndicator(getActivity()));

                    binding.headerBanner.banner.setIndicatorGravity(IndicatorConfig.Direction.CENTER);
                    // 为轮播图设置数据、设置适配器
                    binding.headerBanner.banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(info.getData().getCenter_banner()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                            //图片加载自己实现
                            Glide.with(getActivity())
                                    .load(data.getImg())
                                    .into(holder.imageView);
                        }

                    });

                    // Clicks branch on the web open type: "1" opens the link in OpenWebActivity
                    // unless it is empty, "2" needs a login and starts a game, and any other value
                    // does nothing.
                    binding.headerBanner.banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            DebugLog.log("mWebOpenType " + mWebOpenType.get(position));
                            if (mWebOpenType.get(position).equals("1")) {
                                if (TextUtils.equals("", mUrlList.get(position))) {
                                    return;
                                }
                                DebugLog.log("paramsOnGameClick Web");

                                Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("link", mUrlList.get(position));
                                intent.putExtra("title", mTitleList.get(position));
                                intent.putExtra("type", "banner");
                                startActivity(intent);
                            } else if (mWebOpenType.get(position).equals("2")) {
                                if (!isLogin()) {
                                    new LoginDialog(getActivity()).show();
                                    return;
                                }
                                HashMap<String, String> paramsOnGameClick = RequestParams.create();
                                paramsOnGameClick.put("game_id", mGameId.get(position));
                                paramsOnGameClick.put("game_type", "3");
                                DebugLog.log("paramsOnGameClick Game " + paramsOnGameClick);
                                // Requests the game with game_type "3". OpenGameActivity starts
                                // right away here, and the /Game/play_game success case starts it
                                // again with the returned link and open_screen.
                                mPresenter.loadNetData("/Game/play_game", paramsOnGameClick, GameCenterBean.DataGameBean.class, false);
                                Intent intent = new Intent(getActivity(), OpenGameActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                }


                /*下拉刷新*/
                binding.smartRefreshLayout.finishRefresh();
                // The auth label replaces the description text set earlier on binding.describe;
                // the describe field still holds the description for the editor.
                String is_user_auth = ViewUtils.getAuthLabel(getContext(), info.getData().getUser_auth());
                binding.describe.setText(is_user_auth);
                UserSession.setUserLive(info.getData().getUser_auth());

                // When getSystemCallHint() is 2 the VJ setting row is always hidden and is_vj is
                // not stored. Otherwise the row shows for is_vj "2" or is_rate_call_user "1", and
                // is_vj is saved to UserSession.
                if (AppPrefs.getSystemCallHint() == 2) {
                    binding.settingVJ.setVisibility(View.GONE);
                } else {

                    if (TextUtils.equals("2", info.getData().getIs_vj()) || TextUtils.equals("1", info.getData().getIs_rate_call_user())) {
                        binding.settingVJ.setVisibility(View.VISIBLE);
                    } else {
                        binding.settingVJ.setVisibility(View.GONE);
                    }
                    UserSession.setIsVj(info.getData().getIs_vj());

                }

                // Third avatar load, passing the fragment itself to the loader instead of the
                // activity.
                GlideImageLoader.loadCircleAvatarForFragment(this, userData.getUser_logo(), binding.icon);

                // The row appears only when the game center URL is non-empty; the listener
                // captures info from this load, so it opens the URL from the latest response.
                if (!TextUtils.equals("", info.getData().getUrl_game_center())) {
                    binding.gameCenter.setVisibility(View.VISIBLE);
                    binding.gameCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            Intent intent1 = new Intent(getActivity(), GameCenterActivity.class);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent1.putExtra("link", info.getData().getUrl_game_center());
                            intent1.putExtra("title", getResources().getString(R.string.text_game_center));
                            intent1.putExtra("type", "game_center");
                            intent1.putExtra("from", "mePerson");
                            startActivity(intent1);
                            ChatUtils.logAnalyticsEvent("Me", "GameCenter");
                            // Saving today's day makes updateGameCenterBadge hide the badge until
                            // the date changes.
                            String dateToday = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
                            DebugLog.log("game_center = save " + dateToday);
                            Prefs.put("is_notifiy_game_center", dateToday);
                        }
                    });
                } else {
                    binding.gameCenter.setVisibility(View.GONE);
                }
                // Runs after the row's visibility is set, so the badge matches the current pref.
                updateGameCenterBadge();
                // Both level badge layouts are drawn from the same level, and only when it is
                // present.
                if (info.getData().getUser_level() != null) {
                    UserSession.setIsLevelRank(info.getData().getUser_level());
                    LevelRankUtils.renderLevelBadge(getActivity(), info.getData().getUser_level(), binding.layoutLevelRank1.getRoot());
                    LevelRankUtils.renderLevelBadge(getActivity(), info.getData().getUser_level(), binding.layoutLevelRank2.getRoot());
                }


                // The diary row shows only when ServerUrls.getShareUrl() is non-null and
                // non-empty, which is the link that row opens.
                if (ServerUrls.getShareUrl() != null && !ServerUrls.getShareUrl().equals("")) {
                    binding.meDiary.setVisibility(View.VISIBLE);
                } else {
                    binding.meDiary.setVisibility(View.GONE);
                }

                // The ticket row shows only when is_button_ticket_user is 1, together with the
                // user's ticket count.
                if (userData.getIs_button_ticket_user() == 1) {

                    binding.meTicket.setVisibility(View.VISIBLE);
                    binding.pointTicket.setText("" + userData.getTicket_user());

                } else {
                    binding.meTicket.setVisibility(View.GONE);
                }


                if (ServerUrls.getPrivacyUrl() != null && !ServerUrls.getPrivacyUrl().equals("")) {
                    binding.expensePlayplay.setVisibility(View.VISIBLE);
                } else {
                    binding.expensePlayplay.setVisibility(View.GONE);
                }

                // Must run after userData is assigned above, because checkChatLevel reads it
                // without a null check.
                checkChatLevel();


                // When prefFlag is true, a fixed set of rows is hidden, overriding the visibility
                // chosen above. When it is false, another set is shown. Views in neither set, such
                // as gameCenter and btnReward, keep what the earlier code gave them.
                if (AppPrefs.prefFlag) {
                    binding.btnReward.setVisibility(View.GONE);
                    binding.gameCenter.setVisibility(View.GONE);
                    binding.followUS.setVisibility(View.GONE);
                    binding.manual.setVisibility(View.GONE);
                    binding.contactLine.setVisibility(View.GONE);
                    binding.mean.setVisibility(View.GONE);
                    binding.meTicket.setVisibility(View.GONE);
                    binding.mission.setVisibility(View.GONE);
                    binding.btnQrCode.setVisibility(View.GONE);
                    binding.settingVJ.setVisibility(View.GONE);
                    binding.notify.setVisibility(View.GONE);
                    binding.headerBanner.getRoot().setVisibility(View.GONE);
                    binding.expensePlayplay.setVisibility(View.GONE);
                    binding.payCouponList.setVisibility(View.GONE);

                } else {
                    binding.contactLine.setVisibility(View.VISIBLE);
                    binding.notify.setVisibility(View.VISIBLE);
                    binding.followUS.setVisibility(View.VISIBLE);
                    binding.ranking.setVisibility(View.VISIBLE);
                    binding.mission.setVisibility(View.VISIBLE);
                    binding.rankLevel.setVisibility(View.VISIBLE);
                    binding.payCouponList.setVisibility(View.VISIBLE);
                    binding.settingVjChat.setVisibility(View.VISIBLE);
                }

                break;
            case "/Userinfo/editLevel_chat_pm":

                // Shows chatLevel, the value set by the last checkChatLevel run.
                toastShow(getString(R.string.text_chat_level_changed, chatLevel));
                break;
            case "/Userinfo/editDescribe":
                // Falls back to "-" through getDisplayOrDefault when the saved description has no
                // displayable value.
                binding.describe.setText(ViewUtils.getDisplayOrDefault(describe, "-"));
                break;
            case "/Game/play_game":
                DebugLog.log("Url.game_play + /Game/play_game");
                // The cast matches the response class passed with the /Game/play_game request in
                // the banner click.
                GameCenterBean.DataGameBean bean = (GameCenterBean.DataGameBean) data;
                String paysoon_payurl = bean.getData().getUrl_game();
                String open_screen = bean.getData().getOpen_screen();

                Intent intent = new Intent(requireContext(), OpenGameActivity.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("link", paysoon_payurl);
                intent.putExtra("open_screen", open_screen);
                startActivity(intent);
                break;

            case "/Userinfo/setUserState":

                // Uses the state field set by the dialog choice, and stores it in UserSession only
                // after the server accepts it.
                binding.tvFixStatus.setText(ViewUtils.getStatusLabel(getContext(), state));
                ViewUtils.setStatusIcon(binding.imgStatus, state);
                UserSession.setIsStatus(state);

                break;
        }
    }


    /**
     * Sends the current state field; the screen does not change until the setUserState success
     * case.
     */
    private void postUserState() {
        HashMap<String, String> params = RequestParams.create();
        params.put("state", state);
        mPresenter.loadNetData("/Userinfo/setUserState", params, BaseBean.class, false);
    }

    /**
     * Clamps the server's chat level into its min and max and writes the result back. Example:
     * level "12", min 1, max 10 gives chatLevel 10 and sends "10"; a level already in range sends
     * nothing. A null level skips the whole check. Integer.parseInt throws NumberFormatException
     * on non-numeric text.
     */
    private void checkChatLevel() {
        if (userData.getLevel_chat_pm() != null) {

            int minChat = userData.getMin_level_chat_pm();
            int maxChat = userData.getMax_level_chat_pm();
            chatLevel = Integer.parseInt(userData.getLevel_chat_pm());

            boolean needUpdate = false;

            if (chatLevel < minChat) {

                chatLevel = minChat;
                needUpdate = true;
            } else if (chatLevel > maxChat) {
                chatLevel = maxChat;
                needUpdate = true;
            }
            if (needUpdate) {
                HashMap<String, String> map = RequestParams.create();
                map.put("level_chat_pm", String.valueOf(chatLevel));
                mPresenter.loadNetData("/Userinfo/editLevel_chat_pm", map, PersonBean.class);
            }
        }
    }

    @Override
    protected void setUpViewButton() {
        // Every view registered here goes to onClick; settingVjChat is registered twice, which
        // just replaces the same listener.
        super.setUpViewButton();

        binding.edit.setOnClickListener(this);
        binding.setting.setOnClickListener(this);
        binding.icon.setOnClickListener(this);
        binding.concernList.setOnClickListener(this);
        binding.feedBack.setOnClickListener(this);
        binding.blackList.setOnClickListener(this);
        binding.followList.setOnClickListener(this);
        binding.settingVJ.setOnClickListener(this);
        binding.mean.setOnClickListener(this);
        binding.withdraw.setOnClickListener(this);
        binding.coupon.setOnClickListener(this);
        binding.contactLine.setOnClickListener(this);
        binding.followUS.setOnClickListener(this);
        binding.rules.setOnClickListener(this);
        binding.btnVip.setOnClickListener(this);
        binding.btnReward.setOnClickListener(this);
        binding.uid.setOnClickListener(this);
        binding.manual.setOnClickListener(this);
        binding.ranking.setOnClickListener(this);
        binding.mission.setOnClickListener(this);
        binding.mLiFollow.setOnClickListener(this);
        binding.describe.setOnClickListener(this);
        binding.notify.setOnClickListener(this);
        binding.gradeList.setOnClickListener(this);
        binding.layoutFixStatus.setOnClickListener(this);
        binding.imgFollowerStart.setOnClickListener(this);
        binding.imgFollowStart.setOnClickListener(this);

        binding.layoutFollow.setOnClickListener(this);

        binding.layoutFollower.setOnClickListener(this);
        binding.rankLevel.setOnClickListener(this);
        binding.myPlayPlay.setOnClickListener(this);
        binding.meDiary.setOnClickListener(this);

        binding.btnShop.setOnClickListener(this);
        binding.settingVjChat.setOnClickListener(this);
        binding.meTicket.setOnClickListener(this);
        binding.settingVjChat.setOnClickListener(this);
        binding.payCouponList.setOnClickListener(this);

        binding.btnQrCode.setOnClickListener(this);
        binding.expensePlayplay.setOnClickListener(this);

    }

    @Override
    protected void startLoad() {
        // No fields are added beyond those RequestParams.create() returns; the response goes to
        // onSuccess or onFailed under the /Userinfo/personalCenter path.
        HashMap<String, String> map = RequestParams.create();
        mPresenter.loadNetData("/Userinfo/personalCenter", map, PersonBean.class);
    }


}
