/*
 * Gives callers typed references to the dialog_redpacket_money layout, whose FrameLayout root
 * holds an EditText, two LinearLayouts, an ImageView and a TextView. inflate delegates to bind,
 * which checks five children and reuses the root as rbDialog, so getRoot() and rbDialog return the
 * same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRedpacketMoneyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnStart;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final LinearLayout layoutRedMini;

  /**
   * Same object as rootView; exposed publicly, while rootView is reached only through getRoot.
   */
  @NonNull
  public final FrameLayout rbDialog;

  @NonNull
  public final TextView tvMinMoneyDes;

  private DialogRedpacketMoneyBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnStart, @NonNull EditText editTextNumber,
      @NonNull ImageView imageView23, @NonNull LinearLayout layoutRedMini,
      @NonNull FrameLayout rbDialog, @NonNull TextView tvMinMoneyDes) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.editTextNumber = editTextNumber;
    this.imageView23 = imageView23;
    this.layoutRedMini = layoutRedMini;
    this.rbDialog = rbDialog;
    this.tvMinMoneyDes = tvMinMoneyDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedpacketMoneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedpacketMoneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, keeping the returned view the layout root; with attachToParent
    // true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.dialog_redpacket_money, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedpacketMoneyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_start;
      LinearLayout btnStart = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      EditText editTextNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.imageView23;
      ImageView imageView23 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }

      id = R.id.layout_red_mini;
      LinearLayout layoutRedMini = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRedMini == null) {
        break missingId;
      }

      // The root is used as rbDialog directly, as findChildViewById only searches below the root.
      // This step sets no id, so the next failure still reports its own name. A root that is not a
      // FrameLayout throws ClassCastException here.
      FrameLayout rbDialog = (FrameLayout) rootView;

      id = R.id.tv_min_money_des;
      TextView tvMinMoneyDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMinMoneyDes == null) {
        break missingId;
      }

      // rootView is cast a second time here; both casts refer to the same view, so rootView and
      // rbDialog end up identical.
      return new DialogRedpacketMoneyBinding((FrameLayout) rootView, btnStart, editTextNumber,
          imageView23, layoutRedMini, rbDialog, tvMinMoneyDes);
    }
    // id holds the failing lookup's identifier; with tv_min_money_des missing, the root cast has
    // already run and the message names tv_min_money_des.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
