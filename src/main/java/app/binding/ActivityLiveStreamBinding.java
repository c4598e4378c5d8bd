/*
 * Connects the activity_live_stream layout to typed view references. The one-argument inflate
 * delegates to the three-argument inflate, which builds the view tree and hands its root to bind.
 * bind finds each required descendant by resource id and wraps the three included sub-layouts in
 * their own binding classes. It then passes every result to the private constructor in a single
 * call. A caller may also call bind directly on an existing tree, provided its root is a
 * FrameLayout that contains every id looked up. Fields are final and set only in the constructor,
 * and bind throws instead of returning a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.nodemedia.NodePlayerView;

import com.live.handsomecall.R;

/**
 * Implements ViewBinding, whose single method getRoot exposes the top of the bound tree. Because
 * the constructor is private, the static inflate and bind methods are the only ways to obtain an
 * instance, so every instance has passed bind's lookups.
 */
public final class ActivityLiveStreamBinding implements ViewBinding {
  /**
   * Top of the bound tree. It is private and exposed only through getRoot, and it holds the same
   * object bind received, after bind cast it to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Mirrors the id R.id.LiMenuChat, whose capital first letter carries over unchanged into the
   * field name. The other fields follow the same id-to-name rule: underscores are dropped and the
   * letter after each is upper-cased.
   */
  @NonNull
  public final LinearLayout LiMenuChat;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final Button btnLeaveRoom;

  @NonNull
  public final Button btnLive;

  /**
   * Bound from R.id.btn_pk_again, so the field name and the id differ in spelling even though they
   * refer to the same view. A search for the field name will not find the id in the layout; search
   * for the snake_case form instead.
   */
  @NonNull
  public final Button btnPkAgain;

  @NonNull
  public final Button btnRegisterVJ;

  @NonNull
  public final ImageView btnShare;

  /**
   * Bound from R.id.btn_start_pk and kept apart from btnPkAgain. Each of these two buttons has its
   * own id, and bind requires both to be present.
   */
  @NonNull
  public final Button btnStartPk;

  @NonNull
  public final CardView cardTopic;

  /**
   * Comes from R.id.constraintLayout_live. Here only one underscore is dropped, turning the
   * lower-case l into the capital L of Live.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutLive;

  /**
   * A ConstraintLayout found under R.id.contentView inside the root. It is a descendant of
   * rootView, not the root itself, because the root is cast to FrameLayout.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final EditText editTextMsg;

  @NonNull
  public final EditText editTopic;

  @NonNull
  public final ConstraintLayout endLive;

  @NonNull
  public final FrameLayout frameApp;

  @NonNull
  public final FrameLayout frameFragmentView;

  @NonNull
  public final FrameLayout frameLive;

  @NonNull
  public final FrameLayout frameLiveWatch;

  @NonNull
  public final ImageView iconMegaPhone;

  /**
   * Bound from R.id.icon_other. Other ids ending in _other, such as img_vip_other and
   * tvNickName_other, map to names ending in Other in the same way.
   */
  @NonNull
  public final ImageView iconOther;

  @NonNull
  public final ImageView imgBeauty;

  @NonNull
  public final ImageView imgBonusFireMe;

  @NonNull
  public final ImageView imgBonusFireOther;

  @NonNull
  public final ImageView imgCallStatus;

  @NonNull
  public final ImageView imgChatLevel;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgLockTicket;

  @NonNull
  public final ImageView imgNumberStartPk;

  @NonNull
  public final ImageView imgPkRank1;

  /**
   * Comes from R.id.img_pk_rank_1_1, not from a rank numbered eleven. Dropping the underscore
   * merges the two digits, so imgPkRank21 and imgPkRank31 likewise come from ids ending _2_1 and
   * _3_1.
   */
  @NonNull
  public final ImageView imgPkRank11;

  @NonNull
  public final ImageView imgPkRank1Other;

  /**
   * Comes from R.id.img_pk_rank_1_other_1. Its siblings imgPkRank2Other2 and imgPkRank3Other3 come
   * from img_pk_rank_2_other_2 and img_pk_rank_3_other_3, so the repeated digit is part of each
   * id.
   */
  @NonNull
  public final ImageView imgPkRank1Other1;

  @NonNull
  public final ImageView imgPkRank2;

  @NonNull
  public final ImageView imgPkRank21;

  @NonNull
  public final ImageView imgPkRank2Other;

  @NonNull
  public final ImageView imgPkRank2Other2;

  @NonNull
  public final ImageView imgPkRank3;

  @NonNull
  public final ImageView imgPkRank31;

  @NonNull
  public final ImageView imgPkRank3Other;

  @NonNull
  public final ImageView imgPkRank3Other3;

