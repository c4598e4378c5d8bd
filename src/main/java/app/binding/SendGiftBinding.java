/*
 * Binds a gift-sending layout: a LinearLayout root with a title, receiver avatar and name, and
 * decrease and increase image views around a multiplier text. It also holds total and balance
 * texts, a top-up text view, and cancel and commit buttons. Both inflate overloads build the root
 * and delegate to bind. bind finds all eleven children by id in field order and returns the
 * immutable binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of send_gift.
 */
public final class SendGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvGiftTitle;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final TextView tvReceiver;

  /**
   * An ImageView, as is btnIncrease; both must stay ImageViews in the layout for bind's casts to
   * succeed.
   */
  @NonNull
  public final ImageView btnDecrease;

  @NonNull
  public final TextView tvMultiplier;

  @NonNull
  public final ImageView btnIncrease;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvBalance;

  /**
   * Typed as TextView, so the view with id btn_topup must be a TextView or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btnTopUp;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button commit;

  /**
   * Only bind calls this, passing the eleven children in field order.
   */
  private SendGiftBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGiftTitle, @NonNull ImageView imgAvatar, @NonNull TextView tvReceiver, @NonNull ImageView btnDecrease, @NonNull TextView tvMultiplier, @NonNull ImageView btnIncrease, @NonNull TextView tvTotal, @NonNull TextView tvBalance, @NonNull TextView btnTopUp, @NonNull Button cancel, @NonNull Button commit) {
    this.rootView = rootView;
    this.tvGiftTitle = tvGiftTitle;
    this.imgAvatar = imgAvatar;
    this.tvReceiver = tvReceiver;
    this.btnDecrease = btnDecrease;
    this.tvMultiplier = tvMultiplier;
    this.btnIncrease = btnIncrease;
    this.tvTotal = tvTotal;
    this.tvBalance = tvBalance;
    this.btnTopUp = btnTopUp;
    this.cancel = cancel;
    this.commit = commit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attached only after inflation and only on request; attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.send_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The first null breaks out with id at the failing lookup. For example, without tv_total the
    // first six lookups succeed, tv_total is reported, and tv_balance onward are never checked.
    missingId: {
      id = R.id.tv_gift_title;
      TextView tvGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftTitle == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.tv_receiver;
      TextView tvReceiver = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.btn_decrease;
      ImageView btnDecrease = ViewBindings.findChildViewById(rootView, id);
      if (btnDecrease == null) {
        break missingId;
      }

      id = R.id.tv_multiplier;
      TextView tvMultiplier = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiplier == null) {
        break missingId;
      }

      id = R.id.btn_increase;
      ImageView btnIncrease = ViewBindings.findChildViewById(rootView, id);
      if (btnIncrease == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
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

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // Reached only with all eleven views found; the root must also be a LinearLayout for this
      // cast to succeed.
      return new SendGiftBinding((LinearLayout) rootView, tvGiftTitle, imgAvatar, tvReceiver, btnDecrease, tvMultiplier, btnIncrease, tvTotal, tvBalance, btnTopUp, cancel, commit);
    }
    // Converts the failing numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
