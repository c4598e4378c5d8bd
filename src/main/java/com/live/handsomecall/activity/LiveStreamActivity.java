/*
 * Runs the host's screen from camera preview to the end of the room. initData builds the dialogs
 * and a hidden LiveRoomFragment, then starts the preview. live_create_room posts the topic and
 * lock choices, and onSuccess dispatches each reply by its URL path. For the room-creation reply
 * it stores the room id and push URL, and onLiveStarted then starts pushing, shows the overlay,
 * joins the chat room through statusHandler and starts the on-air counter. streamType "2" selects
 * NodePublisher and any other value selects SPManager, in startPreview, onLiveStarted and
 * stopLiveStream alike. The package's listener classes reach the private state through the static
 * accessors at the end.
 */
package com.live.handsomecall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chinanetcenter.StreamPusher.sdk.SPManager;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseLiveStream;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.bean.PreLiveStreamBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.bean.UserLiveRoomBean;
import com.live.handsomecall.display.CameraDisplayDoubleInputMultithread;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.live.message.ChatRcGift;
import com.live.handsomecall.rong.live.message.ChatRcMessage;
import com.live.handsomecall.rong.live.message.ChatRcPKResult;
import com.live.handsomecall.rong.live.message.ChatRcPKRoom;
import com.live.handsomecall.rong.live.message.ChatRcPKStart;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.service.EndRoomLiveService;

import java.util.ArrayList;
import java.util.HashMap;

import accountauth.LoginUtils;
import app.binding.ActivityLiveStreamBinding;
import app.binding.LockBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.ArStickerSheet;
import app.dialog.BeautyBottomSheet;
import app.dialog.CommitDialog;
import app.dialog.LockRoomDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.LiveRoomFragment;
import app.ui.dialog.LoadingDialog;
import app.util.RequestParams;
import cn.nodemedia.NodePublisher;

/**
 * The host's broadcast screen. Started by MainActivity after /live/pre_livestream and the camera
 * and microphone grant: it previews the camera, lets the host set a topic and a room lock, goes
 * live through /live/live_create_room, pushes the camera (StreamPusher, or the NodeMedia publisher
 * when and_stream_mode is "2"), hosts the room overlay LiveRoomFragment, and ends the room
 * through EndRoomLiveService (/live/getEndroom).
 */
public class LiveStreamActivity extends MvpActivity<ActivityLiveStreamBinding> implements BaseLiveStream {
    /** True while a host screen exists; MainActivity holds incoming calls back meanwhile. */
    public static boolean isActive = false;
    /** True while the host screen is in the background; the overlay then defers list updates. */
    public static boolean isInBackground = false;

    /** Camera settings of the NodeMedia publisher (stream type "2"). */
    static class NodeConfig {
        /**
         * Starts with camera 1 and mirroring on. startPreview hands only the mirror setting to the
         * publisher.
         */
        private int cameraID = 1;
        private boolean cameraMirror = true;
        private int videoResolution = 2;

        int getCameraID() { return cameraID; }
        boolean getCameraMirror() { return cameraMirror; }
        void setCameraMirror(boolean mirror) { cameraMirror = mirror; }
        void setVideoResolution(int resolution) { videoResolution = resolution; }
    }

    /**
     * Added hidden in initData and shown in onLiveStarted; onRoomMessage ignores messages while it
     * is null.
     */
    LiveRoomFragment liveFragment;
    /**
     * Counts up once per second while on air. live_end and onDestroy cancel it.
     */
    CountDownTimer chatTimer;
    /** The PK round's clock, from its start message to its result. */
    CountDownTimer pkTimer;
    /**
     * Holds the topic field's text as it was when Go live was tapped. onLiveStarted passes it
     * through getTopicLive again for the room title.
     */
    String selectedTopic = "";

