/*
 * Binds the dialog_ticket_lock layout, a LinearLayout root with two buttons, five EditText fields,
 * two image views, two text views and two plain Views, to public final fields. Either inflate
 * overload inflates that layout and passes the root to bind. bind finds the thirteen children in
 * field order and builds the instance through the private constructor, or throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TicketLockDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * editPin1 through editPin4 are four separate fields. bind checks them in numeric order, so if
   * several are absent the lowest-numbered one is reported.
   */
  @NonNull
  public final EditText editPin1;

  @NonNull
  public final EditText editPin2;

  @NonNull
  public final EditText editPin3;

  @NonNull
  public final EditText editPin4;

  @NonNull
  public final EditText editTextNumber;

  @NonNull
  public final ImageView iconGift;

  @NonNull
  public final ImageView iconPointPin;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView27;

  /**
   * viewEnd and viewStart are stored as plain View with no cast, so any view class under those ids
   * passes bind.
   */
  @NonNull
  public final View viewEnd;

  @NonNull
  public final View viewStart;

  private TicketLockDialogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnConfirm, @NonNull EditText editPin1, @NonNull EditText editPin2,
      @NonNull EditText editPin3, @NonNull EditText editPin4, @NonNull EditText editTextNumber,
      @NonNull ImageView iconGift, @NonNull ImageView iconPointPin, @NonNull TextView textView24,
      @NonNull TextView textView27, @NonNull View viewEnd, @NonNull View viewStart) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editPin1 = editPin1;
    this.editPin2 = editPin2;
    this.editPin3 = editPin3;
    this.editPin4 = editPin4;
    this.editTextNumber = editTextNumber;
    this.iconGift = iconGift;
    this.iconPointPin = iconPointPin;
    this.textView24 = textView24;
    this.textView27 = textView27;
    this.viewEnd = viewEnd;
    this.viewStart = viewStart;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketLockDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned detached, and the inflater
    // gives it no layout parameters because there is no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketLockDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns this layout's root rather than the
    // parent. When attachToParent is true, addView attaches the root, and that step requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ticket_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketLockDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // id is reassigned just before each lookup and never after a failed one, so the value left
    // after a break is exactly the absent child's id.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editPin1;
      EditText editPin1 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin1 == null) {
        break missingId;
      }

      id = R.id.editPin2;
      EditText editPin2 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin2 == null) {
        break missingId;
      }

      id = R.id.editPin3;
      EditText editPin3 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin3 == null) {
        break missingId;
      }

      id = R.id.editPin4;
      EditText editPin4 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editPin4 == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      // editTextNumber is resolved after the four pin fields. With editPin3 and editTextNumber
      // both absent, the break happens at editPin3 and only its name is reported.
      EditText editTextNumber = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.iconGift;
      ImageView iconGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconGift == null) {
        break missingId;
      }

      id = R.id.iconPointPin;
      ImageView iconPointPin = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconPointPin == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.textView27;
      TextView textView27 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView27 == null) {
        break missingId;
      }

      id = R.id.viewEnd;
      View viewEnd = ViewBindings.findChildViewById(rootView, id);
      if (viewEnd == null) {
        break missingId;
      }

      id = R.id.viewStart;
      // This is the last lookup; passing it means all thirteen references are non-null before the
      // constructor runs.
      View viewStart = ViewBindings.findChildViewById(rootView, id);
      if (viewStart == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after every child lookup. A root of another
      // class still gets its children checked first and fails with ClassCastException only once
      // all of them are present.
      return new TicketLockDialogBinding((LinearLayout) rootView, btnCancel, btnConfirm, editPin1,
          editPin2, editPin3, editPin4, editTextNumber, iconGift, iconPointPin, textView24,
          textView27, viewEnd, viewStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
