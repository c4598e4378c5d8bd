/*
 * Gives code typed, non-null references to every view of the item_live_view_stream_watch layout,
 * whose root is a ConstraintLayout. These include three NodePlayerView players, a ViewPager2, a
 * user header, a large block of PK score, rank, badge and bonus views paired as Me/Other or
 * Left/Right, a game WebView and a chat input bar. Both inflate overloads build the tree and hand
 * it to bind, which looks up each id in a fixed order and stops at the first absent one. Three
 * included sub-layouts are bound by their own binding classes and stored as nested bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import cn.nodemedia.NodePlayerView;
import com.live.handsomecall.R;

/**
 * Views of the included item_live_view_stream_watch layout: players, the room pager, the PK panels, the game web view and the chat input.
 */
public final class ItemLiveViewStreamWatchBinding implements ViewBinding {
  /**
   * Kept private and returned only by getRoot, which narrows the ViewBinding contract to the
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * videoContainer, playerView and playerViewTexture come from three separate ids. bind demands
   * every one, so a layout that drops either player fails to bind at all instead of leaving that
   * field null.
   */
  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final NodePlayerView playerView;

  @NonNull
  public final NodePlayerView playerViewTexture;

  /**
   * pkGuestVideoView is a third NodePlayerView with its own id. Nothing in this class ties it to
   * playerView or playerViewTexture, so code driving playback has to handle it separately.
   */
  @NonNull
  public final FrameLayout pkContainer;

  @NonNull
  public final NodePlayerView pkGuestVideoView;

  /**
   * viewPager is looked up like any other view; binding sets no adapter, so its pages come
   * entirely from whatever adapter calling code attaches.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * userClickArea is typed LinearLayout, while the header texts and images after it are stored
   * individually. Whether those views are its children is set by the layout, not by this class.
   */
  @NonNull
  public final LinearLayout userClickArea;

  @NonNull
  public final ImageView userAvatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final ImageView vipBadge;

  @NonNull
  public final ImageView vipRankBadge;

  @NonNull
  public final ImageView closeButton;

  /**
   * tvLiveStatus is a plain TextView, but viewRefresh is held only as View. So are
   * pkRankClickLeft/Right, pkGiftLeft/Right, viewPkClick and viewCloseInput, so anything beyond
   * View methods on them needs a cast that can fail at run time.
   */
  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final View viewRefresh;

  /**
   * pkLayout is a ConstraintLayout nested in the root. The PK views below are still stored one by
   * one, so code can toggle pkLayout as a whole or each view on its own, as the layout's nesting
   * allows.
   */
  @NonNull
  public final ConstraintLayout pkLayout;

  @NonNull
  public final LinearLayout pkTopBar;

  @NonNull
  public final LinearLayout pkHeader;

  @NonNull
  public final FrameLayout pkFrame;

  @NonNull
  public final FrameLayout pkProgressLayout;

  /**
   * pkProgressBar is the only ProgressBar outside the bonus fire pair; its range and progress come
   * from the layout or from callers, because bind sets neither.
   */
  @NonNull
  public final ProgressBar pkProgressBar;

  /**
   * Fields ending in Me and Other form pairs, one view per side; the tvPkScore, scoreIcon,
   * pkBadge, pkAvatar, rank and bonus fire views all follow that pattern.
   */
  @NonNull
  public final TextView tvPkScoreMe;

  @NonNull
  public final TextView tvPkScoreOther;

  @NonNull
  public final ImageView scoreIconMe;

  @NonNull
  public final ImageView scoreIconOther;

  /**
   * pkTimeText, pkPrepareText and pkCountdownImage are independent views; bind leaves their text,
   * images and visibility exactly as the layout defines them.
   */
  @NonNull
  public final TextView pkTimeText;

  @NonNull
  public final TextView pkPrepareText;

  @NonNull
  public final ImageView pkCountdownImage;

  @NonNull
  public final ImageView ivPkVersus;

  @NonNull
  public final LinearLayout pkScorePanel;

  @NonNull
  public final LinearLayout pkLeftPanel;

  @NonNull
  public final LinearLayout pkRightPanel;

  /**
   * From here the pairs switch to a Left/Right suffix. Both naming schemes appear in this class,
   * so check each field's suffix rather than assuming one scheme.
   */
  @NonNull
  public final LinearLayout pkWinLayoutLeft;

