/*
 * Hosts the app's main tab screen. It builds four tab fragments behind a FragmentTabAdapter,
 * points five bottom buttons at them, and drives startup through server calls whose results come
 * back to onSuccess and onFailed, keyed by URL path. initData reads the launching intent's "view"
 * extra into intentView, then either requests /Load/update or runs the age-restriction gate, which
 * fetches the push token and calls /Login/Login. The login response connects the RongIM client and
 * then acts on any pending intentView. Incoming private messages, connection status changes and
 * EventBus events update the unread badge, start incoming calls or bring up a login prompt. One
 * permission launcher serves both live streaming and media picking, and permissionRequestType
 * decides which flow continues.
 */
package com.live.handsomecall.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainActivityBinding;
import call.CallBridge;
import app.chat.ChatWebSocket;
import app.common.AppUtils;
import app.config.AppDirs;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CheckInDialog;
import app.dialog.CommitDialog;
import app.dialog.ConfirmDialog;
import app.dialog.FirstOpenDialog;
import app.dialog.FollowDrawerPanel;
import app.dialog.LoginDialog;
import app.dialog.OptionsBottomSheet;
import app.dialog.SimpleConfirmDialog;
import app.dialog.UserInfoEditDialog;
import app.dialog.WebDialogFragment;
import app.dialog.WebViewDialog;
import app.log.AppGlobals;
import app.log.Base64Codec;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.log.LogUploader;
import app.ui.EntertainFragment;
import app.ui.HomeListFragment;
import app.ui.HomeNewFragment;
import app.ui.HomeTabsFragment;
import app.ui.MeFragment;
import app.ui.MessageTabFragment;
import app.util.AesUtils;
import app.util.AppInitializer;
import app.util.ChatUtils;
import app.util.DialogUtil;
import app.util.PackageUtils;
import app.util.Prefs;
import app.util.RankDownloader;
import app.util.RequestParams;
import app.util.ResUtil;
import app.util.StatusBarUtils;
import app.adapter.FragmentTabAdapter;

