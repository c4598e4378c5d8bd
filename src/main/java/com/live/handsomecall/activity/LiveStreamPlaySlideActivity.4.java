package com.live.handsomecall.activity;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.ui.LiveContentFragment;

import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import com.live.handsomecall.R;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.GiftAnimationView;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.NoticeDialogHelper;
import com.live.handsomecall.view.SoftKeyboardPopup;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;

import app.log.DebugLog;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;

import binding.LiveStreamPlayBinding;
import app.dialog.CommitDialog;
import app.dialog.GameLiveBottomSheet;
import app.dialog.GiftSpecialDialog;
import app.dialog.LiveUserProfileDialog;
import app.dialog.RankSpecialDialog;
import app.dialog.RedPacketDialog;

public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding> implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {
    private GameLiveBottomSheet chatBar;
    private SoftKeyboardPopup chatView2;
    private NoticeDialogHelper bottomDialog;

    ArrayList<ChatRcWelcome> welcomeMessages = new ArrayList<>();
    int currentCcu = 0;
    Timer timer;
    String pkRoundTime;

    CountDownTimer callTimer;

    int roomLevel = 0;

    int chatLevel = 0;

    int allChatLevel = 0;

    private RedPacketDialog bottomSheet;
    private RankSpecialDialog rankDialog;
    private GiftSpecialDialog giftDialog;

    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private int currentPosition = 0;
    private Timer refreshTimer = null;

    public Boolean autoRefresh = false;
    private boolean pendingFlag = false;

    private boolean callReceived = false;

    private boolean giftEnabled = false;
    private Boolean inputActive = false;

    private boolean isActive = false ;
    private ArrayList<MoreLiveBean.DataBean> liveBeans = new ArrayList<>();
    private List<String> blockedUserIds = new ArrayList<>();
    private String anchorId="";
    private String anchorUserId = "";
    private String deviceId= ServerUrls.getAssetBaseUrl();
    /**
     * Static, so the value is shared by every instance of this activity and outlives each one.
     */
    public static boolean redRainActive;

    private GiftAnimationView giftAnimationView;

    private boolean streamReady;
    int counter;
    NodePlayer player;
    int lastPageIndex = 0;
    boolean isTimerRunning = false;
    /**
     * elapsedSeconds, minuteCounter and callState count callTimer ticks. At one tick per second
     * they read in seconds.
     */
    int elapsedSeconds = 0;
    int minuteCounter = 0;
    int callState = 0;
    boolean callingFlag = false;
    private boolean firstEnter = true;
    private String pendingUserId = "";
    private String pendingUserName = "";
    private String pendingUserAvatar = "";
    boolean autoScroll = true;


    private void initChatBar() {

        chatBar = GameLiveBottomSheet.newInstance(mContext, UserSession.getUserId());
        chatBar.setGameType(2);
    }

    /**
     * Shows a welcome message; during a PK only for guests of this anchor.
     */
    private void onWelcomeReceived(ChatRcWelcome welcome) {
        Boolean showWelcome = Boolean.FALSE;
        DebugLog.log("ChatRcWelcome = Status_user_type : " + welcome.getStatus_user_type());
        // A non-empty isPkStart marks a PK in progress. Only welcomes whose owner matches anchorId
        // pass then; outside a PK every welcome passes.
        if (!pages.get(currentPosition).isPkStart.equals("")) {
            DebugLog.log("ChatRcWelcome = PK " + anchorId + " = " + welcome.getOwner_user_id());
            if (welcome.getOwner_user_id().equals(anchorId)) {
                showWelcome = Boolean.TRUE;
            }
        } else {
            showWelcome = Boolean.TRUE;
        }
        DebugLog.log("ChatRcWelcome = " + showWelcome);
        if (showWelcome) {
            pages.get(currentPosition).addWelcomeMessage(welcome, " Welcome ~ ", null);
            // The chat line is added either way. During red rain the welcome is queued in
            // welcomeMessages instead of going to setWelcomeList.
            if (redRainActive) {
                welcomeMessages.add(welcome);
                DebugLog.log("ChatRcWelcome = add ");
                DebugLog.log("listChatRcWelcome = " + welcome.getUser_id() + " : " + welcome.getUser_name());
            } else {
                DebugLog.log("ChatRcWelcome = setWelcomeList");
                setWelcomeList(welcome);
            }
        }
    }

    static void setGiftAnimationView(LiveStreamPlaySlideActivity activity, GiftAnimationView view) {
        activity.giftAnimationView = view;
    }

    static void setPendingUserAvatar(LiveStreamPlaySlideActivity activity, String pendingUserAvatar) {
        activity.pendingUserAvatar = pendingUserAvatar;
    }

    static void setPendingUserName(LiveStreamPlaySlideActivity activity, String pendingUserName) {
        activity.pendingUserName = pendingUserName;
    }

    static void setPendingUserId(LiveStreamPlaySlideActivity activity, String pendingUserId) {
        activity.pendingUserId = pendingUserId;
    }


    private void showRcErrorDialog(String mgs) {
        CommitDialog d = new CommitDialog(this);
        // The listener and texts are set after show(), so the dialog appears first and is filled
        // in right after.
        d.show();
        d.setListener(new CommitDialog.OnCommitListener() {
            @Override
            public void onCancel() {
                d.dismiss();
            }

            @Override
            public void onCommit() {
                d.dismiss();
                gg.c_2.c().m(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.ERROR_RC));
                LiveStreamPlaySlideActivity.this.finish();

            }
        });
        d.setHeaderText(getString(R.string.text_alert_error));
        // With the left button hidden, confirming is the visible way out. Confirming posts the
        // ERROR_RC event and then finishes this activity.
        d.setLeftVisible(false);
        String msg =  "RC = " + mgs+"  " + getString(R.string.text_alert_error_please_again);
        d.setRightText(mContext.getString(R.string.text_ok));
        d.setBodyText(msg);
        DebugLog.log("live_end_room setDialogRcError");
        hideBottomDialog();

    }



    private void bindViewListeners() {

        // Shows the popup only if it is not already showing, so calling this again does not show
        // it twice.
        if (!chatView2.isShowing()) {
            chatView2.showAtAnchor();
        }

        binding.itemLiveViewStreamWatch.ivChat.setOnClickListener(this::onChatButtonClick);

        binding.itemLiveViewStreamWatch.viewCloseInput.setOnClickListener(this::onCloseInputClick);



        binding.itemLiveViewStreamWatch.etMessage.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_VARIATION_SHORT_MESSAGE);

        binding.itemLiveViewStreamWatch.etMessage.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Enables the send button only while the input holds text.
        binding.itemLiveViewStreamWatch.etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                DebugLog.log("onTextChanged c " + count);
                DebugLog.log("onTextChanged s " + start);
                DebugLog.log("onTextChanged s. " + s.toString());
                DebugLog.log("onTextChanged sl. " + s.toString().length());

                // The send button is toggled only while the emoji panel is hidden. With the panel
                // open, the button keeps whatever state it had.
                if (binding.itemLiveViewStreamWatch.layoutEmojiPanel.getVisibility() == View.GONE && binding.itemLiveViewStreamWatch.etMessage.getMaxLines() > 0) {
                    if (s.toString().length() >= 1) {
                        binding.itemLiveViewStreamWatch.btnSend.setEnabled(true);
                    } else {
                        binding.itemLiveViewStreamWatch.btnSend.setEnabled(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Starts disabled because the watcher reacts only to later edits, and an empty field must
        // not be sendable.
        binding.itemLiveViewStreamWatch.btnSend.setEnabled(false);
        binding.itemLiveViewStreamWatch.btnSend.setOnClickListener(this::onSendClick);

        // Listeners attach only to the fragment at currentPosition at call time. Other pages keep
        // whatever listeners they already had.
        if (pages.get(currentPosition).binding.trComment != null) {
            pages.get(currentPosition).binding.trComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The input opens only when togglePanel(true) returns true. autoScroll is
                    // switched off while typing.
                    if (((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).togglePanel(true)) {
                        autoScroll = false;
                        binding.itemLiveViewStreamWatch.layoutInput.setVisibility(View.VISIBLE);
                        binding.itemLiveViewStreamWatch.etMessage.requestFocus();
                        if (autoRefresh) {
                            binding.itemLiveViewStreamWatch.viewRefresh.setVisibility(View.GONE);
                        }

                        showSoftKeyboard(LiveStreamPlaySlideActivity.this, binding.itemLiveViewStreamWatch.etMessage);
                        setInputActive(LiveStreamPlaySlideActivity.this, Boolean.TRUE);
                        // While a PK runs, the PK click area and both side labels are hidden
                        // whenever the input opens.
                        if (!((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).isPkStart.equals("")) {
                            binding.itemLiveViewStreamWatch.viewPkClick.setVisibility(View.INVISIBLE);
                            binding.itemLiveViewStreamWatch.tvPkLeft.setVisibility(View.INVISIBLE);
                            binding.itemLiveViewStreamWatch.tvPkRight.setVisibility(View.INVISIBLE);
                            DebugLog.log("TEST VIEW binding.itemLiveViewStreamWatch.viewPkClick " + binding.itemLiveViewStreamWatch.viewPkClick.getVisibility());

                        }

                    }


                }
            });
        }

        pages.get(currentPosition).setUserClickListener(new LiveContentFragment.OnUserClickListener() {
            @Override
            public void onNameClick(String name) {
                DebugLog.log("onClickNameMessageListener = LiveStreamPlaySlide");
                // Appends the mention to the existing text and moves the cursor to the end. For
                // example, "hi" plus "Ann" gives "hi@Ann, ".
                String text = binding.itemLiveViewStreamWatch.etMessage.getText() + "@" + name + ", ";
                binding.itemLiveViewStreamWatch.etMessage.setText(text);
                int password_length = binding.itemLiveViewStreamWatch.etMessage.getText().length();
                binding.itemLiveViewStreamWatch.etMessage.setSelection(password_length);
            }
        });
    }


    private void cancelHeartbeatTimer() {

        // Setting the field to null makes repeated calls do nothing and lets a new timer be
        // created later.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
            DebugLog.log("Timer cancel");
        }
    }


    /**
     * Moves the shown viewer count step by step towards a random target near the expected count.
     */
    private void startNumberTimer() {

        // While AppPrefs.prefFlag is set, the viewer count is never animated.
        if (AppPrefs.prefFlag) {
            return;
        }
        // The flag stops a second run from starting while one is active, and onFinish clears it.
        // Any earlier timer is cancelled before it is replaced.
        if (!isTimerRunning) {
            isTimerRunning = true;
            if (callTimer != null) {
                callTimer.cancel();
            }
            // The expected count is 30 on the first page and lastPageIndex * 49 elsewhere. For
            // example, index 2 gives 98 with a spread of 25, so the target is 98..122 or 73..97.
            int targetCount, maxRandom;
            if (lastPageIndex == 0) {
                targetCount = 30;
                maxRandom = 10;
            } else {
                targetCount = (lastPageIndex * 49);
                maxRandom = 25;
            }
            Random random = new Random();
            int randomNumber;
            int difference;
            boolean badgeVisible;
            // Counting down aims just below the expected count and counting up aims just above it.
            // With lastPageIndex 0 (expected 30, spread 10), a count of 40 heads to a random
            // 20..29 and a count of 12 heads to a random 30..39.
            if (currentCcu >= targetCount) {
                int minRange = targetCount - maxRandom;
                randomNumber = minRange + random.nextInt(targetCount - minRange);
                difference = currentCcu - targetCount;
                badgeVisible = false;
            } else {
                randomNumber = targetCount + random.nextInt((targetCount + maxRandom) - targetCount);
                difference = targetCount - currentCcu;
                badgeVisible = true;
            }
            int targetNumber = randomNumber;
            int finalDifference = difference;
            // One run lasts 20 seconds with one tick per second. A run therefore moves the count
            // at most about 20 steps, so a large gap needs several runs.
            callTimer = new CountDownTimer(20000, 1000L) {
                public void onTick(long millisUntilFinished) {
                    if (badgeVisible) {
                        if (currentCcu <= targetNumber) {

                            // The step is fixed by the gap measured when the run starts, not by
                            // the gap still left. Above 1000 it moves 100 per tick, 500..999 moves
                            // 50, 300..499 moves 15, 100..299 moves 4, and under 100 moves 1.
                            if (finalDifference > 1000) {
                                int step;
                                step = 100;
                                currentCcu+=step;
                            } else if (finalDifference >= 100) {
                                int step;
                                if (finalDifference < 300) {
                                    step = 4;
                                } else if (finalDifference < 500) {
                                    step = 15;
                                } else if (finalDifference < 1000) {
                                    step = 50;
                                } else {
                                    step = 1;
                                }
                                currentCcu+=step;
                            } else {
                                currentCcu++;
                            }
                        } else {
                            callTimer.onFinish();
                        }
                    } else {
                        if (currentCcu >= targetNumber) {

                            if (finalDifference > 1000) {
                                int step = 100;
                                currentCcu-=step;
                            } else if (finalDifference >= 100) {
                                int step;
                                if (finalDifference < 300) {
                                    step = 4;
                                } else if (finalDifference < 500) {
                                    step = 15;
                                } else if (finalDifference < 1000) {
                                    step = 50;
                                } else {
                                    step = 1;
                                }
                                currentCcu-=step;
                            } else {
                                currentCcu--;
                            }
                        } else {
                            callTimer.onFinish();
                        }
                    }
                    ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).setUserCount(currentCcu);
                    ((MoreLiveBean.DataBean) getLiveBeans(LiveStreamPlaySlideActivity.this)
                            .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).setCcuid_now(String.valueOf(currentCcu));
                    elapsedSeconds++;
                    minuteCounter++;
                    if (callingFlag) {
                        callState++;
                    }
                }

                public void onFinish() {
                    isTimerRunning = false;
                    handleCountFinish(LiveStreamPlaySlideActivity.this);
                    DebugLog.log("numberTime : onFinish " + elapsedSeconds);
                    // The counters are checked only when a run finishes. Passing 1800 ticks (about
                    // 30 minutes of playback) rewinds a playing stream to its start only at the
                    // next run end.
                    if (elapsedSeconds >= 1800) {
                        elapsedSeconds = 0;
                        if (player != null && player.isPlaying()) {
                            player.seekTo(0L);
                        }
                    }

                    // Every 60 ticks the announcement dialog is built lazily from the current
                    // page's announce view. It loads only when it is not already showing and a
                    // user id is set.
                    if (minuteCounter >= 60) {
                        minuteCounter = 0;

                        if (getBottomDialog(LiveStreamPlaySlideActivity.this) == null) {
                            setBottomDialog(LiveStreamPlaySlideActivity.this, new NoticeDialogHelper(LiveStreamPlaySlideActivity.this,
                                    ((LiveContentFragment) getPages(LiveStreamPlaySlideActivity.this)
                                    .get(getCurrentPosition(LiveStreamPlaySlideActivity.this))).binding.fragmentAnnounce));
                        }

                        if (!getBottomDialog(LiveStreamPlaySlideActivity.this).isShowing() && !UserSession.getUserId().equals("")) {
                            DebugLog.log("TEST MESSAGE 2");
                            getBottomDialog(LiveStreamPlaySlideActivity.this).loadAnnouncements(2);

                        }

                    }

                    // callState grows only while callingFlag is set. Once it reaches 300 ticks,
                    // the call is stopped and the app exits after a 2 second delay posted on the
                    // decor view.
                    if (callState >= 300) {
                        DebugLog.log("numberTime : numberStopClass > 300 ");

                        handlerCallLive2Stop(LiveStreamPlaySlideActivity.this);
                        getWindow().getDecorView().postDelayed(() -> App.getInstance().exitApp(), 2000L);
                    }
                }
            }.start();
        }
    }

}
