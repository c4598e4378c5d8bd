/*
 * Builds a typed holder for the activity_add_photo_timeline view tree. inflate reads the layout
 * from a LayoutInflater and passes its root to bind, which looks up eight child views by id and
 * stores them, with the root, in final fields. A holder is created only through bind, so every
 * public field is set once and is non-null. Callers read the views straight from the fields and
 * use getRoot as the content view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_add_photo_timeline: the poster, a caption and the photo to post.
 */
public final class ActivityAddPhotoTimelineBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the given view to LinearLayout, so a root of another
   * type fails with a ClassCastException before the holder is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final ImageView vipRankIcon;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView addPhotoButton;

  @NonNull
  public final AVLoadingIndicatorView loading;

  private ActivityAddPhotoTimelineBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar, @NonNull TextView nameText, @NonNull ImageView vipIcon, @NonNull ImageView vipRankIcon, @NonNull EditText titleInput, @NonNull ImageView photoView, @NonNull ImageView addPhotoButton, @NonNull AVLoadingIndicatorView loading) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.vipIcon = vipIcon;
    this.vipRankIcon = vipRankIcon;
    this.titleInput = titleInput;
    this.photoView = photoView;
    this.addPhotoButton = addPhotoButton;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddPhotoTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddPhotoTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attachToRoot, so parent only shapes the layout parameters
    // and attaching is done below by hand. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_add_photo_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddPhotoTimelineBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is assigned before each lookup, so after a break it still holds the id that failed.
    // Example: if avatar and name_text are found but vip_icon is not, the message names vip_icon.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_rank_icon;
      ImageView vipRankIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipRankIcon == null) {
        break missingId;
      }

      id = R.id.title_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.add_photo_button;
      ImageView addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.loading;
      AVLoadingIndicatorView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      return new ActivityAddPhotoTimelineBinding((LinearLayout) rootView, avatar, nameText, vipIcon, vipRankIcon, titleInput, photoView, addPhotoButton, loading);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
