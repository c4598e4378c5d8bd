/*
 * Wraps the views of the dialog_playplay_video_full layout, rooted at a FrameLayout: a VideoView
 * player and three ImageViews. The inflate overloads and bind all end in bind, which requires all
 * four children to be present and otherwise throws with the name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

import xyz.doikki.videoplayer.player.VideoView;

public final class DialogPlayVideoFullBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoView dkPlayer;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgPlayStop;

  @NonNull
  public final ImageView imgPreview;

  private DialogPlayVideoFullBinding(@NonNull FrameLayout rootView,
      @NonNull VideoView dkPlayer, @NonNull ImageView imgClose, @NonNull ImageView imgPlayStop,
      @NonNull ImageView imgPreview) {
    this.rootView = rootView;
    this.dkPlayer = dkPlayer;
    this.imgClose = imgClose;
    this.imgPlayStop = imgPlayStop;
    this.imgPreview = imgPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlayVideoFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned root is the layout's own FrameLayout. Attaching,
   * when requested, is done by addView and needs a non-null parent.
   */
  @NonNull
  public static DialogPlayVideoFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_playplay_video_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlayVideoFullBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, dkPlayer first; a failed one leaves id set to that view's id and
    // jumps to the throw. For example, with the player present but imgClose absent, the message
    // names imgClose.
    missingId: {
      id = R.id.dkPlayer;
      VideoView dkPlayer = (VideoView) ViewBindings.findChildViewById(rootView, id);
      if (dkPlayer == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgPlayStop;
      ImageView imgPlayStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPlayStop == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found.
      return new DialogPlayVideoFullBinding((FrameLayout) rootView, dkPlayer, imgClose,
          imgPlayStop, imgPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
