package com.live.handsomecall.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import app.binding.FragmentContentBinding;
import binding.LiveStreamPlayBinding;
import app.chat.SocketClient;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.GameLiveBottomSheet;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import net.RequestParams;
import app.ui.LiveContentFragment;
import widget.LoadingDialog;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.google.gson.Gson;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.AnnouncesBean;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.bean.UserJoinRoomBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceGift;
import com.live.handsomecall.rong.live.message.ChatRcGift;
import com.live.handsomecall.rong.live.message.ChatRcLeaveRoom;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.KeyboardHeightListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Viewer activity for a vertically scrolled live-streaming room.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {
    private SocketClient liveSocketClient;
    private boolean chatEnabled;
    private boolean allChatEnabled;
    private boolean roomChatEnabled;
    private boolean giftDialog;
    /**
     * This is static, so it is shared across instances and survives this activity.
     */
    public static boolean redRainActive = false;
    private Boolean inputActive;
    CountDownTimer heartRoundTimer;
    CountDownTimer pkPunishTimer;
    int pageIndex;
    int lastPageIndex = 0;
    CountDownTimer retryTimer;
    CountDownTimer dialogCountDown;
    CountDownTimer callTimer;
    CountDownTimer callTimeoutTimer;
    NodePlayer backupPlayer;//backup player
    String logTag = "watch ls";
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private int currentPosition = 0;
    private GiftLiveDialogFragment giftDialog2;
    private GameLiveBottomSheet chatBar;
    private LoadingDialog progressDialog;
    private boolean isLoading = false;
    private int listLimit = 50;

    private String roomUid = "";
    private String playUrl = "";
    private String anchorUserId = "";
    private String liveType = "";
    String giftTargetUserId = "";
    String giftTargetUserName = "";
    private String followStatus = "";

    String blockUserChatMe = "0";
    private int busyState = 0;
    private int messageCount = 0;
    private boolean isActive = false;
    private String callType = "0";
    private List<String> blockedUserIds = new ArrayList<>();
    int chatLevel = 0;
    int counterP = 0;
    int allChatLevel = 0;
    int giftLevel = 0;
    ArrayList<ChatRcWelcome> welcomeMessages = new ArrayList<>();
    boolean isPlaying = false;
    NodePlayer player;

    int callAttempts = 0;
    int currentCcu = 0;
    boolean isTimerRunning = false;
    int elapsedSeconds = 0;
    int minuteCounter = 0;
    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private String anchorId = "";
    private SendGiftModelBean giftBean;
    private GiftSpecialDialog loadingDialog;
    int callState = 0;
    boolean callingFlag = false;
    boolean isReconnecting = false;
    private GiftAnimationView giftAnimationView;
    private CountDownTimer connectTimer = null;
    private String deviceId = ServerUrls.getAssetBaseUrl();
    private String pendingRoomUrl = "";
    private HeartFloater chatView;

    private String roomId = "";
    boolean liveEnded = false;
    private boolean isRotate = false;
    private boolean isBackCamera = false;
    private int heartCount = 0;
    private boolean giftPanelVisible = false;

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

    /** Re-enables swiping on the room pager. */
    private void enableUserInput() {
        ((LiveStreamPlayBinding) binding).layoutLive.viewPager.setUserInputEnabled(true);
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
        OutgoingCallListenerAdapter adapter = new OutgoingCallListenerAdapter(this, baseCall);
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
        backupPlayer = new NodePlayer(mContext);
        backupPlayer.setPlayerView(((LiveStreamPlayBinding) binding).layoutLive.pkPlayerView);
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
                    player = new NodePlayer(this);
                    player.setNodePlayerDelegate(this);
                    player.setPlayerView(((LiveStreamPlayBinding) binding).layoutLive.playerView);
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
                ((FragmentContentBinding) pages.get(currentPosition).binding).llGiftContent.showGift(giftBean);
            }

        }

    }

    /**
     * Clears the PK avatar image views.
     */
    private void clearAvatars() {
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkAvatar1.setImageResource(0);
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkAvatar2.setImageResource(0);
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkAvatar3.setImageResource(0);
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkAvatar4.setImageResource(0);
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkAvatar5.setImageResource(0);
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkAvatar6.setImageResource(0);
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
        ((LiveStreamPlayBinding) binding).layoutLive.pkTopLayout.setVisibility(View.INVISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkProgressLayout.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkLeftResult.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkInfo.container.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkRightResult.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkLeftBadge.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkRightBadge.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkHeader.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkFrame.setVisibility(View.GONE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkLeftClickArea.setVisibility(View.INVISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkRightClickArea.setVisibility(View.INVISIBLE);
        // Setting resource 0 clears the avatar images, so a later PK does not show stale faces.
        clearAvatars();
        ((LiveStreamPlayBinding) binding).layoutLive.pkPlayerView.setVisibility(View.GONE);
        DebugLog.log("closeViewPK close");
    }

}