  @NonNull
  public final LinearLayout pkWinLayoutRight;

  @NonNull
  public final TextView pkWinCountLeft;

  @NonNull
  public final TextView pkWinCountRight;

  /**
   * pkResultLeft and pkResultRight are ImageViews beside the TextView win counts. bind gives them
   * no drawable, so until updated they show whatever the layout sets.
   */
  @NonNull
  public final ImageView pkResultLeft;

  @NonNull
  public final ImageView pkResultRight;

  @NonNull
  public final LinearLayout pkRankLeft;

  @NonNull
  public final LinearLayout pkRankRight;

  @NonNull
  public final View pkRankClickLeft;

  @NonNull
  public final View pkRankClickRight;

  /**
   * pkGiftLeft and pkGiftRight hold the views found under view_click_profile_me and
   * view_click_profile_other. The ids do not match the field names, so searching the layout for a
   * pk_gift id will not find them.
   */
  @NonNull
  public final View pkGiftLeft;

  @NonNull
  public final View pkGiftRight;

  @NonNull
  public final ImageView pkBadgeMe;

  @NonNull
  public final ImageView pkBadgeOther;

  @NonNull
  public final ImageView pkAvatarMe;

  @NonNull
  public final ImageView pkAvatarOther;

  @NonNull
  public final TextView pkStatusLeft;

  @NonNull
  public final TextView pkStatusRight;

  /**
   * pkFlagLeft/Right and tvPkLeft/Right finish the left and right columns. Like every field they
   * are final, so a change at run time must go to the existing view, not to a new reference.
   */
  @NonNull
  public final ImageView pkFlagLeft;

  @NonNull
  public final ImageView pkFlagRight;

  @NonNull
  public final TextView tvPkLeft;

  @NonNull
  public final TextView tvPkRight;

  /**
   * The rank avatars and rank badges come in fixed triples per side, numbered 1 to 3, with no
   * array. Filling them from a list means addressing each of the six fields per kind by name, and
   * a list longer than three has no further slot.
   */
  @NonNull
  public final ImageView rankAvatarMe1;

  @NonNull
  public final ImageView rankAvatarMe2;

  @NonNull
  public final ImageView rankAvatarMe3;

  @NonNull
  public final ImageView rankAvatarOther1;

  @NonNull
  public final ImageView rankAvatarOther2;

  @NonNull
  public final ImageView rankAvatarOther3;

  @NonNull
  public final ImageView rankBadgeMe1;

  @NonNull
  public final ImageView rankBadgeMe2;

  @NonNull
  public final ImageView rankBadgeMe3;

  @NonNull
  public final ImageView rankBadgeOther1;

  @NonNull
  public final ImageView rankBadgeOther2;

  @NonNull
  public final ImageView rankBadgeOther3;

  /**
   * Each side of the bonus fire display has a container, a ProgressBar and an image;
   * layoutBonusFireMe and layoutBonusFireOther are the LinearLayouts found under their own ids.
   */
  @NonNull
  public final LinearLayout layoutBonusFireMe;

  @NonNull
  public final LinearLayout layoutBonusFireOther;

  @NonNull
  public final ProgressBar progressBarFireMe;

  @NonNull
  public final ProgressBar progressBarFireOther;

  @NonNull
  public final ImageView imgBonusFireMe;

  @NonNull
  public final ImageView imgBonusFireOther;

  /**
   * viewPkClick and pkBottomBar are looked up directly from the root, like every other field,
   * however deep they sit in the PK block.
   */
  @NonNull
  public final View viewPkClick;

  @NonNull
  public final LinearLayout pkBottomBar;

  /**
   * pkBanner, pkInfo and pkAvatarLayout are bindings rather than views: reach each included root
   * through getRoot() and its inner views through that binding's own fields.
   */
  @NonNull
  public final PkBannerBinding pkBanner;

  @NonNull
  public final PkInfoBinding pkInfo;

  @NonNull
  public final PkAvatarLayoutBinding pkAvatarLayout;

  /**
   * ivGiftAnimation is a single ImageView; bind only locates it, so anything shown in it is set by
   * callers.
   */
  @NonNull
  public final ImageView ivGiftAnimation;

