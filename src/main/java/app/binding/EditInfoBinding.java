/*
 * Gives typed access to the edit_info layout: five text fields plus a confirm button and a cancel
 * button under a LinearLayout root. inflate builds the tree and forwards it to bind. bind resolves
 * the seven children in a fixed order and passes them to the private constructor, and the fields
 * never change afterward. If any child is missing, bind throws instead of returning a partial
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of edit_info.
 */
public final class EditInfoBinding implements ViewBinding {
  /**
   * Same object as the view given to bind; the cast there throws ClassCastException if the layout
   * root is not a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText setText1;

  @NonNull
  public final EditText setText2;

  @NonNull
  public final EditText setText3;

  @NonNull
  public final EditText setText4;

  @NonNull
  public final EditText setText5;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  private EditInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText setText1, @NonNull EditText setText2, @NonNull EditText setText3, @NonNull EditText setText4, @NonNull EditText setText5, @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.setText1 = setText1;
    this.setText2 = setText2;
    this.setText3 = setText3;
    this.setText4 = setText4;
    this.setText5 = setText5;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false the inflater returns the layout root itself. When the caller asks
    // for attachment it is added afterward with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInfoBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each lookup writes its id first, so a break leaves id naming the failing view. If set_text3
    // and cancel_button are both absent, the block stops at set_text3 and the message names it.
    missingId: {
      id = R.id.set_text1;
      EditText setText1 = ViewBindings.findChildViewById(rootView, id);
      if (setText1 == null) {
        break missingId;
      }

      id = R.id.set_text2;
      EditText setText2 = ViewBindings.findChildViewById(rootView, id);
      if (setText2 == null) {
        break missingId;
      }

      id = R.id.set_text3;
      EditText setText3 = ViewBindings.findChildViewById(rootView, id);
      if (setText3 == null) {
        break missingId;
      }

      id = R.id.set_text4;
      EditText setText4 = ViewBindings.findChildViewById(rootView, id);
      if (setText4 == null) {
        break missingId;
      }

      id = R.id.set_text5;
      EditText setText5 = ViewBindings.findChildViewById(rootView, id);
      if (setText5 == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new EditInfoBinding((LinearLayout) rootView, setText1, setText2, setText3, setText4, setText5, confirmButton, cancelButton);
    }
    // getResourceName yields the package-qualified name of that id, so the exception text names
    // the missing view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
