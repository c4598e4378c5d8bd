package com.live.handsomecall.activity;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.ui.LiveContentFragment;

import app.binding.FragmentContentBinding;
import app.binding.LiveStreamPlayBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.dialog.PkRankDialog;
import app.dialog.PmChatDialogFragment;
import app.dialog.RankSpecialDialog;
import app.dialog.RedPacketDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.network.ApiCallback;
import app.network.ApiFactory;
import app.network.LiveApi;
import app.util.AppSession;
import app.util.ChatUtils;
import app.util.RequestParams;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.PKLiveBean;
import com.live.handsomecall.bean.RankSpecialBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.call.GroupRcEndService;
import com.live.handsomecall.rong.live.message.ChatRcAnnounce;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceAll;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceGift;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceRoom;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceWarp;
import com.live.handsomecall.rong.live.message.ChatRcBlock;
import com.live.handsomecall.rong.live.message.ChatRcChanageLock;
import com.live.handsomecall.rong.live.message.ChatRcEndRoom;
import com.live.handsomecall.rong.live.message.ChatRcGift;
import com.live.handsomecall.rong.live.message.ChatRcGiveResult;
import com.live.handsomecall.rong.live.message.ChatRcLeaveRoom;
import com.live.handsomecall.rong.live.message.ChatRcMessage;
import com.live.handsomecall.rong.live.message.ChatRcPKAgain;
import com.live.handsomecall.rong.live.message.ChatRcPKExit;
import com.live.handsomecall.rong.live.message.ChatRcPKPunishEnd;
import com.live.handsomecall.rong.live.message.ChatRcPKReady;
import com.live.handsomecall.rong.live.message.ChatRcPKResult;
import com.live.handsomecall.rong.live.message.ChatRcPKRoom;
import com.live.handsomecall.rong.live.message.ChatRcPKSettingsTime;
import com.live.handsomecall.rong.live.message.ChatRcPKStart;
import com.live.handsomecall.rong.live.message.ChatRcPinMessage;
import com.live.handsomecall.rong.live.message.ChatRcRedRainResult;
import com.live.handsomecall.rong.live.message.ChatRcRemoveWarp;
import com.live.handsomecall.rong.live.message.ChatRcUnLock;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.PublishAnimationView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.HQVoiceMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Live-stream viewer screen. Incoming chat-room traffic is posted to the handler and dispatched in
 * handleMessage by the runtime type of the message content; the PK (two-anchor battle) overlay,
 * gift animations, rank dialogs and incoming calls are all driven from there.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {
    String logTag = "watch ls";

    NodePlayer player;
    NodePlayer backupPlayer;
    Timer timer;
    int pageIndex;

    String pkRoundTime;

    private HeartFloater chatView;
    private RedPacketDialog bottomSheet;
    private GiftLiveDialogFragment giftDialog2;
    private SendGiftModelBean giftBean;

    private PmChatDialogFragment chatFragment;

    private GiftSpecialDialog loadingDialog;
    private RankSpecialDialog pagerHelper;
    private GiftAnimationView giftAnimationView;
    private PublishAnimationView announceView;

    private ConfirmDialog2 giftListQueue;
    private StreamController streamController;

    private Boolean inputActive = false;
    public Boolean autoRefresh = false;
    private String roomId = "";
    private String playUrl = "";
    private String anchorUserId = "";
    private String liveType = "";
    private String followStatus = "";
    private String joinType = "0";
    private String liveType2 = "1";
    private String rankGuardian = "";
    private String blockMeFlag = "0";
    private String blockMessageFlag = "0";
    int chatLevel = 0;
    int pageCounter = 0;
    int pendingCount = 0;
    private int heartCount = 0;


    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private int currentPosition = 0;
    private boolean giftPanelVisible = false;

    /**
     * Handler(Callback) binds to the looper of the thread that builds this field. The activity is
     * constructed on the main thread, so handleMessage runs there and may touch views directly.
     */
    private Handler handler = new Handler(this);

    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private Timer refreshTimer = null;
    private boolean initialized = false;
    private String lastOrderNo = "";

    private boolean pendingRefresh = false;
    private boolean liveEnded = false;
    private boolean callReceived = false;
    private boolean giftEnabled = false;
    private boolean pendingReconnect = false;
    private boolean isActive = false;
    private String callType = "0";

    private ArrayList<MoreLiveBean.DataBean> liveBeans = new ArrayList<>();
    private List<String> blockedUserIds = new ArrayList<>();

    private String anchorId = "";
    String giftTargetUserName = "";

    private int busyState = 0;
    private int messageCount = 0;
    CountDownTimer heartRoundTimer;
    CountDownTimer pkPunishTimer;
    private CountDownTimer connectTimer = null;
    /**
     * Holds the server base URL read when the field is initialised. It prefixes the gift result
     * endpoint below, so a base URL changed later is not picked up by this instance.
     */
    private String deviceId = ServerUrls.getBaseUrl();
    private boolean isLoading = false;

    ArrayList<ChatRcWelcome> welcomeMessages = new ArrayList<>();

    CountDownTimer callTimer;
    CountDownTimer callTimeoutTimer;
    int callAttempts = 0;
    int callState = 0;
    boolean callingFlag = false;
    String callOtherId, callChannelName, callGroupId;

    private String gift230Description = "";
    private String gift231Description = "";

    private String chatInput = "";
    /**
     * LengthFilter(0) rejects every typed character, so applying this array makes the input field
     * accept nothing.
     */
    InputFilter[] emptyInputFilters = {new InputFilter.LengthFilter(0)};
    /**
     * Caps chat input at 100 characters.
     */
    InputFilter[] lengthFilters = {new InputFilter.LengthFilter(100)};
    /**
     * Static, so its value is shared by every instance of this activity. The red-rain result
     * handler clears it.
     */
    public static boolean isFirstLaunch;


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

                        binding.content.liveStatusText.setText("");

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
                                            .llGiftContent.showGift(giftBean);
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
                                    HashMap<String, Object> params2 = RequestParams.create();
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
                                    HashMap<String, Object> params2 = RequestParams.create();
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
                                announceView = new PublishAnimationView(mContext, ((FragmentContentBinding) pages.get(currentPosition).binding).announceLayout);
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
                                                // liveBeans must be aligned with pages, because the
                                                // same currentPosition indexes both.
                                                pages.get(currentPosition).showLiveEnd(liveBeans.get(currentPosition).getNickname(), liveBeans.get(currentPosition).getSmallpic(), "0", liveBeans.get(currentPosition).getIdx());

                                                if (getCountdown(LiveStreamPlaySlideActivity.this) != null) {
                                                    getCountdown(LiveStreamPlaySlideActivity.this).cancel();
                                                    setCountdown(LiveStreamPlaySlideActivity.this, null);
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
                                    commitDialog.setOnCommitListener(new CommitDialog.OnCommitListener() {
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
                                    commitDialog.setContent(limeUserIds);
                                    commitDialog.setCancelVisible(false);
                                    commitDialog.setCommitText(mContext.getString(R.string.text_ok));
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
                            giftAnimationView.removeWarp();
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
                                handleJoinError(LiveStreamPlaySlideActivity.this, errorCode.getMessage());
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

                        binding.content.pkScoreLeft.setText("0");
                        binding.content.pkScoreRight.setText("0");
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
                                    pkRankDialog.setUserId(getUserId(LiveStreamPlaySlideActivity.this));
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
                                    pkRankDialog.setUserId(getUserId(LiveStreamPlaySlideActivity.this));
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
                                if (Build.VERSION.SDK_INT >= 24) {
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
                                    binding.content.pkCountdownImage.setImageResource(resolveMipmapResId(LiveStreamPlaySlideActivity.this, mContext, "num_pk_" + mCount));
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
                        if (Build.VERSION.SDK_INT >= 24) {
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
                                    if (Build.VERSION.SDK_INT >= 24) {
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
                                    if (Build.VERSION.SDK_INT >= 24) {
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
                                            handleJoinError(LiveStreamPlaySlideActivity.this, errorCode.getMessage());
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
                        if (Build.VERSION.SDK_INT >= 24) {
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

                        if (Build.VERSION.SDK_INT >= 24) {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + textTime + "</font>", Html.FROM_HTML_MODE_COMPACT));
                        } else {
                            binding.content.pkTimeText.setText(Html.fromHtml("<font color='#feabd3'>P</font>" + "<font color='#4ab8f6'><b>K " + "</font></b>" + "<font color='#ffff00'>" + textTime + "</font>"));
                        }

                        binding.content.pkTimeText.setVisibility(View.VISIBLE);

                        binding.content.pkScoreLeft.setText("0");
                        binding.content.pkScoreRight.setText("0");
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


}
