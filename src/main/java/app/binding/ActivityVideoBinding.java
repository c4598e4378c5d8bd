/*
 * Wraps the view tree inflated from the activity_video layout and holds a typed, final reference
 * to each named child view, which the rest of the program reads through public fields. Callers
 * either inflate the layout through one of the two inflate methods or pass an already inflated
 * tree to bind. Both routes end in bind, which looks up every child by resource ID and then calls
 * the private constructor once with all of them. Two children are held as nested binding objects
 * rather than as plain views. Nothing is looked up again after construction, so each field keeps
 * pointing at the view that existed when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.RewardLayout;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. Instances can
 * only come from bind, because the constructor is private, so every instance has passed the full
 * set of lookups and holds no null field. Fields are final and never reassigned. If the view tree
 * is replaced, a new binding has to be made from the new root.
 */
public final class ActivityVideoBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the rootView argument of bind after a
   * cast, so that view has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the ID LiLocal, which starts with a capital letter unlike the field. Renaming the
   * ID in the layout means changing the lookup in bind too; the same holds for LiLocal2,
   * LiMenuTop, RlMes2 and RlMes3 below.
   */
  @NonNull
  public final LinearLayout liLocal;

  @NonNull
  public final LinearLayout liLocal2;

  @NonNull
  public final LinearLayout liMenuTop;

  @NonNull
  public final RelativeLayout rlMes2;

  @NonNull
  public final RelativeLayout rlMes3;

  @NonNull
  public final ImageView answer;

  @NonNull
  public final ImageView bgBlur;

  @NonNull
  public final ImageView bgPro;

  @NonNull
  public final LinearLayout blur;

  @NonNull
  public final CardView cardView7;

  @NonNull
  public final FrameLayout fBottomWeb;

  @NonNull
  public final FrameLayout fLeftWeb;

  @NonNull
  public final FrameLayout fLocal;

  /**
   * Filled from the ID fLocal_video. The field drops the underscore, so searching the layout for
   * the field name alone will not find this view.
   */
  @NonNull
  public final FrameLayout fLocalVideo;

  @NonNull
  public final FrameLayout fLocalVideoB;

  @NonNull
  public final FrameLayout fRightWeb;

  @NonNull
  public final FrameLayout fTopWeb;

  @NonNull
  public final FrameLayout flBlur;

  @NonNull
  public final FrameLayout flCloseUser;

  @NonNull
  public final FrameLayout flFullScreenForVdoSmall;

  @NonNull
  public final FrameLayout flLayoutCL;

  @NonNull
  public final FrameLayout flLayoutCLSmall;

  @NonNull
  public final FrameLayout flLayoutCLSmallB;

  @NonNull
  public final FrameLayout fltop;

  @NonNull
  public final FrameLayout fragmentAnnounce;

  @NonNull
  public final FrameLayout fragmentPublish;

  @NonNull
  public final FrameLayout frameApp;

  /**
   * An ImageView, looked up under the ID frame_view, unlike the FrameLayout fields on either side
   * of it.
   */
  @NonNull
  public final ImageView frameView;

  @NonNull
  public final FrameLayout frameViewGift;

  @NonNull
  public final FrameLayout frameViewJackpotCoupon;

  @NonNull
  public final ImageView hangup;

  @NonNull
  public final ImageView hangup2;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final ImageView imgIconApp;

  @NonNull
  public final ImageView imgSpeaker;

  /**
   * Fields taken from snake_case IDs drop each underscore and capitalise the next letter, so
   * img_vip becomes imgVip and img_vip_1 becomes imgVip1.
   */
  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVip1;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVipRank1;

  /**
   * Not a view but a nested binding, built by GiftTimeItemBinding.bind from the child with ID
   * itemTimeLinearLayout. The views inside that child are reached through this object.
   */
  @NonNull
  public final GiftTimeItemBinding itemTime;

  @NonNull
  public final ImageView ivCloseGame;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView jifei;

  @NonNull
  public final TextView jifeiGift;

  /**
   * Nested binding built by CouponGiftBinding.bind from the child with ID layoutGiftTimes, so the
   * field name and the layout ID differ.
   */
  @NonNull
  public final CouponGiftBinding giftTimes;

  @NonNull
  public final LinearLayout layoutNoanswerName;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout21;

  /**
   * Typed as the program's own RewardLayout and filled from the lower-case ID llgiftcontent.
   */
  @NonNull
  public final RewardLayout llGiftContent;

  @NonNull
  public final FrameLayout localForground;

  @NonNull
  public final FrameLayout localForgroundB;

  @NonNull
  public final FrameLayout localVideo;

  @NonNull
  public final FrameLayout localVideoB;

  @NonNull
  public final FrameLayout localVideoBG;

  /**
   * Filled from the ID mImgFollow. Like tvTimeNumberVJ below, which comes from mTvTimeNumberVJ,
   * the field drops the leading m of its ID.
   */
  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final TextView tvTimeNumberVJ;

  @NonNull
  public final LinearLayout menuR;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noanswerName;

  @NonNull
  public final FrameLayout parentAnswer;

  @NonNull
  public final FrameLayout parentConcern;

  /**
   * A ConstraintLayout nested inside the root, separate from rootView even though it has the same
   * type; parentWebView below is another one.
   */
  @NonNull
  public final ConstraintLayout parentConnect;

  @NonNull
  public final FrameLayout parentNoanswerShow;

  @NonNull
  public final RelativeLayout parentTotal;

  @NonNull
  public final RelativeLayout parentTotalGift;

  @NonNull
  public final ConstraintLayout parentWebView;

  @NonNull
  public final LinearLayout rechage;

  @NonNull
  public final FrameLayout remoteForground;

  @NonNull
  public final FrameLayout remoteVideo;

  @NonNull
  public final LinearLayout reverse;

  @NonNull
  public final LinearLayout reverseSpeaker;

  @NonNull
  public final RelativeLayout rlOpenFace;

  @NonNull
  public final LinearLayout soundOff;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView total;

  @NonNull
  public final TextView totalGift;

  @NonNull
  public final TextView tvCallText;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvMes2;

  @NonNull
  public final TextView tvMes3;

  @NonNull
  public final TextView tvNameButton;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView videoConcern;

  @NonNull
  public final ImageView videoGift;

  @NonNull
  public final ImageView videoItemTime;

  @NonNull
  public final FrameLayout viewWebview;

  @NonNull
  public final FrameLayout viewWebviewRight;

  @NonNull
  public final ImageView voiceImg;

  /**
   * The only WebView held here. It is found like the other children, so it exists in the tree once
   * bind returns, but nothing in this class loads content into it.
   */
  @NonNull
  public final WebView webViewGame;

  /**
   * Private so that bind is the only caller. Each argument is stored without checks, on the basis
   * that bind has already rejected nulls. Many parameters share a type, such as the long run of
   * FrameLayouts, so swapping two arguments in the call inside bind still compiles but wires a
   * field to the wrong view. The call and this parameter list have to stay in the same order.
   */
  private ActivityVideoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout liLocal,
      @NonNull LinearLayout liLocal2, @NonNull LinearLayout liMenuTop,
      @NonNull RelativeLayout rlMes2, @NonNull RelativeLayout rlMes3, @NonNull ImageView answer,
      @NonNull ImageView bgBlur, @NonNull ImageView bgPro, @NonNull LinearLayout blur,
      @NonNull CardView cardView7, @NonNull FrameLayout fBottomWeb, @NonNull FrameLayout fLeftWeb,
      @NonNull FrameLayout fLocal, @NonNull FrameLayout fLocalVideo,
      @NonNull FrameLayout fLocalVideoB, @NonNull FrameLayout fRightWeb,
      @NonNull FrameLayout fTopWeb, @NonNull FrameLayout flBlur, @NonNull FrameLayout flCloseUser,
      @NonNull FrameLayout flFullScreenForVdoSmall, @NonNull FrameLayout flLayoutCL,
      @NonNull FrameLayout flLayoutCLSmall, @NonNull FrameLayout flLayoutCLSmallB,
      @NonNull FrameLayout fltop, @NonNull FrameLayout fragmentAnnounce,
      @NonNull FrameLayout fragmentPublish, @NonNull FrameLayout frameApp,
      @NonNull ImageView frameView, @NonNull FrameLayout frameViewGift,
      @NonNull FrameLayout frameViewJackpotCoupon, @NonNull ImageView hangup,
      @NonNull ImageView hangup2, @NonNull ImageView icon, @NonNull ImageView icon2,
      @NonNull ImageView iconApp, @NonNull ImageView imgBlur, @NonNull ImageView imgIconApp,
      @NonNull ImageView imgSpeaker, @NonNull ImageView imgVip, @NonNull ImageView imgVip1,
      @NonNull ImageView imgVipRank, @NonNull ImageView imgVipRank1,
      @NonNull GiftTimeItemBinding itemTime, @NonNull ImageView ivCloseGame,
      @NonNull ImageView ivGame, @NonNull TextView jifei, @NonNull TextView jifeiGift,
      @NonNull CouponGiftBinding giftTimes, @NonNull LinearLayout layoutNoanswerName,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout21,
      @NonNull RewardLayout llGiftContent, @NonNull FrameLayout localForground,
      @NonNull FrameLayout localForgroundB, @NonNull FrameLayout localVideo,
      @NonNull FrameLayout localVideoB, @NonNull FrameLayout localVideoBG,
      @NonNull ImageView imgFollow, @NonNull TextView tvTimeNumberVJ, @NonNull LinearLayout menuR,
      @NonNull TextView name, @NonNull TextView noanswerName, @NonNull FrameLayout parentAnswer,
      @NonNull FrameLayout parentConcern, @NonNull ConstraintLayout parentConnect,
      @NonNull FrameLayout parentNoanswerShow, @NonNull RelativeLayout parentTotal,
      @NonNull RelativeLayout parentTotalGift, @NonNull ConstraintLayout parentWebView,
      @NonNull LinearLayout rechage, @NonNull FrameLayout remoteForground,
      @NonNull FrameLayout remoteVideo, @NonNull LinearLayout reverse,
      @NonNull LinearLayout reverseSpeaker, @NonNull RelativeLayout rlOpenFace,
      @NonNull LinearLayout soundOff, @NonNull TextView time, @NonNull TextView total,
      @NonNull TextView totalGift, @NonNull TextView tvCallText, @NonNull TextView tvIdx,
      @NonNull TextView tvMes2, @NonNull TextView tvMes3, @NonNull TextView tvNameButton,
      @NonNull TextView tvNickName, @NonNull TextView videoConcern, @NonNull ImageView videoGift,
      @NonNull ImageView videoItemTime, @NonNull FrameLayout viewWebview,
      @NonNull FrameLayout viewWebviewRight, @NonNull ImageView voiceImg,
      @NonNull WebView webViewGame) {
    // Plain assignments in parameter order, with no validation, so each field is the view object
    // that bind found in the tree.
    this.rootView = rootView;
    this.liLocal = liLocal;
    this.liLocal2 = liLocal2;
    this.liMenuTop = liMenuTop;
    this.rlMes2 = rlMes2;
    this.rlMes3 = rlMes3;
    this.answer = answer;
    this.bgBlur = bgBlur;
    this.bgPro = bgPro;
    this.blur = blur;
    this.cardView7 = cardView7;
    this.fBottomWeb = fBottomWeb;
    this.fLeftWeb = fLeftWeb;
    this.fLocal = fLocal;
    this.fLocalVideo = fLocalVideo;
    this.fLocalVideoB = fLocalVideoB;
    this.fRightWeb = fRightWeb;
    this.fTopWeb = fTopWeb;
    this.flBlur = flBlur;
    this.flCloseUser = flCloseUser;
    this.flFullScreenForVdoSmall = flFullScreenForVdoSmall;
    this.flLayoutCL = flLayoutCL;
    this.flLayoutCLSmall = flLayoutCLSmall;
    this.flLayoutCLSmallB = flLayoutCLSmallB;
    this.fltop = fltop;
    this.fragmentAnnounce = fragmentAnnounce;
    this.fragmentPublish = fragmentPublish;
    this.frameApp = frameApp;
    this.frameView = frameView;
    this.frameViewGift = frameViewGift;
    this.frameViewJackpotCoupon = frameViewJackpotCoupon;
    this.hangup = hangup;
    this.hangup2 = hangup2;
    this.icon = icon;
    this.icon2 = icon2;
    this.iconApp = iconApp;
    this.imgBlur = imgBlur;
    this.imgIconApp = imgIconApp;
    this.imgSpeaker = imgSpeaker;
    this.imgVip = imgVip;
    this.imgVip1 = imgVip1;
    this.imgVipRank = imgVipRank;
    this.imgVipRank1 = imgVipRank1;
    this.itemTime = itemTime;
    this.ivCloseGame = ivCloseGame;
    this.ivGame = ivGame;
    this.jifei = jifei;
    this.jifeiGift = jifeiGift;
    this.giftTimes = giftTimes;
    this.layoutNoanswerName = layoutNoanswerName;
    this.linearLayout16 = linearLayout16;
    this.linearLayout21 = linearLayout21;
    this.llGiftContent = llGiftContent;
    this.localForground = localForground;
    this.localForgroundB = localForgroundB;
    this.localVideo = localVideo;
    this.localVideoB = localVideoB;
    this.localVideoBG = localVideoBG;
    this.imgFollow = imgFollow;
    this.tvTimeNumberVJ = tvTimeNumberVJ;
    this.menuR = menuR;
    this.name = name;
    this.noanswerName = noanswerName;
    this.parentAnswer = parentAnswer;
    this.parentConcern = parentConcern;
    this.parentConnect = parentConnect;
    this.parentNoanswerShow = parentNoanswerShow;
    this.parentTotal = parentTotal;
    this.parentTotalGift = parentTotalGift;
    this.parentWebView = parentWebView;
    this.rechage = rechage;
    this.remoteForground = remoteForground;
    this.remoteVideo = remoteVideo;
    this.reverse = reverse;
    this.reverseSpeaker = reverseSpeaker;
    this.rlOpenFace = rlOpenFace;
    this.soundOff = soundOff;
    this.time = time;
    this.total = total;
    this.totalGift = totalGift;
    this.tvCallText = tvCallText;
    this.tvIdx = tvIdx;
    this.tvMes2 = tvMes2;
    this.tvMes3 = tvMes3;
    this.tvNameButton = tvNameButton;
    this.tvNickName = tvNickName;
    this.videoConcern = videoConcern;
    this.videoGift = videoGift;
    this.videoItemTime = videoItemTime;
    this.viewWebview = viewWebview;
    this.viewWebviewRight = viewWebviewRight;
    this.voiceImg = voiceImg;
    this.webViewGame = webViewGame;
  }

  /**
   * Returns the object that was passed into bind, narrowed to ConstraintLayout. The covariant
   * return type allows this in place of the View that the interface declares.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The new tree is left detached and gets
   * no layout parameters from a container, so the caller decides where to put getRoot.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, attaches it if asked, then binds it. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asked to attach. With false,
    // LayoutInflater returns the layout's own root and still uses parent, when one is given, to
    // build the root's layout parameters. With true it would return parent instead, and bind would
    // then search and cast the parent rather than the new ConstraintLayout.
    View root = inflater.inflate(com.live.handsomecall.R.layout.activity_video, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, after inflation, so that root still refers to the layout's
      // own root.
      parent.addView(root);
    }
    // bind runs after the optional addView. If a lookup fails, the tree has already been added to
    // parent by the time the exception leaves this method.
    return bind(root);
  }

  /**
   * Builds a binding from a tree that already exists, such as one inflated elsewhere. rootView
   * must be a ConstraintLayout, because it is cast when the instance is made. Every listed ID must
   * also be found beneath it, with a view of the declared type. Otherwise this method throws
   * instead of returning a partial binding.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing ends in the exception below.
    int id;
    // A labeled block rather than a loop. Each break missingId skips past the return at the end of
    // the block and goes straight to the exception code, with the failing ID still in id. Lookups
    // run in a fixed order and stop at the first miss, so if both answer and hangup are absent,
    // only answer is reported.
    missingId: {
      // id is set before each lookup, not after, so that if the lookup fails it still holds the ID
      // that was being searched for.
      id = com.live.handsomecall.R.id.LiLocal;
      // findChildViewById has a generic return type inferred from the variable, so the cast to
      // LinearLayout happens on assignment. A view with this ID but of another class causes a
      // ClassCastException here rather than a null.
      LinearLayout liLocal = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only condition that sends control down the missingId path; a view of
      // the wrong type fails at the assignment above instead.
      if (liLocal == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiLocal2;
      LinearLayout liLocal2 = ViewBindings.findChildViewById(rootView, id);
      if (liLocal2 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.LiMenuTop;
      LinearLayout liMenuTop = ViewBindings.findChildViewById(rootView, id);
      if (liMenuTop == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.RlMes2;
      RelativeLayout rlMes2 = ViewBindings.findChildViewById(rootView, id);
      if (rlMes2 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.RlMes3;
      RelativeLayout rlMes3 = ViewBindings.findChildViewById(rootView, id);
      if (rlMes3 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.answer;
      ImageView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.bgBlur;
      ImageView bgBlur = ViewBindings.findChildViewById(rootView, id);
      if (bgBlur == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.bgPro;
      ImageView bgPro = ViewBindings.findChildViewById(rootView, id);
      if (bgPro == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.blur;
      LinearLayout blur = ViewBindings.findChildViewById(rootView, id);
      if (blur == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.cardView7;
      CardView cardView7 = ViewBindings.findChildViewById(rootView, id);
      if (cardView7 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fBottomWeb;
      FrameLayout fBottomWeb = ViewBindings.findChildViewById(rootView, id);
      if (fBottomWeb == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fLeftWeb;
      FrameLayout fLeftWeb = ViewBindings.findChildViewById(rootView, id);
      if (fLeftWeb == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fLocal;
      FrameLayout fLocal = ViewBindings.findChildViewById(rootView, id);
      if (fLocal == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fLocal_video;
      FrameLayout fLocalVideo = ViewBindings.findChildViewById(rootView, id);
      if (fLocalVideo == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fLocalVideoB;
      FrameLayout fLocalVideoB = ViewBindings.findChildViewById(rootView, id);
      if (fLocalVideoB == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fRightWeb;
      FrameLayout fRightWeb = ViewBindings.findChildViewById(rootView, id);
      if (fRightWeb == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fTopWeb;
      FrameLayout fTopWeb = ViewBindings.findChildViewById(rootView, id);
      if (fTopWeb == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.flBlur;
      FrameLayout flBlur = ViewBindings.findChildViewById(rootView, id);
      if (flBlur == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.flCloseUser;
      FrameLayout flCloseUser = ViewBindings.findChildViewById(rootView, id);
      if (flCloseUser == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.flFullScreenForVdoSmall;
      FrameLayout flFullScreenForVdoSmall = ViewBindings.findChildViewById(rootView, id);
      if (flFullScreenForVdoSmall == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.flLayoutCL;
      FrameLayout flLayoutCL = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutCL == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.flLayoutCLSmall;
      FrameLayout flLayoutCLSmall = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutCLSmall == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.flLayoutCLSmallB;
      FrameLayout flLayoutCLSmallB = ViewBindings.findChildViewById(rootView, id);
      if (flLayoutCLSmallB == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.fltop;
      FrameLayout fltop = ViewBindings.findChildViewById(rootView, id);
      if (fltop == null) {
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

      id = com.live.handsomecall.R.id.frameApp;
      FrameLayout frameApp = ViewBindings.findChildViewById(rootView, id);
      if (frameApp == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frame_view;
      ImageView frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frameViewGift;
      FrameLayout frameViewGift = ViewBindings.findChildViewById(rootView, id);
      if (frameViewGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.frameViewJackpotCoupon;
      FrameLayout frameViewJackpotCoupon = ViewBindings.findChildViewById(rootView, id);
      if (frameViewJackpotCoupon == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.hangup;
      ImageView hangup = ViewBindings.findChildViewById(rootView, id);
      if (hangup == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.hangup2;
      ImageView hangup2 = ViewBindings.findChildViewById(rootView, id);
      if (hangup2 == null) {
        break missingId;
      }

      // R here is the imported class, the same one the neighbouring lines name in full, so this
      // lookup works like the others; the same is true for name and time further down.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.iconApp;
      ImageView iconApp = ViewBindings.findChildViewById(rootView, id);
      if (iconApp == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_blur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgIconApp;
      ImageView imgIconApp = ViewBindings.findChildViewById(rootView, id);
      if (imgIconApp == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_speaker;
      ImageView imgSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (imgSpeaker == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip_1;
      ImageView imgVip1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVip1 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.img_vip_rank_1;
      ImageView imgVipRank1 = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank1 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.itemTimeLinearLayout;
      // Fetched as a plain View because it is only handed on to GiftTimeItemBinding.bind, so no
      // cast is needed at this level.
      View itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }
      // Nothing thrown by this nested bind call is caught here. It leaves this method directly,
      // not through the missingId path, and its message comes from that call rather than from the
      // code at the end of this method.
      GiftTimeItemBinding binditemTime = GiftTimeItemBinding.bind(itemTime);

      id = com.live.handsomecall.R.id.ivCloseGame;
      ImageView ivCloseGame = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseGame == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.ivGame;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.jifei;
      TextView jifei = ViewBindings.findChildViewById(rootView, id);
      if (jifei == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.jifeiGift;
      TextView jifeiGift = ViewBindings.findChildViewById(rootView, id);
      if (jifeiGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layoutGiftTimes;
      View giftTimes = ViewBindings.findChildViewById(rootView, id);
      if (giftTimes == null) {
        break missingId;
      }
      // The constructor receives bindgiftTimes, the nested binding, not the giftTimes view; only
      // the binding is kept as a field.
      CouponGiftBinding bindgiftTimes = CouponGiftBinding.bind(giftTimes);

      id = com.live.handsomecall.R.id.layout_noanswerName;
      LinearLayout layoutNoanswerName = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoanswerName == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.linearLayout21;
      LinearLayout linearLayout21 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout21 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.llgiftcontent;
      // The inferred type is RewardLayout, so the view with ID llgiftcontent in the layout has to
      // be that class or a subclass of it, or the assignment fails with a cast error.
      RewardLayout llGiftContent = ViewBindings.findChildViewById(rootView, id);
      if (llGiftContent == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.local_forground;
      FrameLayout localForground = ViewBindings.findChildViewById(rootView, id);
      if (localForground == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.localForgroundB;
      FrameLayout localForgroundB = ViewBindings.findChildViewById(rootView, id);
      if (localForgroundB == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.local_video;
      FrameLayout localVideo = ViewBindings.findChildViewById(rootView, id);
      if (localVideo == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.localVideoB;
      FrameLayout localVideoB = ViewBindings.findChildViewById(rootView, id);
      if (localVideoB == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.localVideoBG;
      FrameLayout localVideoBG = ViewBindings.findChildViewById(rootView, id);
      if (localVideoBG == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.mImgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.mTvTimeNumberVJ;
      TextView tvTimeNumberVJ = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeNumberVJ == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.menu_r;
      LinearLayout menuR = ViewBindings.findChildViewById(rootView, id);
      if (menuR == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.noanswerName;
      TextView noanswerName = ViewBindings.findChildViewById(rootView, id);
      if (noanswerName == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_answer;
      FrameLayout parentAnswer = ViewBindings.findChildViewById(rootView, id);
      if (parentAnswer == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_concern;
      FrameLayout parentConcern = ViewBindings.findChildViewById(rootView, id);
      if (parentConcern == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_connect;
      // Found by ID like any other child. It is a separate object from the root, which is never
      // looked up by ID and is reached only through getRoot.
      ConstraintLayout parentConnect = ViewBindings.findChildViewById(rootView, id);
      if (parentConnect == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_noanswer_show;
      FrameLayout parentNoanswerShow = ViewBindings.findChildViewById(rootView, id);
      if (parentNoanswerShow == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_total;
      RelativeLayout parentTotal = ViewBindings.findChildViewById(rootView, id);
      if (parentTotal == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parent_total_gift;
      RelativeLayout parentTotalGift = ViewBindings.findChildViewById(rootView, id);
      if (parentTotalGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.parentWebView;
      ConstraintLayout parentWebView = ViewBindings.findChildViewById(rootView, id);
      if (parentWebView == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.rechage;
      LinearLayout rechage = ViewBindings.findChildViewById(rootView, id);
      if (rechage == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.remote_forground;
      FrameLayout remoteForground = ViewBindings.findChildViewById(rootView, id);
      if (remoteForground == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.remote_video;
      FrameLayout remoteVideo = ViewBindings.findChildViewById(rootView, id);
      if (remoteVideo == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.reverse;
      LinearLayout reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.reverseSpeaker;
      LinearLayout reverseSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (reverseSpeaker == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.rlOpenFace;
      RelativeLayout rlOpenFace = ViewBindings.findChildViewById(rootView, id);
      if (rlOpenFace == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.sound_off;
      LinearLayout soundOff = ViewBindings.findChildViewById(rootView, id);
      if (soundOff == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.totalGift;
      TextView totalGift = ViewBindings.findChildViewById(rootView, id);
      if (totalGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tv_calltext;
      TextView tvCallText = ViewBindings.findChildViewById(rootView, id);
      if (tvCallText == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvIdx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvMes2;
      TextView tvMes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMes2 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvMes3;
      TextView tvMes3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMes3 == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvNameButton;
      TextView tvNameButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNameButton == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvNickName;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.video_concern;
      TextView videoConcern = ViewBindings.findChildViewById(rootView, id);
      if (videoConcern == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.video_gift;
      ImageView videoGift = ViewBindings.findChildViewById(rootView, id);
      if (videoGift == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.video_item_time;
      ImageView videoItemTime = ViewBindings.findChildViewById(rootView, id);
      if (videoItemTime == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.view_webview;
      FrameLayout viewWebview = ViewBindings.findChildViewById(rootView, id);
      if (viewWebview == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.view_webview_right;
      FrameLayout viewWebviewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewWebviewRight == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.voice_img;
      ImageView voiceImg = ViewBindings.findChildViewById(rootView, id);
      if (voiceImg == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.webViewGame;
      // Last lookup. Once it succeeds, every required view has been found and control reaches the
      // return below.
      WebView webViewGame = ViewBindings.findChildViewById(rootView, id);
      if (webViewGame == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView is the step that enforces
      // the ConstraintLayout requirement. Because it comes after all the lookups, a tree with the
      // right children but a different root type fails here with a ClassCastException rather than
      // with the missing-view message. Arguments follow the constructor's parameter order, with
      // the two nested bindings passed in place of their raw views.
      return new ActivityVideoBinding((ConstraintLayout) rootView, liLocal, liLocal2, liMenuTop,
          rlMes2, rlMes3, answer, bgBlur, bgPro, blur, cardView7, fBottomWeb, fLeftWeb, fLocal,
          fLocalVideo, fLocalVideoB, fRightWeb, fTopWeb, flBlur, flCloseUser,
          flFullScreenForVdoSmall, flLayoutCL, flLayoutCLSmall, flLayoutCLSmallB, fltop,
          fragmentAnnounce, fragmentPublish, frameApp, frameView, frameViewGift,
          frameViewJackpotCoupon, hangup, hangup2, icon, icon2, iconApp, imgBlur, imgIconApp,
          imgSpeaker, imgVip, imgVip1, imgVipRank, imgVipRank1, binditemTime, ivCloseGame, ivGame,
          jifei, jifeiGift, bindgiftTimes, layoutNoanswerName, linearLayout16, linearLayout21,
          llGiftContent, localForground, localForgroundB, localVideo, localVideoB, localVideoBG,
          imgFollow, tvTimeNumberVJ, menuR, name, noanswerName, parentAnswer, parentConcern,
          parentConnect, parentNoanswerShow, parentTotal, parentTotalGift, parentWebView, rechage,
          remoteForground, remoteVideo, reverse, reverseSpeaker, rlOpenFace, soundOff, time, total,
          totalGift, tvCallText, tvIdx, tvMes2, tvMes3, tvNameButton, tvNickName, videoConcern,
          videoGift, videoItemTime, viewWebview, viewWebviewRight, voiceImg, webViewGame);
    }
    // Reached only by a break out of the labeled block, so id holds the ID whose lookup returned
    // null. getResourceName turns that number into its full name, in the form package:id/entry.
    // For example, if hangup were absent, the name would end in id/hangup.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException carrying that name. It passes out of bind
    // and out of whichever inflate method called it, since nothing in this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
