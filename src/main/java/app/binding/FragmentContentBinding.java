/*
 * Holds typed references to the views of the fragment_content layout so that callers can reach
 * them without doing their own lookups. Both inflate overloads inflate that layout and pass the
 * new root to bind. bind looks up each required child by resource id in a fixed order, wraps three
 * sub-trees in their own binding objects, and hands everything to the private constructor. An
 * instance exists only when every lookup has found a view, so every field that holds a view is
 * non-null; otherwise bind throws a NullPointerException naming the first id it could not find.
 * All fields are final, so an instance stays tied to the one view tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.view.NestedScrollableHost;
import com.live.handsomecall.view.RewardLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.skyfishjy.library.RippleBackground;
import com.wang.avi.AVLoadingIndicatorView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * The only way to get an instance is through bind, directly or through inflate, because the
 * constructor is private. Each field is assigned once and never changes, so a new view tree, such
 * as one created after the fragment's views are recreated, needs a new binding from bind rather
 * than reuse of an old one.
 */
public final class FragmentContentBinding implements ViewBinding {
  /**
   * Refers to the same object as the public relativeLayout field, since bind passes the one root
   * view for both. getRoot returns this reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is filled from the view whose resource id matches it, converted to
   * camel case. For example, the id banner_live fills bannerLive and imgCall_vj fills imgCallVj.
   * The declared type is the type bind expects at that id, and it can differ from what the name
   * suggests.
   */
  @NonNull
  public final LinearLayout LiMenuBottom;

  @NonNull
  public final LinearLayout LiMenuBottomAll;

  @NonNull
  public final LinearLayout LiMenuCenter;

  @NonNull
  public final LinearLayout LiMenuMessage;

  /**
   * A ConstraintLayout, not a LinearLayout like the neighbouring LiMenu fields, so code that
   * changes its layout params must use ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final ConstraintLayout LiMenuTop;

  @NonNull
  public final LinearLayout LiMenuUserGift;

  @NonNull
  public final AVLoadingIndicatorView avi;

  @NonNull
  public final Banner bannerLive;

  @NonNull
  public final Button btnExitRoom;

  @NonNull
  public final Button btnFollow;

  @NonNull
  public final CardView cardNewMessage;

  @NonNull
  public final CardView cardView10;

  @NonNull
  public final ConstraintLayout endLive;

  @NonNull
  public final FrameLayout fragmentAnnounce;

  @NonNull
  public final FrameLayout fragmentPublish;

  @NonNull
  public final FrameLayout frameLayout6;

  @NonNull
  public final FrameLayout frameLock;

  /**
   * Declared as an ImageView even though its name starts with frame, so FrameLayout-specific calls
   * such as adding child views are not available on it.
   */
  @NonNull
  public final ImageView frameView;

  @NonNull
  public final FrameLayout frameViewGift;

  @NonNull
  public final FrameLayout frameViewGuardian;

  @NonNull
  public final FrameLayout frameViewJackpotCoupon;

  @NonNull
  public final FrameLayout frameWelcome;

  @NonNull
  public final GridLayout grLayout;

  @NonNull
  public final ImageView heartImage;

  @NonNull
  public final ImageView imageViewBG;

  @NonNull
  public final ImageView imgAdmobLive;

  @NonNull
  public final ImageView imgAnimation;

  @NonNull
  public final ImageView imgCallVj;

  @NonNull
  public final ImageView imgChatMsg;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgGame1;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final RippleBackground imgRippleCall;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSwCam;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipEndLive;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVipRankEndLive;

  @NonNull
  public final RoundedImageView imgVjLive;

  @NonNull
  public final RoundedImageView imgVjLiveEnd;

  @NonNull
  public final CircleIndicator indicator;

  /**
   * A nested binding object, not a View. bind builds it from the view with id item_gift_list_time,
   * so the views inside that sub-tree are reached through this object rather than as direct fields
   * of this class.
   */
  @NonNull
  public final CouponGiftBinding itemGiftListTime;

