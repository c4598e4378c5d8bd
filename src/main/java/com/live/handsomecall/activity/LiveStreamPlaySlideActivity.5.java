package com.live.handsomecall.activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.ui.LiveContentFragment;
import cn.nodemedia.NodePlayerDelegate;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.AnnouncesBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.LivePressBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.SendGiftModelBean;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.NoticeDialogHelper;

import app.inapp.InAppDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import app.util.DialogUtil;
import app.util.AppSession;
import util.RequestParams;

import app.log.DebugLog;

import app.log.FileLogger;

import app.config.ServerUrls;

import app.config.UserSession;

import app.binding.FragmentContentBinding;
import binding.LiveStreamPlayBinding;

import app.dialog.GiftActionDialog;
import app.dialog.RankSpecialDialog;
import app.dialog.RedPacketDialog;
import app.dialog.ConfirmDialog2;
import app.dialog.GameLiveBottomSheet;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.dialog.CommitDialog;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate,         KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {

    public static boolean isFirstLaunch = false;
    private int pageCount;

    private boolean chatVisible;
    private ConfirmDialog2 confirmDialog;
    private GiftSpecialDialog loadingDialog;
    private GiftAnimationView giftAnimationView;
    private NoticeDialogHelper bottomDialog;
    private HeartFloater chatView;
    CountDownTimer dialogCountDown;
    int pageIndex;
    private RedPacketDialog bottomSheet;
    private GiftLiveDialogFragment giftDialog2;
    private GameLiveBottomSheet chatBar;
    private SendGiftModelBean giftBean;
    private RankSpecialDialog pagerHelper;
    String logTag = "watch ls";
    private Boolean inputActive;
    /**
     * The chained assignment sets both autoRefresh and inputActive to FALSE. inputActive has no
     * initializer of its own, and autoRefresh is unboxed in the warp commit handler, where a null
     * would throw.
     */
    public Boolean autoRefresh = inputActive = Boolean.FALSE;
    private int maxGiftCount = 50;
    /**
     * currentTime must hold yyyyMMddHHmmss text for the stale press and rain checks to take
     * effect. A value that does not parse lets every such gift through.
     */
    private String roomId = "", currentTime = "";
    private String anchorUserId = "";
    private String liveType = "";
    private String rankGuardian = "";
    private String blockMeFlag = "0";
    int chatLevel = 0;
    int pendingCount = 0;
    int retryCount = 0;

    /**
     * Pages are indexed by currentPosition, and every lookup here assumes that index is within the
     * list.
     */
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();
    private int currentPosition = 0;
    private boolean giftPanelVisible = false;
    private Timer refreshTimer = null;
    private String lastOrderNo = "";
    private boolean callReceived = false;

    private boolean callHandled = false;
    private boolean isActive = false;

    CountDownTimer callTimeoutTimer;
    private String callType = "0";
    private ArrayList<MoreLiveBean.DataBean> liveBeans = new ArrayList<>();
    private List<String> blockedUserIds = new ArrayList<>();

    private String anchorId = "";
    String giftTargetUserName = "";
    private int heartEnabled = 0;
    private String deviceId = ServerUrls.getDeviceId();
    private boolean showSpecialChat = false;
    String pkStatus = "0";
    boolean isReconnecting = false;
    ArrayList<ChatRcWelcome> welcomeMessages = new ArrayList<>();
    private String gift230Description = "";
    Timer timer;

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
        giftDialog2.setGiftSendListener(new GiftLiveDialogFragment.GiftSendListener() {
            @Override
            public void onGiftSelected(GiftLiveBean.MoreGiftBean gift) {
                ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).updateGiftTime(gift, -1);
                // Selecting a type 1 or type 4 gift leaves the previous click handler on
                // liMenuCenter in place.
                if (!TextUtils.equals(gift.getAction_type(), "1") && !TextUtils.equals(gift.getAction_type(), "4")) {
                    ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.liMenuCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click handler checks the gift manager again because it runs
                            // later than the selection.
                            if (getGiftManager(LiveStreamPlaySlideActivity.this) != null) {
                                ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.liMenuBottom.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift));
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
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.liMenuCenter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (getGiftManager(LiveStreamPlaySlideActivity.this) != null) {
                                ((FragmentContentBinding) ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                        .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding).itemGiftListTime.liMenuBottom.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.zoom_in_gift));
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
                ((FragmentContentBinding) pages.get(currentPosition).binding).llGiftContent.showGift(giftBean);
            }
        } else {
            if (giftPanelVisible && !TextUtils.equals(UserSession.getUserId(), giftBean.getUser_id())) {
                DebugLog.log("show gift = " + UserSession.getUserId() + " : " + giftBean.getUser_id());
                ((FragmentContentBinding) pages.get(currentPosition).binding).llGiftContent.showGift(giftBean);
            }
        }
    }

}
