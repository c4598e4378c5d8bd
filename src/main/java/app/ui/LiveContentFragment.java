/*
 * Draws one room of the viewer's live pager over the stream and keeps that room's state until the
 * hosting activity pushes new values in. The activity calls the setters and add methods as join,
 * chat, gift and PK events arrive; each stores its value first and touches views only when binding
 * exists, so early calls keep state but draw nothing, and runWhenViewReady holds a whole block
 * until onViewCreated. Chat lines collect in messages and viewers in users. Taps on names,
 * avatars, the viewer row and the end card lead to showUserCard, while the gift, game, call, heart
 * and unlock actions go back to the activity through listeners it sets. The lock screen and the
 * welcome and announce views are built on first use and reused.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.BannerBean;
import com.live.handsomecall.bean.GiftLiveBean;
import com.live.handsomecall.bean.LiveUserViewBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.bean.RankSpecialBean;
import com.live.handsomecall.bean.UserWaitRoomBean;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceAll;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceRoom;
import com.live.handsomecall.rong.live.message.ChatRcAnnounceWarp;
import com.live.handsomecall.rong.live.message.ChatRcMessage;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;
import com.live.handsomecall.view.AnnounceView;
import com.live.handsomecall.view.WelcomeView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.LiveMessageAdapter;
import app.adapter.LiveUserAdapter;
import app.binding.FragmentContentBinding;
import app.binding.TicketLockDialogBinding;
import app.dialog.LiveUserListSheet;
import app.dialog.LiveUserProfileDialog;
import app.dialog.RankSpecialDialog;
import app.dialog.ReportUserDialog;
import app.dialog.WebDialog;
import app.model.LiveMessageBean;
import app.util.GlideImageLoader;
import app.util.ViewUtils;
import io.rong.imlib.model.MessageContent;

/**
 * One page of the viewer's live room pager: the overlay above the stream with the host card, the
 * viewer row, the chat list, the bottom buttons, the lock screen and the end-of-live card. The
 * activity fills it through the setters below once the room is joined.
 */
public class LiveContentFragment extends Fragment {

    /**
     * Called when the heart button is tapped, with the heart view, the page root and the direction
     * "UP".
     */
    public interface OnSwipeUpListener {
        void onSwipe(Context context, ImageView action, ViewGroup rootView, String swipeDirection);
    }

    /**
     * Gets the nickname of a tapped chat line; lines without a nickname don't call it.
     */
    public interface OnUserClickListener {
        void onNameClick(String name);
    }

    public interface OnSwipeVerticalListener {
        void setPagerInputEnabled(boolean enable);
    }

    /**
     * Gets the joined PIN digits for a PIN room, or an empty string for a ticket room, together
     * with the lock frame.
     */
    public interface OnUnlockListener {
        void onUnlock(String pin, FrameLayout frameLayout);
    }

    /**
     * One tap of the gift, game or call button; the page holds one listener per button.
     */
    public interface ButtonListener {
        void onClick();
    }

    /**
     * Null until onCreateView; every method that draws checks it first, so calls before then only
     * store their values.
     */
    public FragmentContentBinding binding;
    /**
     * PK state, all emptied by clearPkView; updateRoom sets pkId and roundId, and isPkStart copies
     * pkId.
     */
    public String pkId = "";
    public String pkRoomId = "";
    public String roundId = "";
    public String isPkStart = "";
    public String pkSide = "";
    public String pkInfo = "";
    public String profileUserId = "";
    public String roomInfoText = "";
    public String followState = "";
    public String lockType = "";
    /**
     * The team fields survive clearPkView and are emptied only by exitPkMode.
     */
    public String team = "";
    public String pkTeam = "";
    /**
     * The open red-packet ranking; dismissUserDialog closes it and drops the reference.
     */
    public RankSpecialDialog rankDialog;
    public WebDialog bannerWebDialog;
    /**
     * Replaced by a new adapter each time showViewers runs.
     */
    public LiveUserAdapter userAdapter;

