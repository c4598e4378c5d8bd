/*
 * Holds typed references to the pin_live_message layout, including a nested binding for an
 * included level-rank layout. inflate creates the layout and forwards its root to bind. bind looks
 * up seven children in declaration order, builds the nested binding from the included view, and
 * constructs the object only when every lookup succeeds. A missing child stops the search at that
 * point, so later views are never looked up.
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
 * Views of the included pin_live_message layout: the pinned chat line with its badges.
 */
public final class PinLiveMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgGiftIcon;

  /**
   * This is a binding over the included layout rather than a view, so callers reach the views
   * inside it through this field.
   */
  @NonNull
  public final LayoutLevelRankBinding includeLevelRank;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvContent;

  private PinLiveMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutMessage, @NonNull ImageView imgVipRank, @NonNull ImageView imgVip, @NonNull ImageView imgGiftIcon, @NonNull LayoutLevelRankBinding includeLevelRank, @NonNull TextView tvMessage, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.layoutMessage = layoutMessage;
    this.imgVipRank = imgVipRank;
    this.imgVip = imgVip;
    this.imgGiftIcon = imgGiftIcon;
    this.includeLevelRank = includeLevelRank;
    this.tvMessage = tvMessage;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinLiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinLiveMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pin_live_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinLiveMessageBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.layout_message;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_gift_icon;
      ImageView imgGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgGiftIcon == null) {
        break missingId;
      }

      id = R.id.include_level_rank;
      // The include is found as a plain View because only its binding is stored. The null check
      // must come before the nested bind, which is given this view as its root.
      View includeLevelRankView = ViewBindings.findChildViewById(rootView, id);
      if (includeLevelRankView == null) {
        break missingId;
      }
      // Runs before tv_message and tv_content are looked up, so anything the nested bind throws
      // surfaces ahead of a missing-view error from this class.
      LayoutLevelRankBinding includeLevelRank = LayoutLevelRankBinding.bind(includeLevelRankView);

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast assumes pin_live_message has a LinearLayout root, matching the type getRoot
      // returns.
      return new PinLiveMessageBinding((LinearLayout) rootView, layoutMessage, imgVipRank, imgVip, imgGiftIcon, includeLevelRank, tvMessage, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
