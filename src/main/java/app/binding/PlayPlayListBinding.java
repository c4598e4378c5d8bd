/*
 * Binds the views of R.layout.layout_playplay_list into public final fields. The layout holds a
 * video player view, a seek bar and many image, text and frame views. Callers either use an
 * inflate overload, which inflates the layout and passes its root to bind, or call bind on a root
 * they already hold. bind looks up each required child by id in a fixed order, stops at the first
 * absent one and throws, and otherwise hands every view to the private constructor. As a result,
 * an instance only ever exists with all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class PlayPlayListBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to FrameLayout, so the layout's top element must
   * be a FrameLayout or a subclass, or a ClassCastException is thrown before any instance is
   * built.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The declared type of each field must match the view class used in the layout.
   * findChildViewById is generic, so a mismatch surfaces as a ClassCastException inside bind
   * rather than at compile time.
   */
  @NonNull
  public final LinearLayout btnBuyClip;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView detailsName;

  @NonNull
  public final TextView detailsName2;

  /**
   * The player view found under R.id.dkPlayer. Its class comes from the imported video player
   * library, so the layout must declare that same class under this id.
   */
  @NonNull
  public final VideoView dkPlayer;

  @NonNull
  public final CardView frameBuy;

  @NonNull
  public final FrameLayout frameCall;

  @NonNull
  public final FrameLayout frameFavSave;

  @NonNull
  public final FrameLayout frameLike;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final FrameLayout frameTop;

  /**
   * Bound from R.id.frame_view, a different id from R.id.frameView used for the frameView field
   * below. One is an ImageView and the other a FrameLayout, so swapping the two ids in bind would
   * fail with a ClassCastException.
   */
  @NonNull
  public final ImageView frameViewImage;

  @NonNull
  public final FrameLayout frameView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final ImageView imgGift;

  @NonNull
  public final ImageView imgGift1;

  @NonNull
  public final ImageView imgInfo;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgLockTrend;

  @NonNull
  public final ImageView imgPlayStop;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgSaveFav;

  @NonNull
  public final ImageView imgVideoCall;

  @NonNull
  public final ImageView imgViewer;

  @NonNull
  public final ImageView ivBtnMore;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final FrameLayout linearProgressVideo;

  @NonNull
  public final FrameLayout linearSeekTime;

  @NonNull
  public final LinearLayout llMenuTopRightParent;

  @NonNull
  public final LinearLayout llMenuTopRightRowA;

  @NonNull
  public final LinearLayout lyVideoCall;

  @NonNull
  public final LinearLayout mLiButtonMenuRight;

  /**
   * Like every field here, it is final and set only after its lookup returned non-null, so callers
   * need no null checks once they hold a binding.
   */
  @NonNull
  public final SeekBar seekBarVideo;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFavSave;

  @NonNull
  public final TextView tvHorizon;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSeekTime;

  @NonNull
  public final TextView tvSeekTimeAll;

  @NonNull
  public final TextView tvUserid;

  @NonNull
  public final TextView tvViewer;

  /**
   * Private, so bind is the only way to build an instance, and the constructor just stores each
   * argument. Many neighbouring parameters share a type, such as the runs of ImageView and
   * TextView. A swapped argument in bind's constructor call would therefore still compile while
   * assigning views to the wrong fields.
   */
  private PlayPlayListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout btnBuyClip,
      @NonNull Button btnClose, @NonNull TextView detailsName, @NonNull TextView detailsName2,
      @NonNull VideoView dkPlayer, @NonNull CardView frameBuy, @NonNull FrameLayout frameCall,
      @NonNull FrameLayout frameFavSave, @NonNull FrameLayout frameLike,
      @NonNull FrameLayout frameMain, @NonNull FrameLayout frameTop,
      @NonNull ImageView frameViewImage, @NonNull FrameLayout frameView, @NonNull ImageView imgBack,
      @NonNull ImageView imgFollow, @NonNull ImageView imgGift, @NonNull ImageView imgGift1,
      @NonNull ImageView imgInfo, @NonNull ImageView imgLike, @NonNull ImageView imgLockTrend,
      @NonNull ImageView imgPlayStop, @NonNull ImageView imgPreview, @NonNull ImageView imgSaveFav,
      @NonNull ImageView imgVideoCall, @NonNull ImageView imgViewer, @NonNull ImageView ivBtnMore,
      @NonNull LinearLayout linearLayout4, @NonNull FrameLayout linearProgressVideo,
      @NonNull FrameLayout linearSeekTime, @NonNull LinearLayout llMenuTopRightParent,
      @NonNull LinearLayout llMenuTopRightRowA, @NonNull LinearLayout lyVideoCall,
      @NonNull LinearLayout mLiButtonMenuRight, @NonNull SeekBar seekBarVideo, @NonNull TextView tvBuy,
      @NonNull TextView tvDuration, @NonNull TextView tvFavSave, @NonNull TextView tvHorizon,
      @NonNull TextView tvLike, @NonNull TextView tvPrice, @NonNull TextView tvSeekTime,
      @NonNull TextView tvSeekTimeAll, @NonNull TextView tvUserid, @NonNull TextView tvViewer) {
    this.rootView = rootView;
    this.btnBuyClip = btnBuyClip;
    this.btnClose = btnClose;
    this.detailsName = detailsName;
    this.detailsName2 = detailsName2;
    this.dkPlayer = dkPlayer;
    this.frameBuy = frameBuy;
    this.frameCall = frameCall;
    this.frameFavSave = frameFavSave;
    this.frameLike = frameLike;
    this.frameMain = frameMain;
    this.frameTop = frameTop;
    this.frameViewImage = frameViewImage;
    this.frameView = frameView;
    this.imgBack = imgBack;
    this.imgFollow = imgFollow;
    this.imgGift = imgGift;
    this.imgGift1 = imgGift1;
    this.imgInfo = imgInfo;
    this.imgLike = imgLike;
    this.imgLockTrend = imgLockTrend;
    this.imgPlayStop = imgPlayStop;
    this.imgPreview = imgPreview;
    this.imgSaveFav = imgSaveFav;
    this.imgVideoCall = imgVideoCall;
    this.imgViewer = imgViewer;
    this.ivBtnMore = ivBtnMore;
    this.linearLayout4 = linearLayout4;
    this.linearProgressVideo = linearProgressVideo;
    this.linearSeekTime = linearSeekTime;
    this.llMenuTopRightParent = llMenuTopRightParent;
    this.llMenuTopRightRowA = llMenuTopRightRowA;
    this.lyVideoCall = lyVideoCall;
    this.mLiButtonMenuRight = mLiButtonMenuRight;
    this.seekBarVideo = seekBarVideo;
    this.tvBuy = tvBuy;
    this.tvDuration = tvDuration;
    this.tvFavSave = tvFavSave;
    this.tvHorizon = tvHorizon;
    this.tvLike = tvLike;
    this.tvPrice = tvPrice;
    this.tvSeekTime = tvSeekTime;
    this.tvSeekTimeAll = tvSeekTimeAll;
    this.tvUserid = tvUserid;
    this.tvViewer = tvViewer;
  }

  /**
   * Returns the root already typed as FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Without a parent, the inflater has
   * no ViewGroup from which to build layout params for the root.
   */
  @NonNull
  public static PlayPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater only uses parent to build
    // layout params. Attaching is done on the next line instead, and in that case parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_playplay_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required child is missing, the exception is thrown while
    // the inflated root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static PlayPlayListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so a break leaves id on the first required view that
    // was not found. The block ends in a return, so the code after it runs only on such a break.
    // For example, if R.id.frameCall is absent, the six views before it were found, the lookups
    // from frameFavSave onward never run, and the message names frameCall.
    missingId: {
      id = R.id.btnBuyClip;
      // The assignment to LinearLayout is where a class mismatch in the layout would throw. A null
      // result means no view with this id was found under rootView.
      LinearLayout btnBuyClip = ViewBindings.findChildViewById(rootView, id);
      if (btnBuyClip == null) {
        break missingId;
      }

      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.details_name;
      TextView detailsName = ViewBindings.findChildViewById(rootView, id);
      if (detailsName == null) {
        break missingId;
      }

      id = R.id.details_name2;
      TextView detailsName2 = ViewBindings.findChildViewById(rootView, id);
      if (detailsName2 == null) {
        break missingId;
      }

      id = R.id.dkPlayer;
      VideoView dkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dkPlayer == null) {
        break missingId;
      }

      id = R.id.frameBuy;
      CardView frameBuy = ViewBindings.findChildViewById(rootView, id);
      if (frameBuy == null) {
        break missingId;
      }

      id = R.id.frameCall;
      FrameLayout frameCall = ViewBindings.findChildViewById(rootView, id);
      if (frameCall == null) {
        break missingId;
      }

      id = R.id.frameFavSave;
      FrameLayout frameFavSave = ViewBindings.findChildViewById(rootView, id);
      if (frameFavSave == null) {
        break missingId;
      }

      id = R.id.frameLike;
      FrameLayout frameLike = ViewBindings.findChildViewById(rootView, id);
      if (frameLike == null) {
        break missingId;
      }

      id = R.id.frameMain;
      FrameLayout frameMain = ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      id = R.id.frameTop;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      // frame_view here and frameView in the next step are separate ids. The field names
      // frameViewImage and frameView keep them apart in this class.
      id = R.id.frame_view;
      ImageView frameViewImage = ViewBindings.findChildViewById(rootView, id);
      if (frameViewImage == null) {
        break missingId;
      }

      id = R.id.frameView;
      FrameLayout frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgFollow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.imgGift;
      ImageView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.imgGift1;
      ImageView imgGift1 = ViewBindings.findChildViewById(rootView, id);
      if (imgGift1 == null) {
        break missingId;
      }

      id = R.id.imgInfo;
      ImageView imgInfo = ViewBindings.findChildViewById(rootView, id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.imgLike;
      ImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.imgLockTrend;
      ImageView imgLockTrend = ViewBindings.findChildViewById(rootView, id);
      if (imgLockTrend == null) {
        break missingId;
      }

      id = R.id.imgPlayStop;
      ImageView imgPlayStop = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStop == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgSaveFav;
      ImageView imgSaveFav = ViewBindings.findChildViewById(rootView, id);
      if (imgSaveFav == null) {
        break missingId;
      }

      id = R.id.imgVideoCall;
      ImageView imgVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoCall == null) {
        break missingId;
      }

      id = R.id.imgViewer;
      ImageView imgViewer = ViewBindings.findChildViewById(rootView, id);
      if (imgViewer == null) {
        break missingId;
      }

      id = R.id.ivBtnMore;
      ImageView ivBtnMore = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnMore == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The declared FrameLayout must match the element under this id in the layout, as must the
      // one for linearSeekTime next.
      id = R.id.linearProgressVideo;
      FrameLayout linearProgressVideo = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressVideo == null) {
        break missingId;
      }

      id = R.id.linearSeekTime;
      FrameLayout linearSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (linearSeekTime == null) {
        break missingId;
      }

      id = R.id.llMenuTopRightParent;
      LinearLayout llMenuTopRightParent = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTopRightParent == null) {
        break missingId;
      }

      id = R.id.llMenuTopRightRowA;
      LinearLayout llMenuTopRightRowA = ViewBindings.findChildViewById(rootView, id);
      if (llMenuTopRightRowA == null) {
        break missingId;
      }

      id = R.id.lyVideoCall;
      LinearLayout lyVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoCall == null) {
        break missingId;
      }

      id = R.id.mLiButtonMenuRight;
      LinearLayout mLiButtonMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (mLiButtonMenuRight == null) {
        break missingId;
      }

      // The order of these lookups only decides which id is reported when several are absent.
      // Reordering them changes no field value.
      id = R.id.seekBarVideo;
      SeekBar seekBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideo == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFavSave;
      TextView tvFavSave = ViewBindings.findChildViewById(rootView, id);
      if (tvFavSave == null) {
        break missingId;
      }

      id = R.id.tvHorizon;
      TextView tvHorizon = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizon == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSeekTime;
      TextView tvSeekTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTime == null) {
        break missingId;
      }

      id = R.id.tvSeekTimeAll;
      TextView tvSeekTimeAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekTimeAll == null) {
        break missingId;
      }

      id = R.id.tvUserid;
      TextView tvUserid = ViewBindings.findChildViewById(rootView, id);
      if (tvUserid == null) {
        break missingId;
      }

      id = R.id.tvViewer;
      TextView tvViewer = ViewBindings.findChildViewById(rootView, id);
      if (tvViewer == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The cast requires a FrameLayout root,
      // and the arguments must follow the constructor's parameter order exactly.
      return new PlayPlayListBinding((FrameLayout) rootView, btnBuyClip, btnClose, detailsName,
          detailsName2, dkPlayer, frameBuy, frameCall, frameFavSave, frameLike, frameMain, frameTop,
          frameViewImage, frameView, imgBack, imgFollow, imgGift, imgGift1, imgInfo, imgLike,
          imgLockTrend, imgPlayStop, imgPreview, imgSaveFav, imgVideoCall, imgViewer, ivBtnMore,
          linearLayout4, linearProgressVideo, linearSeekTime, llMenuTopRightParent,
          llMenuTopRightRowA, lyVideoCall, mLiButtonMenuRight, seekBarVideo, tvBuy, tvDuration,
          tvFavSave, tvHorizon, tvLike, tvPrice, tvSeekTime, tvSeekTimeAll, tvUserid, tvViewer);
    }
    // getResourceName turns the int id into its package:id/entry form so the message is readable.
    // A NullPointerException then signals the absent required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
