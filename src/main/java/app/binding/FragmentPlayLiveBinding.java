/*
 * Gathers the views of the fragment_play_live layout under a FrameLayout root: a VideoView from
 * the imported player library, two images and two text views. inflate builds the tree and calls
 * bind, and callers that already hold the root can call bind directly. bind resolves the five ids
 * in order and throws naming the first one that is missing. On success it returns one instance
 * that keeps the references for the lifetime of the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Views of fragment_play_live.
 */
public final class FragmentPlayLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The player view is held directly, so playback is driven through this reference.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * coverView and waveImage are both ImageViews found under different ids, cover_view and
   * wave_image.
   */
  @NonNull
  public final ImageView coverView;

  @NonNull
  public final ImageView waveImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView describeText;

  private FragmentPlayLiveBinding(@NonNull FrameLayout rootView, @NonNull VideoView videoView, @NonNull ImageView coverView, @NonNull ImageView waveImage, @NonNull TextView nameText, @NonNull TextView describeText) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.coverView = coverView;
    this.waveImage = waveImage;
    this.nameText = nameText;
    this.describeText = describeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Supplying parent but false lets the root take the parent's layout params without being
    // attached. The following addView attaches it and throws NullPointerException if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_play_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayLiveBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // ViewBindings.findChildViewById looks only below rootView, so a root that itself carries one
    // of these ids is not matched.
    missingId: {
      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.cover_view;
      ImageView coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.wave_image;
      ImageView waveImage = ViewBindings.findChildViewById(rootView, id);
      if (waveImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.describe_text;
      TextView describeText = ViewBindings.findChildViewById(rootView, id);
      if (describeText == null) {
        break missingId;
      }

      // The constructor receives the views in the same order they were looked up. The cast throws
      // ClassCastException for a non-FrameLayout root.
      return new FragmentPlayLiveBinding((FrameLayout) rootView, videoView, coverView, waveImage, nameText, describeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
