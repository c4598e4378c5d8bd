/*
 * Wraps the activity_buy_item_time layout. inflate loads it and passes the root to bind, which
 * fetches nine views in a fixed order, from the title row to the list, and hands them with the
 * root to the private constructor. The lookups stop at the first id that is not found, so a holder
 * exists only when all nine views are present; otherwise a NullPointerException names that id.
 * Callers then reach a text view, the progress bar or the RecyclerView through the final fields,
 * with no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of activity_buy_item_time.
 */
public final class ActivityBuyItemTimeBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final ImageView imageCoin;

  @NonNull
  public final TextView mTvCoupon;

  @NonNull
  public final TextView mTvTime;

  @NonNull
  public final TextView mTvTimes;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityBuyItemTimeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout layoutTitle, @NonNull ImageView btnBack, @NonNull TextView mTvTitle, @NonNull ImageView imageCoin, @NonNull TextView mTvCoupon, @NonNull TextView mTvTime, @NonNull TextView mTvTimes, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutTitle = layoutTitle;
    this.btnBack = btnBack;
    this.mTvTitle = mTvTitle;
    this.imageCoin = imageCoin;
    this.mTvCoupon = mTvCoupon;
    this.mTvTime = mTvTime;
    this.mTvTimes = mTvTimes;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBuyItemTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent for layout parameters and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBuyItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because false is passed and the view is added only after inflation, a null parent is allowed
    // when attachToParent is false. With true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_buy_item_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBuyItemTimeBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still set.
    // Example: if layout_title, btn_back and m_tv_title are found but image_coin is missing, id
    // equals R.id.image_coin when control leaves the block.
    missingId: {
      id = R.id.layout_title;
      RelativeLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.m_tv_title;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.image_coin;
      ImageView imageCoin = ViewBindings.findChildViewById(rootView, id);
      if (imageCoin == null) {
        break missingId;
      }

      id = R.id.m_tv_coupon;
      TextView mTvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoupon == null) {
        break missingId;
      }

      id = R.id.m_tv_time;
      TextView mTvTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvTime == null) {
        break missingId;
      }

      id = R.id.m_tv_times;
      TextView mTvTimes = ViewBindings.findChildViewById(rootView, id);
      if (mTvTimes == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Only reached once all nine lookups returned non-null views.
      return new ActivityBuyItemTimeBinding((LinearLayout) rootView, layoutTitle, btnBack, mTvTitle, imageCoin, mTvCoupon, mTvTime, mTvTimes, progressBar, recyclerView);
    }
    // Turns the id left over from the break into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
