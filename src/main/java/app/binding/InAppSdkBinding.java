/*
 * Binds the in_app_sdk layout into typed fields below a LinearLayout root: a back button, four
 * text views in the header, a nested banner binding, a product RecyclerView, an empty-state block,
 * and a bottom bar. inflate builds the tree, optionally adds it to a parent, and calls bind. bind
 * looks the children up in declaration order and hands the banner's root to BannerBinding.bind
 * partway through. The first missing id stops the whole bind with a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of in_app_sdk: the in-app top-up screen.
 */
public final class InAppSdkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvIdx;

  @NonNull
  public final TextView tvTopup;

  @NonNull
  public final TextView tvCoupon;

  /**
   * A nested binding, not a view. Its children are resolved by BannerBinding.bind on the view
   * found under banner_layout.
   */
  @NonNull
  public final BannerBinding banner;

  /**
   * The product list. Nothing here sets its adapter or layout manager, and a RecyclerView shows no
   * rows until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvProducts;

  /**
   * The empty-state container, bound separately from its text view tvEmptyText so each can be
   * reached directly.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final LinearLayout llBottom;

  /**
   * Eight parameters are TextView or LinearLayout. Argument order must match the call at the end
   * of bind, since swapped positions of the same type still compile.
   */
  private InAppSdkBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull TextView tvIdx, @NonNull TextView tvTopup, @NonNull TextView tvCoupon, @NonNull BannerBinding banner, @NonNull RecyclerView rvProducts, @NonNull LinearLayout llEmpty, @NonNull TextView tvEmptyText, @NonNull LinearLayout llBottom) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.tvIdx = tvIdx;
    this.tvTopup = tvTopup;
    this.tvCoupon = tvCoupon;
    this.banner = banner;
    this.rvProducts = rvProducts;
    this.llEmpty = llEmpty;
    this.tvEmptyText = tvEmptyText;
    this.llBottom = llBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InAppSdkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached. The caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InAppSdkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only. The root is attached at most once, in the next step.
    View root = inflater.inflate(R.layout.in_app_sdk, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppSdkBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id tracks the current step, so after a break it names the view that was missing. For
    // example, without tv_coupon the message names tv_coupon, and banner_layout and later ids are
    // never looked up.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_idx;
      TextView tvIdx = ViewBindings.findChildViewById(rootView, id);
      if (tvIdx == null) {
        break missingId;
      }

      id = R.id.tv_topup;
      TextView tvTopup = ViewBindings.findChildViewById(rootView, id);
      if (tvTopup == null) {
        break missingId;
      }

      id = R.id.tv_coupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // The nested bind runs in the middle of the chain, so anything it throws surfaces before
      // rv_products and the later views are checked.
      BannerBinding banner = BannerBinding.bind(bannerView);

      id = R.id.rv_products;
      RecyclerView rvProducts = ViewBindings.findChildViewById(rootView, id);
      if (rvProducts == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_text;
      TextView tvEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyText == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      // Every field passed here was found above, so the returned binding is complete.
      return new InAppSdkBinding((LinearLayout) rootView, btnBack, tvTitle, tvIdx, tvTopup, tvCoupon, banner, rvProducts, llEmpty, tvEmptyText, llBottom);
    }
    // The failed id is converted to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
