/*
 * Binds the gift_live_dialog layout, whose root is a FrameLayout, to ten typed fields: tabs with a
 * pager, text views for the target, description and balance, and the top-up and send controls. The
 * two inflate overloads build the tree, optionally add it to a parent, and then call bind. bind
 * resolves the fields one at a time in declaration order and throws NullPointerException naming
 * the first absent id. After that the object only hands back the same references and keeps no
 * other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;

/**
 * Views of gift_live_dialog.
 */
public final class GiftLiveDialogBinding implements ViewBinding {
  /**
   * Outer FrameLayout. bind casts its argument to this type, so a different root type fails with a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupGiftLive;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvSendTarget;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is the support-library ViewPager, not the ViewPager2 used by GameLiveBinding. Both
   * layouts use the id view_pager without conflict, because each bind searches only below the root
   * it is given.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView tvGiftDescription;

  @NonNull
  public final TextView tvBalance;

  /**
   * Typed as TextView despite its name. It is found under btn_topup, which GameLiveBinding reads
   * as a LinearLayout, so in each layout the view's class must fit the type its binding assigns it
   * to.
   */
  @NonNull
  public final TextView btnTopUp;

  @NonNull
  public final Button btnSend;

  private GiftLiveDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout popupGiftLive, @NonNull LinearLayout container, @NonNull LinearLayout linearLayout, @NonNull TextView tvSendTarget, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TextView tvGiftDescription, @NonNull TextView tvBalance, @NonNull TextView btnTopUp, @NonNull Button btnSend) {
    this.rootView = rootView;
    this.popupGiftLive = popupGiftLive;
    this.container = container;
    this.linearLayout = linearLayout;
    this.tvSendTarget = tvSendTarget;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvGiftDescription = tvGiftDescription;
    this.tvBalance = tvBalance;
    this.btnTopUp = btnTopUp;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftLiveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, and leaves placing getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftLiveDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Adding the root is done once, below, and only
    // on request.
    View root = inflater.inflate(R.layout.gift_live_dialog, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must not be null, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftLiveDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The order of the steps decides which failure is reported. For example, if both tab_layout
    // and btn_send are missing, the message names tab_layout, because the block breaks at the
    // first null.
    missingId: {
      id = R.id.popup_gift_live;
      FrameLayout popupGiftLive = ViewBindings.findChildViewById(rootView, id);
      if (popupGiftLive == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_send_target;
      TextView tvSendTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvSendTarget == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tv_gift_description;
      TextView tvGiftDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftDescription == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.btn_topup;
      TextView btnTopUp = ViewBindings.findChildViewById(rootView, id);
      if (btnTopUp == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view. The arguments are positional, so their
      // order must match the constructor.
      return new GiftLiveDialogBinding((FrameLayout) rootView, popupGiftLive, container, linearLayout, tvSendTarget, tabLayout, viewPager, tvGiftDescription, tvBalance, btnTopUp, btnSend);
    }
    // getResourceName yields the "package:type/entry" form of the id last set before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
