/*
 * Holds typed references to the pk_rank layout: a close frame and two sets of six views with
 * matching Left and Right names, each set with an avatar, a name, two more images, a follow button
 * and a ranking list. inflate builds the layout and passes its root to bind. bind checks the close
 * frame, then the six left views, then the six right views, and constructs the object only when
 * all thirteen are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of pk_rank: the supporters of both PK sides.
 */
public final class PkRankBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found first, so a layout missing it reports fl_close even if every other view is also absent.
   */
  @NonNull
  public final FrameLayout flClose;

  @NonNull
  public final ImageView ivAvatarLeft;

  @NonNull
  public final TextView tvNameLeft;

  @NonNull
  public final ImageView ivVipLeft;

  @NonNull
  public final ImageView ivRankLeft;

  @NonNull
  public final Button btnFollowLeft;

  /**
   * The binding attaches no adapter to either ranking list.
   */
  @NonNull
  public final RecyclerView rvRankLeft;

  @NonNull
  public final ImageView ivAvatarRight;

  @NonNull
  public final TextView tvNameRight;

  @NonNull
  public final ImageView ivVipRight;

  @NonNull
  public final ImageView ivRankRight;

  @NonNull
  public final Button btnFollowRight;

  @NonNull
  public final RecyclerView rvRankRight;

  /**
   * Parameters come as the six left views and then the six right views, in the same order on both
   * sides. Same-typed arguments sit side by side, so swapping two in the call at the end of bind
   * would still compile and mix up the sides.
   */
  private PkRankBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flClose, @NonNull ImageView ivAvatarLeft, @NonNull TextView tvNameLeft, @NonNull ImageView ivVipLeft, @NonNull ImageView ivRankLeft, @NonNull Button btnFollowLeft, @NonNull RecyclerView rvRankLeft, @NonNull ImageView ivAvatarRight, @NonNull TextView tvNameRight, @NonNull ImageView ivVipRight, @NonNull ImageView ivRankRight, @NonNull Button btnFollowRight, @NonNull RecyclerView rvRankRight) {
    this.rootView = rootView;
    this.flClose = flClose;
    this.ivAvatarLeft = ivAvatarLeft;
    this.tvNameLeft = tvNameLeft;
    this.ivVipLeft = ivVipLeft;
    this.ivRankLeft = ivRankLeft;
    this.btnFollowLeft = btnFollowLeft;
    this.rvRankLeft = rvRankLeft;
    this.ivAvatarRight = ivAvatarRight;
    this.tvNameRight = tvNameRight;
    this.ivVipRight = ivVipRight;
    this.ivRankRight = ivRankRight;
    this.btnFollowRight = btnFollowRight;
    this.rvRankRight = rvRankRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params at inflation. Attachment happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.pk_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRankBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The left views are searched before the right ones. If iv_vip_right is the only missing view,
    // the first nine lookups succeed, id is left at R.id.iv_vip_right, and iv_rank_right onward is
    // skipped.
    missingId: {
      id = R.id.fl_close;
      FrameLayout flClose = ViewBindings.findChildViewById(rootView, id);
      if (flClose == null) {
        break missingId;
      }

      id = R.id.iv_avatar_left;
      ImageView ivAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarLeft == null) {
        break missingId;
      }

      id = R.id.tv_name_left;
      TextView tvNameLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLeft == null) {
        break missingId;
      }

      id = R.id.iv_vip_left;
      ImageView ivVipLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLeft == null) {
        break missingId;
      }

      id = R.id.iv_rank_left;
      ImageView ivRankLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivRankLeft == null) {
        break missingId;
      }

      id = R.id.btn_follow_left;
      // Typed as Button, unlike the ImageView and TextView views around it, so a view with this ID
      // of another class fails the implicit cast instead of being reported missing.
      Button btnFollowLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowLeft == null) {
        break missingId;
      }

      id = R.id.rv_rank_left;
      RecyclerView rvRankLeft = ViewBindings.findChildViewById(rootView, id);
      if (rvRankLeft == null) {
        break missingId;
      }

      id = R.id.iv_avatar_right;
      ImageView ivAvatarRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarRight == null) {
        break missingId;
      }

      id = R.id.tv_name_right;
      TextView tvNameRight = ViewBindings.findChildViewById(rootView, id);
      if (tvNameRight == null) {
        break missingId;
      }

      id = R.id.iv_vip_right;
      ImageView ivVipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRight == null) {
        break missingId;
      }

      id = R.id.iv_rank_right;
      ImageView ivRankRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRankRight == null) {
        break missingId;
      }

      id = R.id.btn_follow_right;
      Button btnFollowRight = ViewBindings.findChildViewById(rootView, id);
      if (btnFollowRight == null) {
        break missingId;
      }

      id = R.id.rv_rank_right;
      RecyclerView rvRankRight = ViewBindings.findChildViewById(rootView, id);
      if (rvRankRight == null) {
        break missingId;
      }

      // The cast assumes a FrameLayout root for pk_rank, matching getRoot.
      return new PkRankBinding((FrameLayout) rootView, flClose, ivAvatarLeft, tvNameLeft, ivVipLeft, ivRankLeft, btnFollowLeft, rvRankLeft, ivAvatarRight, tvNameRight, ivVipRight, ivRankRight, btnFollowRight, rvRankRight);
    }
    // Only reached by a break, with id holding the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
