package com.live.handsomecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.FragmentContentBinding;
import binding.LiveStreamPlayBinding;
import cn.nodemedia.NodePlayer;
import cn.nodemedia.NodePlayerDelegate;
import cn.nodemedia.NodePlayerView;
import com.live.handsomecall.base.BeseLivePlayStream;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.GameCenterBean;
import com.live.handsomecall.bean.GameLiveBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.view.KeyboardHeightListener;
import com.live.handsomecall.view.SoftKeyboardPopup;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.ConfirmDialog2;
import app.dialog.LiveUserProfileDialog;
import app.dialog.PmChatDialogFragment;
import app.dialog.RankSpecialDialog;
import game.GameSelectHelper;
import io.rong.imlib.RongIMClient;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.LiveContentFragment;
import app.util.AppInitializer;
import app.util.AppSession;
import app.util.DataManager;
import util.RequestParams;
import app.ui.dialog.LoadingDialog;

/**
 * Vertical pager of live rooms. Each page change leaves the old chat room, stops playback and
 * joins the room for the new position.
 */
public class LiveStreamPlaySlideActivity extends MvpActivity<LiveStreamPlayBinding>
        implements BeseLivePlayStream, Handler.Callback, NodePlayerDelegate, KeyboardHeightListener, LiveUserProfileDialog.ProfileNavigationListener {
    public static boolean isLiveOpen;
    private PmChatDialogFragment chatFragment;
    private int pageCount;
    private boolean roomFlag;
    CountDownTimer liveTimer;
    private ConfirmDialog2 confirmDialog;
    private LiveSlideAdapter pagerAdapter;
    NodePlayer secondPlayer;
    CountDownTimer heartTimer;
    CountDownTimer waitTimer;
    String hostInfo;
    private SoftKeyboardPopup chatView2;
    int retryCount;
    private LoadingDialog progressDialog;
    private RankSpecialDialog pagerHelper;
    NodePlayer player;
    String logTag = "watch ls";
    private Boolean inputActive;
    /**
     * The chained assignment sets both inputActive and autoRefresh to FALSE.
     */
    public Boolean autoRefresh = inputActive = Boolean.FALSE;
    private String roomId = "";
    private String playUrl = "";
    private String roomUid = "";
    private String anchorUserId = "";
    private String joinType = "0";
    private String rankGuardian = "";
    int chatLevel = 0;
    private int heartCount = 0;
    private ArrayList<LiveContentFragment> pages = new ArrayList<>();
    private ArrayList<MoreLiveBean.DataBean> moreLiveList = new ArrayList<>();
    private int currentPosition = 0;
    private Handler handler = new Handler(this);
    private ArrayList<LiveUserViewBean.DataBean> liveUsers = new ArrayList<>();
    private boolean singleLive = false;
    private String callType = "0";
    private List<String> blockedUserIds = new ArrayList<>();
    private String anchorId = "";
    String giftTargetUserName = "";
    private int busyState = 0;
    private boolean isLoading = false;
    private String sourceActivity = "";
    String blockUserChatMe = "0";
    int lastPageIndex = 0;
    int elapsedSeconds = 0;
    boolean callingFlag = false;
    private String gift231Description = "";
    /**
     * Caps text input at 100 characters.
     */
    InputFilter[] lengthFilters = {new InputFilter.LengthFilter(100)};
    boolean firstLoad = true;

    public class LiveSlideAdapter extends FragmentStateAdapter {
        public LiveSlideAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public Fragment createFragment(int i) {
            // Returns the prebuilt instance for this index instead of creating a new fragment.
            return pages.get(i);
        }

        @Override
        public int getItemCount() {
            // The page count comes from pages, not from pageCount.
            return pages.size();
        }
    }

    @Override
    public void onChat(String userId2) {
        // Only a change for the current anchor updates the follow state. Other user ids are
        // ignored.
        if (userId2.equals(anchorUserId)) {
            try {
                pages.get(currentPosition).setFollowState("1", anchorUserId);
                pages.get(currentPosition).userAdapter.notifyDataChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void stopAutoRefresh() {
        autoRefresh = Boolean.FALSE;
        updateRefreshState();
    }

    @Override
    protected void initData(Bundle bundle) {

        DebugLog.log("check 1 initData");
        AppPrefs.emptyTextAlt = AppPrefs.pageLiveWatch;
        Intent intent = getIntent();

        readIntentExtras();

        String url_api_live = intent.getStringExtra("url_api_live");
        DebugLog.log("url_api_live :" + url_api_live);
        // A missing URL only shows a toast. Setup continues and the current media base URL is left
        // as it was.
        if (url_api_live == null || url_api_live.equals("")) {
            toastShow("Can't connect please try again");
        }
        if (url_api_live != null && !url_api_live.equals("")) {
            ServerUrls.setMediaBaseUrl(url_api_live);
        }

        sourceActivity = intent.getStringExtra("activity");
        callType = intent.getStringExtra("room_type");
        roomUid = intent.getStringExtra("smallpic");

        currentPosition = intent.getIntExtra("position", 0);
        DebugLog.log("link_rtmp :" + playUrl);

        if (intent.getExtras().containsKey("more")) {
            moreLiveList = (ArrayList<MoreLiveBean.DataBean>) getIntent().getSerializableExtra("more");
            for (int i = 0; i < moreLiveList.size(); i++) {
                DebugLog.log("dataModels forEach live :" + moreLiveList.get(i).getIdx());
                DebugLog.log("dataModels forEach live count:" + moreLiveList.get(i).getCcuid_now());
                // The entry whose id matches the "user_id" extra becomes the start page. Without a
                // match, the "position" extra is kept.
                if (moreLiveList.get(i).getIdx().equals(intent.getStringExtra("user_id"))) {
                    currentPosition = i;
                    break;
                }
            }
            DebugLog.log("dataModels :" + moreLiveList.size());
            DebugLog.log("dataModels : current " + currentPosition);
            // Read before any insertion so it still indexes the last original item.
            int maxp = moreLiveList.size() - 1;
            // Pad both ends with the opposite edge item so the pager can loop around
            if (moreLiveList.size() > 1) {
                // The last original item is inserted at the front, then whatever now sits at index
                // 0 is appended, so a list of n items grows to n + 2. With 3 items the list
                // becomes 5 long and a start index of 1 becomes 2.
                moreLiveList.add(0, moreLiveList.get(maxp));
                moreLiveList.add(moreLiveList.get(0));
                // The extra item at the front shifts every original index up by one.
                currentPosition++;
            }
            DebugLog.log("dataModels new :" + moreLiveList.size());
            DebugLog.log("dataModels new : current " + currentPosition);

        } else {
            // Without a "more" list, one entry is built from the individual extras. smallpic fills
            // both the thumbnail and the user logo.
            roomId = intent.getStringExtra("room_id");
            String userId = intent.getStringExtra("user_id");
            MoreLiveBean.DataBean dataBean = new MoreLiveBean.DataBean();
            dataBean.setIdx(userId);
            dataBean.setUrl_api_live(url_api_live);
            dataBean.setRoom_type(callType);
            dataBean.setRoom_id(roomId);
            dataBean.setSmallpic(roomUid);
            dataBean.setUser_logo(roomUid);
            moreLiveList = new ArrayList<>();
            moreLiveList.add(dataBean);
            singleLive = true;
        }

        (chatFragment = PmChatDialogFragment.newInstance()).setChatListener(new PmChatDialogFragment.ChatListener() {
            @Override
            public void onPageVisibilityChanged(boolean visible) {
                // While the chat page is visible, the current page's bottom menu and call button
                // are hidden. They are shown again when it closes.
                if (pages.get(currentPosition) != null) {
                    if (visible) {
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).liMenuBottomAll.setVisibility(View.GONE);
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).rippleCall.setVisibility(View.GONE);
                    } else {
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).liMenuBottomAll.setVisibility(View.VISIBLE);
                        ((FragmentContentBinding) (pages.get(currentPosition)).binding).rippleCall.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onStatusChanged(String userId) {
                if (pages.get(currentPosition) != null) {
                    DebugLog.log("RongIMClient contentFragments.get(current) != null ");
                    pages.get(currentPosition).setFollowState(userId, getCurrentUserId(LiveStreamPlaySlideActivity.this));
                    pages.get(currentPosition).userAdapter.notifyDataChanged();
                }
            }

            @Override
            public void onUnReadCountChanged(int count) {
                DebugLog.log("RongIMClient content onNumberUnRead " + count);

                if (pages.get(currentPosition) != null) {
                    DebugLog.log("RongIMClient content current != null ");
                    pages.get(currentPosition).setGiftCount(count);
                }
            }
        });

        chatFragment.refreshConversations(mContext);


        DebugLog.log("booOneList :" + singleLive);
        initChatBar();

        ChatroomKit.setOnReceiveMessageListener();
        ChatroomKit.addEventHandler(handler);
        progressDialog = new LoadingDialog(mContext);
        progressDialog.setCancelable(true);

        ((LiveStreamPlayBinding) binding).liveLayout.playerView.setRenderType(NodePlayerView.RenderType.SURFACEVIEW);
        ((LiveStreamPlayBinding) binding).liveLayout.playerView.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFill);

        ((LiveStreamPlayBinding) binding).liveLayout.playerViewTexture.setRenderType(NodePlayerView.RenderType.TEXTUREVIEW);
        ((LiveStreamPlayBinding) binding).liveLayout.playerViewTexture.setUIViewContentMode(NodePlayerView.UIViewContentMode.ScaleAspectFill);

        new AppInitializer(this).init(AppSession.getSession());

        DataManager.getInstance().clearCache();

        chatView2 = new SoftKeyboardPopup(this);
        initChatView();

        liveUsers = new ArrayList<>();

        // One fragment is built per list entry, padding included, so pages and moreLiveList share
        // the same indexes.
        int page_c = moreLiveList.size();
        pages = new ArrayList<>();
        for (int i = 0; i < page_c; i++) {
            pages.add(LiveContentFragment.newInstance(moreLiveList.get(i)));
        }
        pageCount = moreLiveList.size() + 2;
        pagerAdapter = new LiveSlideAdapter(this);
        ((LiveStreamPlayBinding) binding).liveLayout.viewPager.setAdapter(pagerAdapter);

        ((LiveStreamPlayBinding) binding).liveLayout.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Log.e("viewPager ", " onPageScrolledstate : " + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.e("viewPager ", " onPageScrolled position : " + position);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.e("viewPager ", "registerOnPageChangeCallback position : " + position);
                if (moreLiveList.size() > 1) {
                    // With padding, positions 0 and size - 1 are edge copies. Landing on one jumps
                    // without animation to its real counterpart. With 5 entries, 0 goes to 3 and 4
                    // goes to 1. The return keeps an edge copy from ever joining a room.
                    if (position == 0) {
                        ((LiveStreamPlayBinding) binding).liveLayout.viewPager.setCurrentItem(moreLiveList.size() - 2, false);
                        Log.e("viewPager ", "To position : Max");
                        return;
                    }

                    if (position == moreLiveList.size() - 1) {
                        ((LiveStreamPlayBinding) binding).liveLayout.viewPager.setCurrentItem(1, false);
                        Log.e("viewPager ", "To position : 1");
                        return;
                    }
                }

                DebugLog.log("ac.current" + ((LiveStreamPlayBinding) binding).liveLayout.viewPager.getCurrentItem());
                // Selecting the viewer's own stream does nothing, and the previous room's state is
                // left untouched.
                if (TextUtils.equals(getCurrentUserId(LiveStreamPlaySlideActivity.this), moreLiveList.get(position).getIdx())) {
                    return;
                }
                // This cleanup and the reset, gift-dialog and player-stop steps below act on the
                // outgoing page, so they must run before currentPosition is reassigned.
                pages.get(currentPosition).resetAllPanels();

                ((LiveStreamPlayBinding) binding).liveLayout.viewPager.setUserInputEnabled(false);
                setJoinPending(LiveStreamPlaySlideActivity.this, false);
                if (pages.get(currentPosition) != null) {
                    pages.get(currentPosition).resetRoomState();
                }
                if (getRoomManager(LiveStreamPlaySlideActivity.this) != null) {
                    getRoomManager(LiveStreamPlaySlideActivity.this).setRoomIdAndUid("", "");
                    getRoomManager(LiveStreamPlaySlideActivity.this).setRoomUidOnly("", "");
                }
                if (getGiftDialog(LiveStreamPlaySlideActivity.this) != null) {
                    getGiftDialog(LiveStreamPlaySlideActivity.this).dismiss();
                }
                // From here on, currentPosition and every moreLiveList lookup refer to the newly
                // selected room.
                currentPosition = position;
                setGiftView(LiveStreamPlaySlideActivity.this, null);
                setUserDialog(LiveStreamPlaySlideActivity.this, null);
                setLiveStatus(LiveStreamPlaySlideActivity.this, "view_owner");
                if (null != player) {
                    player.stop();
                }
                DebugLog.log("live_end_room onPageSelected");
                stopAllTimers(LiveStreamPlaySlideActivity.this);
                // Leave Chat Room
                ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("RongIMClient", "quitChatRoom errorCode = " + errorCode);
                    }
                });
                DebugLog.log("removeGiftViewAnim");
                removeGiftViewAnim(LiveStreamPlaySlideActivity.this);
                setCallingState(LiveStreamPlaySlideActivity.this, false);
                setRoomId(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getRoom_id());
                setSmallPic(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getSmallpic());
                setUserId(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getIdx());
                setUserName(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getNickname());
                setRoomType(LiveStreamPlaySlideActivity.this, moreLiveList.get(currentPosition).getRoom_type());
                DebugLog.log("room_type : " + getRoomType(LiveStreamPlaySlideActivity.this) + " = " + currentPosition);
                // The base URL is per entry and must be set before the join requests below, which
                // read it.
                ServerUrls.setMediaBaseUrl(moreLiveList.get(currentPosition).getUrl_api_live());
                setLoading(LiveStreamPlaySlideActivity.this, false);
                // Room type "1" first asks wait_join_room. Every other type joins directly with
                // "0".
                if (TextUtils.equals("1", getRoomType(LiveStreamPlaySlideActivity.this))) {
                    HashMap params = RequestParams.newParams();
                    params.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                    // user_id is sent only when a session id exists.
                    if (!TextUtils.isEmpty(UserSession.getUserId())) {
                        params.put("user_id", UserSession.getUserId());
                    }
                    mPresenter.loadNetData2(ServerUrls.getMediaBaseUrl() + "/live/wait_join_room", params);
                } else {
                    live_join_room("0");
                }

                // Neighbour indexes are clamped to the list. At position 0 the previous index
                // stays 0, and at the last position the next index stays size - 1.
                int prev_position = currentPosition - 1;
                int next_position = currentPosition + 1;
                if (prev_position < 0) {
                    prev_position = 0;
                }
                if (next_position > moreLiveList.size() - 1) {
                    next_position = moreLiveList.size() - 1;
                }

                // Neighbour pages get their avatars ahead of time, so a partial swipe already
                // shows who is next.
                pages.get(prev_position).setAvatar(moreLiveList.get(prev_position).getUser_logo());
                pages.get(next_position).setAvatar(moreLiveList.get(next_position).getUser_logo());
            }
        });


        ((LiveStreamPlayBinding) binding).liveLayout.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leave Chat Room
                ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        Log.e("RongIMClient", "quitChatRoom errorCode = " + errorCode);
                    }
                });
                setLiveStatus(LiveStreamPlaySlideActivity.this, "view_owner");
                DebugLog.log("live_end_room imgClose");
                stopAllTimers(LiveStreamPlaySlideActivity.this);
                Intent intent1 = new Intent();
                // The returned list includes any padding entries added above.
                intent1.putExtra("data", moreLiveList);
                setResult(RESULT_OK, intent1);
                finish();
            }
        });

        String openTag = buildOpenLiveTag();

        FileLogger.writeLog(logTag + " OpenLive " + openTag + " roomid = " + roomId);
        confirmDialog = new ConfirmDialog2(this);
        DebugLog.log("current : " + currentPosition);
        ((LiveStreamPlayBinding) binding).liveLayout.viewPager.setCurrentItem(currentPosition, false);

        GameSelectHelper.setListener(new GameSelectHelper.OnGameSelectedListener() {
            @Override
            public void onGameSelected(GameLiveBean.DataBean gameData) {
                HashMap map = RequestParams.newParams();
                map.put("game_id", "" + gameData.getGame_id());
                map.put("room_id", getRoomId(LiveStreamPlaySlideActivity.this));
                map.put("user_id_live", getCurrentUserId(LiveStreamPlaySlideActivity.this));
                map.put("game_type", "2");

                mPresenter.loadNetData("/Game/play_game", map, GameCenterBean.DataGameBean.class, false);
            }
        });

        initWebView();
    }
}
