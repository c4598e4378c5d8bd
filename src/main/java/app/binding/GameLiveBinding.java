/*
 * Gives typed access to the views of the game_live layout, so callers do not look each one up
 * themselves. Both inflate overloads end in bind, and a caller may also pass an already inflated
 * root to bind directly. bind checks six required children in a fixed order and stops at the first
 * one it cannot find. The built instance holds only these view references, and getRoot returns the
 * outer LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.live.handsomecall.R;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Views of game_live.
 */
public final class GameLiveBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to LinearLayout, so a layout with any other
   * root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the id popup_gift_live, which is not the id its field name would suggest.
   */
  @NonNull
  public final LinearLayout popupLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CircleIndicator3 indicator;

  /**
   * Found under the id btn_topup. The layout's view for that id must be a LinearLayout, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout topupLayout;

  @NonNull
  public final LinearLayout giftLiveLayout;

  private GameLiveBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout popupLayout, @NonNull ImageView closeButton, @NonNull ViewPager2 viewPager, @NonNull CircleIndicator3 indicator, @NonNull LinearLayout topupLayout, @NonNull LinearLayout giftLiveLayout) {
    this.rootView = rootView;
    this.popupLayout = popupLayout;
    this.closeButton = closeButton;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.topupLayout = topupLayout;
    this.giftLiveLayout = giftLiveLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() into a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left to the next step, so the tree is added at most once.
    View root = inflater.inflate(R.layout.game_live, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLiveBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found. On success the block returns from inside and never reaches the throw below.
    missingId: {
      id = R.id.popup_gift_live;
      LinearLayout popupLayout = ViewBindings.findChildViewById(rootView, id);
      if (popupLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      LinearLayout topupLayout = ViewBindings.findChildViewById(rootView, id);
      if (topupLayout == null) {
        break missingId;
      }

      id = R.id.gift_live_layout;
      LinearLayout giftLiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftLiveLayout == null) {
        break missingId;
      }

      return new GameLiveBinding((LinearLayout) rootView, popupLayout, closeButton, viewPager, indicator, topupLayout, giftLiveLayout);
    }
    // getResourceName turns the numeric id into its full "package:type/entry" name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