    private final NodeConfig nodeConfig = new NodeConfig();
    private NodePublisher publisher;
    /**
     * Main-thread handler for the pusher's error dialogs. onDestroy drops any pending ones.
     */
    private final Handler pushHandler = new Handler(Looper.getMainLooper());
    /** Receives the room's chat-room messages (ChatroomKit) while live. */
    private final Handler statusHandler = new Handler(Looper.getMainLooper(), this::onRoomMessage);
    /**
     * A single camera display instance is shared by the beauty sheet and, once live, the AR
     * sticker sheet.
     */
    private CameraDisplayDoubleInputMultithread cameraDisplay;
    private BeautyBottomSheet beautyDialog;
    private ArStickerSheet arDialog;
    private LockRoomDialog lockRoomDialog;
    private LoadingDialog loadingDialog;
    /**
     * Null when the intent has no data_ticket extra. lockRoomDialog then stays null and the ticket
     * button stays hidden.
     */
    private PreLiveStreamBean.DataTicketBean roomConfig;

    /**
     * "1" by default; initData takes and_stream_mode from the intent when it is present.
     */
    private String streamType = "1";
    /**
     * Empty until /live/live_create_room replies. live_end starts the end-room service only when
     * it is set.
     */
    private String roomId = "";
    private int roomType = 1;
    private String pushUrl = "";
    /**
     * Seconds on air, raised by chatTimer.
     */
    private int chatTime = 0;
    private String giftId = "";
    private String giftName = "";
    private String giftNum = "";
    /**
     * An empty string means no PIN. live_create_room sends pwd only when this is not empty, and
     * the type_lock choice tests it too.
     */
    private String lockPwd = "";
    /**
     * When this is 1, live_create_room adds gift_id and gift_num to the request.
     */
    private int lockFlag = 0;
    private int ticketLock = 0;
    /**
     * 0 none, 1 set by choosing a ticket in setTicketLock, 2 selects the "5"/"7" lock types in
     * live_create_room.
     */
    private int lockMode = 0;
    /**
     * The lock type the server last returned, "0" before any. It is sent as type_lock whenever
     * lockMode is 0.
     */
    private String lockType = "0";
    private boolean lockLayoutShown = false;
    private boolean highDefinition = true;
    private boolean mirror = true;
    /**
     * Keeps startPreview from starting twice. stopLiveStream clears it, which also tells onDestroy
     * that the stream is already stopped.
     */
    private boolean previewStarted = false;
    /**
     * Set by onLiveStarted. Once true, live_create_room returns at once, and the close and lock
     * buttons switch to their in-room behaviour.
     */
    private boolean liveStarted = false;
    /**
     * Written to the log by live_end, so it must be set before live_end runs.
     */
    private String closeReason = "";

    @Override
    public ActivityLiveStreamBinding getViewBinding() {
        return ActivityLiveStreamBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Set before anything else, so the flag is up from the screen's first step.
        isActive = true;
        Intent intent = getIntent();
        // Only a present extra replaces the default "1".
        if (intent.getStringExtra("and_stream_mode") != null) {
            streamType = intent.getStringExtra("and_stream_mode");
        }
        roomConfig = (PreLiveStreamBean.DataTicketBean) intent.getSerializableExtra("data_ticket");
        loadingDialog = new LoadingDialog(this);
        cameraDisplay = new CameraDisplayDoubleInputMultithread();
        beautyDialog = new BeautyBottomSheet(cameraDisplay);
        if (roomConfig != null) {
            lockRoomDialog = new LockRoomDialog(this, roomConfig);
            // The ticket button is offered only when the pre-livestream reply allows a ticket lock.
            binding.includeLock.ticketButton.setVisibility(roomConfig.getTicket_lock() == 1 ? View.VISIBLE : View.GONE);
        } else {
            binding.includeLock.ticketButton.setVisibility(View.GONE);
        }
        binding.tvNameVj.setText(UserSession.getUserName());
        binding.endLive.setVisibility(View.GONE);
        binding.includeLock.getRoot().setVisibility(View.GONE);
        // The room overlay exists from the start (the buttons before Go live reach its views); it shows once live.
        liveFragment = new LiveRoomFragment();
        // commitNow runs the transaction at once, so the fragment is attached, though hidden,
        // before the click handlers or onLiveStarted reach it.
        getSupportFragmentManager().beginTransaction().add(R.id.frameFragmentView, liveFragment).hide(liveFragment).commitNow();
        // The camera preview starts as soon as the screen opens, before the room exists.
        startPreview(this, getPreviewSurface(this));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Repeated taps after going live do nothing, because live_create_room returns while
        // liveStarted is true.
        binding.btnLive.setOnClickListener(v -> live_create_room());
        binding.sendMsg.setOnClickListener(v -> live_chat_message_send(binding.editTextMsg.getText().toString().trim()));
        binding.imgClose.setOnClickListener(v -> onCloseClick());
        binding.imgLock.setOnClickListener(new PanelToggleListener(this));
        binding.imgBeauty.setOnClickListener(new BeautyClickListener(this));
        binding.btnCamera.setOnClickListener(new MirrorClickListener(this));
        // Does nothing when roomConfig was missing, since lockRoomDialog is then null.
        binding.includeLock.ticketButton.setOnClickListener(v -> {
            if (lockRoomDialog != null) {
                lockRoomDialog.setListener(new TicketDialogListener(this));
                lockRoomDialog.show();
            }
        });
        binding.includeLock.lockButton.setOnClickListener(v -> {
            // Before going live the lock button opens the ticket dialog. After that it asks to
            // confirm the change, naming the gift and count recorded from the ticket dialog.
            if (liveStarted) {
                // Sends the lock state recorded so far (ticket, PIN) to the live room.
                CommitDialog dialog = new CommitDialog(this);
                dialog.show();
                dialog.setHeaderText(getString(R.string.text_confirm_change_lock, giftName + " x" + giftNum));
                dialog.setListener(new ChangeLockListener(this, dialog));
            } else {
                // performClick reuses the ticket button's handler, so both buttons open the same
                // dialog.
                binding.includeLock.ticketButton.performClick();
            }
        });
    }

