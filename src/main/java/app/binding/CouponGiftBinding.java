/*
 * Wraps an already inflated coupon-and-gift view tree, whose root is a FrameLayout, in typed
 * references. There is no inflate method, so callers inflate the tree themselves and pass its root
 * to bind. bind resolves five children in order and treats the root itself as frameGift, so
 * rootView and frameGift are the same object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.live.handsomecall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouponGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final FrameLayout frameGift;

  @NonNull
  public final ImageView giftImage;

  @NonNull
  public final LinearLayout giftLayout;

  @NonNull
  public final ProgressBar giftProgress;

  @NonNull
  public final TextView giftTimeText;

  /**
   * Parameters come in lookup order, not field order; giftImage and couponImage are adjacent
   * ImageView arguments, so swapping them at a call site would still compile.
   */
  private CouponGiftBinding(@NonNull FrameLayout rootView, @NonNull ImageView giftImage,
      @NonNull ImageView couponImage, @NonNull FrameLayout frameGift,
      @NonNull LinearLayout giftLayout, @NonNull ProgressBar giftProgress,
      @NonNull TextView giftTimeText) {
    this.rootView = rootView;
    this.couponImage = couponImage;
    this.frameGift = frameGift;
    this.giftImage = giftImage;
    this.giftLayout = giftLayout;
    this.giftProgress = giftProgress;
    this.giftTimeText = giftTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponGiftBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgGiftTime;
      ImageView giftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.ivCoupon;
      ImageView couponImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      // The root doubles as frameGift and is cast without a lookup, because findChildViewById only
      // searches below the root. This step leaves id unchanged, so a later failure still reports
      // the right name.
      FrameLayout frameGift = (FrameLayout) rootView;

      id = R.id.ll_gift;
      LinearLayout giftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftLayout == null) {
        break missingId;
      }

      id = R.id.progressBarGift;
      ProgressBar giftProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (giftProgress == null) {
        break missingId;
      }

      id = R.id.tvCouponGiftTime;
      TextView giftTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftTimeText == null) {
        break missingId;
      }

      // frameGift is passed twice, once as the root and once as the field.
      return new CouponGiftBinding(frameGift, giftImage, couponImage, frameGift,
          giftLayout, giftProgress, giftTimeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