  @NonNull
  public final ImageView imgPkScoreMe;

  @NonNull
  public final ImageView imgPkScoreOther;

  @NonNull
  public final ImageView imgResultMe;

  @NonNull
  public final ImageView imgResultOther;

  @NonNull
  public final ImageView imgVipOther;

  @NonNull
  public final ImageView imgVipRankOther;

  /**
   * Not a view but a nested binding, built by ChatLevelDialogBinding.bind over the root found
   * under R.id.includeChatLevel. Views inside that included layout are reached through this
   * object's own fields rather than through fields of this class.
   */
  @NonNull
  public final ChatLevelDialogBinding includeChatLevel;

  /**
   * Nested binding from LockBinding.bind, built over the view found under R.id.includeLock. It is
   * separate from imgLock and imgLockTicket, which are looked up directly under the root.
   */
  @NonNull
  public final LockBinding includeLock;

  /**
   * Nested binding from PkProfileBinding.bind, built over the view found under
   * R.id.includeViewStartPK. It is unrelated to profileStartPkOther, which is a plain LinearLayout
   * with its own id.
   */
  @NonNull
  public final PkProfileBinding includeViewStartPK;

  /**
   * Typed as plain View, so only View methods are available without a cast. bind accepts a view of
   * any class under R.id.keyboard.
   */
  @NonNull
  public final View keyboard;

  @NonNull
  public final LinearLayout layoutBonusFireMe;

  @NonNull
  public final LinearLayout layoutBonusFireOther;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final LinearLayout layoutNumWinMe;

  @NonNull
  public final LinearLayout layoutNumWinOther;

  @NonNull
  public final LinearLayout layoutRankMe;

  @NonNull
  public final LinearLayout layoutRankOther;

  @NonNull
  public final LinearLayout linearSubMenu;

  /**
   * Bound from R.id.mImgFoll_other. The leading m and the mixed case stay exactly as in the id.
   */
  @NonNull
  public final ImageView mImgFollOther;

  @NonNull
  public final TextView mTvBitrate;

  /**
   * A NodePlayerView from the cn.nodemedia library, found under R.id.play_surface. If a view of
   * another class carries that id, the generic assignment in bind fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final NodePlayerView playSurface;

  @NonNull
  public final LinearLayout profileStartPkOther;

  @NonNull
  public final ProgressBar progressBarFireMe;

  @NonNull
  public final ProgressBar progressBarFireOther;

  @NonNull
  public final ProgressBar progressBarWatchPk;

  /**
   * A SeekBar found under R.id.seekBarPK. Any range or progress comes from the layout or later
   * calls, because nothing here sets them.
   */
  @NonNull
  public final SeekBar seekBarPK;

  @NonNull
  public final Button sendMsg;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final TextView tvBonusNumberMe;

  @NonNull
  public final TextView tvBonusNumberOther;

  @NonNull
  public final TextView tvCloseEdt;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvLiveTime;

  @NonNull
  public final TextView tvNameVj;

  @NonNull
  public final TextView tvNickNameOther;

  @NonNull
  public final TextView tvNumWinMe;

  @NonNull
  public final TextView tvNumWinOther;

  @NonNull
  public final TextView tvPkScoreMe;

  @NonNull
  public final TextView tvPkScoreOther;

  @NonNull
  public final TextView tvPkTime;

  @NonNull
  public final TextView tvPkTimePrepare;

  @NonNull
  public final TextView tvReceivedCoin;

  @NonNull
  public final TextView tvTopicCount;

  @NonNull
  public final TextView tvTotalAudience;

  /**
   * Distinct from iconMegaPhone: one comes from R.id.tyMegaPhone and the other from
   * R.id.iconMegaPhone, and bind requires both.
   */
  @NonNull
  public final ImageView tyMegaPhone;

  @NonNull
  public final FrameLayout viewClickIconOther;

  @NonNull
  public final FrameLayout viewClickProfileMe;

  @NonNull
  public final FrameLayout viewClickProfileOther;

  @NonNull
  public final FrameLayout viewClickRankMe;

  @NonNull
  public final FrameLayout viewClickRankOther;

  @NonNull
  public final FrameLayout viewPkCenter;

  @NonNull
  public final LinearLayout viewPkCenterBottom;

  @NonNull
  public final LinearLayout viewPkClick;

  /**
   * Like keyboard, typed as plain View, so bind accepts a view of any class under
   * R.id.view_pk_top.
   */
  @NonNull
  public final View viewPkTop;

  /**
   * The WebView instance already in the tree. Nothing in this class loads content into it or
   * changes its settings.
   */
  @NonNull
  public final WebView webGame;

