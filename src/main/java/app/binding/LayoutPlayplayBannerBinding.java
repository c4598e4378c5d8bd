/*
 * Binds layout_playplay_banner into final fields: a FrameLayout holding a video player view, a
 * preview ImageView and two TextViews. inflate builds the tree, and bind resolves the four
 * children in order. bind returns a binding only when all four are present and throws otherwise.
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
 * Views of layout_playplay_banner.
 */
public final class LayoutPlayplayBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A VideoView from the imported player library, looked up by id the same way as the platform
   * widgets; the binding only holds the reference.
   */
  @NonNull
  public final VideoView dkPlayer;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final TextView tvNameBanner;

  @NonNull
  public final TextView tvBannerLink;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private LayoutPlayplayBannerBinding(@NonNull FrameLayout rootView, @NonNull VideoView dkPlayer, @NonNull ImageView imgPreview, @NonNull TextView tvNameBanner, @NonNull TextView tvBannerLink) {
    this.rootView = rootView;
    this.dkPlayer = dkPlayer;
    this.imgPreview = imgPreview;
    this.tvNameBanner = tvNameBanner;
    this.tvBannerLink = tvBannerLink;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayplayBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayplayBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent may be null here; it only supplies layout params because attachToRoot is false.
    // Attaching, when asked, is done with addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_playplay_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayplayBannerBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A failed lookup breaks out with id left at that view's id; if tv_name_banner is absent,
    // dk_player and img_preview are found first and the exception names id/tv_name_banner.
    missingId: {
      id = R.id.dk_player;
      VideoView dkPlayer = ViewBindings.findChildViewById(rootView, id);
      if (dkPlayer == null) {
        break missingId;
      }

      id = R.id.img_preview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.tv_name_banner;
      TextView tvNameBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBanner == null) {
        break missingId;
      }

      id = R.id.tv_banner_link;
      TextView tvBannerLink = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLink == null) {
        break missingId;
      }

      return new LayoutPlayplayBannerBinding((FrameLayout) rootView, dkPlayer, imgPreview, tvNameBanner, tvBannerLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
