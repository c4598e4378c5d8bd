package com.live.handsomecall.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.LiveContentFragment;
import app.ui.dialog.LoadingDialog;
import app.util.AesUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;
import app.util.Prefs;
import app.config.AppPrefs;
import app.config.UserSession;
import app.chat.SocketClient;
import app.log.DateFormats;
import app.log.DebugLog;
import app.log.FileLogger;
import app.binding.LiveStreamPlayBinding;
import app.dialog.GameLiveBottomSheet;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.RankSpecialDialog;
import app.dialog.RedPacketDialog;
import app.dialog.LiveUserProfileDialog;
import accountauth.LoginUtils;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.google.gson.Gson;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.rong.live.message.ChatRcLeaveRoom;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.NoticeDialogHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

import z6.i_2;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {
    private GiftLiveDialogFragment giftDialog2;
    private GameLiveBottomSheet chatBar;

    private NoticeDialogHelper bottomDialog;
    public Boolean statusGame = autoRefresh = Boolean.FALSE;
    NodePlayer player;
    int pageIndex;
    private LiveSlideAdapter pagerAdapter;
    CountDownTimer dialogCountDown;
    CountDownTimer callTimer;
    CountDownTimer callTimeoutTimer;
    private String roomId = "";
    private String roomUid = "";
    private String anchorUserId = "";
    private String liveType = "";
    private String liveId = "";
    private LoadingDialog progressDialog;
    int chatLevel = 0;
    private RankSpecialDialog pagerHelper;
    int counterP = 0;
    private int heartCount = 0;
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();
    private SocketClient liveSocketClient;
    private int currentPosition = 0;
    /**
     * Messages sent to this handler reach this activity's handleMessage, because the activity
     * implements Handler.Callback.
     */
    private Handler handler = new Handler(this);

    private boolean liveEnded = false;
    private boolean callReceived = false;
    private boolean isActive = false;
    private String callType = "0";
    private String anchorId = "";

    String giftTargetUserId = "";
    String giftTargetUserName = "";
    private int busyState = 0;
    private int heartEnabled = 0;
    private CountDownTimer connectTimer = null;
    boolean isReconnecting = false;
    private String gift230Description = "";


    private RedPacketDialog bottomSheet;

    private void showVjListData(PKLiveBean.VjListData vs) {
        GlideImageLoader.loadCircleAvatar180(mContext, vs.getUser_logo(), binding.liveLayout.userAvatarImage);

        ViewUtils.setVisible(binding.liveLayout.vipBadge, vs.is_vip());
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(vs.getVip_rank(), "img"), binding.liveLayout.vipRankBadge);
        binding.liveLayout.userNameText.setText(vs.getUser_name());

        // Each call replaces the listener, so a click always uses the data from the most recent
        // call.
        binding.liveLayout.userClickArea.setOnClickListener(v -> onPkUserClick(vs, v));
    }

    private HeartFloater chatView;


    /**
     * The cast assumes contentRoot sits in a ConstraintLayout. Any other parent throws
     * ClassCastException.
     */
    private void matchPlayerLayout() {
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.liveLayout.contentRoot.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        binding.liveLayout.contentRoot.setLayoutParams(layoutParams);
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
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(0).getUser_logo(), binding.liveLayout.rankAvatarMe1);
                } else {
                    binding.liveLayout.rankAvatarMe1.setImageResource(0);
                }

                if (rb.size() > 1) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(1).getUser_logo(), binding.liveLayout.rankAvatarMe2);
                } else {
                    binding.liveLayout.rankAvatarMe2.setImageResource(0);
                }

                if (rb.size() > 2) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(2).getUser_logo(), binding.liveLayout.rankAvatarMe3);
                } else {
                    binding.liveLayout.rankAvatarMe3.setImageResource(0);
                }


            } else {

                if (rb.size() > 0) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(0).getUser_logo(), binding.liveLayout.rankAvatarOther1);
                } else {
                    binding.liveLayout.rankAvatarOther1.setImageResource(0);
                }

                if (rb.size() > 1) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(1).getUser_logo(), binding.liveLayout.rankAvatarOther2);
                } else {
                    binding.liveLayout.rankAvatarOther2.setImageResource(0);
                }

                if (rb.size() > 2) {
                    GlideImageLoader.loadCircleAvatar180(mContext, rb.get(2).getUser_logo(), binding.liveLayout.rankAvatarOther3);
                } else {
                    binding.liveLayout.rankAvatarOther3.setImageResource(0);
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
                binding.liveLayout.scoreTextMe.setText(LoginUtils.formatAmount(sb.getScore()));

                // Integer.parseInt throws on a blank or non-numeric score, and nothing in this
                // method catches it.
                score1 = Integer.parseInt(sb.getScore());
                DebugLog.log("score1_me : " + score1);

            } else {
                binding.liveLayout.scoreTextOther.setText(LoginUtils.formatAmount(sb.getScore()));

                score2 = Integer.parseInt(sb.getScore());
                DebugLog.log("score1_other : " + score2);

            }

            // If sb and vb name the same side, vb's score overwrites sb's and the other side keeps
            // its 50.
            if (anchorUserId.equals(vb.getUser_id())) {
                binding.liveLayout.scoreTextMe.setText(LoginUtils.formatAmount(vb.getScore()));
                //convert data

                score1 = Integer.parseInt(vb.getScore());
                DebugLog.log("score2_me : " + score2);
            } else {

                binding.liveLayout.scoreTextOther.setText(LoginUtils.formatAmount(vb.getScore()));
                //convert data
                score2 = Integer.parseInt(vb.getScore());
                DebugLog.log("score2_other : " + score2);
            }


            //SetScore on PkStatus
            binding.liveLayout.pkProgressBar.setMax(score1 + score2);

            // The max is the sum of the scores, so the bar fills in proportion. For example, me
            // 300 and other 100 give max 400 and progress 300, which is three quarters. Two zero
            // scores give max 0. The animated setProgress overload needs API 24.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.liveLayout.pkProgressBar.setProgress(score1, true);
            } else {
                binding.liveLayout.pkProgressBar.setProgress(score1);
            }
            // Disabled so the bar only displays the scores and takes no touch input.
            binding.liveLayout.pkProgressBar.setEnabled(false);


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
        Rect bounds = binding.liveLayout.pkProgressBar.getProgressDrawable().getBounds();
        ImageView firstRankBadge;
        // currentPosition must be a valid index into pages. The pink and blue images swap between
        // the "me" and "other" views depending on the side.
        if (pages.get(currentPosition).pkSide.equals("A")) {
            binding.liveLayout.pkProgressBar
                    .setProgressDrawable(getResources().getDrawable(com.live.handsomecall.R.drawable.sb_progress_pk_a));
            binding.liveLayout.scoreIconMe.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_pink);
            binding.liveLayout.scoreIconOther.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_blue);
            binding.liveLayout.rankAvatarMe3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.liveLayout.rankBadgeMe3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_3);
            binding.liveLayout.rankAvatarMe2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.liveLayout.rankBadgeMe2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_2);
            binding.liveLayout.rankAvatarMe1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.liveLayout.rankBadgeMe1.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_1);
            binding.liveLayout.rankAvatarOther3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.liveLayout.rankBadgeOther3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_3);
            binding.liveLayout.rankAvatarOther2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.liveLayout.rankBadgeOther2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_2);
            binding.liveLayout.rankAvatarOther1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            firstRankBadge = binding.liveLayout.rankBadgeOther1;
        } else {
            binding.liveLayout.pkProgressBar
                    .setProgressDrawable(getResources().getDrawable(com.live.handsomecall.R.drawable.sb_progress_pk_b));
            binding.liveLayout.scoreIconMe.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_blue);
            binding.liveLayout.scoreIconOther.setImageResource(com.live.handsomecall.R.mipmap.pk_scoreicon_pink);
            binding.liveLayout.rankAvatarOther3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.liveLayout.rankBadgeOther3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_3);
            binding.liveLayout.rankAvatarOther2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.liveLayout.rankBadgeOther2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_2);
            binding.liveLayout.rankAvatarOther1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_me);
            binding.liveLayout.rankBadgeOther1.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_me_1);
            binding.liveLayout.rankAvatarMe3.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.liveLayout.rankBadgeMe3.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_3);
            binding.liveLayout.rankAvatarMe2.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            binding.liveLayout.rankBadgeMe2.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_2);
            binding.liveLayout.rankAvatarMe1.setBackgroundResource(com.live.handsomecall.R.mipmap.pk_rankshare_img_other);
            firstRankBadge = binding.liveLayout.rankBadgeMe1;
        }
        // Whichever view shows the opposing side's first rank gets the "other_1" badge in both
        // branches.
        firstRankBadge.setImageResource(com.live.handsomecall.R.mipmap.pk_rankshare_other_1);
        // keep the old bounds so the new drawable does not jump
        binding.liveLayout.pkProgressBar.getProgressDrawable().setBounds(bounds);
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
            GlideImageLoader.loadCircleAvatar180(mContext, data.getUser_logo(), binding.liveLayout.pkAvatarLayout.avatarMe);
            GlideImageLoader.loadCircleAvatar180(mContext, data1.getUser_logo(), binding.liveLayout.pkAvatarLayout.avatarOther);
        } else {
            GlideImageLoader.loadCircleAvatar180(mContext, data1.getUser_logo(), binding.liveLayout.pkAvatarLayout.avatarMe);
            GlideImageLoader.loadCircleAvatar180(mContext, data.getUser_logo(), binding.liveLayout.pkAvatarLayout.avatarOther);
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
                    chatView.showHeart();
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
    private static void markNotReviewApp(i_2 task) {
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
            ViewPager2 viewPager = binding.liveLayout.viewPager;
            swipeEnabled = false;
            viewPager.setUserInputEnabled(false);
            binding.liveLayout.gameLayout.setVisibility(View.VISIBLE);
            // Returns before styling when the page or its menu view is missing. Paging is already
            // locked by this point.
            if (pages.get(currentPosition) == null || pages.get(currentPosition).binding.circleMore == null) {
                return;
            }
            menuButton = pages.get(currentPosition).binding.circleMore;
            menuBackground = com.live.handsomecall.R.drawable.bg_cicle_menu_blue;
        } else {
            statusGame = Boolean.FALSE;
            DebugLog.log("setViewGameStatus : status_game " + statusGame);
            if (binding.liveLayout.gameLayout.getVisibility() == View.VISIBLE) {
                DebugLog.log("setViewGameStatus : webGame destroy");
            }
            // Loading about:blank replaces the game page, so its content stops before the layout
            // is hidden.
            binding.liveLayout.gameWebView.loadUrl("about:blank");
            binding.liveLayout.gameLayout.setVisibility(View.GONE);
            ViewPager2 viewPager = binding.liveLayout.viewPager;
            swipeEnabled = true;
            viewPager.setUserInputEnabled(true);
            if (pages.get(currentPosition) == null || pages.get(currentPosition).binding == null) {
                return;
            }
            menuButton = pages.get(currentPosition).binding.circleMore;
            menuBackground = com.live.handsomecall.R.drawable.bg_cicle_menu_right;
        }
        menuButton.setBackgroundResource(menuBackground);
        pages.get(currentPosition).binding.swipeLayout.setSwipeEnabled(swipeEnabled);
    }

    /**
     * Does nothing unless request.n() is true and j() gives a non-null value. Only then does
     * completion clear review_app.
     */
    private void requestReviewStatus(y7.c_2 manager, i_2 request) {
        if (request.n()) {
            y7.b_2 reviewInfo = (y7.b_2) request.j();


            if (reviewInfo != null) {
                manager.a(this, reviewInfo).c(task -> markNotReviewApp(task));
            }

        }
    }

    CountDownTimer connectionTimer;

    /**
     * This field is static, so one flag is shared by every instance and outlives any single
     * activity.
     */
    public static boolean redRainActive = false;


}
