package com.live.handsomecall.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.LiveContentFragment;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.GiveMessageBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.bean.UserJoinRoomBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.live.message.ChatRcChanageLock;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.PublishAnimationView;

import app.inapp.InAppDialog;

import app.dialog.CommitDialog;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.dialog.RedPacketDialog;
import app.ui.dialog.LoadingDialog;
import app.binding.LiveStreamPlayBinding;

import app.util.AssetReader;
import app.util.RequestParams;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.chat.SocketClient;
import app.task.JoinRoomUiTask;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.ChatRoomInfo;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {

    private SocketClient liveSocketClient;

    private boolean allChatEnabled;

    CountDownTimer retryTimer;
    CountDownTimer pkPunishTimer;
    private GiftSpecialDialog loadingDialog;
    private PublishAnimationView announceView;
    NodePlayer player;

    Timer timer;
    int counter;

    String logTag = "watch ls";

    private RedPacketDialog bottomSheet;
    private GiftLiveDialogFragment giftDialog2;
    private LoadingDialog progressDialog;
    private Boolean inputActive;

    private String roomId = "";
    private String pendingRoomUrl = "";
    private String playUrl = "";
    private String currentTime = "";
    private String anchorUserId = "";
    private String liveType = "";
    private String liveId = "";
    private String followStatus = "";
    private String joinType = "0";
    private String liveType2 = "1";
    private String rankGuardian = "";
    private String blockMeFlag = "0";
    private String blockMessageFlag = "0";

    int chatLevel = 0;
    int counterP = 0;
    int allChatLevel = 0;
    int hornWarpLevel = 0;

    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();

    private int currentPosition = 0;
    private boolean giftPanelVisible = false;
    private Timer refreshTimer = null;
    private boolean initialized = false;
    private String lastOrderNo = "";
    private boolean liveEnded = false;
    private boolean isPaused = false;
    private boolean isActive = false;
    private String callType = "0";
    private ArrayList<MoreLiveBean.DataBean> liveBeans = new ArrayList<>();
    private List<String> blockedUserIds = new ArrayList<>();
    String giftTargetUserId = "";
    String giftTargetUserName = "";
    private int busyState = 0;
    private int heartEnabled = 0;
    private int messageCount = 0;
    private String deviceId = ServerUrls.getGiftApiUrl();
    private boolean isLoading = false;
    String blockUserChatMe = "0";
    boolean pkMode = false;
    int currentCcu = 0;
    boolean callingFlag = false;
    private String gift230Description = "";
    private String gift231Description = "";
    private String chatInput = "";
    private String chatType = "";
    /**
     * LengthFilter(0) rejects every typed character, while the second set caps input at 100
     * characters.
     */
    InputFilter[] emptyInputFilters = {new InputFilter.LengthFilter(0)};
    InputFilter[] lengthFilters = {new InputFilter.LengthFilter(100)};

    private HeartFloater chatView;


    /**
     * Static, so every instance of this activity shares one flag.
     */
    public static boolean redRainActive = false;

    boolean autoScroll = true;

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
            binding.c.e.setText("");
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
        binding.c.n.setVisibility(View.VISIBLE);
        binding.c.n.setAlpha(0.5f);
        Glide.with(mContext)
                .asDrawable()
                .load(R.mipmap.ic_bull_mark)
                .error(R.color.transparent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.color.transparent)
                .listener(new GlideReadyListener(this, paramImage, randNo))
                .into(binding.c.n);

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

                    binding.c.c0.setText("");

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
            hornWarpLevel = bean3.getData().getLevel_horn_warp();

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
                if (ServerUrls.getSocketUrl().equals(bean3.getData().getUrl_socket_live()) && liveSocketClient.sendText("")) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("type", "live_join_room");
                    map.put("user_uid", UserSession.getUserUid());
                    map.put("room_id", roomId);
                    map.put("imei", DateFormats.getImei(App.getInstance()));
                    liveSocketClient.sendJson(map);

                    if (!UserSession.getHiddenMode().equals("1")) {
                        if (busyState == 1) {
                            // The same map is reused with only "type" changed, so the welcome
                            // carries the same user_uid, room_id and imei as the join. A user in
                            // hidden mode ("1") sends the join but no welcome.
                            map.put("type", "live_send_welcome");
                            liveSocketClient.sendJson(map);
                            DebugLog.log("Socket : send_welcome");
                        }
                    }
                } else {
                    // Socket URL changed or not connected: store the new URL and reconnect
                    if (bean3.getData().getUrl_socket_live() != null) {
                        ServerUrls.setSocketUrl(bean3.getData().getUrl_socket_live());
                    }
                    liveSocketClient.connect();
                }
            }

            pages.get(currentPosition).setVipBadge(bean3.getData().getIs_admob_live_open());
            pages.get(currentPosition).bindTouchDismiss(binding.c.b);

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
        ChatroomKit.quitChatRoom(new QuitRoomCallback(this));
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
                blockedUserIds.add(word);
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
            binding.c.J.setVisibility(View.VISIBLE);
            binding.c.V.setMax(cooldownBonus);
            binding.c.k.setBackgroundResource(R.drawable.pk_bonus_fire);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) binding.c.k.getBackground();
            mAnimationDrawable.start();
            if(retryTimer != null){ retryTimer.cancel(); }
            retryTimer = new CountDownTimer(cooldownBonus*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(binding.c.V != null) {
                        binding.c.V.setProgress((int) (millisUntilFinished / 1000));
                    }
                }
                @Override
                public void onFinish() {
                    if(binding.c.V != null) {
                        binding.c.V.setProgress(0);
                    }
                    if(binding.c.J != null) {
                        binding.c.J.setVisibility(View.INVISIBLE);
                    }
                    if(retryTimer != null) {
                        retryTimer = null;
                    }
                }
            }.start();
        } else {
            binding.c.K.setVisibility(View.VISIBLE);
            binding.c.W.setMax(cooldownBonus);
            binding.c.l.setBackgroundResource(R.drawable.pk_bonus_fire);
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) binding.c.l.getBackground();
            mAnimationDrawable.start();
            if(pkPunishTimer != null) { pkPunishTimer.cancel(); }
            pkPunishTimer = new CountDownTimer(cooldownBonus*1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if(binding.c.W != null) {
                        binding.c.W.setProgress((int) (millisUntilFinished / 1000));
                    }
                }
                @Override
                public void onFinish() {
                    if(binding.c.W != null) {
                        binding.c.W.setProgress(0);
                    }
                    if(binding.c.K != null) {
                        binding.c.K.setVisibility(View.INVISIBLE);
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

}
