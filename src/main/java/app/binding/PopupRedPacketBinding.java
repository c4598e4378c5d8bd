/*
 * Wraps the popup_redpacket layout, rooted at a ConstraintLayout, holding three ImageViews, a
 * LinearLayout, a FrameLayout and a TextView. Both inflate overloads end in bind, which finds all
 * six children by id or throws naming the first one absent. Only after all six are found does bind
 * cast the root and build a binding whose fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class PopupRedPacketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final FrameLayout popup;

  @NonNull
  public final TextView tvMessage;

  private PopupRedPacketBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
      @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull LinearLayout layoutUser,
      @NonNull FrameLayout popup, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.layoutUser = layoutUser;
    this.popup = popup;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the placement of the root to the
   * caller.
   */
  @NonNull
  public static PopupRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true, so the returned view is the layout's
    // root rather than the parent; attaching follows explicitly.
    View root = inflater.inflate(R.layout.popup_redpacket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupRedPacketBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // The ids here use snake case (img_icon, img_vip, img_vip_rank, layout_user, tv_message),
    // while the fields use camel case; popup is the same in both. A failed lookup jumps past the
    // return with id set to that view's id.
    missingId: {
      id = R.id.img_icon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.layout_user;
      LinearLayout layoutUser = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.popup;
      FrameLayout popup = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (popup == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all children are found.
      return new PopupRedPacketBinding((ConstraintLayout) rootView, imgIcon, imgVip, imgVipRank,
          layoutUser, popup, tvMessage);
    }
    // Names the missing view's resource in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
