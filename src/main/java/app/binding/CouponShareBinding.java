/*
 * Collects the nine child views of coupon_share, including one AppCompatEditText, into the final
 * fields of a holder that cannot change. inflate builds the layout, adds it to a parent when
 * asked, and passes it to bind. bind looks the views up one by one and throws on the first that is
 * absent, so an instance it returns has no null child field.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of coupon_share.
 */
public final class CouponShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView targetNameText;

  @NonNull
  public final TextView myMoney;

  @NonNull
  public final TextView valuesCoupon;

  /**
   * Typed as AppCompatEditText, so the view under my_value_coupon must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatEditText myValueCoupon;

  @NonNull
  public final TextView couponRange;

  @NonNull
  public final TextView failView;

  @NonNull
  public final Button transferButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Private, and reached only through bind, which supplies every argument after a null check.
   */
  private CouponShareBinding(@NonNull LinearLayout rootView, @NonNull TextView userNameText, @NonNull TextView targetNameText, @NonNull TextView myMoney, @NonNull TextView valuesCoupon, @NonNull AppCompatEditText myValueCoupon, @NonNull TextView couponRange, @NonNull TextView failView, @NonNull Button transferButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.userNameText = userNameText;
    this.targetNameText = targetNameText;
    this.myMoney = myMoney;
    this.valuesCoupon = valuesCoupon;
    this.myValueCoupon = myValueCoupon;
    this.couponRange = couponRange;
    this.failView = failView;
    this.transferButton = transferButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root's own layout_ attributes are not
    // applied when it is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and bind needs that root; attaching is done separately below.
    View root = inflater.inflate(R.layout.coupon_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponShareBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups follow the field order, and a null result breaks out of the labelled block with id
    // still naming that view. For instance, when user_name_text, target_name_text and my_money are
    // found but values_coupon is not, the exception names values_coupon.
    missingId: {
      id = R.id.user_name_text;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.target_name_text;
      TextView targetNameText = ViewBindings.findChildViewById(rootView, id);
      if (targetNameText == null) {
        break missingId;
      }

      id = R.id.my_money;
      TextView myMoney = ViewBindings.findChildViewById(rootView, id);
      if (myMoney == null) {
        break missingId;
      }

      id = R.id.values_coupon;
      TextView valuesCoupon = ViewBindings.findChildViewById(rootView, id);
      if (valuesCoupon == null) {
        break missingId;
      }

      id = R.id.my_value_coupon;
      AppCompatEditText myValueCoupon = ViewBindings.findChildViewById(rootView, id);
      if (myValueCoupon == null) {
        break missingId;
      }

      id = R.id.coupon_range;
      TextView couponRange = ViewBindings.findChildViewById(rootView, id);
      if (couponRange == null) {
        break missingId;
      }

      id = R.id.fail_view;
      TextView failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      Button transferButton = ViewBindings.findChildViewById(rootView, id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reaching this return means all nine lookups succeeded; the cast requires a LinearLayout
      // root.
      return new CouponShareBinding((LinearLayout) rootView, userNameText, targetNameText, myMoney, valuesCoupon, myValueCoupon, couponRange, failView, transferButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
