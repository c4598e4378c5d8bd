/*
 * Holds typed references to the two required image views of the photo_attestion layout. It is
 * built either by inflate, which creates the layout and forwards it to bind, or by calling bind on
 * a root that is already inflated.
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
import com.live.handsomecall.R;

/**
 * Views of photo_attestion.
 */
public final class PhotoAttestionBinding implements ViewBinding {
  /**
   * bind casts the given root to LinearLayout only after both children are found, so a root of
   * another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgPhoto;

  private PhotoAttestionBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull ImageView imgPhoto) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoAttestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoAttestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.photo_attestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoAttestionBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The imgPhoto field is filled from the view with ID assestation, so the layout must keep
      // that ID even though the field name differs.
      id = R.id.assestation;
      ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgPhoto == null) {
        break missingId;
      }

      return new PhotoAttestionBinding((LinearLayout) rootView, imgBack, imgPhoto);
    }
    // Reached only through a break; getResourceName turns the last tried int ID into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
