/*
 * Wraps the views of a filter dialog layout rooted at a LinearLayout: two buttons, two
 * SegmentedGroup radio groups with their radio buttons, three text labels, and the root itself
 * again under the name container. Only bind is offered, so the caller inflates the layout by other
 * means and passes its root in. bind looks up each child, reuses the root for container, and
 * returns a set of final, non-null references, or throws naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public final class DialogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSubmit;

  /**
   * Same object as rootView. bind assigns it by casting the root rather than searching for it, so
   * it can never be the reported missing view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RadioButton radioAge1;

  @NonNull
  public final RadioButton radioAge2;

  @NonNull
  public final RadioButton radioAge3;

  @NonNull
  public final RadioButton radioAge4;

  @NonNull
  public final RadioButton radioAgeAll;

  @NonNull
  public final RadioButton radioAll;

  @NonNull
  public final SegmentedGroup radioGroupAge;

  @NonNull
  public final SegmentedGroup radioGroupSex;

  @NonNull
  public final RadioButton radioMan;

  @NonNull
  public final RadioButton radioWomen;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView5;

  private DialogFilterBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnSubmit, @NonNull LinearLayout container,
      @NonNull RadioButton radioAge1, @NonNull RadioButton radioAge2,
      @NonNull RadioButton radioAge3, @NonNull RadioButton radioAge4,
      @NonNull RadioButton radioAgeAll, @NonNull RadioButton radioAll,
      @NonNull SegmentedGroup radioGroupAge, @NonNull SegmentedGroup radioGroupSex,
      @NonNull RadioButton radioMan, @NonNull RadioButton radioWomen, @NonNull TextView textView13,
      @NonNull TextView textView3, @NonNull TextView textView5) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
    this.container = container;
    this.radioAge1 = radioAge1;
    this.radioAge2 = radioAge2;
    this.radioAge3 = radioAge3;
    this.radioAge4 = radioAge4;
    this.radioAgeAll = radioAgeAll;
    this.radioAll = radioAll;
    this.radioGroupAge = radioGroupAge;
    this.radioGroupSex = radioGroupSex;
    this.radioMan = radioMan;
    this.radioWomen = radioWomen;
    this.textView13 = textView13;
    this.textView3 = textView3;
    this.textView5 = textView5;
  }

  /**
   * Returns the same object as the public container field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Performs fifteen id lookups and one direct cast; a binding is returned only if every lookup
   * succeeds. The layout ids use snake case, such as btn_close and radio_age_1, while the fields
   * use camel case, so searching the layout for a field must use the id form.
   */
  @NonNull
  public static DialogFilterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the return and goes to the throw below, with id still set
    // to the lookup that failed. For example, a layout without radio_age_3 is reported under that
    // id even though radio_age_1 and radio_age_2 were found.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Casts the root itself, between the lookups; if the root is not a LinearLayout, this throws
      // ClassCastException before any later child is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.radio_age_1;
      RadioButton radioAge1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge1 == null) {
        break missingId;
      }

      id = R.id.radio_age_2;
      RadioButton radioAge2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge2 == null) {
        break missingId;
      }

      id = R.id.radio_age_3;
      RadioButton radioAge3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge3 == null) {
        break missingId;
      }

      id = R.id.radio_age_4;
      RadioButton radioAge4 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAge4 == null) {
        break missingId;
      }

      id = R.id.radio_age_all;
      RadioButton radioAgeAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAgeAll == null) {
        break missingId;
      }

      id = R.id.radio_all;
      RadioButton radioAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioAll == null) {
        break missingId;
      }

      // The radio buttons and this group are each looked up from rootView rather than through the
      // group, so each button only has to exist somewhere under the root, not necessarily inside
      // the group.
      id = R.id.radioGroupAge;
      SegmentedGroup radioGroupAge = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupAge == null) {
        break missingId;
      }

      id = R.id.radioGroupSex;
      SegmentedGroup radioGroupSex = (SegmentedGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroupSex == null) {
        break missingId;
      }

      id = R.id.radio_man;
      RadioButton radioMan = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioMan == null) {
        break missingId;
      }

      id = R.id.radio_women;
      RadioButton radioWomen = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioWomen == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // rootView is cast a second time here; it is the same object already stored in container.
      return new DialogFilterBinding((LinearLayout) rootView, btnClose, btnSubmit, container,
          radioAge1, radioAge2, radioAge3, radioAge4, radioAgeAll, radioAll, radioGroupAge,
          radioGroupSex, radioMan, radioWomen, textView13, textView3, textView5);
    }
    // Turns the failing id into its resource name so the message states which view the layout
    // lacks; only the first failure is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
