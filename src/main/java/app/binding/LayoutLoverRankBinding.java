/*
 * Binds layout_lover_rank into final fields: a LinearLayout row with two ImageViews, three
 * TextViews and a nested LinearLayout. Both inflate overloads produce the tree and hand its root
 * to bind. bind checks six ids in order and constructs the binding only if each one is found; the
 * first absent id ends binding with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included layout_lover_rank.
 */
public final class LayoutLoverRankBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout makes bind throw
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageRankNumber;

  @NonNull
  public final ImageView imageAvatar;

  @NonNull
  public final TextView textNickname;

  /**
   * A container found by id like the other views, not wrapped in a nested binding; only the
   * LinearLayout itself is reachable through this field.
   */
  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView textGuardian;

  @NonNull
  public final TextView textRankValue;

  private LayoutLoverRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageRankNumber, @NonNull ImageView imageAvatar, @NonNull TextView textNickname, @NonNull LinearLayout layoutTag, @NonNull TextView textGuardian, @NonNull TextView textRankValue) {
    this.rootView = rootView;
    this.imageRankNumber = imageRankNumber;
    this.imageAvatar = imageAvatar;
    this.textNickname = textNickname;
    this.layoutTag = layoutTag;
    this.textGuardian = textGuardian;
    this.textRankValue = textRankValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoverRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoverRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching so the return is the root view itself; attaching then uses
    // parent.addView, which needs parent non-null.
    View root = inflater.inflate(R.layout.layout_lover_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoverRankBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each id is stored before its lookup so the error path can name it; e.g. if layout_tag is
    // missing, the three earlier lookups succeed, text_guardian and text_rank_value are not tried,
    // and the message names id/layout_tag.
    missingId: {
      id = R.id.image_rank_number;
      ImageView imageRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (imageRankNumber == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      ImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.layout_tag;
      LinearLayout layoutTag = ViewBindings.findChildViewById(rootView, id);
      if (layoutTag == null) {
        break missingId;
      }

      id = R.id.text_guardian;
      TextView textGuardian = ViewBindings.findChildViewById(rootView, id);
      if (textGuardian == null) {
        break missingId;
      }

      id = R.id.text_rank_value;
      TextView textRankValue = ViewBindings.findChildViewById(rootView, id);
      if (textRankValue == null) {
        break missingId;
      }

      return new LayoutLoverRankBinding((LinearLayout) rootView, imageRankNumber, imageAvatar, textNickname, layoutTag, textGuardian, textRankValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
