package com.live.handsomecall.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import binding.LiveStreamPlayBinding;
import app.chat.SocketClient;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.LiveContentFragment;
import app.util.DataManager;
import app.util.Prefs;
import util.RequestParams;
import accountauth.LoginUtils;
import accountauth.Md5Util;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.service.CallEndService;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.NoticeDialogHelper;
import com.live.handsomecall.view.SoftKeyboardPopup;
import notification.NotificationCenter;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import call.CallBridge;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {


    SoftKeyboardPopup chatView2;

    int pageIndex;

    String callOtherId;

    Timer timer;

    CountDownTimer callTimeoutTimer;

    CountDownTimer callTimer;

    private SocketClient liveSocketClient;

    private GiftSpecialDialog loadingDialog;

    private NoticeDialogHelper bottomDialog;

    String logTag = "watch ls";
    private String roomId = "";

    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();

    private int currentPosition = 0;
    /**
     * Messages are delivered to this activity's handleMessage on the thread that created the
     * activity.
     */
    private Handler handler = new Handler(this);

    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private boolean initialized = false;
    private boolean isForeground = false;

    private boolean liveEnded = false;

    private boolean callReceived = false;

    private boolean giftEnabled = false;

    private String callType = "0";

    private List<String> blockedUserIds = new ArrayList<>();
    private String anchorId = "";
    private CountDownTimer connectTimer = null;

    private String deviceId = ServerUrls.getAssetBaseUrl();
    NodePlayer player;
    NodePlayer backupPlayer;

    String blockUserChatMe = "0";

    private GiftAnimationView giftAnimationView;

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

    boolean isPlaying = false;
    int callState = 0;
    boolean callingFlag = false;
    /**
     * A LengthFilter of 0 rejects every character, so a field given these filters accepts no text.
     */
    InputFilter[] zeroLengthFilters = {new InputFilter.LengthFilter(0)};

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

    /**
     * This is static, so it is shared by every instance of this activity.
     */
    public static boolean callActive;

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
            liveSocketClient.disconnect();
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


                        y7.c_2 manager = y7.d_2.a(this);

                        manager.b().c(task -> requestReviewStatus(manager, task));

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
                binding.liveContent.viewPager.setUserInputEnabled(true);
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
            // -1 is RESULT_OK. The caller gets the room list back under "data".
            setResult(-1, intent);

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

}
