/*
 * Wraps the dialog_system layout: a ConstraintLayout root and sixteen children looked up by id,
 * ten of them LinearLayouts, plus four TextViews, a CardView and a ProgressBar. inflate creates
 * the view tree and delegates to bind. bind resolves the children one at a time and either returns
 * a binding with every field non-null or throws a NullPointerException naming the first id that
 * was not found. The root appears twice, as the private rootView returned by getRoot and as the
 * public constraintRoot, both the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class DialogSystemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout addBlack;

  @NonNull
  public final LinearLayout addPinMessage;

  @NonNull
  public final LinearLayout ban;

  @NonNull
  public final LinearLayout blockChatLive;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardView8;

  @NonNull
  public final LinearLayout detail;

  @NonNull
  public final LinearLayout layoutAdmin;

  @NonNull
  public final LinearLayout layoutPin;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it equals what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final LinearLayout layoutUser;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView title;

  @NonNull
  public final LinearLayout transfersCoupon;

  @NonNull
  public final TextView tvBan;

  @NonNull
  public final TextView tvPinMessage;

  /**
   * Private, so instances come only from bind; arguments must follow this order, and the
   * layoutRoot parameter is stored as constraintRoot.
   */
  private DialogSystemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout addBlack, @NonNull LinearLayout addPinMessage,
      @NonNull LinearLayout ban, @NonNull LinearLayout blockChatLive, @NonNull TextView cancel,
      @NonNull CardView cardView8, @NonNull LinearLayout detail,
      @NonNull LinearLayout layoutAdmin, @NonNull LinearLayout layoutPin,
      @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutUser,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout report, @NonNull TextView title,
      @NonNull LinearLayout transfersCoupon, @NonNull TextView tvBan, @NonNull TextView tvPinMessage) {
    this.rootView = rootView;
    this.addBlack = addBlack;
    this.addPinMessage = addPinMessage;
    this.ban = ban;
    this.blockChatLive = blockChatLive;
    this.cancel = cancel;
    this.cardView8 = cardView8;
    this.detail = detail;
    this.layoutAdmin = layoutAdmin;
    this.layoutPin = layoutPin;
    this.constraintRoot = layoutRoot;
    this.layoutUser = layoutUser;
    this.progressBar = progressBar;
    this.report = report;
    this.title = title;
    this.transfersCoupon = transfersCoupon;
    this.tvBan = tvBan;
    this.tvPinMessage = tvPinMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root its layout params from parent
    // while it stays detached until the addView below; attachToParent true with a null parent
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSystemBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and the first null stops the rest, so only one missing id
      // is reported even when several are absent.
      id = R.id.add_black;
      LinearLayout addBlack = ViewBindings.findChildViewById(rootView, id);
      if (addBlack == null) {
        break missingId;
      }

      id = R.id.add_pin_message;
      LinearLayout addPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (addPinMessage == null) {
        break missingId;
      }

      id = R.id.ban;
      LinearLayout ban = ViewBindings.findChildViewById(rootView, id);
      if (ban == null) {
        break missingId;
      }

      id = R.id.block_chat_live;
      LinearLayout blockChatLive = ViewBindings.findChildViewById(rootView, id);
      if (blockChatLive == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView8;
      CardView cardView8 = ViewBindings.findChildViewById(rootView, id);
      if (cardView8 == null) {
        break missingId;
      }

      id = R.id.detail;
      LinearLayout detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.layout_admin;
      LinearLayout layoutAdmin = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdmin == null) {
        break missingId;
      }

      id = R.id.layout_pin;
      LinearLayout layoutPin = ViewBindings.findChildViewById(rootView, id);
      if (layoutPin == null) {
        break missingId;
      }

      // This cast sits mid-sequence, after layoutPin is found; a root that is not a
      // ConstraintLayout throws ClassCastException here, before the lookups from layout_user
      // onward are tried.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_user;
      LinearLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.transfersCoupon;
      LinearLayout transfersCoupon = ViewBindings.findChildViewById(rootView, id);
      if (transfersCoupon == null) {
        break missingId;
      }

      id = R.id.tv_ban;
      TextView tvBan = ViewBindings.findChildViewById(rootView, id);
      if (tvBan == null) {
        break missingId;
      }

      id = R.id.tvPinMessage;
      TextView tvPinMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMessage == null) {
        break missingId;
      }

      // The root is passed twice, cast again for rootView and already cast as layoutRoot; a
      // missing child never reaches this line, so no field is left null.
      return new DialogSystemBinding((ConstraintLayout) rootView, addBlack, addPinMessage, ban,
          blockChatLive, cancel, cardView8, detail, layoutAdmin, layoutPin, layoutRoot,
          layoutUser, progressBar, report, title, transfersCoupon, tvBan, tvPinMessage);
    }
    // For instance, if every view through report exists but title does not, id is R.id.title here
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
