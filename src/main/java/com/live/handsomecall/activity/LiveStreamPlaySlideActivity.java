package com.live.handsomecall.activity;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.binding.LiveStreamPlayBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.log.DebugLog;
import app.ui.LiveContentFragment;
import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.GameCenterBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.rong.live.message.ChatRcPKRoom;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.SoftKeyboardPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import app.dialog.ConfirmDialog2;
import app.dialog.GameLiveBottomSheet;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.dialog.PmChatDialogFragment;
import app.dialog.RankSpecialDialog;
import app.dialog.RedPacketDialog;
import android.util.Base64;
import android.util.Log;
import android.view.animation.AnimationUtils;
import app.ui.dialog.LoadingDialog;
import accountauth.LoginUtils;
import app.config.UserSession;
import app.log.FileLogger;
import app.binding.FragmentContentBinding;
import com.live.handsomecall.bean.UserJoinRoomBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.live.message.ChatRcMessage;
import com.live.handsomecall.rong.live.message.ChatRcUnLock;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import android.net.ConnectivityManager;
import app.chat.SocketClient;
import app.log.DateFormats;
import app.util.RequestParams;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.bean.AnnouncesBean;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceGift;
import com.live.handsomecall.rong.live.message.ChatRcGift;
import com.live.handsomecall.rong.live.message.ChatRcLeaveRoom;
import java.util.HashMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.view.NoticeDialogHelper;
import java.util.Random;
import app.dialog.CommitDialog;
import android.content.Intent;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.LivePressBean;
import app.inapp.InAppDialog;
import java.util.Date;
import app.util.DialogUtil;
import app.util.AppSession;
import app.dialog.GiftActionDialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.handsomecall.bean.GiveMessageBean;
import com.live.handsomecall.rong.live.message.ChatRcChanageLock;
import com.live.handsomecall.view.PublishAnimationView;
import app.util.AssetReader;
import app.task.JoinRoomUiTask;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.viewpager2.widget.ViewPager2;
import app.util.AesUtils;
import app.util.GlideImageLoader;
import app.util.ViewUtils;
import app.util.Prefs;
import com.google.android.gms.tasks.Task;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import app.util.ChatUtils;
import app.util.StatusBarUtils;
import accountauth.Md5Util;
import com.live.handsomecall.rong.RongIMUtils;
import io.rong.imkit.RongIM;
import android.animation.ObjectAnimator;
import android.os.Message;
import android.view.animation.Animation;
import app.dialog.PkRankDialog;
import app.api.ApiCallback;
import app.api.ApiFactory;
import app.api.LiveApi;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.RankSpecialBean;
import com.live.handsomecall.rong.call.GroupRcEndService;
import com.live.handsomecall.rong.live.message.ChatRcAnnounce;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceAll;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceRoom;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceWarp;
import com.live.handsomecall.rong.live.message.ChatRcBlock;
import com.live.handsomecall.rong.live.message.ChatRcEndRoom;
import com.live.handsomecall.rong.live.message.ChatRcGiveResult;
import com.live.handsomecall.rong.live.message.ChatRcPKAgain;
import com.live.handsomecall.rong.live.message.ChatRcPKExit;
import com.live.handsomecall.rong.live.message.ChatRcPKPunishEnd;
import com.live.handsomecall.rong.live.message.ChatRcPKReady;
import com.live.handsomecall.rong.live.message.ChatRcPKResult;
import com.live.handsomecall.rong.live.message.ChatRcPKSettingsTime;
import com.live.handsomecall.rong.live.message.ChatRcPKStart;
import com.live.handsomecall.rong.live.message.ChatRcPinMessage;
import com.live.handsomecall.rong.live.message.ChatRcRedRainResult;
import com.live.handsomecall.rong.live.message.ChatRcRemoveWarp;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import java.io.IOException;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import android.os.Bundle;
import cn.nodemedia.NodePlayerView;
import com.live.handsomecall.bean.GameLiveBean;
import game.GameSelectHelper;
import app.util.AppInitializer;
import app.util.DataManager;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import com.live.handsomecall.service.CallEndService;
import notification.NotificationCenter;
import java.util.Calendar;
import java.util.Map;
import call.CallBridge;
import android.view.MotionEvent;
import android.widget.Toast;
import com.live.handsomecall.bean.MoneyData;
import com.live.handsomecall.bean.MyMoney;
import com.live.handsomecall.bean.UserWaitRoomBean;

