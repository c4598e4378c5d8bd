/*
 * Exposes the gift lock-room dialog layout as nine typed, final view fields plus its root. inflate
 * creates the view tree and passes it to bind, which searches for each required child by id, one
 * after another, and builds the holder only once every lookup succeeds. The first missing id stops
 * the chain and is reported by name in the thrown exception. Only the three-argument inflate
 * exists here, so callers must always state a parent, which may be null, and whether to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.live.handsomecall.R;

public final class DialogGiftLockRoomBinding implements ViewBinding {
  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return this.root;
  }
  @NonNull
  public final Button cancelButton;
  @NonNull
  public final Button confirmButton;
  @NonNull
  public final EditText lockRoomEdit;
  @NonNull
  public final LinearLayout giftListLayout;
  @NonNull
  public final RelativeLayout popupLayout;
  @NonNull
  public final TabLayout tabLayout;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final ViewPager viewPager;
  private final RelativeLayout root;

  private DialogGiftLockRoomBinding(@NonNull final RelativeLayout root,
      @NonNull final Button cancelButton, @NonNull final Button confirmButton,
      @NonNull final EditText lockRoomEdit, @NonNull final LinearLayout giftListLayout,
      @NonNull final RelativeLayout popupLayout, @NonNull final TabLayout tabLayout,
      @NonNull final TextView titleText, @NonNull final TextView descriptionText,
      @NonNull final ViewPager viewPager) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.lockRoomEdit = lockRoomEdit;
    this.giftListLayout = giftListLayout;
    this.popupLayout = popupLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static DialogGiftLockRoomBinding bind(@NonNull final View rootView) {
    // Lookups run in a fixed order and i is reassigned before each one, so the error raised after
    // the chain names exactly the first absent id, not a later one.
    int i = R.id.btn_cancel;
    final Button cancelButton = ViewBindings.findChildViewById(rootView, i);
    if (cancelButton != null) {
      // Plain R and the fully qualified com.live.handsomecall.R refer to the same imported class,
      // so both spellings resolve to the same ids.
      i = com.live.handsomecall.R.id.btn_confirm;
      final Button confirmButton = ViewBindings.findChildViewById(rootView, i);
      if (confirmButton != null) {
        i = com.live.handsomecall.R.id.editTextNumber_lock_room;
        final EditText lockRoomEdit = ViewBindings.findChildViewById(rootView, i);
        if (lockRoomEdit != null) {
          i = com.live.handsomecall.R.id.layout_giftList;
          final LinearLayout giftListLayout = ViewBindings.findChildViewById(rootView, i);
          if (giftListLayout != null) {
            i = com.live.handsomecall.R.id.popup_gift_lock;
            final RelativeLayout popupLayout = ViewBindings.findChildViewById(rootView, i);
            if (popupLayout != null) {
              i = com.live.handsomecall.R.id.tab_group;
              final TabLayout tabLayout = ViewBindings.findChildViewById(rootView, i);
              if (tabLayout != null) {
                // The title field is bound from textView25, so renaming that id in the layout
                // requires changing this lookup too.
                i = com.live.handsomecall.R.id.textView25;
                final TextView titleText = ViewBindings.findChildViewById(rootView, i);
                if (titleText != null) {
                  i = com.live.handsomecall.R.id.tvDescription;
                  final TextView descriptionText = ViewBindings.findChildViewById(rootView, i);
                  if (descriptionText != null) {
                    i = com.live.handsomecall.R.id.viewPager;
                    final ViewPager viewPager = ViewBindings.findChildViewById(rootView, i);
                    if (viewPager != null) {
                      // The root is cast without a check, so a layout whose top element is not a
                      // RelativeLayout fails here with ClassCastException, even after every child
                      // was found.
                      return new DialogGiftLockRoomBinding((RelativeLayout) rootView, cancelButton,
                          confirmButton, lockRoomEdit, giftListLayout, popupLayout, tabLayout,
                          titleText, descriptionText, viewPager);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Uses getResourceName on the last tried id, for example a missing tab_group gives a message
    // ending in id/tab_group.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

  @NonNull
  public static DialogGiftLockRoomBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing false lets parent contribute layout params only; attachment happens below, so
    // attachToParent true requires a non-null parent.
    final View view = inflater.inflate(com.live.handsomecall.R.layout.dialog_gift_lock_room, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

}
