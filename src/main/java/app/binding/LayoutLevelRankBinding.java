/*
 * Binds layout_level_rank into final fields: a FrameLayout holding a background image, an icon and
 * a level TextView. inflate creates the tree, and bind looks the three children up, throwing if
 * any is absent.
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

/**
 * Views of the included layout_level_rank: a user level badge (background, icon and number).
 */
public final class LayoutLevelRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind never looks it up, since findChildViewById only searches the
   * root's descendants, so the constructor assigns the root itself.
   */
  @NonNull
  public final FrameLayout layoutUserLevel;

  @NonNull
  public final ImageView imgLevelBg;

  @NonNull
  public final ImageView imgLevel;

  @NonNull
  public final TextView tvLevel;

  /**
   * Takes no separate argument for layoutUserLevel; it is filled from rootView.
   */
  private LayoutLevelRankBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgLevelBg, @NonNull ImageView imgLevel, @NonNull TextView tvLevel) {
    this.rootView = rootView;
    this.layoutUserLevel = rootView;
    this.imgLevelBg = imgLevelBg;
    this.imgLevel = imgLevel;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLevelRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLevelRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout's root; when attachToParent is true
    // the view is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_level_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLevelRankBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is updated before every lookup, so after a break it names the absent view; with img_level
    // missing, only img_level_bg is found and the message names id/img_level.
    missingId: {
      id = R.id.img_level_bg;
      ImageView imgLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (imgLevelBg == null) {
        break missingId;
      }

      id = R.id.img_level;
      ImageView imgLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgLevel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new LayoutLevelRankBinding((FrameLayout) rootView, imgLevelBg, imgLevel, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