    @Override
    protected void startLoad() {
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the close button.
        onCloseClick();
    }

    /** Before the live the host may leave at once; once live, leaving ends the room. */
    private void onCloseClick() {
        // The dialog is shown first, and its text and listener are set afterwards.
        CommitDialog dialog = new CommitDialog(this);
        dialog.show();
        if (liveStarted) {
            dialog.setHeaderText(getString(R.string.text_confirm_end_live));
            dialog.setListener(new CommitDialog.OnCommitListener() {
                @Override
                public void onCancel() {
                    dialog.dismiss();
                }

                @Override
                public void onCommit() {
                    dialog.dismiss();
                    // The reason is set before live_end, which writes it to the log.
                    setCloseReason(LiveStreamActivity.this, "host_end");
                    live_end();
                }
            });
        } else {
            dialog.setHeaderText(getString(R.string.text_confirm_exit_live));
            dialog.setListener(new FinishIfNotLiveListener(this, dialog));
        }
    }

    /**
     * Returns topic unless it is empty, and otherwise the topic field's current text. Example:
     * topic "" and field "Hello" give "Hello".
     */
    String getTopicLive(String topic) {
        String text = binding.editTopic.getText().toString().trim();
        return TextUtils.isEmpty(topic) ? text : topic;
    }

    /**
     * Sends the room type, live type, topic, lock and stream mode to create the room. The reply
     * arrives in onSuccess, or in onFailed on error.
     */
    @Override
    public void live_create_room() {
        if (liveStarted) {
            return;
        }
        selectedTopic = binding.editTopic.getText().toString().trim();
        HashMap<String, String> params = RequestParams.create();
        params.put("room_type", "" + roomType);
        params.put("type_live", UserSession.getTypeLive());
        params.put("topic_live", getTopicLive(selectedTopic));
        // A ticket chosen before going live locks the room as ChangeLockConfirmListener would: 4 (6 with a PIN), mode 2: 5 (7).
        params.put("type_lock", lockMode == 1 ? (lockPwd.equals("") ? "4" : "6")
                : lockMode == 2 ? (lockPwd.equals("") ? "5" : "7") : lockType);
        params.put("and_stream_mode", streamType);
        // Example: a ticket chosen with PIN "1234" (lockMode 1) sends type_lock "6", gift_id,
        // gift_num and pwd "1234". With lockMode 0 the stored lockType goes out unchanged.
        if (lockFlag == 1) {
            params.put("gift_id", giftId);
            params.put("gift_num", giftNum);
        }
        if (!lockPwd.equals("")) {
            params.put("pwd", lockPwd);
        }
        mPresenter.loadNetData(ServerUrls.getBackupBaseUrl() + "/live/live_create_room", params, UserLiveRoomBean.class, false);
        // The loading dialog stays up until onSuccess or onFailed dismisses it.
        loadingDialog.show();
    }