    /**
     * Room from the pager's list; onViewCreated uses it to draw the host card before the join
     * answer arrives.
     */
    private MoreLiveBean.DataBean roomData;
    private UserWaitRoomBean.DataBean waitRoomData;
    /**
     * Chat lines in arrival order, given to the message adapter in initChatList; the add and clear
     * methods notify the adapter after each change. Lines added before the adapter exists stay
     * here and are drawn once it is set.
     */
    private final ArrayList<LiveMessageBean> messages = new ArrayList<>();
    /**
     * Viewers in the order the last updateUserList gave them; both the row and the full-list sheet
     * read from it.
     */
    private final ArrayList<LiveUserViewBean.DataBean> users = new ArrayList<>();
    private List<String> blockedUserIds = new ArrayList<>();
    private LiveMessageAdapter messageAdapter;
    private LiveUserViewBean.DataBean ownerProfile;
    private OnSwipeUpListener swipeUpListener;
    private OnUserClickListener userClickListener;
    private OnSwipeVerticalListener swipeVerticalListener;
    private OnUnlockListener unlockListener;
    /**
     * Read at tap time, so the activity may set them before or after the views exist.
     */
    private ButtonListener callButtonListener, giftButtonListener, gameButtonListener;
    /**
     * Inflated into frameLock on the first lock shown and reused for later locks.
     */
    private TicketLockDialogBinding lockBinding;
    private WelcomeView welcomeView;
    private com.live.handsomecall.view.GuardianWelcomeView guardianWelcomeView;
    private AnnounceView announceView;
    /**
     * roomId and anchorUserId go into profile cards, banner dialogs and chat lines; they start
     * empty.
     */
    private String roomId = "", anchorUserId = "", serverUrl = "", baseUrlGift = "", baseUrlLive = "";
    private String liveStatus = "0", isBlock = "0", isBlockMe = "0", roomSetting = "", roomScore = "0";
    private String lockRoomType = "", rankGuardian = "", chatZone = "", giftZone = "", callZone = "";
    private String gift230Description = "", gift231Description = "", userSortType = "", extraText = "";
    private String ownerLogo = "", ownerName = "", ownerVip = "0", ownerVipRank = "";
    private boolean giftDialogOpen, panelOpen, dialogPanelOpen, guestFlag;
    /**
     * giftPosition is -1 until updateGiftTime stores one, and advanceGiftPosition adds one to it;
     * unreadCount backs the PM badge.
     */
    private int userCount, unreadCount, giftPosition = -1;
    /**
     * At most one block waits for the views; a later runWhenViewReady call before onViewCreated
     * replaces it.
     */
    private Runnable pendingOnView;