  /**
   * gameWebView has its own id, separate from gameLayout. Binding configures nothing on it, so
   * JavaScript settings, clients and loaded content are all left to calling code.
   */
  @NonNull
  public final FrameLayout gameLayout;

  @NonNull
  public final WebView gameWebView;

  /**
   * viewCloseInput, layoutInput and the chat controls after it are required just like the players.
   * bind fails on any of them as it would on an absent player, so the input bar cannot be left out
   * of this layout.
   */
  @NonNull
  public final View viewCloseInput;

  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final ImageView ivChatMode;

  @NonNull
  public final ImageView ivNotice;

  /**
   * etMessage is the only EditText here; ivChat and btnSend are ImageViews, not Buttons, so click
   * handling on them goes through View.setOnClickListener like any view.
   */
  @NonNull
  public final EditText etMessage;

  @NonNull
  public final TextView tvChatLevelHint;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView btnSend;

  @NonNull
  public final FrameLayout layoutEmojiPanel;

  /**
   * Private, so every instance comes from bind and each NonNull field really holds a found view.
   */
  private ItemLiveViewStreamWatchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout videoContainer, @NonNull NodePlayerView playerView, @NonNull NodePlayerView playerViewTexture, @NonNull FrameLayout pkContainer, @NonNull NodePlayerView pkGuestVideoView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout userClickArea, @NonNull ImageView userAvatarImage, @NonNull TextView userNameText, @NonNull TextView tvUserId, @NonNull ImageView vipBadge, @NonNull ImageView vipRankBadge, @NonNull ImageView closeButton, @NonNull TextView tvLiveStatus, @NonNull View viewRefresh, @NonNull ConstraintLayout pkLayout, @NonNull LinearLayout pkTopBar, @NonNull LinearLayout pkHeader, @NonNull FrameLayout pkFrame, @NonNull FrameLayout pkProgressLayout, @NonNull ProgressBar pkProgressBar, @NonNull TextView tvPkScoreMe, @NonNull TextView tvPkScoreOther, @NonNull ImageView scoreIconMe, @NonNull ImageView scoreIconOther, @NonNull TextView pkTimeText, @NonNull TextView pkPrepareText, @NonNull ImageView pkCountdownImage, @NonNull ImageView ivPkVersus, @NonNull LinearLayout pkScorePanel, @NonNull LinearLayout pkLeftPanel, @NonNull LinearLayout pkRightPanel, @NonNull LinearLayout pkWinLayoutLeft, @NonNull LinearLayout pkWinLayoutRight, @NonNull TextView pkWinCountLeft, @NonNull TextView pkWinCountRight, @NonNull ImageView pkResultLeft, @NonNull ImageView pkResultRight, @NonNull LinearLayout pkRankLeft, @NonNull LinearLayout pkRankRight, @NonNull View pkRankClickLeft, @NonNull View pkRankClickRight, @NonNull View pkGiftLeft, @NonNull View pkGiftRight, @NonNull ImageView pkBadgeMe, @NonNull ImageView pkBadgeOther, @NonNull ImageView pkAvatarMe, @NonNull ImageView pkAvatarOther, @NonNull TextView pkStatusLeft, @NonNull TextView pkStatusRight, @NonNull ImageView pkFlagLeft, @NonNull ImageView pkFlagRight, @NonNull TextView tvPkLeft, @NonNull TextView tvPkRight, @NonNull ImageView rankAvatarMe1, @NonNull ImageView rankAvatarMe2, @NonNull ImageView rankAvatarMe3, @NonNull ImageView rankAvatarOther1, @NonNull ImageView rankAvatarOther2, @NonNull ImageView rankAvatarOther3, @NonNull ImageView rankBadgeMe1, @NonNull ImageView rankBadgeMe2, @NonNull ImageView rankBadgeMe3, @NonNull ImageView rankBadgeOther1, @NonNull ImageView rankBadgeOther2, @NonNull ImageView rankBadgeOther3, @NonNull LinearLayout layoutBonusFireMe, @NonNull LinearLayout layoutBonusFireOther, @NonNull ProgressBar progressBarFireMe, @NonNull ProgressBar progressBarFireOther, @NonNull ImageView imgBonusFireMe, @NonNull ImageView imgBonusFireOther, @NonNull View viewPkClick, @NonNull LinearLayout pkBottomBar, @NonNull PkBannerBinding pkBanner, @NonNull PkInfoBinding pkInfo, @NonNull PkAvatarLayoutBinding pkAvatarLayout, @NonNull ImageView ivGiftAnimation, @NonNull FrameLayout gameLayout, @NonNull WebView gameWebView, @NonNull View viewCloseInput, @NonNull LinearLayout layoutInput, @NonNull ImageView ivChatMode, @NonNull ImageView ivNotice, @NonNull EditText etMessage, @NonNull TextView tvChatLevelHint, @NonNull ImageView ivChat, @NonNull ImageView btnSend, @NonNull FrameLayout layoutEmojiPanel) {
    this.rootView = rootView;
    this.videoContainer = videoContainer;
    this.playerView = playerView;
    this.playerViewTexture = playerViewTexture;
    this.pkContainer = pkContainer;
    this.pkGuestVideoView = pkGuestVideoView;
    this.viewPager = viewPager;
    this.userClickArea = userClickArea;
    this.userAvatarImage = userAvatarImage;
    this.userNameText = userNameText;
    this.tvUserId = tvUserId;
    this.vipBadge = vipBadge;
    this.vipRankBadge = vipRankBadge;
    this.closeButton = closeButton;
    this.tvLiveStatus = tvLiveStatus;
    this.viewRefresh = viewRefresh;
    this.pkLayout = pkLayout;
    this.pkTopBar = pkTopBar;
    this.pkHeader = pkHeader;
    this.pkFrame = pkFrame;
    this.pkProgressLayout = pkProgressLayout;
    this.pkProgressBar = pkProgressBar;
    this.tvPkScoreMe = tvPkScoreMe;
    this.tvPkScoreOther = tvPkScoreOther;
    this.scoreIconMe = scoreIconMe;
    this.scoreIconOther = scoreIconOther;
    this.pkTimeText = pkTimeText;
    this.pkPrepareText = pkPrepareText;
    this.pkCountdownImage = pkCountdownImage;
    this.ivPkVersus = ivPkVersus;
    this.pkScorePanel = pkScorePanel;
    this.pkLeftPanel = pkLeftPanel;
    this.pkRightPanel = pkRightPanel;
    this.pkWinLayoutLeft = pkWinLayoutLeft;
    this.pkWinLayoutRight = pkWinLayoutRight;
    this.pkWinCountLeft = pkWinCountLeft;
    this.pkWinCountRight = pkWinCountRight;
    this.pkResultLeft = pkResultLeft;
    this.pkResultRight = pkResultRight;
    this.pkRankLeft = pkRankLeft;
    this.pkRankRight = pkRankRight;
    this.pkRankClickLeft = pkRankClickLeft;
    this.pkRankClickRight = pkRankClickRight;
    this.pkGiftLeft = pkGiftLeft;
    this.pkGiftRight = pkGiftRight;
    this.pkBadgeMe = pkBadgeMe;
    this.pkBadgeOther = pkBadgeOther;
    this.pkAvatarMe = pkAvatarMe;
    this.pkAvatarOther = pkAvatarOther;
    this.pkStatusLeft = pkStatusLeft;
    this.pkStatusRight = pkStatusRight;
    this.pkFlagLeft = pkFlagLeft;
    this.pkFlagRight = pkFlagRight;
    this.tvPkLeft = tvPkLeft;
    this.tvPkRight = tvPkRight;
    this.rankAvatarMe1 = rankAvatarMe1;
    this.rankAvatarMe2 = rankAvatarMe2;
    this.rankAvatarMe3 = rankAvatarMe3;
    this.rankAvatarOther1 = rankAvatarOther1;
    this.rankAvatarOther2 = rankAvatarOther2;
    this.rankAvatarOther3 = rankAvatarOther3;
    this.rankBadgeMe1 = rankBadgeMe1;
    this.rankBadgeMe2 = rankBadgeMe2;
    this.rankBadgeMe3 = rankBadgeMe3;
    this.rankBadgeOther1 = rankBadgeOther1;
    this.rankBadgeOther2 = rankBadgeOther2;
    this.rankBadgeOther3 = rankBadgeOther3;
    this.layoutBonusFireMe = layoutBonusFireMe;
    this.layoutBonusFireOther = layoutBonusFireOther;
    this.progressBarFireMe = progressBarFireMe;
    this.progressBarFireOther = progressBarFireOther;
    this.imgBonusFireMe = imgBonusFireMe;
    this.imgBonusFireOther = imgBonusFireOther;
    this.viewPkClick = viewPkClick;
    this.pkBottomBar = pkBottomBar;
    this.pkBanner = pkBanner;
    this.pkInfo = pkInfo;
    this.pkAvatarLayout = pkAvatarLayout;
    this.ivGiftAnimation = ivGiftAnimation;
    this.gameLayout = gameLayout;
    this.gameWebView = gameWebView;
    this.viewCloseInput = viewCloseInput;
    this.layoutInput = layoutInput;
    this.ivChatMode = ivChatMode;
    this.ivNotice = ivNotice;
    this.etMessage = etMessage;
    this.tvChatLevelHint = tvChatLevelHint;
    this.ivChat = ivChat;
    this.btnSend = btnSend;
    this.layoutEmojiPanel = layoutEmojiPanel;
  }

  /**
   * Returns the view that bind received, which is the view to add to a container when inflate ran
   * without attaching.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveViewStreamWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params;
    // the caller must place getRoot() into a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveViewStreamWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false because inflate returns the parent, not the layout root, when
    // attaching, and bind needs the layout root; the root is added to parent only afterwards.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_live_view_stream_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveViewStreamWatchBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step stores the id before the lookup, so breaking out of this labeled block leaves id
    // holding exactly the one not found. If both pk_layout and layout_emoji_panel are absent, the
    // message names pk_layout because it comes first.
    missingId: {
      id = R.id.video_container;
      // findChildViewById searches the descendants of rootView at any depth, not rootView itself,
      // so nesting in the layout does not change how a view is found here.
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.player_view;
      NodePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.player_view_texture;
      NodePlayerView playerViewTexture = ViewBindings.findChildViewById(rootView, id);
      if (playerViewTexture == null) {
        break missingId;
      }

      id = R.id.pk_container;
      FrameLayout pkContainer = ViewBindings.findChildViewById(rootView, id);
      if (pkContainer == null) {
        break missingId;
      }

      id = R.id.pk_guest_video_view;
      NodePlayerView pkGuestVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pkGuestVideoView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.user_click_area;
      LinearLayout userClickArea = ViewBindings.findChildViewById(rootView, id);
      if (userClickArea == null) {
        break missingId;
      }

      id = R.id.user_avatar_image;
      ImageView userAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarImage == null) {
        break missingId;
      }

      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      id = R.id.vip_rank_badge;
      ImageView vipRankBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipRankBadge == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.view_refresh;
      View viewRefresh = ViewBindings.findChildViewById(rootView, id);
      if (viewRefresh == null) {
        break missingId;
      }

      // pk_layout is looked up from rootView even though it is a container; the views nested in it
      // are also searched from the root, not from pkLayout.
      id = R.id.pk_layout;
      ConstraintLayout pkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkLayout == null) {
        break missingId;
      }

      id = R.id.pk_top_bar;
      LinearLayout pkTopBar = ViewBindings.findChildViewById(rootView, id);
      if (pkTopBar == null) {
        break missingId;
      }

      id = R.id.pk_header;
      LinearLayout pkHeader = ViewBindings.findChildViewById(rootView, id);
      if (pkHeader == null) {
        break missingId;
      }

      id = R.id.pk_frame;
      FrameLayout pkFrame = ViewBindings.findChildViewById(rootView, id);
      if (pkFrame == null) {
        break missingId;
      }

      id = R.id.pk_progress_layout;
      FrameLayout pkProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressLayout == null) {
        break missingId;
      }

      id = R.id.pk_progress_bar;
      ProgressBar pkProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_pk_score_me;
      TextView tvPkScoreMe = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScoreMe == null) {
        break missingId;
      }

      id = R.id.tv_pk_score_other;
      TextView tvPkScoreOther = ViewBindings.findChildViewById(rootView, id);
      if (tvPkScoreOther == null) {
        break missingId;
      }

      id = R.id.score_icon_me;
      ImageView scoreIconMe = ViewBindings.findChildViewById(rootView, id);
      if (scoreIconMe == null) {
        break missingId;
      }

      id = R.id.score_icon_other;
      ImageView scoreIconOther = ViewBindings.findChildViewById(rootView, id);
      if (scoreIconOther == null) {
        break missingId;
      }

      id = R.id.pk_time_text;
      TextView pkTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pkTimeText == null) {
        break missingId;
      }

      id = R.id.pk_prepare_text;
      TextView pkPrepareText = ViewBindings.findChildViewById(rootView, id);
      if (pkPrepareText == null) {
        break missingId;
      }

      id = R.id.pk_countdown_image;
      ImageView pkCountdownImage = ViewBindings.findChildViewById(rootView, id);
      if (pkCountdownImage == null) {
        break missingId;
      }

      id = R.id.iv_pk_versus;
      ImageView ivPkVersus = ViewBindings.findChildViewById(rootView, id);
      if (ivPkVersus == null) {
        break missingId;
      }

      id = R.id.pk_score_panel;
      LinearLayout pkScorePanel = ViewBindings.findChildViewById(rootView, id);
      if (pkScorePanel == null) {
        break missingId;
      }

      id = R.id.pk_left_panel;
      LinearLayout pkLeftPanel = ViewBindings.findChildViewById(rootView, id);
      if (pkLeftPanel == null) {
        break missingId;
      }

      id = R.id.pk_right_panel;
      LinearLayout pkRightPanel = ViewBindings.findChildViewById(rootView, id);
      if (pkRightPanel == null) {
        break missingId;
      }

      id = R.id.pk_win_layout_left;
      LinearLayout pkWinLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkWinLayoutLeft == null) {
        break missingId;
      }

      id = R.id.pk_win_layout_right;
      LinearLayout pkWinLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (pkWinLayoutRight == null) {
        break missingId;
      }

      id = R.id.pk_win_count_left;
      TextView pkWinCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkWinCountLeft == null) {
        break missingId;
      }

      id = R.id.pk_win_count_right;
      TextView pkWinCountRight = ViewBindings.findChildViewById(rootView, id);
      if (pkWinCountRight == null) {
        break missingId;
      }

      id = R.id.pk_result_left;
      ImageView pkResultLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkResultLeft == null) {
        break missingId;
      }

      id = R.id.pk_result_right;
      ImageView pkResultRight = ViewBindings.findChildViewById(rootView, id);
      if (pkResultRight == null) {
        break missingId;
      }

      id = R.id.pk_rank_left;
      LinearLayout pkRankLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkRankLeft == null) {
        break missingId;
      }

      id = R.id.pk_rank_right;
      LinearLayout pkRankRight = ViewBindings.findChildViewById(rootView, id);
      if (pkRankRight == null) {
        break missingId;
      }

      id = R.id.pk_rank_click_left;
      View pkRankClickLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkRankClickLeft == null) {
        break missingId;
      }

      id = R.id.pk_rank_click_right;
      View pkRankClickRight = ViewBindings.findChildViewById(rootView, id);
      if (pkRankClickRight == null) {
        break missingId;
      }

      // The locals pkGiftLeft and pkGiftRight are filled from the profile-click ids, so an absent
      // view here is reported as view_click_profile_me or view_click_profile_other, not by the
      // field name.
      id = R.id.view_click_profile_me;
      View pkGiftLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkGiftLeft == null) {
        break missingId;
      }

      id = R.id.view_click_profile_other;
      View pkGiftRight = ViewBindings.findChildViewById(rootView, id);
      if (pkGiftRight == null) {
        break missingId;
      }

      id = R.id.pk_badge_me;
      ImageView pkBadgeMe = ViewBindings.findChildViewById(rootView, id);
      if (pkBadgeMe == null) {
        break missingId;
      }

      id = R.id.pk_badge_other;
      ImageView pkBadgeOther = ViewBindings.findChildViewById(rootView, id);
      if (pkBadgeOther == null) {
        break missingId;
      }

      id = R.id.pk_avatar_me;
      ImageView pkAvatarMe = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarMe == null) {
        break missingId;
      }

      id = R.id.pk_avatar_other;
      ImageView pkAvatarOther = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarOther == null) {
        break missingId;
      }

      id = R.id.pk_status_left;
      TextView pkStatusLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusLeft == null) {
        break missingId;
      }

      id = R.id.pk_status_right;
      TextView pkStatusRight = ViewBindings.findChildViewById(rootView, id);
      if (pkStatusRight == null) {
        break missingId;
      }

      id = R.id.pk_flag_left;
      ImageView pkFlagLeft = ViewBindings.findChildViewById(rootView, id);
      if (pkFlagLeft == null) {
        break missingId;
      }

      id = R.id.pk_flag_right;
      ImageView pkFlagRight = ViewBindings.findChildViewById(rootView, id);
      if (pkFlagRight == null) {
        break missingId;
      }

      id = R.id.tv_pk_left;
      TextView tvPkLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvPkLeft == null) {
        break missingId;
      }

      id = R.id.tv_pk_right;
      TextView tvPkRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRight == null) {
        break missingId;
      }

      // The three me ids are checked before the three other ids, and avatars before badges. If
      // rank_avatar_me2 and rank_badge_other1 are both absent, the message names rank_avatar_me2.
      id = R.id.rank_avatar_me1;
      ImageView rankAvatarMe1 = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarMe1 == null) {
        break missingId;
      }

      id = R.id.rank_avatar_me2;
      ImageView rankAvatarMe2 = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarMe2 == null) {
        break missingId;
      }

      id = R.id.rank_avatar_me3;
      ImageView rankAvatarMe3 = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarMe3 == null) {
        break missingId;
      }

      id = R.id.rank_avatar_other1;
      ImageView rankAvatarOther1 = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarOther1 == null) {
        break missingId;
      }

      id = R.id.rank_avatar_other2;
      ImageView rankAvatarOther2 = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarOther2 == null) {
        break missingId;
      }

      id = R.id.rank_avatar_other3;
      ImageView rankAvatarOther3 = ViewBindings.findChildViewById(rootView, id);
      if (rankAvatarOther3 == null) {
        break missingId;
      }

      id = R.id.rank_badge_me1;
      ImageView rankBadgeMe1 = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeMe1 == null) {
        break missingId;
      }

      id = R.id.rank_badge_me2;
      ImageView rankBadgeMe2 = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeMe2 == null) {
        break missingId;
      }

      id = R.id.rank_badge_me3;
      ImageView rankBadgeMe3 = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeMe3 == null) {
        break missingId;
      }

      id = R.id.rank_badge_other1;
      ImageView rankBadgeOther1 = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeOther1 == null) {
        break missingId;
      }

      id = R.id.rank_badge_other2;
      ImageView rankBadgeOther2 = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeOther2 == null) {
        break missingId;
      }

      id = R.id.rank_badge_other3;
      ImageView rankBadgeOther3 = ViewBindings.findChildViewById(rootView, id);
      if (rankBadgeOther3 == null) {
        break missingId;
      }

      id = R.id.layout_bonus_fire_me;
      LinearLayout layoutBonusFireMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusFireMe == null) {
        break missingId;
      }

      id = R.id.layout_bonus_fire_other;
      LinearLayout layoutBonusFireOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutBonusFireOther == null) {
        break missingId;
      }

      // The two fire ProgressBars are looked up after both containers; which one an absent-id
      // message names depends on this order, not on position on screen.
      id = R.id.progress_bar_fire_me;
      ProgressBar progressBarFireMe = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireMe == null) {
        break missingId;
      }

      id = R.id.progress_bar_fire_other;
      ProgressBar progressBarFireOther = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireOther == null) {
        break missingId;
      }

      id = R.id.img_bonus_fire_me;
      ImageView imgBonusFireMe = ViewBindings.findChildViewById(rootView, id);
      if (imgBonusFireMe == null) {
        break missingId;
      }

      id = R.id.img_bonus_fire_other;
      ImageView imgBonusFireOther = ViewBindings.findChildViewById(rootView, id);
      if (imgBonusFireOther == null) {
        break missingId;
      }

      id = R.id.view_pk_click;
      View viewPkClick = ViewBindings.findChildViewById(rootView, id);
      if (viewPkClick == null) {
        break missingId;
      }

      id = R.id.pk_bottom_bar;
      LinearLayout pkBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (pkBottomBar == null) {
        break missingId;
      }

      // pk_banner is found as a plain View and then handed to PkBannerBinding.bind. Any exception
      // that call throws passes straight out of this method, skipping the remaining lookups and
      // the message below.
      id = R.id.pk_banner;
      View pkBanner = ViewBindings.findChildViewById(rootView, id);
      if (pkBanner == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before later lookups; if a
      // later id is absent, it is dropped along with everything found so far.
      PkBannerBinding bindpkBanner = PkBannerBinding.bind(pkBanner);

      id = R.id.pk_info;
      View pkInfo = ViewBindings.findChildViewById(rootView, id);
      if (pkInfo == null) {
        break missingId;
      }
      // pkInfo takes the same two steps as pkBanner: its include root must exist among the
      // descendants, then PkInfoBinding.bind receives that root.
      PkInfoBinding bindpkInfo = PkInfoBinding.bind(pkInfo);

      id = R.id.pk_avatar_layout;
      View pkAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (pkAvatarLayout == null) {
        break missingId;
      }
      // As with the other two includes, only the binding object, not the View found here, is
      // passed to the constructor.
      PkAvatarLayoutBinding bindpkAvatarLayout = PkAvatarLayoutBinding.bind(pkAvatarLayout);

      id = R.id.iv_gift_animation;
      ImageView ivGiftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftAnimation == null) {
        break missingId;
      }

      id = R.id.game_layout;
      FrameLayout gameLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameLayout == null) {
        break missingId;
      }

      id = R.id.game_web_view;
      WebView gameWebView = ViewBindings.findChildViewById(rootView, id);
      if (gameWebView == null) {
        break missingId;
      }

      id = R.id.view_close_input;
      View viewCloseInput = ViewBindings.findChildViewById(rootView, id);
      if (viewCloseInput == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.iv_chat_mode;
      ImageView ivChatMode = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMode == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
      if (ivNotice == null) {
        break missingId;
      }

      // The assignment casts the result to EditText, so a different view class under et_message
      // fails with ClassCastException rather than with the absent-view message.
      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.tv_chat_level_hint;
      TextView tvChatLevelHint = ViewBindings.findChildViewById(rootView, id);
      if (tvChatLevelHint == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.btn_send;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // This is the last lookup; reaching the constructor call below means every view id and all
      // three include roots were found.
      id = R.id.layout_emoji_panel;
      FrameLayout layoutEmojiPanel = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmojiPanel == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly. Many neighbours share a
      // type, such as the runs of ImageView and TextView, so swapping two would still compile and
      // quietly put views into the wrong fields. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemLiveViewStreamWatchBinding((ConstraintLayout) rootView, videoContainer, playerView, playerViewTexture, pkContainer, pkGuestVideoView, viewPager, userClickArea, userAvatarImage, userNameText, tvUserId, vipBadge, vipRankBadge, closeButton, tvLiveStatus, viewRefresh, pkLayout, pkTopBar, pkHeader, pkFrame, pkProgressLayout, pkProgressBar, tvPkScoreMe, tvPkScoreOther, scoreIconMe, scoreIconOther, pkTimeText, pkPrepareText, pkCountdownImage, ivPkVersus, pkScorePanel, pkLeftPanel, pkRightPanel, pkWinLayoutLeft, pkWinLayoutRight, pkWinCountLeft, pkWinCountRight, pkResultLeft, pkResultRight, pkRankLeft, pkRankRight, pkRankClickLeft, pkRankClickRight, pkGiftLeft, pkGiftRight, pkBadgeMe, pkBadgeOther, pkAvatarMe, pkAvatarOther, pkStatusLeft, pkStatusRight, pkFlagLeft, pkFlagRight, tvPkLeft, tvPkRight, rankAvatarMe1, rankAvatarMe2, rankAvatarMe3, rankAvatarOther1, rankAvatarOther2, rankAvatarOther3, rankBadgeMe1, rankBadgeMe2, rankBadgeMe3, rankBadgeOther1, rankBadgeOther2, rankBadgeOther3, layoutBonusFireMe, layoutBonusFireOther, progressBarFireMe, progressBarFireOther, imgBonusFireMe, imgBonusFireOther, viewPkClick, pkBottomBar, bindpkBanner, bindpkInfo, bindpkAvatarLayout, ivGiftAnimation, gameLayout, gameWebView, viewCloseInput, layoutInput, ivChatMode, ivNotice, etMessage, tvChatLevelHint, ivChat, btnSend, layoutEmojiPanel);
    }
    // getResourceName gives the full name in package:type/entry form, so the exception text names
    // the id instead of showing its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
