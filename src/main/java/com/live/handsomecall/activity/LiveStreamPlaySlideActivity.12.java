package com.live.handsomecall.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import binding.LiveStreamPlayBinding;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.ConfirmDialog2;
import app.dialog.GiftLiveDialogFragment;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.dialog.RedPacketDialog;
import loading.LoadingDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.LiveContentFragment;
import app.util.DialogUtil;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.google.gson.Gson;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.GiveMessageBean;
import com.live.handsomecall.bean.LivePressBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoneyData;
import com.live.handsomecall.bean.MyMoney;
import com.live.handsomecall.bean.UserWaitRoomBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.view.HeartFloater;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.PublishAnimationView;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener,
        LiveUserProfileDialog.ProfileNavigationListener
{
    String logTag = "watch ls";
    private int maxGiftCount = 50;
    private String roomId = "";
    private String playUrl = "";
    private String anchorUserId = "";
    int stateCounter = 0;
    private ArrayList<LiveContentFragment> pages = new ArrayList();
    private int currentPosition = 0;
    /**
     * Messages are delivered to this activity's handleMessage. The same handler is detached from
     * ChatroomKit when a call starts.
     */
    private Handler handler = new Handler(this);
    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList();
    private boolean initialized = false;
    private HeartFloater chatView;
    private RedPacketDialog bottomSheet;
    private String lastOrderNo = "";
    private boolean roomStateFlag = false;
    private boolean liveEnded = false;
    private boolean callReceived = false;
    private boolean viewStateFlag = false;
    private List<String> blockedUserIds = new ArrayList();
    private String anchorId = "";
    NodePlayer player;
    Timer timer;
    String callOtherId;
    String giftTargetUserId = "";
    String giftTargetUserName = "";
    private ConfirmDialog2 confirmDialog;
    private GiftLiveDialogFragment giftDialog2;
    private LoadingDialog progressDialog;
    private GiftSpecialDialog loadingDialog;
    /**
     * Stripped from response URLs in onSuccess along with the other base URLs.
     */
    private String deviceId = ServerUrls.getAssetBaseUrl();
    private boolean isLoading = false;
    int pageIndex;
    int lastPageIndex = 0;
    private Boolean inputActive;
    /**
     * The chained assignment sets both inputActive and autoRefresh to FALSE.
     */
    public Boolean autoRefresh = inputActive = Boolean.FALSE;
    private String coverUrl = "";
    private String gift230Description = "";
    private String gift231Description = "";
    private String chatType = "";
    private PublishAnimationView announceView;
    private boolean chatEnabled;

    @Override
    protected void startLoad() {
    }

    @Override
    public <B> void onSuccess(String url, B resonse) {
        // All three base prefixes are cut off, so a response from any of these hosts matches the
        // same path case. A URL with any other prefix falls through to default and is ignored.
        url = url.replace(ServerUrls.getMediaBaseUrl(), "").replace(ServerUrls.getBackupBaseUrl(), "").replace(this.deviceId, "");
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
                        binding.liveContent.noticeText.setText("");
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
                    this.handleGameResult(resonse);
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
                    if (binding.liveContent.chatModeIcon.getDrawable().getConstantState() == this.getResources().getDrawable(com.live.handsomecall.R.mipmap.live_text_room).getConstantState()) {
                        binding.liveContent.messageInput.setHint(giveMessageBean.getGiftDescription());
                        this.chatType = "230";
                    } else if (binding.liveContent.chatModeIcon.getDrawable().getConstantState() == this.getResources().getDrawable(com.live.handsomecall.R.mipmap.live_text_warp).getConstantState()) {
                        binding.liveContent.messageInput.setHint(giveMessageBean.getGiftDescription());
                        this.chatType = "511";
                    } else {
                        this.chatType = "231";
                        binding.liveContent.messageInput.setHint(giveMessageBean.getGiftDescription());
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

    boolean autoScroll = true;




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
            binding.liveContent.inputLayout.setVisibility(View.VISIBLE);
            if (this.autoRefresh) {
                binding.liveContent.bottomBar.setVisibility(View.GONE);
            }

            binding.liveContent.messageInput.requestFocus();
            this.setupInput(binding.liveContent.messageInput);
            this.inputActive = true;
            // Prefills a mention and puts the cursor after it. For userId "42" the text is "@42, "
            // with length 5, so the selection is 5.
            String username = "@" + userId + ", ";
            binding.liveContent.messageInput.setText(username);
            int length = binding.liveContent.messageInput.getText().length();
            binding.liveContent.messageInput.setSelection(length);
            // PK overlays are hidden only while a PK is active on the current page.
            if (!this.pages.get(this.currentPosition).pkInfo.equals("")) {
                binding.liveContent.pkClickView.setVisibility(View.INVISIBLE);
                binding.liveContent.pkLeftView.setVisibility(View.INVISIBLE);
                binding.liveContent.pkRightView.setVisibility(View.INVISIBLE);
                DebugLog.log("TEST VIEW view_pk_click " + binding.liveContent.pkClickView.getVisibility());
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
            ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.gameWebView.post(new Runnable() {
                @Override
                public void run() {
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.gameWebView.goBack();
                    ((LiveStreamPlayBinding) LiveStreamPlaySlideActivity.this.binding).liveContent.gameWebView.loadUrl("about:blank");
                    LiveStreamPlaySlideActivity.this.resetRoomState();
                }
            });
        }
    }
}