    @Override
    public void live_end() {
        FileLogger.writeLog("ls  live_end >> " + closeReason);
        // The stream stops first, which clears previewStarted, so onDestroy does not stop it
        // again.
        stopLiveStream(this);
        if (chatTimer != null) {
            chatTimer.cancel();
        }
        // An empty roomId means no room was created, so there is nothing to end on the server.
        if (!TextUtils.isEmpty(roomId)) {
            // The service ends the room on the server even when this screen is already gone.
            Intent service = new Intent(this, EndRoomLiveService.class);
            // From Android O on, the service is started with startForegroundService, which the
            // platform requires to call startForeground shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(service);
            } else {
                startService(service);
            }
        }
        // finish leads to onDestroy, which cancels the timers and leaves the chat room.
        finish();
    }

    /** The host's line (from the overlay's comment input) goes to the room's chat through the overlay, as its own input's would. */
    @Override
    public void live_chat_message_send(String message) {
        // Empty or blank input is ignored and the chat input stays open.
        if (TextUtils.isEmpty(message)) return;
        liveFragment.live_chat_message_send(message);
        binding.editTextMsg.setText("");
        // After a send, the input is cleared and the chat layout is hidden.
        binding.layoutChat.setVisibility(View.GONE);
    }

    @Override
    public <B> void onSuccess(String url, B body) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        // The reply is dispatched by its path after the backup base URL is stripped. A URL with
        // any other base matches no branch and is ignored.
        String path = url.replace(ServerUrls.getBackupBaseUrl(), "");
        if (path.equals("/live/live_create_room")) {
            UserLiveRoomBean.DataBean data = ((UserLiveRoomBean) body).getData();
            roomId = data.getRoom_id();
            pushUrl = data.getPublic_rtmp();
            UserSession.setUserLiveStream(roomId);
            // The new room id is kept in UserSession and AppPrefs as well as in this screen.
            AppPrefs.setLiveDataAtk(roomId);
            // The stored lock type is replaced only when the server returns one.
            if (data.getType_lock() != null) {
                lockType = data.getType_lock();
            }
            // Runs last, because onLiveStarted needs the roomId, pushUrl and lockType stored just
            // above.
            onLiveStarted(data);
        } else if (path.equals("/live/viewusers")) {
            LiveUserViewBean users = (LiveUserViewBean) body;
            if (liveFragment != null && users.getData() != null) {
                // The overlay gets its own copy of the list, and the audience count shown is the
                // list's size.
                liveFragment.setLiveUsers(new ArrayList<>(users.getData()));
                binding.tvTotalAudience.setText(String.valueOf(users.getData().size()));
            }
        } else if (path.equals("/live/change_lock")) {
            UserLiveRoomBean.DataBean data = ((UserLiveRoomBean) body).getData();
            // A reply without a lock type keeps the old one, but the overlay is refreshed in
            // either case.
            if (data != null && data.getType_lock() != null) {
                lockType = data.getType_lock();
            }
            if (liveFragment != null) {
                liveFragment.setLockRoom(lockType);
            }
        }
    }

    /** Chat lines go to the overlay's chat; a viewer's welcome shows and refreshes the viewers; gifts show in the overlay's gift rows. */
    private boolean onRoomMessage(Message msg) {
        // The host's own line comes back as sent (the chat room delivers it to the others).
        if ((msg.what != ChatroomKit.MESSAGE_ARRIVED && msg.what != ChatroomKit.MESSAGE_SENT) || !(msg.obj instanceof io.rong.imlib.model.Message) || liveFragment == null) {
            // Returning true marks the message as handled. Messages other than arrived or sent,
            // objects that are not chat messages, and anything before the overlay exists are all
            // dropped.
            return true;
        }
        // Content of any type other than the six checked below is ignored.
        Object content = ((io.rong.imlib.model.Message) msg.obj).getContent();
        if (content instanceof ChatRcMessage) {
            liveFragment.addChatMessage((ChatRcMessage) content, null);
        } else if (content instanceof ChatRcWelcome) {
            liveFragment.showWelcome((ChatRcWelcome) content);
            // Each welcome reloads the viewer list, so the audience count follows the people who
            // join.
            loadViewUsers();
        } else if (content instanceof ChatRcPKRoom) {
            onPkRoom((ChatRcPKRoom) content);
        } else if (content instanceof ChatRcGift) {
            onGift((ChatRcGift) content);
        } else if (content instanceof ChatRcPKStart) {
            onPkStart((ChatRcPKStart) content);
        } else if (content instanceof ChatRcPKResult) {
            onPkResult((ChatRcPKResult) content);
        }
        return true;
    }

    /** A viewer's gift shows as a row of the overlay's gifts, as in the viewers' room; in a PK its scores move the bar. */
    private void onGift(ChatRcGift message) {
        // The gift arrives as JSON. The sender's id comes from the message and is set on the
        // parsed gift.
        SendGiftModelBean gift = new Gson().fromJson(message.getGift(), SendGiftModelBean.class);
        gift.setUser_id(message.getUser_id());
        liveFragment.getBinding().rewardLayout.showGift(gift);
        // Each non-null score goes to the host's label when its user id is the logged-in user, and
        // to the other side's label otherwise. Example: score1 for the host and score2 for the
        // guest fill both labels.
        for (GiftLiveBean.ScoreBean score : new GiftLiveBean.ScoreBean[]{gift.getScore1(), gift.getScore2()}) {
            if (score == null) continue;
            boolean mine = TextUtils.equals(score.getUser_id(), UserSession.getUser_id());
            (mine ? binding.tvPkScoreMe : binding.tvPkScoreOther).setText(LoginUtils.formatAmount(score.getScore()));
        }
    }

    /** The round starts: the PK clock runs down from its round time, the scores from 0. */
    private void onPkStart(ChatRcPKStart start) {
        // Any earlier round's clock is cancelled, so only one ever runs.
        if (pkTimer != null) pkTimer.cancel();
        binding.imgResultMe.setVisibility(View.GONE);
        binding.imgResultOther.setVisibility(View.GONE);
        binding.tvPkScoreMe.setText("0");
        binding.tvPkScoreOther.setText("0");
        binding.tvPkScoreMe.setVisibility(View.VISIBLE);
        binding.tvPkScoreOther.setVisibility(View.VISIBLE);
        // round_time is taken as seconds. Example: "300" gives 300000 ms, and the label counts
        // down from about PK 05:00.
        pkTimer = new CountDownTimer(Integer.parseInt(start.getRound_time()) * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                // Example: 125 seconds left shows "PK 02:05".
                binding.tvPkTime.setText(String.format("PK %02d:%02d", seconds / 60, seconds % 60));
            }

            @Override
            public void onFinish() {
                // The label is set to 00:00 here, since the last tick may not land on zero.
                binding.tvPkTime.setText("PK 00:00");
            }
        };
        pkTimer.start();
    }

    /** The round's end: the clock stops and each side shows its result ("1" win, "2" lose, else draw). */
    private void onPkResult(ChatRcPKResult result) {
        // Each side's JSON is placed on the host's or the other image by comparing its user id
        // with the logged-in user.
        if (pkTimer != null) pkTimer.cancel();
        for (String data : new String[]{result.getData1(), result.getData2()}) {
            PKLiveBean.VjListData side = new Gson().fromJson(data, PKLiveBean.VjListData.class);
            ImageView view = TextUtils.equals(side.getUser_id(), UserSession.getUser_id()) ? binding.imgResultMe : binding.imgResultOther;
            view.setImageResource("1".equals(side.getResult()) ? R.mipmap.ic_pk_win : "2".equals(side.getResult()) ? R.mipmap.ic_pk_lose : R.mipmap.ic_pk_draw);
            view.setVisibility(View.VISIBLE);
        }
    }

    /** The other host accepted: the PK bar names them with the round time, and the overlay offers leaving the PK. */
    private void onPkRoom(ChatRcPKRoom room) {
        // data1 is tried first, and data2 is used when data1 parses to null or is the host itself.
        // Example: data1 with the host's own id makes data2 the opponent.
        PKLiveBean.VjListData other = new Gson().fromJson(room.getData1(), PKLiveBean.VjListData.class);
        if (other == null || TextUtils.equals(other.getUser_id(), UserSession.getUser_id())) {
            other = new Gson().fromJson(room.getData2(), PKLiveBean.VjListData.class);
        }
        // An empty default round time shows "PK 00:00".
        int seconds = TextUtils.isEmpty(room.getRound_time_default()) ? 0 : Integer.parseInt(room.getRound_time_default());
        binding.tvNickNameOther.setText(other == null ? "" : other.getUser_name());
        binding.tvPkTime.setText(String.format("PK %02d:%02d", seconds / 60, seconds % 60));
        binding.viewPkTop.setVisibility(View.VISIBLE);
        binding.tvNickNameOther.setVisibility(View.VISIBLE);
        binding.tvPkTime.setVisibility(View.VISIBLE);
        // The PK and round ids are handed to the overlay for its PK actions.
        liveFragment.setPkIds(room.getPk_id(), room.getRound_id());
        liveFragment.setPkVisible(false);
    }

    /**
     * Asks for the room's viewers. The reply fills the overlay's list and the audience count in
     * onSuccess.
     */
    private void loadViewUsers() {
        HashMap<String, String> params = RequestParams.create();
        params.put("room_id", roomId);
        params.put("user_uid", UserSession.getUserUid());
        mPresenter.loadNetData(ServerUrls.getBackupBaseUrl() + "/live/viewusers", params, LiveUserViewBean.class, false);
    }

    /**
     * Handles failures of every request, including the viewer list, with the same alert.
     */
    @Override
    public <B> void onFailed(String url, String code, B body) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        CommitDialog dialog = new CommitDialog(this);
        dialog.show();
        dialog.setListener(new DismissOnlyListener(this, dialog));
        // Only the right button is shown, and DismissOnlyListener closes the alert.
        dialog.setLeftVisible(false);
        dialog.setHeaderText(getString(R.string.text_alert_error));
        // The reply body is shown when it is a String; otherwise the error code is shown.
        dialog.setBodyText(body instanceof String ? (String) body : code);
        dialog.setRightText(getString(R.string.text_ok));
    }

    private void onLiveStarted(UserLiveRoomBean.DataBean data) {
        // Set first, so another Go live tap returns early and the close button asks to end the
        // room.
        liveStarted = true;
        DebugLog.log("live started : room " + roomId);
        binding.cardTopic.setVisibility(View.GONE);
        binding.btnLive.setVisibility(View.GONE);
        binding.includeLock.getRoot().setVisibility(View.GONE);
        binding.tvIdx.setText("ID : " + UserSession.getUser_uid());
        // For type "2" the publisher already exists, because startPreview created it in initData.
        if (streamType.equals("2")) {
            publisher.start(pushUrl);
        } else {
            SPManager.startPushStream(pushUrl);
        }
        // The AR sheet is built here because it needs the new room id.
        arDialog = new ArStickerSheet(roomId, cameraDisplay);
        getSupportFragmentManager().beginTransaction().show(liveFragment).commitNow();
        liveFragment.setLiveBaseUrl(ServerUrls.getBackupBaseUrl());
        liveFragment.setRoomIdValue(roomId);
        liveFragment.setVjLiveId(UserSession.getUser_uid());
        liveFragment.setRoomTitle(getTopicLive(selectedTopic));
        liveFragment.setLockRoom(lockType);
        liveFragment.showHostControls();
        // The overlay's close goes through the same confirmation as this screen's close button.
        liveFragment.setCloseListener(this::onCloseClick);
        // The comment button opens the host's chat input; the private-message button opens the overlay's messages.
        liveFragment.setViewListener(view -> {
            binding.layoutChat.setVisibility(View.VISIBLE);
            binding.editTextMsg.requestFocus();
        });
        liveFragment.setBottomListener(() -> liveFragment.getBinding().layoutChatMsg.performClick());
        // The receive listener and statusHandler are in place before joining, so the room's
        // messages reach onRoomMessage.
        ChatroomKit.setOnReceiveMessageListener();
        ChatroomKit.addEventHandler(statusHandler);
        ChatroomKit.joinChatRoom(roomId, 0, null);
        loadViewUsers();
        // The overlay's buttons use the same listener classes as the buttons shown before going
        // live.
        liveFragment.getBinding().layoutBeauty.setOnClickListener(new BeautyClickListener(this));
        liveFragment.getBinding().layoutArSticker.setOnClickListener(new ArClickListener(this));
        liveFragment.getBinding().layoutMirror.setOnClickListener(new MirrorClickListener(this));
        liveFragment.getBinding().layoutHd.setOnClickListener(new ResolutionToggleListener(this));
        liveFragment.getBinding().layoutTicket.setOnClickListener(new TicketLockClickListener(this));
        liveFragment.getBinding().layoutLockRoom.setOnClickListener(new PanelToggleListener(this));
        // Counts the seconds on air; the count goes to the server with every lock change.
        chatTimer = new CountDownTimer(Long.MAX_VALUE, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                chatTime++;
                binding.tvLiveTime.setText(String.format("%02d:%02d", chatTime / 60, chatTime % 60));
            }

            @Override
            public void onFinish() {
            }
        };
        chatTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        isInBackground = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Set on stop and cleared on resume, so the flag is up while the screen is not visible.
        isInBackground = true;
    }

    @Override
    protected void onDestroy() {
        // Both static flags are reset before cleanup, so other screens stop seeing this one as
        // present.
        isActive = false;
        isInBackground = false;
        if (chatTimer != null) {
            chatTimer.cancel();
        }
        if (pkTimer != null) {
            pkTimer.cancel();
        }
        // Pending error dialogs and room messages are dropped so they do not run against a
        // destroyed screen.
        pushHandler.removeCallbacksAndMessages(null);
        statusHandler.removeCallbacksAndMessages(null);
        // When live_end has already stopped the stream, previewStarted is false and this step is
        // skipped.
        if (previewStarted) {
            stopLiveStream(this);
        }
        // The chat room is left only if onLiveStarted joined it.
        if (liveStarted) {
            ChatroomKit.removeEventHandler(statusHandler);
            ChatroomKit.quitChatRoom(null);
        }
        super.onDestroy();
    }

    /** Shows the pusher's error dialog for one of the codes 301, 303 or 304. */
    void onPushError(int code) {
        // Posting through pushHandler runs the dialog on the main thread, whatever thread calls
        // this.
        pushHandler.post(new ErrorAlertTask(this, code));
    }

    // ── accessors the activity package's listeners use ──

    static String getLockPwd(LiveStreamActivity a) { return a.lockPwd; }
    /**
     * Null is stored as "", so the equals("") checks in live_create_room keep working.
     */
    static void setLockPwd(LiveStreamActivity a, String pwd) { a.lockPwd = pwd == null ? "" : pwd; }
    static Context getActivityContext(LiveStreamActivity a) { return a.mContext; }
    static NodeConfig getNodeConfig(LiveStreamActivity a) { return a.nodeConfig; }
    static String getGiftId(LiveStreamActivity a) { return a.giftId; }
    static void setGiftId(LiveStreamActivity a, String id) { a.giftId = id; }
    static String getGiftNum(LiveStreamActivity a) { return a.giftNum; }
    static void setGiftNum(LiveStreamActivity a, String num) { a.giftNum = num; }
    static void setGiftName(LiveStreamActivity a, String name) { a.giftName = name; }
    static void setLockFlag(LiveStreamActivity a, int flag) { a.lockFlag = flag; }
    /**
     * Example: lock 1 sets lockMode 1, so live_create_room sends type_lock "4", or "6" with a PIN.
     */
    static void setTicketLock(LiveStreamActivity a, int lock) {
        a.ticketLock = lock;
        // A chosen ticket makes the room a gift lock (mode 1); clearing it drops the mode.
        a.lockMode = lock == 1 ? 1 : 0;
    }
    static LockBinding getLockBinding(LiveStreamActivity a) { return a.binding.includeLock; }
    static PreLiveStreamBean.DataTicketBean getRoomConfig(LiveStreamActivity a) { return a.roomConfig; }
    static LockRoomDialog getLockRoomDialog(LiveStreamActivity a) { return a.lockRoomDialog; }
    static BasePresenter getPresenter(LiveStreamActivity a) { return a.mPresenter; }
    static String getRoomId(LiveStreamActivity a) { return a.roomId; }
    static int getRoomType(LiveStreamActivity a) { return a.roomType; }
    static String getStreamType(LiveStreamActivity a) { return a.streamType; }
    static boolean isHighDefinition(LiveStreamActivity a) { return a.highDefinition; }
    static void setHighDefinition(LiveStreamActivity a, boolean hd) { a.highDefinition = hd; }
    static ArStickerSheet getArDialog(LiveStreamActivity a) { return a.arDialog; }
    static BeautyBottomSheet getBeautyDialog(LiveStreamActivity a) { return a.beautyDialog; }
    static int getChatTime(LiveStreamActivity a) { return a.chatTime; }
    static LoadingDialog getLoadingDialog(LiveStreamActivity a) { return a.loadingDialog; }
    static int getLockMode(LiveStreamActivity a) { return a.lockMode; }
    static String getLockType(LiveStreamActivity a) { return a.lockType; }
    static NodePublisher getPublisher(LiveStreamActivity a) { return a.publisher; }
    /**
     * Ignores its argument and returns the SPManager singleton.
     */
    static SPManager getPusher(LiveStreamActivity a) { return SPManager.getInstance(); }
    static boolean isMirror(LiveStreamActivity a) { return a.mirror; }
    static void setMirror(LiveStreamActivity a, boolean mirror) { a.mirror = mirror; }
    static void setCloseReason(LiveStreamActivity a, String reason) { a.closeReason = reason; }
    static void setLockLayoutShown(LiveStreamActivity a, boolean shown) { a.lockLayoutShown = shown; }
    static void setPreviewStarted(LiveStreamActivity a, boolean started) { a.previewStarted = started; }
    static String getLiveUserId(LiveStreamActivity a) { return UserSession.getUser_id(); }
    static View getPreviewSurface(LiveStreamActivity a) { return a.binding.playSurface; }
    static Handler getPushHandler(LiveStreamActivity a) { return a.pushHandler; }
    static Handler getStatusHandler(LiveStreamActivity a) { return a.statusHandler; }
    static boolean isLiveStarted(LiveStreamActivity a) { return a.liveStarted; }

    /**
     * Does nothing when the preview is already running. For type "2" it creates the publisher
     * once, applies the mirror setting and previews on the surface; otherwise SPManager previews
     * on it.
     */
    static void startPreview(LiveStreamActivity a, View surface) {
        if (a.previewStarted) {
            return;
        }
        if (a.streamType.equals("2")) {
            if (a.publisher == null) {
                a.publisher = new NodePublisher(a);
            }
            a.publisher.setCameraMirror(a.nodeConfig.getCameraMirror());
            a.publisher.startPreview(surface);
        } else {
            SPManager.startPreview(surface);
        }
        a.previewStarted = true;
    }

    /**
     * The quality is set on SPManager only. When restart is true, the push is restarted so the new
     * quality takes effect.
     */
    static void setVideoQuality(LiveStreamActivity a, boolean restart, boolean hd) {
        SPManager.setVideoQuality(hd);
        if (restart) {
            restartPush(a);
        }
    }

    /**
     * Before going live this does nothing. Once live, it stops the push and starts it again on the
     * same URL.
     */
    static void restartPush(LiveStreamActivity a) {
        if (!a.liveStarted) {
            return;
        }
        SPManager.stopPushStream();
        SPManager.startPushStream(a.pushUrl);
    }

    /**
     * Type "2" stops the publisher's preview and push when a publisher exists. Other types stop
     * and release SPManager. Either way previewStarted is cleared, so startPreview could run
     * again.
     */
    static void stopLiveStream(LiveStreamActivity a) {
        if (a.streamType.equals("2")) {
            if (a.publisher != null) {
                a.publisher.stopPreview();
                a.publisher.stop();
            }
        } else {
            SPManager.stopPushStream();
            SPManager.release();
        }
        a.previewStarted = false;
    }
}
