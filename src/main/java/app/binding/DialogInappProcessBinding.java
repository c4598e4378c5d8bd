/*
 * Binds the dialog_inapp_process layout, a ConstraintLayout root with a LinearLayout, a
 * ProgressBar and two TextViews, to final fields. Inflation goes through inflate, which always
 * ends in bind. bind looks the children up one by one and either builds the binding with all four
 * present or throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class DialogInappProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llLoading;

  /**
   * Filled from the view with id progressBar2, so the field name and the id differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvLoading;

  private DialogInappProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAlert, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.llLoading = llLoading;
    this.progressBar = progressBar;
    this.tvAlert = tvAlert;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInappProcessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInappProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; attaching is applied by hand below, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_inapp_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInappProcessBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.llLoading;
      LinearLayout llLoading = ViewBindings.findChildViewById(rootView, id);
      if (llLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvAlert;
      TextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // Every local that reaches this point is non-null, matching the @NonNull fields; the root
      // cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogInappProcessBinding((ConstraintLayout) rootView, llLoading, progressBar,
          tvAlert, tvLoading);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, e.g.
    // ending in id/tvAlert when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
