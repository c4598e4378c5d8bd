/*
 * Binds the comment screen: a back button and title, an avatar with two VIP badge images, the
 * comment list, and an input with a send button. inflate builds comment_timeline and passes the
 * root to bind. bind looks up the eight views in order and returns an immutable binding, or throws
 * naming the first id that is missing.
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
import com.live.handsomecall.view.SuperRecyclerView;

/**
 * Views of comment_timeline.
 */
public final class CommentTimelineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * Found under the super_recycler_view id, not under a name matching the field.
   */
  @NonNull
  public final SuperRecyclerView listView;

  @NonNull
  public final EditText etComment;

  /**
   * A TextView, not a Button, so the layout must declare btn_send as a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView btnSend;

  /**
   * Private; reached only through bind, after every view has been found.
   */
  private CommentTimelineBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ImageView imgAvatar, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull SuperRecyclerView listView, @NonNull EditText etComment, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.imgAvatar = imgAvatar;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.listView = listView;
    this.etComment = etComment;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against the parent gives the root matching layout params; addView runs only when
   * attachToParent is true.
   */
  @NonNull
  public static CommentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.comment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentTimelineBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Checks run top to bottom and stop at the first null, so only the earliest missing view is
    // reported.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      // The list uses the shared super_recycler_view id; a layout that renames it makes bind throw
      // at this step.
      id = R.id.super_recycler_view;
      SuperRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Requires a LinearLayout root; the arguments must follow the constructor's parameter order.
      return new CommentTimelineBinding((LinearLayout) rootView, btnBack, tvTitle, imgAvatar, imgVip, imgVipRank, listView, etComment, btnSend);
    }
    // Example: if img_vip is absent, id equals R.id.img_vip here, and img_vip_rank and the views
    // after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