/**
 * Vertical-slide live viewer. Each page is a LiveContentFragment, and currentPosition picks the
 * page that joinRoom fills. player plays the room stream and backupPlayer plays the PK opponent.
 *
 * Viewer activity for a vertically scrolled live-streaming room.
 *
 * Live-stream viewer screen. Incoming chat-room traffic is posted to the handler and dispatched in
 * handleMessage by the runtime type of the message content; the PK (two-anchor battle) overlay,
 * gift animations, rank dialogs and incoming calls are all driven from there.
 *
 * Vertical pager of live rooms. Each page change leaves the old chat room, stops playback and
 * joins the room for the new position.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {

    public static boolean isShowing;
    String callOtherId, callChannelName, callGroupId;
    private ConfirmDialog2 confirmDialog;
    private int roomState;
    private RoomController roomController;
    private boolean allChatEnabled;
    private boolean giftDialog;
    private boolean chatEnabled;
    private boolean roomChatEnabled;
    CountDownTimer dialogCountDown;
    private PmChatDialogFragment chatFragment;
    private LiveSlideAdapter pagerAdapter;
    CountDownTimer callTimer;
    private GiftSpecialDialog giftSpecialDialog;
    private SoftKeyboardPopup keyboardPopup;
    private PublishAnimationView announceView;
    private NoticeDialogHelper bottomDialog;
    private GiftAnimationView giftAnimationView;
    CountDownTimer heartTimer;
    NodePlayer player;
    CountDownTimer callTimeoutTimer;
    CountDownTimer retryTimer;
    CountDownTimer pkPunishTimer;
    String pkRoundTime;
    private HeartFloater chatView;
    Timer timer;
    /**
     * elapsedSeconds, minuteCounter and callState count callTimer ticks. At one tick per second
     * they read in seconds.
     */
    int elapsedSeconds = 0;
    private RedPacketDialog redPacketDialog;
    private GiftLiveDialogFragment giftDialog2;
    private GameLiveBottomSheet chatBar;

    private SocketClient liveSocketClient;
    private SendGiftModelBean giftBean;
    private RankSpecialDialog rankSpecialDialog;
    NodePlayer backupPlayer;//backup player
    String logTag = "watch ls";
    private Boolean inputActive;
    public Boolean autoRefresh = inputActive = Boolean.FALSE;
    private int maxGiftCount = 50;
    /**
     * currentTime must hold yyyyMMddHHmmss text for the stale press and rain checks to take
     * effect. A value that does not parse lets every such gift through.
     */
    private String roomId = "", currentTime = "";
    private String roomUid = "";
    private String liveId = "";
    private String playUrl = "";
    private String coverUrl = "";
    private String anchorUserId = "";
    private String liveType = "";
    private String followStatus = "";
    private String rankGuardian = "";
    private String guestStatus = "0";
    private String blockMessageFlag = "0";
    private String liveMode = "1";
    private String sourceActivity = "";
    private String blockMeFlag = "0";

    // endregion
    // region Var String
    String blockUserChatMe = "0";//ห้ามแชท

    // region Var Int
    int chatLevel = 0;
    int allChatLevel = 0;
    int roomChatLevel = 0;

    private int heartCount = 0;
    private int busyState = 0;

    /**
     * Pages are indexed by currentPosition, and every lookup here assumes that index is within the
     * list.
     */
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();
    private int currentPosition = 0;
    private boolean liveStarted = false;

    /**
     * Handler(Callback) binds to the looper of the thread that builds this field. The activity is
     * constructed on the main thread, so handleMessage runs there and may touch views directly.
     */
    private Handler handler = new Handler(this);
    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private Timer refreshTimer = null;
    private boolean giftPanelVisible = false;
    private String lastOrderNo = "";
    private boolean isLoading = false;
    private boolean liveEnded = false;
    private boolean livePaused = false;
    private boolean isActive = false;
    private boolean isWatching = false;
    private boolean initialized = false;
    private String callType = "0";
    private ArrayList<MoreLiveBean.DataBean> liveBeans = new ArrayList<>();
    private List<String> forbiddenWords = new ArrayList<>();
    private String anchorId = "";
    String giftTargetUserId = "";
    String giftTargetUserName = "";
    private int musicState = 0;
    private int speakerFlag = 0;
    private int microphoneState = 0;
    private CountDownTimer connectTimer = null;
    private String deviceId = ServerUrls.getAssetBaseUrl();
    private int heartEnabled = 0;
    private String pendingRoomUrl = "";
    String callPrivateFlag = "0";
    boolean isReconnecting = false;
    boolean pkMode = false;
    ArrayList<ChatRcWelcome> welcomeMessages = new ArrayList<>();
    boolean isPlaying = false;
    int callAttempts = 0;
    int currentCcu = 0;
    int lastPageIndex = 0;
    boolean isTimerRunning = false;
    int minuteCounter = 0;
    int callState = 0;
    int timerSeconds = 0;
    boolean callingFlag = false;
    private boolean isFirstPlay = true;
    private String hintWarpMessage = "";
    private String hintRoomMessage = "";
    private String hintAllMessage = "";
    // endregion

    private String chatInput = "";
    private String messageType = "";
    /**
     * LengthFilter(0) rejects every typed character, so applying this array makes the input field
     * accept nothing.
     */
    InputFilter[] emptyInputFilters = {new InputFilter.LengthFilter(0)};

    /**
     * Caps chat input at 100 characters.
     */
    InputFilter[] lengthFilters = {new InputFilter.LengthFilter(100)};
    boolean autoScroll = true;

    private RedPacketDialog bottomSheet;
    private LoadingDialog progressDialog;
    private ConfirmDialog2 giftListQueue;
    CountDownTimer heartRoundTimer;
    private SoftKeyboardPopup chatView2;
    private String liveType2 = "1";
    int counterP = 0;
    int counterR = 0;
    int pageIndex;
    private boolean callReceived = false;
    private boolean giftEnabled = false;
    private boolean pendingFlag = false;
    private List<String> blockedUserIds = new ArrayList<>();
    private String gift230Description = "";
    private String gift231Description = "";
    private String chatType = "";

    /**
     * This field is static, so one flag is shared by every instance and outlives any single
     * activity.
     */
    public static boolean redRainActive = false;
    private int listLimit = 50;
    private int messageCount = 0;
    int giftLevel = 0;
    private GiftSpecialDialog loadingDialog;
    private boolean isRotate = false;
    private boolean isBackCamera = false;

    int roomLevel = 0;
    private RankSpecialDialog rankDialog;

    private boolean streamReady;
    int counter;
    private boolean firstEnter = true;
    private String pendingUserId = "";
    private String pendingUserName = "";
    private String pendingUserAvatar = "";


    public static boolean isFirstLaunch = false;
    private int pageCount;

    private boolean chatVisible;
    private RankSpecialDialog pagerHelper;
    int pendingCount = 0;
    int retryCount = 0;

    private boolean callHandled = false;
    private boolean showSpecialChat = false;
    String pkStatus = "0";
    private String joinType = "0";
    int hornWarpLevel = 0;
    private boolean isPaused = false;
    public Boolean statusGame = autoRefresh = Boolean.FALSE;

    CountDownTimer connectionTimer;


    // region Var Static
    public static boolean sessionActive = false;
    int wrapChatLevel = 0;
    private StreamController streamController;
    int pageCounter = 0;

    private boolean pendingRefresh = false;
    private boolean pendingReconnect = false;

    public static boolean isLiveOpen;
    private boolean roomFlag;
    CountDownTimer liveTimer;
    NodePlayer secondPlayer;
    CountDownTimer waitTimer;
    String hostInfo;
    private boolean singleLive = false;
    boolean firstLoad = true;
    private boolean isForeground = false;
    /**
     * A LengthFilter of 0 rejects every character, so a field given these filters accepts no text.
     */
    InputFilter[] zeroLengthFilters = {new InputFilter.LengthFilter(0)};

    /**
     * This is static, so it is shared by every instance of this activity.
     */
    public static boolean callActive;
    int stateCounter = 0;
    private boolean roomStateFlag = false;
    private boolean viewStateFlag = false;

    @Override
    protected void initEvent() {
        super.initEvent();
        initSocket();

        NotificationCenter.Companion.register(new NotificationCenter.NotificationListener() {
            @Override
            public void onNotification(String key, Map<String, String> map) {
                // The listener may be called off the main thread, and the handling touches views.
                runOnUiThread(() -> handleNotification(key, map));
            }

            private void handleNotification(String key, final Map m) {
                DebugLog.log("NotificationListener : "+key);
                String type = "";
                // The type is read only when the map's text contains "type=". Otherwise it stays
                // "" and the notification is posted as a system message.
                if (m.toString().contains("type=")){
                    type = (String) m.get("type");

                }

                DebugLog.log("NotificationListener : "+type);
                if (type.equals("block_chat_live")){
                    DebugLog.log("NotificationListener : block_chat_live");
                    blockUserChatMe = "1";
                    applyChatBlock(LiveStreamPlaySlideActivity.this);
                }else {
                    DebugLog.log("NotificationListener : addMessageList");
                    // This assumes every page at currentPosition is a LiveContentFragment.
                    LiveContentFragment activeFragment = (LiveContentFragment) pages.get(currentPosition);
                    activeFragment.addSystemMessage("0000", "", key, "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                }
            }
        });

    }

    public ArrayList<MoreLiveBean.DataBean> getDataModels() {
        return moreLiveList;
    }

    @Override
    public void live_end() {
    }

    @Override
    public void live_join_room(String view_type) {
        if (liveUsers.size()>0){
            liveUsers.clear();
        }
        DateFormats.init(this);
        HashMap<String, String> params = RequestParams.baseParams();
        params.put("room_id", roomId);
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            params.put("user_id", UserSession.getUserId());
        }
        params.put("view_type", view_type);
        // The checksum is the MD5 of view_type, room id and signing key joined in that order with
        // no separator. For view_type "0" and room "123" the input is "0123" followed by the key,
        // so the order has to stay as it is.
        params.put("chksum_view_type", Md5Util.md5(view_type+roomId+ LoginUtils.getSigningKey()));
        mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/live_join_room", params);
        // Both flags are reset as soon as the request is queued, before any response arrives.
        callReceived = false;
        initialized = false;
    }

    @Override
    public LiveStreamPlayBinding getViewBinding() {
        return LiveStreamPlayBinding.inflate(getLayoutInflater());
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int REQUEST_CODE, int RESULT_CODE, Intent data) {
        super.onActivityResult(REQUEST_CODE, RESULT_CODE, data);
        DebugLog.log("onActivityResult ");
        // On request code 111, the chat room listener and handler are attached again and the room
        // is rejoined with view_type "0".
        if (REQUEST_CODE == 111) {
            DebugLog.log("onActivityResult REQUEST_CODE");
            ChatroomKit.setOnReceiveMessageListener();
            ChatroomKit.addEventHandler(handler);
            live_join_room("0");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The page index is restored before super.onCreate, so anything the base class runs during
        // its onCreate already sees the saved position. The "current" key must match
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("current");
            DebugLog.log("savedInstanceState onCreate dataModels : " +
                    moreLiveList.size());
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        DebugLog.log(logTag + " check 1  onDestroy");

        chatView2.release();

        if (bottomDialog != null) {
            bottomDialog = null;
        }

        if (player != null){
            player.release();
            player = null;
        }

        if (backupPlayer != null){
            backupPlayer.release();
            backupPlayer = null;
        }

        if (giftAnimationView != null){
            giftAnimationView = null;
        }

        if (liveSocketClient !=null){
            liveSocketClient.close();
        }

        /*
         * App Review
         */


        try {
            // Defaults to true when the preference was never stored.
            boolean isReviewApp = (boolean) Prefs.get("review_app", true);
            DebugLog.log("App isReviewApp : " + isReviewApp);

            if (isReviewApp) {

                DebugLog.log("App isReviewApp num : " + pageIndex);

                // The rest runs only when fewer than two pages were viewed and more than one day
                // has passed since first install. For example, an install at 10:00 qualifies from
                // 10:00 the next day.
                if (pageIndex < 2) {
                    long installed = getPackageManager().getPackageInfo("com.vgame.vgame", PackageManager.GET_META_DATA).firstInstallTime;
                    DebugLog.log("App isReviewApp installed : " + installed);

                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(new Date(installed));
                    calendar.add(Calendar.DATE, 1);

                    Date currentDate = new Date();


                    DebugLog.log("App isReviewApp Calendar : " + calendar.getTime());
                    DebugLog.log("App isReviewApp Calendar : " + currentDate);


                    DebugLog.log("App isReviewApp Calendar after : " + calendar.getTime().after(currentDate));
                    DebugLog.log("App isReviewApp Calendar before : " + calendar.getTime().before(currentDate));


                    if (calendar.getTime().before(currentDate)) {

                        DebugLog.log("App isReviewApp Calendar : " + calendar.after(currentDate));


                        com.google.android.play.core.review.ReviewManager manager = com.google.android.play.core.review.ReviewManagerFactory.create(this);

                        manager.requestReviewFlow().addOnCompleteListener(task -> requestReviewStatus(manager, task));

                    }


                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        DataManager.getInstance().release();


        anchorId = "view_owner";
        DebugLog.log("live_end_room onDestroy");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                    @Override
                    public void onError(RongIMClient.ErrorCode arg0) {
                        ChatroomKit.removeEventHandler(handler);
                        Log.e("Rc", "quitChatRoom errorCode = " + arg0);
                        FileLogger.writeLog(logTag + " quitChatRoom >> Error");
                    }

                    @Override
                    public void onSuccess() {
                        ChatroomKit.removeEventHandler(handler);
                        FileLogger.writeLog(logTag + " quitChatRoom >> Success");
                    }
                });

                // This runs right after quitChatRoom is called, without waiting for its callback.
                clearLiveState(LiveStreamPlaySlideActivity.this);
            }
        });

        live_end();

        cancelHeartbeatTimer();

        if (connectTimer != null) {
            connectTimer.cancel();
            connectTimer = null;
        }

        if (callTimer != null) {
            callTimer.cancel();
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        if (timer != null) {
            timer.cancel();
        }

        // Setting this stops a later player event from calling onLiveEnded after destruction.
        liveEnded = true;
        super.onDestroy();
    }

    @Override
    public void onEventCallback(NodePlayer nodePlayer, int event, String msg) {
        DebugLog.log("nodePlayer : event = " + event);

        switch (event) {
            case 1000:
                isPlaying = false;
                DebugLog.log("nodePlayer : 1000");
                // Only one connect timer is started, even if this event repeats. Event 1001
                // cancels it.
                if (connectTimer == null) {
                    runOnUiThread(this::startConnectTimer);
                }
                break;
            case 1001:
                isPlaying = true;
                if (connectTimer != null) {
                    connectTimer.cancel();
                    connectTimer = null;
                }
                DebugLog.log("nodePlayer : 1001");

                break;
            case 1002:
                DebugLog.log("nodePlayer : 1002");
                runOnUiThread(this::onConnectFailed);

                break;
            case 1003:
                DebugLog.log("nodePlayer : 1003");
                runOnUiThread(this::onReconnecting);
                break;
            case 1004: {
                DebugLog.log("live_end_room onEventCallback 1004");
                leaveLiveRoom();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                moreLiveList.get(currentPosition).getIdx();
                moreLiveList.get(currentPosition).getNickname();
                moreLiveList.get(currentPosition).getSmallpic();

                FileLogger.writeLog(logTag + " onPlayerError 1004");
                // The guard makes onLiveEnded run once per activity, even when the event repeats.
                if (!liveEnded) {
                    liveEnded = true;
                    runOnUiThread(this::onLiveEnded);
                }
                DebugLog.log("nodePlayer : 1004");

            }
            break;
            case 1005:
                DebugLog.log("nodePlayer : 1005");

                break;
            case 1102:
                isPlaying = true;
                runOnUiThread(this::onPlaying);
                DebugLog.log("nodePlayer : 1102");
                break;
            default:
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B param) {
        // The media, backup and asset base URLs are stripped so the switch can match on the
        // relative path alone.
        url = url.replace(ServerUrls.getMediaBaseUrl(), "").replace(ServerUrls.getBackupBaseUrl(), "").replace(deviceId, "");

        switch (url) {
            case "/live/live_exit_room":
                finish();
                break;
            case "/live/live_join_room":
            case "/live/wait_join_room":
                // A failed join lets the user swipe to another room again.
                binding.content.viewPager.setUserInputEnabled(true);
                TextUtils.equals(msg, "live_end");
                break;
            case "/Gift/live_press_give":
                // Gift failures are swallowed here and never reach the base handler.
                break;
            default:
                super.onFailed(url, msg, param);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                @Override
                public void onError(RongIMClient.ErrorCode arg0) {
                    Log.e("RongIMClient", "quitChatRoom errorCode = " + arg0);


                }

                @Override
                public void onSuccess() {

                }
            });
            anchorId = "view_owner";
            DebugLog.log("live_end_room onKeyDown");
            leaveLiveRoom();

            Intent intent = new Intent();
            intent.putExtra("data", moreLiveList);
            // The caller gets the room list back under "data".
            setResult(RESULT_OK, intent);

            for (int i = 0; i < moreLiveList.size(); i++) {
                DebugLog.log("dataModels DestroyView " + i + " " + moreLiveList.get(i).getCcuid_now());
            }

            finish();
            // Consuming the key stops the default back handling from finishing a second time.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        DebugLog.log("check 1 intent " + intent.getStringExtra("room_type"));
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        Log.e("check", "onPause");
        // The keyboard listener is attached only while the activity is resumed. onResume sets it
        // again.
        chatView2.setListener(null);
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LiveStreamPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        chatView2.setListener(this);
        AppPrefs.emptyTextAlt = AppPrefs.pageLiveWatch;
        isForeground = true;
        callingFlag = false;
        callState = 0;

        // This is a one-shot flag. A rejoin happens only when the player was released, which
        // onStop does while VideoServiceActivity is active.
        if (giftEnabled) {
            giftEnabled = false;
            if (player == null){
                HashMap<String, String> params;
                // When callType is "1", the room is entered through wait_join_room. Any other
                // value is sent as the view_type for live_join_room.
                if (TextUtils.equals("1", callType)) {
                    params = RequestParams.baseParams();
                    params.put("room_id", roomId);
                    if (!TextUtils.isEmpty(UserSession.getUserId())) {
                        params.put("user_id", UserSession.getUserId());
                    }
                    mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/wait_join_room", params);
                } else {
                    params = RequestParams.baseParams();
                    params.put("room_id", roomId);
                    if (!TextUtils.isEmpty(UserSession.getUserId())) {
                        params.put("user_id", UserSession.getUserId());
                    }
                    params.put("view_type", callType);
                    params.put("chksum_view_type", Md5Util.md5(callType+roomId+LoginUtils.getSigningKey()));
                    mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/live_join_room", params);
                }
            }

        }


        // Returning while the call timeout is pending restarts playback and stops that timer.
        if (callTimeoutTimer != null) {
            if (player!= null)
            player.start();
            callTimeoutTimer.cancel();
        }

        Log.e("check", "onResume");
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        DebugLog.log("onSaveInstanceState : LiveStreamPlaySlideActivity");
        // The key must stay "current" to match the read in onCreate.
        outState.putInt("current", currentPosition);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The call bridge is turned off only when CallEndService is running and the user is logged
        // in.
        if (checkServiceRunning(CallEndService.class) && isLogin()){
            CallBridge.Companion.getInstance().setEnabled(false);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        DebugLog.log("check 1 onStop");
        FileLogger.writeLog(logTag + " onStop ");
        isForeground = false;
        // This is set to true whenever the activity leaves the foreground. onResume clears it.
        callingFlag = true;

        if (VideoServiceActivity.isActive) {
            DebugLog.log("check 1 VideoServiceActivity isReceived");


            // Leaving player null here is what lets onResume's rejoin branch run.
            if (player != null) {
                DebugLog.log("check 1 nodePlayer release");
                player.release();
                player = null;
            }
        }

    }


    public class LiveSlideAdapter extends FragmentStateAdapter {
        public LiveSlideAdapter(FragmentActivity fm) {
            super(fm);
        }

        @Override
        public Fragment createFragment(int position) {
            // Each position returns the instance held in pages at that index. The item count
            // follows pages.size().
            return (Fragment) LiveStreamPlaySlideActivity.getPages(LiveStreamPlaySlideActivity.this).get(position);
        }

        @Override
        public int getItemCount() {
            return LiveStreamPlaySlideActivity.getPages(LiveStreamPlaySlideActivity.this).size();
        }
    }

    @Override
    public void onChat(String userId2) {
        // Only a change for the current anchor updates the follow state. Other user ids are
        // ignored.
        if (userId2.equals(anchorUserId)) {
            try {
                pages.get(currentPosition).setFollowState("1", anchorUserId);
                pages.get(currentPosition).userAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopAutoRefresh() {
        autoRefresh = Boolean.FALSE;
        updateRefreshState();
    }

    @Override
    protected void initData(Bundle bundle) {

        DebugLog.log("check 1 initData");
        AppPrefs.emptyTextAlt = AppPrefs.pageLiveWatch;
        Intent intent = getIntent();

        readIntentExtras();

        String url_api_live = intent.getStringExtra("url_api_live");
        DebugLog.log("url_api_live :" + url_api_live);
        // A missing URL only shows a toast. Setup continues and the current media base URL is left
        // as it was.
        if (url_api_live == null || url_api_live.equals("")) {
            toastShow("Can't connect please try again");
        }
        if (url_api_live != null && !url_api_live.equals("")) {
            ServerUrls.setMediaBaseUrl(url_api_live);
        }

        sourceActivity = intent.getStringExtra("activity");
        callType = intent.getStringExtra("room_type");
        roomUid = intent.getStringExtra("smallpic");

        currentPosition = intent.getIntExtra("position", 0);
        DebugLog.log("link_rtmp :" + playUrl);

        if (intent.getExtras().containsKey("more")) {
            moreLiveList = (ArrayList<MoreLiveBean.DataBean>) getIntent().getSerializableExtra("more");
            for (int i = 0; i < moreLiveList.size(); i++) {
                DebugLog.log("dataModels forEach live :" + moreLiveList.get(i).getIdx());
                DebugLog.log("dataModels forEach live count:" + moreLiveList.get(i).getCcuid_now());
                // The entry whose id matches the "user_id" extra becomes the start page. Without a
                // match, the "position" extra is kept.
                if (moreLiveList.get(i).getIdx().equals(intent.getStringExtra("user_id"))) {
                    currentPosition = i;
                    break;
                }
            }
            DebugLog.log("dataModels :" + moreLiveList.size());
            DebugLog.log("dataModels : current " + currentPosition);
            // Read before any insertion so it still indexes the last original item.
            int maxp = moreLiveList.size() - 1;
            // Pad both ends with the opposite edge item so the pager can loop around
            if (moreLiveList.size() > 1) {
                // The last original item is inserted at the front, then whatever now sits at index
                // 0 is appended, so a list of n items grows to n + 2. With 3 items the list
                // becomes 5 long and a start index of 1 becomes 2.
                moreLiveList.add(0, moreLiveList.get(maxp));
                moreLiveList.add(moreLiveList.get(0));
                // The extra item at the front shifts every original index up by one.
                currentPosition++;
            }
            DebugLog.log("dataModels new :" + moreLiveList.size());
            DebugLog.log("dataModels new : current " + currentPosition);

        } else {
            // Without a "more" list, one entry is built from the individual extras. smallpic fills
            // both the thumbnail and the user logo.
            roomId = intent.getStringExtra("room_id");
            String userId = intent.getStringExtra("user_id");
            MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
            dataBean.setIdx(userId);
            dataBean.setUrl_api_live(url_api_live);
            dataBean.setRoom_type(callType);
            dataBean.setRoom_id(roomId);
            dataBean.setSmallpic(roomUid);
            dataBean.setUser_logo(roomUid);
            moreLiveList = new ArrayList<>();
            moreLiveList.add(dataBean);
            singleLive = true;
        }

        (chatFragment = PmChatDialogFragment.newInstance()).setChatListener(new PmChatDialogFragment.ChatListener() {
            @Override
            public void onPageVisibilityChanged(boolean visible) {
                // While the chat page is visible, the current page's bottom menu and call button
                // are hidden. They are shown again when it closes.
                if (pages.get(currentPosition) != null) {
                    if (visible) {
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).LiMenuBottomAll.setVisibility(View.GONE);
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).imgRippleCall.setVisibility(View.GONE);
                    } else {
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).LiMenuBottomAll.setVisibility(View.VISIBLE);
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).imgRippleCall.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStatusChanged(String userId) {
                if (pages.get(currentPosition) != null) {
                    DebugLog.log("RongIMClient contentFragments.get(current) != null ");
                    pages.get(currentPosition).setFollowState(userId, getAnchorUserId(LiveStreamPlaySlideActivity.this));
                    pages.get(currentPosition).userAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onUnReadCountChanged(int count) {
                DebugLog.log("RongIMClient content onNumberUnRead " + count);

                if (pages.get(currentPosition) != null) {
                    DebugLog.log("RongIMClient content current != null ");
                    pages.get(currentPosition).setGiftCount(count);
                }
            }
        });

        chatFragment.refreshConversations(mContext);


        DebugLog.log("booOneList :" + singleLive);
        initChatBar();

        ChatroomKit.setOnReceiveMessageListener();
        ChatroomKit.addEventHandler(handler);
        progressDialog = new LoadingDialog(mContext);
        progressDialog.setCancelable(true);

        binding.content.playerView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        binding.content.playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFill);

        binding.content.playerViewTexture.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        binding.content.playerViewTexture.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFill);

        new AppInitializer(this).init(AppSession.getSession());

        DataManager.getInstance().clearCache();

        chatView2 = new SoftKeyboardPopup(this);
        initChatView();

        liveUsers = new ArrayList<>();

        // One fragment is built per list entry, padding included, so pages and moreLiveList share
        // the same indexes.
        int page_c = moreLiveList.size();
        pages = new ArrayList<>();
        for (int i = 0; i < page_c; i++) {
            pages.add(LiveContentFragment.newInstance(moreLiveList.get(i)));
        }
        pageCount = moreLiveList.size() + 2;
        pagerAdapter = new LiveSlideAdapter(this);
        binding.content.viewPager.setAdapter(pagerAdapter);

        binding.content.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.e("viewPager ", " onPageScrolledstate : " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("viewPager ", " onPageScrolled position : " + position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("viewPager ", "registerOnPageChangeCallback position : " + position);
                if (moreLiveList.size() > 1) {
                    // With padding, positions 0 and size - 1 are edge copies. Landing on one jumps
                    // without animation to its real counterpart. With 5 entries, 0 goes to 3 and 4
                    // goes to 1. The return keeps an edge copy from ever joining a room.
                    if (position == 0) {
                        binding.content.viewPager.setCurrentItem(moreLiveList.size() - 2, false);
                        Log.e("viewPager ", "To position : Max");
                        return;
                    }

                    if (position == moreLiveList.size() - 1) {
                        binding.content.viewPager.setCurrentItem(1, false);
                        Log.e("viewPager ", "To position : 1");
                        return;
                    }
                }

                DebugLog.log("ac.current" + binding.content.viewPager.getCurrentItem());
                // Selecting the viewer's own stream does nothing, and the previous room's state is
                // left untouched.
                if (TextUtils.equals(getAnchorUserId(LiveStreamPlaySlideActivity.this), moreLiveList.get(position).getIdx())) {
                    return;
                }
                // This cleanup and the reset, gift-dialog and player-stop steps below act on the
                // outgoing page, so they must run before currentPosition is reassigned.
                pages.get(currentPosition).resetAllPanels();

                binding.content.viewPager.setUserInputEnabled(false);
                setJoinPending(LiveStreamPlaySlideActivity.this, false);
                if (pages.get(currentPosition) != null) {
                    pages.get(currentPosition).resetRoomState();
                }
                if (getRoomManager(LiveStreamPlaySlideActivity.this) != null) {
                    getRoomManager(LiveStreamPlaySlideActivity.this).setRoomIdAndUid("", "");
                    getRoomManager(LiveStreamPlaySlideActivity.this).setRoomUidOnly("", "");
                }
                if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null && getGiftDialog(LiveStreamPlaySlideActivity.this).isAdded()) {
                    getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
                }
                // From here on, currentPosition and every moreLiveList lookup refer to the newly
                // selected room.
                currentPosition = position;
                setGiftAnimationView(LiveStreamPlaySlideActivity.this, null);
                setUserDialog(LiveStreamPlaySlideActivity.this, null);
                setLiveStatus(LiveStreamPlaySlideActivity.this, "view_owner");
                if (null != player) {
                    player.stop();
                }
                DebugLog.log("live_end_room onPageSelected");
                stopAllTimers(LiveStreamPlaySlideActivity.this);
                // Leave Chat Room
                ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("RongIMClient", "quitChatRoom errorCode = " + errorCode);
                    }
                });
                DebugLog.log("removeGiftViewAnim");
                removeGiftViewAnim(LiveStreamPlaySlideActivity.this);
                setCallingState(LiveStreamPlaySlideActivity.this, false);
                setRoomId(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getRoom_id());
                setSmallPic(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getSmallpic());
                setAnchorUserId(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getIdx());
                setOwnerUserName(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getNickname());
                setRoomType(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getRoom_type());
                DebugLog.log("room_type : " + getRoomType(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);
                // The base URL is per entry and must be set before the join requests below, which
                // read it.
                ServerUrls.setMediaBaseUrl(moreLiveList.get(currentPosition).getUrl_api_live());
                setLoading(LiveStreamPlaySlideActivity.this, false);
                // Room type "1" first asks wait_join_room. Every other type joins directly with
                // "0".
                if (TextUtils.equals("1", getRoomType(LiveStreamPlaySlideActivity.this))) {
                    HashMap params = RequestParams.newParams();
                    params.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                    // user_id is sent only when a session id exists.
                    if (!TextUtils.isEmpty(UserSession.getUserId())) {
                        params.put("user_id", UserSession.getUserId());
                    }
                    mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/wait_join_room", params);
                } else {
                    live_join_room("0");
                }

                // Neighbour indexes are clamped to the list. At position 0 the previous index
                // stays 0, and at the last position the next index stays size - 1.
                int prev_position = currentPosition - 1;
                int next_position = currentPosition + 1;
                if (prev_position < 0) {
                    prev_position = 0;
                }
                if (next_position > moreLiveList.size() - 1) {
                    next_position = moreLiveList.size() - 1;
                }

                // Neighbour pages get their avatars ahead of time, so a partial swipe already
                // shows who is next.
                pages.get(prev_position).setAvatar(moreLiveList.get(prev_position).getUser_logo());
                pages.get(next_position).setAvatar(moreLiveList.get(next_position).getUser_logo());
            }
        });


        binding.content.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leave Chat Room
                ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("RongIMClient", "quitChatRoom errorCode = " + errorCode);
                    }
                });
                setLiveStatus(LiveStreamPlaySlideActivity.this, "view_owner");
                DebugLog.log("live_end_room imgClose");
                stopAllTimers(LiveStreamPlaySlideActivity.this);
                Intent intent1 = new Intent();
                // The returned list includes any padding entries added above.
                intent1.putExtra("data", moreLiveList);
                setResult(RESULT_OK, intent1);
                finish();
            }
        });

        String openTag = buildOpenLiveTag();

        FileLogger.writeLog(logTag + " OpenLive " + openTag + " roomid = " + roomId);
        confirmDialog = new ConfirmDialog2(this);
        DebugLog.log("current : " + currentPosition);
        binding.content.viewPager.setCurrentItem(currentPosition, false);

        GameSelectHelper.setListener(new GameSelectHelper.OnGameSelectedListener() {
            @Override
            public void onGameSelected(GameLiveBean.DataBean gameData) {
                HashMap map = RequestParams.newParams();
                map.put("game_id", "" + gameData.getGame_id());
                map.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                map.put("user_id_live", getAnchorUserId(LiveStreamPlaySlideActivity.this));
                map.put("game_type", "2");

                mPresenter.loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);
            }
        });

        initWebView();
    }

    @Override
    protected void startLoad() {
    }

    @Override
    public <B> void onSuccess(String url, B resonse) {
        // All three base prefixes are cut off, so a response from any of these hosts matches the
        // same path case. A URL with any other prefix falls through to default and is ignored.
        url = url.replace(ServerUrls.getMediaBaseUrl(), "").replace(ServerUrls.getBackupBaseUrl(), "").replace(this.deviceId, "");
        // A join answer fills the current page, so it waits for that page's views.
        if ((url.equals("/live/wait_join_room") || url.equals("/live/live_join_room")) && pages.get(currentPosition).binding == null) {
            final String joinUrl = url;
            pages.get(currentPosition).runWhenViewReady(() -> onSuccess(joinUrl, resonse));
            return;
        }
        MoneyData data;
        JSONObject object1;
        switch(url) {
            case "/live/wait_join_room":
                UserWaitRoomBean fristCallBean = (new Gson()).fromJson(resonse.toString(), UserWaitRoomBean.class);
                // The room refresh is posted one second later whatever ret code comes back.
                this.getWindow().getDecorView().postDelayed(LiveStreamPlaySlideActivity.this::refreshRoomInfo, 1000L);
                this.beforeOncreate();
                // For "1001" a retry is scheduled and the method breaks early, so the progress
                // dialog stays up and isLoading is left unchanged.
                if (TextUtils.equals(fristCallBean.getRet(), "1001")) {
                    // WaitRoomTask shows the lock of the current entry, which a room opened without its list row (a push) lacks.
                    moreLiveList.get(currentPosition).setType_lock(fristCallBean.getData().getType_lock());
                    (new Timer()).schedule(new WaitRoomTask(this , fristCallBean), 1000L);
                    break;
                } else if (TextUtils.equals(fristCallBean.getRet(), "1003")) {
                    try {
                        // getString throws if any of the four keys is missing. No end screen is
                        // then scheduled, but the dialog below is still dismissed.
                        object1 = new JSONObject(resonse.toString());

                        String liveName = object1.getString("live_name");
                        String liveImage = object1.getString("live_image");
                        String liveUserId = object1.getString("live_user_id");
                        String statusFollow = object1.getString("status_follow");

                        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
                            this.loadingDialog.dismiss();
                        }
                        binding.content.tvLiveStatus.setText("");
                        // The ended flag is set at once, but the end screen only appears two
                        // seconds later on the timer.
                        liveEnded = true;

                        (new Timer()).schedule(new TimerTask() {
                            private void showEndRoom(String name, String image, String follow, String userId) {
                                try {
                                    getGiftManager(LiveStreamPlaySlideActivity.this).dismiss();
                                } catch (Exception e) {
                                    // the gift dialog may not be attached any more
                                }
                                DebugLog.log("vj_end_live = 1003");
                                endLive(LiveStreamPlaySlideActivity.this);
                                ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this).get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).showLiveEnd(name, image, follow, userId);
                            }

                            @Override
                            public void run() {
                                // TimerTask runs on the timer's own thread, so the end screen is
                                // handed to the UI thread.
                                runOnUiThread(() -> showEndRoom(liveName, liveImage, statusFollow, liveUserId));
                            }
                        }, 2000L);

                        FileLogger.writeLog(logTag + " VJ EndRoom >> ");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (TextUtils.equals("9999", fristCallBean.getRet())) {
                    ((LiveContentFragment) pages.get(currentPosition)).setLockType(fristCallBean.getData());
                    isLoading = false;
                    this.handleJoinResult(resonse.toString());
                    // This break also skips the progress dialog dismissal below. Only the "1003"
                    // path and unrecognised codes reach it.
                    break;
                } else {
                    this.toastShow(fristCallBean.getCode());
                }

                progressDialog.dismiss();
                isLoading = false;
                break;
            case "/live/live_join_room":
                this.handleJoinResult(resonse.toString());
                break;
            case "/Game/play_game":
                this.runOnUiThread(() -> {
                    this.onGameLoaded(resonse);
                });
                break;
            case "/Gift/live_press_give":
                LivePressBean pressBean = (LivePressBean) resonse;
                this.lastOrderNo = pressBean.getMessage_all();
                DebugLog.log("msgRankSpecial " + this.lastOrderNo);
                break;
            case "/live/viewusers":
                LiveUserViewBean userViewBean = (LiveUserViewBean) resonse;
                this.liveUsers.clear();
                this.liveUsers.addAll(userViewBean.getData());

                // Only the first entry whose id matches the anchor is removed, and the loop stops
                // there so the shifted indices are never stepped over. For example, [a, anchor, b]
                // becomes [a, b].
                for (int ii = 0; ii < this.liveUsers.size(); ++ii) {
                    if (TextUtils.equals(this.anchorUserId, ((LiveUserViewBean.DataBean) this.liveUsers.get(ii)).getUser_id())) {
                        this.liveUsers.remove(ii);
                        break;
                    }
                }

                DebugLog.log("addUserAll = listLiveUserAll size:" + this.liveUsers.size());

                ((LiveContentFragment) this.pages.get(this.currentPosition)).updateUserList(this.liveUsers);
                this.initialized = true;
                // Only a positive count replaces lastPageIndex. Zero or a negative value keeps the
                // previous one.
                if (userViewBean.getCcuid_real() > 0) {
                    this.lastPageIndex = userViewBean.getCcuid_real();
                }

                // Runs on every viewer-list response, not just the first.
                this.startNumberTimer();
                break;
            case "/live/live_exit_room":
                DebugLog.log("vj_end_live = booEndRoom " + this.liveEnded);
                DebugLog.log("vj_end_live = booGetCall " + this.callReceived);
                // Leaving clears the call flag, marks the live as ended, and blanks the stored
                // stream and live data.
                this.callReceived = false;
                this.liveEnded = true;
                UserSession.setUserWatchStream("");
                AppPrefs.setLiveDataAtk("");
                break;
            case "/live/reconnect_join_room":
                try {
                    // This response arrives as a raw String. The player is only restarted when ret
                    // is "9999".
                    object1 = new JSONObject((String) resonse);

                    JSONObject dataObject;
                    if (TextUtils.equals("9999", object1.getString("ret"))) {
                        dataObject = object1.getJSONObject("data");
                        this.playUrl = dataObject.getString("public_rtmp");
                        DebugLog.log("link_rtmp wait_reconnect : " + this.playUrl);
                        String playUrlInner = this.playUrl;

                        try {
                            if (playUrlInner != null) {
                                this.player.setInputUrl(playUrlInner);
                                this.player.start();
                                FileLogger.writeLog(this.logTag + " reConnectRTM Lock Room");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case "/Gift/give_message":
                GiveMessageBean giveMessageBean = (GiveMessageBean)resonse;
                // Nothing is stored and the hint is untouched when the description is null. Gift
                // ids other than 230, 231 and 511 still update the hint.
                if (giveMessageBean.getGiftDescription() != null) {
                    switch (giveMessageBean.getGiftId()) {
                        case "230":
                            this.gift230Description = giveMessageBean.getGiftDescription();
                            break;
                        case "231":
                            this.gift231Description = giveMessageBean.getGiftDescription();
                            break;
                        case "511":
                            this.coverUrl = giveMessageBean.getGiftDescription();
                    }

                    // The chat mode is read back from the icon drawable by comparing constant
                    // states: live_text_room gives chatType "230", live_text_warp gives "511", and
                    // any other icon gives "231". The hint becomes this message's description
                    // whatever its gift id.
                    if (binding.content.ivChatMode.getDrawable().getConstantState() == this.getResources().getDrawable(com.live.handsomecall.R.mipmap.live_text_room).getConstantState()) {
                        binding.content.etMessage.setHint(giveMessageBean.getGiftDescription());
                        this.chatType = "230";
                    } else if (binding.content.ivChatMode.getDrawable().getConstantState() == this.getResources().getDrawable(com.live.handsomecall.R.mipmap.live_text_warp).getConstantState()) {
                        binding.content.etMessage.setHint(giveMessageBean.getGiftDescription());
                        this.chatType = "511";
                    } else {
                        this.chatType = "231";
                        binding.content.etMessage.setHint(giveMessageBean.getGiftDescription());
                    }
                }

                FileLogger.writeLog("room_id = " + this.roomId + " give_msg = " + giveMessageBean.getItem_orderno());
                break;
            case "/Userinfo/Money":
                data = (MoneyData)resonse;
                // giftDialog2 must already exist when a balance arrives.
                this.giftDialog2.setBalance(data.getBalance());
                break;
            case "/Userinfo/MyMoney":
                String ccuidMoney = (String)resonse;
                Gson gson = new Gson();
                MyMoney money = (MyMoney) gson.fromJson(ccuidMoney, MyMoney.class);
                // "1002" with res "1" shows the confirm dialog, and "1002" otherwise shows the
                // code. "1001" tears down the live view and requests permissions, and any other
                // ret toasts the code.
                if (!TextUtils.equals(money.getRet(), "1002")) {
                    if (TextUtils.equals(money.getRet(), "1001")) {
                        this.anchorId = "caller_live";
                        DebugLog.log("live_end_room caller_live");
                        this.clearLiveState();
                        // Detached before the permission request, so chatroom events stop reaching
                        // this activity.
                        ChatroomKit.removeEventHandler(this.handler);
                        if (this.bottomSheet != null) {
                            this.bottomSheet.dismiss();
                        }

                        LiveStreamPermissions.requestAudioCameraPermission(this);
                        FileLogger.writeLog(this.logTag + " Click Call  >> OtherUid = " + this.anchorUserId);
                    } else {
                        Toast.makeText(App.getInstance(), money.getCode(), Toast.LENGTH_SHORT).show();
                    }
                } else if (TextUtils.equals(money.getRes(), "1")) {
                    DialogUtil.showCenter(this.confirmDialog);
                } else {
                    this.toastShow(money.getCode());
                }
                break;
            case "/Userinfo/setFollow":
                this.toastShow(this.getString(com.live.handsomecall.R.string.text_follow));
                break;
            default:
                break;
        }

    }


    @Override
    public boolean onTrackballEvent(MotionEvent event) {
        return super.onTrackballEvent(event);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        Log.e("Test", "onUserLeaveHint");
    }

    @Override
    public void onReward(String id, String userName, String pkID) {
        this.giftTargetUserId = id;
        this.giftTargetUserName = userName;
        DebugLog.log("GiftLiveDialog onRewardClick");
        this.giftDialog2.setTarget(id, userName);
        // The PK room id is used only when both pkID and the current page's pkInfo are non-empty.
        // Otherwise gifts go to this room. pkID must not be null.
        if (!pkID.equals("") && !this.pages.get(this.currentPosition).pkInfo.equals("")) {
            this.giftDialog2.setLiveRoomId(pkID);
        } else {
            this.giftDialog2.setLiveRoomId(this.roomId);
        }

        this.giftDialog2.show(this.getSupportFragmentManager(), "giftDialog");
        if (this.pages.get(this.currentPosition) != null) {
            ((LiveContentFragment)this.pages.get(this.currentPosition)).cancelGiftTimer();
        }

    }

    @Override
    public void onTalk(String userId) {
        DebugLog.log("TEST TA profile stream");
        ((LiveContentFragment)this.pages.get(this.currentPosition)).dismissUserDialog();
        if (((LiveContentFragment)this.pages.get(this.currentPosition)).togglePanel(true)) {
            // Auto scrolling is off while the input panel is open.
            this.autoScroll = false;
            binding.content.layoutInput.setVisibility(View.VISIBLE);
            if (this.autoRefresh) {
                binding.content.viewRefresh.setVisibility(View.GONE);
            }

            binding.content.etMessage.requestFocus();
            this.showKeyboard(binding.content.etMessage);
            this.inputActive = true;
            // Prefills a mention and puts the cursor after it. For userId "42" the text is "@42, "
            // with length 5, so the selection is 5.
            String username = "@" + userId + ", ";
            binding.content.etMessage.setText(username);
            int length = binding.content.etMessage.getText().length();
            binding.content.etMessage.setSelection(length);
            // PK overlays are hidden only while a PK is active on the current page.
            if (!this.pages.get(this.currentPosition).pkInfo.equals("")) {
                binding.content.viewPkClick.setVisibility(View.INVISIBLE);
                binding.content.tvPkLeft.setVisibility(View.INVISIBLE);
                binding.content.tvPkRight.setVisibility(View.INVISIBLE);
                DebugLog.log("TEST VIEW view_pk_click " + binding.content.viewPkClick.getVisibility());
            }
        }

    }

    class GameJsBridge {
        public GameJsBridge() {
        }

        /**
         * WebView calls this method on a background thread, so the view work is posted to the
         * WebView.
         */
        @SuppressLint({"LongLogTag", "JavascriptInterface"})
        @JavascriptInterface
        public void closeGame() {
            Log.e("WebViewJavaScriptInterface", "closeGame");
            ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).content.gameWebView.post(new Runnable() {
                @Override
                public void run() {
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).content.gameWebView.goBack();
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).content.gameWebView.loadUrl("about:blank");
                    LiveStreamPlaySlideActivity.this.resetRoomState();
                }
            });
        }
    }

    private void startReconnectTimer() {
        DebugLog.log("nodePlayer : timeReConnect start");
        connectTimer = new PlayerReconnectTimer(this, 180000L, 1000L).start();
    }

    private void hideLoadingIfEmpty() {
        if (pages.get(currentPosition) != null && pages.get(currentPosition).profileUserId.equals("")) {
            pages.get(currentPosition).hideGiftLayout();
            DebugLog.log("nodePlayer : 1102 goneLoadingProfile");
        }
    }

    // Replaces every forbidden word, case-insensitively, with asterisks of the same length.
    private String maskForbiddenWords(String message) {
        for (String word : forbiddenWords) {
            message = message.replaceAll("(?i)" + word, new String(new char[word.length()]).replace('\u0000', '*'));
        }
        return message;
    }

    private void refreshCurrentPage() {
        if (pages.get(currentPosition) != null) {
            pages.get(currentPosition).hideGiftProgress();
        }
    }

    private void handleWelcome(ChatRcWelcome welcome) {
        DebugLog.log("RcWelcome In_room : " + welcome.getIn_room());
        if (!TextUtils.equals("0", welcome.getIn_room())) {
            loadLiveUsers(welcome);
            if (TextUtils.equals("1", welcome.getRank_guardian()) || TextUtils.equals("2", welcome.getRank_guardian()) || TextUtils.equals("3", welcome.getRank_guardian())) {
                setGuardian(welcome);
            }
            boolean alreadyInList = false;
            if (liveUsers.size() > 0) {
                for (int index = 0; index < liveUsers.size(); index++) {
                    if (liveUsers.get(index).getUser_id().equals(welcome.getUser_id())) {
                        alreadyInList = true;
                        break;
                    }
                }
            }
            if (!alreadyInList) {
                LiveUserViewBean.DataBean user = new LiveUserViewBean.DataBean();
                user.setUser_id(welcome.getUser_id());
                user.setUser_name(welcome.getUser_name());
                user.setUser_logo(welcome.getUser_logo());
                user.setIs_vip(welcome.getIs_vip());
                user.setRank_guardian(welcome.getRank_guardian());
                user.setVip_rank(welcome.getVip_rank());
                user.setVip_rank_image(AppPrefs.getRankImagePath(welcome.getVip_rank(), "img"));

                liveUsers.add(user);
                lastPageIndex++;
            }
            pages.get(currentPosition).updateUserList(liveUsers);
        }
    }

    private void refreshPageAndCheck() {
        if (pages.get(currentPosition) != null) {
            pages.get(currentPosition).hideGiftProgress();
        }
        if (liveStarted && !livePaused && !liveEnded) {
            if (TextUtils.equals("1", callType)) {
                restartPlayer();
            }
        }
    }

    private void showKeyboard(EditText editText) {
        try {
            new Handler().postDelayed(() -> ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT), 100L);
        } catch (Exception e) {
        }
    }

    private void handlePlayerError() {
        try {
            binding.content.tvLiveStatus.setText("");
            DebugLog.log("vj_end_live = onPlayerError");
            showLiveEnded();
            if (giftDialog2.isAdded()) {
                giftDialog2.dismiss();
            }
        } catch (Exception e) {
        }
    }

    private void onGameLoaded(Object datum) {
        chatBar.dismiss();
        autoRefresh = true;
        stopPlayback();
        String gameUrl = ((GameCenterBean.DataGameBean) datum).getData().getUrl_game();
        binding.content.gameWebView.loadUrl(gameUrl);
    }

    // Reloads the viewer list ten seconds after a viewer joins.
    private void scheduleWelcomeReload() {
        cancelHeartbeatTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> loadLiveUsers(null));
            }
        }, 10000L);
    }

    private void enableUserInput() {
        binding.content.viewPager.setUserInputEnabled(true);
    }

    private void toggleNoticeIcon(View view) {
        if (binding.content.ivNotice.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_btn_notice_nr).getConstantState()) {
            binding.content.ivNotice.setImageResource(R.mipmap.live_btn_notice_hl);
            binding.content.ivChatMode.setVisibility(View.VISIBLE);
            if (binding.content.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {
                binding.content.etMessage.setHint(hintRoomMessage);
                messageType = chatType = "230";
            } else if (binding.content.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_warp).getConstantState()) {
                binding.content.etMessage.setHint(hintWarpMessage);
                messageType = chatType = "511";
            } else {
                messageType = chatType = "231";
                binding.content.etMessage.setHint(hintAllMessage);
            }
        } else {
            binding.content.ivNotice.setImageResource(R.mipmap.live_btn_notice_nr);
            binding.content.ivChatMode.setVisibility(View.GONE);
            binding.content.etMessage.setHint(getString(R.string.text_hint_edit_text));
            messageType = chatType = "";
        }
        updateChatInputState();
    }

    private void startVideoPkRoom(ChatRcPKRoom room) {
        PKLiveBean.VjListData vjData = new Gson().fromJson(room.getData1(), PKLiveBean.VjListData.class);
        PKLiveBean.VjListData otherVjData = new Gson().fromJson(room.getData2(), PKLiveBean.VjListData.class);
        // Play the opponent's stream, not the current anchor's.
        if (vjData.getUser_id().equals(anchorUserId)) {
            vjData = otherVjData;
        }
        DebugLog.log("startVideoPKRoom jsonPK: " + vjData.getPublic_rtmp());
        binding.content.pkContainer.setVisibility(View.VISIBLE);
        binding.content.pkProgressBar.setEnabled(false);
        binding.content.pkProgressBar.setVisibility(View.VISIBLE);
        binding.content.pkTopBar.setVisibility(View.VISIBLE);
        binding.content.pkScorePanel.setVisibility(View.VISIBLE);
        binding.content.pkLeftPanel.setVisibility(View.VISIBLE);
        binding.content.pkRightPanel.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.content.videoContainer.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.endToStart = binding.content.pkContainer.getId();
        layoutParams.topToTop = binding.content.pkContainer.getId();
        binding.content.videoContainer.setLayoutParams(layoutParams);
        binding.content.ivPkVersus.setVisibility(View.VISIBLE);
        PKLiveBean.VjListData pkData = vjData;
        getWindow().getDecorView().postDelayed(() -> startPkPlayer(pkData), 1000L);
        DebugLog.log("startVideoPK start");
        if (room.getRound_time_default() != null) {
            pkRoundTime = room.getRound_time_default();
            DebugLog.log("round_time_default != null " + pkRoundTime);
        } else {
            pkRoundTime = "0";
            DebugLog.log("round_time_default == null " + pkRoundTime);
        }
        int roundSeconds = Integer.parseInt(pkRoundTime);
        String roundTime = String.format("%02d", roundSeconds / 60) + ":" + String.format("%02d", roundSeconds % 60);
        String pkTitle = "<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b><font color='#ffff00'>" + roundTime + "</font>";
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(pkTitle, Html.FROM_HTML_MODE_COMPACT);
        } else {
            spanned = Html.fromHtml(pkTitle);
        }
        binding.content.pkTimeText.setText(spanned);
        binding.content.pkTimeText.setVisibility(View.VISIBLE);
    }

    // Cycles the chat target: room -> all -> warp -> room.
    private void cycleChatMode(View view) {
        if (binding.content.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {
            binding.content.etMessage.setHint(hintAllMessage);
            messageType = chatType = "231";
            binding.content.ivChatMode.setImageResource(R.mipmap.live_text_all);
        } else if (binding.content.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_all).getConstantState()) {
            binding.content.etMessage.setHint(hintWarpMessage);
            messageType = chatType = "511";
            binding.content.ivChatMode.setImageResource(R.mipmap.live_text_warp);
        } else {
            binding.content.etMessage.setHint(hintRoomMessage);
            messageType = chatType = "230";
            binding.content.ivChatMode.setImageResource(R.mipmap.live_text_room);
        }
        updateChatInputState();
    }

    private void enableSend() {
        isFirstPlay = true;
    }

    private void stopCallTimer() {
        isTimerRunning = false;
        CountDownTimer countDownTimer = callTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    // Sends the typed message, allowing at most one message every three seconds.
    private void onSendClick(View view) {
        if (binding.content.etMessage.getText().length() > 0) {
            if (isFirstPlay) {
                isFirstPlay = false;
                sendChatMessage(binding.content.etMessage.getText().toString());
                new Handler().postDelayed(() -> enableSend(), 3000L);
            } else {
                toastShow(getString(R.string.text_send_msg_speed));
            }
        }
    }

    private void openGiftDialog() {
        if (!giftDialog2.isAdded()) {
            if (giftTargetUserId.equals("") || giftTargetUserName.equals("")) {
                giftDialog2.setTarget(anchorUserId, liveType);
            } else {
                giftDialog2.setTarget(giftTargetUserId, giftTargetUserName);
            }
            giftDialog2.show(getSupportFragmentManager(), "giftDialog");
            pages.get(currentPosition).setGiftTimeVisible(true);
            pages.get(currentPosition).setProgressColor(true);
        }
    }

    private void openGameDialog() {
        boolean show = pages.get(currentPosition).updateTopMenuBackground(binding.content.gameWebView, binding.content.gameLayout);
        resetRoomState();
        if (show) {
            chatBar.show(getSupportFragmentManager(), "gameDialog");
        }
    }

    // ------------------------------------------------------------------
    // Room join handler
    // ------------------------------------------------------------------

    public void joinRoom(UserJoinRoomBean userJoinRoomBean, String userLogo, String userName, String isVip, String userTag, String followIconUrl, int rating_star, String user_describe, String guardianRank, String guardianBadgeUrl){
        // Joins the room described by userJoinRoomBean. It sets up either the PK split view or the
        // single view and the matching chat room, then starts the main stream and fills the
        // current page. The old main player is released first because a new one is created further
        // down for playUrl.
        if (player != null) {
            player.release();
            player = null;
        }

        pages.get(currentPosition).resetAllPanels();

        FileLogger.writeLog(logTag+" Join roomid = "+roomId);
        // This PK/single-view setup runs only for callType "0" or ret "9999". The same test guards
        // the welcome message below.
        if(TextUtils.equals(callType, "0")
                || TextUtils.equals("9999", userJoinRoomBean.getRet())) {
            Log.e("LiveShowActivity", "JoinRoom");
            if (userJoinRoomBean.getData().getPk_data() != null) {

                ConstraintLayout.LayoutParams paramsVideo = (ConstraintLayout.LayoutParams) binding.content.videoContainer.getLayoutParams();
                // Zero means MATCH_CONSTRAINT, so the video container's size comes from its
                // constraints instead of its own dimensions.
                paramsVideo.width = 0; // 0 == MATCH_CONSTRAINT
                paramsVideo.height = 0;
                paramsVideo.endToStart = binding.content.pkContainer.getId();
                paramsVideo.topToTop = binding.content.pkContainer.getId();
                binding.content.videoContainer.setLayoutParams(paramsVideo);

                // A PK room joins the chat room by pk_id. The single-view branch joins by roomId
                // instead.
                ChatroomKit.joinChatRoom(userJoinRoomBean.getData().getPk_data().getPk_id(), -1, new JoinPkCallback(this, userJoinRoomBean));

                PKLiveBean.VjListData dataMe = userJoinRoomBean.getData().getPk_data().getData1();
                PKLiveBean.VjListData dataOther = userJoinRoomBean.getData().getPk_data().getData2();

                binding.content.pkContainer.setVisibility(View.VISIBLE);
                binding.content.pkProgressBar.setEnabled(false);
                binding.content.pkProgressBar.setVisibility(View.VISIBLE);

                binding.content.pkBadgeMe.setVisibility(View.VISIBLE);
                binding.content.pkBadgeOther.setVisibility(View.VISIBLE);
                binding.content.pkAvatarMe.setVisibility(View.VISIBLE);
                binding.content.pkAvatarOther.setVisibility(View.VISIBLE);

                bindPkPlayers(dataMe, dataOther);

                PKLiveBean.VjListData dataMain = null, dataGuest = null;
                // data1 is not always the anchor of this room. The side whose user_id matches
                // anchorUserId becomes dataMain and the other becomes dataGuest. All "Me" views
                // below show the anchor.
                if(anchorUserId.equals(dataMe.getUser_id())){
                    dataMain = dataMe;
                    dataGuest = dataOther;
                    LiveStreamPlaySlideActivity.this.showVjListData(dataOther);
                    DebugLog.log("PK_DATA = dataMe:1, dataOther:2");
                }
                else{
                    dataMain = dataOther;
                    dataGuest = dataMe;
                    LiveStreamPlaySlideActivity.this.showVjListData(dataMe);
                    DebugLog.log("PK_DATA = dataMe:2, dataOther:1");
                }

                pages.get(currentPosition).pkTeam = dataMain.getTeam();
                updatePkProgressStyle();

                    // Neutral defaults: 0 to 0 with the bar at half. For status "2" and "3" the
                    // scores block below overwrites them.
                    binding.content.tvPkScoreMe.setText("0");
                    binding.content.tvPkScoreOther.setText("0");

                    binding.content.pkProgressBar.setMax(100);
                    binding.content.pkProgressBar.setProgress(50);
                    binding.content.pkProgressBar.setPadding(0,0,0,0);

                    //play guest
                    binding.content.pkGuestVideoView.setVisibility(View.VISIBLE);
                    // The guest stream gets its own player. Its events go to onPkPlayerEvent,
                    // apart from the main player's onEventCallback.
                    if (backupPlayer != null) {
                        backupPlayer.release();
                    }
                    backupPlayer = new NodePlayer(mContext);
                    backupPlayer.setPlayerView(binding.content.pkGuestVideoView);
                    String videoPath = dataGuest.getPublic_rtmp();
                    backupPlayer.setInputUrl(videoPath);
                    backupPlayer.setNodePlayerDelegate((s, i, s1) -> LiveStreamPlaySlideActivity.this.onPkPlayerEvent(s, i, s1));
                    backupPlayer.setBufferTime(300);
                    backupPlayer.setMaxBufferTime(1000);
                    backupPlayer.start();
                    DebugLog.log("PK_DATA = rtmp = "+dataGuest.getPublic_rtmp());

                DebugLog.log("startVideoPK start");

                // A missing round_time becomes "0", so the later Integer.parseInt calls get a
                // number instead of null.
                if(userJoinRoomBean.getData().getPk_data().getRound_time() != null){
                    pkRoundTime = userJoinRoomBean.getData().getPk_data().getRound_time();
                    DebugLog.log("round_time_default != null "+pkRoundTime);
                }
                else{
                    pkRoundTime = "0";
                    DebugLog.log("round_time_default == null "+pkRoundTime);
                }

                binding.content.pkWinLayoutLeft.setVisibility(View.GONE);
                binding.content.pkWinLayoutRight.setVisibility(View.GONE);
                // num_win must be numeric when present. This block is outside the
                // NumberFormatException catch further down, so a bad value leaves joinRoom. Each
                // side is checked on its own, so both badges may show.
                if(dataMe.getNum_win() != null){
                    int num_win = Integer.parseInt(dataMe.getNum_win());
                    if(num_win > 0){
                        if(anchorUserId.equals(dataMe.getUser_id())) {
                            binding.content.pkWinCountLeft.setText("x" + num_win);
                            binding.content.pkWinLayoutLeft.setVisibility(View.VISIBLE);
                        }
                        else{
                            binding.content.pkWinCountRight.setText("x" + num_win);
                            binding.content.pkWinLayoutRight.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if(dataOther.getNum_win() != null) {
                    int num_win = Integer.parseInt(dataOther.getNum_win());
                    if (num_win > 0) {
                        if (anchorUserId.equals(dataOther.getUser_id())) {
                            binding.content.pkWinLayoutLeft.setVisibility(View.VISIBLE);
                            binding.content.pkWinCountLeft.setText("x" + num_win);
                        } else {
                            binding.content.pkWinLayoutRight.setVisibility(View.VISIBLE);
                            binding.content.pkWinCountRight.setText("x" + num_win);
                        }
                    }
                }
                // A one-element array lets the lambda change the guard, since captured locals must
                // be effectively final. Both tap areas share this one guard.
                final boolean[] clickGuard = {false};
                // finalDataMe holds dataMain (the anchor side), not dataMe.
                PKLiveBean.VjListData finalDataMe = dataMain;
                PKLiveBean.VjListData finalDataOther = dataGuest;
                View.OnClickListener onClick  = (v2) -> LiveStreamPlaySlideActivity.this.onPkAvatarClick(clickGuard, finalDataMe, finalDataOther, v2);
                binding.content.pkGiftLeft.setOnClickListener(onClick);
                binding.content.pkGiftRight.setOnClickListener(onClick);

                giftDialog2.setPkInfo(userJoinRoomBean.getData().getPk_data().getPk_id(), userJoinRoomBean.getData().getPk_data().getRound_id());
                pages.get(currentPosition).updateRoom(userJoinRoomBean.getData().getPk_data().getPk_id(), userJoinRoomBean.getData().getPk_data().getRound_id());
                // status 2: round in progress, 3: result and punishment phase
                if(userJoinRoomBean.getData().getPk_data().getStatus().equals("2")){

                    giftDialog2.setPkIds(userJoinRoomBean.getData().getPk_data().getPk_id(), userJoinRoomBean.getData().getPk_data().getRound_id());

                    binding.content.pkRankClickLeft.setOnClickListener(new PkRankOpenListener(this, userJoinRoomBean));
                    binding.content.pkRankClickRight.setOnClickListener(new PkRankOpenListenerP(this, userJoinRoomBean));

                    long time2= 0;
                    String startTime = userJoinRoomBean.getData().getPk_data().getStart_time();
                    String nowTime = userJoinRoomBean.getData().getPk_data().getCurrent_time();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    try {
                        java.util.Date date2 = df.parse(nowTime);
                        java.util.Date date1 = df.parse(startTime);
                        // Elapsed round seconds, taken from the server's own current_time, so the
                        // device clock does not shift the countdown. With start 12:00:00 and
                        // current 12:01:30 this gives 90.
                        time2 = (date2.getTime()-date1.getTime())/1000;
                        DebugLog.log("PK_data = 2 startTime : " + time2);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Round seconds left, with the same 3 second offset used in the result phase.
                    // With round_time 300 and elapsed 90: 300 - 90 + 3 = 213, so the timer runs
                    // 213000 ms with 1 s ticks. A negative value makes the CountDownTimer finish
                    // at once.
                    long remainSecond = Integer.parseInt(pkRoundTime)- time2+3;
                    DebugLog.log("LocalTime "+nowTime+" "+startTime);
                    DebugLog.log("LocalTime "+remainSecond+" = "+pkRoundTime+"-"+time2);
                    // The previous countdown is cancelled so that two timers never drive the PK
                    // display at once.
                    if(heartRoundTimer != null) {
                        heartRoundTimer.cancel();
                    }
                    heartRoundTimer = new PkCountdownTimer(LiveStreamPlaySlideActivity.this, remainSecond*1000, 1000).start();

                }else if(userJoinRoomBean.getData().getPk_data().getStatus().equals("3")){
                    DebugLog.log("PK_data = 3 ");
                    // The result phase clears the PK ids that status "2" sets.
                    giftDialog2.setPkIds("", "");
                    binding.content.pkResultLeft.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_win));
                    binding.content.pkResultRight.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_win));

                    long time2= 0;
                    String startTime = userJoinRoomBean.getData().getPk_data().getStart_time();
                    String nowTime = userJoinRoomBean.getData().getPk_data().getCurrent_time();
                    // These two parses are also outside the NumberFormatException catch below.
                    int punish_time = Integer.parseInt(userJoinRoomBean.getData().getPk_data().getPunish_time());
                    int prepare_time = Integer.parseInt(userJoinRoomBean.getData().getPk_data().getPrepare_punish_time());

                    binding.content.pkResultLeft.setVisibility(View.VISIBLE);
                    binding.content.pkResultRight.setVisibility(View.VISIBLE);

                    // Result "1" shows win and "2" shows lose. Any other value shows draw.
                    if(dataMain.getResult().equals("1")){
                        binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_win);
                    }else if(dataMain.getResult().equals("2")){
                        binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_lose);
                    }else{
                        binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_draw);
                    }

                    if(dataGuest.getResult().equals("1")){
                        binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_win);
                    }else if(dataGuest.getResult().equals("2")){
                        binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_lose);
                    }else{
                        binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_draw);
                        // Only the guest-side draw branch hides the timer text.
                        binding.content.pkTimeText.setVisibility(View.GONE);
                    }

                    // The timer phases are computed only when the main side's image was not set to
                    // the draw icon. Constant states are compared because the drawable instances
                    // differ.
                    if(binding.content.pkResultLeft.getDrawable().getConstantState() != getResources().getDrawable(R.mipmap.ic_pk_draw).getConstantState()) {
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            java.util.Date date2 = df.parse(nowTime);
                            java.util.Date date1 = df.parse(startTime);
                            time2 = (date2.getTime() - date1.getTime()) / 1000;
                            DebugLog.log("PK_data = 3 startTime : " + time2);
                            DebugLog.log("PK_data = 3 startTime : " + (time2+3)+" > "+Integer.parseInt(pkRoundTime));
                            // Server timeline in seconds from start_time: round for R =
                            // round_time, a 3 second gap, prepare for prepare_punish_time, then
                            // punishment for punish_time. With R=300 and prepare 10, punishment
                            // starts once elapsed exceeds 313. No timer is started here when
                            // elapsed + 3 is still within R.
                            if ((time2+3) > Integer.parseInt(pkRoundTime)) {
                                if(heartRoundTimer != null) {
                                    heartRoundTimer.cancel();
                                    heartRoundTimer = null;
                                }

                                if ((time2) > Integer.parseInt(pkRoundTime) + 3 + prepare_time) { //start punish
                                    DebugLog.log("PK_data = 3 timePunish : start");
                                    DebugLog.log("PK_data = 3 timePunish : " + (Integer.parseInt(pkRoundTime) + 3 + prepare_time + punish_time) + " - " + time2);
                                    // Seconds of punishment left, plus one. With R=300, prepare
                                    // 10, punish 60 and elapsed 320: 60 - (320 - 313) + 1 = 54.
                                    long remainSecond = punish_time - (time2 - (Integer.parseInt(pkRoundTime) + 3 + prepare_time)) + 1;
                                    DebugLog.log("PK_data = 3 timePunish : " + remainSecond);
                                    heartRoundTimer = new PunishPhaseTimer(this, remainSecond * 1000, 1000);
                                    // The punishment timer is stored even when it is not started.
                                    // It runs only while punishment time remains.
                                    if(remainSecond > 0) {
                                        heartRoundTimer.start();

                                        // Html.fromHtml with flags exists from API 24. Older
                                        // devices use the one-argument form.
                                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) +  " 00:00 " + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                        }
                                        else
                                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) +  " 00:00 " + "</font>"));
                                    }
                                } else {
                                    // During prepare the label shows the full punishment length,
                                    // e.g. 90 s shows "01:30".
                                    int minute = punish_time / 60;
                                    int second = punish_time % 60;
                                    String punishText = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second);
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + punishText + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                    }
                                    else
                                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + punishText + "</font>"));

                                    // Seconds of prepare left, plus one. With R=300, prepare 10
                                    // and elapsed 305: 10 - (305 - 303) + 1 = 9. If elapsed is
                                    // between R-3 and R+3 the result is larger than prepare + 1.
                                    long remainSecond = prepare_time - (time2 - (Integer.parseInt(pkRoundTime) + 3)) + 1;
                                    DebugLog.log("PK_data = 3 timePrepare : " + prepare_time + "-" + time2+"-"+(Integer.parseInt(pkRoundTime) + 3));
                                    DebugLog.log("PK_data = 3 timePrepare : " + remainSecond);
                                    binding.content.pkPrepareText.setVisibility(View.VISIBLE);
                                    // This timer is not kept in a field, so the heartRoundTimer
                                    // cancel calls do not stop it.
                                    new PrepareCountdownTimer(this, remainSecond * 1000, 1000, punish_time).start();
                                }
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }else{
                    // Before the round runs, the full round length is shown, e.g. 300 shows
                    // "05:00", and both rank panels stay hidden.
                    int roundTime = Integer.parseInt(pkRoundTime);
                    int minute = roundTime / 60;
                    int second = roundTime % 60;
                    String times = String.format("%02d", minute)+":"+String.format("%02d", second);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b>" + "<font color='#ffff00'>" + times + "</font>", Html.FROM_HTML_MODE_COMPACT));
                    }
                    else
                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b>" + "<font color='#ffff00'>" + times + "</font>"));

                    binding.content.pkTimeText.setVisibility(View.VISIBLE);
                    binding.content.pkRankLeft.setVisibility(View.INVISIBLE);
                    binding.content.pkRankRight.setVisibility(View.INVISIBLE);
                }

                if(userJoinRoomBean.getData().getPk_data().getStatus().equals("3") || userJoinRoomBean.getData().getPk_data().getStatus().equals("2")) {
                    binding.content.pkRankLeft.setVisibility(View.VISIBLE);
                    binding.content.pkRankRight.setVisibility(View.VISIBLE);

                    // Both scores are parsed, so each must be a numeric string when this branch
                    // runs.
                    if (dataMe.getScore() != null || dataOther.getScore() != null) {
                        int progressMe = Integer.parseInt(dataMe.getScore());
                        int progressOther = Integer.parseInt(dataOther.getScore());
                        int progressMain=50;
                        int totalProgress=100;
                        // When both scores are 0 the bar stays at 50 of 100. Otherwise the bar is
                        // the anchor's share, e.g. 300 against 100 gives max 400 and progress 300,
                        // three quarters.
                        if(progressMe > 0 || progressOther > 0){
                            if (anchorUserId.equals(dataMe.getUser_id())) {
                                progressMain = progressMe;
                                totalProgress = progressMe + progressOther;
                                binding.content.tvPkScoreMe.setText(LoginUtils.formatInteger(progressMe));
                                binding.content.tvPkScoreOther.setText(LoginUtils.formatInteger(progressOther));
                            } else {
                                progressMain = progressOther;
                                totalProgress = progressMe + progressOther;
                                binding.content.tvPkScoreMe.setText(LoginUtils.formatInteger(progressOther));
                                binding.content.tvPkScoreOther.setText(LoginUtils.formatInteger(progressMe));
                            }
                        }
                        binding.content.pkProgressBar.setMax(totalProgress);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // Animated setProgress needs API 24.
                            binding.content.pkProgressBar.setProgress(progressMain, true);
                        }
                        else
                            binding.content.pkProgressBar.setProgress(progressMain);
                    }
                    if(dataMain.getData_rank() != null){
                        updatePkRanking(dataMain.getUser_id(), dataMain.getData_rank(), null,null);
                    }
                    if(dataGuest.getData_rank() != null){
                        updatePkRanking(dataGuest.getUser_id(), dataGuest.getData_rank(), null,null);
                    }
                }
            }
            else{
                // Single view: the chat room is joined by roomId, the PK ids are cleared, and the
                // video is returned to full size.
                ChatroomKit.joinChatRoom(roomId, -1, new ActivityJoinChatCallback(this));
                giftDialog2.setPkIds("", "");
                closePkView();

                Log.e("LiveShowActivity", "closeViewPK");
                ConstraintLayout.LayoutParams paramsVideo = (ConstraintLayout.LayoutParams) binding.content.videoContainer.getLayoutParams();
                paramsVideo.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                paramsVideo.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                binding.content.videoContainer.setLayoutParams(paramsVideo);
            }
        }

        // These run for every callType, including joins that skip the view setup above.
        refreshRoomViews();

        loadLiveUsers(null);

        bindViewListeners();
        FileLogger.writeLog(logTag+" Open  >> OtherUid = "+anchorUserId);

        DebugLog.log("addViewWarp : userJoinRoomBean");
        if(userJoinRoomBean.getData().getDataWarp() != null) {
            giftAnimationView.addWarpView(userJoinRoomBean.getData().getDataWarp());
        }


        // Only NumberFormatException is caught here, from gift_num or delay_chat. It skips the
        // rest of this block, but the dialog below is still dismissed.
        try {
            // ArrayList.get returns null only for a null element. An index out of range throws
            // IndexOutOfBoundsException, which this catch does not handle.
            if (pages.get(currentPosition) == null) {
                DebugLog.log(logTag + " current : " + currentPosition + "==null");
                return;
            }
            DebugLog.log(logTag+" runOnUiThread : "+playUrl);
            // An empty URL passes this check and is handed to the player.
            if(playUrl != null) {

                try {
                    DebugLog.log(logTag + " runOnUiThread : new nodePlayer ");
                    player = new NodePlayer(mContext);
                    player.setNodePlayerDelegate(this::onEventCallback);
                    player.setPlayerView(binding.content.playerView);
                    player.setRtspTransport("tcp");
                    player.setInputUrl(playUrl);
                    player.setAutoReconnectWaitTimeout(1000);
                    player.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    DebugLog.log(logTag + " runOnUiThread : new nodePlayer Exception");
                }

            }

            giftPanelVisible = true;
            DebugLog.log("current : " + currentPosition);
            // deviceId holds the asset base URL and is passed as the gift base URL.
            pages.get(currentPosition).setBaseUrlGift(deviceId);
            pages.get(currentPosition).setBaseUrlLive(ServerUrls.getMediaBaseUrl());
            pages.get(currentPosition).setUserSortType("1");
            liveType2 = "1";
            pages.get(currentPosition).setRoomInfo(userLogo, userName, isVip, userTag);
            pages.get(currentPosition).setFollowState(followStatus, anchorUserId);
            pages.get(currentPosition).hideGiftTimer();
            pages.get(currentPosition).showGiftTimeView();
            pages.get(currentPosition).showOnlineBadge();
            pages.get(currentPosition).setFollowIcon(followIconUrl, rating_star);
            rankGuardian = userJoinRoomBean.getData().getRank_guardian();
            pages.get(currentPosition).setExtraText(rankGuardian);
            pages.get(currentPosition).setAnchorUserId(anchorUserId);
            binding.content.tvUserId.setText("ID : "+anchorUserId);

            pages.get(currentPosition).setPrivilegeLevel(blockMessageFlag);
            pages.get(currentPosition).setRankLevel(blockMeFlag);
            pages.get(currentPosition).setPlayerList(blockedUserIds);
            pages.get(currentPosition).setRedPacketVisible(true);
            pages.get(currentPosition).advanceGiftPosition();
            pages.get(currentPosition).setCallButtonListener(() -> LiveStreamPlaySlideActivity.this.onCallButtonClick(user_describe, followIconUrl));
            pages.get(currentPosition).setGiftButtonListener(() -> LiveStreamPlaySlideActivity.this.showGiftPanel());
            pages.get(currentPosition).setGameButtonListener(() -> LiveStreamPlaySlideActivity.this.showGamePanel());


            LiveUserViewBean.DataBean liveUserViewBean = new LiveUserViewBean.DataBean();
            liveUserViewBean.setUser_uid(liveId);
            liveUserViewBean.setUser_id(anchorUserId);
            liveUserViewBean.setUser_logo(userLogo);
            liveUserViewBean.setUser_name(userName);
            liveUserViewBean.setIs_vip(isVip);
            liveUserViewBean.setIsfollow(followStatus);
            liveUserViewBean.setRating_star(rating_star);
            liveUserViewBean.setVip_rank(userJoinRoomBean.getData().getJson_data().getVip_rank());
            liveUserViewBean.setVip_rank_image(AppPrefs.getRankImagePath(userJoinRoomBean.getData().getJson_data().getVip_rank(), "img"));
            liveUserViewBean.setUser_describe(userJoinRoomBean.getData().getJson_data().getUser_describe());

            pages.get(currentPosition).showBanners(userJoinRoomBean.getData().getData_banner());
            pages.get(currentPosition).setRoomId(roomId);
            pages.get(currentPosition).setGuestFlag(false);
            pages.get(currentPosition).setSelectedUser(liveUserViewBean);
            String chatProgress = userJoinRoomBean.getData().getConflive().getChat_zone();
            String giftProgress = userJoinRoomBean.getData().getConflive().getGift_zone();
            String callProgress = userJoinRoomBean.getData().getConflive().getCall_zone();
            String vipGiftCount = userJoinRoomBean.getData().getConflive().getDelay_chat();
            String chatBottomSheet = userJoinRoomBean.getData().getConflive().getBuy_chat();
            gift230Description = userJoinRoomBean.getData().getGift_230_description();
            gift231Description = userJoinRoomBean.getData().getGift_231_description();
            coverUrl = userJoinRoomBean.getData().getGift_511_description();
            pages.get(currentPosition).setGiftDescriptions(userJoinRoomBean.getData().getGift_230_description(), userJoinRoomBean.getData().getGift_231_description());
            pages.get(currentPosition).setGiftProgress(chatProgress);
            pages.get(currentPosition).setGuardianBadge(giftProgress);
            // For callType "1" the call button is forced to "0" with the unlock animation.
            // Otherwise the server's call_zone sets it.
            if(TextUtils.equals("1", callType)) {
                pages.get(currentPosition).setCallButton("0");
                pages.get(currentPosition).animateRibbonUnlock();
            }
            else
                pages.get(currentPosition).setCallButton(callProgress);

            if(TextUtils.equals(callType, "0")
                    || TextUtils.equals("9999", userJoinRoomBean.getRet())) {
                pages.get(currentPosition).onVideoReady();

                String welcome_message;
                // The Thai system message is used only when this preference equals "th". Every
                // other value uses the English one.
                if(TextUtils.equals("th", appPrefs.getLanguage())){
                    welcome_message = userJoinRoomBean.getData().getConflive().getMessage_system_th();
                }
                else {
                    welcome_message = userJoinRoomBean.getData().getConflive().getMessage_system_en();
                }

                // Old messages are cleared first so the welcome line starts the list.
                pages.get(currentPosition).clearMessages();
                pages.get(currentPosition).addSystemMessage("0000","", welcome_message, "0",
                        "#f7eb92","","0", "", "", "", "",
                        0, null);
            }

            // For callType "1" this is the exact opposite of the test above: an unlock message is
            // sent instead of a welcome.
            if(TextUtils.equals("1", callType)
                    && !TextUtils.equals("9999", userJoinRoomBean.getRet())) {

                String names = "";
                // names stays empty without gift_data. Otherwise it carries the gift as JSON
                // inside the unlock message.
                if(userJoinRoomBean.getData().getGift_data() != null && !TextUtils.equals("", userJoinRoomBean.getData().getGift_data().toString())){
                    SendGiftModelBean sendGiftModelBean = new SendGiftModelBean();
                    sendGiftModelBean.setUser_id(UserSession.getUserId());
                    sendGiftModelBean.setOther_user_id(UserSession.getUserId());
                    sendGiftModelBean.setUser_name(UserSession.getNickname());
                    sendGiftModelBean.setUser_pic(UserSession.getIcon());
                    sendGiftModelBean.setIs_vip(UserSession.getUserIsVip());
                    sendGiftModelBean.setVip_rank(UserSession.getVipRank());
                    sendGiftModelBean.setVip_rank_image(AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                    sendGiftModelBean.setGift_id(userJoinRoomBean.getData().getGift_data().getGift_id());
                    sendGiftModelBean.setGift_name(userJoinRoomBean.getData().getGift_data().getName());
                    sendGiftModelBean.setGift_pic(userJoinRoomBean.getData().getGift_data().getIcon());
                    // gift_num must be numeric. A failure jumps to the catch, and no unlock
                    // message is sent.
                    sendGiftModelBean.setGift_number(Integer.parseInt(userJoinRoomBean.getData().getGift_data().getGift_num()));
                    sendGiftModelBean.setEnglishName(userJoinRoomBean.getData().getGift_data().getEnglishName());
                    sendGiftModelBean.setAction_type(userJoinRoomBean.getData().getGift_data().getAction_type());
                    sendGiftModelBean.setGachapon(userJoinRoomBean.getData().getGift_data().getGachapon());
                    sendGiftModelBean.setIsCartoon(userJoinRoomBean.getData().getGift_data().getIsCartoon());
                    sendGiftModelBean.setMdoll_receive_all(userJoinRoomBean.getData().getGift_data().getMdoll_receive_all());
                    sendGiftModelBean.setPack_gift_id_ref(userJoinRoomBean.getData().getGift_data().getPack_gift_id_ref());

                    sendGiftModelBean.setUser_id_receiver(anchorUserId);
                    sendGiftModelBean.setUser_name_receiver(liveType);
                    if(userJoinRoomBean.getData().getGift_data().getAnnounce_gachapon() != null) {
                        sendGiftModelBean.setGachapon_jackpot(userJoinRoomBean.getData().getGift_data().getAnnounce_gachapon().getGachapon_jackpot());
                    }
                    else{
                        sendGiftModelBean.setGachapon_jackpot("");
                    }
                    Gson gson = new Gson();
                    String message = gson.toJson(sendGiftModelBean);
                    names = message;
                }

                ChatRcUnLock unlockContent;
                DebugLog.log("StatusTypeUser = "+ UserSession.getStatusUserType()+" : "+UserSession.getStatusUserTypeIsHide());
                // Users whose hide flag is "1" send no unlock or welcome message.
                if(!UserSession.getStatusUserTypeIsHide().equals("1")) {
                    unlockContent = new ChatRcUnLock();
                    unlockContent.setUser_id(UserSession.getUserId());
                    unlockContent.setUser_name(UserSession.getNickname());
                    unlockContent.setUser_logo(UserSession.getIcon());
                    unlockContent.setIs_vip(UserSession.getUserIsVip());
                    unlockContent.setChat_color(UserSession.getUserLiveChatColor());
                    unlockContent.setRank_guardian(guardianRank);
                    unlockContent.setImg_guardian(guardianBadgeUrl);
                    unlockContent.setVip_rank(UserSession.getVipRank());
                    unlockContent.setVip_rank_image(AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                    unlockContent.setGift(names);
                    unlockContent.setOwner_user_id(anchorUserId);
                    unlockContent.setStatus_user_type(UserSession.getStatusUserType());
                    ChatroomKit.sendMessage(unlockContent);
                }
            }
            else{
                DebugLog.log("ChatRcWelcome : rank_guardian "+guardianRank);
                DebugLog.log("ChatRcWelcome : img_guardian "+guardianBadgeUrl);
                DebugLog.log("StatusTypeUser = "+ UserSession.getStatusUserType()+" : "+UserSession.getStatusUserTypeIsHide());
                if(!UserSession.getStatusUserTypeIsHide().equals("1")) {
                    // The welcome message is sent only while busyState is 0.
                    if (busyState == 0) {
                        ChatRcWelcome subContent = new ChatRcWelcome();
                        subContent.setUser_id(UserSession.getUserId());
                        subContent.setUser_name(UserSession.getNickname());
                        subContent.setUser_logo(UserSession.getIcon());
                        subContent.setIs_vip(UserSession.getUserIsVip());
                        subContent.setChat_color(UserSession.getUserLiveChatColor());
                        subContent.setRank_guardian(guardianRank);
                        subContent.setImg_guardian(guardianBadgeUrl);
                        subContent.setVip_rank(UserSession.getVipRank());
                        subContent.setVip_rank_image(AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
                        subContent.setUser_level(UserSession.getIsLevelRank());
                        subContent.setOwner_user_id(anchorUserId);
                        subContent.setStatus_user_type(UserSession.getStatusUserType());
                        subContent.setIn_room("1");
                        ChatroomKit.sendMessage(subContent);
                    }
                }
            }
            // delay_chat must be an integer string.
            pages.get(currentPosition).setVipInfo(Integer.parseInt(vipGiftCount), chatBottomSheet, UserSession.getUserIsVip());
            chatFragment.setVjUserId(anchorUserId);
            chatFragment.setVjFollowStatus(followStatus);
            chatFragment.refreshConversations(mContext);
            ((FragmentContentBinding) pages.get(currentPosition).binding).imgChatMsg.setOnClickListener(new ActivityPmDialogClickListener(this));
            pages.get(currentPosition).setSwipeVerticalListener(new ViewPagerInputListener(this));

            // The pin message is Base64 of UTF-8 JSON. When the decoded text is empty, a blank
            // ChatRcMessage is shown.
            if(userJoinRoomBean.getData().getPin_message() != null && !userJoinRoomBean.getData().getPin_message().equals("")){
                byte[] dataPinMessage = Base64.decode(userJoinRoomBean.getData().getPin_message(), Base64.DEFAULT);
                String text = "";
                try {
                    // UTF-8 is always supported by Java, so this catch does not fire in practice.
                    text = new String(dataPinMessage, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                DebugLog.log("PinMessage json : " + text);
                ChatRcMessage chatRcMessage = new ChatRcMessage();
                if(!text.equals("")) {
                    Gson gson = new Gson();
                    chatRcMessage = gson.fromJson(text, ChatRcMessage.class);
                }
                pages.get(currentPosition).showChatMessage(chatRcMessage);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // This dismiss is outside the try, so it also runs after a NumberFormatException. It does
        // not run after the early return above.
        progressDialog.dismiss();
    }

    /**
     * Shows the live-end summary page for the active room page.
     */
    private void showLiveEndPage(String receivedCoins, String spentCoins, String callDuration, String callId) {
        // Dismissed only when it is attached, since dismissing a fragment that is not added would
        // fail.
        if (giftDialog2 != null && giftDialog2.isAdded()) {
            giftDialog2.dismiss();
        }
        closePkView();
        // Requires pages to hold an entry at currentPosition.
        pages.get(currentPosition).showLiveEnd(receivedCoins, spentCoins, callDuration, callId);
    }

    /** Hides the currently visible page's gift layout. */
    private void hideCurrentGiftLayout() {
        pages.get(currentPosition).hideGiftLayout();
    }

    /** Hides the loading state of the current page after a short delay. */
    private void hideLoadingProfile() {
        DebugLog.log("nodePlayer2 : 1104 goneLoadingProfile");
        if (pages.get(currentPosition) != null) {
            // currentPosition is read when the delayed task runs, not when it is posted. So after
            // 1500 ms the page that is current at that time has its gift layout hidden.
            getWindow().getDecorView().postDelayed(() -> {
                hideCurrentGiftLayout();
            }, 1500);
        }
    }

    /**
     * Receives player lifecycle events from {@link cn.nodemedia.NodePlayerDelegate}.
     */
    private void handlePlayerEvent(NodePlayer nodePlayer, int event, String msg) {
        DebugLog.log("nodePlayer2 : event " + event);
        // Only event 1104 is handled. The work is moved to the UI thread because it touches views.
        if (event == 1104) {
            runOnUiThread(() -> hideLoadingProfile());
        }
    }

    private static void resetGiftClickGuard(boolean[] profileMeGiftClickBooLock) {
        profileMeGiftClickBooLock[0] = false;
    }

    private static void resetOtherGiftClickGuard(boolean[] profileOtherGiftClickBooLock) {
        profileOtherGiftClickBooLock[0] = false;
    }

    /**
     * Handles PK gift taps for the current user and the other VJ.
     */
    private void onProfileGiftClick(boolean[] clickLock, PKLiveBean.VjListData myPkInfo, PKLiveBean.VjListData otherPkInfo, View view) {
        DebugLog.log("warp : onPKGiftClickListener");

        DateFormats.debounceClick(view);

        // A tap while the gift dialog is showing only dismisses it.
        if (giftDialog2.isAdded()) {
            giftDialog2.dismiss();
            return;
        }

        switch (view.getId()) {
            case com.live.handsomecall.R.id.view_click_profile_me:
                DebugLog.log("view_click_profile_me");

                // clickLock is a one-element array, so the caller's flag is set and cleared in
                // place. It blocks repeat taps until the reset posted 500 ms later runs.
                if (!clickLock[0]) {
                    clickLock[0] = true;

                    // inputActive must be non-null by the time of a tap, because it is unboxed
                    // here. While input is active, the tap hides the keyboard instead of opening
                    // the dialog.
                    if (!giftDialog2.isAdded() && !inputActive) {

                        giftDialog2.setLiveRoomId(myPkInfo.getRoom_id());
                        giftDialog2.setTarget(myPkInfo.getUser_id(), myPkInfo.getUser_name());
                        giftDialog2.show(getSupportFragmentManager(), "giftDialog");
                        pages.get(currentPosition).cancelGiftTimer();
                        // true marks the local VJ's side of the PK progress; false marks the other
                        // side.
                        pages.get(currentPosition).setProgressColor(true);
                    } else {
                        hideKeyboard();
                    }

                    getWindow().getDecorView().postDelayed(() -> {
                        resetGiftClickGuard(clickLock);

                    }, 500);
                }
                break;

            case com.live.handsomecall.R.id.view_click_profile_other:
                DebugLog.log("view_click_profile_other");

                if (!clickLock[0]) {
                    clickLock[0] = true;

                    if (!giftDialog2.isAdded() && !inputActive) {

                        giftDialog2.setLiveRoomId(myPkInfo.getRoom_id());
                        giftDialog2.setTarget(otherPkInfo.getUser_id(), otherPkInfo.getUser_name());
                        giftDialog2.show(getSupportFragmentManager(), "giftDialog");
                        pages.get(currentPosition).cancelGiftTimer();
                        pages.get(currentPosition).setProgressColor(false);
                    } else {
                        hideKeyboard();

                    }

                    getWindow().getDecorView().postDelayed(() -> {

                        resetOtherGiftClickGuard(clickLock);


                    }, 500);
                }
                break;
        }
    }

    /**
     * Starts an outgoing call for a room.
     */
    private void startCall(String callMode, String targetRoomId) {
        // The call is placed on behalf of anchorUserId, with an empty second argument.
        BaseCall baseCall = new BaseCall(this, anchorUserId, "");
        BaseCallListener adapter = new BaseCallListener(this, baseCall);
        baseCall.callOut(callMode, targetRoomId, adapter);
    }

    /**
     * Shows the profile dialog for one of the PK VJs.
     */
    private void showUserDetail(PKLiveBean.VjListData user, View anchor) {
        LiveUserProfileDialog userDetail = new LiveUserProfileDialog(user.getUser_id());
        userDetail.setListener(new VjProfileDialogListener(this, user));
        userDetail.show(getSupportFragmentManager(), "liveViewUserDetail");
    }


    /** Starts the backup RTMP player for a PK VJ stream. */
    private void startPublicPlayer(PKLiveBean.VjListData user) {
        if (backupPlayer != null) {
            backupPlayer.release();
        }
        backupPlayer = new NodePlayer(mContext);
        backupPlayer.setPlayerView(binding.content.pkGuestVideoView);
        backupPlayer.setNodePlayerDelegate(new PlayerEventDelegate(this));
        backupPlayer.setInputUrl(user.getPublic_rtmp());
        // The buffer starts at 300 ms and is capped at 1000 ms.
        backupPlayer.setBufferTime(300);
        backupPlayer.setMaxBufferTime(1000);
        backupPlayer.start();
    }

    /**
     * Tears down playback and session trackers for the visible room.
     */
    private void exitLiveRoom() {
        DebugLog.log("live_end_room");
        // liveEnded is set before any teardown, so repeat calls return at once and the exit runs
        // at most once. Nothing is torn down while isLoading is true.
        if (liveEnded || isLoading) {
            return;
        }
        DebugLog.log("live_end_room !isBooEndRoom && !booChanageLock");
        liveEnded = true;
        if (backupPlayer != null) {
            backupPlayer.release();
            backupPlayer = null;
        }
        if (player != null) {
            player.release();
            player = null;
            DebugLog.log("nodePlayer release");
        }
        // pages.get throws for an empty list before this null check runs, so pages must not be
        // empty.
        if (pages.get(currentPosition) != null) {
            try {
                // Teardown continues even if dismissing the gift panel throws.
                pages.get(currentPosition).dismissGiftPanel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (progressDialog != null) progressDialog.dismiss();
        // If the room was never joined, players and dialogs are still released, but no leave
        // message or exit request is sent.
        if (!isActive) {
            return;
        }
        DebugLog.log("live_end_room booJoin");
        // When busyState is 1, the socket connection announces the exit. Otherwise a chatroom
        // leave message goes to the PK room if one is set, or else to the main room. pkRoomId must
        // be non-null here.
        if (busyState == 1) {
            DebugLog.log("live_end_room typeWelcomeUse");
            if (liveSocketClient != null) {
                HashMap<String, String> params = new HashMap<>();
                params.put("type", "live_exit_room");
                params.put("user_uid", UserSession.getUserUid());
                params.put("room_id", roomId);
                params.put("imei", DateFormats.getImei(App.getInstance()));
                liveSocketClient.sendMessage(params);
            }
        } else {
            ChatRcLeaveRoom chatRc = new ChatRcLeaveRoom();
            chatRc.setRoom_id(pages.get(currentPosition).pkRoomId.equals("") ? roomId : pages.get(currentPosition).pkRoomId);
            chatRc.setUser_id(UserSession.getUserId());
            ChatroomKit.sendMessage(chatRc);
        }
        DebugLog.log("live_end_room : API live_exit_room ");
        FileLogger.writeLog(logTag + " exit_room_live  >> viewID = " + pendingRoomUrl);
        HashMap<String, String> params = RequestParams.create();
        params.put("room_id", roomId);
        params.put("view_id", pendingRoomUrl);
        params.put("end_live", anchorId);
        // chat_time carries messageCount as a decimal string.
        params.put("chat_time", messageCount + "");

        // user_id is omitted when the session has no user id.
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            params.put("user_id", UserSession.getUserId());
        }
        mPresenter.loadNetData(ServerUrls.getMediaBaseUrl() + "/live/live_exit_room", params, UserJoinRoomBean.class, false);
    }

    /**
     * Recomputes local chat/gift capabilities after the room data is loaded.
     */
    private void updateChatPermissions() {
        // The flags are recomputed only when blockUserChatMe is "0". Otherwise they keep their
        // previous values. Each flag is true when the user's rank is at least the matching
        // threshold; for example, rank 5 against chatLevel 10 gives chatEnabled false. A rank that
        // is not numeric throws NumberFormatException.
        if (blockUserChatMe != null && blockUserChatMe.equals("0")) {
            chatEnabled = Integer.valueOf(UserSession.getIsLevelRank()).intValue() >= chatLevel;
            allChatEnabled = Integer.valueOf(UserSession.getIsLevelRank()).intValue() >= allChatLevel;
            roomChatEnabled = Integer.valueOf(UserSession.getIsLevelRank()).intValue() >= counterP;
            giftDialog = Integer.valueOf(UserSession.getIsLevelRank()).intValue() >= giftLevel;

        }
    }


    /** Retries the player connection and may fall back to reconnect_join_room. */
    private void reconnectRtm() {
        // Only every fifth call does any work. For example, calls 1 to 4 return early, and call 5
        // resets the counter to 0 and reconnects.
        callAttempts++;
        DebugLog.log(logTag + " reConnectRTM : " + callAttempts);
        if (callAttempts < 5) {
            return;
        }
        DebugLog.log(logTag + " reConnectRTM : " + playUrl);
        callAttempts = 0;
        if (player != null) {
            player.pause();
        }
        // If callType is "1", the server is asked to rejoin the room. Otherwise a fresh NodePlayer
        // is built locally from playUrl. The current player is paused first in both branches.
        if (TextUtils.equals("1", callType)) {
            DebugLog.log(logTag + " reConnectRTM : live_reconnect_join_room");
            HashMap<String, String> params = RequestParams.create();
            params.put("room_id", roomId);
            params.put("view_id", pendingRoomUrl);
            mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/reconnect_join_room", params);
        } else {
            try {
                if (playUrl != null) {
                    if (player != null) {
                        player.release();
                    }
                    player = new NodePlayer(this);
                    player.setNodePlayerDelegate(this);
                    player.setPlayerView(binding.content.playerView);
                    // Pulls RTSP over TCP. Also sets a 1000 ms wait between the player's own
                    // automatic reconnect attempts.
                    player.setRtspTransport("tcp");
                    player.setInputUrl(playUrl);
                    player.setAutoReconnectWaitTimeout(1000);
                    player.start();
                }
                FileLogger.writeLog(logTag + " reConnectRTM ");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a label for the current network connection.
     */
    private String buildOpenLiveTag() {
        try {
            ConnectivityManager mConnectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // The mobile state is read first. If getNetworkInfo returns null for a type the device
            // lacks, the exception is caught and "unknown" is returned, even when Wi-Fi is up.
            // When both are connected, Wi-Fi wins.
            boolean mobileConnected = mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting();
            if (mConnectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
                return "WIFI";
            }
            if (mobileConnected) {
                return "MOBILE";
            }
            return "DISCONNECT";
        } catch (Exception e) {
            e.printStackTrace();
            return "unknown";
        }
    }

    /**
     * Builds and sends a gift message from the local user to the current room.
     */
    private void sendGiftMessage(GiftLiveBean.MoreGiftBean gift) {
        ChatRcGift chatRcGift = new ChatRcGift();
        chatRcGift.setUser_id(UserSession.getUserId());
        chatRcGift.setUser_name(UserSession.getNickname());
        chatRcGift.setUser_logo(UserSession.getIcon());
        chatRcGift.setIs_vip(UserSession.getUserIsVip());
        HashMap<String, Object> giftData = new HashMap<>();
        giftData.put("other_user_id", UserSession.getUserId());
        giftData.put("user_name", UserSession.getNickname());
        giftData.put("user_pic", UserSession.getIcon());
        giftData.put("gift_id", gift.getGift_id());
        giftData.put("gift_pic", gift.getIcon());
        giftData.put("gift_name", gift.getName());
        // gift_number is sent as a string, not as a number.
        giftData.put("gift_number", "" + gift.getNumber());
        giftData.put("isCartoon", gift.getIsCartoon());
        giftData.put("englishName", gift.getEnglishName());
        giftData.put("time_press", gift.getTime_press());
        giftData.put("link", gift.getLink());
        giftData.put("gachapon", gift.getGachapon());
        giftData.put("action_type", gift.getAction_type());
        giftData.put("order_item_no", gift.getOrder_item_no());
        giftData.put("gachapon_jackpot", gift.getGachapon_jackpot());
        giftData.put("gachapon_jackpot_time", gift.getGachapon_jackpot_time());
        giftData.put("gachapon_jackpot_type", gift.getGachapon_jackpot_type());
        giftData.put("date_time", gift.getDate_time());
        giftData.put("mdoll_receive_all", gift.getMdoll_receive_all());
        giftData.put("mbull_receive_all", gift.getMbull_receive_all());
        giftData.put("pack_effect_type", gift.getPack_effect_type());
        giftData.put("pack_gift_id_ref", gift.getPack_gift_id_ref());
        giftData.put("is_vip", UserSession.getUserIsVip());
        giftData.put("vip_rank", UserSession.getVipRank());
        giftData.put("vip_rank_image", AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));

        if (gift.getData_bonus() != null) {
            giftData.put("data_bonus", gift.getData_bonus());

        }
        if (gift.getData_rank() != null) {
            giftData.put("data_rank", gift.getData_rank());
        }
        if (gift.getScore1() != null) {
            giftData.put("score1", gift.getScore1());
        }
        if (gift.getScore2() != null) {
            giftData.put("score2", gift.getScore2());
        }

        // The receiver id is added only when anchorUserId is non-empty.
        if (!anchorUserId.equals("")) {
            giftData.put("user_id_receiver", gift.getUser_id());
        }

        // The receiver name is added only when liveType is non-empty.
        if (!liveType.equals("")) {
            giftData.put("user_name_receiver", gift.getUser_name());
        }

        Gson gson = new Gson();
        String jsonGift = gson.toJson(giftData);
        DebugLog.log("jsonGift : " + jsonGift);
        chatRcGift.setGift(jsonGift);

        // The gift is broadcast unless the user's hide status is "1". A hidden user's gift is
        // still sent when the current page is in a PK, meaning its pkRoomId is non-empty. When
        // nothing is sent, nothing is shown locally either.
        if (!UserSession.getStatusUserTypeIsHide().equals("1") || !pages.get(currentPosition).pkRoomId.equals("")) {
            ChatroomKit.sendMessage(chatRcGift);
            DebugLog.log("jsonGift : chatRcGift " + chatRcGift.getGift());
            // The local bean is rebuilt from the exact JSON that was sent, so the sender's own
            // display uses the same fields that receivers parse. This overwrites the giftBean
            // field.
            giftBean = gson.fromJson(chatRcGift.getGift(), SendGiftModelBean.class);
            DebugLog.log("jsonGift : sendBean " + giftBean.getUser_name());
            DebugLog.log("show gift = mBean gson");

            // This block only updates local UI; the message has already been sent above. Only when
            // giftPanelVisible is true is the gift drawn on the current page's gift content view.
            if ((TextUtils.equals(giftBean.getOrder_item_no(), "")
                    || !TextUtils.equals(giftBean.getAction_type(), "1")
                    || !TextUtils.equals(giftBean.getAction_type(), "4")
                    || !isActive) && giftPanelVisible) {
                DebugLog.log("show gift = onSuccess");
                DebugLog.log("show gift number = " + giftBean.getGift_number());
                DebugLog.log("show gift = current = " + currentPosition);
                // The user id is forced to the local user before display, because the JSON stores
                // the sender under "other_user_id".
                giftBean.setUser_id(UserSession.getUserId());
                ((FragmentContentBinding) pages.get(currentPosition).binding).llgiftcontent.showGift(giftBean);
            }

        }

    }

    /**
     * Clears the PK avatar image views.
     */
    private void clearAvatars() {
        binding.content.rankAvatarMe1.setImageResource(0);
        binding.content.rankAvatarMe2.setImageResource(0);
        binding.content.rankAvatarMe3.setImageResource(0);
        binding.content.rankAvatarOther1.setImageResource(0);
        binding.content.rankAvatarOther2.setImageResource(0);
        binding.content.rankAvatarOther3.setImageResource(0);
    }


    /** Plays an announced gift animation when the gift panel is visible. */
    private void showAnnounceGift(ChatRcAnnounceGift announceGift) {
        ChatRcAnnounceGift.DataUser userSend = new Gson().fromJson(announceGift.getData_send(), ChatRcAnnounceGift.DataUser.class);
        ChatRcAnnounceGift.DataUser userReceived = new Gson().fromJson(announceGift.getData_receive(), ChatRcAnnounceGift.DataUser.class);
        // add Announce Gift
        DebugLog.log("chatRcAnnounceGift Start");
        SendGiftModelBean giftBean = new SendGiftModelBean();

        giftBean.setAction_type(announceGift.getAction_type());
        giftBean.setIsCartoon(announceGift.getIsCartoon());
        giftBean.setEnglishName(announceGift.getEnglishName());
        giftBean.setGift_id(announceGift.getGift_id());
        giftBean.setGift_name(announceGift.getGift_name());
        giftBean.setSign_through(true);

        giftBean.setUser_id(userSend.getUser_id());
        giftBean.setUser_name(userSend.getUser_name());
        giftBean.setUser_pic(userSend.getUser_logo());

        giftBean.setUser_id_receiver(userReceived.getUser_id());
        giftBean.setUser_name_receiver(userReceived.getUser_name());

        // An empty JSON array "[]" is treated the same as a missing data_warp.
        if (announceGift.getData_warp() != null && !announceGift.getData_warp().equals("[]")) {
            giftBean.setDataWarp(new Gson().fromJson(announceGift.getData_warp(), AnnouncesBean.DataWarp.class));
            DebugLog.log("ChatRcAnnounceGift : getData_warp");
        }
        // The animation view is created once, bound to the frame of the page that was current at
        // that moment. Later page changes keep using that same frame, room id and user id.
        if (giftAnimationView == null) {
            giftAnimationView = new GiftAnimationView(this, ((FragmentContentBinding) pages.get(currentPosition).binding).frameViewGift);
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setLiveRoomId(roomId);
            giftAnimationView.setSelfUserId(anchorUserId);
            giftAnimationView.setGiftListener(new GiftAnimationView.GiftListener() {
                @Override
                public void onPlayStart() {

                }

                @Override
                public void onFailed(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.log("giftAnimationView onFailed");
                        }
                    });
                }
            });
        }
        // Announced gifts that arrive while the panel is hidden are dropped, not queued.
        if (giftPanelVisible) {
            giftAnimationView.addGift(giftBean);
            giftAnimationView.playNextGift();
        }

    }

    /**
     * Clears the pending room-gift target fields.
     */
    private void clearGiftTarget() {
        giftTargetUserName = "";
        giftTargetUserId = "";
    }

    /**
     * Removes a user's avatar/welcome state after a leave message.
     */
    private void onUserLeave(ChatRcLeaveRoom chatRcLeaveRoom) {
        // A leave message counts if it names either the main room or the current PK room. Only the
        // first matching user and welcome entry are removed. lastPageIndex drops by one only when
        // a user was actually removed.
        if (TextUtils.equals(chatRcLeaveRoom.getRoom_id(), roomId) || TextUtils.equals(chatRcLeaveRoom.getRoom_id(), pages.get(currentPosition).pkRoomId)) {
            for (int j = 0; j < liveUsers.size(); j++) {
                if (TextUtils.equals(chatRcLeaveRoom.getUser_id(), liveUsers.get(j).getUser_id())) {
                    liveUsers.remove(j);
                    lastPageIndex--;
                    break;
                }
            }
            if (welcomeMessages.size() > 0) {
                for (int i = 0; i < welcomeMessages.size(); i++) {
                    if (TextUtils.equals(chatRcLeaveRoom.getUser_id(), welcomeMessages.get(i).getUser_id())) {
                        welcomeMessages.remove(i);
                        break;
                    }
                }
            }
            // The user list is not refreshed during red rain. redRainActive is static, so the flag
            // is shared by every instance of this activity.
            if (!redRainActive) {
                pages.get(currentPosition).updateUserList(liveUsers);
            }
        }
    }

    /**
     * Resets all PK UI state and hides the backup player view.
     */
    private void closePkView() {
        DebugLog.log("closeViewPK start");
        // Cancelling the heart round timer stops it from updating PK views after they are hidden.
        if (heartRoundTimer != null) {
            heartRoundTimer.cancel();
        }
        binding.content.pkTopBar.setVisibility(View.INVISIBLE);
        binding.content.pkProgressLayout.setVisibility(View.GONE);
        binding.content.pkResultLeft.setVisibility(View.GONE);
        binding.content.pkInfo.container.setVisibility(View.GONE);
        binding.content.pkResultRight.setVisibility(View.GONE);
        binding.content.pkBadgeMe.setVisibility(View.GONE);
        binding.content.pkBadgeOther.setVisibility(View.GONE);
        binding.content.pkHeader.setVisibility(View.GONE);
        binding.content.pkFrame.setVisibility(View.GONE);
        binding.content.pkGiftLeft.setVisibility(View.INVISIBLE);
        binding.content.pkGiftRight.setVisibility(View.INVISIBLE);
        // Setting resource 0 clears the avatar images, so a later PK does not show stale faces.
        clearAvatars();
        binding.content.pkGuestVideoView.setVisibility(View.GONE);
        DebugLog.log("closeViewPK close");
    }


    private void initChatBar() {

        chatBar = GameLiveBottomSheet.newInstance(mContext, UserSession.getUserId());
        chatBar.setGameType(2);
    }

    /**
     * Shows a welcome message; during a PK only for guests of this anchor.
     */
    private void onWelcomeReceived(ChatRcWelcome welcome) {
        Boolean showWelcome = Boolean.FALSE;
        DebugLog.log("ChatRcWelcome = Status_user_type : " + welcome.getStatus_user_type());
        // A non-empty isPkStart marks a PK in progress. Only welcomes whose owner matches anchorUserId
        // pass then; outside a PK every welcome passes.
        if (!pages.get(currentPosition).isPkStart.equals("")) {
            DebugLog.log("ChatRcWelcome = PK " + anchorUserId + " = " + welcome.getOwner_user_id());
            if (welcome.getOwner_user_id().equals(anchorUserId)) {
                showWelcome = Boolean.TRUE;
            }
        } else {
            showWelcome = Boolean.TRUE;
        }
        DebugLog.log("ChatRcWelcome = " + showWelcome);
        if (showWelcome) {
            pages.get(currentPosition).addWelcomeMessage(welcome, " Welcome ~ ", null);
            // The chat line is added either way. During red rain the welcome is queued in
            // welcomeMessages instead of going to setWelcomeList.
            if (redRainActive) {
                welcomeMessages.add(welcome);
                DebugLog.log("ChatRcWelcome = add ");
                DebugLog.log("listChatRcWelcome = " + welcome.getUser_id() + " : " + welcome.getUser_name());
            } else {
                DebugLog.log("ChatRcWelcome = setWelcomeList");
                setWelcomeList(welcome);
            }
        }
    }

    static void setGiftAnimationView(LiveStreamPlaySlideActivity activity, GiftAnimationView view) {
        activity.giftAnimationView = view;
    }

    static void setPendingUserAvatar(LiveStreamPlaySlideActivity activity, String pendingUserAvatar) {
        activity.pendingUserAvatar = pendingUserAvatar;
    }

    static void setPendingUserName(LiveStreamPlaySlideActivity activity, String pendingUserName) {
        activity.pendingUserName = pendingUserName;
    }

    static void setPendingUserId(LiveStreamPlaySlideActivity activity, String pendingUserId) {
        activity.pendingUserId = pendingUserId;
    }


    private void showRcErrorDialog(String mgs) {
        CommitDialog d = new CommitDialog(this);
        // The listener and texts are set after show(), so the dialog appears first and is filled
        // in right after.
        d.show();
        d.setListener(new CommitDialog.OnCommitListener() {
            @Override
            public void onCancel() {
                d.dismiss();
            }

            @Override
            public void onCommit() {
                d.dismiss();
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.ERROR_RC));
                LiveStreamPlaySlideActivity.this.finish();

            }
        });
        d.setHeaderText(getString(R.string.text_alert_error));
        // With the left button hidden, confirming is the visible way out. Confirming posts the
        // ERROR_RC event and then finishes this activity.
        d.setLeftVisible(false);
        String msg =  "RC = " + mgs+"  " + getString(R.string.text_alert_error_please_again);
        d.setRightText(mContext.getString(R.string.text_ok));
        d.setBodyText(msg);
        DebugLog.log("live_end_room setDialogRcError");
        hideBottomDialog();

    }


    private void bindViewListeners() {

        // Shows the popup only if it is not already showing, so calling this again does not show
        // it twice.
        if (!chatView2.isShowing()) {
            chatView2.showAtAnchor();
        }

        binding.content.ivChat.setOnClickListener(this::onChatButtonClick);

        binding.content.viewCloseInput.setOnClickListener(this::onCloseInputClick);
        binding.content.ivChatMode.setOnClickListener(this::cycleChatMode);


        binding.content.etMessage.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);

        binding.content.etMessage.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Enables the send button only while the input holds text.
        binding.content.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugLog.log("onTextChanged c " + count);
                DebugLog.log("onTextChanged s " + start);
                DebugLog.log("onTextChanged s. " + s.toString());
                DebugLog.log("onTextChanged sl. " + s.toString().length());

                // The send button is toggled only while the emoji panel is hidden. With the panel
                // open, the button keeps whatever state it had.
                if (binding.content.layoutEmojiPanel.getVisibility() == View.GONE && binding.content.etMessage.getMaxLines() > 0) {
                    if (s.toString().length() >= 1) {
                        binding.content.btnSend.setEnabled(true);
                    } else {
                        binding.content.btnSend.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts disabled because the watcher reacts only to later edits, and an empty field must
        // not be sendable.
        binding.content.btnSend.setEnabled(false);
        binding.content.btnSend.setOnClickListener(this::onSendClick);

        // Listeners attach only to the fragment at currentPosition at call time. Other pages keep
        // whatever listeners they already had.
        if (pages.get(currentPosition).binding.trComment != null) {
            pages.get(currentPosition).binding.trComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input opens only when togglePanel(true) returns true. autoScroll is
                    // switched off while typing.
                    if (((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).togglePanel(true)) {
                        autoScroll = false;
                        binding.content.layoutInput.setVisibility(View.VISIBLE);
                        // A tap beside the input closes it (onCloseInputClick), as the keyboard's closing does.
                        binding.content.viewCloseInput.setVisibility(View.VISIBLE);
                        binding.content.etMessage.requestFocus();
                        if (autoRefresh) {
                            binding.content.viewRefresh.setVisibility(View.GONE);
                        }

                        showSoftKeyboard(LiveStreamPlaySlideActivity.this, binding.content.etMessage);
                        setInputActive(LiveStreamPlaySlideActivity.this, Boolean.TRUE);
                        // While a PK runs, the PK click area and both side labels are hidden
                        // whenever the input opens.
                        if (!((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).isPkStart.equals("")) {
                            binding.content.viewPkClick.setVisibility(View.INVISIBLE);
                            binding.content.tvPkLeft.setVisibility(View.INVISIBLE);
                            binding.content.tvPkRight.setVisibility(View.INVISIBLE);
                            DebugLog.log("TEST VIEW binding.content.viewPkClick " + binding.content.viewPkClick.getVisibility());

                        }

                    }


                }
            });
        }

        pages.get(currentPosition).setUserClickListener(new LiveContentFragment.OnUserClickListener() {
            @Override
            public void onNameClick(String name) {
                DebugLog.log("onClickNameMessageListener = LiveStreamPlaySlide");
                // Appends the mention to the existing text and moves the cursor to the end. For
                // example, "hi" plus "Ann" gives "hi@Ann, ".
                String text = binding.content.etMessage.getText() + "@" + name + ", ";
                binding.content.etMessage.setText(text);
                int password_length = binding.content.etMessage.getText().length();
                binding.content.etMessage.setSelection(password_length);
            }
        });
    }


    private void cancelHeartbeatTimer() {

        // Setting the field to null makes repeated calls do nothing and lets a new timer be
        // created later.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
            DebugLog.log("Timer cancel");
        }
    }


    /**
     * Moves the shown viewer count step by step towards a random target near the expected count.
     */
    private void startNumberTimer() {

        // While AppPrefs.prefFlag is set, the viewer count is never animated.
        if (AppPrefs.prefFlag) {
            return;
        }
        // The flag stops a second run from starting while one is active, and onFinish clears it.
        // Any earlier timer is cancelled before it is replaced.
        if (!isTimerRunning) {
            isTimerRunning = true;
            if (callTimer != null) {
                callTimer.cancel();
            }
            // The expected count is 30 on the first page and lastPageIndex * 49 elsewhere. For
            // example, index 2 gives 98 with a spread of 25, so the target is 98..122 or 73..97.
            int targetCount, maxRandom;
            if (lastPageIndex == 0) {
                targetCount = 30;
                maxRandom = 10;
            } else {
                targetCount = (lastPageIndex * 49);
                maxRandom = 25;
            }
            Random random = new Random();
            int randomNumber;
            int difference;
            boolean badgeVisible;
            // Counting down aims just below the expected count and counting up aims just above it.
            // With lastPageIndex 0 (expected 30, spread 10), a count of 40 heads to a random
            // 20..29 and a count of 12 heads to a random 30..39.
            if (currentCcu >= targetCount) {
                int minRange = targetCount - maxRandom;
                randomNumber = minRange + random.nextInt(targetCount - minRange);
                difference = currentCcu - targetCount;
                badgeVisible = false;
            } else {
                randomNumber = targetCount + random.nextInt((targetCount + maxRandom) - targetCount);
                difference = targetCount - currentCcu;
                badgeVisible = true;
            }
            int targetNumber = randomNumber;
            int finalDifference = difference;
            // One run lasts 20 seconds with one tick per second. A run therefore moves the count
            // at most about 20 steps, so a large gap needs several runs.
            callTimer = new CountDownTimer(20000, 1000L) {
                public void onTick(long millisUntilFinished) {
                    if (badgeVisible) {
                        if (currentCcu <= targetNumber) {

                            // The step is fixed by the gap measured when the run starts, not by
                            // the gap still left. Above 1000 it moves 100 per tick, 500..999 moves
                            // 50, 300..499 moves 15, 100..299 moves 4, and under 100 moves 1.
                            if (finalDifference > 1000) {
                                int step;
                                step = 100;
                                currentCcu+=step;
                            } else if (finalDifference >= 100) {
                                int step;
                                if (finalDifference < 300) {
                                    step = 4;
                                } else if (finalDifference < 500) {
                                    step = 15;
                                } else if (finalDifference < 1000) {
                                    step = 50;
                                } else {
                                    step = 1;
                                }
                                currentCcu+=step;
                            } else {
                                currentCcu++;
                            }
                        } else {
                            callTimer.onFinish();
                        }
                    } else {
                        if (currentCcu >= targetNumber) {

                            if (finalDifference > 1000) {
                                int step = 100;
                                currentCcu-=step;
                            } else if (finalDifference >= 100) {
                                int step;
                                if (finalDifference < 300) {
                                    step = 4;
                                } else if (finalDifference < 500) {
                                    step = 15;
                                } else if (finalDifference < 1000) {
                                    step = 50;
                                } else {
                                    step = 1;
                                }
                                currentCcu-=step;
                            } else {
                                currentCcu--;
                            }
                        } else {
                            callTimer.onFinish();
                        }
                    }
                    ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).setUserCount(currentCcu);
                    ((MoreLiveBean.DataBean) getLiveBeans(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).setCcuid_now(String.valueOf(currentCcu));
                    elapsedSeconds++;
                    minuteCounter++;
                    if (callingFlag) {
                        callState++;
                    }
                }

                public void onFinish() {
                    isTimerRunning = false;
                    handleCountFinish(LiveStreamPlaySlideActivity.this);
                    DebugLog.log("numberTime : onFinish " + elapsedSeconds);
                    // The counters are checked only when a run finishes. Passing 1800 ticks (about
                    // 30 minutes of playback) rewinds a playing stream to its start only at the
                    // next run end.
                    if (elapsedSeconds >= 1800) {
                        elapsedSeconds = 0;
                        if (player != null && player.isPlaying()) {
                            player.seekTo(0L);
                        }
                    }

                    // Every 60 ticks the announcement dialog is built lazily from the current
                    // page's announce view. It loads only when it is not already showing and a
                    // user id is set.
                    if (minuteCounter >= 60) {
                        minuteCounter = 0;

                        if (getBottomDialog(LiveStreamPlaySlideActivity.this) == null) {
                            setBottomDialog(LiveStreamPlaySlideActivity.this, new NoticeDialogHelper(LiveStreamPlaySlideActivity.this,
                                    ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                    .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding.fragmentAnnounce));
                        }

                        if (!getBottomDialog(LiveStreamPlaySlideActivity.this).isShowing() && !UserSession.getUserId().equals("")) {
                            DebugLog.log("TEST MESSAGE 2");
                            getBottomDialog(LiveStreamPlaySlideActivity.this).loadAnnouncements(2);

                        }

                    }

                    // callState grows only while callingFlag is set. Once it reaches 300 ticks,
                    // the call is stopped and the app exits after a 2 second delay posted on the
                    // decor view.
                    if (callState >= 300) {
                        DebugLog.log("numberTime : numberStopClass > 300 ");

                        handlerCallLive2Stop(LiveStreamPlaySlideActivity.this);
                        getWindow().getDecorView().postDelayed(() -> App.getInstance().exitApp(), 2000L);
                    }
                }
            }.start();
        }
    }

    /**
     * Builds the gift panel for the current anchor. Every callback looks up the page at
     * getCurrentPosition when it fires, so it acts on whichever page is current then, and it
     * relies on that index being inside the pages list.
     */
    private void showGiftDialog() {
        giftDialog2 = GiftLiveDialogFragment.newInstance(mContext, anchorUserId);
        giftDialog2.setTarget(anchorUserId, liveType);
        giftDialog2.setBaseUrl(deviceId);
        // A callType of "1" takes the lock send type; any other value takes the normal one.
        if (TextUtils.equals("1", callType)) {
            giftDialog2.setSendType(AppSession.getLockSendType());
        } else {
            giftDialog2.setSendType(AppSession.getNormalSendType());
        }
        giftDialog2.setRoomId(roomId);
        giftDialog2.setLiveRoomId(roomId);
        giftDialog2.setListener(new GiftLiveDialogFragment.GiftSendListener() {
            @Override
            public void onGiftSelected(GiftLiveBean.MoreGiftBean gift) {
                ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).updateGiftTime(gift, -1);
                // Selecting a type 1 or type 4 gift leaves the previous click handler on
                // liMenuCenter in place.
                if (!TextUtils.equals(gift.getAction_type(), "1") && !TextUtils.equals(gift.getAction_type(), "4")) {
                    ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.frameGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click handler checks the gift manager again because it runs
                            // later than the selection.
                            if (getGiftManager(LiveStreamPlaySlideActivity.this) != null) {
                                ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.giftImage.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift));
                                getGiftManager(LiveStreamPlaySlideActivity.this).setGiftLiveBean(gift);
                            }
                        }
                    });
                }
            }

            @Override
            public void onGiftSending(GiftLiveBean.MoreGiftBean gift) {

            }

            @Override
            public void onGiftSent(GiftLiveBean.MoreGiftBean gift, int pos) {
                DebugLog.log("GiftLiveBean mOtherID " + getAnchorUserId(LiveStreamPlaySlideActivity.this));
                DebugLog.log("GiftLiveBean User_id " + gift.getUser_id());
                FileLogger.writeLog(logTag + " SendGift >> gift :" + gift.getName());

                // recordGift runs for every sent gift. The timer update below also requires
                // isSendAllowed.
                recordGift(LiveStreamPlaySlideActivity.this, gift);
                // press gifts (action type 1) in an active room do not update the gift timer
                if ((TextUtils.equals(gift.getOrder_item_no(), "") || !TextUtils.equals(gift.getAction_type(), "1")
                        || !isRoomActive(LiveStreamPlaySlideActivity.this))
                        && isSendAllowed(LiveStreamPlaySlideActivity.this)) {
                    ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).updateGiftTime(gift, pos);
                    ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.frameGift.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getGiftManager(LiveStreamPlaySlideActivity.this) != null) {
                                ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.giftImage.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift));
                                getGiftManager(LiveStreamPlaySlideActivity.this).setGiftLiveBean(gift);
                            }
                        }
                    });
                }
                if (gift.getGachapon_message() != null) {
                    if (!gift.getGachapon_message().equals("")) {
                        ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                .get(getCurrentPosition(LiveStreamPlaySlideActivity.this)))
                                .addSystemMessage("0000", "", gift.getGachapon_message(), "0", "#f7eb92", "", "0", "", "", "", "", 0, null);
                    }
                }
            }

            @Override
            public void onTopUp() {
                // A dismiss failure is only logged; the top-up dialog opens either way.
                if (getGiftManager(LiveStreamPlaySlideActivity.this).getDialog().isShowing()) {
                    try {
                        getGiftManager(LiveStreamPlaySlideActivity.this).dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                InAppDialog dialogFragment = new InAppDialog();
                dialogFragment.setListener(new InAppDialog.PayListener() {
                    @Override
                    public void onSuccess(String gift_id) {

                    }

                    @Override
                    public void onFailed(String pid) {

                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "inApp");
            }

            @Override
            public void onGiftSentWithCoupon(GiftLiveBean.MoreGiftBean gift, int pos) {

                GiftActionDialog selectionDialog = new GiftActionDialog(mContext, gift);
                selectionDialog.setShowBalance(true);
                selectionDialog.setBaseUrl(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                selectionDialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                selectionDialog.setTargetUserId(getAnchorUserId(LiveStreamPlaySlideActivity.this));
                selectionDialog.setTargetUserName(getGiftTargetUserName(LiveStreamPlaySlideActivity.this));
                selectionDialog.setPosition(pos);
                if (!((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).equals("")) {
                    selectionDialog.setPkId(((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).pkId);
                    selectionDialog.setRoundId(((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).roundId);
                }
                // A pkStatus of "1" tags the coupon send as live_lock; any other value tags it as
                // live.
                selectionDialog.setSource(TextUtils.equals("1", getPkStatus(LiveStreamPlaySlideActivity.this)) ? "live_lock" : "live");
                DialogUtil.showCenter(selectionDialog);
                getGiftManager(LiveStreamPlaySlideActivity.this).dismiss();
            }

            @Override
            public void onDismiss() {
                ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).setGiftTimeVisible(false);
            }
        });
    }

    static void setPendingFlag(LiveStreamPlaySlideActivity activity, Boolean o2) {
        activity.inputActive = o2;
    }

    /**
     * Looks up mipmap/<resName> in this app's package, so "ic_gift" resolves "mipmap/ic_gift".
     * getIdentifier returns 0 when no such resource exists.
     */
    private int getMipmapResId(Context context, String resName) {
        return context.getResources().getIdentifier("mipmap/" + resName, null, context.getPackageName());
    }

    private void showGiftAnimation() {
        DebugLog.log("setGiftShowAnimation");
        // The view is built only once and stays bound to the frameViewGift of the page that was
        // current at that moment. Later page changes do not rebind it.
        if (giftAnimationView == null) {

            DebugLog.log("setGiftShowAnimation giftAnimationView == null " + currentPosition);
            giftAnimationView = new GiftAnimationView(this, ((FragmentContentBinding) pages.get(currentPosition).binding).frameViewGift);
            giftAnimationView.setWarpDisabled(false);
            giftAnimationView.setLiveRoomId(roomId);
            giftAnimationView.setSelfUserId(anchorUserId);
            giftAnimationView.setGiftListener(new GiftAnimationView.GiftListener() {
                @Override
                public void onPlayStart() {

                }

                @Override
                public void onFailed(String pid) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DebugLog.log("giftAnimationView onSuccess");
                        }
                    });

                }
            });
            giftAnimationView.setWarpListener(new GiftAnimationView.WarpListener() {
                @Override
                public void onWarpSelected(AnnouncesBean.DataWarp data) {
                    ArrayList<MoreLiveBean.DataBean> warpList = new ArrayList<>();
                    MoreLiveBean.DataBean b = new MoreLiveBean.DataBean();
                    b.setRtmp("");
                    b.setRoom_id(data.getRoom_id());
                    b.setSmallpic(data.getUser_logo());
                    b.setUser_logo(data.getUser_logo());
                    b.setIdx(data.getUser_id());
                    b.setRoom_type(data.getRoom_type());
                    b.setUrl_api_live(data.getUrl_api_live());
                    warpList.add(b);

                    CommitDialog commitDialog = new CommitDialog(mContext);
                    commitDialog.setListener(new CommitDialog.OnCommitListener() {

                        @Override
                        public void onCancel() {
                            commitDialog.dismiss();
                        }

                        @Override
                        public void onCommit() {
                            // resetRoomState runs before either switching page or relaunching.
                            if (autoRefresh) {
                                resetRoomState();
                            }
                            try {
                                commitDialog.dismiss();
                                // If the warp target's idx is already in the loaded list, jump to
                                // that page and stop. An exception inside the loop, such as a null
                                // idx, falls through to the relaunch below.
                                for (int i = 0; i < getDataBeans(LiveStreamPlaySlideActivity.this).size(); i++) {
                                    if (((MoreLiveBean.DataBean) getDataBeans(LiveStreamPlaySlideActivity.this).get(i)).getIdx().equals(warpList.get(0).getIdx())) {
                                        setCurrentPageLooped(i);
                                        return;
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Otherwise this activity restarts with a one-entry list at position 0
                            // and the current instance finishes. The rtmp extra is empty, as set
                            // above.
                            Intent intent = new Intent(mContext, LiveStreamPlaySlideActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("url_api_live", warpList.get(0).getUrl_api_live());
                            intent.putExtra("room_id", warpList.get(0).getRoom_id());
                            intent.putExtra("rtmp", warpList.get(0).getRtmp());
                            intent.putExtra("smallpic", warpList.get(0).getSmallpic());
                            intent.putExtra("room_type", warpList.get(0).getRoom_type());
                            intent.putExtra("user_id", warpList.get(0).getIdx());
                            intent.putExtra("position", 0);
                            intent.putExtra("more", warpList);
                            startActivity(intent);
                            finish();
                            DebugLog.log("viewPager: To position idx end");
                        }
                    });
                    commitDialog.show();
                    commitDialog.setHeaderText(getString(R.string.text_warp_des, data.getUser_name()));
                }
            });
        }

        // A null giftBean still leaves the animation view built above; only the display steps are
        // skipped.
        if (giftBean == null) {
            DebugLog.log("setGiftShowAnimation sendBean return");
            return;
        }
        // pack effect types 1-3 are not played by the gift animation view
        boolean isShowGift = false;
        if (giftBean.getPack_effect_type() != null) {
            if (giftBean.getPack_effect_type().equals("1") || giftBean.getPack_effect_type().equals("2") || giftBean.getPack_effect_type().equals("3")) {
                isShowGift = true;
            }
        }

        // Gifts with pack effect type 1 to 3 skip this queue. All others are queued and played
        // only while the gift panel is visible.
        if (giftPanelVisible && !isShowGift) {
            DebugLog.log("setGiftShowAnimation isShowGift");
            giftAnimationView.addGift(giftBean);
            giftAnimationView.playNextGift();
        }

        // A non-empty order item number marks a press gift (action type 1) or a rain gift (action
        // type 4). These get a dialog only while isActive. Every other case falls back to the gift
        // strip, which never shows the user's own gifts.
        if (!TextUtils.equals(giftBean.getOrder_item_no(), "")) {
            if (TextUtils.equals(giftBean.getAction_type(), "1") && isActive) {
                if (giftBean.getDate_time() != null) {
                    DebugLog.log(giftBean.getDate_time() + ":" + currentTime);
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date d1;
                    try {
                        d1 = format.parse(giftBean.getDate_time());
                        // Both strings use the yyyyMMddHHmmss pattern: 14 digits, four for the
                        // year, then two each for month, day, hour, minute and second. A press
                        // gift whose time is already behind currentTime is dropped without a
                        // dialog. If either string fails to parse, the exception is only logged
                        // and the dialog still opens.
                        if (format.parse(currentTime).after(d1)) {
                            return;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Only one press dialog exists at a time: the previous one is dismissed before
                // being replaced, and lastOrderNo is cleared for the new order.
                dismissBoom();
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                lastOrderNo = "";
                loadingDialog = new GiftSpecialDialog(mContext, "boom");
                loadingDialog.setGift(giftBean);
                loadingDialog.setCancelable(false);
                loadingDialog.setGiftListener(new GiftSpecialDialog.GiftClickListener() {
                    @Override
                    public void onGiftSelected(SendGiftModelBean giftBean) {
                        // isGiven guards the request, so repeated taps on the same dialog send
                        // live_press_give only once.
                        if (!getGiftSpecialDialog(LiveStreamPlaySlideActivity.this).isGiven()) {
                            getGiftSpecialDialog(LiveStreamPlaySlideActivity.this).showGiven(getRankSpecialId(LiveStreamPlaySlideActivity.this));
                            DebugLog.log("msgRankSpecial " + getRankSpecialId(LiveStreamPlaySlideActivity.this));
                            HashMap params = RequestParams.newParams();
                            params.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                            params.put("order_item_no", giftBean.getOrder_item_no());
                            // pk_id and round_id are sent only when the current page has a
                            // non-empty pkId.
                            if (!((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                    .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).pkId.equals("")) {
                                params.put("pk_id", ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).pkId);
                                params.put("round_id", ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).roundId);
                            }
                            mPresenter.loadNetData(getApiBaseUrl(LiveStreamPlaySlideActivity.this) + "/Gift/live_press_give", params, LivePressBean.class, false);
                            FileLogger.writeLog(logTag + " live_press_give = >> " + giftBean.getOrder_item_no());
                        }
                    }
                });
                DialogUtil.showCenter(loadingDialog);
                FileLogger.writeLog(logTag + " live_press_give >> " + giftBean.getAction_type());
            } else if (TextUtils.equals(giftBean.getAction_type(), "4") && isActive) {

                if (giftBean.getDate_time() != null) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
                    Date d1;
                    Date d2;
                    try {
                        d1 = format.parse(giftBean.getDate_time());
                        d2 = format.parse(currentTime);
                        DebugLog.log("getOrder_item_no Time" + d2 + ":" + d1);
                        // This is the same stale-gift rule for rain gifts. If currentTime is after
                        // the gift time, nothing is shown and the other dialogs stay open.
                        if (d2.after(d1)) {
                            DebugLog.log("getOrder_item_no Time after");
                            return;
                        }
                        d1.setSeconds(d1.getSeconds() + 10);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                FileLogger.writeLog(logTag + " live_press_give >> " + giftBean.getAction_type());
                dismissBoom();
                SendGiftModelBean rainGift = giftBean;
                lastOrderNo = "";
                try {
                    // Before the rain opens, the gift panel, the page's rank dialog and
                    // pagerHelper are closed. The rank dialog and pagerHelper references are
                    // cleared only if they were showing.
                    if (giftDialog2.isAdded()) {
                        giftDialog2.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (pages.get(currentPosition).rankDialog != null) {
                    if (pages.get(currentPosition).rankDialog.isShowing()) {
                        pages.get(currentPosition).rankDialog.dismiss();
                        pages.get(currentPosition).rankDialog = null;
                    }
                }
                if (pagerHelper != null) {
                    if (pagerHelper.isShowing()) {
                        pagerHelper.dismiss();
                        pagerHelper = null;
                    }
                }
                // This field is static, so every instance of this activity shares it. It stays
                // true while the rain dialog is open and is cleared on close and again after the
                // result is sent.
                isFirstLaunch = true;
                int rainTime = rainGift.getQty_each();
                bottomSheet = new RedPacketDialog(AppSession.getAppContext(), this, roomId, rainGift.getOrder_item_no(), rainTime, rainGift.getTime_press(),
                        pages.get(currentPosition).pkId, pages.get(currentPosition).roundId, new RedPacketDialog.RedPacketListener() {
                    @Override
                    public void onMessage(String orderNo) {
                        setLastOrderNo(LiveStreamPlaySlideActivity.this, orderNo);
                    }

                    @Override
                    public void onClose(String lRoomId, String orderNo) {
                        isFirstLaunch = false;
                        DebugLog.log("redPacketViewHelper endRain" + " " + getCurrentGiftBean(LiveStreamPlaySlideActivity.this).getUser_id() + " = " + UserSession.getUserId());
                        // only the sender reports the rain result
                        if (getCurrentGiftBean(LiveStreamPlaySlideActivity.this).getUser_id().equals(UserSession.getUserId())) {
                            getWindow().getDecorView().postDelayed(() -> {
                                sendRainResult(lRoomId, orderNo);
                            }, 1000L);
                        }
                    }

                    private void sendRainResult(String lRoomId, String orderNo) {
                        DebugLog.log("redPacketViewHelper endRain");
                        HashMap params = RequestParams.newParams();
                        params.put("room_id", lRoomId);
                        params.put("order_item_no", orderNo);
                        if (!((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).pkId.equals("")) {
                            params.put("pk_id", ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                    .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).pkId);
                        }
                        mPresenter.loadNetData(getApiBaseUrl(LiveStreamPlaySlideActivity.this) + "/Gift/live_give_result", params, BaseBean.class, false);
                        FileLogger.writeLog(logTag + " live_give_result RedRain >>" + orderNo);
                        isFirstLaunch = false;
                    }
                });

                String name = rainGift.getUser_name();
                // The text is built as sender name, a space, the text_send string, a space, then
                // the gift name.
                String username = name + " " + getString(R.string.text_send) + " " + giftBean.getGift_name();
                bottomSheet.setInfo(giftBean.getUser_pic(), giftBean.getIs_vip(), giftBean.getVip_rank(), username);

                DialogUtil.showCenter(bottomSheet);
            } else if (giftPanelVisible && !TextUtils.equals(UserSession.getUserId(), giftBean.getUser_id())) {
                DebugLog.log("show gift = " + UserSession.getUserId() + " : " + giftBean.getUser_id());
                ((FragmentContentBinding) pages.get(currentPosition).binding).llgiftcontent.showGift(giftBean);
            }
        } else {
            if (giftPanelVisible && !TextUtils.equals(UserSession.getUserId(), giftBean.getUser_id())) {
                DebugLog.log("show gift = " + UserSession.getUserId() + " : " + giftBean.getUser_id());
                ((FragmentContentBinding) pages.get(currentPosition).binding).llgiftcontent.showGift(giftBean);
            }
        }
    }

    private void sendGiftMessage(String message) {
        // Nothing is sent when chatType is empty; its value is sent as gift_id.
        if (!TextUtils.equals("", chatType)) {
            HashMap<String, String> params = RequestParams.createWithUser(anchorUserId);
            params.put("room_id", roomId);
            params.put("type", "live");
            params.put("gift_id", chatType);
            params.put("message", message);

            // pk_id is added only when the current page has a non-empty pkId.
            if (!pages.get(currentPosition).pkId.equals("")) {
                params.put("pk_id", pages.get(currentPosition).pkId);
            }

            String url = deviceId + "/Gift/give_message";

            mPresenter.loadNetData(url, params, GiveMessageBean.class);

            // The input is cleared as soon as the request is queued, not when it completes.
            chatInput = "";
            binding.content.etMessage.setText("");
        }
    }

    private void setGuardian(ChatRcWelcome e) {
        DebugLog.log("Guardian : setGuardian");
        pages.get(currentPosition).onWelcome(e);
    }

    private void initSocket() {
        DebugLog.log("WebSocket initSocket");

        liveSocketClient = new SocketClient();
        liveSocketClient.setMessageListener(this::handleSocketMessage);
        liveSocketClient.setFailureListener(this::onSocketError);
    }


    private void readIntentExtras() {

        Random randNo = new Random();

        // 60 dp converted to pixels. For example, at density 3.0 the image is 180 px square.
        int mDefaultImageSize = (int) (mContext.getResources().getDisplayMetrics().density * 60.0f);
        FrameLayout.LayoutParams paramImage = new FrameLayout.LayoutParams(mDefaultImageSize, mDefaultImageSize);
        timer = new Timer();

        paramImage.gravity = Gravity.START | Gravity.TOP;
        binding.content.ivGiftAnimation.setVisibility(View.VISIBLE);
        binding.content.ivGiftAnimation.setAlpha(0.5f);
        Glide.with(mContext)
                .asDrawable()
                .load(R.mipmap.ic_bull_mark)
                .error(R.color.transparent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.transparent)
                .listener(new GlideReadyListener(this, paramImage, randNo))
                .into(binding.content.ivGiftAnimation);

    }

    private void showGachaponAnnounce(String senderName, String receiverName, String giftName, String giftImage, String comboTimes, String quantity, String senderImage, String receiverImage) {
        PublishAnimationView.PublishBean publishBean = new PublishAnimationView.PublishBean(senderName, "Announce_gachapon", receiverName, giftName, giftImage, comboTimes, quantity, senderImage, receiverImage);
        announceView.addPublish(publishBean);
    }

    private void handleJoinResult(String response) {
        Gson gson = new Gson();

        UserJoinRoomBean bean3 = gson.fromJson(response, UserJoinRoomBean.class);

        // These run for every result code, success or not, and onJoinComplete is posted 1 s later
        // whatever the outcome.
        resetAfterJoin();
        getWindow().getDecorView().postDelayed(() -> onJoinComplete(), 1000L);
        beforeOncreate();

        try {
            // Any exception from clearPinInputs is swallowed, so it cannot stop the result
            // handling below.
            pages.get(currentPosition).clearPinInputs();
        } catch (Exception e) {
        }

        // Ret "1001" and "9999" both take the joined path in the else branch. Every other code is
        // handled below as an end screen, a purchase prompt, a close, a rejoin or a toast.
        if (!TextUtils.equals(bean3.getRet(), "1001") && !TextUtils.equals(bean3.getRet(), "9999")) {

            if (TextUtils.equals(bean3.getRet(), "1003")) {
                try {

                    binding.content.tvLiveStatus.setText("");

                    JSONObject obj = new JSONObject(response);

                    String liveName = obj.getString("live_name");
                    String liveImage = obj.getString("live_image");
                    String liveUserId = obj.getString("live_user_id");
                    String statusFollow = obj.getString("status_follow");

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // The success branch sets this back to false on the next join.
                    liveEnded = true;

                    runOnUiThread(() -> showVjEnd(liveName, liveImage, statusFollow, liveUserId));

                    DebugLog.log("vj_end_live = 1003");
                    FileLogger.writeLog(logTag + " VJ EndRoom" + " >> ");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (TextUtils.equals(bean3.getRet(), "1004")) {

                // For "1004", confirming opens the in-app purchase sheet. Its success and failure
                // callbacks do nothing here, so this method never rejoins the room after a
                // purchase.
                CommitDialog dialog = new CommitDialog(mContext);
                dialog.show();

                dialog.setListener(new CommitDialog.OnCommitListener() {
                    @Override
                    public void onCommit() {
                        dialog.dismiss();
                        InAppDialog inapp = new InAppDialog();
                        inapp.setListener( new InAppDialog.PayListener() {
                            @Override
                            public void onSuccess(String string) {
                            }

                            @Override
                            public void onFailed(String string) {
                            }
                        });
                        inapp.show(getSupportFragmentManager(), "inApp");
                    }

                    @Override
                    public void onCancel() {
                        dialog.cancel();
                    }
                });

                dialog.setHeaderText(bean3.getCode());
            } else {
                // For "1002" the dialog is dismissed here, and the screen closes after 1 s only
                // when liveType2 is "1". The early return skips the shared dismiss below.
                if (TextUtils.equals(bean3.getRet(), "1002")) {
                    toastShow(bean3.getCode());
                    progressDialog.dismiss();

                    try {
                        if (liveType2.equals("1")) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                } else {
                    // Ret "1333" means the room has to be rejoined through wait_join_room. The new
                    // room_id comes from the response, callType becomes "1", and the list entry is
                    // updated to match. It returns without dismissing progressDialog, so the
                    // dialog is still showing when this method ends.
                    if (TextUtils.equals(bean3.getRet(), "1333")) {
                        try {
                            JSONObject objC = new JSONObject(response);
                            roomId = objC.getString("room_id");
                            callType = "1";

                            moreLiveList.get(currentPosition).setRoom_id(roomId);
                            moreLiveList.get(currentPosition).setRoom_type(callType);

                            giftPanelVisible = false;

                            HashMap<String, String> params2 = RequestParams.create();
                            params2.put("room_id", roomId);
                            if (!TextUtils.isEmpty(UserSession.getUserId())) {
                                params2.put("user_id", UserSession.getUserId());
                            }
                            String url2 = ServerUrls.getLiveApiUrl() + "/live/wait_join_room";
                            mPresenter.loadNetData2(url2, params2);

                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        toastShow(bean3.getCode());
                    }
                }
            }
            progressDialog.dismiss();
        } else {

            messageCount = 0;

            // The gift API base returned by the join replaces the default from
            // ServerUrls.getGiftApiUrl(). From here on, sendGiftMessage posts to this room's gift
            // server.
            deviceId = bean3.getData().getUrl_api_gift();
            roomId = bean3.getData().getRoom_id();
            moreLiveList.get(currentPosition).setRoom_id(roomId);
            pendingRoomUrl = bean3.getData().getView_id();
            followStatus = bean3.getData().getStatus_follow();
            playUrl = bean3.getData().getPublic_rtmp();
            blockMessageFlag = bean3.getData().getIs_block();
            blockMeFlag = bean3.getData().getIs_block_me();

            chatLevel = bean3.getData().getLevel_chat();
            counterP = bean3.getData().getLevel_horn_room();
            allChatLevel = bean3.getData().getLevel_horn_all();
            giftLevel = wrapChatLevel = hornWarpLevel = bean3.getData().getLevel_horn_warp();

            moreLiveList.get(currentPosition).setRoom_type(bean3.getData().getRoom_type());
            moreLiveList.get(currentPosition).setType_lock(bean3.getData().getType_lock());

            String rank = bean3.getData().getRank_guardian();
            String rankImage = bean3.getData().getImg_guardian();

            String imgProfile = bean3.getData().getJson_data().getUser_name();
            String usernameProfile = bean3.getData().getJson_data().getUser_logo();
            String packageRank = bean3.getData().getJson_data().getVip_rank();
            anchorUserId = bean3.getData().getJson_data().getUser_id();
            liveType = bean3.getData().getJson_data().getUser_name();
            liveId = bean3.getData().getJson_data().getUser_uid();
            String isVip = bean3.getData().getJson_data().getIs_vip();
            String isVj = bean3.getData().getJson_data().getIs_vj();
            String rank2 = bean3.getData().getUser_gold();
            // rating_star must be a numeric string. Otherwise parseInt throws
            // NumberFormatException, and none of the setup below runs.
            int rankStar = Integer.parseInt(bean3.getData().getJson_data().getRating_star());

            currentTime = bean3.getData().getDate_time();

            currentCcu = bean3.getData().getCcuid_now();

            busyState = bean3.getData().getType_welcome_use();
            heartEnabled = bean3.getData().getIs_heart_open();

            UserSession.saveRoomView(roomId, pendingRoomUrl);
            AppPrefs.saveLiveRoom(roomId, anchorUserId, pendingRoomUrl);

            // The socket is used only when the room has the welcome or heart feature on, meaning
            // either flag equals 1.
            if (busyState == 1 || heartEnabled == 1) {
                // The empty sendText works as a connection check: the join is sent only when the
                // stored socket URL equals the room's and that send succeeds. On the reconnect
                // path below, no join or welcome is sent during this call.
                if (ServerUrls.getSocketUrl().equals(bean3.getData().getUrl_socket_live()) && liveSocketClient.sendMessage("")) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "live_join_room");
                    map.put("user_uid", UserSession.getUserUid());
                    map.put("room_id", roomId);
                    map.put("imei", DateFormats.getImei(App.getInstance()));
                    liveSocketClient.sendMessage(map);

                    if (!UserSession.getHiddenMode().equals("1")) {
                        if (busyState == 1) {
                            // The same map is reused with only "type" changed, so the welcome
                            // carries the same user_uid, room_id and imei as the join. A user in
                            // hidden mode ("1") sends the join but no welcome.
                            map.put("type", "live_send_welcome");
                            liveSocketClient.sendMessage(map);
                            DebugLog.log("Socket : send_welcome");
                        }
                    }
                } else {
                    // Socket URL changed or not connected: store the new URL and reconnect
                    if (bean3.getData().getUrl_socket_live() != null) {
                        ServerUrls.setSocketUrl(bean3.getData().getUrl_socket_live());
                    }
                    // A failed check may already have dropped the client and scheduled the retry.
                    if (liveSocketClient != null) liveSocketClient.connectSocket();
                }
            }

            pages.get(currentPosition).setVipBadge(bean3.getData().getIs_admob_live_open());
            pages.get(currentPosition).bindTouchDismiss(binding.content.layoutInput);

            blockUserChatMe = bean3.getData().getIs_block_user_chat_me();

            setupRoomViews();
            updateChatInputState();

            liveEnded = false;
            isActive = true;
            pkMode = false;

            pages.get(currentPosition).onTimerStart(followStatus, anchorUserId);

            initHeartTimers();

            showGiftDialog();

            runOnUiThread(new JoinRoomUiTask(this, bean3, usernameProfile, imgProfile, isVip, packageRank, isVj, rankStar, rank2, rank, rankImage));
        }
    }

    private void onRoomLockChanged(ChatRcChanageLock lock) {
        // The player is released and cleared before the switch, so the old stream stops while the
        // locked room is rejoined. Like the "1333" path in handleJoinResult, callType becomes "1"
        // and the list entry takes the new room id and lock type.
        NodePlayer currentPlayer = player;
        if (currentPlayer != null) {
            currentPlayer.release();
            player = null;
        }
        pages.get(currentPosition).removeGiftViewAnim();
        ChatroomKit.quitChatRoom(new QuitChatCallback(this));
        DebugLog.log("removeGiftViewAnim : " + lock);
        isActive = false;
        callType = "1";
        roomId = lock.getRoom_id();
        moreLiveList.get(currentPosition).setRoom_id(roomId);
        moreLiveList.get(currentPosition).setRoom_type(callType);
        moreLiveList.get(currentPosition).setType_lock(lock.getType_lock());
        giftPanelVisible = false;

        HashMap<String, String> params = RequestParams.create();
        params.put("room_id", lock.getRoom_id());
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            params.put("user_id", UserSession.getUserId());
        }
        String url = ServerUrls.getLiveApiUrl() + "/live/wait_join_room";
        mPresenter.loadNetData2(url, params);
        // Shown after the request is queued; this method never dismisses it.
        progressDialog.show();
    }

    private void loadSensitiveWords() {
        String json;
        // The stored word list is used when it is non-null and non-empty; otherwise the bundled
        // sensitiveword.json asset is read. Either source must be a JSON object with a "word"
        // array.
        if (AppPrefs.getSensitiveWord() != null && !TextUtils.equals("", AppPrefs.getSensitiveWord())) {
            json = AppPrefs.getSensitiveWord();
            DebugLog.log("ListWords = getSensitiveWord");
        } else {
            DebugLog.log("ListWords = getJson");
            json = AssetReader.readAsset("sensitiveword.json");
        }
        try {
            // Entries are only appended, never cleared, so a second call duplicates every word. If
            // the JSON fails to parse, the exception is printed and nothing is added.
            JSONArray words = new JSONObject(json).getJSONArray("word");
            for (int i = 0; i < words.length(); i++) {
                String word = words.getString(i);
                forbiddenWords.add(word);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setLiveUserAll(ChatRcWelcome welcome) {
        DebugLog.log("setLiveUserAll setLiveUserAll");
        ChatRoomInfo.ChatRoomMemberOrder order = ChatRoomInfo.ChatRoomMemberOrder.RC_CHAT_ROOM_MEMBER_DESC;
        RongIMClient.getInstance().getChatRoomInfo(roomId, 1000, order, new RongIMClient.ResultCallback<ChatRoomInfo>() {
            @Override
            public void onSuccess(ChatRoomInfo info) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode code) {
                Log.e("ChatRoomInfo", "ChatRoomInfo : " + code.getValue());
            }
        });
        // Only a null welcome triggers the refresh. viewusers is requested at most once per
        // activity, guarded by initialized, and only after a room id is known. refreshRoomInfo is
        // skipped while callType is "1".
        if (welcome == null) {
            if (!roomId.equals("") && !initialized) {
                initialized = true;
                HashMap<String, String> params = RequestParams.create();
                if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                    params.put("user_uid", UserSession.getUserUid());
                }
                params.put("room_id", roomId);
                String url = ServerUrls.getLiveApiUrl() + "/live/viewusers";
                mPresenter.loadNetData(url, params, LiveUserViewBean.class, false);
            }
            refreshViewers();
            if (pages.get(currentPosition) != null && !callType.equals("1")) {
                pages.get(currentPosition).refreshRoomInfo();
            }
        }
    }

    private void showPkBonus(GiftLiveBean.DataBonusBean bonus){
        // cooldown_bonus is in whole seconds and must be numeric. Example: "30" gives a 30,000 ms
        // countdown that ticks every second. The bar's max is 30 and its progress falls toward 0,
        // and then the bar is hidden.
        int cooldownBonus = Integer.parseInt(bonus.getCooldown_bonus());
        // A bonus for the anchor fills the own-side bar (J, V, k), and any other receiver uses the
        // opponent bar (K, W, l). Each side cancels its previous countdown, so a new bonus
        // restarts that side instead of running two timers.
        if(bonus.getReceive_id().equals(anchorUserId)){
            binding.content.layoutBonusFireMe.setVisibility(View.VISIBLE);
            binding.content.progressBarFireMe.setMax(cooldownBonus);
            binding.content.imgBonusFireMe.setBackgroundResource(R.drawable.pk_bonus_fire);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) binding.content.imgBonusFireMe.getBackground();
            mAnimationDrawable.start();
            if(retryTimer != null){ retryTimer.cancel(); }
            retryTimer = new CountDownTimer(cooldownBonus*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(binding.content.progressBarFireMe != null) {
                        binding.content.progressBarFireMe.setProgress((int) (millisUntilFinished / 1000));
                    }
                }
                @Override
                public void onFinish() {
                    if(binding.content.progressBarFireMe != null) {
                        binding.content.progressBarFireMe.setProgress(0);
                    }
                    if(binding.content.layoutBonusFireMe != null) {
                        binding.content.layoutBonusFireMe.setVisibility(View.INVISIBLE);
                    }
                    if(retryTimer != null) {
                        retryTimer = null;
                    }
                }
            }.start();
        } else {
            binding.content.layoutBonusFireOther.setVisibility(View.VISIBLE);
            binding.content.progressBarFireOther.setMax(cooldownBonus);
            binding.content.imgBonusFireOther.setBackgroundResource(R.drawable.pk_bonus_fire);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) binding.content.imgBonusFireOther.getBackground();
            mAnimationDrawable.start();
            if(pkPunishTimer != null) { pkPunishTimer.cancel(); }
            pkPunishTimer = new CountDownTimer(cooldownBonus*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(binding.content.progressBarFireOther != null) {
                        binding.content.progressBarFireOther.setProgress((int) (millisUntilFinished / 1000));
                    }
                }
                @Override
                public void onFinish() {
                    if(binding.content.progressBarFireOther != null) {
                        binding.content.progressBarFireOther.setProgress(0);
                    }
                    if(binding.content.layoutBonusFireOther != null) {
                        binding.content.layoutBonusFireOther.setVisibility(View.INVISIBLE);
                    }
                    if(pkPunishTimer != null) {
                        pkPunishTimer = null;
                    }
                }
            }.start();
        }
    }

    private void onPkGiftClick(boolean[] isClicked, PKLiveBean.VjListData vjOwnerList, PKLiveBean.VjListData vjOtherList, View view) {
        DebugLog.log("warp : onPKGiftClickListener");
        DateFormats.processClick(view);
        // While the gift dialog is open, a tap on either profile only closes it. A second tap is
        // needed to open it for a chosen side.
        if (giftDialog2.isAdded()){
            giftDialog2.dismiss();
        } else {

            switch (view.getId()) {

                case R.id.view_click_profile_me:
                    DebugLog.log("view_click_profile_me");

                    // Both cases share the same isClicked slot, so a tap on either profile also
                    // blocks the other one for the 500 ms window.
                    if (!isClicked[0]) {
                        isClicked[0] = true;
                        if (!giftDialog2.isAdded() && !inputActive) {
                            giftDialog2.setLiveRoomId(vjOwnerList.getRoom_id());
                            giftDialog2.setTarget(vjOwnerList.getUser_id(), vjOwnerList.getUser_name());
                            giftDialog2.show(getSupportFragmentManager(), "giftDialog");
                            pages.get(currentPosition).cancelGiftTimer();
                            pages.get(currentPosition).setProgressColor(true);
                            giftTargetUserId = vjOwnerList.getUser_id();
                            giftTargetUserName = vjOwnerList.getUser_name();
                        }
                        // Debounce: allow the next click after 500 ms
                        getWindow().getDecorView().postDelayed(() -> {
                            isClicked[0] = false;
                        }, 500);
                    }

                    break;

                case R.id.view_click_profile_other:
                    DebugLog.log("view_click_profile_other");

                    if (!isClicked[0]) {
                        isClicked[0] = true;
                        if (!giftDialog2.isAdded() && !inputActive) {
                            giftDialog2.setLiveRoomId(vjOwnerList.getRoom_id());
                            giftDialog2.setTarget(vjOtherList.getUser_id(), vjOtherList.getUser_name());
                            giftDialog2.show(getSupportFragmentManager(), "giftDialog");
                            pages.get(currentPosition).cancelGiftTimer();
                            pages.get(currentPosition).setProgressColor(false);
                            giftTargetUserId = vjOtherList.getUser_id();
                            giftTargetUserName = vjOtherList.getUser_name();
                        }
                        getWindow().getDecorView().postDelayed(() -> {
                            isClicked[0] = false;
                        }, 500);
                    }

                    break;
            }
        }
    }

    private void showVjListData(PKLiveBean.VjListData vs) {
        GlideImageLoader.loadCircleAvatar180(mContext, vs.getUser_logo(), binding.content.userAvatarImage);

        ViewUtils.setVisible(binding.content.vipBadge, vs.is_vip());
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(vs.getVip_rank(), "img"), binding.content.vipRankBadge);
        binding.content.userNameText.setText(vs.getUser_name());

        // Each call replaces the listener, so a click always uses the data from the most recent
        // call.
        binding.content.userClickArea.setOnClickListener(v -> onPkUserClick(vs, v));
    }


    /**
     * The cast assumes contentRoot sits in a ConstraintLayout. Any other parent throws
     * ClassCastException.
     */
    private void matchPlayerLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.content.videoContainer.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.content.videoContainer.setLayoutParams(layoutParams);
    }

    /**
     * Shows the top three gifters for whichever side received the gift, then splits the PK bar by
     * the two scores. The anchor of this room is always the "me" side.
     */
    private void updatePkRanking(String userIdReceiver, List<GiftLiveBean.DataRankBean> rb, GiftLiveBean.ScoreBean sb, GiftLiveBean.ScoreBean vb) {
        // An empty ranking list leaves the avatars as they are. A non-empty list clears only the
        // slots past its end.
        if (rb.size() > 0) {
            DebugLog.log("PKRanking : user_id_receiver = " + userIdReceiver);
            //set_ranking

            if (userIdReceiver.equals(anchorUserId)) {


                if (rb.size() > 0) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(0).getUser_logo(), binding.content.rankAvatarMe1);
                } else {
                    binding.content.rankAvatarMe1.setImageResource(0);
                }

                if (rb.size() > 1) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(1).getUser_logo(), binding.content.rankAvatarMe2);
                } else {
                    binding.content.rankAvatarMe2.setImageResource(0);
                }

                if (rb.size() > 2) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(2).getUser_logo(), binding.content.rankAvatarMe3);
                } else {
                    binding.content.rankAvatarMe3.setImageResource(0);
                }


            } else {

                if (rb.size() > 0) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(0).getUser_logo(), binding.content.rankAvatarOther1);
                } else {
                    binding.content.rankAvatarOther1.setImageResource(0);
                }

                if (rb.size() > 1) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(1).getUser_logo(), binding.content.rankAvatarOther2);
                } else {
                    binding.content.rankAvatarOther2.setImageResource(0);
                }

                if (rb.size() > 2) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(2).getUser_logo(), binding.content.rankAvatarOther3);
                } else {
                    binding.content.rankAvatarOther3.setImageResource(0);
                }
            }

        }


        if (sb != null && vb != null) {

            // Each side starts at 50, so a side that neither score bean names still gets its 50 in
            // the bar.
            int score1 = 50;
            int score2 = 50;
            //first setText , count_score
            if (anchorUserId.equals(sb.getUser_id())) {
                binding.content.tvPkScoreMe.setText(LoginUtils.formatAmount(sb.getScore()));

                // Integer.parseInt throws on a blank or non-numeric score, and nothing in this
                // method catches it.
                score1 = Integer.parseInt(sb.getScore());
                DebugLog.log("score1_me : " + score1);

            } else {
                binding.content.tvPkScoreOther.setText(LoginUtils.formatAmount(sb.getScore()));

                score2 = Integer.parseInt(sb.getScore());
                DebugLog.log("score1_other : " + score2);

            }

            // If sb and vb name the same side, vb's score overwrites sb's and the other side keeps
            // its 50.
            if (anchorUserId.equals(vb.getUser_id())) {
                binding.content.tvPkScoreMe.setText(LoginUtils.formatAmount(vb.getScore()));
                //convert data

                score1 = Integer.parseInt(vb.getScore());
                DebugLog.log("score2_me : " + score2);
            } else {

                binding.content.tvPkScoreOther.setText(LoginUtils.formatAmount(vb.getScore()));
                //convert data
                score2 = Integer.parseInt(vb.getScore());
                DebugLog.log("score2_other : " + score2);
            }


            //SetScore on PkStatus
            binding.content.pkProgressBar.setMax(score1 + score2);

            // The max is the sum of the scores, so the bar fills in proportion. For example, me
            // 300 and other 100 give max 400 and progress 300, which is three quarters. Two zero
            // scores give max 0. The animated setProgress overload needs API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.content.pkProgressBar.setProgress(score1, true);
            } else {
                binding.content.pkProgressBar.setProgress(score1);
            }
            // Disabled so the bar only displays the scores and takes no touch input.
            binding.content.pkProgressBar.setEnabled(false);


        }


    }

    /**
     * Dispatches on the "type" field and ignores unknown types. Any exception, such as a missing
     * field, a bad number or a null socket, is logged and swallowed here and does not reach the
     * caller.
     */
    private void handleSocketMessage(String message) {
        try {
            DebugLog.log("WebSocket Live : " + message);
            JSONObject jsonObject = new JSONObject(message);

            String chatType = jsonObject.getString("type");

            switch (chatType) {


                case "live_receive_heart": {


                    String userIdHeart = jsonObject.getString("user_id");
                    String hearCount = jsonObject.getString("heart_qty");
                    int heartQty = Integer.parseInt(hearCount);

                    DebugLog.log("heartQty : " + heartQty);

                    // one heart round per 20 hearts, between 1 and 5
                    int roundShow = heartQty / 20;
                    // For example, 7 hearts give 1 round, 45 give 2, and 200 are capped at 5.
                    if (roundShow < 1) {
                        roundShow = 1;
                    } else if (roundShow > 5) {
                        roundShow = 5;
                    }

                    DebugLog.log("roundShow : " + roundShow);


                    // The sender's own hearts are skipped because each one was already shown
                    // locally on its swipe.
                    if (!userIdHeart.equals(UserSession.getUserId())) {
                        // chatView stays null when hearts are disabled.
                        if (chatView != null) {
                            chatView.spawnHearts(roundShow);
                        }
                    }
                    break;
                }

                case "live_welcome": {
                    ChatRcWelcome chatRcWelcome = new Gson().fromJson(jsonObject.toString(), ChatRcWelcome.class);
                    handleChatWelcome(chatRcWelcome);
                    break;
                }
                case "live_leave_room": {

                    ChatRcLeaveRoom chatRcWelcome = new Gson().fromJson(jsonObject.toString(), ChatRcLeaveRoom.class);
                    handleChatLeaveRoom(chatRcWelcome);
                    break;

                }


                case "live_failed_end":
                    String code = jsonObject.getString("code");
                    String livefalse = jsonObject.getString("message");

                    // Only code 2001 with NO_ROOM_DATA closes the socket without a message. Any
                    // other failure shows its message as a toast.
                    if (code.equals("2001") && livefalse.equals("NO_ROOM_DATA")) {
                        if (liveSocketClient != null) {
                            liveSocketClient.close();
                        }
                    } else {
                        toastShow(livefalse);
                    }
                    break;


                case "ping":
                    break;

                case "time": {
                    String encodeTime = "";
                    // The decrypted time goes back to the server inside the encrypted "json"
                    // field. client_id is only logged.
                    String output = AesUtils.decrypt(jsonObject.getString("content"));
                    DebugLog.log("json_aes_time:" + output);

                    if (jsonObject.has("client_id")) {
                        encodeTime = jsonObject.getString("client_id");
                    }

                    HashMap<String, String> params = new HashMap<>();

                    params.put("type", "login");
                    params.put("room_id", roomId);

                    RequestParams.addCommonParams(params);

                    HashMap<String, String> notSubParams = RequestParams.createBaseParams();
                    notSubParams.put("time", output);
                    notSubParams.put("user_uid", UserSession.getUserUid());
                    notSubParams.put("imei", DateFormats.getDeviceId(App.getInstance()));

                    params.put("json", AesUtils.encrypt(new Gson().toJson(notSubParams)));
                    liveSocketClient.sendMessage(params);

                    // A logging failure is caught here so it cannot skip the join request below.
                    try {
                        FileLogger.writeLog("sk type login  >> client_id : " + encodeTime);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    HashMap<String, String> params1 = new HashMap<>();


                    params1.put("type", "live_join_room");
                    params1.put("user_uid", UserSession.getUserUid());
                    params1.put("room_id", roomId);
                    params1.put("imei", DateFormats.getDeviceId(App.getInstance()));
                    liveSocketClient.sendMessage(params1);


                    //send_welcome
                    if (!UserSession.getStatusUserTypeIsHide().equals("1")) {
                        if (busyState == 1) {
                            if (App.getInstance().isActivityOpen(LiveStreamPlaySlideActivity.class)) {

                                params1.put("type", "live_send_welcome");
                                liveSocketClient.sendMessage(params1);
                                DebugLog.log("Socket : send_welcome");
                            }
                        }

                    }
                    break;

                }
            }
        } catch (Exception e) {
            DebugLog.log("TEST MESSAGE " + e.getMessage());

            e.printStackTrace();
        }
    }

    // side "A" shows this room on the pink side, otherwise on the blue side
    private void setPkSideStyle() {
        Rect bounds = binding.content.pkProgressBar.getProgressDrawable().getBounds();
        ImageView firstRankBadge;
        // currentPosition must be a valid index into pages. The pink and blue images swap between
        // the "me" and "other" views depending on the side.
        if (pages.get(currentPosition).pkSide.equals("A")) {
            binding.content.pkProgressBar
                    .setProgressDrawable(getResources().getDrawable(com.live.handsomecall.R.drawable.sb_progress_pk_a));
            binding.content.scoreIconMe.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_pink);
            binding.content.scoreIconOther.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_blue);
            binding.content.rankAvatarMe3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.content.rankBadgeMe3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_3);
            binding.content.rankAvatarMe2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.content.rankBadgeMe2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_2);
            binding.content.rankAvatarMe1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.content.rankBadgeMe1.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_1);
            binding.content.rankAvatarOther3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.content.rankBadgeOther3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_3);
            binding.content.rankAvatarOther2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.content.rankBadgeOther2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_2);
            binding.content.rankAvatarOther1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            firstRankBadge = binding.content.rankBadgeOther1;
        } else {
            binding.content.pkProgressBar
                    .setProgressDrawable(getResources().getDrawable(com.live.handsomecall.R.drawable.sb_progress_pk_b));
            binding.content.scoreIconMe.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_blue);
            binding.content.scoreIconOther.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_pink);
            binding.content.rankAvatarOther3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.content.rankBadgeOther3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_3);
            binding.content.rankAvatarOther2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.content.rankBadgeOther2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_2);
            binding.content.rankAvatarOther1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.content.rankBadgeOther1.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_1);
            binding.content.rankAvatarMe3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.content.rankBadgeMe3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_3);
            binding.content.rankAvatarMe2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.content.rankBadgeMe2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_2);
            binding.content.rankAvatarMe1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            firstRankBadge = binding.content.rankBadgeMe1;
        }
        // Whichever view shows the opposing side's first rank gets the "other_1" badge in both
        // branches.
        firstRankBadge.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_1);
        // keep the old bounds so the new drawable does not jump
        binding.content.pkProgressBar.getProgressDrawable().setBounds(bounds);
    }

    /**
     * Runs one reconnect cycle at a time, and only while the activity is active and no call has
     * been received. The client is closed and set to null first, so the heart sender sees null and
     * skips its send until the retry.
     */
    private void onSocketError() {
        DebugLog.log("WebSocket SocketError");
        if (!isReconnecting && isActive && !callReceived) {
            isReconnecting = true;
            if (liveSocketClient != null) {
                liveSocketClient.close();
                liveSocketClient = null;
            }

            getWindow().getDecorView().postDelayed(() -> onSocketTimeout(), 10000L);
        }
    }


    //call_reconnect
    private void onSocketTimeout() {
        DebugLog.log("WebSocket SocketError 10000");
        // If the activity is no longer open, isReconnecting stays true and no further retry is
        // scheduled.
        if (App.getInstance().isActivityOpen(LiveStreamPlaySlideActivity.class)) {
            isReconnecting = false;
            initSocket();
            liveSocketClient.connectSocket();
        }
    }

    /**
     * Whichever order the two entries arrive in, this room's anchor goes on the "me" avatar.
     */
    private void showPkAvatars(PKLiveBean.VjListData data, PKLiveBean.VjListData data1) {
        if (data.getUser_id().equals(anchorUserId)) {
            GlideImageLoader.loadCircleAvatar180(mContext, data.getUser_logo(), binding.content.pkAvatarLayout.avatarMe);
            GlideImageLoader.loadCircleAvatar180(mContext, data1.getUser_logo(), binding.content.pkAvatarLayout.avatarOther);
        } else {
            GlideImageLoader.loadCircleAvatar180(mContext, data1.getUser_logo(), binding.content.pkAvatarLayout.avatarMe);
            GlideImageLoader.loadCircleAvatar180(mContext, data.getUser_logo(), binding.content.pkAvatarLayout.avatarOther);
        }
    }

    /**
     * Does nothing when hearts are disabled, which leaves chatView and dialogCountDown null.
     */
    private void initHeartTimers() {
        if (heartEnabled == 0) {
            return;
        }
        chatView = new HeartFloater(mContext, pages.get(currentPosition).binding.imgGift, pages.get(currentPosition).binding.frameViewGift);
        // hearts are sent in one batch once the user stops tapping for 2 seconds
        dialogCountDown = new CountDownTimer(2000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("testTick", "long : " + millisUntilFinished);


            }

            @Override
            public void onFinish() {
                if (liveSocketClient == null) {
                    return;
                }
                // Fewer than 5 hearts are neither sent nor reset, so they roll into the next
                // batch. For example, 3 taps, a pause, then 2 more taps send 5 together. A null
                // socket also keeps the count.
                if (heartCount >= 5) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "live_send_heart");
                    params.put("user_uid", UserSession.getUserUid());
                    params.put("room_id", roomId);
                    params.put("heart_qty", String.valueOf(heartCount));

                    liveSocketClient.sendMessage(params);
                    heartCount = 0;
                }

            }
        };

        pages.get(currentPosition).setSwipeUpListener(new LiveContentFragment.OnSwipeUpListener() {
            @Override
            public void onSwipe(Context context, ImageView action, ViewGroup rootView, String swipeDirection) {


                if (swipeDirection.equals("UP")) {
                    // Cancelling and then starting restarts the 2-second window on every tap, so
                    // the batch goes out 2 seconds after the last tap.
                    dialogCountDown.cancel();
                    chatView.spawnHeartNow();
                    heartCount = heartCount + 1;
                    dialogCountDown.start();
                } else {

                    // Any other direction only cancels the pending send. The count is kept.
                    dialogCountDown.cancel();

                }
            }
        });

    }

    /**
     * Ignores the task it is given and stores false for review_app.
     */
    private static void markNotReviewApp(Task task) {
        Prefs.put("review_app", Boolean.FALSE);

        DebugLog.log("App isReviewApp review_app : " + Prefs.get("review_app", Boolean.TRUE));
    }

    /**
     * Game mode locks paging so swipes stay in the game, and it tints the menu button. Leaving
     * game mode blanks the web view before hiding it, restores paging and re-enables swipes on the
     * page.
     */
    private void setViewGameStatus() {
        boolean swipeEnabled;
        ImageView menuButton;
        int menuBackground;
        if (statusGame) {
            DebugLog.log("setViewGameStatus : status_game " + statusGame);
            ViewPager2 viewPager = binding.content.viewPager;
            swipeEnabled = false;
            viewPager.setUserInputEnabled(false);
            binding.content.gameLayout.setVisibility(View.VISIBLE);
            // Returns before styling when the page or its menu view is missing. Paging is already
            // locked by this point.
            if (pages.get(currentPosition) == null || pages.get(currentPosition).binding.imgMore == null) {
                return;
            }
            menuButton = pages.get(currentPosition).binding.imgMore;
            menuBackground = com.live.handsomecall.R.drawable.bg_cicle_menu_blue;
        } else {
            statusGame = Boolean.FALSE;
            DebugLog.log("setViewGameStatus : status_game " + statusGame);
            if (binding.content.gameLayout.getVisibility() == View.VISIBLE) {
                DebugLog.log("setViewGameStatus : webGame destroy");
            }
            // Loading about:blank replaces the game page, so its content stops before the layout
            // is hidden.
            binding.content.gameWebView.loadUrl("about:blank");
            binding.content.gameLayout.setVisibility(View.GONE);
            ViewPager2 viewPager = binding.content.viewPager;
            swipeEnabled = true;
            viewPager.setUserInputEnabled(true);
            if (pages.get(currentPosition) == null || pages.get(currentPosition).binding == null) {
                return;
            }
            menuButton = pages.get(currentPosition).binding.imgMore;
            menuBackground = com.live.handsomecall.R.drawable.bg_cicle_menu_right;
        }
        menuButton.setBackgroundResource(menuBackground);
        pages.get(currentPosition).binding.mSwipeRevealLayout.setSwipeEnabled(swipeEnabled);
    }

    /**
     * Does nothing unless request.isSuccessful() is true and getResult() gives a non-null value. Only then does
     * completion clear review_app.
     */
    private void requestReviewStatus(com.google.android.play.core.review.ReviewManager manager, Task request) {
        if (request.isSuccessful()) {
            com.google.android.play.core.review.ReviewInfo reviewInfo = (com.google.android.play.core.review.ReviewInfo) request.getResult();


            if (reviewInfo != null) {
                manager.launchReviewFlow(this, reviewInfo).addOnCompleteListener(task -> markNotReviewApp(task));
            }

        }
    }

    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {

        Log.e("height", height + "");
        if (autoScroll) {
            if (height > 150) {

                Log.e("height", "height > 150");
            } else {
                pages.get(currentPosition).togglePanel(false);
                inputActive = false;
                binding.content.layoutInput.setVisibility(View.GONE);
                binding.content.viewCloseInput.setVisibility(View.GONE);
                if (autoRefresh) updateRefreshState();
                if (!pages.get(currentPosition).roomInfoText.equals("")) {
                    binding.content.viewPkClick.setVisibility(View.VISIBLE);
                    binding.content.tvPkLeft.setVisibility(View.VISIBLE);
                    binding.content.tvPkRight.setVisibility(View.VISIBLE);
                }
            }

        } else {
            autoScroll = true;
        }
    }

    private void updateChatInputState() {
        String str;
        if (blockUserChatMe != null && blockUserChatMe.equals("0")) {
            binding.content.ivChat.setEnabled(true);
            switch (chatType) {
                case "":
                    if (chatEnabled) {
                        binding.content.tvChatLevelHint.setVisibility(View.GONE);
                        binding.content.etMessage.setMaxLines(1);
                        if (binding.content.etMessage.length() > 0) {
                            binding.content.btnSend.setEnabled(true);
                        }
                    } else {
                        binding.content.tvChatLevelHint.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, chatLevel + ""));
                        binding.content.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.content.etMessage.setMaxLines(0);
                        binding.content.btnSend.setEnabled(false);
                    }

                    str = "typeGiveMessage booChat " + chatEnabled;
                    break;
                case "511":

                    if (giftDialog) {
                        binding.content.tvChatLevelHint.setVisibility(View.GONE);
                        binding.content.etMessage.setMaxLines(1);
                        if (binding.content.etMessage.length() > 0) {
                            binding.content.btnSend.setEnabled(true);
                        }

                    } else {
                        binding.content.tvChatLevelHint.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, wrapChatLevel + ""));
                        binding.content.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.content.etMessage.setMaxLines(0);
                        binding.content.btnSend.setEnabled(false);
                    }

                    str = "typeGiveMessage booWrap " + giftDialog;
                    break;
                case "230":

                    if (roomChatEnabled) {
                        binding.content.tvChatLevelHint.setVisibility(View.GONE);
                        binding.content.etMessage.setMaxLines(1);
                        if (binding.content.etMessage.length() > 0) {
                            binding.content.btnSend.setEnabled(true);
                        }

                    } else {

                        binding.content.tvChatLevelHint.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, String.valueOf(counterP)));
                        binding.content.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.content.etMessage.setMaxLines(0);
                        binding.content.btnSend.setEnabled(false);
                    }

                    str = "typeGiveMessage booRoom " + roomChatEnabled;
                    break;
                case "231":

                    if (allChatEnabled) {
                        binding.content.tvChatLevelHint.setVisibility(View.GONE);
                        binding.content.etMessage.setMaxLines(1);
                        if (binding.content.etMessage.length() > 0) {
                            binding.content.btnSend.setEnabled(true);
                        }

                    } else {
                        binding.content.tvChatLevelHint.setHint(getString(com.live.handsomecall.R.string.text_live_chat_level, String.valueOf(allChatLevel)));
                        binding.content.tvChatLevelHint.setVisibility(View.VISIBLE);
                        binding.content.etMessage.setMaxLines(0);
                        binding.content.btnSend.setEnabled(false);
                    }

                    str = "typeGiveMessage booAll " + allChatEnabled;
                    break;
                default:
                    return;
            }
            DebugLog.log(str);

        } else {
            binding.content.tvChatLevelHint.setHint(getString(com.live.handsomecall.R.string.text_live_chat_block));
            binding.content.tvChatLevelHint.setVisibility(View.VISIBLE);
            binding.content.etMessage.setMaxLines(0);
            binding.content.btnSend.setEnabled(false);
            binding.content.ivChat.setEnabled(false);
        }


    }

    public void setCurrentPageLooped(int position) {// Jump to a page; the first and last items wrap around in the looped pager.
        currentPosition = position;

        if (moreLiveList.size() > 1) {
            if (position == 0) {
                binding.content.viewPager.setCurrentItem(moreLiveList.size() - 2, false);
            } else if (position == moreLiveList.size() - 1) {
                binding.content.viewPager.setCurrentItem(1, false);
            } else {
                binding.content.viewPager.setCurrentItem(position, false);

            }
        }
    }


    protected void openPrivateChat() {
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(this, anchorUserId, getString(com.live.handsomecall.R.string.text_private_chat));
        }
    }

    protected void trackWatchCall() {
        ChatUtils.logAnalyticsEvent("WatchLive", "Call");
    }

    public void initWebView() {
        WebSettings settings = binding.content.gameWebView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAllowFileAccess(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        binding.content.gameWebView.setInitialScale(1);
        binding.content.gameWebView.addJavascriptInterface(new GameJsBridge(), "android");

        binding.content.gameWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String str) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }

            @Override
            public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                Log.e("TAG", "onReceivedSslError");

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                final AlertDialog dialog = builder.create();
                String message = "Certificate error.";
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                }
                message += " Do you want to continue anyway?";

                dialog.setMessage(message);

                dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Ignore SSL certificate errors

                        Log.d("CHECK", "Button ok pressed");
                        handler.proceed();

                    }
                });

                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d("CHECK", "Button cancel pressed");

                        handler.cancel();

                    }
                });

                dialog.show();


            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                webView.loadUrl(str);
                return true;
            }
        });

    }

    public void sendChatMessage(String Message) {
        if (TextUtils.isEmpty(Message)) {
            toastShow("Massage Null");
            return;
        } else if (!UserSession.getStatusUserTypeIsHide().equals("1")) {

            chatInput = filterChatMessage(Message);

            ChatRcMessage chatRcMessage = new ChatRcMessage();
            chatRcMessage.setUser_id(UserSession.getUserId());
            chatRcMessage.setUser_name(UserSession.getNickname());
            chatRcMessage.setUser_logo(UserSession.getIcon());
            chatRcMessage.setIs_vip(UserSession.getUserIsVip());
            chatRcMessage.setChat_color(UserSession.getUserLiveChatColor());
            chatRcMessage.setVip_rank(UserSession.getVipRank());
            chatRcMessage.setVip_rank_image(AppPrefs.getRankImagePath(UserSession.getVipRank(), "img"));
            chatRcMessage.setUser_level(UserSession.getIsLevelRank());
            chatRcMessage.setStatus_user_type(UserSession.getStatusUserType());
            chatRcMessage.setContent(chatInput.trim());

            chatRcMessage.setIn_room(liveType2);
            chatRcMessage.setRank_guardian(rankGuardian);

            chatRcMessage.setOwner_user_id(anchorUserId);
            DebugLog.log("mOtherID : " + anchorUserId);

            if (!TextUtils.equals("", chatType)) {
                sendGiftMessage(chatInput);
            } else {
                if (TextUtils.equals("1", blockMeFlag)) {
                    toastShow(getString(com.live.handsomecall.R.string.text_block_me_message));
                } else {
                    if (!TextUtils.equals("1", blockMessageFlag)) {
                        ChatroomKit.sendMessage(chatRcMessage);
                    } else {
                        toastShow(getString(com.live.handsomecall.R.string.text_block_message));
                    }
                }

            }
        } else {
            toastShow(getString(com.live.handsomecall.R.string.text_policy_hide_alert_message));
        }

        chatInput = "";
        binding.content.etMessage.setText("");

    }

    public void joinRoom(String viewType, String giftId, String roomPassword) {

        if (liveUsers.size() > 0) liveUsers.clear();
        HashMap<String, String> rdoParams = RequestParams.create();
        rdoParams.put("room_id", roomId);
        if (!TextUtils.isEmpty(UserSession.getUserId())) {
            rdoParams.put("user_id", UserSession.getUserId());
        }

        rdoParams.put("view_type", viewType);
        rdoParams.put("chksum_view_type", Md5Util.md5(viewType + roomId + LoginUtils.getSigningKey()));
        if (!TextUtils.equals("0", viewType)) {
            rdoParams.put("gift_id", giftId);

            rdoParams.put("pwd", roomPassword);
        }

        mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/live_join_room", rdoParams);

        callReceived = false;
        initialized = false;


    }

    @Override
    protected void beforeOncreate() {
        super.beforeOncreate();
        if (TextUtils.equals("1", callType)) {
            if (moreLiveList.get(currentPosition).getType_lock() == null || moreLiveList.get(currentPosition).getType_lock().equals("1") || moreLiveList.get(currentPosition).getType_lock().equals("2") || moreLiveList.get(currentPosition).getType_lock().equals("3")) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    @Override
    protected void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setColor(this, getResources().getColor(com.live.handsomecall.R.color.colorPrimary), 0.0F);
    }


    /**
     * Handles RongCloud messages (chat messages, room events, etc.).
     */
    @Override
    public boolean handleMessage(Message msg) {
        DebugLog.log(logTag + "handleMessage : " + msg);
        // Only what 0 and 1 are processed; any other value falls to default and is ignored. The
        // two codes take the same path with a few differences: what == 1 counts chat messages and
        // may show the gift panel, and only what == 0 lets a TextMessage through.
        switch (msg.what) {
            case 0:
            case 1: {
                // msg.obj must be a RongCloud Message; any other object makes this cast throw.
                io.rong.imlib.model.Message imMessage = (io.rong.imlib.model.Message) msg.obj;
                MessageContent content = imMessage.getContent();
                if (content instanceof ChatRcMessage) {
                    ChatRcMessage chatMessage = (ChatRcMessage) content;
                    // pages must hold an entry at currentPosition. get() throws on an out-of-range
                    // index, and this check only covers a slot that holds null. Every branch below
                    // indexes pages the same way.
                    if (pages.get(currentPosition) != null) {
                        // Only what == 1 increments messageCount.
                        if (msg.what == 1) messageCount++;
                        DebugLog.log("current : " + currentPosition + " ChatRcMessage");
                        pages.get(currentPosition).addChatMessage(chatMessage, null);
                    }
                } else if (content instanceof ChatRcEndRoom) {
                    ChatRcEndRoom chatEndRoom = (ChatRcEndRoom) content;
                    String owner_user_id = chatEndRoom.getUser_id();
                    String owner_user_name = chatEndRoom.getUser_name();
                    String owner_user_logo = chatEndRoom.getUser_logo();
                    anchorId = chatEndRoom.getEnd_live();
                    DebugLog.log("live_end_room ChatRcEndRoom");

                    // stopLive runs for every end-room message, before the owner check, so
                    // playback stops even if the ending user is not this room's anchor.
                    stopLive();

                    DebugLog.log("ChatRcEndRoom : " + chatEndRoom.getEnd_live());
                    // followStatus is captured now, so the end page shown two seconds later uses
                    // the value current when the message arrived.
                    String str03 = followStatus;
                    // The teardown below happens only when the room that ended belongs to the
                    // anchor being watched.
                    if (TextUtils.equals(owner_user_id, anchorUserId)) {
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();

                        liveEnded = true;

                        binding.content.tvLiveStatus.setText("");

                        // The pending connect countdown is cancelled and nulled so it cannot fire
                        // against a room that has already ended.
                        if (connectTimer != null) {
                            connectTimer.cancel();
                            connectTimer = null;
                        }

                        // Waits 2000 ms on a Timer thread, then hops to the UI thread, because
                        // NodePlayer release and the view updates must happen there.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                LiveStreamPlaySlideActivity.this.runOnUiThread(() -> {
                                    // Both players are released and nulled before leaving the
                                    // room, so later null checks on them skip this already
                                    // released pair.
                                    if (player != null) {
                                        player.release();
                                        player = null;
                                    }

                                    if (backupPlayer != null) {
                                        backupPlayer.release();
                                        backupPlayer = null;
                                    }

                                    // Any exception from the dismiss, including giftDialog2 being
                                    // null or not attached, is swallowed so the rest of the
                                    // teardown still runs.
                                    try {
                                        giftDialog2.dismiss();
                                    } catch (Exception e) {
                                    }

                                    leaveRoom(LiveStreamPlaySlideActivity.this);
                                    // The end page is filled from the owner fields captured above,
                                    // not from the current bean list.
                                    pages.get(currentPosition).showLiveEnd(owner_user_name, owner_user_logo, str03, owner_user_id);
                                    resetRoomState();
                                });
                            }
                        }, 2000);
                        DebugLog.log("vj_end_live = ChatRcEndRoom");
                        FileLogger.writeLog(logTag + " VJ EndRoom >> ");
                    }
                } else if (content instanceof GroupRcEndService) {
                    // Builds a fresh player on the stored playUrl: RTSP over TCP, with a 1000 ms
                    // wait between automatic reconnect attempts.
                    if (playUrl != null) {
                        DebugLog.log(logTag + " runOnUiThread : new nodePlayer ");
                        player = new NodePlayer(mContext);
                        player.setNodePlayerDelegate(this::onEventCallback);
                        player.setPlayerView(binding.content.playerView);
                        player.setRtspTransport("tcp");
                        player.setInputUrl(playUrl);
                        player.setAutoReconnectWaitTimeout(1000);
                        player.start();
                    }

                } else if (content instanceof ChatRcWelcome) {
                    handleChatWelcome((ChatRcWelcome) content);
                } else {
                    if (content instanceof ChatRcUnLock) {
                        ChatRcUnLock chatRcUnLock = (ChatRcUnLock) content;
                        DebugLog.log("chatRcUnLock.getGift : " + chatRcUnLock.getGift());

                        String giftJson = chatRcUnLock.getGift();
                        // The gift animation runs only for a non-empty gift payload. The welcome
                        // entry built below is created either way.
                        if (giftJson != null && !TextUtils.equals("", giftJson)) {
                            Gson gson = new Gson();
                            giftBean = gson.fromJson(giftJson, SendGiftModelBean.class);
                            giftBean.setUser_id(chatRcUnLock.getUser_id());
                            showGiftAnimation();
                            // The gift strip on the current page is filled only for what == 1, and
                            // only while the gift panel is flagged visible.
                            if (msg.what == 1) {
                                if (giftPanelVisible) {
                                    ((FragmentContentBinding) pages.get(currentPosition).binding)
                                            .llgiftcontent.showGift(giftBean);
                                }
                            }
                        }

                        ChatRcWelcome chatRcWelcome = new ChatRcWelcome();
                        chatRcWelcome.setUser_id(chatRcUnLock.getUser_id());
                        chatRcWelcome.setUser_name(chatRcUnLock.getUser_name());
                        chatRcWelcome.setUser_logo(chatRcUnLock.getUser_logo());
                        chatRcWelcome.setIs_vip(chatRcUnLock.getIs_vip());
                        chatRcWelcome.setChat_color(chatRcUnLock.getChat_color());
                        chatRcWelcome.setRank_guardian(chatRcUnLock.getRank_guardian());
                        chatRcWelcome.setImg_guardian(chatRcUnLock.getImg_guardian());
                        chatRcWelcome.setVip_rank(chatRcUnLock.getVip_rank());
                        chatRcWelcome.setVip_rank_image(AppPrefs.getRankImagePath(chatRcUnLock.getVip_rank(),"img"));
                        // The welcome is tagged with the watched anchor, not with any owner value
                        // from the unlock message.
                        chatRcWelcome.setOwner_user_id(anchorUserId);

                        // Only guardian ranks "1", "2" and "3" produce a guardian display. Any
                        // other value, null included, skips it.
                        if (TextUtils.equals("1", chatRcWelcome.getRank_guardian())
                                || TextUtils.equals("2", chatRcWelcome.getRank_guardian())
                                || TextUtils.equals("3", chatRcWelcome.getRank_guardian())
                        ) {
                            setGuardian(chatRcWelcome);
                        }
                    } else if (content instanceof ChatRcGift) {
                        ChatRcGift chatRcGift = (ChatRcGift) content;
                        Gson gson = new Gson();
                        DebugLog.log("chatRcGift = " + chatRcGift.getGift());

                        String giftJson = chatRcGift.getGift();
                        // The parsed bean replaces giftBean, so whatever the last gift was is
                        // overwritten before the animation reads it.
                        giftBean = gson.fromJson(giftJson, SendGiftModelBean.class);
                        giftBean.setUser_id(chatRcGift.getUser_id());
                        showGiftAnimation();
                        // PK bonus and PK ranking are updated only when the gift payload carries
                        // those sections.
                        if (giftBean.getData_bonus() != null) {
                            showPkBonus(giftBean.getData_bonus());
                        }
                        if (giftBean.getData_rank() != null) {
                            updatePkRanking(giftBean.getUser_id_receiver(), giftBean.getData_rank(), giftBean.getScore1(), giftBean.getScore2());
                        }
                    } else if (content instanceof ChatRcGiveResult) {
                        // The number timer is started before the inactive check below, so it
                        // starts even when nothing else of this result is shown.
                        startNumberTimer();

                        ChatRcGiveResult chatRcGiveResult = (ChatRcGiveResult) content;
                        DebugLog.log("ChatRcGiveResult Gift_icon = " + chatRcGiveResult.getGift_icon());
                        DebugLog.log("ChatRcGiveResult Room_id = " + chatRcGiveResult.getRoom_id());
                        DebugLog.log("ChatRcGiveResult Order_item_no = " + chatRcGiveResult.getOrder_item_no());
                        DebugLog.log("ChatRcGiveResult Rankdata = " + chatRcGiveResult.getRankdata());


                        // Returning here skips the rank popup entirely when there is no dialog or
                        // the activity is not active.
                        if (loadingDialog == null || !isActive) return false;
                        try {
                            Gson gson2 = new Gson();

                            // usergive is JSON for the sender's profile. If it parses to null, the
                            // getters below throw NullPointerException, which the JSONException
                            // catch does not handle.
                            AuthDetailBean.DataBean sender = gson2.fromJson(chatRcGiveResult.getUsergive(), AuthDetailBean.DataBean.class);
                            RankSpecialBean msgRankSpecial = new RankSpecialBean();
                            DebugLog.log("msgRankSpecial ChatRcGiveResult " + lastOrderNo);
                            // The popup message starts as lastOrderNo and is replaced with the
                            // reward text only if the current user appears in the rank data.
                            msgRankSpecial.setMessage(lastOrderNo);
                            msgRankSpecial.setGift_name(chatRcGiveResult.getGift_name());
                            msgRankSpecial.setUser_name(sender.getUser_name());
                            msgRankSpecial.setUser_logo(sender.getUser_logo());
                            msgRankSpecial.setIs_vip(sender.is_vip());

                            msgRankSpecial.setAction_type("1");
                            msgRankSpecial.setVip_rank(sender.getVip_rank());
                            msgRankSpecial.setVip_rank_image(AppPrefs.getRankImagePath(sender.getVip_rank(),"img"));
                            msgRankSpecial.setUser_level(sender.getUser_level());

                            // When the message omits the rank limit, "10" is used.
                            String rank_limit_level = chatRcGiveResult.getShow_rank_limit()!=null?chatRcGiveResult.getShow_rank_limit():"10";
                            msgRankSpecial.setShow_rank_limit(rank_limit_level);


                            boolean targetUserNotFound = true;
                            ArrayList<RankSpecialBean.RankData> rankList = new ArrayList<>();
                            // Entries are numbered by array position, starting at 1: the element
                            // at index 0 is shown as rank 1.
                            if (chatRcGiveResult.getRankdata() != null) {
                                JSONArray dataArray = new JSONArray(chatRcGiveResult.getRankdata());
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject item = dataArray.getJSONObject(i);
                                    // getString throws JSONException on a missing key. That aborts
                                    // the whole result, and no popup is shown.
                                    String user_id = item.getString("user_id").trim();
                                    String user_name = item.getString("user_name").trim();
                                    String user_logo = item.getString("user_logo").trim();
                                    String is_vip = item.getString("is_vip").trim();
                                    String vip_rank = item.getString("vip_rank").trim();
                                    String money = item.getString("money").trim();

                                    // Matching the signed-in user sets the reward text and stops
                                    // the fallback lookups below.
                                    if (user_id.equals(UserSession.getUserId())) {
                                        msgRankSpecial.setMessage(getString(R.string.text_mission_reward_get_coupons,money));
                                        targetUserNotFound = false;
                                    }

                                    RankSpecialBean.RankData rankData = new RankSpecialBean.RankData();
                                    rankData.setNumber(i+1);
                                    rankData.setUser_id(user_id);
                                    rankData.setUser_name(user_name);
                                    rankData.setUser_logo(user_logo);
                                    rankData.setIs_vip(is_vip);
                                    rankData.setVip_rank(vip_rank);
                                    rankData.setVip_rank_image(AppPrefs.getRankImagePath(vip_rank,"img"));
                                    rankData.setMoney(money);
                                    rankList.add(rankData);
                                }
                                msgRankSpecial.setRankData(rankList);
                            }

                            // rankdata_all is searched only when the user was not found in the top
                            // list. From it only money is read, and its entries are never added to
                            // the displayed ranking.
                            String dataAll = chatRcGiveResult.getRankdata_all();
                            DebugLog.log("ChatRcRedRainResult = dataAll : " + msgRankSpecial.getShow_rank_limit());
                            if (dataAll != null && !dataAll.equals("")) {
                                if (targetUserNotFound) {
                                    JSONArray dataArrayAll = new JSONArray(chatRcGiveResult.getRankdata_all());
                                    for (int i = 0; i < dataArrayAll.length(); i++) {
                                        JSONObject item = dataArrayAll.getJSONObject(i);
                                        String user_id = item.getString("user_id").trim();
                                        String money = item.getString("money").trim();
                                        if (user_id.equals(UserSession.getUserId())) {
                                            msgRankSpecial.setMessage(getString(R.string.text_mission_reward_get_coupons,money));
                                            targetUserNotFound = false;
                                        }
                                    }
                                }
                            }
                            // The chat line for the gift is added only when the dialog calls back.
                            // user_level must parse as an int; NumberFormatException is not caught
                            // by the JSONException handler.
                            loadingDialog.setRankListener((messageSendGift, rankSpecialBeanReceived) -> {
                                pages.get(currentPosition).addSystemMessage(messageSendGift.getOther_user_id(), messageSendGift.getUser_name(), getString(R.string.text_send) + " " + messageSendGift.getGift_name(), "0", "0", messageSendGift.getUser_pic(), messageSendGift.getIs_vip(), "", messageSendGift.getVip_rank(), messageSendGift.getVip_rank_image(), chatRcGiveResult.getGift_icon(), Integer.parseInt(rankSpecialBeanReceived.getUser_level()), rankSpecialBeanReceived);
                            });

                            // If the user's share is still unknown locally, the server is asked
                            // for this order's result. ret "1001" supplies money_result for the
                            // popup. Any other ret, a parse error or a network failure falls back
                            // to the message already prepared.
                            if (targetUserNotFound) {
                                try {
                                    LiveApi liveApi = ApiFactory.getInstance().create(LiveApi.class);
                                    HashMap<String, String> params2 = RequestParams.create();
                                    RequestParams.addCommon(params2);
                                    // room_id plus order_item_no identify the gift order whose
                                    // result is requested.
                                    params2.put("room_id", chatRcGiveResult.getRoom_id());
                                    params2.put("order_item_no", chatRcGiveResult.getOrder_item_no());
                                    mPresenter.addSubscription(liveApi.post(deviceId + "/gift/live_give_user_result", params2), new ApiCallback<ResponseBody>() {
                                        @Override
                                        public void onBegin() {

                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            // In every path the popup is shown only when a message
                                            // is set, which is at least lastOrderNo unless that is
                                            // null.
                                            if (msgRankSpecial.getMessage() != null) {
                                                loadingDialog.showRankData(msgRankSpecial.getMessage(), msgRankSpecial);
                                            }
                                            FileLogger.writeLog(logTag + " live_give_user_result >> Boom");
                                        }

                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onSuccess(ResponseBody responseBody) {
                                            // Stays true unless the server answers ret "1001", so
                                            // unreadable bodies and other codes take the fallback
                                            // display.
                                            boolean boom_receive = true;
                                            try {
                                                String json = responseBody.string();
                                                JSONObject js = new JSONObject(json);
                                                if (TextUtils.equals("1001", js.getString("ret"))) {
                                                    String money_result = js.getString("money_result");
                                                    if (msgRankSpecial.getMessage() != null) {
                                                        loadingDialog.showRankData(getString(R.string.text_mission_reward_get_coupons,money_result), msgRankSpecial);
                                                    }
                                                    FileLogger.writeLog(logTag + " live_give_user_result >> Boom url 1001");
                                                    boom_receive = false;
                                                }
                                                DebugLog.log("gift_give_user_result" + json);
                                            } catch (JSONException | IOException e) {
                                                e.printStackTrace();
                                            }
                                            if (boom_receive) {
                                                if (msgRankSpecial.getMessage() != null) {
                                                    loadingDialog.showRankData(msgRankSpecial.getMessage(), msgRankSpecial);
                                                }
                                                FileLogger.writeLog(logTag + " live_give_user_result >> Boom url false");
                                            }
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (msgRankSpecial.getMessage() != null) {
                                    loadingDialog.showRankData(msgRankSpecial.getMessage(), msgRankSpecial);
                                }
                            }
                            FileLogger.writeLog(logTag + " live_press_give >> GiveResult");
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    } else if (content instanceof ChatRcRedRainResult) {

                        // Clears the shared static flag for all instances of this activity.
                        isFirstLaunch = false;
                        pages.get(currentPosition).scrollToLatest();

                        // Runs before the inactive check below, as in the give-result branch.
                        startNumberTimer();

                        // Welcomes queued earlier are shown here, as a banner and on the current
                        // page, then the queue is emptied so each is shown once.
                        if (welcomeMessages.size() > 0) {
                            for (int i = 0; i < welcomeMessages.size(); i++) {
                                showWelcomeBanner(welcomeMessages.get(i));
                                pages.get(currentPosition).showWelcomeView(welcomeMessages.get(i));
                                DebugLog.log("listChatRcWelcome = " + welcomeMessages.get(i).getUser_id() + " : " + welcomeMessages.get(i).getUser_name());
                            }
                            welcomeMessages.clear();
                        }

                        ChatRcRedRainResult chatRcRedRainResult = (ChatRcRedRainResult) content;
                        try {
                            // Checked only after the welcomes were flushed and the timer started.
                            // An inactive activity still does those two steps but shows no result.
                            if (!isActive) return false;
                            Gson gson2 = new Gson();
                            AuthDetailBean.DataBean sender = gson2.fromJson(chatRcRedRainResult.getUsergive(), AuthDetailBean.DataBean.class);
                            RankSpecialBean msgRankSpecial = new RankSpecialBean();
                            msgRankSpecial.setMessage(lastOrderNo);
                            msgRankSpecial.setGift_name(chatRcRedRainResult.getGift_name());
                            msgRankSpecial.setUser_name(sender.getUser_name());
                            msgRankSpecial.setUser_logo(sender.getUser_logo());
                            msgRankSpecial.setIs_vip(sender.is_vip());
                            msgRankSpecial.setVip_rank(sender.getVip_rank());
                            msgRankSpecial.setVip_rank_image(AppPrefs.getRankImagePath(sender.getVip_rank(),"img"));
                            msgRankSpecial.setUser_level(sender.getUser_level());
                            // Red-rain results are tagged action type "4"; gift give results use
                            // "1".
                            msgRankSpecial.setAction_type("4");
                            // When the message omits the rank limit, "10" is used, as for give
                            // results.
                            String rank_limit_level = chatRcRedRainResult.getShow_rank_limit()!=null?chatRcRedRainResult.getShow_rank_limit():"10";
                            msgRankSpecial.setShow_rank_limit(rank_limit_level);

                            DebugLog.log("Gift_icon = " + chatRcRedRainResult.getGift_icon());
                            DebugLog.log("ChatRcRedRainResult = rank_limit : " + chatRcRedRainResult.getShow_rank_limit());

                            boolean targetUserNotFound = true;
                            ArrayList<RankSpecialBean.RankData> rankList = new ArrayList<>();
                            if (chatRcRedRainResult.getRankdata() != null) {
                                DebugLog.log(chatRcRedRainResult.getRankdata());
                                JSONArray dataArray = new JSONArray(chatRcRedRainResult.getRankdata());
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject item = dataArray.getJSONObject(i);
                                    String user_id = item.getString("user_id").trim();
                                    String user_name = item.getString("user_name").trim();
                                    String user_logo = item.getString("user_logo").trim();
                                    String is_vip = item.getString("is_vip").trim();
                                    String vip_rank = item.getString("vip_rank").trim();
                                    String money = item.getString("money").trim();
                                    if (user_id.equals(UserSession.getUserId())) {
                                        msgRankSpecial.setMessage(getString(R.string.text_mission_reward_get_coupons,money));
                                        targetUserNotFound = false;
                                    }

                                    RankSpecialBean.RankData rankData = new RankSpecialBean.RankData();
                                    // Numbered by array position from 1, the same as the
                                    // give-result ranking.
                                    rankData.setNumber(i+1);
                                    rankData.setUser_id(user_id);
                                    rankData.setUser_name(user_name);
                                    rankData.setUser_logo(user_logo);
                                    rankData.setIs_vip(is_vip);
                                    rankData.setVip_rank(vip_rank);
                                    rankData.setVip_rank_image(AppPrefs.getRankImagePath(vip_rank,"img"));
                                    rankData.setMoney(money);
                                    rankList.add(rankData);
                                }
                                msgRankSpecial.setRankData(rankList);
                            }

                            // The fallback list is only searched for the current user's money and
                            // is not displayed.
                            String dataAll = chatRcRedRainResult.getRankdata_all();
                            DebugLog.log("ChatRcRedRainResult = dataAll : " + msgRankSpecial.getShow_rank_limit());
                            if (dataAll != null && !dataAll.equals("")) {
                                if (targetUserNotFound) {
                                    DebugLog.log("ChatRcRedRainResult = dataAll size : " + chatRcRedRainResult.getRankdata_all());
                                    JSONArray dataArrayAll = new JSONArray(chatRcRedRainResult.getRankdata_all());
                                    for (int i = 0; i < dataArrayAll.length(); i++) {
                                        JSONObject item = dataArrayAll.getJSONObject(i);
                                        String user_id = item.getString("user_id").trim();
                                        String money = item.getString("money").trim();
                                        if (user_id.equals(UserSession.getUserId())) {
                                            msgRankSpecial.setMessage(getString(R.string.text_mission_reward_get_coupons,money));
                                            targetUserNotFound = false;
                                        }
                                    }
                                }
                            }
                            // Unlike the give result, the chat line is added at once and not
                            // through a dialog callback. The sender name is passed in the first
                            // argument as well as the second. user_level must parse as an int;
                            // NumberFormatException is not caught here.
                            pages.get(currentPosition).addSystemMessage(msgRankSpecial.getUser_name(), msgRankSpecial.getUser_name(), getString(R.string.text_send) + " " + msgRankSpecial.getGift_name(), "0", "0", msgRankSpecial.getUser_logo(), msgRankSpecial.getIs_vip(), "", msgRankSpecial.getVip_rank(), msgRankSpecial.getVip_rank_image(), chatRcRedRainResult.getGift_icon(), Integer.parseInt(msgRankSpecial.getUser_level()), msgRankSpecial);

                            if (targetUserNotFound) {
                                try {
                                    LiveApi liveApi = ApiFactory.getInstance().create(LiveApi.class);
                                    HashMap<String, String> params2 = RequestParams.create();
                                    RequestParams.addCommon(params2);
                                    params2.put("room_id", chatRcRedRainResult.getRoom_id());
                                    params2.put("order_item_no", chatRcRedRainResult.getOrder_item_no());
                                    // Same endpoint as the give result, but the outcome is only
                                    // logged; nothing is shown to the user from the response.
                                    mPresenter.addSubscription(liveApi.post(deviceId + "/gift/live_give_user_result", params2), new ApiCallback<ResponseBody>() {
                                        @Override
                                        public void onBegin() {

                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            FileLogger.writeLog(logTag + " live_press_give >> RedPacket");
                                        }

                                        @Override
                                        public void onFinish() {

                                        }

                                        @Override
                                        public void onSuccess(ResponseBody responseBody) {
                                            boolean redpacket_received = true;
                                            try {
                                                String json = responseBody.string();
                                                JSONObject js = new JSONObject(json);
                                                if (TextUtils.equals("1001", js.getString("ret"))) {
                                                    FileLogger.writeLog(logTag + " live_press_give >> RedPacket url 1001");
                                                    redpacket_received = false;
                                                }
                                                DebugLog.log("gift_give_user_result" + json);
                                            } catch (JSONException | IOException e) {
                                                e.printStackTrace();
                                            }
                                            if (redpacket_received) {
                                                FileLogger.writeLog(logTag + " live_press_give >> RedPacket");
                                            }
                                        }
                                    });
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                FileLogger.writeLog(logTag + " live_press_give >> RedPacket");
                            }
                        } catch (JSONException je) {
                            je.printStackTrace();
                        }
                    } else if (content instanceof ChatRcAnnounce) {
                        try {
                            ChatRcAnnounce chatAnnounce = (ChatRcAnnounce) content;
                            // The announcement is a JSON string. Each getString throws on a
                            // missing key, and the JSONException catch then drops the whole
                            // announcement.
                            JSONObject data_message = new JSONObject(chatAnnounce.getAnnounce_gachapon());
                            DebugLog.log("ChatRcAnnounce : " + chatAnnounce.getAnnounce_gachapon());
                            String user_name = data_message.getString("gachapon_user_name");
                            String user_gift_name = data_message.getString("gachapon_gift_name");
                            String user_coupon = data_message.getString("gachapon_coupon");
                            String user_jackpot = data_message.getString("gachapon_jackpot");
                            data_message.getString("gachapon_jackpot_time");
                            String user_jackpot_type = data_message.getString("gachapon_jackpot_type");
                            String user_logo = data_message.getString("gachapon_user_logo");
                            String user_name2 = data_message.getString("gachapon_user_name");
                            data_message.getString("gachapon_coupon");
                            String user_id = data_message.getString("gachapon_user_id");
                            String is_vip = data_message.getString("gachapon_is_vip");
                            String vip_rank = data_message.getString("gachapon_vip_rank");

                            // Created once and bound to the announce layout of the page current at
                            // that moment. Later announcements reuse that same view.
                            if (announceView == null) {
                                announceView = new PublishAnimationView(mContext, ((FragmentContentBinding) pages.get(currentPosition).binding).fragmentPublish);
                            }
                            String text_1 = " " + user_name + " " + getString(R.string.text_send) + " " + user_gift_name + " " + getString(R.string.text_win) + " " + user_jackpot + " " + getString(R.string.text_times) + " , " + user_coupon + " " + getString(R.string.text_coupon);
                            // An empty coupon value suppresses the announcement, even though the
                            // text was already built.
                            if (TextUtils.equals("", user_coupon)) return false;
                            // Called from the main thread, runOnUiThread runs the action
                            // immediately.
                            runOnUiThread(() -> showGachaponAnnounce(text_1, user_logo, user_name2, user_coupon, user_id, is_vip, vip_rank, user_jackpot_type));
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                    } else if (content instanceof RichContentMessage) {
                        RichContentMessage richContentMessage = (RichContentMessage) content;
                        try {
                            DebugLog.log("GetCall : " + richContentMessage.getExtra());
                            // An extra containing "channel_name" is treated as an incoming call
                            // invitation. other_id, channel_name, group_id and type_call must all
                            // be present, or JSONException skips the call and the chat line below.
                            if (richContentMessage.getExtra() != null && richContentMessage.getExtra().contains("channel_name")) {

                                DebugLog.log("GetCall : " + richContentMessage.getExtra());

                                JSONObject getData = new JSONObject(richContentMessage.getExtra());
                                callOtherId = getData.getString("other_id");
                                callChannelName = getData.getString("channel_name");
                                callGroupId = getData.getString("group_id");
                                String typeCall = getData.getString("type_call");

                                // Set before the call is accepted, so it stays set even if callIn
                                // reports an error.
                                giftEnabled = true;
                                DebugLog.log("live_end_room RichContentMessage channel_name");
                                // Any open red packet sheet is closed before the call screen takes
                                // over.
                                if (bottomSheet != null) bottomSheet.dismiss();

                                BaseCall baseCall = new BaseCall(this, callOtherId, callGroupId);
                                baseCall.callIn(typeCall, new BaseCall.onCallBack() {
                                    @Override
                                    public void onError(String error) {
                                        DebugLog.log("BaseCall : onError " + error);
                                    }

                                    @Override
                                    public void onStart(String val) {
                                        DebugLog.log("BaseCall : onStart " + val);
                                        // Once the call starts, the viewer marks the call as
                                        // started, resets room state and leaves the room, then
                                        // pauses playback rather than releasing the player.
                                        setCallStarted(LiveStreamPlaySlideActivity.this, true);
                                        resetRoomState();
                                        leaveRoom(LiveStreamPlaySlideActivity.this);
                                        // The group id is re-read from BaseCall after start, so
                                        // the value parsed from the invitation is replaced.
                                        callGroupId = baseCall.getGroupID();
                                        if (player != null) player.pause();
                                        callTimeoutTimer = null;
                                        // A 60 s countdown whose ticks do nothing. When it
                                        // finishes, it exits the room with reason "receive_call",
                                        // clears room data, shows the end page and releases the
                                        // call timers and helper.
                                        callTimeoutTimer = new CountDownTimer(60 * 1000, 1000) {
                                            public void onFinish() {
                                                exitRoom(LiveStreamPlaySlideActivity.this, "receive_call");
                                                if (getRoomDataList(LiveStreamPlaySlideActivity.this).size() > 0) {
                                                    getRoomDataList(LiveStreamPlaySlideActivity.this).clear();
                                                }
                                                clearRoom(LiveStreamPlaySlideActivity.this);
                                                // moreLiveList is aligned with pages, because the
                                                // same currentPosition indexes both.
                                                pages.get(currentPosition).showLiveEnd(moreLiveList.get(currentPosition).getNickname(), moreLiveList.get(currentPosition).getSmallpic(), "0", moreLiveList.get(currentPosition).getIdx());

                                                if (getHeartTimer(LiveStreamPlaySlideActivity.this) != null) {
                                                    getHeartTimer(LiveStreamPlaySlideActivity.this).cancel();
                                                    setHeartTimer(LiveStreamPlaySlideActivity.this, null);
                                                }
                                                if (callTimer != null) {
                                                    callTimer.cancel();
                                                }
                                                if (getCallHelper(LiveStreamPlaySlideActivity.this) != null) {
                                                    getCallHelper(LiveStreamPlaySlideActivity.this).release();
                                                    setCallHelper(LiveStreamPlaySlideActivity.this, null);
                                                }
                                            }

                                            public void onTick(long millisUntilFinished) {
                                            }
                                        }.start();
                                    }
                                });
                            }
                            // Runs for every rich content message, call invitation or not, so the
                            // message also appears as chat status.
                            String sender_id = imMessage.getSenderUserId();
                            String msgText;
                            ChatUtils chatUtils = ChatUtils.INSTANCE;
                            String word1Th = chatUtils.getLocalizedString(this, R.string.text_voice_call_new, "th");
                            String word1En = chatUtils.getLocalizedString(this, R.string.text_voice_call_new, "en");
                            String word2Th = chatUtils.getLocalizedString(this, R.string.text_video_call_new, "th");
                            String word2En = chatUtils.getLocalizedString(this, R.string.text_video_call_new, "en");

                            DebugLog.log("Voice WordTh : " + word1Th + "WordEn " + word1En);
                            DebugLog.log("Vdo WordTh : " + word2Th + "WordEn " + word2En);
                            // Titles are compared, ignoring case, with both the Thai and English
                            // call strings, so a call notice is recognised whatever language it
                            // was sent in. The literal "call" also counts as a video call.
                            if (TextUtils.equals(word1Th.toLowerCase(), richContentMessage.getTitle().toLowerCase()) || TextUtils.equals(word1En.toLowerCase(), richContentMessage.getTitle().toLowerCase())) {
                                msgText = getString(R.string.text_pm_call_voice);
                            } else if (TextUtils.equals(word2Th.toLowerCase(), richContentMessage.getTitle().toLowerCase()) || TextUtils.equals(word2En.toLowerCase(), richContentMessage.getTitle().toLowerCase()) || TextUtils.equals("call", richContentMessage.getTitle().toLowerCase())) {
                                msgText = getString(R.string.text_vdo_calling_you);
                            } else {
                                msgText = richContentMessage.getContent();
                            }

                            // chatFragment must already be assigned; isAdded only decides whether
                            // the private chat list also receives the line.
                            if (chatFragment.isAdded()) chatFragment.addChatData(sender_id, msgText);
                            pages.get(currentPosition).showChatStatus(sender_id, msgText, content);
                        } catch (JSONException j) {
                            j.printStackTrace();
                        }
                    } else if (content instanceof TextMessage) {
                        TextMessage textMessage = (TextMessage) content;
                        // Text messages arriving with what == 1 are dropped here.
                        if (msg.what != 0) return false;
                        DebugLog.log("TextMessage : " + textMessage.getExtra());
                        // The branch order matters. The first test is a plain substring match on
                        // "level", so any extra that contains that word goes to this branch, and
                        // is acted on only if its type is exactly "level".
                        if ((textMessage.getExtra() != null && textMessage.getExtra().contains("level"))) {
                            String jsonString = textMessage.getExtra();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                String type = jsonObject.getString("type");

                                if (type.equals("level")) {
                                    // "0000" as sender id plus colour #f7eb92 render the line as a
                                    // system notice.
                                    pages.get(currentPosition).addSystemMessage("0000", "", textMessage.getContent(), "0", "#f7eb92", "", "0", "", "", "", "", 0,null);
                                    String user_level = jsonObject.getString("user_level");
                                    // A non-empty user_level updates the session and re-evaluates
                                    // chat permissions. An empty one leaves them unchanged.
                                    if (user_level != null && !user_level.equals("")) {
                                        UserSession.setUserLevel(user_level);
                                        refreshUserLevel();
                                        updateChatInputState();

                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (textMessage.getExtra() != null && (textMessage.getExtra().contains("owner_blocked") || textMessage.getExtra().contains("police_view_kicked"))) {

                            String limeUserIds = textMessage.getContent();
                            String jsonString = textMessage.getExtra();
                            try {
                                JSONObject jsonObject = new JSONObject(jsonString);
                                String type = jsonObject.getString("type");
                                // Only a block or kick aimed at the current room ends playback;
                                // the same notice for another room is ignored.
                                if ((type.equals("owner_blocked") || type.equals("police_view_kicked")) && (jsonObject.getString("room_id").equals(roomId))) {

                                    // anchorId receives the notice type string, not a user id.
                                    anchorId = jsonObject.getString("type");
                                    DebugLog.log("live_end_room TextMessage owner_blocked");
                                    stopLive();

                                    CommitDialog commitDialog = new CommitDialog(mContext);

                                    commitDialog.show();
                                    commitDialog.setListener(new CommitDialog.OnCommitListener() {
                                        @Override
                                        public void onCancel() {
                                            commitDialog.dismiss();
                                            finish();
                                        }

                                        @Override
                                        public void onCommit() {
                                            commitDialog.dismiss();
                                            // The EventBus event (9, 9) is posted only from the
                                            // commit path. The cancel button is hidden below, so
                                            // commit is the path the user sees.
                                            EventBus.getDefault().post(new MessageEvent(9, 9));
                                            finish();
                                        }
                                    });
                                    // The dialog text is the message content, set after show().
                                    commitDialog.setBodyText(limeUserIds);
                                    commitDialog.setLeftVisible(false);
                                    commitDialog.setRightText(mContext.getString(R.string.text_ok));
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else if (textMessage.getExtra() != null && (textMessage.getExtra().contains("jackpot_3_share"))) {

                            pages.get(currentPosition).addSystemMessage("0000", "", textMessage.getContent(), "0", "#f7eb92", "", "0", "", "", "", "", 0,null);

                            pages.get(currentPosition).refreshRoomAnimation();

                        } else {
                            String senderUserId = imMessage.getSenderUserId();
                            String messageText = textMessage.getContent();
                            if (chatFragment.isAdded()) {
                                chatFragment.addChatData(senderUserId, messageText);
                            }
                            pages.get(currentPosition).showChatStatus(senderUserId, messageText, content);
                        }
                    } else if (content instanceof ImageMessage) {
                        ImageMessage imageMessage = (ImageMessage) content;
                        String senderUserId = imMessage.getSenderUserId();

                        String messageText = getString(R.string.text_pm_picture);
                        if (chatFragment.isAdded()) {
                            chatFragment.addChatData(senderUserId, messageText);
                        }
                        pages.get(currentPosition).showChatStatus(senderUserId, messageText, content);
                    } else if (content instanceof VoiceMessage) {
                        VoiceMessage voiceMessage = (VoiceMessage) content;
                        String senderUserId = imMessage.getSenderUserId();

                        String msgText = getString(R.string.text_pm_voice);
                        if (chatFragment.isAdded()) {
                            chatFragment.addChatData(senderUserId, msgText);
                        }
                        pages.get(currentPosition).showChatStatus(senderUserId, msgText, content);
                    } else if (content instanceof HQVoiceMessage) {
                        HQVoiceMessage hQVoiceMessage = (HQVoiceMessage) content;
                        String cht_userId = imMessage.getSenderUserId();

                        String msgText = getString(R.string.text_pm_voice);
                        if (chatFragment.isAdded()) {
                            chatFragment.addChatData(cht_userId, msgText);
                        }
                        pages.get(currentPosition).showChatStatus(cht_userId, msgText, content);
                    } else if (content instanceof ChatRcLeaveRoom) {
                        handleLeaveRoom(((ChatRcLeaveRoom) content));
                    } else if (content instanceof ChatRcBlock) {
                        ChatRcBlock chatRcBlock = (ChatRcBlock) content;
                        // A block applies only when it targets the signed-in user.
                        if (TextUtils.equals(chatRcBlock.getUser_id(), UserSession.getUserId())) {
                            try {
                                blockMeFlag = "1";
                                pages.get(currentPosition).setRankLevel("1");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (content instanceof ChatRcAnnounceRoom) {
                        ChatRcAnnounceRoom chatRcAnnounceRoom = (ChatRcAnnounceRoom) content;
                        DebugLog.log("chatRcAnnounceRoom : Message" + chatRcAnnounceRoom.getMessage());
                        if (chatRcAnnounceRoom.getMessage() != null) {
                            pages.get(currentPosition).onAnnounceRoom(chatRcAnnounceRoom);
                        }
                    } else if (content instanceof ChatRcAnnounceAll) {
                        ChatRcAnnounceAll chatRcAnnounceAll = (ChatRcAnnounceAll) content;
                        if (chatRcAnnounceAll.getMessage() != null) {
                            DebugLog.log("chatRcAnnounceAll : Message" + chatRcAnnounceAll.getMessage());
                            pages.get(currentPosition).onAnnounceAll(chatRcAnnounceAll);
                        }
                    } else if (content instanceof ChatRcAnnounceWarp) {
                        ChatRcAnnounceWarp chatRcAnnounceWarp = (ChatRcAnnounceWarp) content;
                        if (chatRcAnnounceWarp.getData_warp() != null) {
                            DebugLog.log("chatRcAnnounceWarp : DataWarp" + chatRcAnnounceWarp.getData_warp());
                            pages.get(currentPosition).onAnnounceWarp(chatRcAnnounceWarp);
                        }
                    } else if (content instanceof ChatRcAnnounceGift) {
                        ChatRcAnnounceGift chatRcAnnounceGift = (ChatRcAnnounceGift) content;

                        DebugLog.log("chatRcAnnounceGift");
                        showAnnounceGift(chatRcAnnounceGift);

                    } else if (content instanceof ChatRcRemoveWarp) {
                        ChatRcRemoveWarp chatRcRemoveWarp = (ChatRcRemoveWarp) content;

                        if (giftAnimationView != null) {
                            giftAnimationView.clearWarpView();
                            DebugLog.log("ChatRcRemoveWarp");
                        }

                    } else if (content instanceof ChatRcChanageLock) {
                        ChatRcChanageLock chatLock = (ChatRcChanageLock) content;
                        DebugLog.log("ChatRcChanageLock : " + chatLock.getRoom_id());
                        DebugLog.log("ChatRcChanageLock : " + chatLock.getUser_id());
                        DebugLog.log("ChatRcChanageLock : " + chatLock.getUser_name());
                        DebugLog.log("ChatRcChanageLock : " + chatLock.getMessage());
                        // delay_wait is in seconds; 3 becomes a 3000 ms post below.
                        int delay = chatLock.getDelay_wait();
                        // isLoading is set before the anchor check, so even a lock change for
                        // another user leaves it true.
                        isLoading = true;


                        DebugLog.log("ChatRcChanageLock Delay_wait : " + delay);

                        // Lock changes from anyone but this room's anchor are ignored.
                        if (!anchorUserId.equals(chatLock.getUser_id())) return false;

                        // Posting to the decor view runs the change on the UI thread after the
                        // delay. Nothing cancels it if the user leaves earlier.
                        getWindow().getDecorView().postDelayed(() -> handleRoomLockChange(chatLock), delay * 1000);
                    } else if (content instanceof ChatRcPKRoom) {
                        ChatRcPKRoom chatRcPKRoom = (ChatRcPKRoom) content;

                        // Joins the PK chat room in addition to the current one. The count -1 asks
                        // RongCloud for no earlier chat history on joining.
                        ChatroomKit.joinChatRoom(chatRcPKRoom.getPk_id(), -1, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                onPkRoomJoined(LiveStreamPlaySlideActivity.this);
                                DebugLog.log("ChatRcPKRoom joinChatRoom: onSuccess");
                                FileLogger.writeLog(logTag + " Join Rc Success PK : " + chatRcPKRoom.getPk_id());
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                DebugLog.log("ChatRcPKRoom joinChatRoom: errorCode " + errorCode);
                                showChatError(LiveStreamPlaySlideActivity.this, errorCode.getMessage());
                                FileLogger.writeLog(logTag + " Join Rc Error PK : " + chatRcPKRoom.getPk_id());
                            }
                        });

                        DebugLog.log("chatRcPKRoom Data1: " + chatRcPKRoom.getData1());
                        DebugLog.log("chatRcPKRoom Data2: " + chatRcPKRoom.getData2());

                        pages.get(currentPosition).clearPkView();
                        pages.get(currentPosition).updateRoom(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());

                        // The gift dialog is switched to PK mode so gifts sent from it belong to
                        // this PK and round.
                        giftDialog2.setPkInfo(chatRcPKRoom.getPk_id(), chatRcPKRoom.getRound_id());

                        setupPkRoom(chatRcPKRoom);

                        PKLiveBean.VjListData vjListData01 = new Gson().fromJson(chatRcPKRoom.getData1(), PKLiveBean.VjListData.class);
                        PKLiveBean.VjListData vjListData02 = new Gson().fromJson(chatRcPKRoom.getData2(), PKLiveBean.VjListData.class);
                        PKLiveBean.VjListData vjListDataMe, vjListDataOther;

                        // The watched anchor is always treated as "me", the left side. The other
                        // entry is the opponent shown in the header.
                        if (anchorUserId.equals(vjListData01.getUser_id())) {
                            showVjListData(vjListData02);
                            vjListDataMe = vjListData01;
                            vjListDataOther = vjListData02;
                        } else {
                            showVjListData(vjListData01);
                            vjListDataOther = vjListData01;
                            vjListDataMe = vjListData02;
                        }

                        // The page's team comes from the anchor's own entry, whichever of data1 or
                        // data2 that is.
                        pages.get(currentPosition).team = vjListDataMe.getTeam();


                        updatePkProgressStyle();
                        updatePkAvatars(vjListData01, vjListData02);

                        binding.content.pkProgressBar.setEnabled(false);

                        binding.content.pkTimeText.setVisibility(View.VISIBLE);

                        binding.content.tvPkScoreMe.setText("0");
                        binding.content.tvPkScoreOther.setText("0");
                        binding.content.pkWinCountLeft.setText("");
                        binding.content.pkWinCountRight.setText("");
                        binding.content.pkWinCountLeft.setVisibility(View.GONE);
                        binding.content.pkWinCountRight.setVisibility(View.GONE);
                        // 50 of 100 draws the bar as an even split at the start of a PK.
                        binding.content.pkProgressBar.setMax(100);
                        binding.content.pkProgressBar.setProgress(50);
                        binding.content.pkProgressBar.setPadding(0, 0, 0, 0);
                        binding.content.pkRankLeft.setVisibility(View.INVISIBLE);
                        binding.content.pkRankRight.setVisibility(View.INVISIBLE);
                        binding.content.pkBanner.bannerImage.setVisibility(View.GONE);

                        startVideoPk();

                        // A one-element array, so the click lambda can change the flag. Both gift
                        // buttons share it.
                        final boolean[] anti_spam = {false};

                        View.OnClickListener onClick_PK = view -> onPkGiftClick(anti_spam, vjListDataMe, vjListDataOther, view);

                        binding.content.pkGiftLeft.setOnClickListener(onClick_PK);
                        binding.content.pkGiftRight.setOnClickListener(onClick_PK);
                    } else if (content instanceof ChatRcPKStart) {
                        ChatRcPKStart chatRcPKStart = (ChatRcPKStart) content;

                        binding.content.pkResultLeft.setVisibility(View.VISIBLE);
                        binding.content.pkResultRight.setVisibility(View.VISIBLE);
                        binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_ready);
                        binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_ready);

                        binding.content.pkTopBar.setVisibility(View.VISIBLE);
                        binding.content.pkTimeText.setVisibility(View.VISIBLE);
                        binding.content.pkBottomBar.setVisibility(View.VISIBLE);

                        binding.content.pkRankClickLeft.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (binding.content.pkRankLeft.getVisibility() == View.VISIBLE) {
                                    if (isRankBlocked(LiveStreamPlaySlideActivity.this)) return;
                                    PkRankDialog pkRankDialog = new PkRankDialog();
                                    pkRankDialog.setBaseUrl(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setPkId(chatRcPKStart.getPk_id());
                                    pkRankDialog.setRoundId(chatRcPKStart.getRound_id());
                                    pkRankDialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setUserId(getAnchorUserId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                                }
                            }
                        });

                        binding.content.pkRankClickRight.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (binding.content.pkRankRight.getVisibility() == View.VISIBLE) {
                                    if (isRankBlocked(LiveStreamPlaySlideActivity.this)) return;
                                    PkRankDialog pkRankDialog = new PkRankDialog();
                                    pkRankDialog.setBaseUrl(getApiBaseUrl(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setPkId(chatRcPKStart.getPk_id());
                                    pkRankDialog.setRoundId(chatRcPKStart.getRound_id());
                                    pkRankDialog.setRoomId(getRoomId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.setUserId(getAnchorUserId(LiveStreamPlaySlideActivity.this));
                                    pkRankDialog.show(getSupportFragmentManager(), "PKLiveRank");
                                }
                            }
                        });

                        // round_time is in seconds and must be numeric; parseInt throws otherwise
                        // and stops this handler.
                        int time = Integer.parseInt(chatRcPKStart.getRound_time());
                        DebugLog.log("chatRcPKStart time " + time);
                        // Any earlier round timer is cancelled so two countdowns never write the
                        // PK label at once.
                        if (heartRoundTimer != null) heartRoundTimer.cancel();

                        // This timer is only created here. It starts when the 3-2-1 animation
                        // below ends.
                        heartRoundTimer = new CountDownTimer(time * 1000, 1000) {
                            int second = 0;

                            public void onFinish() {
                                heartRoundTimer = null;
                            }

                            public void onTick(long millisUntilFinished) {
                                // Remaining time as mm:ss; 125 s left shows "02:05".
                                int totalSeconds = (int) (millisUntilFinished / 1000);
                                int minute = (totalSeconds / 60);
                                int seconds = totalSeconds % 60;

                                String time = String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                                // Html.fromHtml(String, int) exists only from API 24; older
                                // devices use the deprecated single-argument form.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + time + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + time + "</font>"));
                                }

                                // The PK banner is hidden from the fifth tick on, once second has
                                // passed 3.
                                if (second > 3) {
                                    binding.content.pkBanner.bannerImage.setVisibility(View.GONE);
                                }
                                second++;
                            }
                        };

                        binding.content.pkCountdownImage.setVisibility(View.VISIBLE);
                        Animation animSlideUp = AnimationUtils.loadAnimation(mContext, R.anim.anim_start_live);
                        animSlideUp.setAnimationListener(new Animation.AnimationListener() {
                            // Each end of the slide animation steps the digit 3, 2, 1 and replays
                            // the animation. After 1 the banner and rank buttons appear and the
                            // round timer starts.
                            int mCount = 3;

                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if (mCount > 1) {
                                    mCount--;
                                    // Images are looked up by name, so drawables num_pk_2 and
                                    // num_pk_1 must exist.
                                    binding.content.pkCountdownImage.setImageResource(getMipmapResId(mContext, "num_pk_" + mCount));
                                    binding.content.pkCountdownImage.startAnimation(animSlideUp);
                                } else {
                                    binding.content.pkCountdownImage.setImageResource(0);
                                    binding.content.pkCountdownImage.setVisibility(View.GONE);
                                    binding.content.pkBanner.bannerImage.setVisibility(View.VISIBLE);

                                    ObjectAnimator oa = ObjectAnimator.ofFloat(binding.content.pkBanner.bannerImage, "rotation", 0f, 5f, 0f, -5f, 0f);
                                    oa.setDuration(200);
                                    // A 200 ms wobble repeated 15 times plays 16 times, about 3.2
                                    // s in all.
                                    oa.setRepeatCount(15);
                                    oa.start();
                                    binding.content.pkBanner.bannerImage.setVisibility(View.VISIBLE);
                                    binding.content.pkRankLeft.setVisibility(View.VISIBLE);
                                    binding.content.pkRankRight.setVisibility(View.VISIBLE);

                                    // PK ids are set on the gift dialog only when the countdown
                                    // finishes, so gifts before then are not tied to the round.
                                    giftDialog2.setPkIds(chatRcPKStart.getPk_id(), chatRcPKStart.getRound_id());
                                    binding.content.pkResultRight.setVisibility(View.GONE);
                                    binding.content.pkResultLeft.setVisibility(View.GONE);
                                    heartRoundTimer.start();
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        binding.content.pkCountdownImage.startAnimation(animSlideUp);
                        // Sets the first digit right after the animation starts, so the countdown
                        // begins at 3.
                        binding.content.pkCountdownImage.setImageResource(getMipmapResId(mContext, "num_pk_3"));
                    } else if (content instanceof ChatRcPKResult) {
                        ChatRcPKResult chatRcPKResult = (ChatRcPKResult) content;

                        DebugLog.log("chatRcPKResult " + chatRcPKResult.getPk_id());

                        // Clearing the PK ids ends gift attribution to the round as soon as a
                        // result arrives.
                        giftDialog2.setPkIds("", "");

                        binding.content.pkFlagLeft.setVisibility(View.INVISIBLE);
                        binding.content.pkFlagRight.setVisibility(View.INVISIBLE);
                        binding.content.pkTimeText.setVisibility(View.VISIBLE);

                        Gson gson = new Gson();
                        PKLiveBean.VjListData vjListData01 = gson.fromJson(chatRcPKResult.getData1(), PKLiveBean.VjListData.class);
                        PKLiveBean.VjListData vjListData02 = gson.fromJson(chatRcPKResult.getData2(), PKLiveBean.VjListData.class);

                        DebugLog.log("data1 " + vjListData01.getUser_id() + " " + vjListData01.getResult());
                        DebugLog.log("data2 " + vjListData02.getUser_id() + " " + vjListData02.getResult());

                        DebugLog.log("data1 " + chatRcPKResult.getData1());
                        DebugLog.log("data2 " + chatRcPKResult.getData2());

                        // Swaps the entries so data1 is always the watched anchor and is shown on
                        // the left.
                        if (!anchorUserId.equals(vjListData01.getUser_id())) {
                            PKLiveBean.VjListData vjListDataTemp = vjListData02;
                            vjListData02 = vjListData01;
                            vjListData01 = vjListDataTemp;
                        }

                        // Result "1" shows win, "2" lose, and anything else draw.
                        if (vjListData01.getResult().equals("1")) {
                            binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_win);
                        } else if (vjListData01.getResult().equals("2")) {
                            binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_lose);
                        } else {
                            binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_draw);
                        }

                        if (vjListData02.getResult().equals("1")) {
                            binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_win);
                        } else if (vjListData02.getResult().equals("2")) {
                            binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_lose);
                        } else {
                            binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_draw);
                            // The time label is hidden only when the right side is a draw.
                            binding.content.pkTimeText.setVisibility(View.INVISIBLE);
                        }

                        binding.content.pkResultLeft.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_win));
                        binding.content.pkResultRight.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_win));

                        binding.content.pkResultLeft.setVisibility(View.VISIBLE);
                        binding.content.pkResultRight.setVisibility(View.VISIBLE);

                        binding.content.pkPrepareText.setVisibility(View.VISIBLE);

                        // All three durations are in seconds and must be numeric strings; any null
                        // or non-number throws.
                        int time = Integer.parseInt(chatRcPKResult.getCooldown_time_again());
                        int timePunish = Integer.parseInt(chatRcPKResult.getPunish_time());
                        int timePrepare = Integer.parseInt(chatRcPKResult.getPrepare_punish_time());
                        DebugLog.log("chatRcPKResult timeAgain  = " + time);
                        DebugLog.log("chatRcPKResult timePunish  = " + timePunish);
                        DebugLog.log("chatRcPKResult timePrepare  = " + timePrepare);

                        // Punish time as mm:ss; 150 s is shown as "02:30".
                        int minute = (timePunish / 60);
                        int second = timePunish % 60;

                        String punishTime = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + punishTime + "</font>", Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + punishTime + "</font>"));
                        }

                        // When the left result is "3", no prepare or punish countdown is created
                        // and the label keeps the static punish time.
                        if (!vjListData01.getResult().equals("3")) {
                            // The prepare countdown starts the punish timer when it ends. It reads
                            // the field at that moment, which the assignment below has already
                            // filled, unless a later message has nulled or replaced it.
                            new CountDownTimer(timePrepare * 1000, 1000) {
                                public void onFinish() {
                                    if (binding.content.pkPrepareText != null) {
                                        binding.content.pkPrepareText.setText("");
                                        binding.content.pkPrepareText.setVisibility(View.GONE);
                                    }
                                    // heartRoundTimer can be null here if a punish-end message
                                    // arrived during the prepare phase.
                                    heartRoundTimer.start();
                                }

                                public void onTick(long millisUntilFinished) {
                                    if (binding.content.pkPrepareText != null) {
                                        int mTotalSeconds = (int) (millisUntilFinished / 1000);
                                        binding.content.pkPrepareText.setText(getString(R.string.text_pk_prepare) + " (" + mTotalSeconds + ")");
                                    }
                                }
                            }.start();

                            if (heartRoundTimer != null) heartRoundTimer.cancel();

                            // Created but not started; the prepare countdown above starts it.
                            heartRoundTimer = new CountDownTimer(timePunish * 1000, 1000) {
                                public void onFinish() {
                                    DebugLog.log("chatRcPKResult time onFinish");
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 00:00 </font>", Html.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) + " 00:00 </font>"));
                                    }
                                    heartRoundTimer = null;
                                }

                                public void onTick(long millisUntilFinished) {
                                    long totalSeconds = millisUntilFinished / 1000;
                                    int minute = ((int) totalSeconds / 60);
                                    int seconds = (int) totalSeconds % 60;

                                    String text3 = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", seconds);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + text3 + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                    } else {
                                        binding.content.pkTimeText.setText(Html.fromHtml("<font color='#ffff00'>" + text3 + "</font>"));
                                    }
                                    DebugLog.log("chatRcPKResult time " + totalSeconds);
                                }
                            };
                        }
                    } else if (content instanceof ChatRcPKExit) {
                        ChatRcPKExit chatRcPKExit = (ChatRcPKExit) content;
                        DebugLog.log("chatRcPKExit " + chatRcPKExit.getPk_id());
                        // PK state is cleared before the pkId check, so it is reset even when the
                        // page shows no PK.
                        clearPkState();

                        // An empty pkId on the page means no PK view is active, and the rest of
                        // the exit is skipped.
                        if (!pages.get(currentPosition).pkId.equals("")) {
                            DebugLog.log("chatRcPKExit true");
                            if (heartRoundTimer != null) {
                                heartRoundTimer.cancel();
                            }

                            if (backupPlayer != null) {
                                backupPlayer.release();
                                backupPlayer = null;
                            }

                            if (bottomSheet != null && bottomSheet.isShowing())
                                bottomSheet.dismiss();

                            if (giftDialog2 != null && giftDialog2.isAdded()) giftDialog2.dismiss();

                            pages.get(currentPosition).clearPkView();

                            // Rejoins this room's own chat room after leaving the PK room.
                            ChatroomKit.joinChatRoom(roomId, -1, new RongIMClient.OperationCallback() {
                                        @Override
                                        public void onSuccess() {
                                            Log.e("LiveShowActivity", "RongIMClient onSuccess PKExit");
                                            FileLogger.writeLog(logTag + " Join Rc Success Exit PK");
                                        }

                                        @Override
                                        public void onError(RongIMClient.ErrorCode errorCode) {
                                            Log.e("LiveShowActivity", "RongIMClient! errorCode PKExit = " + errorCode);
                                            showChatError(LiveStreamPlaySlideActivity.this, errorCode.getMessage());
                                            FileLogger.writeLog(logTag + " Join Rc Error Exit PK");
                                        }
                                    }
                            );

                            giftDialog2.setPkInfo("", "");
                            giftDialog2.setPkIds("", "");
                            // The gift dialog returns to plain live mode: no PK ids, targeting the
                            // anchor and this room.
                            giftDialog2.setTarget(anchorUserId, liveType);
                            // callType "1" selects the call send type; any other value selects the
                            // live send type.
                            giftDialog2.setSendType(TextUtils.equals("1", callType) ? AppSession.getCallSendType() : AppSession.getLiveSendType());
                            giftDialog2.setLiveRoomId(roomId);

                            pages.get(currentPosition).exitPkMode();
                            pages.get(currentPosition).showLiveControls(true);

                            restoreLiveView();

                            // Restarts playback for the single-anchor stream after the PK layout
                            // is removed.
                            runOnUiThread(this::restartPlayer);

                        }
                    } else if (content instanceof ChatRcPKReady) {
                        ChatRcPKReady chatRcPKReady = (ChatRcPKReady) content;
                        DebugLog.log("ChatRcPKReady : " + chatRcPKReady.getUser_id());
                        // Ready from the watched anchor is shown on the left; ready from anyone
                        // else is shown on the right.
                        if (chatRcPKReady.getUser_id().equals(anchorUserId)) {
                            binding.content.pkResultLeft.setVisibility(View.VISIBLE);
                            binding.content.pkResultLeft.setImageResource(R.mipmap.ic_pk_ready);
                        } else {
                            binding.content.pkResultRight.setVisibility(View.VISIBLE);
                            binding.content.pkResultRight.setImageResource(R.mipmap.ic_pk_ready);
                        }
                    } else if (content instanceof ChatRcPKPunishEnd) {
                        DebugLog.log("chatRcPKPunishEnd");
                        if (heartRoundTimer != null) {
                            DebugLog.log("chatRcPKPunishEnd onFinish");
                            heartRoundTimer.cancel();
                            // Calls onFinish by hand so the label shows "00:00" at once instead of
                            // waiting for the countdown.
                            heartRoundTimer.onFinish();
                        }
                        heartRoundTimer = null;
                    } else if (content instanceof ChatRcPKSettingsTime) {
                        ChatRcPKSettingsTime chatRcPKSettingsTime = (ChatRcPKSettingsTime) content;
                        // Stored because ChatRcPKAgain reads it later.
                        pkRoundTime = chatRcPKSettingsTime.getRound_time();
                        DebugLog.log("ChatRcPKSettingsTime Pk_id = " + chatRcPKSettingsTime.getPk_id());
                        DebugLog.log("ChatRcPKSettingsTime pk_round_time = " + pkRoundTime);

                        // e.g. 300 is shown as "05:00".
                        int time = Integer.parseInt(pkRoundTime);
                        int minute = (time / 60);
                        int second = time % 60;
                        String textTime = String.format("%02d", minute) + ":" + String.format("%02d", second);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + textTime + "</font>", Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + textTime + "</font>"));
                        }
                    } else if (content instanceof ChatRcPKAgain) {
                        ChatRcPKAgain chatRcPKAgain = (ChatRcPKAgain) content;

                        // The old countdown is cancelled, and no new one is started in this
                        // branch; the label shows the stored round time.
                        if (heartRoundTimer != null) heartRoundTimer.cancel();

                        binding.content.pkLayout.setVisibility(View.VISIBLE);
                        binding.content.pkStatusRight.setVisibility(View.VISIBLE);
                        binding.content.pkStatusLeft.setVisibility(View.VISIBLE);
                        binding.content.pkBottomBar.setVisibility(View.VISIBLE);

                        binding.content.pkRankLeft.setVisibility(View.INVISIBLE);
                        binding.content.pkRankRight.setVisibility(View.INVISIBLE);

                        binding.content.pkResultLeft.setVisibility(View.GONE);
                        binding.content.pkResultRight.setVisibility(View.GONE);
                        DebugLog.log("startVideoPK PKAgain");
                        startVideoPk();
                        binding.content.pkBanner.bannerImage.setVisibility(View.GONE);

                        // Requires an earlier ChatRcPKSettingsTime. Without one pkRoundTime is
                        // null and parseInt throws.
                        int time = Integer.parseInt(pkRoundTime);
                        int minute = (time / 60);
                        int second = time % 60;
                        String textTime = String.format("%02d", minute) + ":" + String.format("%02d", second);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + textTime + "</font>", Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + textTime + "</font>"));
                        }

                        binding.content.pkTimeText.setVisibility(View.VISIBLE);

                        binding.content.tvPkScoreMe.setText("0");
                        binding.content.tvPkScoreOther.setText("0");
                        binding.content.pkProgressBar.setMax(100);
                        binding.content.pkProgressBar.setProgress(50);
                        binding.content.pkProgressBar.setPadding(0, 0, 0, 0);

                        DebugLog.log("startVideoPK PKAgain " + binding.content.pkTimeText.getText());

                        giftDialog2.setPkInfo(chatRcPKAgain.getPk_id(), chatRcPKAgain.getRound_id());

                        pages.get(currentPosition).updateRoom(chatRcPKAgain.getPk_id(), chatRcPKAgain.getRound_id());

                        // Win counts and avatars refresh only when the message carries data1, and
                        // data2 is then assumed present as well.
                        if (chatRcPKAgain.getData1() != null) {
                            PKLiveBean.VjListData vjListData01 = new Gson().fromJson(chatRcPKAgain.getData1(), PKLiveBean.VjListData.class);
                            PKLiveBean.VjListData vjListData02 = new Gson().fromJson(chatRcPKAgain.getData2(), PKLiveBean.VjListData.class);

                            updatePkAvatars(vjListData01, vjListData02);

                            binding.content.pkWinLayoutLeft.setVisibility(View.GONE);
                            binding.content.pkWinLayoutRight.setVisibility(View.GONE);

                            // A positive num_win is shown as "xN", for example "x3", on the side
                            // of whichever anchor it belongs to. Zero or negative hides the badge.
                            if (vjListData01.getNum_win() != null) {
                                int num_win = Integer.parseInt(vjListData01.getNum_win());
                                if (num_win > 0) {
                                    if (anchorUserId.equals(vjListData01.getUser_id())) {
                                        binding.content.pkWinCountLeft.setText("x" + num_win);
                                        binding.content.pkWinLayoutLeft.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.content.pkWinCountRight.setText("x" + num_win);
                                        binding.content.pkWinLayoutRight.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            if (vjListData02.getNum_win() != null) {
                                int num_win = Integer.parseInt(vjListData02.getNum_win());
                                if (num_win > 0) {
                                    if (anchorUserId.equals(vjListData02.getUser_id())) {
                                        binding.content.pkWinCountLeft.setText("x" + num_win);
                                        binding.content.pkWinLayoutLeft.setVisibility(View.VISIBLE);
                                    } else {
                                        binding.content.pkWinCountRight.setText("x" + num_win);
                                        binding.content.pkWinLayoutRight.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    } else if (content instanceof ChatRcPinMessage) {
                        ChatRcPinMessage chatRcPinMessage = (ChatRcPinMessage) content;
                        DebugLog.log("chatRcPinMessage Pin_message : " + chatRcPinMessage.getPin_message());
                        DebugLog.log("chatRcPinMessage RoomID : " + chatRcPinMessage.getRoom_id());
                        DebugLog.log("chatRcPinMessage room_id : " + roomId);
                        // Only pins for the current room are shown.
                        if (chatRcPinMessage.getRoom_id().equals(roomId)) {
                            // The pin payload is Base64 of UTF-8 JSON for a ChatRcMessage.
                            byte[] data = Base64.decode(chatRcPinMessage.getPin_message(), Base64.DEFAULT);
                            String text;
                            try {
                                text = new String(data, "UTF-8");
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                                text = "";
                            }
                            DebugLog.log("chatRcPinMessage json : " + text);
                            ChatRcMessage chatRcMessage = new ChatRcMessage();
                            // An empty decoded text leaves a blank ChatRcMessage, which is still
                            // passed to the page.
                            if (!text.equals("")) chatRcMessage = new Gson().fromJson(text, ChatRcMessage.class);
                            pages.get(currentPosition).showChatMessage(chatRcMessage);
                        }
                    }

                }
            }

            break;

            default:
        }
        // Always returns false. Handler then also calls its own handleMessage(Message), whose base
        // version does nothing, so no message is treated as consumed here.
        return false;
    }

    /** Room tracker the page change clears; set only by a host of this activity. */
    interface RoomController {
        void setRoomIdAndUid(String roomId, String uid);
        void setRoomUidOnly(String roomId, String uid);
    }

    /** Call engine held while a call rings in the room; released when the call ends. */
    interface StreamController {
        void release();
    }

    private LiveUserProfileDialog userDialog;

    // Names the pieces call for methods written above under another name.
    private void startConnectTimer() { startReconnectTimer(); }
    private void onConnectFailed() { refreshPageAndCheck(); }
    private void onReconnecting() { reconnectRtm(); }
    private void onLiveEnded() { handlePlayerError(); }
    private void onPlaying() { hideLoadingIfEmpty(); }
    private void refreshRoomInfo() { setLiveUserAll(null); }
    private void onChatButtonClick(View view) { toggleNoticeIcon(view); }
    private void onCloseInputClick(View view) { resetRoomState(); }
    private void onPkPlayerEvent(NodePlayer nodePlayer, int event, String msg) { handlePlayerEvent(nodePlayer, event, msg); }
    private void onPkAvatarClick(boolean[] clickLock, PKLiveBean.VjListData me, PKLiveBean.VjListData other, View view) { onProfileGiftClick(clickLock, me, other, view); }
    private void onPkUserClick(PKLiveBean.VjListData user, View view) { showUserDetail(user, view); }
    private void showGiftPanel() { openGiftDialog(); }
    private void showGamePanel() { openGameDialog(); }
    private void onCallButtonClick(String userDescribe, String followIconUrl) { startCall(callType, roomId); }
    private String filterChatMessage(String message) { return maskForbiddenWords(message); }
    private void loadLiveUsers(ChatRcWelcome welcome) { setLiveUserAll(welcome); }
    private void handleChatWelcome(ChatRcWelcome welcome) { onWelcomeReceived(welcome); }
    private void showWelcomeBanner(ChatRcWelcome welcome) { handleWelcome(welcome); }
    private void handleChatLeaveRoom(ChatRcLeaveRoom leave) { onUserLeave(leave); }
    private void handleLeaveRoom(ChatRcLeaveRoom leave) { onUserLeave(leave); }
    private void handleRoomLockChange(ChatRcChanageLock lock) { onRoomLockChanged(lock); }
    private void setupPkRoom(ChatRcPKRoom room) { startVideoPkRoom(room); }
    private void startPkPlayer(PKLiveBean.VjListData user) { startPublicPlayer(user); }
    private void updatePkAvatars(PKLiveBean.VjListData me, PKLiveBean.VjListData other) { showPkAvatars(me, other); }
    private void bindPkPlayers(PKLiveBean.VjListData me, PKLiveBean.VjListData other) { showPkAvatars(me, other); }
    private void updatePkProgressStyle() { setPkSideStyle(); }
    private void clearPkState() { closePkView(); }
    private void restoreLiveView() { matchPlayerLayout(); }
    private void showVjEnd(String name, String image, String follow, String userId) { showLiveEndPage(name, image, follow, userId); }
    private void leaveLiveRoom() { exitLiveRoom(); }
    private void refreshUserLevel() { updateChatPermissions(); }
    private void refreshRoomViews() { enableUserInput(); }
    private void resetAfterJoin() { clearGiftTarget(); }
    private void setupRoomViews() { loadSensitiveWords(); updateChatPermissions(); }
    private void updateRefreshState() { statusGame = autoRefresh; setViewGameStatus(); }

    /** Shows the end page of the current room with its owner. */
    private void showLiveEnded() {
        MoreLiveBean.DataBean room = moreLiveList.get(currentPosition);
        showLiveEndPage(room.getNickname(), room.getSmallpic(), followStatus, anchorUserId);
    }

    private void setWelcomeList(ChatRcWelcome welcome) {
        showWelcomeBanner(welcome);
        pages.get(currentPosition).showWelcomeView(welcome);
    }

    /** Stops the room's player; in game mode (a picked game) the game then shows in its place. */
    private void stopPlayback() {
        if (player != null) {
            player.stop();
        }
        if (autoRefresh) updateRefreshState();
    }

    private void restartPlayer() {
        if (player != null && !liveEnded) {
            player.stop();
            player.start();
        }
    }

    /** Shows the opponent's stream beside this room's one. */
    private void startVideoPk() {
        binding.content.pkContainer.setVisibility(View.VISIBLE);
        binding.content.pkGuestVideoView.setVisibility(View.VISIBLE);
        if (backupPlayer != null && !backupPlayer.isPlaying()) {
            backupPlayer.start();
        }
    }

    /** Closes the input bar and the keyboard. */
    void resetRoomState() {
        binding.content.layoutInput.setVisibility(View.GONE);
        binding.content.viewCloseInput.setVisibility(View.GONE);
        if (pages.size() > currentPosition) pages.get(currentPosition).togglePanel(false);
        if (getCurrentFocus() != null) {
            hideKeyboard();
        }
    }

    private void onJoinComplete() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void refreshViewers() {
        if (pages.get(currentPosition) != null) {
            pages.get(currentPosition).updateUserList(liveUsers);
        }
    }

    private void hideBottomDialog() {
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
    }

    private void initChatView() {
        chatView2.setListener(this);
    }

    /** Stops the boom gift countdown. */
    private void dismissBoom() {
        if (dialogCountDown != null) {
            dialogCountDown.cancel();
            dialogCountDown = null;
        }
    }

    static void applyChatBlock(LiveStreamPlaySlideActivity a) { a.updateChatInputState(); }
    static void endLive(LiveStreamPlaySlideActivity a) {
        a.closePkView();
        a.stopPlayback();
        if (a.backupPlayer != null) a.backupPlayer.stop();
    }
    static void clearLiveState(LiveStreamPlaySlideActivity a) { a.clearLiveState(); }

    private void clearLiveState() {
        isActive = false;
        liveUsers.clear();
        welcomeMessages.clear();
    }

    /** Stops playback and the room's timers when the room ends or the viewer is removed. */
    private void stopLive() {
        stopAllTimers(this);
        stopPlayback();
        if (backupPlayer != null) backupPlayer.stop();
    }
    static void clearRoom(LiveStreamPlaySlideActivity a) { a.finish(); }
    static void leaveRoom(LiveStreamPlaySlideActivity a) { a.exitLiveRoom(); }
    static void stopAllTimers(LiveStreamPlaySlideActivity a) {
        CountDownTimer[] timers = {a.heartTimer, a.connectTimer, a.callTimer, a.retryTimer, a.pkPunishTimer, a.heartRoundTimer, a.callTimeoutTimer, a.liveTimer, a.connectionTimer, a.waitTimer, a.dialogCountDown};
        for (CountDownTimer t : timers) {
            if (t != null) t.cancel();
        }
        a.connectTimer = null;
        a.isTimerRunning = false;
        a.cancelHeartbeatTimer();
    }
    static void handleCountFinish(LiveStreamPlaySlideActivity a) {
        if (!a.liveEnded && !a.isFinishing()) a.startNumberTimer();
    }
    static void handlerCallLive2Stop(LiveStreamPlaySlideActivity a) {
        a.callingFlag = false;
        a.stopCallTimer();
    }
    static void recordGift(LiveStreamPlaySlideActivity a, GiftLiveBean.MoreGiftBean gift) { a.lastOrderNo = gift.getOrder_item_no(); a.sendGiftMessage(gift); }
    static boolean isSendAllowed(LiveStreamPlaySlideActivity a) { return !a.liveEnded; }
    static void onPkRoomJoined(LiveStreamPlaySlideActivity a) { a.pkMode = true; }
    static boolean isRankBlocked(LiveStreamPlaySlideActivity a) { return a.liveEnded; }
    static String getRankSpecialId(LiveStreamPlaySlideActivity a) { return a.lastOrderNo; }
    static ArrayList<MoreLiveBean.DataBean> getRoomDataList(LiveStreamPlaySlideActivity a) { return a.liveBeans; }
    static StreamController getCallHelper(LiveStreamPlaySlideActivity a) { return a.streamController; }
    static void setCallHelper(LiveStreamPlaySlideActivity a, StreamController helper) { a.streamController = helper; }
    static GiftLiveDialogFragment getGiftManager(LiveStreamPlaySlideActivity a) { return a.giftDialog2; }
    static void setUserDialog(LiveStreamPlaySlideActivity a, LiveUserProfileDialog dialog) { a.userDialog = dialog; }
    static MoreLiveBean.DataBean getRoomData(LiveStreamPlaySlideActivity a) { return a.moreLiveList.get(a.currentPosition); }
    static String getRoomSetting(LiveStreamPlaySlideActivity a) { return a.liveMode; }
    // isLoading is raised when the room's lock changes (see the ChatRcChanageLock branch).
    static boolean isChangeLock(LiveStreamPlaySlideActivity a) { return a.isLoading; }
    static int getRoomJoinCount(LiveStreamPlaySlideActivity a) { return a.stateCounter; }
    static void onRoomEntered(LiveStreamPlaySlideActivity a) {
        a.isActive = true;
        a.stateCounter++;
    }
    static void updateOwnerInfo(LiveStreamPlaySlideActivity a) {
        a.pages.get(a.currentPosition).setAnchorUserId(a.anchorUserId);
        if (a.chatFragment != null) a.chatFragment.setVjUserId(a.anchorUserId);
    }

    // Accessors the helper classes of this package use to reach the activity's state.
    static ArrayList<LiveContentFragment> getPages(LiveStreamPlaySlideActivity a) { return a.pages; }
    static int getCurrentPosition(LiveStreamPlaySlideActivity a) { return a.currentPosition; }
    static ArrayList<MoreLiveBean.DataBean> getLiveBeans(LiveStreamPlaySlideActivity a) { return a.moreLiveList; }
    static ArrayList<MoreLiveBean.DataBean> getDataBeans(LiveStreamPlaySlideActivity a) { return a.moreLiveList; }
    static GiftLiveDialogFragment getGiftDialog(LiveStreamPlaySlideActivity a) { return a.giftDialog2; }
    static GiftSpecialDialog getGiftSpecialDialog(LiveStreamPlaySlideActivity a) { return a.loadingDialog; }
    static GameLiveBottomSheet getGameDialog(LiveStreamPlaySlideActivity a) { return a.chatBar; }
    static LoadingDialog getLoadingDialog(LiveStreamPlaySlideActivity a) { return a.progressDialog; }
    static PmChatDialogFragment getPmLiveDialog(LiveStreamPlaySlideActivity a) { return a.chatFragment; }
    static NoticeDialogHelper getBottomDialog(LiveStreamPlaySlideActivity a) { return a.bottomDialog; }
    static void setBottomDialog(LiveStreamPlaySlideActivity a, NoticeDialogHelper dialog) { a.bottomDialog = dialog; }
    static SocketClient getSocketClient(LiveStreamPlaySlideActivity a) { return a.liveSocketClient; }
    static NodePlayer getEffectPlayer(LiveStreamPlaySlideActivity a) { return a.backupPlayer; }
    static void setPlayer(LiveStreamPlaySlideActivity a, NodePlayer player) { a.player = player; }
    static RoomController getRoomManager(LiveStreamPlaySlideActivity a) { return a.roomController; }
    static CountDownTimer getHeartTimer(LiveStreamPlaySlideActivity a) { return a.heartTimer; }
    static void setHeartTimer(LiveStreamPlaySlideActivity a, CountDownTimer timer) { a.heartTimer = timer; }
    static void setWaitTimer(LiveStreamPlaySlideActivity a, CountDownTimer timer) { a.waitTimer = timer; }
    static String getAnchorUserId(LiveStreamPlaySlideActivity a) { return a.anchorUserId; }
    static void setAnchorUserId(LiveStreamPlaySlideActivity a, String userId) { a.anchorUserId = userId; }
    // liveType holds the room owner's name (handleJoinResult sets it from json_data.user_name).
    static String getOwnerUserName(LiveStreamPlaySlideActivity a) { return a.liveType; }
    static void setOwnerUserName(LiveStreamPlaySlideActivity a, String userName) { a.liveType = userName; }
    static String getSmallPic(LiveStreamPlaySlideActivity a) { return a.hostInfo; }
    static void setSmallPic(LiveStreamPlaySlideActivity a, String smallPic) { a.hostInfo = smallPic; }
    static String getRoomId(LiveStreamPlaySlideActivity a) { return a.roomId; }
    static void setRoomId(LiveStreamPlaySlideActivity a, String roomId) { a.roomId = roomId; }
    static String getRoomType(LiveStreamPlaySlideActivity a) { return a.liveType2; }
    static void setRoomType(LiveStreamPlaySlideActivity a, String roomType) { a.liveType2 = roomType; }
    static String getLockRoomType(LiveStreamPlaySlideActivity a) { return a.moreLiveList.get(a.currentPosition).getType_lock(); }
    static void setLiveStatus(LiveStreamPlaySlideActivity a, String status) { a.joinType = status; }
    static String getPkStatus(LiveStreamPlaySlideActivity a) { return a.pkStatus; }
    // deviceId holds the room's gift API base URL (url_api_gift).
    static String getApiBaseUrl(LiveStreamPlaySlideActivity a) { return a.deviceId; }
    static void setUrlApiGift(LiveStreamPlaySlideActivity a, String url) { a.deviceId = url; }
    static String getStatusFollow(LiveStreamPlaySlideActivity a) { return a.followStatus; }
    static String getIsBlock(LiveStreamPlaySlideActivity a) { return a.blockMessageFlag; }
    static void setIsBlock(LiveStreamPlaySlideActivity a, String isBlock) { a.blockMessageFlag = isBlock; }
    static String getIsBlockMe(LiveStreamPlaySlideActivity a) { return a.blockMeFlag; }
    static void setIsBlockMe(LiveStreamPlaySlideActivity a, String isBlockMe) { a.blockMeFlag = isBlockMe; }
    static String getRankGuardian(LiveStreamPlaySlideActivity a) { return a.rankGuardian; }
    static void setRankGuardian(LiveStreamPlaySlideActivity a, String rankGuardian) { a.rankGuardian = rankGuardian; }
    static void setGift230Description(LiveStreamPlaySlideActivity a, String description) { a.gift230Description = description; }
    static void setGift231Description(LiveStreamPlaySlideActivity a, String description) { a.gift231Description = description; }
    // coverUrl holds the 511 gift description (joinRoom sets it from gift_511_description).
    static void setGift511Description(LiveStreamPlaySlideActivity a, String description) { a.coverUrl = description; }
    static String getGiftTargetUserName(LiveStreamPlaySlideActivity a) { return a.giftTargetUserName; }
    static SendGiftModelBean getCurrentGiftBean(LiveStreamPlaySlideActivity a) { return a.giftBean; }
    static void setLastOrderNo(LiveStreamPlaySlideActivity a, String orderNo) { a.lastOrderNo = orderNo; }
    static boolean isLiveEnded(LiveStreamPlaySlideActivity a) { return a.liveEnded; }
    static void setLiveEnded(LiveStreamPlaySlideActivity a, boolean ended) { a.liveEnded = ended; }
    static boolean isRoomActive(LiveStreamPlaySlideActivity a) { return a.isActive; }
    static void setLoading(LiveStreamPlaySlideActivity a, boolean loading) { a.isLoading = loading; }
    static void setJoinPending(LiveStreamPlaySlideActivity a, boolean pending) { a.pendingFlag = pending; }
    static void setCallStarted(LiveStreamPlaySlideActivity a, boolean started) { a.callReceived = started; }
    static void setCallingState(LiveStreamPlaySlideActivity a, boolean calling) { a.callingFlag = calling; }
    static void setInputActive(LiveStreamPlaySlideActivity a, Boolean active) { a.inputActive = active; }
    static void showSoftKeyboard(LiveStreamPlaySlideActivity a, EditText editText) { a.showKeyboard(editText); }
    static void showChatError(LiveStreamPlaySlideActivity a, String message) { a.showRcErrorDialog(message); }
    static void removeGiftViewAnim(LiveStreamPlaySlideActivity a) { a.pages.get(a.currentPosition).removeGiftViewAnim(); }
    static void stopLive(LiveStreamPlaySlideActivity a) { a.stopLive(); }
    static void exitRoom(LiveStreamPlaySlideActivity a, String viewType) {
        DebugLog.log("live_end_room : " + viewType);
        a.exitLiveRoom();
    }
}
