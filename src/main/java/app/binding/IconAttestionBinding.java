/*
 * Binds the icon_attestion layout's avatar image and submit button below a LinearLayout root.
 * inflate creates the tree and calls bind, which checks avatar_image first and then submit_button,
 * throwing NullPointerException with the name of whichever is missing first.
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
 * Views of icon_attestion.
 */
public final class IconAttestionBinding implements ViewBinding {
  /**
   * Obtained by casting the bind argument, so a non-LinearLayout root throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * The view under submit_button must be a Button or subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button submitButton;

  private IconAttestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarImage, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconAttestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconAttestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends only layout params. Attaching happens once, below, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.icon_attestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconAttestionBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If both views are missing, only avatar_image is reported, since it is checked first and the
    // block breaks there.
    missingId: {
      id = R.id.avatar_image;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view.
      return new IconAttestionBinding((LinearLayout) rootView, avatarImage, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
