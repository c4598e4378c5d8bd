/*
 * Binds the close image and the check-in button of dialog_checkin to typed fields, either after
 * inflating the layout or on an existing tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of dialog_checkin.
 */
public final class DialogCheckinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An ImageView rather than a Button, so bind's assignment needs the view under btn_close to be
   * an ImageView.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnCheckIn;

  private DialogCheckinBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull Button btnCheckIn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCheckIn = btnCheckIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout's own root is returned because attachToRoot is false; adding it to parent is a
    // separate step.
    View root = inflater.inflate(R.layout.dialog_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckinBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // btn_close is checked before btn_check_in, and a null result jumps out of this block with id
    // left on the missing view, so if only btn_check_in is absent the message names btn_check_in.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_check_in;
      Button btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new DialogCheckinBinding((LinearLayout) rootView, btnClose, btnCheckIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
