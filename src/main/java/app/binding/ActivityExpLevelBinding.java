/*
 * Connects the activity_exp_level layout to typed fields. inflate loads the layout, and bind looks
 * up eight views, among them the TitleBar, a SeekBar and a RecyclerView, then stores them with the
 * root. bind walks the ids in declaration order and stops at the first missing one, so a partly
 * found tree never produces a holder. The holder keeps no other state; it only exposes views that
 * callers update themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

/**
 * Views of activity_exp_level.
 */
public final class ActivityExpLevelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Assigned from a generic lookup, so a view with this id but of another class fails with a
   * ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final FrameLayout layoutUserLevel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvLevelProgress;

  @NonNull
  public final SeekBar seekBarLevel;

  @NonNull
  public final TextView tvLevelDescription;

  @NonNull
  public final RecyclerView rvLevelRank;

  private ActivityExpLevelBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView ivAvatar, @NonNull FrameLayout layoutUserLevel, @NonNull TextView tvLevel, @NonNull TextView tvLevelProgress, @NonNull SeekBar seekBarLevel, @NonNull TextView tvLevelDescription, @NonNull RecyclerView rvLevelRank) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.ivAvatar = ivAvatar;
    this.layoutUserLevel = layoutUserLevel;
    this.tvLevel = tvLevel;
    this.tvLevelProgress = tvLevelProgress;
    this.seekBarLevel = seekBarLevel;
    this.tvLevelDescription = tvLevelDescription;
    this.rvLevelRank = rvLevelRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToParent false, so the root stays detached and gets no
    // layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is fixed at false. Attaching happens below only when requested, and that
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_exp_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExpLevelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step records the id before looking it up, so breaking out leaves the failing id in
    // place. If everything up to seek_bar_level is present but tv_level_description is missing,
    // the exception names tv_level_description.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.layout_user_level;
      FrameLayout layoutUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_progress;
      TextView tvLevelProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelProgress == null) {
        break missingId;
      }

      id = R.id.seek_bar_level;
      SeekBar seekBarLevel = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLevel == null) {
        break missingId;
      }

      id = R.id.tv_level_description;
      TextView tvLevelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelDescription == null) {
        break missingId;
      }

      id = R.id.rv_level_rank;
      RecyclerView rvLevelRank = ViewBindings.findChildViewById(rootView, id);
      if (rvLevelRank == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ActivityExpLevelBinding((LinearLayout) rootView, titleBar, ivAvatar, layoutUserLevel, tvLevel, tvLevelProgress, seekBarLevel, tvLevelDescription, rvLevelRank);
    }
    // The name is resolved through the root view's own resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
