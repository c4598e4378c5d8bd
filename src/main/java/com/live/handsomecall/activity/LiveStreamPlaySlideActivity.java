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

import binding.LiveStreamPlayBinding;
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

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {

    public class LiveSlideAdapter extends FragmentStateAdapter {
        public LiveSlideAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int position) {
            return pages.get(position);
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }

    public static boolean isShowing;
    String callOtherId;
    String callChannelName;
    String callGroupId;
    private ConfirmDialog2 confirmDialog;
    private int roomState;
    private qb.d_2 roomController;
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
    private com.live.handsomecall.view.PublishAnimationView announceView;
    private com.live.handsomecall.view.NoticeDialogHelper bottomDialog;
    private GiftAnimationView giftAnimationView;
    CountDownTimer heartTimer;
    NodePlayer player;
    CountDownTimer callTimeoutTimer;
    CountDownTimer retryTimer;
    CountDownTimer pkPunishTimer;
    String pkRoundTime;
    private HeartFloater chatView;
    Timer timer;
    int elapsedSeconds;
    private RedPacketDialog redPacketDialog;
    private GiftLiveDialogFragment giftDialog2;
    private GameLiveBottomSheet chatBar;
    private uc.d_2 liveSocketClient;
    private SendGiftModelBean giftBean;
    private RankSpecialDialog rankSpecialDialog;
    NodePlayer backupPlayer;
    String logTag = "watch ls";
    private Boolean inputActive;
    public Boolean autoRefresh = inputActive = Boolean.FALSE;
    private int maxGiftCount = 50;
    private String roomId = "";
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
    private String blockUserChatMe = "0";
    int chatLevel = 0;
    int allChatLevel = 0;
    int roomChatLevel = 0;
    int heartCount = 0;
    private int busyState = 0;
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();
    private int currentPosition = 0;
    private boolean liveStarted = false;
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
    private String deviceId = ServerUrls.getDeviceId();
    private boolean heartEnabled = false;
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
    private String chatInput = "";
    private String messageType = "";
    InputFilter[] emptyInputFilters = new InputFilter[]{new InputFilter.LengthFilter(0)};
    InputFilter[] lengthFilters = new InputFilter[]{new InputFilter.LengthFilter(100)};
    boolean autoScroll = true;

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
            ((LiveStreamPlayBinding) binding).layoutLive.tvLiveStatus.setText("");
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
        ((LiveStreamPlayBinding) binding).layoutLive.webGame.loadUrl(gameUrl);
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
        ((LiveStreamPlayBinding) binding).layoutLive.viewPager.setUserInputEnabled(true);
    }

    private void toggleNoticeIcon(View view) {
        if (((LiveStreamPlayBinding) binding).layoutLive.ivNotice.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_btn_notice_nr).getConstantState()) {
            ((LiveStreamPlayBinding) binding).layoutLive.ivNotice.setImageResource(R.mipmap.live_btn_notice_hl);
            ((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.setVisibility(View.VISIBLE);
            if (((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {
                ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(hintRoomMessage);
                messageType = "230";
            } else if (((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_warp).getConstantState()) {
                ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(hintWarpMessage);
                messageType = "511";
            } else {
                messageType = "231";
                ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(hintAllMessage);
            }
        } else {
            ((LiveStreamPlayBinding) binding).layoutLive.ivNotice.setImageResource(R.mipmap.live_btn_notice_nr);
            ((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.setVisibility(View.GONE);
            ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(getString(R.string.text_hint_edit_text));
            messageType = "";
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
        ((LiveStreamPlayBinding) binding).layoutLive.layoutPkVideo.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.btnPkAction.setEnabled(false);
        ((LiveStreamPlayBinding) binding).layoutLive.btnPkAction.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkTopPanel.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkScorePanel.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkLeftPanel.setVisibility(View.VISIBLE);
        ((LiveStreamPlayBinding) binding).layoutLive.pkRightPanel.setVisibility(View.VISIBLE);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ((LiveStreamPlayBinding) binding).layoutLive.layoutMainVideo.getLayoutParams();
        layoutParams.width = 0;
        layoutParams.height = 0;
        layoutParams.u = ((LiveStreamPlayBinding) binding).layoutLive.layoutPkVideo.getId();
        layoutParams.l = ((LiveStreamPlayBinding) binding).layoutLive.layoutPkVideo.getId();
        ((LiveStreamPlayBinding) binding).layoutLive.layoutMainVideo.setLayoutParams(layoutParams);
        ((LiveStreamPlayBinding) binding).layoutLive.ivPkVersus.setVisibility(View.VISIBLE);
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
        ((LiveStreamPlayBinding) binding).layoutLive.tvPkTimer.setText(spanned);
        ((LiveStreamPlayBinding) binding).layoutLive.tvPkTimer.setVisibility(View.VISIBLE);
    }

    // Cycles the chat target: room -> all -> warp -> room.
    private void cycleChatMode(View view) {
        if (((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_room).getConstantState()) {
            ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(hintAllMessage);
            messageType = "231";
            ((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.setImageResource(R.mipmap.live_text_all);
        } else if (((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.getDrawable().getConstantState() == getResources().getDrawable(R.mipmap.live_text_all).getConstantState()) {
            ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(hintWarpMessage);
            messageType = "511";
            ((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.setImageResource(R.mipmap.live_text_warp);
        } else {
            ((LiveStreamPlayBinding) binding).layoutLive.etMessage.setHint(hintRoomMessage);
            messageType = "230";
            ((LiveStreamPlayBinding) binding).layoutLive.ivChatMode.setImageResource(R.mipmap.live_text_room);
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
        if (((LiveStreamPlayBinding) binding).layoutLive.etMessage.getText().length() > 0) {
            if (isFirstPlay) {
                isFirstPlay = false;
                sendChatMessage(((LiveStreamPlayBinding) binding).layoutLive.etMessage.getText().toString());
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
        boolean show = pages.get(currentPosition).updateTopMenuBackground(((LiveStreamPlayBinding) binding).layoutLive.webGame, ((LiveStreamPlayBinding) binding).layoutLive.layoutGame);
        resetRoomState();
        if (show) {
            chatBar.show(getSupportFragmentManager(), "gameDialog");
        }
    }
}
