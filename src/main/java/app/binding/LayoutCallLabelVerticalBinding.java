/*
 * Finds the eight views of layout_call_label_vertical and keeps them in final fields: four
 * EditText price inputs, each paired with a TextView. The field names, types and lookup order are
 * the same as in the horizontal binding; only the layout resource differs. Both inflate overloads
 * end in bind, which builds an instance only when all eight lookups succeed and throws otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of layout_call_label_vertical: four price fields with their hints.
 */
public final class LayoutCallLabelVerticalBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type: the inflated root must be a LinearLayout or binding fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once by the private constructor, which bind reaches only when no lookup came back null.
   */
  @NonNull
  public final EditText etPrice1;

  @NonNull
  public final TextView tvZero1;

  @NonNull
  public final EditText etPrice2;

  @NonNull
  public final TextView tvZero2;

  @NonNull
  public final EditText etPrice3;

  @NonNull
  public final TextView tvZero3;

  @NonNull
  public final EditText etPrice4;

  @NonNull
  public final TextView tvZero4;

  private LayoutCallLabelVerticalBinding(@NonNull LinearLayout rootView, @NonNull EditText etPrice1, @NonNull TextView tvZero1, @NonNull EditText etPrice2, @NonNull TextView tvZero2, @NonNull EditText etPrice3, @NonNull TextView tvZero3, @NonNull EditText etPrice4, @NonNull TextView tvZero4) {
    this.rootView = rootView;
    this.etPrice1 = etPrice1;
    this.tvZero1 = tvZero1;
    this.etPrice2 = etPrice2;
    this.tvZero2 = tvZero2;
    this.etPrice3 = etPrice3;
    this.tvZero3 = tvZero3;
    this.etPrice4 = etPrice4;
    this.tvZero4 = tvZero4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCallLabelVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the caller to place getRoot in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLabelVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent supply layout params without
    // adding the view; the addView below does the attaching, and it needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_call_label_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLabelVerticalBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with id
    // still set to that view's id; e.g. a missing et_price4 breaks after six successful lookups,
    // and the exception names id/et_price4.
    missingId: {
      id = R.id.et_price1;
      EditText etPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_zero1;
      TextView tvZero1 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero1 == null) {
        break missingId;
      }

      id = R.id.et_price2;
      EditText etPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_zero2;
      TextView tvZero2 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero2 == null) {
        break missingId;
      }

      id = R.id.et_price3;
      EditText etPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_zero3;
      TextView tvZero3 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero3 == null) {
        break missingId;
      }

      id = R.id.et_price4;
      EditText etPrice4 = ViewBindings.findChildViewById(rootView, id);
      if (etPrice4 == null) {
        break missingId;
      }

      id = R.id.tv_zero4;
      TextView tvZero4 = ViewBindings.findChildViewById(rootView, id);
      if (tvZero4 == null) {
        break missingId;
      }

      return new LayoutCallLabelVerticalBinding((LinearLayout) rootView, etPrice1, tvZero1, etPrice2, tvZero2, etPrice3, tvZero3, etPrice4, tvZero4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