import accountauth.LoginUtils;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.CountUnreadMsgBean;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.FollowBean;
import com.live.handsomecall.bean.FristOpenBean;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.bean.LoadUpdateBean;
import com.live.handsomecall.bean.LoginMainBean;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.PreLiveStreamBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.MessageStatus;
import com.live.handsomecall.rong.RongIMUtils;
import com.live.handsomecall.rong.RongMessageBean;
import com.live.handsomecall.service.CallEndService;
import com.live.handsomecall.service.MessageChatService;
import com.live.handsomecall.view.NotifyPopup;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imkit.manager.UnReadMessageManager;
import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imkit.userinfo.UserDataProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends MvpActivity<MainActivityBinding> implements HomeListFragment.OnRefreshListener, View.OnClickListener {

    /**
     * Bottom-button index last passed to selectTab. It is static, so it outlives this instance,
     * and initEvent maps it back to a page name on every resume.
     */
    public static int currentTab;
    /**
     * True from onResume until onStop; onPause does not clear it.
     */
    public boolean isResumed = false;
    /**
     * Drawer panel built in initDrawer. onRefresh forwards the home list's loading state to it.
     */
    FollowDrawerPanel sideMenu;
    /**
     * Created lazily by connectRongIM and reused for every later attempt, so the retry and success
     * texts all appear in the same dialog.
     */
    SimpleConfirmDialog connectErrorDialog;
    /**
     * Filled from the extra JSON of an incoming call message in messageListener, just before the
     * call is started.
     */
    String callOtherId, callGroupId, callUserName, callUserLogo, callChannelName;
    private HomeNewFragment homeFragment;
    private EntertainFragment discoverFragment;
    /**
     * Timeline
     */
    private HomeTabsFragment timelineFragment;
    /**
     * Message
     */
    private MessageTabFragment messageFragment;
    private MeFragment meFragment;
    private FragmentTabAdapter pagerAdapter;
    private NotifyPopup notifyPopup;
    private ArrayList<HomeListBean.DataBean> homeList = new ArrayList<>();
    private String defaultTabId = "0";
    /**
     * Set when a tab switch closes the open right drawer. The drawer's onClose callback clears it
     * again for a logged-in user.
     */
    private boolean drawerWasOpened = false;
    /**
     * The order of this list fixes the adapter positions (0 home, 1 timeline, 2 message, 3 me),
     * and the switchTo indices in onClick depend on it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Lowercased "view" extra from the launch or new intent. Each branch that acts on it resets it
     * to "" so the action runs once. onPause also clears it, so an action still waiting for the
     * login response is dropped if the activity pauses first.
     */
    private String intentView = "";
    /**
     * Set at the end of onSuccess only for responses that break out of its switch (/Load/update
     * and /Login/Login). Once true, checkAgeRestricted's non-dialog path stops repeating the
     * permission and login chain.
     */
    private boolean startedOnce = false;
    private OptionsBottomSheet addNewDialog;
    /**
     * Last count reported by the unread observer; the read-message event resets it to 0. The
     * visible badge is computed separately in refreshUnreadBadge.
     */
    int unreadCount = 0;
    /**
     * Registered in initData and null before that, which is why every launch site checks it first.
     */
    private ActivityResultLauncher<String[]> permissionLauncher = null;
    /**
     * Response of /live/pre_livestream. It is kept here while the camera and microphone request is
     * pending, and startLiveStream reads it once the permissions are granted.
     */
    PreLiveStreamBean preLiveStream = null;
    private final int requestTypeLive = 0;
    private final int requestTypeAddPlayPlay = 1;
    /**
     * Which flow the shared permission launcher should continue: requestTypeLive,
     * requestTypeAddPlayPlay, or -1 for none. A granted result resets it to -1; a denied one
     * leaves it unchanged.
     */
    private int permissionRequestType = -1;
    /**
     * Starts true. The retry button of the connection error dialog sets it false, and from then on
     * every successful connect reuses that dialog to show a success text, then dismisses it one
     * second later.
     */
    Boolean reconnecting = true;

    /**
     * Watches only PRIVATE conversations. Each call to this method adds another observer, and
     * connectRongIM calls it on every successful connect.
     */
    public void registerUnreadObserver() {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new UnReadMessageManager.IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int i) {
                DebugLog.log("onCountChanged : " + i);
                unreadCount = i;
                // The badge is rebuilt from ChatUtils' own counts rather than from i, so it also
                // includes system and request counts.
                refreshUnreadBadge();
            }
        }, Conversation.ConversationType.PRIVATE);
    }


    /**
     * Connects the IM client with the session token. On success it sets the chatroom user,
     * refreshes the badge, registers the unread observer, asks listeners to refresh and marks the
     * home list refreshing. On error it either prompts a fresh login, only marks refreshing, or
     * shows a retry dialog that calls this method again.
     */
    public void connectRongIM() {
        if (connectErrorDialog == null) {
            connectErrorDialog = new SimpleConfirmDialog(this);
        }
        Log.e("RongIMClient", "RongIMClient conn : " + (RongIMClient.getInstance() == null));

        // The callbacks below touch homeFragment, so this must only run after initData has created
        // the fragments. The login response and the ERROR_RC event are the callers here.
        RongIMClient.connect(UserSession.getToken(), new RongIMClient.ConnectCallback() {

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {

            }

            @Override
            public void onSuccess(String s) {
                Log.e("RongIMClient", "RongIMClient onSuccess : " + s);
                ChatroomKit.setCurrentUser(new UserInfo(s, UserSession.getNickname(), null));
                refreshUnreadBadge();
                registerUnreadObserver();
                // Posts a REFRESH RongMessageBean so that subscribers such as the message list
                // reload conversations now that the client is connected.
                EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));
                homeFragment.setHomeListRefreshing(true);

                // Only after a manual retry: the text of the still-visible error dialog is
                // replaced by the success message, which closes after 1000 ms.
                if (!reconnecting) {
                    connectErrorDialog.setContentVisible(false);
                    connectErrorDialog.setBodyText(getString(R.string.text_reconnect_success));
                    connectErrorDialog.setHeadline("");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            connectErrorDialog.dismiss();
                        }
                    }, 1000);
                }
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {
                Log.e("RongIMClient", "RongIMClient onError : " + errorCode.getValue());
                // A kick error means the token was used from another device. The user sees a toast
                // and the login dialog, and no retry is offered.
                if (errorCode.getValue() == RongIMClient.ErrorCode.RC_DISCONN_KICK.getValue()) {
                    toastShow(getString(R.string.text_your_account_is_logged_in_on_another_device));

                    new LoginDialog(mContext).show();
                } else if (errorCode.getValue() == 34001) {
                    homeFragment.setHomeListRefreshing(true);
                } else {
                    homeFragment.setHomeListRefreshing(false);

                    // Any other error stops the refresh spinner and shows the dialog with the
                    // error code in its headline. The primary button is hidden, so the listener
                    // below is the only way forward.
                    connectErrorDialog.show();
                    connectErrorDialog.setBodyText(getString(R.string.text_alert_error));
                    connectErrorDialog.setPrimaryButtonVisible(false);
                    connectErrorDialog.setSubtitleText(mContext.getString(R.string.text_ok));
                    connectErrorDialog.setHeadline("RC = " + errorCode + "  " + getString(R.string.text_alert_error_please_again));
                    connectErrorDialog.setListener(new SimpleConfirmDialog.ConfirmListener() {

                        @Override
                        public void onCommit() {
                            // Marks that the next success came from a manual retry, so the success
                            // branch above updates and closes this dialog.
                            reconnecting = false;
                            connectErrorDialog.setContentVisible(true);
                            // The one-second delay lets the dialog show its loading content before
                            // connectRongIM runs again with the same token.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connectRongIM();
                                }
                            }, 1_000);
                        }

                        @Override
                        public void onCancel() {
                            connectErrorDialog.dismiss();
                        }
                    });
                }
            }
        });
    }


    /**
     * Called by the home list with its loading state. The drawer only records it, so it can reload
     * its follow data when needed.
     */
    @Override
    public void onRefresh(boolean loading) {
        DebugLog.log("TEST onRefresh " + loading);
        if (sideMenu != null) {
            sideMenu.setNeedsRefresh(loading);
        }
    }

    /**
     * Builds the right-hand follow drawer. Lists, adapters and the data callback are wired only
     * for a logged-in user outside review mode; otherwise the panel exists but stays empty and
     * locked.
     */
    private void initDrawer() {
        sideMenu = new FollowDrawerPanel(MainActivity.this, binding.drawerLayout, binding.swipeRefreshLayout);
        // Locked closed means the user cannot swipe the drawer open; the home tab opens it in code
        // with openDrawer.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // These two lists are captured by the click listeners and refilled by the data callback,
        // so a clicked position always indexes the latest load.
        ArrayList<MoreLiveBean.DataBean> followItems = new ArrayList<>();
        ArrayList<MoreLiveBean.DataBean> liveItems = new ArrayList<>();
        if (isLogin() && !AppPrefs.reviewMode) {
            binding.drawerLayout.setDrawerListener(sideMenu);
            // The empty listener still makes the view clickable, so taps on it stop there and
            // trigger nothing.
            binding.moreLayout.setOnClickListener(v -> {

            });
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            FollowDrawerPanel.FollowListAdapter followListAdapter = new FollowDrawerPanel.FollowListAdapter(this);

            binding.recyclerView.setLayoutManager(layoutManager);
            binding.recyclerView.setAdapter(followListAdapter);

            followListAdapter.setItemClickListener(new FollowDrawerPanel.FollowListAdapter.ItemClickListener() {

                @Override
                public void onClick(int pos) {

                    // Opens the slide player at the clicked item and passes the whole followItems
                    // list as "more", so the player can page through every followed room.
                    Intent intent = new Intent(MainActivity.this, LiveStreamPlaySlideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("url_api_live", followItems.get(pos).getUrl_api_live());
                    intent.putExtra("room_id", followItems.get(pos).getRoom_id());
                    intent.putExtra("rtmp", followItems.get(pos).getRtmp());
                    intent.putExtra("smallpic", followItems.get(pos).getSmallpic());

                    intent.putExtra("room_type", followItems.get(pos).getRoom_type());
                    intent.putExtra("position", pos);

                    intent.putExtra("more", followItems);

                    startActivity(intent);
                }

            });

            LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            FollowDrawerPanel.FollowListAdapter liveListAdapter = new FollowDrawerPanel.FollowListAdapter(this);

            binding.popRecyclerView.setLayoutManager(layoutManager1);
            binding.popRecyclerView.setAdapter(liveListAdapter);

            liveListAdapter.setItemClickListener(new FollowDrawerPanel.FollowListAdapter.ItemClickListener() {

                @Override
                public void onClick(int pos) {

                    Intent intent = new Intent(MainActivity.this, LiveStreamPlaySlideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("url_api_live", liveItems.get(pos).getUrl_api_live());
                    // Unlike the follow list, the live list also passes the streamer id as
                    // user_id.
                    intent.putExtra("user_id", liveItems.get(pos).getIdx());
                    intent.putExtra("room_id", liveItems.get(pos).getRoom_id());
                    intent.putExtra("rtmp", liveItems.get(pos).getRtmp());
                    intent.putExtra("smallpic", liveItems.get(pos).getSmallpic());

                    intent.putExtra("room_type", liveItems.get(pos).getRoom_type());
                    intent.putExtra("position", pos);

                    intent.putExtra("more", liveItems);

                    startActivity(intent);
                }

            });

            sideMenu.setCallback(new FollowDrawerPanel.FollowDataListener() {

                @Override
                public void onDataLoaded(FollowBean data) {
                    // Called by the drawer panel with freshly loaded follow and live data. Each
                    // list is rebuilt from scratch so that no stale entries remain.
                    DebugLog.log("TEST DRAWER send" + data);

                    // An empty follow list shows the empty-state layout; the live section below is
                    // handled on its own.
                    if (data.getData_follow().size() == 0) {
                        binding.emptyLayout.setVisibility(View.VISIBLE);
                        followItems.clear();
                    } else {
                        binding.emptyLayout.setVisibility(View.GONE);
                        followItems.clear();
                        for (int i = 0; i < data.getData_follow().size(); i++) {
                            MoreLiveBean.DataBean moreData = new MoreLiveBean.DataBean();
                            moreData.setRtmp(data.getData_follow().get(i).getRtmp());
                            moreData.setRoom_id(data.getData_follow().get(i).getRoom_id());
                            // smallpic is filled from the user logo, so the player's preview image
                            // is the streamer's avatar.
                            moreData.setSmallpic(data.getData_follow().get(i).getUser_logo());

                            moreData.setUser_logo(data.getData_follow().get(i).getUser_logo());
                            moreData.setIdx(data.getData_follow().get(i).getUser_id());
                            moreData.setRoom_type(data.getData_follow().get(i).getRoom_type());
                            moreData.setType_lock(data.getData_follow().get(i).getType_lock());
                            moreData.setUrl_api_live(data.getData_follow().get(i).getUrl_api_live());
                            moreData.setCcuid_now(data.getData_follow().get(i).getCcuid_now());

                            followItems.add(moreData);

                        }

                    }
                    // With no recommended rooms, the whole recommended section is hidden.
                    if (data.getData_live().size() == 0) {
                        binding.beerRecommendedLayout.setVisibility(View.GONE);
                        liveItems.clear();
                    } else {
                        binding.beerRecommendedLayout.setVisibility(View.VISIBLE);
                        liveItems.clear();
                        for (int i = 0; i < data.getData_live().size(); i++) {
                            MoreLiveBean.DataBean moreData = new MoreLiveBean.DataBean();
                            moreData.setRtmp(data.getData_live().get(i).getRtmp());
                            moreData.setRoom_id(data.getData_live().get(i).getRoom_id());
                            moreData.setSmallpic(data.getData_live().get(i).getUser_logo());

                            moreData.setUser_logo(data.getData_live().get(i).getUser_logo());
                            moreData.setIdx(data.getData_live().get(i).getUser_id());
                            moreData.setRoom_type(data.getData_live().get(i).getRoom_type());
                            moreData.setType_lock(data.getData_live().get(i).getType_lock());
                            moreData.setUrl_api_live(data.getData_live().get(i).getUrl_api_live());
                            moreData.setCcuid_now(data.getData_live().get(i).getCcuid_now());

                            liveItems.add(moreData);
                        }
                    }

                    // The adapters get the raw server lists while the clicks read followItems and
                    // liveItems. Positions still match, because both lists were built by copying
                    // every element in order.
                    followListAdapter.setData(data.getData_follow());
                    liveListAdapter.setData(data.getData_live());

                }

                @Override
                public void onClose() {

                    if (isLogin()) {
                        if (!drawerWasOpened) {
                        }
                        drawerWasOpened = false;
                    }

                }

            });

        }
    }

    /**
     * Builds a new options sheet each time. Its three callbacks route to live creation, timeline
     * posting and the add-PlayPlay flow. The live option does not dismiss the sheet here;
     * dismissAddNewDialog can close it later, for example on the event with action 17.
     */
    private void showAddNewDialog() {
        addNewDialog = new OptionsBottomSheet();

        addNewDialog.setOptionsListener(new OptionsBottomSheet.OptionsListener() {

            @Override
            public void onEdit() {

                DebugLog.log("onClickLive()");

                FileLogger.writeLog("add new activity : open new live page");
                ChatUtils.logAnalyticsEvent("Main", "Open New live");
                checkBeforeCreateNewLive2();
            }

            @Override
            public void onDelete() {
                DebugLog.log("onClickTimeline()");
                dismissAddNewDialog();

                FileLogger.writeLog("add new activity : open new timeline page");
                ChatUtils.logAnalyticsEvent("Main", "Open New timeline");
                openAddTimeline();
            }

            @Override
            public void onShare() {
                DebugLog.log("onClickPlayPlay()");
                dismissAddNewDialog();

                FileLogger.writeLog("add new activity : open new play play page");
                ChatUtils.logAnalyticsEvent("Main", "Open New play play");
                checkReadPolicyBeforeCreate();
            }

        });
        addNewDialog.show(getSupportFragmentManager(), "a main");
    }

    /**
     * Dismissal errors, such as a sheet whose state has already been saved, are logged and
     * swallowed. The field is always nulled, so repeated calls do nothing.
     */
    private void dismissAddNewDialog() {
        if (addNewDialog != null) {
            try {
                addNewDialog.dismiss();
            } catch (Exception e) {
                DebugLog.log("error on dismiss dialog add new activity. error=" + e);
            }
            addNewDialog = null;
        }
    }

    private void animateView(View imageView) {
        Animation scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
        imageView.startAnimation(scaleUp);
    }

    /**
     * On API 23 and above without overlay permission, asks the user and opens the system overlay
     * settings page for this package. Cancel does nothing, so the prompt returns whenever this
     * runs again while the permission is still missing.
     */
    public void checkOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                ConfirmDialog callDialog = new ConfirmDialog(mContext);
                callDialog.setListener(new ConfirmDialog.ConfirmListener() {

                    @Override
                    public void onCommit(String inputText) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                DialogUtil.showCenter(callDialog);
            }
        }

    }

    /**
     * Wi-Fi is checked first, so a device with both connections reports "WIFI". Any exception
     * during the lookup, such as a null NetworkInfo for a type the device lacks, falls through to
     * "unknown".
     */
    private String getNetworkType() {
        String networkType = "unknown";
        boolean wifiConnect, mobileConnect;
        try {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            mobileConnect = mobile.isConnectedOrConnecting();

            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiConnect = wifi.isConnectedOrConnecting();
            if (wifiConnect) {
                return "WIFI";
            }
            if (mobileConnect) {
                return "MOBILE";
            }
            return "DISCONNECT";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return networkType;
    }

    /**
     * Runs only for a logged-in user. It writes the network type, the current time and the country
     * code to the file log, then removes old log files.
     */
    public void logOpenApp() {
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            String currentDateandTime = DateFormats.dateTimeFormat.format(new Date());
            String nwType = getNetworkType();
            FileLogger.writeLogPair("Main_open app >>", nwType + " :time_" + currentDateandTime + " " + UserSession.getCountryCode());
            FileLogger.cleanOldLogs();
        }
    }

    /**
     * Below API 33 this returns false, so initData still launches the notification request on
     * those versions.
     */
    public boolean hasNotificationPermission() {
        // POST_NOTIFICATIONS exists from API 33 on
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return false;
        return checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only the home page re-checks its supporter status. Other tabs are left alone because the
     * home fragment is not visible then.
     */
    private void refreshHome() {

        if (isHomeFragmentActive() && homeFragment != null) {
            homeFragment.checkNotifySupporterStatus();
        }
    }

    /**
     * The null check comes first, so this is safe before initData has created the fragments, for
     * example when a sticky event arrives during EventBus registration.
     */
    private boolean isHomeFragmentActive() {
        return homeFragment != null && homeFragment == pagerAdapter.getCurrentFragment();
    }

    @Override
    protected void onDestroy() {
        // The timer restarts itself in onFinish, so it must be cancelled here or it keeps firing
        // against a destroyed activity.
        notifyTimer.cancel();
        // Removes the listener that initEvent added on each resume, so the IM client no longer
        // holds this activity.
        IMCenter.getInstance().removeOnReceiveMessageListener(messageListener);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Shows the VJ agreement dialog until it has been answered once, then requests
     * the pre-livestream data.
     */
    private void checkBeforeCreateNewLive2() {

        DebugLog.log("checkBeforeCreateNewLive()");

        // Defaults to true, so the agreement is shown when the preference is missing or holds a
        // value that fails the Boolean cast.
        boolean showPolicyDialog = true;
        try {
            showPolicyDialog = (Boolean) Prefs.get("live_policy" + UserSession.getUserId(), true);
        } catch (Exception ignored) {
        }

        if (showPolicyDialog) {
            WebDialogFragment webSelectDialog = WebDialogFragment.newInstance(
                    getString(R.string.text_agreement_vj),
                    LoginUtils.getLastRequestTime(), new WebDialogFragment.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                        }

                        // Only the cancel callback stores the answer and requests pre-livestream
                        // data; confirm leaves the flag untouched and starts nothing.
                        @Override
                        public void onCancel() {
                            Prefs.put("live_policy" + UserSession.getUserId(), false);
                            HashMap<String, String> params = RequestParams.buildParams();
                            // The request goes to the backup base URL. onSuccess strips that
                            // prefix so the response reaches the "/live/pre_livestream" case.
                            mPresenter.loadNetData(ServerUrls.getBackupBaseUrl() + "/live/pre_livestream",
                                    params, PreLiveStreamBean.class);
                        }
                    });
            webSelectDialog.show(getSupportFragmentManager(), "webSelectDialog");
        } else {
            HashMap<String, String> params = RequestParams.buildParams();
            mPresenter.loadNetData(ServerUrls.getBackupBaseUrl() + "/live/pre_livestream", params,
                    PreLiveStreamBean.class);
        }
    }

    /**
     * Shows the VJ agreement dialog until it has been answered once, then requests
     * the storage permission for the "Add PlayPlay" flow.
     */
    private void checkReadPolicyBeforeCreate() {

        DebugLog.log("checkReadPolicyBeforeCreateNewPlayPlay()");

        // Reads the same "live_policy" key as the live flow, so answering the agreement in either
        // flow skips it in both afterwards.
        boolean showPolicyDialog = true;
        try {
            showPolicyDialog = (Boolean) Prefs.get("live_policy" + UserSession.getUserId(), true);
        } catch (Exception ignored) {
        }

        if (showPolicyDialog) {
            WebDialogFragment webSelectDialog = WebDialogFragment.newInstance(
                    getString(R.string.text_agreement_vj),
                    LoginUtils.getLastRequestTime(), new WebDialogFragment.OnDialogListener() {
                        @Override
                        public void onConfirm() {
                        }

                        // As in the live flow, only cancel stores the answer and moves on to the
                        // storage permission request.
                        @Override
                        public void onCancel() {
                            Prefs.put("live_policy" + UserSession.getUserId(), false);
                            requestStoragePermission();
                        }
                    });
            webSelectDialog.show(getSupportFragmentManager(), "webSelectDialog");
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Compares the server's last-notify time with the locally saved one and stores
     * whether the server's is newer.
     */
    private void checkDotOnBell(String lastTimeStamp) {
        DebugLog.log("a main checkToShowDotOnBell(" + lastTimeStamp + ")");
        // A value that fails to parse stays 0. For example, server "200" and saved "150" give
        // true; server "abc" gives 0, which is not greater than any non-negative saved value, so
        // the result is false.
        long serverTimestamp = 0, localTimestamp = 0;
        try {
            serverTimestamp = Long.parseLong(lastTimeStamp);
        } catch (Exception e) {
            DebugLog.log("error on convert type string to long");
        }
        try {
            localTimestamp = Long.parseLong(AppPrefs.getLastNewSupporterWatcherDateTime());

        } catch (Exception e) {
            DebugLog.log("error on convert type string to long");
        }
        DebugLog.log("comparing between");
        DebugLog.log("(on load)" + serverTimestamp + " and (on saved)" + localTimestamp);
        ChatUtils chatUtils = ChatUtils.INSTANCE;
        DebugLog.log("after converted to date type (on load)" + chatUtils.formatTimestamp(serverTimestamp)
                + " and (on saved)" + chatUtils.formatTimestamp(localTimestamp));
        // Only the flag is stored here; the saved timestamp itself is not updated.
        AppPrefs.setNewSupporterStatus(serverTimestamp > localTimestamp ? true : false);
    }

    /**
     * Fetches the FCM registration token and then calls the login endpoint,
     * sending the token if one is stored.
     */
    private void fetchFcmToken() {
        DebugLog.log("getInstanceId setCheckLogin ");

        // The login request below is sent whether or not the token fetch succeeds. On failure, any
        // token stored earlier is sent instead, and with none stored the token parameter is left
        // out.
        FirebaseMessaging firebaseInstance = FirebaseMessaging.getInstance();
        firebaseInstance.getToken().addOnCompleteListener(new OnCompleteListener<String>() {
            @Override
            public void onComplete(Task<String> task) {
                if (!task.isSuccessful()) {
                    DebugLog.log("getInstanceId failed token " + task.getException());
                } else {
                    String token = task.getResult();
                    DebugLog.log("getInstanceId token received");
                    UserSession.setTokenPush(token);
                }

                HashMap<String, String> params = RequestParams.buildParams();
                if (UserSession.getTokenPush() != null && !TextUtils.equals("", UserSession.getTokenPush())) {
                    params.put("token", UserSession.getTokenPush());
                }

                DebugLog.log("BaseUrl Url_Login " + ServerUrls.loadLoginUrl());
                // The response is handled in the "/Login/Login" case of onSuccess after prefix
                // stripping, and that is where the IM connection and pending intent actions
                // follow.
                mPresenter.loadNetData(ServerUrls.loadLoginUrl() + "/Login/Login", params, LoginMainBean.class);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        DebugLog.log("LLLLLL onPause");
        // Drops any pending intent action, so an action that has not run by the time the activity
        // pauses is lost.
        intentView = "";
        // ResUtil.enableFlagB is true from onStart until onPause.
        ResUtil.enableFlagB = false;
        DebugLog.log("test isAppForeGround onPause " + ResUtil.enableFlagB);

    }

    @Override
    protected void onStart() {
        // Both flags are set before super.onStart. The soft-input mode keeps the keyboard hidden
        // whenever this screen returns.
        ResUtil.enableFlagA = true;
        ResUtil.enableFlagB = true;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        isResumed = false;

    }

    @Override
    public MainActivityBinding getViewBinding() {

        return MainActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        // All five tab buttons share this activity's onClick, which branches on the view id.
        binding.tab1.setOnClickListener(this);
        binding.tab2.setOnClickListener(this);
        binding.tab3.setOnClickListener(this);
        binding.tab4.setOnClickListener(this);
        binding.tab5.setOnClickListener(this);
    }

    @Override
    protected void startLoad() {
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // Each resume re-registers the message listener and page name through initEvent, then
        // compares now with the stored timeout and refreshes the server configuration once it has
        // passed.
        DebugLog.log("setTimeOut1 getTime  onResume " + AppPrefs.getTimeOutKey());
        initEvent();
        try {
            // The stored key must match the pattern "MM/dd/yyyy HH:mm:ss" (parsed with locale
            // "th"). A parse failure only logs, so no update is requested.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss", new Locale("th"));
            Date strDate = sdf.parse(AppPrefs.getTimeOutKey());
            if (new Date().after(strDate)) {
                HashMap<String, String> params = RequestParams.buildParams();
                // This relative path reaches the "/Load/update" case in onSuccess, which saves a
                // new timeout key, so the next resume compares against that.
                mPresenter.loadNetData("/Load/update", params, LoadUpdateBean.class);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        refreshHome();

    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.e("Test", "Main onUserLeaveHint");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The drawer is built before EventBus registration; sticky events delivered during
        // register may touch the drawer's views.
        initDrawer();
        if (!EventBus.getDefault().isRegistered(this)) {
            // Sticky events are delivered as soon as the activity registers, before homeFragment
            // exists. The handlers that then reach homeFragment go through null-checked paths such
            // as refreshHome.
            EventBus.getDefault().register(this);
        }
        DebugLog.log("TEST MAIN BASAE URL " + ServerUrls.getWebBaseUrl());
        // Registers these device ids as test devices for all later ad requests in the process.
        List<String> testDeviceIds = Arrays.asList("EDAB259527F17E035AE400852C9F407A",
                "2DA2DC02C066D5800C2B0675665F3552");
        RequestConfiguration configuration = new RequestConfiguration.Builder().
                setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        Log.e("Confid", "getUUID:" + LoginUtils.getDeviceUuid(mContext));
        Log.e("Language", "Language:" + Locale.getDefault().getLanguage());
        Log.e("Language", "LanguageAPP:" + AppGlobals.defaultValue);
        // Both launchers are registered in this method because the activity result API allows
        // registration only before the activity is started.
        permissionLauncher = registerPermissionLauncher();

        // Request POST_NOTIFICATIONS permission
        ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> isGranted.booleanValue());
        if (!hasNotificationPermission()) {
            requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }

        ChatWebSocket.context = mContext;

        Intent mainIntent = getIntent();
        if (mainIntent.getExtras() != null) {
            DebugLog.log("intent:" + mainIntent.getExtras());
            if (mainIntent.getExtras().containsKey("view")) {
                // Lowercasing makes "Live" and "live" take the same branch below.
                intentView = mainIntent.getStringExtra("view").toLowerCase();

            }
        }

        DebugLog.log("MainActivity intent = " + mainIntent.getDataString());
        // For a "live" intent, saved URL settings are applied first and /Load/update is requested;
        // its success then runs checkAgeRestricted. Every other intent runs the age check right
        // away.
        if (TextUtils.equals("live", intentView)) {

            if (!AppPrefs.getUrlConfig().isEmpty()) {
                ServerUrls.setBaseUrl(AppPrefs.getUrlConfig());
            }
            HashMap<String, String> params = RequestParams.buildParams();
            mPresenter.loadNetData("/Load/update", params, LoadUpdateBean.class);
            DebugLog.log("MainActivity intent: live startActivity");
        } else {
            checkAgeRestricted();
        }

        // Hang-up and message intents act at once because they do not need the login response.
        // Clearing intentView keeps the matching branches in the login handler from running them
        // twice.
        if (TextUtils.equals("hangup", intentView)) {

            DebugLog.log("MainActivity strIntentView: hangup");
            CallBridge.instance.getCallManager().endCall("end_by_self", true, "vc >> end_by_sel IsCall Click noti");
            intentView = "";
        }

        if (TextUtils.equals("msg", intentView)) {

            DebugLog.log("MainActivity strIntentView: msg");
            String oUid = mainIntent.getStringExtra("otherUid").toLowerCase();
            DebugLog.log("MainActivity strIntentView: oUid " + oUid);

            Intent i = new Intent(this, MessageChatService.class);
            i.putExtra("otherUid", oUid);
            startService(i);

            intentView = "";
        }

        // The device country code is stored lowercased for later requests.
        UserSession.setUserCountry(AppUtils.getCountryCode(mContext).toLowerCase());
        DebugLog.log("Token = " + (UserSession.getToken() != null ? "***" : "null"));
        AppInitializer appInitializer = new AppInitializer(this);
        appInitializer.init();
        // Initialize all main tab fragments and add to the host container
        homeFragment = new HomeNewFragment();
        messageFragment = new MessageTabFragment();
        discoverFragment = new EntertainFragment();
        timelineFragment = new HomeTabsFragment();
        meFragment = new MeFragment();
        fragments.add(homeFragment);
        fragments.add(timelineFragment);
        fragments.add(messageFragment);
        fragments.add(meFragment);

        // Starts at position 0. Passing savedInstanceState lets the adapter restore its fragments
        // after the activity is recreated.
        pagerAdapter = new FragmentTabAdapter(savedInstanceState, getSupportFragmentManager(),
                R.id.fragment_container, fragments, 0);
        // Initialize the tab bar highlight to show the first tab as active
        selectTab(0);

        // emptyTextAlt holds the name of the visible page. The notify timer shows its popup only
        // on the home page, and the kicked-offline handling skips its dialog on the live play
        // page.
        AppPrefs.emptyTextAlt = AppPrefs.pageHome;
        pagerAdapter.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (isLogin()) {
            // MainActivity registered above, so its own onUserLogin receives this action 8 event
            // and sets the socket context.
            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 8));

            RongIM.setConnectionStatusListener(status -> {
                onConnectionStatusChanged(status);
            });
            // For any requested userId this provider returns that id with the current user's
            // nickname and icon. The login handler later replaces it with one that ignores userId
            // entirely.
            RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {

                @Override
                public UserInfo getUserInfo(String userId) {
                    Log.e("RongUserInfoManager", "Rong UserInfoProvider " + userId);
                    return new UserInfo(userId, UserSession.getNickname(), Uri.parse(UserSession.getIcon()));
                }
            }, true);

            // Only logged-in users get the repeating popup check. The first check runs 60 seconds
            // after this point.
            if (notifyTimer != null) {
                notifyTimer.start();
            }

        }

    }

    /**
     * Adds system, chat and unclicked request counts. For example, 2 + 3 + 1 shows "6", while 0 +
     * 0 + 0 hides the badge; a negative system or chat count also hides it.
     */
    private void refreshUnreadBadge() {
        try {
            ChatUtils.INSTANCE.getUnreadCounts(mContext, new ChatUtils.CountCallback() {
                @Override
                public void onResult(CountUnreadMsgBean result, String errMsg) {
                    if (result.getSystemMsg() >= 0 && result.getChatMsg() >= 0) {
                        int total = result.getSystemMsg() + result.getChatMsg() + result.getNumberOfRequestChatMsgNotClick();
                        String unreadMessageCount = "" + total;
                        binding.bottomNum2Text.setText(unreadMessageCount);
                        if (total > 0) {
                            binding.bottomNum2Text.setVisibility(View.VISIBLE);
                        } else {
                            binding.bottomNum2Text.setVisibility(View.GONE);
                        }
                    } else {
                        binding.bottomNum2Text.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        DebugLog.log("Main initEvent");
        // Removing before adding keeps a single listener, even though onResume calls this method
        // on every resume.
        IMCenter.getInstance().removeOnReceiveMessageListener(messageListener);
        IMCenter.getInstance().addOnReceiveMessageListener(messageListener);
        refreshUnreadBadge();

        String event;
        // Maps the stored tab index to a page name. An index outside 0 to 4 returns early and
        // leaves emptyTextAlt as it was.
        if (currentTab == 0) {
            event = AppPrefs.pageHome;
        } else if (currentTab == 1) {
            event = AppPrefs.pageChatList;
        } else if (currentTab == 2) {
            event = AppPrefs.pageNearby;
        } else if (currentTab == 3) {
            event = AppPrefs.pageTimeline;
        } else if (currentTab == 4) {
            event = AppPrefs.pageMe;
        } else {
            return;
        }
        AppPrefs.emptyTextAlt = event;
    }

    /**
     * Handles PRIVATE messages only. For calls and logouts it skips messages while
     * ResUtil.enableFlagC is set, while CallEndService runs, or while intentView is "call"; even
     * then it still refreshes the badge and the conversation list for every private message.
     * Returning false leaves the message to other listeners.
     */
    private RongIMClient.OnReceiveMessageWrapperListener messageListener = new RongIMClient.OnReceiveMessageWrapperListener() {
        @Override
        public boolean onReceived(Message message, int i, boolean b, boolean b2) {
            if (message.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                DebugLog.log("OnReceiveMessage : PRIVATE " + message);
                MessageContent messageContent = message.getContent();
                if (!ResUtil.enableFlagC && !CallEndService.isRunning && !TextUtils.equals("call", intentView)) {
                    if (messageContent instanceof RichContentMessage) {
                        RichContentMessage richContentMessage = (RichContentMessage) messageContent;
                        DebugLog.log("RichContentMessage : getTitle " + richContentMessage.getTitle());
                        try {
                            DebugLog.log("RichContentMessage richContentMessage.getTitle().toLowerCase() " + richContentMessage.getTitle().toLowerCase());
                            ChatUtils chatUtils = ChatUtils.INSTANCE;
                            // A rich message counts as a call invite when its lowercased title
                            // equals the voice or video call title in Thai or English, or equals
                            // "call".
                            String titleThVoice = chatUtils.getLocalizedString(MainActivity.this, R.string.text_voice_call_new, "th");
                            String titleEnVoice = chatUtils.getLocalizedString(MainActivity.this, R.string.text_voice_call_new, "en");
                            String titleThVdo = chatUtils.getLocalizedString(MainActivity.this, R.string.text_video_call_new, "th");
                            String titleEnVdo = chatUtils.getLocalizedString(MainActivity.this, R.string.text_video_call_new, "en");
                            DebugLog.log("titleThVoice " + titleThVoice);
                            DebugLog.log("titleEnVoice " + titleEnVoice);
                            DebugLog.log("titleThVdo " + titleThVdo);
                            DebugLog.log("titleEnVdo " + titleEnVdo);
                            if (TextUtils.equals(titleThVoice.toLowerCase(), richContentMessage.getTitle().toLowerCase()) ||
                                    TextUtils.equals(titleEnVoice.toLowerCase(), richContentMessage.getTitle().toLowerCase()) ||
                                    TextUtils.equals(titleThVdo.toLowerCase(), richContentMessage.getTitle().toLowerCase()) ||
                                    TextUtils.equals(titleEnVdo.toLowerCase(), richContentMessage.getTitle().toLowerCase()) ||
                                    TextUtils.equals("call", richContentMessage.getTitle().toLowerCase())) {
                                // A new call starts only when no call service is running, no live
                                // stream is active and no mission reward is on screen.
                                if (!CallEndService.isRunning && !LiveStreamActivity.isActive && !MissionActivity.isRewardShowing()) {
                                    // All six keys must be present in the extra JSON; a missing
                                    // key throws JSONException, which is caught below, and no call
                                    // starts.
                                    JSONObject test = new JSONObject(richContentMessage.getExtra());
                                    DebugLog.log("Call : Go Video MainActivity" + test);
                                    callOtherId = test.getString("other_id");
                                    callChannelName = test.getString("channel_name");
                                    callGroupId = test.getString("group_id");
                                    callUserName = test.getString("user_name");
                                    callUserLogo = test.getString("user_logo");
                                    String type_call = test.getString("type_call");
                                    // mContext is cast to Activity, which relies on it being this
                                    // activity.
                                    BaseCall call = new BaseCall((Activity) mContext, callOtherId,
                                            callGroupId);
                                    call.setUser_name(callUserName);
                                    call.setIcon(callUserLogo);
                                    call.callIn(type_call, new BaseCall.onCallBack() {
                                        @Override
                                        public void onError(String msg) {
                                            DebugLog.log("onError : " + msg);

                                        }

                                        @Override
                                        public void onStart(String msg) {
                                            DebugLog.log("onStart : " + msg);
                                        }

                                    });
                                    DebugLog.log("Call : Go Video MainActivity");
                                    FileLogger.writeLogPair("RcCall channel >>", "" + callChannelName);
                                }

                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            DebugLog.log("OnReceiveMessage TextMessage : " + textMessage.getExtra());
                            // A text message is treated as a logout order when its extra contains
                            // "force_logout" and parses to a JSON object with type "force_logout".
                            if (textMessage.getExtra() != null && textMessage.getExtra().contains("force_logout")) {
                                String text = textMessage.getExtra();
                                try {
                                    JSONObject jObject = new JSONObject(text);
                                    if (jObject.getString("type").equals("force_logout")) {
                                        DebugLog.log("force_logout");
                                        // logout_type "1" logs out this device unconditionally.
                                        // Any other value logs out only devices whose uuid appears
                                        // in imei_list.
                                        if (jObject.getString("logout_type").equals("1")) {
                                            startActivity(LoginActivity.class);
                                            DebugLog.log("force_logout : logout_type 1");
                                        } else if (jObject.getString("imei_list").contains(LoginUtils.getDeviceUuid(App.getInstance()))) {
                                            startActivity(LoginActivity.class);
                                            DebugLog.log("force_logout : imei_list");
                                        }
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON in a force-logout message is rethrown
                                    // unchecked and is not logged.
                                    throw new RuntimeException(e);
                                }
                            }
                        }
                    }
                }
                DebugLog.log("RongIMClient rongIMRefresh onReceiveMessageMainListener");
                // Runs for every private message, whether or not the call or logout branches
                // matched.
                refreshUnreadBadge();
                EventBus.getDefault().post(new RongMessageBean(MessageStatus.REFRESH));

            }
            return false;
        }
    };

    /**
     * Fires every 60 seconds; the onTick intervals are unused. onFinish restarts the timer, so it
     * repeats until onDestroy cancels it.
     */
    CountDownTimer notifyTimer = new CountDownTimer(60000L, 1000L) {
        @Override
        public void onFinish() {
            DebugLog.log("NotifyPopup : onFinish");
            // The popup is created once on first use and reused for every later check.
            if (notifyPopup == null) {
                notifyPopup = new NotifyPopup(MainActivity.this);
            }
            // Shown only when it is not already visible, a user id is stored and the home page is
            // the current page.
            if (!notifyPopup.isShowing() && !UserSession.getUserId().equals("")
                    && AppPrefs.emptyTextAlt.equals(AppPrefs.pageHome)) {
                DebugLog.log("NotifyPopup : showSortPopup 0");
                notifyPopup.showSortPopup(0);
            }
            notifyTimer.start();
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    };

    /**
     * Only CONNECTED changes state, by setting the chatroom user again. Other statuses are only
     * logged, except a kick by another client. Statuses not listed fall through the switch.
     */
    private void onConnectionStatusChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        switch (status) {
            case CONNECTED: {
                String userId = RongIMClient.getInstance().getCurrentUserId();
                Log.e("MessageEvent", "RongIM Connection succeeded : " + userId);
                ChatroomKit.setCurrentUser(new UserInfo(userId, UserSession.getNickname(), null));
                FileLogger.writeLogPair("RC IM", "CONNECTED");
                break;
            }
            case UNCONNECTED:
                Log.e("MessageEvent", "RongIM UNCONNECTED");
                FileLogger.writeLogPair("RC IM", "UNCONNECTED");
                break;
            case CONNECTING:
                Log.e("MessageEvent", "RongIM Connecting");
                break;
            case NETWORK_UNAVAILABLE:
                Log.e("MessageEvent", "RongIM NETWORK_UNAVAILABLE");
                FileLogger.writeLogPair("RC IM", "NETWORK_UNAVAILABLE");
                break;

            case KICKED_OFFLINE_BY_OTHER_CLIENT: {
                Log.e("MessageEvent", "RongIM KICKED_OFFLINE_BY_OTHER_CLIENT");
                FileLogger.writeLogPair("RC IM", "KICKED_OFFLINE_BY_OTHER_CLIENT");
                // no logout dialog while on the live play page
                if (!AppPrefs.emptyTextAlt.equals(AppPrefs.pageLivePlay)) {

                    try {
                        new LoginDialog(mContext).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    EventBus.getDefault().post(new MessageEvent(4, EventConstants.REFRESH));
                }
                break;

            }
        }
    }

    /**
     * The home tab works without login; every other tab shows the login dialog when logged out.
     * The tab_3 button only opens the options sheet and changes neither the selected tab nor the
     * visible fragment.
     */
    @Override
    public void onClick(View v) {

        DebugLog.log("TabonClick positionTab:" + currentTab);
        switch (v.getId()) {
            case R.id.tab_1:
                // Home re-checks the supporter status before the switch, even if home was already
                // showing.
                homeFragment.checkNotifySupporterStatus();

                selectTab(0);

                animateView((View) binding.image1);

                messageFragment.requestRefresh(false);
                pagerAdapter.switchTo(0);

                FileLogger.writeLog("a main : home");
                AppPrefs.emptyTextAlt = AppPrefs.pageHome;

                if (isLogin() && !AppPrefs.reviewMode) {
                    // Each tap on home opens the right drawer for a logged-in user outside review
                    // mode.
                    binding.drawerLayout.openDrawer(Gravity.RIGHT);
                }

                // selectTab(0) has just set currentTab to 0, so this runs whenever homeFragment
                // exists. The fragment's onResume is called directly so it restarts its own work.
                if (homeFragment != null && currentTab == 0) {
                    homeFragment.onResume();
                }
                ChatUtils.logAnalyticsEvent("Home", "Open");
                break;

            case R.id.tab_2:
                if (isLogin()) {

                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.f);
                    selectTab(1);
                    animateView((View) binding.image2);

                    // Only the timeline tab passes true to the message fragment's requestRefresh;
                    // every other tab passes false.
                    messageFragment.requestRefresh(true);

                    pagerAdapter.switchTo(1);
                    FileLogger.writeLogPair("a main", "timeline");
                    AppPrefs.emptyTextAlt = AppPrefs.pageTimeline;
                    ChatUtils.logAnalyticsEvent("Timeline", "Open");
                    // Leaving home closes an open drawer and records that, so the drawer's onClose
                    // sees the flag.
                    if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerWasOpened = true;
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    if (homeFragment != null) {
                        // Calling the fragment's onPause directly stops home activity while
                        // another page covers it; the fragment itself stays attached.
                        homeFragment.onPause();
                    }

                } else {
                    new LoginDialog(mContext).show();
                }
                break;

            case R.id.tab_3:
                if (isLogin()) {
                    showAddNewDialog();

                    animateView((View) binding.image3);
                    messageFragment.requestRefresh(false);

                    // The page name becomes pageNearby even though the visible fragment and
                    // highlighted tab stay unchanged.
                    AppPrefs.emptyTextAlt = AppPrefs.pageNearby;
                    ChatUtils.logAnalyticsEvent("DisCover", "Open");
                    if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerWasOpened = true;
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    if (homeFragment != null) {
                        homeFragment.onPause();
                    }

                } else {
                    new LoginDialog(mContext).show();
                }
                break;


            case R.id.tab_4:
                if (isLogin()) {
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.f);
                    // The fourth button highlights index 3 but switches the adapter to position 2,
                    // the message fragment, because the middle button owns no page.
                    selectTab(3);
                    animateView((View) binding.image4);

                    messageFragment.requestRefresh(false);
                    pagerAdapter.switchTo(2);
                    FileLogger.writeLogPair("a main", "message");
                    AppPrefs.emptyTextAlt = AppPrefs.pageChatList;
                    ChatUtils.logAnalyticsEvent("Chat", "Open");
                    if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerWasOpened = true;
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    if (homeFragment != null) {
                        homeFragment.onPause();
                    }
                } else {
                    new LoginDialog(mContext).show();
                }

                break;
            case R.id.tab_5:
                if (isLogin()) {
                    EventBus.getDefault().post(new MessageEvent(EventConstants.PERSON, EventConstants.REFRESH));
                    StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary), 0.f);
                    // The fifth button highlights index 4 and switches to adapter position 3, the
                    // me fragment.
                    selectTab(4);
                    animateView((View) binding.image5);
                    messageFragment.requestRefresh(false);
                    /**
                     * mine
                     */
                    pagerAdapter.switchTo(3);

                    FileLogger.writeLog("a main : me");
                    AppPrefs.emptyTextAlt = AppPrefs.pageMe;
                    ChatUtils.logAnalyticsEvent("Me", "Open");
                    if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerWasOpened = true;
                        binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                    }
                    if (homeFragment != null) {
                        homeFragment.onPause();
                    }

                } else {

                    new LoginDialog(mContext).show();
                }
                break;

        }

    }

    /**
     * Highlights the selected tab by toggling the {@code selected} state of both the
     * tab TextView and its ImageView.
     */
    private void selectTab(int position) {
        // Also stores the index in currentTab, which initEvent later maps to a page name.
        currentTab = position;
        binding.image1.setSelected(position == 0);
        binding.text1.setSelected(position == 0);
        binding.image2.setSelected(position == 1);
        binding.text2.setSelected(position == 1);
        binding.image3.setSelected(position == 2);
        binding.text3.setSelected(position == 2);
        binding.image4.setSelected(position == 3);
        binding.text4.setSelected(position == 3);
        binding.image5.setSelected(position == 4);
        binding.text5.setSelected(position == 4);
    }

    /**
     * Target of the event with action 5; it does nothing.
     */
    public void onEmptyEvent() {
    }

    @Override
    public <B> void onSuccess(String url, B obj) {
        // Strips the login and backup base URLs, so absolute and relative request paths both match
        // the case labels. For example, backup base plus "/live/pre_livestream" becomes
        // "/live/pre_livestream".
        url = url.replace(ServerUrls.loadLoginUrl(), "").replace(ServerUrls.getBackupBaseUrl(), "");
        switch (url) {

            case "/live/pre_livestream":
                preLiveStream = (PreLiveStreamBean) obj;
                String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
                // Without a registered launcher the response is stored and nothing else happens.
                // Otherwise camera and microphone are requested, and a full grant leads to
                // startLiveStream.
                if (permissionLauncher != null) {
                    permissionRequestType = requestTypeLive;
                    permissionLauncher.launch(permissions);
                }
                return;

            case "/Load/update": {
                // Configuration is applied first, and the timeout key saved after it sets the next
                // refresh point that onResume checks. checkAgeRestricted then continues the
                // startup chain this update started.
                applyLoadUpdate((LoadUpdateBean) obj);
                LoginUtils.setBaseUrl(ServerUrls.getBaseUrl());
                AppUtils.initAppState(mContext);
                AppPrefs.saveTimeOutKey();
                checkAgeRestricted();
                break;
            }
            case "/live/getEndroom": {
                UserSession.setUserLiveStream("");
                AppPrefs.setLiveDataAtk("");
                return;
            }
            case "/Login/Logout": {
                DebugLog.log("logout" + (String) obj);
                return;
            }

            case "/Push/RegisterWN":
                try {
                    // This response arrives as a raw String. The push token is stored only when
                    // ret is "1001".
                    JSONObject jObject = new JSONObject((String) obj);
                    if (jObject.getString("ret").equals("1001")) {
                        UserSession.setTokenPush(jObject.getString("token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            case "/Login/Login": {
                // Copies the user profile into the session, connects IM, replaces the user info
                // provider, then runs whichever pending intent action needs a logged-in session.
                LoginMainBean loginBean = (LoginMainBean) obj;

                UserSession.setUserPreferredLanguage(loginBean.getData().getPreferred_language());
                UserSession.setUserInterests(loginBean.getData().getUser_interests());
                UserSession.setUserLust(loginBean.getData().getUser_lust());
                UserSession.setIcon(loginBean.getData().getUser_logo());
                UserSession.setNickname(loginBean.getData().getUser_name());
                UserSession.setUserLiveChatColor(loginBean.getData().getChat_color());

                UserSession.setVipRank(loginBean.getData().getVip_rank());
                UserSession.setUserGold(loginBean.getData().getUser_gold());

                UserSession.setUserLive(loginBean.getData().getUser_auth());

                UserSession.setIsVj(loginBean.getData().is_vj());
                UserSession.setIsLevelRank(loginBean.getData().getUser_level());
                UserSession.setToken(loginBean.getData().getToken());

                // "1" maps to true, "2" to false, and any other value leaves null in the session
                // setting.
                Boolean data = null;
                if (TextUtils.equals("1", loginBean.getData().is_lover_open_rank())) {
                    data = true;
                } else if (TextUtils.equals("2", loginBean.getData().is_lover_open_rank())) {
                    data = false;
                }
                UserSession.setSettingShowCoupleLove(data);
                if (loginBean.getData().is_topup() != null) {
                    UserSession.setUserIsTopup(loginBean.getData().is_topup());
                }
                if (loginBean.getData().getStatus_type_user() != null) {
                    UserSession.setStatusUserType(loginBean.getData().getStatus_type_user());
                }
                if (loginBean.getData().is_hide() != null) {
                    UserSession.setStatusUserTypeIsHide(loginBean.getData().is_hide());
                }

                // Only "1" counts as true; null or any other value stores FALSE.
                boolean isLocation = TextUtils.equals("1", loginBean.getData().is_location());
                UserSession.setSettingHideLocation(isLocation ? Boolean.TRUE : Boolean.FALSE);
                // Non-numeric values are logged, and the previous ResUtil values stay in place.
                try {
                    if (loginBean.getData().getMdoll() != null) {
                        ResUtil.versionCodeA = Integer.parseInt(loginBean.getData().getMdoll());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                try {
                    if (loginBean.getData().getMbull() != null) {
                        ResUtil.versionCodeB = Integer.parseInt(loginBean.getData().getMbull());
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // With is_vip "1", is_vip_show is stored when present, otherwise is_vip. For
                // example, is_vip "1" with is_vip_show "0" stores "0"; is_vip "0" stores "0"
                // whatever is_vip_show holds.
                boolean accessBadlyVip = TextUtils.equals("1", loginBean.getData().is_vip());
                String shouldShowVip = accessBadlyVip ? (loginBean.getData().is_vip_show() != null ? loginBean.getData().is_vip_show() : loginBean.getData().is_vip()) : loginBean.getData().is_vip();
                UserSession.setIsVip(shouldShowVip);
                // The IM connection starts only after the fresh token from this response has been
                // stored above.
                connectRongIM();

                RongUserInfoManager.getInstance().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {

                    @Override
                    public UserInfo getUserInfo(String userId) {

                        // Returns the current user's id, nickname and icon whatever userId is
                        // requested.
                        return new UserInfo(UserSession.getUserId(), UserSession.getNickname(),
                                Uri.parse(UserSession.getIcon()));

                    }
                }, true);

                if (TextUtils.equals("live", intentView)) {

                    // getIntent returns the launch intent, because onNewIntent does not replace
                    // it. Its extras are the ones read here.
                    Intent mainIntent = getIntent();
                    DebugLog.log("MainActivity intent = live login_main");

                    String rtmp = mainIntent.getStringExtra("rtmp");
                    String room_id = mainIntent.getStringExtra("room_id");
                    String smallpic = mainIntent.getStringExtra("smallpic");
                    String user_id = mainIntent.getStringExtra("user_id");
                    String room_type = mainIntent.getStringExtra("room_type");
                    String url_api_live = mainIntent.getStringExtra("url_api_live");
                    DebugLog.log("MainActivity intent room_type:" + room_type);
                    ArrayList<MoreLiveBean.DataBean> items = new ArrayList<>();
                    MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
                    dataBean.setRtmp(rtmp);
                    dataBean.setRoom_id(room_id);
                    dataBean.setSmallpic(smallpic);
                    dataBean.setUser_logo(smallpic);
                    dataBean.setIdx(user_id);
                    dataBean.setRoom_type(String.valueOf(room_type));
                    dataBean.setUrl_api_live(url_api_live);
                    items.add(dataBean);

                    // Only room type "0" opens the slide player. Other room types just clear the
                    // pending action.
                    if (room_type.equals("0")) {

                        Intent intent = new Intent(mContext, LiveStreamPlaySlideActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("url_api_live", items.get(0).getUrl_api_live());
                        intent.putExtra("room_id", items.get(0).getRoom_id());
                        intent.putExtra("rtmp", items.get(0).getRtmp());
                        intent.putExtra("smallpic", items.get(0).getUser_logo());

                        intent.putExtra("room_type", items.get(0).getRoom_type());
                        intent.putExtra("position", 0);
                        intent.putExtra("more", items);
                        startActivity(intent);

                    }
                    intentView = "";

                    DebugLog.log("MainActivity intent: live startActivity login_main");

                }

                if (TextUtils.equals("answer", intentView)) {
                    DebugLog.log("MainActivity strIntentView: answer");
                    // Answers the pending call through the shared call manager.
                    CallBridge.instance.getCallManager().handleAnswer(true);
                    intentView = "";
                }
                if (TextUtils.equals("calllog", intentView)) {
                    startActivity(new Intent(this, CalllogActivity.class));
                    intentView = "";
                }

                if (TextUtils.equals("clickpush", intentView)) {

                    DebugLog.log("MainActivity strIntentView: hangup");
                    // handleAnswer(false) is the same call the answer branch uses, with the
                    // opposite flag.
                    CallBridge.instance.getCallManager().handleAnswer(false);
                    intentView = "";
                }

                if (TextUtils.equals("msg", intentView)) {

                    Intent mainIntent = getIntent();

                    DebugLog.log("MainActivity strIntentView: msg");
                    String oUid = mainIntent.getStringExtra("otherUid").toLowerCase();
                    DebugLog.log("MainActivity strIntentView: oUid " + oUid);

                    Intent i = new Intent(this, MessageChatService.class);
                    i.putExtra("otherUid", oUid);
                    startService(i);

                    intentView = "";
                }

                if (TextUtils.equals("fromkillapp", intentView)) {

                    Intent mainIntent = getIntent();

                    DebugLog.log("MainActivity strIntentView: fromKillApp login_main");

                    String notiNumber = mainIntent.getStringExtra("notiNumber");
                    // Rebuilds the call screen from the notification extras, copied one by one;
                    // missing string extras arrive as null and missing booleans as false.
                    Intent i = new Intent(this, VideoServiceActivity.class);
                    i.putExtra("otherUid", mainIntent.getStringExtra("otherUid"));
                    i.putExtra("is_vj", mainIntent.getStringExtra("is_vj"));
                    i.putExtra("iscall", mainIntent.getBooleanExtra("iscall", false));
                    i.putExtra("group_id", mainIntent.getStringExtra("group_id"));
                    i.putExtra("data_token", mainIntent.getStringExtra("data_token"));
                    i.putExtra("channel_name", mainIntent.getStringExtra("channel_name"));
                    i.putExtra("isStream", mainIntent.getBooleanExtra("isStream", false));
                    i.putExtra("type_call", mainIntent.getStringExtra("type_call"));
                    i.putExtra("g1", mainIntent.getStringExtra("g1"));
                    i.putExtra("g2", mainIntent.getStringExtra("g2"));
                    i.putExtra("g3", mainIntent.getStringExtra("g3"));
                    i.putExtra("g4", mainIntent.getStringExtra("g4"));
                    i.putExtra("gold_vdo", mainIntent.getStringExtra("gold_vdo"));
                    i.putExtra("gold_voice_vdo", mainIntent.getStringExtra("gold_voice_vdo"));
                    i.putExtra("is_user_call_label", mainIntent.getStringExtra("is_user_call_label"));
                    i.putExtra("type_call_label", mainIntent.getStringExtra("type_call_label"));
                    i.putExtra("notiNumber", notiNumber);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // FLAG_ACTIVITY_NEW_TASK together with CLEAR_TOP lets the call screen start in
                    // a fresh task from this activity.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);

                    intentView = "";
                }
                break;

            }
            case "/api/push/get_guide_img":
                FristOpenBean fristOpenBean = (FristOpenBean) obj;
                Dialog dialog = PackageUtils.currentDialog;
                // The guide dialog is not stacked on top of another dialog that is already
                // showing.
                if (dialog != null && dialog.isShowing()) {
                    return;
                }
                // Shown only when the first entry's is_display equals this fixed string; anything
                // else returns without showing.
                if (!TextUtils.equals("\u662f", fristOpenBean.getData().get(0).getIs_display()))
                    return;
                FirstOpenDialog firstOpenDialog = new FirstOpenDialog(this, fristOpenBean);
                DialogUtil.showCenter(firstOpenDialog);
                // Records that the guide dialog was shown.
                Prefs.put("hadShowDialog", true);
                return;

            default:
                return;
        }
        // Reached only by cases that break rather than return, namely /Load/update and
        // /Login/Login.
        startedOnce = true;
    }

    @Override
    public <B> void onFailed(String url, String msg, B obj) {
        // Paths are matched as given, without the prefix stripping onSuccess does. After a break
        // the server message is toasted below, while the cases that return stay silent.
        switch (url) {
            case "/api/push/get_guide_img":
            case "/Push/login": {
                return;
            }
            case "/Load/update": {
                LoadUpdateBean upate = (LoadUpdateBean) obj;
                // If reading ret throws, for example on a null bean, the code stays "" and no
                // branch below matches.
                String code = "";
                try {
                    code = upate.getRet();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                switch (code) {
                    case "1002": {
                        toastShow(upate.getCode());
                        break;
                    }
                    // Clears the session and restarts the app.
                    case "8001": {
                        toastShow(upate.getCode());
                        UserSession.clearUserData();
                        AppUtils.restartApp(mContext);
                        break;
                    }
                    // Forced update: the left button is hidden, and Update opens the store or the
                    // given link, then finishes this activity.
                    case "8002": {
                        CommitDialog updateDialog2 = new CommitDialog(mContext);
                        updateDialog2.show();
                        updateDialog2.setListener(new CommitDialog.OnCommitListener() {

                            @Override
                            public void onCommit() {
                                // Store links open the Play Store app directly when it is
                                // installed, otherwise the web store page. If no activity can
                                // handle the intent, the web page is tried as a fallback.
                                if (upate.getData_app().getUrl().contains("market://details")
                                        || upate.getData_app().getUrl().contains("play.google.com/store")) {
                                    try {
                                        Intent intent;
                                        if (PackageUtils.isAppInstalled(mContext, "com.android.vending")) {
                                            intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                            intent.setClassName("com.android.vending",
                                                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                                            mContext.startActivity(intent);
                                        } else {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                    "https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        }
                                    } catch (ActivityNotFoundException ex) {
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                .parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        ex.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(upate.getData_app().getUrl()));
                                    mContext.startActivity(intent);
                                }
                                finish();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        updateDialog2.setLeftVisible(false);
                        updateDialog2.setHeaderText(upate.getCode());
                        updateDialog2.setRightText(mContext.getString(R.string.text_update_now));
                        break;
                    }
                    // Optional update. Declining still applies the returned configuration, so the
                    // app keeps working on this version.
                    case "8003": {
                        CommitDialog updateDialog = new CommitDialog(mContext);
                        updateDialog.show();
                        updateDialog.setListener(new CommitDialog.OnCommitListener() {

                            @Override
                            public void onCommit() {
                                if (upate.getData_app().getUrl().contains("market://details")
                                        || upate.getData_app().getUrl().contains("play.google.com/store")) {
                                    try {
                                        Intent intent;
                                        if (PackageUtils.isAppInstalled(mContext, "com.android.vending")) {
                                            intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                                            intent.setClassName("com.android.vending",
                                                    "com.google.android.finsky.activities.LaunchUrlHandlerActivity");
                                            mContext.startActivity(intent);
                                        } else {
                                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                                                    "https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        }
                                    } catch (ActivityNotFoundException ex) {
                                        mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                                .parse("https://play.google.com/store/apps/details?id=" + mContext.getPackageName())));
                                        ex.printStackTrace();
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse(upate.getData_app().getUrl()));
                                    mContext.startActivity(intent);
                                }
                                finish();
                            }

                            @Override
                            public void onCancel() {

                                applyLoadUpdate(upate);
                                updateDialog.dismiss();
                            }
                        });
                        updateDialog.setHeaderText(upate.getCode());
                        updateDialog.setRightText(mContext.getString(R.string.text_update_now));
                        updateDialog.setLeftText(mContext.getString(R.string.text_Will_be_updated));
                        break;
                    }
                    // Switches the base URL to the clean domain from the response and asks for the
                    // update again. Each further 8005 switches again and retries.
                    case "8005": {
                        ServerUrls.setBaseUrl(upate.getClean_domain());
                        HashMap<String, String> params = RequestParams.buildParams();
                        mPresenter.loadNetData("/Load/update", params, LoadUpdateBean.class);
                        break;
                    }
                    // Blocking notice: the only button exits the app.
                    case "8004": {
                        CommitDialog exitDialog = new CommitDialog(mContext);
                        exitDialog.show();
                        exitDialog.setListener(new CommitDialog.OnCommitListener() {

                            @Override
                            public void onCommit() {
                                App.getInstance().exitApp();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        exitDialog.setHeaderText(upate.getCode());
                        exitDialog.setRightText(mContext.getString(R.string.text_ok));
                        exitDialog.setLeftVisible(false);
                        break;
                    }
                    default: {
                        break;
                    }

                }
                break;

            }

            case "/live/getEndroom": {
                UserSession.setUserLiveStream("");
                AppPrefs.setLiveDataAtk("");
                return;
            }

            // Live preparation failures only toast the server message; no permission request
            // follows.
            case "/live/pre_livestream": {
                break;
            }

            default: {
                // All other paths are handled by the base class and return before the toast below.
                super.onFailed(url, msg, obj);

                return;
            }
        }
        toastShow(msg);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes an open drawer first. Otherwise two presses within 2000 ms exit the app. For
        // example, presses at 10000 and 11500 ms exit; presses at 10000 and 12500 ms show the
        // toast again and start a new window.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT);
                return true;
            }
            // Press back twice within two seconds to exit
            long currentTime = System.currentTimeMillis();
            if ((currentTime - lastBackPressTime) > 2000) {
                Toast.makeText(this, mContext.getString(R.string.text_exit_app), Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTime;
            } else {
                App.getInstance().exitApp();
            }
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms later and shows the toast.
     */
    private long lastBackPressTime = 0;

    /**
     * Receives sticky RongMessageBean events on the main thread. Only READMESSAGE matters: when
     * isRead is set it clears the unread status and removes that PRIVATE conversation. The badge
     * is refreshed for every READMESSAGE event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMeaasgeEvent(RongMessageBean message) {
        if (message.mMessageStatus == MessageStatus.READMESSAGE) {
            if (message.isRead) {
                unreadCount = 0;
                // The clear and remove calls run independently, and each toasts its own result, so
                // one event can show two toasts.
                RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, message.otherUid, new RongIMClient.ResultCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        toastShow("Success");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                        toastShow("Fail : " + e.getMessage());
                    }


                });
                RongIMClient.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, message.otherUid, new RongIMClient.ResultCallback<Boolean>() {

                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        toastShow("Success");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                        toastShow("Fail : " + e.getMessage());
                    }


                });

            }

            refreshUnreadBadge();
        }
    }

    /**
     * Handles only MAIN_HOME events. Branches are tested in order, so actions 8 and 1100 are taken
     * by the first branch before any EventConstants comparison.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onUserLogin(MessageEvent messageEvent) {
        DebugLog.log("MessageEvent : " + messageEvent.getType() + " = " + messageEvent.getAction());

        if (messageEvent.getType() == EventConstants.MAIN_HOME) {
            if (messageEvent.getAction() == 8 || messageEvent.getAction() == 1100) {

                DebugLog.log("MessageEvent : onUserLogin");

                ChatWebSocket.context = mContext;

                if (messageEvent.getAction() == 1100) {
                    // Action 1100 also reports user state "1" to the server.
                    HashMap<String, String> params = RequestParams.buildParams();
                    params.put("state", "1");
                    mPresenter.loadNetData("/Userinfo/setUserState", params, BaseBean.class, false);
                }

            } else if (messageEvent.getAction() == EventConstants.LOGINBACK) {
                selectTab(0);
                AppPrefs.emptyTextAlt = AppPrefs.pageHome;
                // Defers switching to the home fragment until this activity next resumes. The
                // callback unregisters itself after the first match, so it fires only once.
                App.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }

                    @Override
                    public void onActivityStarted(Activity activity) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        if (activity == MainActivity.this) {
                            pagerAdapter.switchTo(0);
                            App.getInstance().unregisterActivityLifecycleCallbacks(this);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityStopped(Activity activity) {

                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }
                });
            } else if (messageEvent.getAction() == EventConstants.CALL) {
                DebugLog.log("MessageEvent : EventConstants CALL");

                if (!AppPrefs.getUrlConfig().isEmpty()) {
                    ServerUrls.setBaseUrl(AppPrefs.getUrlConfig());
                }
                // The update is requested only when LoginUtils reports the refresh timeout has
                // passed.
                if (LoginUtils.refreshTimeout(Calendar.getInstance().getTime())) {
                    HashMap<String, String> params = RequestParams.buildParams();
                    mPresenter.loadNetData("/Load/update", params, LoadUpdateBean.class);
                }

            } else if (messageEvent.getAction() == EventConstants.ERROR_RC) {

                DebugLog.log("MessageEvent : EventConstants ERROR_RC");

                // Reconnects with the stored token, using the same path and error dialog as the
                // initial connect.
                connectRongIM();

            } else if (messageEvent.getAction() == 5) {

                onEmptyEvent();
            } else if (messageEvent.getAction() == EventConstants.CHAT) {
                binding.bottomNum2Text.setVisibility(View.GONE);
            } else if (messageEvent.getAction() == 16) {
                refreshHome();
            } else if (messageEvent.getAction() == 17) {
                dismissAddNewDialog();
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results of the older requestPermissions path go to MainPermissions; launcher-based
        // requests report to registerPermissionLauncher's callback instead.
        MainPermissions.onPermissionResult(this, requestCode, grantResults);

    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        DebugLog.log("MainActivity onNewIntent = " + newIntent.getDataString());
        if (newIntent.getExtras() != null) {
            DebugLog.log("MainActivity intent:" + newIntent.getExtras());
            if (newIntent.getExtras().containsKey("view")) {
                intentView = newIntent.getStringExtra("view").toLowerCase();
            }
            if (TextUtils.equals("live", intentView)) {

                DebugLog.log("MainActivity onNewIntent: live");

                String rtmp = newIntent.getStringExtra("rtmp");
                String room_id = newIntent.getStringExtra("room_id");
                String smallpic = newIntent.getStringExtra("smallpic");
                String user_id = newIntent.getStringExtra("user_id");
                String room_type = newIntent.getStringExtra("room_type");
                String url_api_live = newIntent.getStringExtra("url_api_live");
                DebugLog.log("MainActivity room_type:" + room_type);
                ArrayList<MoreLiveBean.DataBean> items = new ArrayList<>();
                MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
                dataBean.setRtmp(rtmp);
                dataBean.setRoom_id(room_id);
                dataBean.setSmallpic(smallpic);
                dataBean.setUser_logo(smallpic);
                dataBean.setIdx(user_id);
                dataBean.setRoom_type(String.valueOf(room_type));
                dataBean.setUrl_api_live(url_api_live);
                items.add(dataBean);

                // As in the login handler, only room type "0" opens the slide player.
                if (room_type.equals("0")) {

                    Intent intent = new Intent(mContext, LiveStreamPlaySlideActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("url_api_live", items.get(0).getUrl_api_live());
                    intent.putExtra("room_id", items.get(0).getRoom_id());
                    intent.putExtra("rtmp", items.get(0).getRtmp());
                    intent.putExtra("smallpic", items.get(0).getUser_logo());
                    intent.putExtra("room_type", items.get(0).getRoom_type());
                    intent.putExtra("position", 0);

                    intent.putExtra("more", items);

                    startActivity(intent);
                }
                intentView = "";

                DebugLog.log("MainActivity onNewIntent: live startActivity");

            }
            if (TextUtils.equals("calllog", intentView)) {
                Intent intent = new Intent(this, CalllogActivity.class);
                startActivity(intent);
                intentView = "";
            }

            if (TextUtils.equals("answer", intentView)) {

                DebugLog.log("MainActivity strIntentView: answer");
                CallBridge.instance.getCallManager().handleAnswer(true);
                intentView = "";
            }

            if (TextUtils.equals("hangup", intentView)) {

                DebugLog.log("MainActivity strIntentView: hangup");
                CallBridge.instance.getCallManager().endCall("end_by_self", true, "vc >> end_by_sel IsCall Click noti");
                intentView = "";
            }

            if (TextUtils.equals("clickpush", intentView)) {

                DebugLog.log("MainActivity strIntentView: hangup");
                CallBridge.instance.getCallManager().handleAnswer(false);
                intentView = "";
            }

            if (TextUtils.equals("msg", intentView)) {

                DebugLog.log("MainActivity strIntentView: msg");
                String oUid = newIntent.getStringExtra("otherUid").toLowerCase();
                DebugLog.log("MainActivity strIntentView: oUid " + oUid);

                Intent i = new Intent(this, MessageChatService.class);
                i.putExtra("otherUid", oUid);
                startService(i);

                intentView = "";

            }

            if (TextUtils.equals("fromkillapp", intentView)) {

                DebugLog.log("MainActivity strIntentView: fromKillApp newIntent");

                String notiNumber = newIntent.getStringExtra("notiNumber");
                Intent i = new Intent(this, VideoServiceActivity.class);
                i.putExtra("otherUid", newIntent.getStringExtra("otherUid"));
                i.putExtra("is_vj", newIntent.getStringExtra("is_vj"));
                i.putExtra("iscall", newIntent.getBooleanExtra("iscall", false));
                i.putExtra("group_id", newIntent.getStringExtra("group_id"));
                i.putExtra("data_token", newIntent.getStringExtra("data_token"));
                i.putExtra("channel_name", newIntent.getStringExtra("channel_name"));
                i.putExtra("isStream", newIntent.getBooleanExtra("isStream", false));
                i.putExtra("type_call", newIntent.getStringExtra("type_call"));
                i.putExtra("g1", newIntent.getStringExtra("g1"));
                i.putExtra("g2", newIntent.getStringExtra("g2"));
                i.putExtra("g3", newIntent.getStringExtra("g3"));
                i.putExtra("g4", newIntent.getStringExtra("g4"));
                i.putExtra("gold_vdo", newIntent.getStringExtra("gold_vdo"));
                i.putExtra("gold_voice_vdo", newIntent.getStringExtra("gold_voice_vdo"));
                i.putExtra("is_user_call_label", newIntent.getStringExtra("is_user_call_label"));
                i.putExtra("type_call_label", newIntent.getStringExtra("type_call_label"));
                i.putExtra("notiNumber", notiNumber);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

                intentView = "";

            }
        }

    }

    /**
     * Runs only when the session's 7-day login button flag is "1". The dialog appears when today
     * is later than the saved check-in day; a missing or empty value falls back to a fixed early
     * date, so the dialog is built.
     */
    private void checkCheckIn7Day() {

        String tsLong = "1991-01-01";
        if (TextUtils.equals(UserSession.getButtonLogin7Day(), "1")) {

            try {
                tsLong = (String) Prefs.get("time_checkIn_7day", "");
            } catch (Exception e) {
            }
            if (TextUtils.equals("", tsLong) || tsLong.isEmpty()) {
                tsLong = "1991-01-01";
                DebugLog.log("CheckIn7Dialog = " + tsLong);

            }

            try {
                // Today's date is formatted and parsed again so it carries no time of day. A saved
                // check-in day of today compares equal and is not "after", so no dialog; yesterday
                // or earlier builds it.
                String formattedDate = DateFormat.format("yyyy-MM-dd", Calendar.getInstance().getTime()).toString();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", new Locale("th"));
                Date date1 = sdf.parse(formattedDate);
                Date date2 = sdf.parse(tsLong);
                DebugLog.log(String.format("CheckIn7Dialog = %s: > :%s", date1, date2));

                if (date1.after(date2)) {
                    Dialog checkInDialog = new CheckInDialog(mContext);
                    // On LOLLIPOP and above only create() is called here; show() is used below
                    // that level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        checkInDialog.create();
                    } else {
                        checkInDialog.show();
                    }
                    // Resets the mission notify flag whenever the check-in dialog is built; the
                    // saved check-in day is not updated here.
                    Prefs.put("is_notifiy_misison", false);
                    DebugLog.log("CheckIn7Dialog = Show");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the age-restriction dialog until it has been accepted once; for a
     * logged-in user it then requests permissions, fetches the FCM token and logs in.
     */
    private void checkAgeRestricted() {

        // The Boolean cast is not guarded here as it is in the policy checks. Review mode skips
        // the dialog and goes to the else branch.
        if ((Boolean) Prefs.get("index_age_restricted" + UserSession.getUserId(), true) && !AppPrefs.reviewMode) {
            WebViewDialog webViewDialog = new WebViewDialog(mContext, new WebViewDialog.WebDialogListener() {
                @Override
                public void onConfirm() {
                    Prefs.put("index_age_restricted" + UserSession.getUserId(), false);
                    MainPermissions.requestCameraAudioPermission(MainActivity.this);
                    if (UserSession.getUserId() != null && !UserSession.getUserId().equals("")) {
                        checkOverlayPermission();
                        fetchFcmToken();
                        showPopupsIfNeeded();
                    }

                }

                @Override
                public void onCancel() {
                    // Declining the age restriction closes this activity.
                    finish();
                }
            });
            webViewDialog.show();
        } else {
            DebugLog.log("setAgeRestricted : isOnStartOne=" + startedOnce);
            // Without a logged-in user nothing follows. Once startedOnce is set, later calls from
            // /Load/update successes stop repeating the permission prompts, push token fetch and
            // login.
            if (UserSession.getUserId() != null && !UserSession.getUserId().equals("") && startedOnce == false) {
                MainPermissions.requestCameraAudioPermission(this);
                checkOverlayPermission();

                fetchFcmToken();
                showPopupsIfNeeded();

            }
        }
    }

    /**
     * Lets the launcher result hand off to the flow named by permissionRequestType.
     */
    interface PermissionCallback {
        void onSuccess();

        void onDenied();
    }

    private ActivityResultLauncher<String[]> registerPermissionLauncher() {
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public void onSuccess() {
                // The value stored before launch decides whether live streaming or the
                // add-PlayPlay screen starts. The value is then cleared, so a later stray result
                // starts nothing.
                if (permissionRequestType == requestTypeLive) {
                    startLiveStream();
                } else if (permissionRequestType == requestTypeAddPlayPlay) {
                    openAddPlayPlay();
                }
                permissionRequestType = -1;
            }

            @Override
            public void onDenied() {
            }
        };
        return registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                DebugLog.log("onActivityResult result=" + result);
                // Every requested permission must be granted. For example, {CAMERA=true,
                // RECORD_AUDIO=false} counts as denied, and so does an empty map such as a
                // cancelled request.
                boolean allGranted = !result.isEmpty() && !new ArrayList<>(result.values()).contains(false);
                if (allGranted) {
                    callback.onSuccess();
                } else {
                    callback.onDenied();
                }
            }
        });
    }

    /**
     * Requests the media read permissions for the add-PlayPlay flow: READ_MEDIA_IMAGES and
     * READ_MEDIA_VIDEO on API 33 and above, READ_EXTERNAL_STORAGE below.
     */
    private void requestStoragePermission() {
        if (permissionLauncher == null) return;
        String[] permissions = Build.VERSION.SDK_INT >= 33
                ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        permissionRequestType = requestTypeAddPlayPlay;
        DebugLog.log("start requestPermissions" + Arrays.toString(permissions));
        permissionLauncher.launch(permissions);
    }

    /**
     * Uses the stored pre-livestream data to set the live API and socket URLs, then opens the
     * broadcaster screen. A missing API URL falls back to the backup base, and a missing socket
     * URL keeps the current one.
     */
    private void startLiveStream() {
        if (preLiveStream != null) {
            DebugLog.log("a main : init data from bean before goto live page");
            String url_api_live = preLiveStream.getData().getUrl_api_live();
            ServerUrls.setUrlApiLive(url_api_live == null ? ServerUrls.getBackupBaseUrl() : url_api_live);
            String url_socket_live = preLiveStream.getData().getUrl_socket_live();
            ServerUrls.setUrlSocketLive(url_socket_live == null ? ServerUrls.getUrlSocketLive() : url_socket_live);
            int min_level_chat_live = preLiveStream.getData().getMin_level_chat_live();
            int max_level_chat_live = preLiveStream.getData().getMax_level_chat_live();
            Intent intent = null;
            // Access type "1" always goes live. Type "2" needs contract type "2" and otherwise
            // stops with a toast. Any other value also goes live.
            if (TextUtils.equals("1", UserSession.getLiveAccessType())) {
                intent = new Intent(mContext, LiveStreamActivity.class);
            } else if (TextUtils.equals("2", UserSession.getLiveAccessType())) {
                if (TextUtils.equals("2", UserSession.getVjContractType())) {
                    intent = new Intent(mContext, LiveStreamActivity.class);
                } else {
                    toastShow("Live broadcast only for VJ in the contract.");
                    return;
                }
            } else {
                intent = new Intent(mContext, LiveStreamActivity.class);
            }
            intent.putExtra("minChat", min_level_chat_live);
            intent.putExtra("maxChat", max_level_chat_live);
            // The three horn levels always start at "0".
            intent.putExtra("level_horn_room", "0");
            intent.putExtra("level_horn_all", "0");
            intent.putExtra("level_horn_warp", "0");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (preLiveStream.getData() != null) {
                intent.putExtra("data_ticket", preLiveStream.getData().getData_ticket());
                intent.putExtra("and_stream_mode", preLiveStream.getData().getAnd_stream_mode());
                intent.putExtra("type_welcome_use", preLiveStream.getData().getType_welcome_use());
                intent.putExtra("is_heart_open", preLiveStream.getData().is_heart_open());
            }
            startActivity(intent);
        }
    }

    /**
     * Stores the configuration, URLs and keys delivered by the "/Load/update" call.
     */
    private void applyLoadUpdate(LoadUpdateBean update) {
        if (update.getData_config() != null) {
            UserSession.setLimitTextPost(update.getData_config().getLimit_text_post());
            UserSession.setCheckinOpen(update.getData_config().is_checkin_open());
            UserSession.setGameCall(update.getData_config().is_game_call());
            UserSession.setButtonLiveLock(update.getData_config().is_button_live_lock());
            UserSession.setTypeLive(update.getData_config().getType_live());
            UserSession.setButtonLiveUser(update.getData_config().is_button_live_user());
            UserSession.setShowTypeDoll(update.getData_config().getShow_type_doll());
            AppPrefs.setExchangeCoupon(update.getData_config().is_exchange_coupon());
            AppPrefs.setLockRoomCouponMin(update.getData_config().getLock_room_coupon_min());
            AppPrefs.setLockRoomCouponMax(update.getData_config().getLock_room_coupon_max());
            AppPrefs.setLockRoomAmountMax(update.getData_config().getLock_room_amount_max());
            AppPrefs.setSendCheckOnline(update.getData_config().getSend_check_online());
            AppPrefs.setSendCheckRoom(update.getData_config().getSend_check_room());
            AppPrefs.setSystemIsCall(update.getData_config().getSystem_is_call());
            AppPrefs.setAdsAdmob(update.getData_config().is_ads_admob());
            AppPrefs.setBlockChat(update.getData_config().is_block_chat());
            AppPrefs.setMinPlayplayClip(update.getData_config().getMin_playplay_clip());
            AppPrefs.setMaxPlayplayClip(update.getData_config().getMax_playplay_clip());
            AppPrefs.setUploadPlayplay(update.getData_config().is_upload_playplay());
            AppPrefs.setUploadLockPlayplay(update.getData_config().is_upload_lock_playplay());
            // Logs are uploaded only for a logged-in user and only when the server's is_sendlog is
            // "1".
            if (!TextUtils.isEmpty(UserSession.getUserId()) && TextUtils.equals("1", update.getData_config().is_sendlog())) {
                uploadLog();
            }
            checkDotOnBell(update.getData_config().getLasttime_notify());
        }
        if (update.getData_contact_us() != null) {
            AppPrefs.setContactUs(new Gson().toJson(update.getData_contact_us()));
        }
        if (update.getData_agora() != null) {
            // Both values pass through decodeConfigValue before they are stored in the session.
            UserSession.setAgoraAppCertificate(decodeConfigValue(update.getData_agora().getAppCertificate()));
            UserSession.setAgoraAppId(decodeConfigValue(update.getData_agora().getAppId()));
        }
        if (update.getData_rc() != null && update.getData_rc() != null && update.getData_rc().getAppKey() != null) {
            String appKey;
            // A decryption failure leaves appKey as "". That differs from any stored non-empty
            // key, so a logged-in user is then cleared and the app restarts.
            try {
                appKey = AesUtils.decrypt(update.getData_rc().getAppKey());
                DebugLog.log("AppKey : " + appKey);
                DebugLog.log("AppKeyUtils : " + RongIMUtils.getAppKey());
            } catch (UnsupportedEncodingException | NoSuchAlgorithmException | NoSuchPaddingException | InvalidKeyException
                    | InvalidAlgorithmParameterException | IllegalBlockSizeException | BadPaddingException e) {
                appKey = "";
                e.printStackTrace();
            }
            // A changed app key logs the user out
            if (!TextUtils.equals(RongIMUtils.getAppKey(), appKey) && !TextUtils.equals(UserSession.getUserId(), "")) {
                UserSession.clearUserData();
                AppUtils.restartApp(mContext);
            }
            // The new key and servers are stored even when a restart has just been triggered, so
            // the next start connects with them.
            RongIMUtils.setAppKey(appKey);
            RongIMUtils.setNaviServer(update.getData_rc().getNaviServer());
            RongIMUtils.setFileServer(update.getData_rc().getFileServer());
            DebugLog.log("AppKeyUtils save : " + RongIMUtils.getAppKey());
        }
        if (update.getData_url() != null) {
            Prefs.put("url_socket", update.getData_url().getUrl_socket());
            LoginUtils.saveUrlData(this, new Gson().toJson(update.getData_url()));
            LoginUtils.setApiChannelLogin(update.getData_url().getApi_channel_login());
            LoginUtils.setApiRegisterCp(update.getData_url().getApi_register_cp());
            LoginUtils.setApiForgotpassCp(update.getData_url().getApi_forgotpass_cp());
            LoginUtils.setApiForgotpassOtpCp(update.getData_url().getApi_forgotpass_otp_cp());
            LoginUtils.setApiOtpCp(update.getData_url().getApi_otp_cp());
            LoginUtils.setApiRegisterWn(update.getData_url().getApi_register_wn());
            LoginUtils.setApiForgotpassWn(update.getData_url().getApi_forgotpass_wn());
            LoginUtils.setWebPolicy(update.getData_url().getWeb_policy());
            ServerUrls.setWebDebit(update.getData_url().getWeb_debit());
            ServerUrls.setWebFaq(update.getData_url().getWeb_faq());
            ServerUrls.setWebVipRank(update.getData_url().getWeb_vip_rank());
            ServerUrls.setWebVjAgreement(update.getData_url().getWeb_vj_agreement());
            ServerUrls.setWebRule(update.getData_url().getWeb_rule());
            ServerUrls.setWebHowBlock(update.getData_url().getWeb_how_block());
            ServerUrls.setWebLiveAgreement(update.getData_url().getWeb_live_agreement());
            ServerUrls.setWebLover(update.getData_url().getWeb_lover());
            ServerUrls.setWebShareProfile(update.getData_url().getWeb_share_profile());
            ServerUrls.setImagesCall(update.getData_url().getImages_call());
            ServerUrls.setApiUploadApp(update.getData_url().getApi_upload_app());
            ServerUrls.setApiUploadLog(update.getData_url().getApi_upload_log());
            ServerUrls.setContactRegisterVj(update.getData_url().getContact_register_vj());
            if (update.getData_url().getAge_restricted_content() != null) {
                ServerUrls.setAgeRestrictedContent(update.getData_url().getAge_restricted_content());
            }
            if (update.getData_url().getUrl_api_live() != null) {
                ServerUrls.setUrlApiLive(update.getData_url().getUrl_api_live());
            }
            if (update.getData_url().getUrl_api_gift() != null) {
                ServerUrls.setUrlApiGift(update.getData_url().getUrl_api_gift());
            }
            if (update.getData_url().getUrl_api_login() != null) {
                ServerUrls.setUrlApiLogin(update.getData_url().getUrl_api_login());
            }
            if (update.getData_url().getWeb_diary() != null) {
                ServerUrls.setWebDiary(update.getData_url().getWeb_diary());
            }
            if (update.getData_url().getWeb_buy_ticket() != null) {
                ServerUrls.setWebBuyTicket(update.getData_url().getWeb_buy_ticket());
            }
            if (update.getData_url().getImages_call() != null) {
                ServerUrls.setImagesCall(update.getData_url().getImages_call());
            }
            if (update.getData_url().getImages_transfer_coupon() != null) {
                ServerUrls.setImagesTransferCoupon(update.getData_url().getImages_transfer_coupon());
            }
            if (update.getData_url().getUrl_api_playplay() != null) {
                DebugLog.log("loadUpdateData() - update url_api_playplay to " + update.getData_url().getUrl_api_playplay());
                ServerUrls.setUrlApiPlayplay(update.getData_url().getUrl_api_playplay());
            }
            if (update.getData_url().getApi_upload_vdo_chat_app() != null) {
                ServerUrls.setApiUploadVdoChatApp(update.getData_url().getApi_upload_vdo_chat_app());
            }
            if (update.getData_url().getApi_upload_img_chat_app() != null) {
                ServerUrls.setApiUploadImgChatApp(update.getData_url().getApi_upload_img_chat_app());
            }
            if (update.getData_url().getWeb_expense_playplay() != null) {
                ServerUrls.setWebExpensePlayplay(update.getData_url().getWeb_expense_playplay());
            }
        }
        // Rating star data is replaced only when the server's star key differs from the saved one,
        // or when no key is saved yet.
        if (update.getData_rating_star() != null && (!TextUtils.equals(update.getData_rating_star().getStar_key(), AppPrefs.getStarKey())
                || TextUtils.equals("", AppPrefs.getStarKey()))) {
            AppPrefs.setRatingStarData(update.getData_rating_star().getData());
            AppPrefs.setStarKey(update.getData_rating_star().getStar_key());
        }
        // Review mode turns on only when version_review equals the literal in this check. Nothing
        // here turns it off again.
        if (update.getData_app() != null && "2.2.0".equals(update.getData_app().getVersion_review())) {
            AppPrefs.reviewMode = true;
        }
        if (update.getData_rank() != null && update.getData_rank().getRank_key() != null) {
            File file = new File(AppDirs.filesDirPath + "rank");
            // Rank files are downloaded again when the rank key changes or the rank file is
            // missing. The key is saved only after a "Success" result, so a failed download is
            // retried on the next update.
            if (!TextUtils.equals(update.getData_rank().getRank_key(), AppPrefs.getRankKey()) || !file.exists()) {
                new RankDownloader(mContext, update.getData_rank()).download(null, new RankDownloader.DownloadCallback() {
                    @Override
                    public void onResult(boolean success, String message) {
                        if (success) {
                            if (message.equals("Success")) {
                                AppPrefs.setRankKey(update.getData_rank().getRank_key());
                            }
                        } else {
                            try {
                                toastShow("Download image error : " + message);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Uploads the log files. After a successful upload, the server is told on the UI thread to
     * clear its send-log request; a failed upload does nothing.
     */
    private void uploadLog() {
        LogUploader.appPackageName = getPackageName();
        new LogUploader(new LogUploader.LogUploadCallback() {
            @Override
            public void onFailed(String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.loadNetData("/userinfo/deleteSendLog", RequestParams.buildParams(), BaseBean.class);
                    }
                });
            }
        }).uploadLogFiles();
    }

    // Base64-decodes the value, reverses the text and decodes it again
    private String decodeConfigValue(String value) {
        byte[] secondBytes = null;
        byte[] firstBytes;
        try {
            firstBytes = Base64Codec.decode(value);
        } catch (IOException e) {
            e.printStackTrace();
            firstBytes = null;
        }
        String firstText = new String(firstBytes, StandardCharsets.UTF_8);
        StringBuffer buffer = new StringBuffer(firstText);
        buffer.reverse();
        String reversed = buffer.toString();
        try {
            secondBytes = Base64Codec.decode(reversed);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return new String(secondBytes, StandardCharsets.UTF_8);
    }

    /**
     * CLEAR_TOP reuses an existing AddPlayPlayActivity instance in the task instead of stacking a
     * second one.
     */
    private void openAddPlayPlay() {
        Intent intent = new Intent(mContext, AddPlayPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    private void openAddTimeline() {
        Intent timelineIntent = new Intent(mContext, AddPhotoTimeLineActivity.class);
        timelineIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(timelineIntent);
    }

    /**
     * Skipped when intentView is "chat". A new user ("1") sees the profile edit dialog first, and
     * its result then runs the check-in check; everyone else goes straight to the check-in check.
     */
    private void showPopupsIfNeeded() {
        if (!TextUtils.equals("chat", intentView)) {
            if (UserSession.getIsNewUser() != null && TextUtils.equals("1", UserSession.getIsNewUser())) {
                UserInfoEditDialog userInfoEditDialog = new UserInfoEditDialog(this, R.style.dialog2);
                userInfoEditDialog.setListener(this::onCheckInResult);
                DialogUtil.showCenter(userInfoEditDialog);
            } else {
                checkCheckIn7Day();
            }
        }
    }

    /**
     * The dialog's result string is ignored; finishing the profile dialog only continues to the
     * check-in check.
     */
    private void onCheckInResult(String value) {
        checkCheckIn7Day();
    }
}
