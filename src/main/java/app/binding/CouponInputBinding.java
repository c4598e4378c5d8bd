/*
 * Gives typed access to the five child views of coupon_input, either after inflating that layout
 * or by binding an existing tree. bind checks the views in declaration order and builds the holder
 * only when all five are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of coupon_input.
 */
public final class CouponInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPriceRange;

  @NonNull
  public final LinearLayout inputArea;

  @NonNull
  public final EditText etInputGiftNumber;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private CouponInputBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPriceRange, @NonNull LinearLayout inputArea, @NonNull EditText etInputGiftNumber, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.tvPriceRange = tvPriceRange;
    this.inputArea = inputArea;
    this.etInputGiftNumber = etInputGiftNumber;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, is used here only for layout parameters; the view is added to parent
    // below, and only on request.
    View root = inflater.inflate(R.layout.coupon_input, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponInputBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // btn_cancel and btn_confirm are also looked up by ConfirmDialog2Binding, but each binding
    // searches only under its own root, so the shared IDs do not clash. A null lookup breaks out
    // of this block with id set to the failing ID: for example, R.id.input_area when
    // tv_price_range exists but input_area does not.
    missingId: {
      id = R.id.tv_price_range;
      TextView tvPriceRange = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRange == null) {
        break missingId;
      }

      id = R.id.input_area;
      LinearLayout inputArea = ViewBindings.findChildViewById(rootView, id);
      if (inputArea == null) {
        break missingId;
      }

      id = R.id.et_input_gift_number;
      EditText etInputGiftNumber = ViewBindings.findChildViewById(rootView, id);
      if (etInputGiftNumber == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new CouponInputBinding((LinearLayout) rootView, tvPriceRange, inputArea, etInputGiftNumber, btnCancel, btnConfirm);
    }
    // The name comes from the root's resources and reflects the ID that stopped the search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
