/*
 * Gives callers typed references to the views of the activity_video_auth layout: a title bar, a
 * commit button, and photo and video groups with their images, under a ConstraintLayout root. Both
 * inflate overloads end in bind. bind checks the six children in a fixed order and throws on the
 * first absent one, so a returned binding never holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityVideoAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button commit;

  @NonNull
  public final ImageView photo;

  @NonNull
  public final LinearLayout photoAuthLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView video;

  @NonNull
  public final LinearLayout videoAuthLayout;

  private ActivityVideoAuthBinding(@NonNull ConstraintLayout rootView, @NonNull Button commit,
      @NonNull ImageView photo, @NonNull LinearLayout photoAuthLayout, @NonNull TitleBar titleBar,
      @NonNull ImageView video, @NonNull LinearLayout videoAuthLayout) {
    this.rootView = rootView;
    this.commit = commit;
    this.photo = photo;
    this.photoAuthLayout = photoAuthLayout;
    this.titleBar = titleBar;
    this.video = video;
    this.videoAuthLayout = videoAuthLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches, which keeps the return value the layout root
    // rather than the parent; attaching happens by hand afterwards.
    View root = inflater.inflate(R.layout.activity_video_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAuthBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.commit;
      Button commit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.photo;
      ImageView photo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.photo_auth_layout;
      LinearLayout photoAuthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (photoAuthLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.video;
      ImageView video = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = R.id.video_auth_layout;
      LinearLayout videoAuthLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoAuthLayout == null) {
        break missingId;
      }

      // Cast to ConstraintLayout, matching getRoot's return type; a layout whose root is another
      // class fails here with ClassCastException.
      return new ActivityVideoAuthBinding((ConstraintLayout) rootView, commit, photo,
          photoAuthLayout, titleBar, video, videoAuthLayout);
    }
    // id holds the last identifier assigned, which is the one whose lookup returned null; with
    // video missing the message names R.id.video, even if video_auth_layout is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
