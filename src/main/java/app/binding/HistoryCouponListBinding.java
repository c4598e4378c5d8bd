/*
 * Collects six required child views of a ConstraintLayout root into public final fields. Callers
 * either inflate the layout, optionally attaching it to a parent, or pass an existing root to
 * bind, and both routes end in the same lookup. bind checks the ids one at a time in field order.
 * The first absent one stops it with a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

/** ViewBinding for {@code activity_history_coupon_list.xml}. */
public final class HistoryCouponListBinding implements ViewBinding {
  /**
   * Always the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgToTopScroll;

  @NonNull
  public final LinearLayout layoutLoading;

  /**
   * Looked up under the id progressBar2, not under an id matching the field name.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TitleBar titleBar;

  private HistoryCouponListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgToTopScroll, @NonNull LinearLayout layoutLoading,
      @NonNull ProgressBar progressBar, @NonNull SuperRecyclerView superRecyclerView,
      @NonNull TextView textView30, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imgToTopScroll = imgToTopScroll;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.superRecyclerView = superRecyclerView;
    this.textView30 = textView30;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the view is created detached and without parent
   * layout params.
   */
  @NonNull
  public static HistoryCouponListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static HistoryCouponListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_history_coupon_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryCouponListBinding bind(@NonNull View rootView) {
    // Kept outside the block so the exception path can read whichever id was tried last.
    int id;
    missingId: {
      id = R.id.imgToTopScroll;
      ImageView imgToTopScroll = ViewBindings.findChildViewById(rootView, id);
      if (imgToTopScroll == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Order matters for the error message: if both this view and title_bar are absent, the
      // message names super_recycler_view because it is checked first.
      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is another type.
      return new HistoryCouponListBinding((ConstraintLayout) rootView, imgToTopScroll,
          layoutLoading, progressBar, superRecyclerView, textView30, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