    /**
     * Copies room_id and type_lock out of the room, turning null or empty into "". A null room
     * leaves every field at its default. The lock type is only stored here; the lock screen is
     * drawn by setLockRoomType or setLockType once the views exist.
     */
    public static LiveContentFragment newInstance(MoreLiveBean.DataBean data) {
        LiveContentFragment fragment = new LiveContentFragment();
        fragment.roomData = data;
        if (data != null) {
            fragment.roomId = TextUtils.isEmpty(data.getRoom_id()) ? "" : data.getRoom_id();
            fragment.lockType = TextUtils.isEmpty(data.getType_lock()) ? "" : data.getType_lock();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned root.
        binding = FragmentContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated view starts with the end card, the lock screen and the pinned message
        // hidden, whatever state came before.
        binding.endLive.setVisibility(View.GONE);
        binding.frameLock.setVisibility(View.GONE);
        binding.layoutChatPinMessage.setVisibility(View.GONE);
        if (roomData != null) {
            binding.tvNameVj.setText(roomData.getNickname());
            binding.tvIdVj.setText(roomData.getIdx());
            GlideImageLoader.loadCircleAvatar180(requireContext(), roomData.getUser_logo(), binding.imgVjLive);
            GlideImageLoader.loadCircleAvatar180(requireContext(), roomData.getSmallpic(), binding.imageViewBG);
        }
        // Both return at once when their list already has an adapter, so repeated calls set
        // nothing twice.
        initChatList();
        initViewerList();
        // Each button checks its listener at tap time; a tap before the activity sets one does
        // nothing.
        binding.imgGift.setOnClickListener(v -> {
            if (giftButtonListener != null) giftButtonListener.onClick();
        });
        binding.imgGame1.setOnClickListener(v -> {
            if (gameButtonListener != null) gameButtonListener.onClick();
        });
        binding.imgCallVj.setOnClickListener(v -> {
            if (callButtonListener != null) callButtonListener.onClick();
        });
        // The host card uses ownerProfile, which stays null until setOwnerProfile, so an early tap
        // gives the dialog null data.
        binding.mImgFollow.setOnClickListener(v -> showUserCard(anchorUserId, ownerProfile));
        binding.layoutName.setOnClickListener(v -> showUserCard(anchorUserId, ownerProfile));
        // The host's guardians: their ranking by day and week.
        binding.mImgGuardian.setOnClickListener(v -> GuardianDialogFragment.newInstance(anchorUserId, "live").show(getChildFragmentManager(), "guardian"));
        // Leaving goes the way of the back key, which tells the server the viewer left.
        binding.btnExitRoom.setOnClickListener(v -> requireActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        binding.heartImage.setOnClickListener(v -> {
            if (swipeUpListener != null) swipeUpListener.onSwipe(requireContext(), binding.heartImage, binding.getRoot(), "UP");
        });
        // A worded button: the icon with its word under it; tapping the word taps the icon.
        for (View icon : new View[]{binding.imgGift, binding.imgGame1, binding.imgChatMsg, binding.imgShare, binding.imgMore,
                binding.imgCallVj, binding.mImgFollow, binding.tvCountUser}) {
            ((View) icon.getParent()).setOnClickListener(v -> icon.performClick());
        }
        // Posted rather than run, so the pending block runs after onViewCreated returns and the
        // views set up above exist.
        if (pendingOnView != null) binding.getRoot().post(pendingOnView);
        // Cleared so the block runs once even if the view is created again.
        pendingOnView = null;
    }

    /** Runs the room's answer now, or once this page has its views (an answer can come before the first layout). */
    public void runWhenViewReady(Runnable r) {
        // When the views exist the block runs at once, on the caller's thread.
        if (binding != null) r.run();
        else pendingOnView = r;
    }

    /**
     * Opens the profile card of a user in this room; an empty id or a fragment not attached to its
     * activity shows nothing.
     */
    private void showUserCard(String userId, LiveUserViewBean.DataBean data) {
        if (TextUtils.isEmpty(userId) || !isAdded()) return;
        LiveUserProfileDialog dialog = new LiveUserProfileDialog(userId);
        dialog.setLiveUserData(data);
        dialog.setRoomId(roomId);
        dialog.setLockType(lockType);
        dialog.setIsLiveRoom(true);
        dialog.setUserIdReceiver(anchorUserId);
        dialog.setListener(new LiveUserProfileDialog.ProfileActionListener() {
            @Override
            public void onFollowChanged(String followStatus, String id) {
                // A follow change on the host also updates the follow button, and any viewer in
                // the list with that id gets the new status.
                if (TextUtils.equals(id, anchorUserId)) setFollowState(followStatus, id);
                for (LiveUserViewBean.DataBean user : users) {
                    if (TextUtils.equals(user.getUser_id(), id)) user.setIsfollow(followStatus);
                }
            }

            @Override
            public void onBlocked() {
                // Blocking the user opens the report dialog for the same user.
                new ReportUserDialog(requireActivity(), userId).show();
            }
        });
        dialog.show(getChildFragmentManager(), "liveUserProfile");
    }

    // ---- setup from the join / wait responses ----

    public void initChatList() {
        if (binding == null || binding.recyclerViewMessage.getAdapter() != null) return;
        // The adapter is built once and kept across view recreation, so the same chat lines show
        // again.
        if (messageAdapter == null) messageAdapter = new LiveMessageAdapter(requireContext(), new LiveMessageAdapter.MessageListener() {
            @Override
            public void onMessageClick(String id, String nickname, String avatarUrl, String vipFlag) {
                // Name taps reach the activity only when the line has a nickname.
                if (userClickListener != null && !TextUtils.isEmpty(nickname)) userClickListener.onNameClick(nickname);
            }

            @Override
            public void onRankClick(String id, String nickname, String avatarUrl, RankSpecialBean rankSpecialBean) {
                // a red packet rain's result line opens its ranking (the room closes it when a new rain opens)
                if (TextUtils.equals("4", rankSpecialBean.getAction_type())) {
                    // Kept in rankDialog so dismissUserDialog can close it; the rank limit comes
                    // from the bean.
                    rankDialog = new RankSpecialDialog(requireActivity(), rankSpecialBean, rankSpecialBean.getShow_rank_limit());
                    rankDialog.show();
                } else {
                    // Other rank lines open the sender's card without profile data.
                    showUserCard(id, null);
                }
            }

            @Override
            public void onMessageLongClick(LiveMessageBean data) {
                showUserCard(data.getUserId(), null);
            }

            @Override
            public void onFollowClick(ImageView view, int pos) {
                // The follow icon opens the host's card, whatever line it sits on.
                showUserCard(anchorUserId, ownerProfile);
            }
        });
        messageAdapter.setMessages(messages);
        binding.recyclerViewMessage.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerViewMessage.setAdapter(messageAdapter);
    }

    public void initViewerList() {
        if (binding == null || binding.rvUserAll.getAdapter() != null) return;
        // Viewers run in one horizontal row.
        binding.rvUserAll.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false));
        showViewers();
        // The viewer count opens the full list; a row there opens that viewer's card.
        binding.tvCountUser.setOnClickListener(v -> {
            // Built at tap time with a new ArrayList of the current viewers, so later
            // updateUserList calls don't change what was handed over.
            LiveUserViewBean all = new LiveUserViewBean();
            all.setData(new ArrayList<>(users));
            // The sheet gets the size of the users list, not userCount.
            LiveUserListSheet sheet = new LiveUserListSheet(all, users.size());
            sheet.setRoomId(roomId);
            sheet.setListener(new LiveUserListSheet.LiveUserSheetListener() {
                @Override
                public void onVisibilityChanged(boolean visible) {
                }

                @Override
                public void onItemSelected(LiveUserViewBean.DataBean item, boolean isSelectable) {
                    showUserCard(item.getUser_id(), item);
                }
            });
            sheet.show(getChildFragmentManager(), "liveUserView");
        });
    }