  /**
   * Private so that only bind can call it, after every argument has been found. The parameter
   * order must match the argument order of the single call at the end of bind, because many
   * parameters share a type and a swap would still compile.
   */
  private ActivityLiveStreamBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout LiMenuChat, @NonNull ImageView btnCamera,
      @NonNull Button btnLeaveRoom, @NonNull Button btnLive, @NonNull Button btnPkAgain,
      @NonNull Button btnRegisterVJ, @NonNull ImageView btnShare, @NonNull Button btnStartPk,
      @NonNull CardView cardTopic, @NonNull ConstraintLayout constraintLayoutLive,
      @NonNull ConstraintLayout contentView, @NonNull EditText editTextMsg,
      @NonNull EditText editTopic, @NonNull ConstraintLayout endLive, @NonNull FrameLayout frameApp,
      @NonNull FrameLayout frameFragmentView, @NonNull FrameLayout frameLive,
      @NonNull FrameLayout frameLiveWatch, @NonNull ImageView iconMegaPhone,
      @NonNull ImageView iconOther, @NonNull ImageView imgBeauty,
      @NonNull ImageView imgBonusFireMe, @NonNull ImageView imgBonusFireOther,
      @NonNull ImageView imgCallStatus, @NonNull ImageView imgChatLevel,
      @NonNull ImageView imgClose, @NonNull ImageView imgIconApp, @NonNull ImageView imgLock,
      @NonNull ImageView imgLockTicket, @NonNull ImageView imgNumberStartPk,
      @NonNull ImageView imgPkRank1, @NonNull ImageView imgPkRank11,
      @NonNull ImageView imgPkRank1Other, @NonNull ImageView imgPkRank1Other1,
      @NonNull ImageView imgPkRank2, @NonNull ImageView imgPkRank21,
      @NonNull ImageView imgPkRank2Other, @NonNull ImageView imgPkRank2Other2,
      @NonNull ImageView imgPkRank3, @NonNull ImageView imgPkRank31,
      @NonNull ImageView imgPkRank3Other, @NonNull ImageView imgPkRank3Other3,
      @NonNull ImageView imgPkScoreMe, @NonNull ImageView imgPkScoreOther,
      @NonNull ImageView imgResultMe, @NonNull ImageView imgResultOther,
      @NonNull ImageView imgVipOther, @NonNull ImageView imgVipRankOther,
      @NonNull ChatLevelDialogBinding includeChatLevel, @NonNull LockBinding includeLock,
      @NonNull PkProfileBinding includeViewStartPK, @NonNull View keyboard,
      @NonNull LinearLayout layoutBonusFireMe, @NonNull LinearLayout layoutBonusFireOther,
      @NonNull LinearLayout layoutChat, @NonNull LinearLayout layoutNumWinMe,
      @NonNull LinearLayout layoutNumWinOther, @NonNull LinearLayout layoutRankMe,
      @NonNull LinearLayout layoutRankOther, @NonNull LinearLayout linearSubMenu,
      @NonNull ImageView mImgFollOther, @NonNull TextView mTvBitrate,
      @NonNull NodePlayerView playSurface, @NonNull LinearLayout profileStartPkOther,
      @NonNull ProgressBar progressBarFireMe, @NonNull ProgressBar progressBarFireOther,
      @NonNull ProgressBar progressBarWatchPk, @NonNull SeekBar seekBarPK, @NonNull Button sendMsg,
      @NonNull TextView textView10, @NonNull TextView textView12, @NonNull TextView textView14,
      @NonNull TextView tvBonusNumberMe, @NonNull TextView tvBonusNumberOther,
      @NonNull TextView tvCloseEdt, @NonNull TextView tvIdx, @NonNull TextView tvLiveTime,
      @NonNull TextView tvNameVj, @NonNull TextView tvNickNameOther, @NonNull TextView tvNumWinMe,
      @NonNull TextView tvNumWinOther, @NonNull TextView tvPkScoreMe,
      @NonNull TextView tvPkScoreOther, @NonNull TextView tvPkTime,
      @NonNull TextView tvPkTimePrepare, @NonNull TextView tvReceivedCoin,
      @NonNull TextView tvTopicCount, @NonNull TextView tvTotalAudience,
      @NonNull ImageView tyMegaPhone, @NonNull FrameLayout viewClickIconOther,
      @NonNull FrameLayout viewClickProfileMe, @NonNull FrameLayout viewClickProfileOther,
      @NonNull FrameLayout viewClickRankMe, @NonNull FrameLayout viewClickRankOther,
      @NonNull FrameLayout viewPkCenter, @NonNull LinearLayout viewPkCenterBottom,
      @NonNull LinearLayout viewPkClick, @NonNull View viewPkTop, @NonNull WebView webGame) {
    // Plain assignments. There is no null check here, and the androidx @NonNull annotations are
    // not enforced at runtime, so the guarantee that every field is non-null rests entirely on
    // bind's checks.
    this.rootView = rootView;
    this.LiMenuChat = LiMenuChat;
    this.btnCamera = btnCamera;
    this.btnLeaveRoom = btnLeaveRoom;
    this.btnLive = btnLive;
    this.btnPkAgain = btnPkAgain;
    this.btnRegisterVJ = btnRegisterVJ;
    this.btnShare = btnShare;
    this.btnStartPk = btnStartPk;
    this.cardTopic = cardTopic;
    this.constraintLayoutLive = constraintLayoutLive;
    this.contentView = contentView;
    this.editTextMsg = editTextMsg;
    this.editTopic = editTopic;
    this.endLive = endLive;
    this.frameApp = frameApp;
    this.frameFragmentView = frameFragmentView;
    this.frameLive = frameLive;
    this.frameLiveWatch = frameLiveWatch;
    this.iconMegaPhone = iconMegaPhone;
    this.iconOther = iconOther;
    this.imgBeauty = imgBeauty;
    this.imgBonusFireMe = imgBonusFireMe;
    this.imgBonusFireOther = imgBonusFireOther;
    this.imgCallStatus = imgCallStatus;
    this.imgChatLevel = imgChatLevel;
    this.imgClose = imgClose;
    this.imgIconApp = imgIconApp;
    this.imgLock = imgLock;
    this.imgLockTicket = imgLockTicket;
    this.imgNumberStartPk = imgNumberStartPk;
    this.imgPkRank1 = imgPkRank1;
    this.imgPkRank11 = imgPkRank11;
    this.imgPkRank1Other = imgPkRank1Other;
    this.imgPkRank1Other1 = imgPkRank1Other1;
    this.imgPkRank2 = imgPkRank2;
    this.imgPkRank21 = imgPkRank21;
    this.imgPkRank2Other = imgPkRank2Other;
    this.imgPkRank2Other2 = imgPkRank2Other2;
    this.imgPkRank3 = imgPkRank3;
    this.imgPkRank31 = imgPkRank31;
    this.imgPkRank3Other = imgPkRank3Other;
    this.imgPkRank3Other3 = imgPkRank3Other3;
    this.imgPkScoreMe = imgPkScoreMe;
    this.imgPkScoreOther = imgPkScoreOther;
    this.imgResultMe = imgResultMe;
    this.imgResultOther = imgResultOther;
    this.imgVipOther = imgVipOther;
    this.imgVipRankOther = imgVipRankOther;
    // These three fields receive the nested binding objects built in bind, not the raw included
    // root views that bind found.
    this.includeChatLevel = includeChatLevel;
    this.includeLock = includeLock;
    this.includeViewStartPK = includeViewStartPK;
    this.keyboard = keyboard;
    this.layoutBonusFireMe = layoutBonusFireMe;
    this.layoutBonusFireOther = layoutBonusFireOther;
    this.layoutChat = layoutChat;
    this.layoutNumWinMe = layoutNumWinMe;
    this.layoutNumWinOther = layoutNumWinOther;
    this.layoutRankMe = layoutRankMe;
    this.layoutRankOther = layoutRankOther;
    this.linearSubMenu = linearSubMenu;
    this.mImgFollOther = mImgFollOther;
    this.mTvBitrate = mTvBitrate;
    this.playSurface = playSurface;
    this.profileStartPkOther = profileStartPkOther;
    this.progressBarFireMe = progressBarFireMe;
    this.progressBarFireOther = progressBarFireOther;
    this.progressBarWatchPk = progressBarWatchPk;
    this.seekBarPK = seekBarPK;
    this.sendMsg = sendMsg;
    this.textView10 = textView10;
    this.textView12 = textView12;
    this.textView14 = textView14;
    this.tvBonusNumberMe = tvBonusNumberMe;
    this.tvBonusNumberOther = tvBonusNumberOther;
    this.tvCloseEdt = tvCloseEdt;
    this.tvIdx = tvIdx;
    this.tvLiveTime = tvLiveTime;
    this.tvNameVj = tvNameVj;
    this.tvNickNameOther = tvNickNameOther;
    this.tvNumWinMe = tvNumWinMe;
    this.tvNumWinOther = tvNumWinOther;
    this.tvPkScoreMe = tvPkScoreMe;
    this.tvPkScoreOther = tvPkScoreOther;
    this.tvPkTime = tvPkTime;
    this.tvPkTimePrepare = tvPkTimePrepare;
    this.tvReceivedCoin = tvReceivedCoin;
    this.tvTopicCount = tvTopicCount;
    this.tvTotalAudience = tvTotalAudience;
    this.tyMegaPhone = tyMegaPhone;
    this.viewClickIconOther = viewClickIconOther;
    this.viewClickProfileMe = viewClickProfileMe;
    this.viewClickProfileOther = viewClickProfileOther;
    this.viewClickRankMe = viewClickRankMe;
    this.viewClickRankOther = viewClickRankOther;
    this.viewPkCenter = viewPkCenter;
    this.viewPkCenterBottom = viewPkCenterBottom;
    this.viewPkClick = viewPkClick;
    this.viewPkTop = viewPkTop;
    this.webGame = webGame;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout. Callers get the concrete root type
   * without a cast, which is valid because bind already cast the root before construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same root object on every call. No view is created or looked up here.
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. Without a parent, the layout_
   * attributes on the XML root cannot be turned into LayoutParams during inflation, so the root
   * gets them only once some container adds it.
   */
  @NonNull
  public static ActivityLiveStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument overload, so both inflate paths share one inflation and
    // binding step.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. When parent is given, it supplies
   * LayoutParams for the root even if the root is not attached.
   */
  @NonNull
  public static ActivityLiveStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Inflating with
    // attachment would make the inflater return the parent instead of the layout's own root, and
    // bind needs that root.
    View root = inflater.inflate(R.layout.activity_live_stream, parent, false);
    // With attachToParent true and a null parent, this call throws NullPointerException before any
    // lookup runs. The view is added only after inflation has fully succeeded.
    if (attachToParent) {
      parent.addView(root);
    }
    // On success, the binding wraps the freshly inflated tree. If a required view is missing, the
    // exception from bind propagates, and when attachToParent was true the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout containing every id below. The FrameLayout cast happens only
   * after all lookups succeed, so a missing id is reported first even when the root type is also
   * wrong.
   */
  @NonNull
  public static ActivityLiveStreamBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed check breaks out of this labeled block to the code after it, with id still
    // holding the id that failed. The success path returns inside the block, so the code after it
    // runs only on failure.
    missingId: {
      // Each step assigns id, looks the view up, and breaks on null. The lookup searches the views
      // below rootView, and the first id missing in this fixed order is the one reported, even if
      // later ids are missing too.
      id = R.id.LiMenuChat;
      LinearLayout LiMenuChat = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuChat == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnLeaveRoom;
      Button btnLeaveRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveRoom == null) {
        break missingId;
      }

      id = R.id.btnLive;
      Button btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      // The id is spelled with underscores, but the local variable and field use the camelCase
      // form, btnPkAgain.
      id = R.id.btn_pk_again;
      Button btnPkAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPkAgain == null) {
        break missingId;
      }

      id = R.id.btnRegisterVJ;
      Button btnRegisterVJ = ViewBindings.findChildViewById(rootView, id);
      if (btnRegisterVJ == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_start_pk;
      Button btnStartPk = ViewBindings.findChildViewById(rootView, id);
      if (btnStartPk == null) {
        break missingId;
      }

      id = R.id.cardTopic;
      CardView cardTopic = ViewBindings.findChildViewById(rootView, id);
      if (cardTopic == null) {
        break missingId;
      }

      // Looks up R.id.constraintLayout_live. The result is declared as ConstraintLayout, so a view
      // of a different class under this id causes a ClassCastException at the assignment.
      id = R.id.constraintLayout_live;
      ConstraintLayout constraintLayoutLive = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutLive == null) {
        break missingId;
      }

      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.editTextMsg;
      EditText editTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (editTextMsg == null) {
        break missingId;
      }

      id = R.id.editTopic;
      EditText editTopic = ViewBindings.findChildViewById(rootView, id);
      if (editTopic == null) {
        break missingId;
      }

      id = R.id.endLive;
      ConstraintLayout endLive = ViewBindings.findChildViewById(rootView, id);
      if (endLive == null) {
        break missingId;
      }

      id = R.id.frameApp;
      FrameLayout frameApp = ViewBindings.findChildViewById(rootView, id);
      if (frameApp == null) {
        break missingId;
      }

      id = R.id.frameFragmentView;
      FrameLayout frameFragmentView = ViewBindings.findChildViewById(rootView, id);
      if (frameFragmentView == null) {
        break missingId;
      }

      id = R.id.frameLive;
      FrameLayout frameLive = ViewBindings.findChildViewById(rootView, id);
      if (frameLive == null) {
        break missingId;
      }

      id = R.id.frameLiveWatch;
      FrameLayout frameLiveWatch = ViewBindings.findChildViewById(rootView, id);
      if (frameLiveWatch == null) {
        break missingId;
      }

      id = R.id.iconMegaPhone;
      ImageView iconMegaPhone = ViewBindings.findChildViewById(rootView, id);
      if (iconMegaPhone == null) {
        break missingId;
      }

      // The _other ids from here on map to fields ending in Other. A check failing here reports
      // icon_other by its resource name, not by the field name.
      id = R.id.icon_other;
      ImageView iconOther = ViewBindings.findChildViewById(rootView, id);
      if (iconOther == null) {
        break missingId;
      }

      id = R.id.imgBeauty;
      ImageView imgBeauty = ViewBindings.findChildViewById(rootView, id);
      if (imgBeauty == null) {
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

      id = R.id.imgCallStatus;
      ImageView imgCallStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgCallStatus == null) {
        break missingId;
      }

      id = R.id.imgChatLevel;
      ImageView imgChatLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgChatLevel == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgIconApp;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.imgLockTicket;
      ImageView imgLockTicket = ViewBindings.findChildViewById(rootView, id);
      if (imgLockTicket == null) {
        break missingId;
      }

      id = R.id.img_number_start_pk;
      ImageView imgNumberStartPk = ViewBindings.findChildViewById(rootView, id);
      if (imgNumberStartPk == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_1;
      ImageView imgPkRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1 == null) {
        break missingId;
      }

      // Lookups for ids like img_pk_rank_1 and img_pk_rank_1_1 are separate, so both views must
      // exist even though their field names differ by only one digit.
      id = R.id.img_pk_rank_1_1;
      ImageView imgPkRank11 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank11 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_1_other;
      ImageView imgPkRank1Other = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1Other == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_1_other_1;
      ImageView imgPkRank1Other1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank1Other1 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2;
      ImageView imgPkRank2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank2 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2_1;
      ImageView imgPkRank21 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank21 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2_other;
      ImageView imgPkRank2Other = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank2Other == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_2_other_2;
      ImageView imgPkRank2Other2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank2Other2 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3;
      ImageView imgPkRank3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank3 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3_1;
      ImageView imgPkRank31 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank31 == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3_other;
      ImageView imgPkRank3Other = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank3Other == null) {
        break missingId;
      }

      id = R.id.img_pk_rank_3_other_3;
      ImageView imgPkRank3Other3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPkRank3Other3 == null) {
        break missingId;
      }

      id = R.id.img_pk_score_me;
      ImageView imgPkScoreMe = ViewBindings.findChildViewById(rootView, id);
      if (imgPkScoreMe == null) {
        break missingId;
      }

      id = R.id.img_pk_score_other;
      ImageView imgPkScoreOther = ViewBindings.findChildViewById(rootView, id);
      if (imgPkScoreOther == null) {
        break missingId;
      }

      id = R.id.img_result_me;
      ImageView imgResultMe = ViewBindings.findChildViewById(rootView, id);
      if (imgResultMe == null) {
        break missingId;
      }

      id = R.id.img_result_other;
      ImageView imgResultOther = ViewBindings.findChildViewById(rootView, id);
      if (imgResultOther == null) {
        break missingId;
      }

      id = R.id.img_vip_other;
      ImageView imgVipOther = ViewBindings.findChildViewById(rootView, id);
      if (imgVipOther == null) {
        break missingId;
      }

      id = R.id.img_vip_rank_other;
      ImageView imgVipRankOther = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankOther == null) {
        break missingId;
      }

      // An include is found by the id on the included root. Failing this check reports
      // includeChatLevel itself, before any view inside that layout is examined.
      id = R.id.includeChatLevel;
      View includeChatLevel = ViewBindings.findChildViewById(rootView, id);
      if (includeChatLevel == null) {
        break missingId;
      }
      // Built immediately, before the next lookup. If a later id turns out to be missing, this
      // nested binding has already been created and is simply dropped when the exception is
      // thrown. Any failure inside the nested bind propagates from this call.
      ChatLevelDialogBinding binding_includeChatLevel = ChatLevelDialogBinding.bind(includeChatLevel);

      // Same pattern as includeChatLevel. The included root must exist under R.id.includeLock
      // before LockBinding.bind is given it.
      id = R.id.includeLock;
      View includeLock = ViewBindings.findChildViewById(rootView, id);
      if (includeLock == null) {
        break missingId;
      }
      LockBinding binding_includeLock = LockBinding.bind(includeLock);

      // The third and last include, found under R.id.includeViewStartPK and then bound by
      // PkProfileBinding.bind.
      id = R.id.includeViewStartPK;
      View includeViewStartPK = ViewBindings.findChildViewById(rootView, id);
      if (includeViewStartPK == null) {
        break missingId;
      }
      PkProfileBinding binding_includeViewStartPK = PkProfileBinding.bind(includeViewStartPK);

      // Declared as View, so the generic lookup accepts any view class here and no
      // ClassCastException can arise for this id.
      id = R.id.keyboard;
      View keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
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

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.layout_num_win_me;
      LinearLayout layoutNumWinMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumWinMe == null) {
        break missingId;
      }

      id = R.id.layout_num_win_other;
      LinearLayout layoutNumWinOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumWinOther == null) {
        break missingId;
      }

      id = R.id.layout_rank_me;
      LinearLayout layoutRankMe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankMe == null) {
        break missingId;
      }

      id = R.id.layout_rank_other;
      LinearLayout layoutRankOther = ViewBindings.findChildViewById(rootView, id);
      if (layoutRankOther == null) {
        break missingId;
      }

      id = R.id.linearSubMenu;
      LinearLayout linearSubMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearSubMenu == null) {
        break missingId;
      }

      // The id mixes a leading m, camelCase and a trailing _other; only the underscore is
      // rewritten in the local name.
      id = R.id.mImgFoll_other;
      ImageView mImgFollOther = ViewBindings.findChildViewById(rootView, id);
      if (mImgFollOther == null) {
        break missingId;
      }

      id = R.id.mTvBitrate;
      TextView mTvBitrate = ViewBindings.findChildViewById(rootView, id);
      if (mTvBitrate == null) {
        break missingId;
      }

      // The result is typed as NodePlayerView, so the view under R.id.play_surface must be that
      // class or a subclass.
      id = R.id.play_surface;
      NodePlayerView playSurface = ViewBindings.findChildViewById(rootView, id);
      if (playSurface == null) {
        break missingId;
      }

      id = R.id.profile_start_pk_other;
      LinearLayout profileStartPkOther = ViewBindings.findChildViewById(rootView, id);
      if (profileStartPkOther == null) {
        break missingId;
      }

      id = R.id.progressBarFireMe;
      ProgressBar progressBarFireMe = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireMe == null) {
        break missingId;
      }

      id = R.id.progressBarFireOther;
      ProgressBar progressBarFireOther = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFireOther == null) {
        break missingId;
      }

      id = R.id.progressBarWatchPk;
      ProgressBar progressBarWatchPk = ViewBindings.findChildViewById(rootView, id);
      if (progressBarWatchPk == null) {
        break missingId;
      }

      id = R.id.seekBarPK;
      SeekBar seekBarPK = ViewBindings.findChildViewById(rootView, id);
      if (seekBarPK == null) {
        break missingId;
      }

      id = R.id.sendMsg;
      Button sendMsg = ViewBindings.findChildViewById(rootView, id);
      if (sendMsg == null) {
        break missingId;
      }

      // textView10, textView12 and textView14 are looked up under ids of exactly those names, and
      // all three must be present.
      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView14;
      TextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tv_bonus_number_me;
      TextView tvBonusNumberMe = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNumberMe == null) {
        break missingId;
      }

      id = R.id.tv_bonus_number_other;
      TextView tvBonusNumberOther = ViewBindings.findChildViewById(rootView, id);
      if (tvBonusNumberOther == null) {
        break missingId;
      }

      id = R.id.tvCloseEdt;
      TextView tvCloseEdt = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseEdt == null) {
        break missingId;
      }

      id = R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tvLiveTime;
      TextView tvLiveTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTime == null) {
        break missingId;
      }

      id = R.id.tvNameVj;
      TextView tvNameVj = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVj == null) {
        break missingId;
      }

      id = R.id.tvNickName_other;
      TextView tvNickNameOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNickNameOther == null) {
        break missingId;
      }

      id = R.id.tv_num_win_me;
      TextView tvNumWinMe = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWinMe == null) {
        break missingId;
      }

      id = R.id.tv_num_win_other;
      TextView tvNumWinOther = ViewBindings.findChildViewById(rootView, id);
      if (tvNumWinOther == null) {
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

      id = R.id.tv_pk_time;
      TextView tvPkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = R.id.tv_pk_time_prepare;
      TextView tvPkTimePrepare = ViewBindings.findChildViewById(rootView, id);
      if (tvPkTimePrepare == null) {
        break missingId;
      }

      id = R.id.tvReceivedCoin;
      TextView tvReceivedCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivedCoin == null) {
        break missingId;
      }

      id = R.id.tvTopicCount;
      TextView tvTopicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCount == null) {
        break missingId;
      }

      id = R.id.tvTotalAudience;
      TextView tvTotalAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAudience == null) {
        break missingId;
      }

      id = R.id.tyMegaPhone;
      ImageView tyMegaPhone = ViewBindings.findChildViewById(rootView, id);
      if (tyMegaPhone == null) {
        break missingId;
      }

      id = R.id.view_click_icon_other;
      FrameLayout viewClickIconOther = ViewBindings.findChildViewById(rootView, id);
      if (viewClickIconOther == null) {
        break missingId;
      }

      id = R.id.view_click_profile_me;
      FrameLayout viewClickProfileMe = ViewBindings.findChildViewById(rootView, id);
      if (viewClickProfileMe == null) {
        break missingId;
      }

      id = R.id.view_click_profile_other;
      FrameLayout viewClickProfileOther = ViewBindings.findChildViewById(rootView, id);
      if (viewClickProfileOther == null) {
        break missingId;
      }

      id = R.id.view_click_rank_me;
      FrameLayout viewClickRankMe = ViewBindings.findChildViewById(rootView, id);
      if (viewClickRankMe == null) {
        break missingId;
      }

      id = R.id.view_click_rank_other;
      FrameLayout viewClickRankOther = ViewBindings.findChildViewById(rootView, id);
      if (viewClickRankOther == null) {
        break missingId;
      }

      id = R.id.view_pk_center;
      FrameLayout viewPkCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewPkCenter == null) {
        break missingId;
      }

      id = R.id.view_pk_center_bottom;
      LinearLayout viewPkCenterBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewPkCenterBottom == null) {
        break missingId;
      }

      id = R.id.view_pk_click;
      LinearLayout viewPkClick = ViewBindings.findChildViewById(rootView, id);
      if (viewPkClick == null) {
        break missingId;
      }

      // The second plain View lookup after keyboard. Like keyboard, only a missing view can fail
      // this step.
      id = R.id.view_pk_top;
      View viewPkTop = ViewBindings.findChildViewById(rootView, id);
      if (viewPkTop == null) {
        break missingId;
      }

      // The last check. Reaching the return below means every required view and all three included
      // roots were found.
      id = R.id.webGame;
      WebView webGame = ViewBindings.findChildViewById(rootView, id);
      if (webGame == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a root of any other class throws ClassCastException here.
      // The arguments must stay in the constructor's parameter order, with the three binding_
      // locals in the include positions.
      return new ActivityLiveStreamBinding((FrameLayout) rootView, LiMenuChat, btnCamera,
          btnLeaveRoom, btnLive, btnPkAgain, btnRegisterVJ, btnShare, btnStartPk, cardTopic,
          constraintLayoutLive, contentView, editTextMsg, editTopic, endLive, frameApp,
          frameFragmentView, frameLive, frameLiveWatch, iconMegaPhone, iconOther, imgBeauty,
          imgBonusFireMe, imgBonusFireOther, imgCallStatus, imgChatLevel, imgClose, imgIconApp,
          imgLock, imgLockTicket, imgNumberStartPk, imgPkRank1, imgPkRank11, imgPkRank1Other,
          imgPkRank1Other1, imgPkRank2, imgPkRank21, imgPkRank2Other, imgPkRank2Other2, imgPkRank3,
          imgPkRank31, imgPkRank3Other, imgPkRank3Other3, imgPkScoreMe, imgPkScoreOther,
          imgResultMe, imgResultOther, imgVipOther, imgVipRankOther, binding_includeChatLevel,
          binding_includeLock, binding_includeViewStartPK, keyboard, layoutBonusFireMe,
          layoutBonusFireOther, layoutChat, layoutNumWinMe, layoutNumWinOther, layoutRankMe,
          layoutRankOther, linearSubMenu, mImgFollOther, mTvBitrate, playSurface,
          profileStartPkOther, progressBarFireMe, progressBarFireOther, progressBarWatchPk,
          seekBarPK, sendMsg, textView10, textView12, textView14, tvBonusNumberMe,
          tvBonusNumberOther, tvCloseEdt, tvIdx, tvLiveTime, tvNameVj, tvNickNameOther,
          tvNumWinMe, tvNumWinOther, tvPkScoreMe, tvPkScoreOther, tvPkTime, tvPkTimePrepare,
          tvReceivedCoin, tvTopicCount, tvTotalAudience, tyMegaPhone, viewClickIconOther,
          viewClickProfileMe, viewClickProfileOther, viewClickRankMe, viewClickRankOther,
          viewPkCenter, viewPkCenterBottom, viewPkClick, viewPkTop, webGame);
    }
    // Reached only through a break, so id holds the first failing id. getResourceName turns the
    // int into a name of the form package:id/entry, for example ending in id/btnLive when that
    // button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a binding with missing fields.
    // concat appends the resolved name to the fixed message prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
