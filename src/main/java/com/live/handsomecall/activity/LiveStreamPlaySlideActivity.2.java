package com.live.handsomecall.activity;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.LiveContentFragment;

import app.ui.dialog.LoadingDialog;

import accountauth.LoginUtils;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.log.DebugLog;
import app.log.FileLogger;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;

import app.dialog.ConfirmDialog2;
import app.dialog.GameLiveBottomSheet;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.LiveUserProfileDialog;
import app.dialog.PmChatDialogFragment;
import app.dialog.RedPacketDialog;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.bean.UserJoinRoomBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.live.message.ChatRcMessage;
import com.live.handsomecall.rong.live.message.ChatRcUnLock;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.SoftKeyboardPopup;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Vertical-slide live viewer. Each page is a LiveContentFragment, and currentPosition picks the
 * page that joinRoom fills. player plays the room stream and backupPlayer plays the PK opponent.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback,
        NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {
    String callGroupId;

    NodePlayer player;
    NodePlayer backupPlayer;

    private LiveSlideAdapter pagerAdapter;

    private RedPacketDialog bottomSheet;
    private PmChatDialogFragment chatFragment;
    private GameLiveBottomSheet chatBar;
    private LoadingDialog progressDialog;
    private GiftLiveDialogFragment giftDialog2;
    private ConfirmDialog2 giftListQueue;
    Timer timer;
    CountDownTimer heartRoundTimer;
    CountDownTimer pkPunishTimer;
    String pkRoundTime;
    private HeartFloater chatView;
    private SoftKeyboardPopup chatView2;

    String logTag = "watch ls";
    private String roomId = "";
    private String pendingRoomUrl = "";
    private String playUrl = "";
    private String anchorUserId = "";
    private String liveType = "";
    private String liveId = "";
    private String followStatus = "";
    private String liveType2 = "1";
    private String rankGuardian = "";
    private String blockMeFlag = "0";
    private String blockMessageFlag = "0";
    int chatLevel = 0;
    int counterP = 0;
    int allChatLevel = 0;
    int counterR = 0;
    private GiftAnimationView giftAnimationView;

    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    int pageIndex;
    private int currentPosition = 0;
    private boolean giftPanelVisible = false;
    /**
     * Messages posted here are handled by this activity's handleMessage on the thread that built
     * it.
     */
    private Handler handler = new Handler(this);
    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private Timer refreshTimer = null;

    private boolean initialized = false;

    private String lastOrderNo = "";

    private int heartCount = 0;
    private int maxGiftCount = 50;
    private boolean callReceived = false;
    private boolean giftEnabled = false;
    private boolean pendingFlag = false;
    private boolean isActive = false;
    private String callType = "0";
    private ArrayList<MoreLiveBean.DataBean> liveBeans = new ArrayList<>();
    private List<String> blockedUserIds = new ArrayList<>();
    String giftTargetUserId = "";
    String giftTargetUserName = "";
    private int busyState = 0;
    private String deviceId = ServerUrls.getAssetBaseUrl();

    int callAttempts = 0;
    int currentCcu = 0;
    int callState = 0;
    boolean callingFlag = false;
    private boolean isFirstPlay = true;
    private String coverUrl = "";
    private String gift230Description = "";
    private String gift231Description = "";
    private String chatType = "";

    /**
     * Caps chat input at 100 characters.
     */
    InputFilter[] lengthFilters = {new InputFilter.LengthFilter(100)};
    boolean autoScroll = true;

    // ------------------------------------------------------------------
    // Room join handler
    // ------------------------------------------------------------------

    private void joinRoom(UserJoinRoomBean userJoinRoomBean, String userLogo, String userName, String isVip, String userTag, String followIconUrl, int rating_star, String user_describe, String guardianRank, String guardianBadgeUrl){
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
                paramsVideo.u = binding.content.pkContainer.getId();
                paramsVideo.l = binding.content.pkContainer.getId();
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

                binding.content.layoutWinStreakMe.setVisibility(View.GONE);
                binding.content.layoutWinStreakOther.setVisibility(View.GONE);
                // num_win must be numeric when present. This block is outside the
                // NumberFormatException catch further down, so a bad value leaves joinRoom. Each
                // side is checked on its own, so both badges may show.
                if(dataMe.getNum_win() != null){
                    int num_win = Integer.parseInt(dataMe.getNum_win());
                    if(num_win > 0){
                        if(anchorUserId.equals(dataMe.getUser_id())) {
                            binding.content.tvWinStreakMe.setText("x" + num_win);
                            binding.content.layoutWinStreakMe.setVisibility(View.VISIBLE);
                        }
                        else{
                            binding.content.tvWinStreakOther.setText("x" + num_win);
                            binding.content.layoutWinStreakOther.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if(dataOther.getNum_win() != null) {
                    int num_win = Integer.parseInt(dataOther.getNum_win());
                    if (num_win > 0) {
                        if (anchorUserId.equals(dataOther.getUser_id())) {
                            binding.content.layoutWinStreakMe.setVisibility(View.VISIBLE);
                            binding.content.tvWinStreakMe.setText("x" + num_win);
                        } else {
                            binding.content.layoutWinStreakOther.setVisibility(View.VISIBLE);
                            binding.content.tvWinStreakOther.setText("x" + num_win);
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
                binding.content.pkTapAreaMe.setOnClickListener(onClick);
                binding.content.pkTapAreaOther.setOnClickListener(onClick);

                giftDialog2.setPkInfo(userJoinRoomBean.getData().getPk_data().getPk_id(), userJoinRoomBean.getData().getPk_data().getRound_id());
                pages.get(currentPosition).updateRoom(userJoinRoomBean.getData().getPk_data().getPk_id(), userJoinRoomBean.getData().getPk_data().getRound_id());
                // status 2: round in progress, 3: result and punishment phase
                if(userJoinRoomBean.getData().getPk_data().getStatus().equals("2")){

                    giftDialog2.setPkIds(userJoinRoomBean.getData().getPk_data().getPk_id(), userJoinRoomBean.getData().getPk_data().getRound_id());

                    binding.content.btnPkRankMe.setOnClickListener(new PkRankOpenListener(this, userJoinRoomBean));
                    binding.content.btnPkRankOther.setOnClickListener(new PkRankOpenListenerP(this, userJoinRoomBean));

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
                    binding.content.imgPkResultMe.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_win));
                    binding.content.imgPkResultOther.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_win));

                    long time2= 0;
                    String startTime = userJoinRoomBean.getData().getPk_data().getStart_time();
                    String nowTime = userJoinRoomBean.getData().getPk_data().getCurrent_time();
                    // These two parses are also outside the NumberFormatException catch below.
                    int punish_time = Integer.parseInt(userJoinRoomBean.getData().getPk_data().getPunish_time());
                    int prepare_time = Integer.parseInt(userJoinRoomBean.getData().getPk_data().getPrepare_punish_time());

                    binding.content.imgPkResultMe.setVisibility(View.VISIBLE);
                    binding.content.imgPkResultOther.setVisibility(View.VISIBLE);

                    // Result "1" shows win and "2" shows lose. Any other value shows draw.
                    if(dataMain.getResult().equals("1")){
                        binding.content.imgPkResultMe.setImageResource(R.mipmap.ic_pk_win);
                    }else if(dataMain.getResult().equals("2")){
                        binding.content.imgPkResultMe.setImageResource(R.mipmap.ic_pk_lose);
                    }else{
                        binding.content.imgPkResultMe.setImageResource(R.mipmap.ic_pk_draw);
                    }

                    if(dataGuest.getResult().equals("1")){
                        binding.content.imgPkResultOther.setImageResource(R.mipmap.ic_pk_win);
                    }else if(dataGuest.getResult().equals("2")){
                        binding.content.imgPkResultOther.setImageResource(R.mipmap.ic_pk_lose);
                    }else{
                        binding.content.imgPkResultOther.setImageResource(R.mipmap.ic_pk_draw);
                        // Only the guest-side draw branch hides the timer text.
                        binding.content.tvPkTimer.setVisibility(View.GONE);
                    }

                    // The timer phases are computed only when the main side's image was not set to
                    // the draw icon. Constant states are compared because the drawable instances
                    // differ.
                    if(binding.content.imgPkResultMe.getDrawable().getConstantState() != getResources().getDrawable(R.mipmap.ic_pk_draw).getConstantState()) {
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
                                            binding.content.tvPkTimer.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) +  " 00:00 " + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                        }
                                        else
                                            binding.content.tvPkTimer.setText(Html.fromHtml("<font color='#ffff00'>" + getString(R.string.text_pk_punish) +  " 00:00 " + "</font>"));
                                    }
                                } else {
                                    // During prepare the label shows the full punishment length,
                                    // e.g. 90 s shows "01:30".
                                    int minute = punish_time / 60;
                                    int second = punish_time % 60;
                                    String punishText = getString(R.string.text_pk_punish) + " " + String.format("%02d", minute) + ":" + String.format("%02d", second);
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        binding.content.tvPkTimer.setText(Html.fromHtml("<font color='#ffff00'>" + punishText + "</font>", Html.FROM_HTML_MODE_COMPACT));
                                    }
                                    else
                                        binding.content.tvPkTimer.setText(Html.fromHtml("<font color='#ffff00'>" + punishText + "</font>"));

                                    // Seconds of prepare left, plus one. With R=300, prepare 10
                                    // and elapsed 305: 10 - (305 - 303) + 1 = 9. If elapsed is
                                    // between R-3 and R+3 the result is larger than prepare + 1.
                                    long remainSecond = prepare_time - (time2 - (Integer.parseInt(pkRoundTime) + 3)) + 1;
                                    DebugLog.log("PK_data = 3 timePrepare : " + prepare_time + "-" + time2+"-"+(Integer.parseInt(pkRoundTime) + 3));
                                    DebugLog.log("PK_data = 3 timePrepare : " + remainSecond);
                                    binding.content.pkPrepareView.setVisibility(View.VISIBLE);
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
                        binding.content.tvPkTimer.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b>" + "<font color='#ffff00'>" + times + "</font>", Html.FROM_HTML_MODE_COMPACT));
                    }
                    else
                        binding.content.tvPkTimer.setText(Html.fromHtml("<font color='#feabd3'>P</font><font color='#4ab8f6'><b>K </font></b>" + "<font color='#ffff00'>" + times + "</font>"));

                    binding.content.tvPkTimer.setVisibility(View.VISIBLE);
                    binding.content.layoutPkRankMe.setVisibility(View.INVISIBLE);
                    binding.content.layoutPkRankOther.setVisibility(View.INVISIBLE);
                }

                if(userJoinRoomBean.getData().getPk_data().getStatus().equals("3") || userJoinRoomBean.getData().getPk_data().getStatus().equals("2")) {
                    binding.content.layoutPkRankMe.setVisibility(View.VISIBLE);
                    binding.content.layoutPkRankOther.setVisibility(View.VISIBLE);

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
                ChatroomKit.joinChatRoom(roomId, -1, new JoinChatCallback(this));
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
                    player.setPlayerView(binding.content.videoView);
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
                if(TextUtils.equals("th", appPrefs.getBeautyParams())){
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
            ((FragmentContentBinding) pages.get(currentPosition).binding).imgChatMsg.setOnClickListener(new PmDialogClickListener(this));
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
}