    /** The adapter keeps its own copy of the viewers and shows as many as its count, so each new list gets a new adapter. */
    private void showViewers() {
        userAdapter = new LiveUserAdapter(binding.rvUserAll.getContext(), users);
        // The count is the list size, e.g. 12 viewers show 12 entries.
        userAdapter.setCount(users.size());
        userAdapter.setListener(pos -> {
            // Bounds are checked because users may have changed since the row was drawn.
            if (pos >= 0 && pos < users.size()) showUserCard(users.get(pos).getUser_id(), users.get(pos));
        });
        binding.rvUserAll.setAdapter(userAdapter);
    }

    /**
     * Makes sure the chat list has its adapter, then empties it for a new room.
     */
    public void prepareMessages() {
        initChatList();
        clearMessages();
    }

    public void setRoomData(MoreLiveBean.DataBean data) { this.roomData = data; }
    public void setWaitRoomData(UserWaitRoomBean.DataBean data) { this.waitRoomData = data; }
    public void setServerUrl(String url) { this.serverUrl = url; }
    public void setLiveStatus(String status) { this.liveStatus = status; }
    public void setIsBlock(String block) { this.isBlock = block; }
    public void setIsBlockMe(String blockMe) { this.isBlockMe = blockMe; }
    /**
     * Stores into isBlock, as setIsBlock does; setRankLevel likewise stores into isBlockMe.
     */
    public void setPrivilegeLevel(String block) { setIsBlock(block); }
    public void setRankLevel(String blockMe) { setIsBlockMe(blockMe); }
    public void setRoomSetting(String setting) { this.roomSetting = setting; }
    public void setRoomScore(String score) { this.roomScore = score; }
    /**
     * Also draws the lock screen at once when the views exist.
     */
    public void setLockRoomType(String type) {
        this.lockRoomType = type;
        showLock(type);
    }
    public void setRankGuardian(String rank) { this.rankGuardian = rank; }
    public void setExtraText(String rank) { this.extraText = rank; }
    public void setChatZone(String zone) { this.chatZone = zone; }
    public void setGiftZone(String zone) { this.giftZone = zone; }
    /**
     * setGiftProgress and setGuardianBadge store into chatZone and giftZone, as the plain setters
     * do.
     */
    public void setGiftProgress(String zone) { setChatZone(zone); }
    public void setGuardianBadge(String zone) { setGiftZone(zone); }
    public void setGiftDescriptions(String gift230, String gift231) {
        this.gift230Description = gift230;
        this.gift231Description = gift231;
    }
    public void setBaseUrlGift(String url) { this.baseUrlGift = url; }
    public void setBaseUrlLive(String url) { this.baseUrlLive = url; }
    public void setUserSortType(String type) { this.userSortType = type; }
    public void setGuestFlag(boolean guest) { this.guestFlag = guest; }
    public void setGiftDialogOpen(boolean open) { this.giftDialogOpen = open; }
    public void setPanelOpen(boolean open) { this.dialogPanelOpen = open; }
    public void setPlayerList(List<String> blocked) { this.blockedUserIds = blocked; }
    public void setRoomId(String id) { this.roomId = id; }
    public String getRoomId() { return roomId; }

    /**
     * Also tells the message adapter who the host is and shows the id under the name, replacing
     * the idx drawn from the room.
     */
    public void setAnchorUserId(String userId) {
        this.anchorUserId = userId;
        if (messageAdapter != null) messageAdapter.setVjUserId(userId);
        if (binding != null) binding.tvIdVj.setText(userId);
    }

    /**
     * Null ids become "", so a cleared PK leaves isPkStart empty too.
     */
    public void updateRoom(String pkId, String roundId) {
        this.pkId = pkId == null ? "" : pkId;
        this.roundId = roundId == null ? "" : roundId;
        this.isPkStart = this.pkId;
    }

    /**
     * The values are kept even before the views exist, but the card is not redrawn from them
     * later; call again after onViewCreated.
     */
    public void setOwnerInfo(String logo, String name, String isVip, String vipRank) {
        ownerLogo = logo;
        ownerName = name;
        ownerVip = isVip;
        ownerVipRank = vipRank;
        if (binding == null) return;
        binding.tvNameVj.setText(name);
        GlideImageLoader.loadCircleAvatar180(requireContext(), logo, binding.imgVjLive);
        ViewUtils.setVipIcon(binding.imgVip, isVip);
    }

    public void setRoomInfo(String logo, String name, String isVip, String userTag) {
        // Keeps the vip rank stored by setOwnerInfo and replaces only the logo, name and vip flag;
        // a null tag becomes "".
        roomInfoText = userTag == null ? "" : userTag;
        setOwnerInfo(logo, name, isVip, ownerVipRank);
    }

    public void setOwnerProfile(LiveUserViewBean.DataBean profile) { this.ownerProfile = profile; }
    public void setSelectedUser(LiveUserViewBean.DataBean profile) { setOwnerProfile(profile); }

    public void setAvatar(String url) {
        if (binding != null) GlideImageLoader.loadCircleAvatar180(requireContext(), url, binding.imageViewBG);
    }

    public void setVjRating(String isVj, int stars) {
        // Stars show only for a host flagged "1" with at least one star, e.g. ("1", 0) and ("0",
        // 3) both hide them.
        if (binding != null) ViewUtils.setVisible(binding.ratingStar, TextUtils.equals("1", isVj) && stars > 0);
    }

