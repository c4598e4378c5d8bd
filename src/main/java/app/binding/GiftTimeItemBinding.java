/*
 * Binds an item layout whose FrameLayout root contains a gift line label, a close image, balance
 * and text labels, a ViewPager with a CircleIndicator, recharge and send buttons, and a
 * ConstraintLayout found under the id parent. Unlike the other bindings in this package it offers
 * no inflate method, so callers must inflate the layout themselves and pass its root to bind. bind
 * is the only way to reach the private constructor, and it checks all nine children first.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.live.handsomecall.R;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GiftTimeItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, so it equals getRoot(); bind assigns it without a lookup.
   */
  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final TextView giftLine;

  @NonNull
  public final ImageView imgCloseTime;

  @NonNull
  public final TextView itemTimeBalance;

  @NonNull
  public final CircleIndicator itemTimeIndicator;

  @NonNull
  public final Button itemTimeRecharge;

  @NonNull
  public final Button itemTimeSend;

  @NonNull
  public final TextView itemTimeText;

  @NonNull
  public final ViewPager itemTimeViewpager;

  /**
   * Holds the descendant found under R.id.parent, not the root's own parent view.
   */
  @NonNull
  public final ConstraintLayout parentLayout;

  private GiftTimeItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout itemContainer, @NonNull TextView giftLine,
      @NonNull ImageView imgCloseTime, @NonNull TextView itemTimeBalance,
      @NonNull CircleIndicator itemTimeIndicator, @NonNull Button itemTimeRecharge,
      @NonNull Button itemTimeSend, @NonNull TextView itemTimeText,
      @NonNull ViewPager itemTimeViewpager, @NonNull ConstraintLayout parentLayout) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.giftLine = giftLine;
    this.imgCloseTime = imgCloseTime;
    this.itemTimeBalance = itemTimeBalance;
    this.itemTimeIndicator = itemTimeIndicator;
    this.itemTimeRecharge = itemTimeRecharge;
    this.itemTimeSend = itemTimeSend;
    this.itemTimeText = itemTimeText;
    this.itemTimeViewpager = itemTimeViewpager;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftTimeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      // Cast up front with no null check, so bind needs the passed view to be a FrameLayout.
      // Otherwise it throws ClassCastException before any child is checked.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.gift_line;
      // Each cast assumes the layout declares the id with a compatible view class. A mismatch
      // raises ClassCastException instead of the missing-view exception.
      TextView giftLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftLine == null) {
        break missingId;
      }

      id = R.id.imgCloseTime;
      ImageView imgCloseTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgCloseTime == null) {
        break missingId;
      }

      id = R.id.item_time_balance;
      TextView itemTimeBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeBalance == null) {
        break missingId;
      }

      id = R.id.item_time_indicator;
      CircleIndicator itemTimeIndicator =
          (CircleIndicator) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeIndicator == null) {
        break missingId;
      }

      id = R.id.item_time_recharge;
      Button itemTimeRecharge = (Button) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeRecharge == null) {
        break missingId;
      }

      id = R.id.item_time_send;
      Button itemTimeSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeSend == null) {
        break missingId;
      }

      id = R.id.item_time_text;
      TextView itemTimeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeText == null) {
        break missingId;
      }

      id = R.id.item_time_viewpager;
      ViewPager itemTimeViewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (itemTimeViewpager == null) {
        break missingId;
      }

      // Checked last, so if this child and an earlier one are both absent, the earlier one is the
      // id named in the exception.
      id = R.id.parent;
      ConstraintLayout parentLayout =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      return new GiftTimeItemBinding((FrameLayout) rootView, itemContainer, giftLine, imgCloseTime,
          itemTimeBalance, itemTimeIndicator, itemTimeRecharge, itemTimeSend, itemTimeText,
          itemTimeViewpager, parentLayout);
    }
    // Reached only through a break, with id still holding the failed lookup's id. getResourceName
    // turns that id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
