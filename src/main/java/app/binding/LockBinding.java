/*
 * Wraps the lock layout's LinearLayout root and four required children: two image buttons, a gift
 * image and a count label. inflate creates the layout and calls bind, while bind alone serves a
 * view already in a tree. Either way, bind looks up ticket_button, lock_button, gift_icon and
 * gift_count in that order and stops at the first one not found.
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
 * Views of the included lock layout of the live screen: the ticket and lock buttons and the chosen
 * ticket gift's icon and count.
 */
public final class LockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ticketButton;

  @NonNull
  public final ImageView lockButton;

  @NonNull
  public final ImageView giftIcon;

  /**
   * A plain TextView; this class writes nothing to it, so it shows the layout's text until a
   * caller sets the count.
   */
  @NonNull
  public final TextView giftCount;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private LockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ticketButton, @NonNull ImageView lockButton,
      @NonNull ImageView giftIcon, @NonNull TextView giftCount) {
    this.rootView = rootView;
    this.ticketButton = ticketButton;
    this.lockButton = lockButton;
    this.giftIcon = giftIcon;
    this.giftCount = giftCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root; attaching to parent, if
    // requested, is done by addView.
    View root = inflater.inflate(R.layout.lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is updated before each lookup, so after a break it names the failing view. With gift_icon
    // missing, both buttons are found, id becomes R.id.gift_icon, gift_count is never searched,
    // and the message names gift_icon.
    missingId: {
      id = R.id.ticket_button;
      ImageView ticketButton = ViewBindings.findChildViewById(rootView, id);
      if (ticketButton == null) {
        break missingId;
      }

      id = R.id.lock_button;
      ImageView lockButton = ViewBindings.findChildViewById(rootView, id);
      if (lockButton == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      // The lock layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LockBinding((LinearLayout) rootView, ticketButton, lockButton, giftIcon, giftCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