    public void setFollowIcon(String url, int stars) {
        // Visibility follows the star count alone.
        if (binding != null) ViewUtils.setVisible(binding.ratingStar, stars > 0);
    }

    /** Shows or hides the host's follow button: "1" means the viewer already follows the host. */
    public void setFollowState(String state, String userId) {
        this.followState = state == null ? "" : state;
        // An empty id keeps the host id already known.
        if (!TextUtils.isEmpty(userId)) this.anchorUserId = userId;
        if (binding == null) return;
        // Any state but "1", including "", keeps the follow button visible.
        binding.mImgFollow.setVisibility(TextUtils.equals("1", followState) ? View.GONE : View.VISIBLE);
        // The adapter is told only when the viewer follows; an unfollow does not reach it.
        if (messageAdapter != null && TextUtils.equals("1", followState)) messageAdapter.showFollowedIcon();
    }

    public void setFollowStatus(String state, String userId) { setFollowState(state, userId); }

    public void onTimerStart(String follow, String anchor) { setFollowState(follow, anchor); }

    /** Shows the room's banners; a tap opens the banner's page in a web dialog. */
    public void setBanner(List<BannerBean.DataBean> banners) {
        if (binding == null) return;
        // Null and empty lists both hide the whole banner area.
        boolean empty = banners == null || banners.isEmpty();
        binding.layoutBanner.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) return;
        // A new adapter per call, so the banner shows exactly the list given.
        binding.bannerLive.setAdapter(new LiveBannerAdapter(banners));
        binding.bannerLive.setOnBannerListener((data, position) -> {
            // The banner listener hands back the item as an Object; it is one of the banners given
            // above.
            BannerBean.DataBean banner = (BannerBean.DataBean) data;
            // The dialog gets roomId and anchorUserId as they are at tap time and is kept in
            // bannerWebDialog.
            bannerWebDialog = new WebDialog(requireActivity(), banner.getName(), banner.getLink(), roomId, anchorUserId);
            bannerWebDialog.show();
        });
    }

    public void showBanners(List<BannerBean.DataBean> banners) { setBanner(banners); }

    public void setVipBadge(String admobOpen) {
        if (binding != null) ViewUtils.setVisible(binding.imgAdmobLive, TextUtils.equals("1", admobOpen));
    }

    public void setVipInfo(int delayChat, String buyChat, String isVip) {
        // Only buyChat is kept, in callZone, which setCallButton also writes.
        this.callZone = buyChat;
    }

    public void setCallButton(String callZone) {
        this.callZone = callZone;
        // Only "0" hides; any other value, empty included, shows the button.
        if (binding != null) ((View) binding.imgCallVj.getParent()).setVisibility(TextUtils.equals("0", callZone) ? View.GONE : View.VISIBLE); // the call button with its word
    }

    public void setUserCount(int count) {
        userCount = count;
        // The label shows the server's count; updateUserList and refreshRoomInfo show the larger
        // of it and the list size.
        if (binding != null) binding.tvCountUser.setText(String.valueOf(count));
    }

    /** Number of unread private messages, shown on the PM button. */
    public void setGiftCount(int count) {
        unreadCount = count;
        if (binding == null) return;
        binding.tvChatMsgNotification.setText(String.valueOf(count));
        // The badge hides at zero or below, e.g. after setGiftCount(0).
        binding.tvChatMsgNotification.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    // ---- listeners ----

    public void setSwipeUpListener(OnSwipeUpListener listener) { this.swipeUpListener = listener; }
    public void setUserClickListener(OnUserClickListener listener) { this.userClickListener = listener; }
    public void setSwipeVerticalListener(OnSwipeVerticalListener listener) { this.swipeVerticalListener = listener; }
    public void setOnUnlockListener(OnUnlockListener listener) { this.unlockListener = listener; }
    public void setCallButtonListener(ButtonListener listener) { this.callButtonListener = listener; }
    public void setGiftButtonListener(ButtonListener listener) { this.giftButtonListener = listener; }
    public void setGameButtonListener(ButtonListener listener) { this.gameButtonListener = listener; }
    public void setOnGiftClick(ButtonListener listener) { setGiftButtonListener(listener); }
    public void setOnGameClick(ButtonListener listener) { setGameButtonListener(listener); }

    /** Tapping the page closes the chat input bar of the activity. */
    public void bindTouchDismiss(View inputLayout) {
        if (binding == null) return;
        // Returns false so the list still gets the touch and scrolls.
        binding.recyclerViewMessage.setOnTouchListener((v, event) -> {
            inputLayout.setVisibility(View.GONE);
            return false;
        });
    }

    /**
     * Closes an open game and answers false; answers true when no game is open, so the caller may
     * open the game list.
     */
    public boolean updateTopMenuBackground(WebView gameWebView, FrameLayout gameLayout) {
        // Only the game layout's visibility decides the answer.
        if (gameLayout.getVisibility() == View.VISIBLE) {
            ((com.live.handsomecall.activity.LiveStreamPlaySlideActivity) requireActivity()).stopAutoRefresh();
            return false;
        }
        return true;
    }

    // ---- chat ----

    public void addSystemMessage(String userId, String nickName, String content, String msgType, String nameColor,
                                 String avatarUrl, String vipFlag, String bgColor, String vipRank, String vipRankUrl,
                                 String picUrl, int level, RankSpecialBean rankBean) {
        LiveMessageBean bean = new LiveMessageBean();
        bean.setUserId(userId);
        bean.setNickName(nickName);
        bean.setContent(content);
        bean.setMsgType(msgType);
        bean.setNameColor(nameColor);
        bean.setAvatarUrl(avatarUrl);
        bean.setVipFlag(vipFlag);
        bean.setBgColor(bgColor);
        bean.setVipRank(vipRank);
        bean.setVipRankUrl(vipRankUrl);
        bean.setPicUrl(picUrl);
        bean.setLevel(level);
        bean.setRankBean(rankBean);
        // Every line carries the host id known when it was added, whatever the caller's data.
        bean.setOwnerId(anchorUserId);
        messages.add(bean);
        // Without an adapter the line is only stored; initChatList hands the whole list over
        // later.
        if (messageAdapter != null) {
            messageAdapter.notifyItemInserted(messages.size() - 1);
            // Each new line scrolls the list to the bottom.
            scrollToLatest();
        }
    }

    public void addMessage(String userId, String nickName, String content, String msgType, String nameColor,
                           String avatarUrl, String vipFlag, String bgColor, String vipRank, String vipRankUrl,
                           String picUrl, int level, RankSpecialBean rankBean) {
        addSystemMessage(userId, nickName, content, msgType, nameColor, avatarUrl, vipFlag, bgColor, vipRank, vipRankUrl, picUrl, level, rankBean);
    }

    public void addChatMessage(ChatRcMessage message, RankSpecialBean rankBean) {
        if (message == null) return;
        int level = 0;
        try {
            // An empty, null or non-numeric level leaves 0, e.g. "15" gives 15 and "abc" gives 0.
            level = Integer.parseInt(message.getUser_level());
        } catch (Exception ignored) {
        }
        // Chat lines are type "1", have no background colour and use the gift icon as their
        // picture.
        addSystemMessage(message.getUser_id(), message.getUser_name(), message.getContent(), "1", message.getChat_color(),
                message.getUser_logo(), message.getIs_vip(), "", message.getVip_rank(), message.getVip_rank_image(),
                message.getGift_icon(), level, rankBean);
    }

    public void addWelcomeMessage(ChatRcWelcome welcome, String text, RankSpecialBean rankBean) {
        int level = 0;
        try {
            level = Integer.parseInt(welcome.getUser_level());
        } catch (Exception ignored) {
        }
        // Welcome lines are type "2", carry the caller's text and have no picture.
        addSystemMessage(welcome.getUser_id(), welcome.getUser_name(), text, "2", welcome.getChat_color(), welcome.getUser_logo(),
                welcome.getIs_vip(), "", welcome.getVip_rank(), welcome.getVip_rank_image(), "", level, rankBean);
    }

    /** Shows the pinned message above the chat list. */
    public void showChatMessage(ChatRcMessage message) {
        if (binding == null) return;
        // A null message or empty text hides the pinned bar instead.
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            binding.layoutChatPinMessage.setVisibility(View.GONE);
            return;
        }
        binding.itemPinLiveMessage.tvMessage.setText(message.getUser_name() + ": " + message.getContent());
        ViewUtils.setVipIcon(binding.itemPinLiveMessage.imgVip, message.getIs_vip());
        binding.layoutChatPinMessage.setVisibility(View.VISIBLE);
    }

    /** A private message arrived for the viewer: counts it on the PM button. */
    public void showChatStatus(String senderId, String text, MessageContent content) {
        // Each call adds one to the badge count.
        setGiftCount(unreadCount + 1);
    }

    public void clearMessages() {
        messages.clear();
        // The whole list is redrawn, since every row is gone.
        if (messageAdapter != null) messageAdapter.notifyDataSetChanged();
    }

    public void scrollToLatest() {
        // Does nothing with no lines, as position -1 is not a row.
        if (binding != null && !messages.isEmpty()) binding.recyclerViewMessage.scrollToPosition(messages.size() - 1);
    }

    // ---- viewers and welcome ----

    public void updateUserList(ArrayList<LiveUserViewBean.DataBean> liveUsers) {
        // Replaces the viewers wholesale; liveUsers must not be null.
        users.clear();
        users.addAll(liveUsers);
        // A new adapter is made only once initViewerList has made the first, so calls before the
        // views exist just fill the list.
        if (userAdapter != null) showViewers();
        // Shows the larger count, e.g. userCount 120 with 20 listed shows 120, while userCount 0
        // with 20 listed shows 20.
        if (binding != null) binding.tvCountUser.setText(String.valueOf(Math.max(userCount, users.size())));
    }

    public void onWelcome(ChatRcWelcome welcome) {
        if (binding == null) return;
        // Built on the first welcome and reused; each welcome is queued on it.
        if (guardianWelcomeView == null) {
            guardianWelcomeView = new com.live.handsomecall.view.GuardianWelcomeView(requireActivity(), binding.frameViewGuardian);
        }
        guardianWelcomeView.enqueueWelcome(welcome);
    }

    public void showWelcomeView(ChatRcWelcome welcome) {
        if (binding == null) return;
        // Built and set up once; later welcomes only go into its queue.
        if (welcomeView == null) {
            welcomeView = new WelcomeView(requireContext(), binding.frameWelcome);
            welcomeView.setupViews();
        }
        welcomeView.enqueueWelcome(welcome);
    }

    private AnnounceView announceView() {
        // Built on the first announcement over fragmentAnnounce, which is why callers check
        // binding first.
        if (announceView == null) announceView = new AnnounceView(requireActivity(), binding.fragmentAnnounce);
        return announceView;
    }

    public void onAnnounceAll(ChatRcAnnounceAll message) { if (binding != null) announceView().show(message); }
    public void onAnnounceRoom(ChatRcAnnounceRoom message) { if (binding != null) announceView().show(message); }
    public void onAnnounceWarp(ChatRcAnnounceWarp message) { if (binding != null) announceView().show(message); }

    // ---- gifts ----

    public void updateGiftTime(GiftLiveBean.MoreGiftBean gift, int position) {
        // The position is stored even when nothing can be drawn.
        giftPosition = position;
        if (binding == null || gift == null) return;
        GlideImageLoader.loadFitCenterUrlOrFile(requireContext(), gift.getIcon(), binding.itemGiftListTime.giftImage);
        showGiftTimeView();
    }

    public void advanceGiftPosition() { giftPosition++; }
    public void showGiftTimeView() { if (binding != null) binding.itemGiftListTime.getRoot().setVisibility(View.VISIBLE); }
    public void hideGiftTimer() { if (binding != null) binding.itemGiftListTime.getRoot().setVisibility(View.GONE); }
    public void cancelGiftTimer() { hideGiftTimer(); }
    public void setGiftTimeVisible(boolean visible) { if (visible) showGiftTimeView(); else hideGiftTimer(); }
    /**
     * Stores the flag only; no view changes.
     */
    public void setProgressColor(boolean giftOpen) { this.giftDialogOpen = giftOpen; }
    public void hideGiftProgress() { if (binding != null) binding.itemGiftListTime.giftProgress.setVisibility(View.GONE); }
    public void hideGiftLayout() { if (binding != null) binding.avi.setVisibility(View.GONE); }
    /**
     * Once the stream plays, the loading indicator and the placeholder background go.
     */
    public void onVideoReady() { hideGiftLayout(); if (binding != null) binding.imageViewBG.setVisibility(View.GONE); }
    public void dismissGiftPanel() { giftDialogOpen = false; dialogPanelOpen = false; }
    public void removeGiftViewAnim() { if (binding != null) binding.frameViewGift.removeAllViews(); }
    public void refreshRoomAnimation() { if (binding != null) binding.layoutAnimation.setVisibility(View.VISIBLE); }
    public void setRedPacketVisible(boolean visible) { if (binding != null) binding.frameViewJackpotCoupon.setVisibility(visible ? View.VISIBLE : View.GONE); }
    /**
     * Hides the lock screen.
     */
    public void animateRibbonUnlock() { if (binding != null) binding.frameLock.setVisibility(View.GONE); }
    public void showOnlineBadge() { if (binding != null) binding.layoutUserCount.setVisibility(View.VISIBLE); }
    /**
     * The same rule as updateUserList: the larger of userCount and the list size.
     */
    public void refreshRoomInfo() { if (binding != null) binding.tvCountUser.setText(String.valueOf(Math.max(userCount, users.size()))); }

    /**
     * Opens or closes the bottom panel for the chat input; answers whether the state changed, so a
     * second open while the input is already up does nothing.
     */
    public boolean togglePanel(boolean open) {
        // Returns false without touching views when the state is already the one asked for, e.g.
        // togglePanel(false) on a closed panel.
        if (panelOpen == open) return false;
        panelOpen = open;
        // The bottom menu hides while the panel is open and comes back when it closes.
        if (binding != null) binding.LiMenuBottomAll.setVisibility(open ? View.GONE : View.VISIBLE);
        return true;
    }

    public void showLiveControls(boolean show) {
        if (binding != null) binding.layoutBottomAll.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void dismissUserDialog() {
        // A dialog already closed is only dropped.
        if (rankDialog != null && rankDialog.isShowing()) rankDialog.dismiss();
        rankDialog = null;
    }

    public void resetAllPanels() {
        togglePanel(false);
        dismissGiftPanel();
        dismissUserDialog();
    }

    /**
     * Closes everything resetAllPanels closes and also empties the PK fields; team and pkTeam
     * stay.
     */
    public void resetRoomState() {
        resetAllPanels();
        clearPkView();
    }

    public void resetViews() {
        if (binding == null) return;
        // Hides the same three layers onViewCreated hides, keeping chat and viewers.
        binding.endLive.setVisibility(View.GONE);
        binding.frameLock.setVisibility(View.GONE);
        binding.layoutChatPinMessage.setVisibility(View.GONE);
    }

    // ---- PK ----

    public void clearPkView() {
        // Leaves team and pkTeam; exitPkMode clears those as well.
        pkId = "";
        roundId = "";
        isPkStart = "";
        pkRoomId = "";
        pkSide = "";
        pkInfo = "";
    }

    public void exitPkMode() {
        clearPkView();
        team = "";
        pkTeam = "";
    }

    // ---- locked rooms ----

    /**
     * Shows the lock screen of a locked room: type "1" asks for the 4-digit PIN, any other type
     * offers its ticket gift; type "0" (open room) hides it. The choice goes to the unlock listener.
     */
    public void setLockType(UserWaitRoomBean.DataBean data) {
        // data must not be null; its type_lock decides the screen.
        this.waitRoomData = data;
        showLock(data.getType_lock());
    }

    private void showLock(String type) {
        // A null type is stored as "" and hides the screen.
        this.lockType = type == null ? "" : type;
        if (binding == null) return;
        if (TextUtils.isEmpty(lockType) || TextUtils.equals("0", lockType)) {
            binding.frameLock.setVisibility(View.GONE);
            return;
        }
        if (lockBinding == null) {
            // Inflated and attached to frameLock once, then reused for every later lock.
            lockBinding = TicketLockDialogBinding.inflate(getLayoutInflater(), binding.frameLock, true);
            // The form is the host's lock form as well; a viewer only gives the PIN or takes the ticket.
            lockBinding.editTextNumber.setVisibility(View.GONE);
            lockBinding.iconPointPin.setVisibility(View.GONE);
            lockBinding.textView27.setVisibility(View.GONE);
            lockBinding.textView24.setText(R.string.live_lock_title);
        }
        // Only type "1" asks for the PIN; every other type except "0" shows the ticket gift
        // instead.
        boolean pin = TextUtils.equals("1", lockType);
        int pinVisibility = pin ? View.VISIBLE : View.GONE;
        lockBinding.editPin1.setVisibility(pinVisibility);
        lockBinding.editPin2.setVisibility(pinVisibility);
        lockBinding.editPin3.setVisibility(pinVisibility);
        lockBinding.editPin4.setVisibility(pinVisibility);
        lockBinding.iconGift.setVisibility(pin ? View.GONE : View.VISIBLE);
        // Listeners are set again on every call, so they use this call's lock type, not the first
        // one.
        lockBinding.btnCancel.setOnClickListener(v -> requireActivity().onBackPressed());
        lockBinding.btnConfirm.setOnClickListener(v -> {
            // The four boxes' texts are joined in order; a ticket room sends an empty code.
            String code = pin ? lockBinding.editPin1.getText().toString() + lockBinding.editPin2.getText()
                    + lockBinding.editPin3.getText() + lockBinding.editPin4.getText() : "";
            // Fewer than four characters in all sends nothing, e.g. "12" with two boxes empty.
            if (pin && code.length() < 4) return;
            if (unlockListener != null) unlockListener.onUnlock(code, binding.frameLock);
        });
        // Both the lock icon and the lock screen show.
        binding.imgLock.setVisibility(View.VISIBLE);
        binding.frameLock.setVisibility(View.VISIBLE);
    }

    public void clearPinInputs() {
        // Nothing to clear before the first lock screen is inflated.
        if (lockBinding == null) return;
        lockBinding.editPin1.setText("");
        lockBinding.editPin2.setText("");
        lockBinding.editPin3.setText("");
        lockBinding.editPin4.setText("");
    }

    // ---- end of live ----

    /** Shows the end card: the host's name and picture, the host-ended notice and a follow button. */
    public void showLiveEnd(String name, String image, String follow, String userId) {
        if (binding == null) return;
        // The end card replaces any lock screen.
        binding.frameLock.setVisibility(View.GONE);
        binding.tvNickName.setText(name);
        binding.tvDetail.setText(R.string.text_live_ended);
        GlideImageLoader.loadCircleAvatar180(requireContext(), image, binding.imgVjLiveEnd);
        // Follow "1" hides the follow button; any other value shows it.
        binding.btnFollow.setVisibility(TextUtils.equals("1", follow) ? View.GONE : View.VISIBLE);
        // The follow button opens the card of the user passed in, with the host's profile data.
        binding.btnFollow.setOnClickListener(v -> showUserCard(userId, ownerProfile));
        binding.endLive.setVisibility(View.VISIBLE);
    }
}
