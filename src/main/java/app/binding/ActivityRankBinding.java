/*
 * Binds activity_rank to a holder. inflate loads the layout, and bind looks up a back image, a
 * bill image, an anchor view and two TabLayouts, then stores them with the root LinearLayout. A
 * missing id stops bind with a NullPointerException naming it, so a returned holder has all five
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;

/**
 * Views of activity_rank.
 */
public final class ActivityRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnBill;

  /**
   * Kept as a plain View, so a view of any class with the bill_anchor id is accepted.
   */
  @NonNull
  public final View billAnchor;

  @NonNull
  public final TabLayout tabType;

  @NonNull
  public final TabLayout tabPeriod;

  private ActivityRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnBill, @NonNull View billAnchor, @NonNull TabLayout tabType, @NonNull TabLayout tabPeriod) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnBill = btnBill;
    this.billAnchor = billAnchor;
    this.tabType = tabType;
    this.tabPeriod = tabPeriod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching; the caller adds getRoot where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches. The later addView needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups follow field order and set id first. If btn_back and btn_bill are found but
    // bill_anchor is not, id is R.id.bill_anchor at the break.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_bill;
      ImageView btnBill = ViewBindings.findChildViewById(rootView, id);
      if (btnBill == null) {
        break missingId;
      }

      id = R.id.bill_anchor;
      View billAnchor = ViewBindings.findChildViewById(rootView, id);
      if (billAnchor == null) {
        break missingId;
      }

      id = R.id.tab_type;
      TabLayout tabType = ViewBindings.findChildViewById(rootView, id);
      if (tabType == null) {
        break missingId;
      }

      id = R.id.tab_period;
      TabLayout tabPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tabPeriod == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast needs a LinearLayout root.
      return new ActivityRankBinding((LinearLayout) rootView, btnBack, btnBill, billAnchor, tabType, tabPeriod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
