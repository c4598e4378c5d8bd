/*
 * Wraps the coupon layout's twelve child views and its LinearLayout root in final public fields.
 * inflate creates the view tree and passes it to bind. bind resolves each view by ID in the order
 * the fields are declared and builds the instance only when all twelve are present. Any absent
 * view stops binding with a NullPointerException that carries that view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of coupon.
 */
public final class CouponBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout couponSection;

  @NonNull
  public final ImageView couponImage;

  @NonNull
  public final TextView couponTextView;

  @NonNull
  public final LinearLayout sectionOne;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final Button selectButton;

  @NonNull
  public final LinearLayout sectionTwo;

  /**
   * The view found under refresh_layout is cast to FrameLayout when bind assigns it, so its class
   * must be FrameLayout or a subclass, or binding fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, which has checked every argument for null first.
   */
  private CouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton, @NonNull LinearLayout couponSection, @NonNull ImageView couponImage, @NonNull TextView couponTextView, @NonNull LinearLayout sectionOne, @NonNull EditText inputField, @NonNull ImageView clearButton, @NonNull Button selectButton, @NonNull LinearLayout sectionTwo, @NonNull FrameLayout refreshLayout, @NonNull Button confirmButton, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.couponSection = couponSection;
    this.couponImage = couponImage;
    this.couponTextView = couponTextView;
    this.sectionOne = sectionOne;
    this.inputField = inputField;
    this.clearButton = clearButton;
    this.selectButton = selectButton;
    this.sectionTwo = sectionTwo;
    this.refreshLayout = refreshLayout;
    this.confirmButton = confirmButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout parameters from, so the root's
    // own layout_ attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if a view is missing, the exception is thrown after the
      // tree has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step sets id before its lookup, and a null result breaks out of this labelled block
    // past the return to the throw below. For example, if back_button through input_field are
    // found but clear_button is not, id holds R.id.clear_button and the message names it.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.coupon_section;
      LinearLayout couponSection = ViewBindings.findChildViewById(rootView, id);
      if (couponSection == null) {
        break missingId;
      }

      id = R.id.coupon_image;
      ImageView couponImage = ViewBindings.findChildViewById(rootView, id);
      if (couponImage == null) {
        break missingId;
      }

      id = R.id.coupon_text_view;
      TextView couponTextView = ViewBindings.findChildViewById(rootView, id);
      if (couponTextView == null) {
        break missingId;
      }

      id = R.id.section_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.input_field;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.select_button;
      Button selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.section_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      FrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CouponBinding((LinearLayout) rootView, backButton, couponSection, couponImage, couponTextView, sectionOne, inputField, clearButton, selectButton, sectionTwo, refreshLayout, confirmButton, progressBar);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