  /**
   * A nested binding built from the view with id itemPinLiveMessage. Its inner views are reached
   * through this object.
   */
  @NonNull
  public final PinLiveMessageBinding itemPinLiveMessage;

  @NonNull
  public final ImageView ivProfilepicEnd;

  @NonNull
  public final LinearLayout layoutAnimation;

  @NonNull
  public final LinearLayout layoutBanner;

  @NonNull
  public final LinearLayout layoutBottomAll;

  @NonNull
  public final FrameLayout layoutChatMsg;

  @NonNull
  public final FrameLayout layoutChatPinMessage;

  @NonNull
  public final LinearLayout layoutLiveCommon;

  @NonNull
  public final LinearLayout layoutMore;

  @NonNull
  public final LinearLayout layoutMoreSub;

  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final LinearLayout layoutUserCount;

  /**
   * A nested binding built from the view with id levelRankRoom. Like the other two nested fields,
   * it is created during bind only after that id's view has been found.
   */
  @NonNull
  public final UserLevelBinding levelRankRoom;

  /**
   * Despite its name, this is a ConstraintLayout, because bind reads the id linearLayout as a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout23;

  @NonNull
  public final LinearLayout linearLayout24;

  @NonNull
  public final LinearLayout linearLayout25;

  @NonNull
  public final LinearLayout linearLayout26;

  @NonNull
  public final LinearLayout linearLayout27;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearStar;

  @NonNull
  public final RewardLayout llgiftcontent;

  @NonNull
  public final ImageView mImgFollow;

  @NonNull
  public final ImageView mImgGuardian;

  @NonNull
  public final ImageView mImgView;

  @NonNull
  public final SwipeLayout mSwipeRevealLayout;

  @NonNull
  public final LinearLayout menuRight;

  @NonNull
  public final NestedScrollableHost nestedScroll;

  @NonNull
  public final FrameLayout parentConcern;

  @NonNull
  public final ImageView ratingStar;

  @NonNull
  public final RecyclerView recyclerViewMessage;

  /**
   * The root view of the layout itself, cast to RelativeLayout, and the same object that getRoot
   * returns. It is not a separate child.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RecyclerView rvUserAll;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TableRow trComment;

  @NonNull
  public final TextView tvChatMsgNotification;

  @NonNull
  public final TextView tvCountUser;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvIdVj;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvNameVj;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNumberNewMessage;

  /**
   * Stores the already-validated views passed in by bind. Many parameters share a type, for
   * example dozens of ImageView and LinearLayout parameters. Swapping two of them here or in the
   * call in bind would still compile but would attach a field to the wrong view, so the parameter
   * order, the assignments and that call must be kept in step.
   */
  private FragmentContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout LiMenuBottom, @NonNull LinearLayout LiMenuBottomAll,
      @NonNull LinearLayout LiMenuCenter, @NonNull LinearLayout LiMenuMessage,
      @NonNull ConstraintLayout LiMenuTop, @NonNull LinearLayout LiMenuUserGift,
      @NonNull AVLoadingIndicatorView avi, @NonNull Banner bannerLive, @NonNull Button btnExitRoom,
      @NonNull Button btnFollow, @NonNull CardView cardNewMessage, @NonNull CardView cardView10,
      @NonNull ConstraintLayout endLive, @NonNull FrameLayout fragmentAnnounce,
      @NonNull FrameLayout fragmentPublish, @NonNull FrameLayout frameLayout6,
      @NonNull FrameLayout frameLock, @NonNull ImageView frameView,
      @NonNull FrameLayout frameViewGift, @NonNull FrameLayout frameViewGuardian,
      @NonNull FrameLayout frameViewJackpotCoupon, @NonNull FrameLayout frameWelcome,
      @NonNull GridLayout grLayout, @NonNull ImageView heartImage,
      @NonNull ImageView imageViewBG, @NonNull ImageView imgAdmobLive,
      @NonNull ImageView imgAnimation, @NonNull ImageView imgCallVj,
      @NonNull ImageView imgChatMsg, @NonNull ImageView imgComment, @NonNull ImageView imgGame1,
      @NonNull ImageView imgGift, @NonNull ImageView imgLock, @NonNull ImageView imgMore,
      @NonNull RippleBackground imgRippleCall, @NonNull ImageView imgShare,
      @NonNull ImageView imgSwCam, @NonNull ImageView imgVip, @NonNull ImageView imgVipEndLive,
      @NonNull ImageView imgVipRank, @NonNull ImageView imgVipRankEndLive,
      @NonNull RoundedImageView imgVjLive, @NonNull RoundedImageView imgVjLiveEnd,
      @NonNull CircleIndicator indicator, @NonNull CouponGiftBinding itemGiftListTime,
      @NonNull PinLiveMessageBinding itemPinLiveMessage, @NonNull ImageView ivProfilepicEnd,
      @NonNull LinearLayout layoutAnimation, @NonNull LinearLayout layoutBanner,
      @NonNull LinearLayout layoutBottomAll, @NonNull FrameLayout layoutChatMsg,
      @NonNull FrameLayout layoutChatPinMessage, @NonNull LinearLayout layoutLiveCommon,
      @NonNull LinearLayout layoutMore, @NonNull LinearLayout layoutMoreSub,
      @NonNull LinearLayout layoutName, @NonNull LinearLayout layoutShare,
      @NonNull LinearLayout layoutUserCount, @NonNull UserLevelBinding levelRankRoom,
      @NonNull ConstraintLayout linearLayout, @NonNull LinearLayout linearLayout23,
      @NonNull LinearLayout linearLayout24, @NonNull LinearLayout linearLayout25,
      @NonNull LinearLayout linearLayout26, @NonNull LinearLayout linearLayout27,
      @NonNull LinearLayout linearLayout7, @NonNull LinearLayout linearLayout8,
      @NonNull LinearLayout linearStar, @NonNull RewardLayout llgiftcontent,
      @NonNull ImageView mImgFollow, @NonNull ImageView mImgGuardian, @NonNull ImageView mImgView,
      @NonNull SwipeLayout mSwipeRevealLayout, @NonNull LinearLayout menuRight,
      @NonNull NestedScrollableHost nestedScroll, @NonNull FrameLayout parentConcern,
      @NonNull ImageView ratingStar, @NonNull RecyclerView recyclerViewMessage,
      @NonNull RelativeLayout relativeLayout, @NonNull RecyclerView rvUserAll,
      @NonNull TextView textView11, @NonNull TableRow trComment,
      @NonNull TextView tvChatMsgNotification, @NonNull TextView tvCountUser,
      @NonNull TextView tvDetail, @NonNull TextView tvIdVj, @NonNull TextView tvIdx,
      @NonNull TextView tvNameVj, @NonNull TextView tvNickName,
      @NonNull TextView tvNumberNewMessage) {
    // Only the root reference is kept separately from the public fields; everything else is a
    // direct copy of one argument into the field of the same name.
    this.rootView = rootView;
    this.LiMenuBottom = LiMenuBottom;
    this.LiMenuBottomAll = LiMenuBottomAll;
    this.LiMenuCenter = LiMenuCenter;
    this.LiMenuMessage = LiMenuMessage;
    this.LiMenuTop = LiMenuTop;
    this.LiMenuUserGift = LiMenuUserGift;
    this.avi = avi;
    this.bannerLive = bannerLive;
    this.btnExitRoom = btnExitRoom;
    this.btnFollow = btnFollow;
    this.cardNewMessage = cardNewMessage;
    this.cardView10 = cardView10;
    this.endLive = endLive;
    this.fragmentAnnounce = fragmentAnnounce;
    this.fragmentPublish = fragmentPublish;
    this.frameLayout6 = frameLayout6;
    this.frameLock = frameLock;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewGuardian = frameViewGuardian;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.frameWelcome = frameWelcome;
    this.grLayout = grLayout;
    this.heartImage = heartImage;
    this.imageViewBG = imageViewBG;
    this.imgAdmobLive = imgAdmobLive;
    this.imgAnimation = imgAnimation;
    this.imgCallVj = imgCallVj;
    this.imgChatMsg = imgChatMsg;
    this.imgComment = imgComment;
    this.imgGame1 = imgGame1;
    this.imgGift = imgGift;
    this.imgLock = imgLock;
    this.imgMore = imgMore;
    this.imgRippleCall = imgRippleCall;
    this.imgShare = imgShare;
    this.imgSwCam = imgSwCam;
    this.imgVip = imgVip;
    this.imgVipEndLive = imgVipEndLive;
    this.imgVipRank = imgVipRank;
    this.imgVipRankEndLive = imgVipRankEndLive;
    this.imgVjLive = imgVjLive;
    this.imgVjLiveEnd = imgVjLiveEnd;
    this.indicator = indicator;
    this.itemGiftListTime = itemGiftListTime;
    this.itemPinLiveMessage = itemPinLiveMessage;
    this.ivProfilepicEnd = ivProfilepicEnd;
    this.layoutAnimation = layoutAnimation;
    this.layoutBanner = layoutBanner;
    this.layoutBottomAll = layoutBottomAll;
    this.layoutChatMsg = layoutChatMsg;
    this.layoutChatPinMessage = layoutChatPinMessage;
    this.layoutLiveCommon = layoutLiveCommon;
    this.layoutMore = layoutMore;
    this.layoutMoreSub = layoutMoreSub;
    this.layoutName = layoutName;
    this.layoutShare = layoutShare;
    this.layoutUserCount = layoutUserCount;
    this.levelRankRoom = levelRankRoom;
    this.linearLayout = linearLayout;
    this.linearLayout23 = linearLayout23;
    this.linearLayout24 = linearLayout24;
    this.linearLayout25 = linearLayout25;
    this.linearLayout26 = linearLayout26;
    this.linearLayout27 = linearLayout27;
    this.linearLayout7 = linearLayout7;
    this.linearLayout8 = linearLayout8;
    this.linearStar = linearStar;
    this.llgiftcontent = llgiftcontent;
    this.mImgFollow = mImgFollow;
    this.mImgGuardian = mImgGuardian;
    this.mImgView = mImgView;
    this.mSwipeRevealLayout = mSwipeRevealLayout;
    this.menuRight = menuRight;
    this.nestedScroll = nestedScroll;
    this.parentConcern = parentConcern;
    this.ratingStar = ratingStar;
    this.recyclerViewMessage = recyclerViewMessage;
    this.relativeLayout = relativeLayout;
    this.rvUserAll = rvUserAll;
    this.textView11 = textView11;
    this.trComment = trComment;
    this.tvChatMsgNotification = tvChatMsgNotification;
    this.tvCountUser = tvCountUser;
    this.tvDetail = tvDetail;
    this.tvIdVj = tvIdVj;
    this.tvIdx = tvIdx;
    this.tvNameVj = tvNameVj;
    this.tvNickName = tvNickName;
    this.tvNumberNewMessage = tvNumberNewMessage;
  }

  /**
   * Narrows the return type of getRoot from View to RelativeLayout, so callers can use
   * RelativeLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. Because LayoutInflater then has no parent from which to build
   * layout params, the root element's layout_ attributes are not applied until the returned root
   * is added to a container.
   */
  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view. When attachToParent is false, parent may be null and is only used for layout params.
   */
  @NonNull
  public static FragmentContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asked to attach. With attach
    // set to true, LayoutInflater would return the parent instead of the new root, and bind needs
    // the inflated root itself. The parent is still passed in so that the root's layout_
    // attributes produce params that match it.
    View root = inflater.inflate(com.live.handsomecall.R.layout.fragment_content, parent, false);
    // Attaching is done here by hand after inflation, which has the same effect as attaching
    // during inflation but keeps the root reference in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any NullPointerException or ClassCastException from bind passes straight through to the
    // caller. When attachToParent is true, the root has already been added to parent by the time
    // bind fails.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of a fragment_content tree. The views are checked in
   * the fixed order written below, and the method stops at the first one that is absent. The
   * result always has all its view fields filled.
   */
  @NonNull
  public static FragmentContentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its id.
    int id;
    // Each failed lookup jumps out of this labelled block, past the return at its end, to the
    // throw below. The variable id still holds the id that failed at that point, which is how the
    // error message names the right view.
    missingId: {
      // Worked example: if the tree contains LiMenuBottom and LiMenuBottomAll but not
      // LiMenuCenter, id holds the LiMenuCenter id at the third check. The break then leaves it
      // set, so the exception names LiMenuCenter even if later views are also missing.
      id = com.live.handsomecall.R.id.LiMenuBottom;
      // findChildViewById is generic, so the cast to LinearLayout happens at this assignment. If
      // the view at this id is some other type, the method fails with a ClassCastException here
      // rather than with the missing-view message.
      LinearLayout LiMenuBottom = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuBottom == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiMenuBottomAll;
      LinearLayout LiMenuBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuBottomAll == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiMenuCenter;
      LinearLayout LiMenuCenter = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuCenter == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiMenuMessage;
      LinearLayout LiMenuMessage = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuMessage == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiMenuTop;
      ConstraintLayout LiMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuTop == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiMenuUserGift;
      LinearLayout LiMenuUserGift = ViewBindings.findChildViewById(rootView, id);
      if (LiMenuUserGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.avi;
      AVLoadingIndicatorView avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      // Here the resource id is banner_live while the local variable and field are bannerLive. The
      // lookup uses the id, so renaming the id in the layout without changing this line would make
      // the lookup fail.
      id = com.live.handsomecall.R.id.banner_live;
      Banner bannerLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerLive == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.btnExitRoom;
      Button btnExitRoom = ViewBindings.findChildViewById(rootView, id);
      if (btnExitRoom == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.btnFollow;
      Button btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.cardNewMessage;
      CardView cardNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (cardNewMessage == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.cardView10;
      CardView cardView10 = ViewBindings.findChildViewById(rootView, id);
      if (cardView10 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.endLive;
      ConstraintLayout endLive = ViewBindings.findChildViewById(rootView, id);
      if (endLive == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fragmentAnnounce;
      FrameLayout fragmentAnnounce = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAnnounce == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fragmentPublish;
      FrameLayout fragmentPublish = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPublish == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frameLayout6;
      FrameLayout frameLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout6 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frame_lock;
      FrameLayout frameLock = ViewBindings.findChildViewById(rootView, id);
      if (frameLock == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frame_view;
      // Read as an ImageView, so the view with id frame_view in the layout must be an ImageView or
      // a subclass of it.
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frameViewGift;
      FrameLayout frameViewGift = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frameViewGuardian;
      FrameLayout frameViewGuardian = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGuardian == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frameViewJackpotCoupon;
      FrameLayout frameViewJackpotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frameViewJackpotCoupon == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frame_welcome;
      FrameLayout frameWelcome = ViewBindings.findChildViewById(rootView, id);
      if (frameWelcome == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.gr_layout;
      GridLayout grLayout = ViewBindings.findChildViewById(rootView, id);
      if (grLayout == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.heart_image;
      ImageView heartImage = ViewBindings.findChildViewById(rootView, id);
      if (heartImage == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imageViewBG;
      ImageView imageViewBG = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBG == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgAdmobLive;
      ImageView imgAdmobLive = ViewBindings.findChildViewById(rootView, id);
      if (imgAdmobLive == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgAnimation;
      ImageView imgAnimation = ViewBindings.findChildViewById(rootView, id);
      if (imgAnimation == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgCall_vj;
      ImageView imgCallVj = ViewBindings.findChildViewById(rootView, id);
      if (imgCallVj == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgChatMsg;
      ImageView imgChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (imgChatMsg == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgComment;
      ImageView imgComment = ViewBindings.findChildViewById(rootView, id);
      if (imgComment == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgGame1;
      ImageView imgGame1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGame1 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgLock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgMore;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_ripple_call;
      RippleBackground imgRippleCall = ViewBindings.findChildViewById(rootView, id);
      if (imgRippleCall == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgSwCam;
      ImageView imgSwCam = ViewBindings.findChildViewById(rootView, id);
      if (imgSwCam == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip_end_live;
      ImageView imgVipEndLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVipEndLive == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip_rank_end_live;
      ImageView imgVipRankEndLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRankEndLive == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgVjLive;
      RoundedImageView imgVjLive = ViewBindings.findChildViewById(rootView, id);
      if (imgVjLive == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgVjLiveEnd;
      RoundedImageView imgVjLiveEnd = ViewBindings.findChildViewById(rootView, id);
      if (imgVjLiveEnd == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.item_gift_list_time;
      // Read as a plain View, because this id marks the root of a sub-tree that gets its own
      // binding class. The type check on the sub-tree's contents happens inside that class's bind.
      View itemGiftListTime = ViewBindings.findChildViewById(rootView, id);
      if (itemGiftListTime == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives an existing view.
      // Whatever that call does with the sub-tree happens before any of the later lookups in this
      // method.
      CouponGiftBinding binditemGiftListTime = CouponGiftBinding.bind(itemGiftListTime);

      id = com.live.handsomecall.R.id.itemPinLiveMessage;
      View itemPinLiveMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemPinLiveMessage == null) {
        break missingId;
      }
      // Same pattern as the gift sub-tree. The found view is wrapped by
      // PinLiveMessageBinding.bind, and the wrapper, not the View, is what is passed to the
      // constructor.
      PinLiveMessageBinding binditemPinLiveMessage = PinLiveMessageBinding.bind(itemPinLiveMessage);

      id = com.live.handsomecall.R.id.iv_profilepic_end;
      ImageView ivProfilepicEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilepicEnd == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layout_animation;
      LinearLayout layoutAnimation = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnimation == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layout_banner;
      LinearLayout layoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanner == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutBottomAll;
      LinearLayout layoutBottomAll = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAll == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layout_chat_msg;
      FrameLayout layoutChatMsg = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatMsg == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutChatPinMessage;
      FrameLayout layoutChatPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatPinMessage == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layout_live_common;
      LinearLayout layoutLiveCommon = ViewBindings.findChildViewById(rootView, id);
      if (layoutLiveCommon == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutMore;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutMoreSub;
      LinearLayout layoutMoreSub = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreSub == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layout_name;
      LinearLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutShare;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutUserCount;
      LinearLayout layoutUserCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserCount == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.levelRankRoom;
      View levelRankRoom = ViewBindings.findChildViewById(rootView, id);
      if (levelRankRoom == null) {
        break missingId;
      }
      // Wraps the view with id levelRankRoom. bindlevelRankRoom, not the raw View, fills the
      // levelRankRoom field.
      UserLevelBinding bindlevelRankRoom = UserLevelBinding.bind(levelRankRoom);

      id = com.live.handsomecall.R.id.linearLayout;
      // Read as a ConstraintLayout, matching the field's declared type rather than its name.
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout23;
      LinearLayout linearLayout23 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout23 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout24;
      LinearLayout linearLayout24 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout24 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout25;
      LinearLayout linearLayout25 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout25 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout26;
      LinearLayout linearLayout26 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout26 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout27;
      LinearLayout linearLayout27 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout27 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout8;
      LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout8 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearStar;
      LinearLayout linearStar = ViewBindings.findChildViewById(rootView, id);
      if (linearStar == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.llgiftcontent;
      RewardLayout llgiftcontent = ViewBindings.findChildViewById(rootView, id);
      if (llgiftcontent == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.mImgFollow;
      ImageView mImgFollow = ViewBindings.findChildViewById(rootView, id);
      if (mImgFollow == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.mImgGuardian;
      ImageView mImgGuardian = ViewBindings.findChildViewById(rootView, id);
      if (mImgGuardian == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.mImgView;
      ImageView mImgView = ViewBindings.findChildViewById(rootView, id);
      if (mImgView == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.mSwipeRevealLayout;
      SwipeLayout mSwipeRevealLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeRevealLayout == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.menu_right;
      LinearLayout menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.nestedScroll;
      NestedScrollableHost nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_concern;
      FrameLayout parentConcern = ViewBindings.findChildViewById(rootView, id);
      if (parentConcern == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.rating_star;
      ImageView ratingStar = ViewBindings.findChildViewById(rootView, id);
      if (ratingStar == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.recyclerViewMessage;
      RecyclerView recyclerViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMessage == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root cannot be found by its own id
      // and is taken by a cast instead. If rootView is not a RelativeLayout, this cast throws a
      // ClassCastException, and only after every earlier lookup has succeeded.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      id = com.live.handsomecall.R.id.rvUserAll;
      RecyclerView rvUserAll = ViewBindings.findChildViewById(rootView, id);
      if (rvUserAll == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.textView11;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.trComment;
      // Read as a TableRow, so the view with this id must be a TableRow or a subclass. Otherwise
      // the assignment fails with a ClassCastException.
      TableRow trComment = ViewBindings.findChildViewById(rootView, id);
      if (trComment == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvChatMsgNotification;
      TextView tvChatMsgNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMsgNotification == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvCountUser;
      TextView tvCountUser = ViewBindings.findChildViewById(rootView, id);
      if (tvCountUser == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvIdVj;
      TextView tvIdVj = ViewBindings.findChildViewById(rootView, id);
      if (tvIdVj == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvNameVj;
      TextView tvNameVj = ViewBindings.findChildViewById(rootView, id);
      if (tvNameVj == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every earlier check
      // passed.
      id = com.live.handsomecall.R.id.tvNumberNewMessage;
      TextView tvNumberNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberNewMessage == null) {
        break missingId;
      }

      // Passes the values in the same positional order as the constructor's parameters. Three of
      // the arguments are the nested binding objects, not the raw views they were built from, and
      // the root appears twice: once cast as rootView and once as relativeLayout.
      return new FragmentContentBinding((RelativeLayout) rootView, LiMenuBottom, LiMenuBottomAll,
          LiMenuCenter, LiMenuMessage, LiMenuTop, LiMenuUserGift, avi, bannerLive, btnExitRoom,
          btnFollow, cardNewMessage, cardView10, endLive, fragmentAnnounce, fragmentPublish,
          frameLayout6, frameLock, frameView, frameViewGift, frameViewGuardian,
          frameViewJackpotCoupon, frameWelcome, grLayout, heartImage, imageViewBG, imgAdmobLive,
          imgAnimation, imgCallVj, imgChatMsg, imgComment, imgGame1, imgGift, imgLock, imgMore,
          imgRippleCall, imgShare, imgSwCam, imgVip, imgVipEndLive, imgVipRank, imgVipRankEndLive,
          imgVjLive, imgVjLiveEnd, indicator, binditemGiftListTime, binditemPinLiveMessage,
          ivProfilepicEnd, layoutAnimation, layoutBanner, layoutBottomAll, layoutChatMsg,
          layoutChatPinMessage, layoutLiveCommon, layoutMore, layoutMoreSub, layoutName, layoutShare,
          layoutUserCount, bindlevelRankRoom, linearLayout, linearLayout23, linearLayout24, linearLayout25,
          linearLayout26, linearLayout27, linearLayout7, linearLayout8, linearStar, llgiftcontent,
          mImgFollow, mImgGuardian, mImgView, mSwipeRevealLayout, menuRight, nestedScroll,
          parentConcern, ratingStar, recyclerViewMessage, relativeLayout, rvUserAll, textView11,
          trComment, tvChatMsgNotification, tvCountUser, tvDetail, tvIdVj, tvIdx, tvNameVj, tvNickName,
          tvNumberNewMessage);
    }
    // Reached only through a break, so id is always an id that was just looked up and not found.
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partly filled binding. The
    // message ends with the full resource name of the first absent view in the order used above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
