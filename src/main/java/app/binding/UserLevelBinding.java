/*
 * Binds a ConstraintLayout root with six required descendants found by id. It offers no inflate
 * method, so callers must already have the view tree and pass its root to bind. bind looks the ids
 * up in order. rootLayout is the only field taken without a lookup.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/** ViewBinding for a user level layout. */
public final class UserLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgUserLevel;

  @NonNull
  public final FrameLayout frameLayoutLevel;

  @NonNull
  public final ImageView imgUserLevel;

  @NonNull
  public final CardView layoutUserLevel;

  @NonNull
  public final ConstraintLayout linearLayout14;

  /**
   * Same object as rootView; both come from the cast of the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvUserLevel;

  private UserLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgUserLevel,
      @NonNull FrameLayout frameLayoutLevel, @NonNull ImageView imgUserLevel,
      @NonNull CardView layoutUserLevel, @NonNull ConstraintLayout linearLayout14,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvUserLevel) {
    this.rootView = rootView;
    this.bgUserLevel = bgUserLevel;
    this.frameLayoutLevel = frameLayoutLevel;
    this.imgUserLevel = imgUserLevel;
    this.layoutUserLevel = layoutUserLevel;
    this.linearLayout14 = linearLayout14;
    this.rootLayout = rootLayout;
    this.tvUserLevel = tvUserLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding with all seven public fields set, or throws NullPointerException for the
   * first absent id.
   */
  @NonNull
  public static UserLevelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_user_level;
      ImageView bgUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (bgUserLevel == null) {
        break missingId;
      }

      id = R.id.frameLayout_level;
      FrameLayout frameLayoutLevel = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutLevel == null) {
        break missingId;
      }

      id = R.id.img_user_level;
      ImageView imgUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgUserLevel == null) {
        break missingId;
      }

      id = R.id.layout_user_level;
      CardView layoutUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserLevel == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      ConstraintLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      // Done between lookups, so a root that is not a ConstraintLayout throws ClassCastException
      // here before tv_user_level is checked. It never sets id, so it cannot be the id named in
      // the message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_user_level;
      TextView tvUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvUserLevel == null) {
        break missingId;
      }

      return new UserLevelBinding((ConstraintLayout) rootView, bgUserLevel, frameLayoutLevel,
          imgUserLevel, layoutUserLevel, linearLayout14, rootLayout, tvUserLevel);
    }
    // If tv_user_level is the absent one, id equals R.id.tv_user_level at this point and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
