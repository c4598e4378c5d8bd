/*
 * Wraps the dialog_status view tree, rooted in a RelativeLayout, and exposes a cancel
 * LinearLayout, two status TextViews and rootLayout, which is the root itself. The inflate
 * overloads build the tree and pass it to bind. bind finds the three children by id in order and
 * throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/**
 * A view binding class for the layout {@code dialog_status.xml}.
 */
public final class StatusDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout cancelLinearLayout;

  /**
   * Same object as rootView and getRoot; bind stores the cast root here instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView status1TextView;

  @NonNull
  public final TextView status2TextView;

  private StatusDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout cancelLinearLayout, @NonNull RelativeLayout rootLayout,
      @NonNull TextView status1TextView, @NonNull TextView status2TextView) {
    this.rootView = rootView;
    this.cancelLinearLayout = cancelLinearLayout;
    this.rootLayout = rootLayout;
    this.status1TextView = status1TextView;
    this.status2TextView = status2TextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned. It is added to the parent by
    // hand only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cancelLinearLayout;
      LinearLayout cancelLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelLinearLayout == null) {
        break missingId;
      }

      // The root cast happens after the first lookup, so a non-RelativeLayout root fails with
      // ClassCastException once cancelLinearLayout has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.status1TextView;
      TextView status1TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status1TextView == null) {
        break missingId;
      }

      id = R.id.status2TextView;
      TextView status2TextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status2TextView == null) {
        break missingId;
      }

      return new StatusDialogBinding((RelativeLayout) rootView, cancelLinearLayout, rootLayout,
          status1TextView, status2TextView);
    }
    // For example, if status2TextView is absent, id still holds R.id.status2TextView and the
    // message carries its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
