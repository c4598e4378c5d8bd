/*
 * Gives typed access to the two spinners and two buttons of dialog_kick. inflate creates the tree
 * and hands its root to bind. bind resolves the four views by ID in order and throws on the first
 * one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of dialog_kick.
 */
public final class DialogKickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner spinnerKick;

  @NonNull
  public final Button btnKick;

  @NonNull
  public final Spinner spinnerTime;

  @NonNull
  public final Button btnBlock;

  /**
   * Only bind calls this, after all four lookups have returned non-null.
   */
  private DialogKickBinding(@NonNull LinearLayout rootView, @NonNull Spinner spinnerKick, @NonNull Button btnKick, @NonNull Spinner spinnerTime, @NonNull Button btnBlock) {
    this.rootView = rootView;
    this.spinnerKick = spinnerKick;
    this.btnKick = btnKick;
    this.spinnerTime = spinnerTime;
    this.btnBlock = btnBlock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogKickBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and the root's layout_ attributes are not applied when it
    // is inflated.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogKickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_kick, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogKickBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The lookup order is spinner_kick, btn_kick, spinner_time, btn_block, and a null result
    // breaks out of this block with id on that view. For example, if spinner_kick and btn_kick are
    // found but spinner_time is not, the exception names spinner_time even when btn_block is also
    // absent.
    missingId: {
      id = R.id.spinner_kick;
      Spinner spinnerKick = ViewBindings.findChildViewById(rootView, id);
      if (spinnerKick == null) {
        break missingId;
      }

      id = R.id.btn_kick;
      Button btnKick = ViewBindings.findChildViewById(rootView, id);
      if (btnKick == null) {
        break missingId;
      }

      id = R.id.spinner_time;
      Spinner spinnerTime = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTime == null) {
        break missingId;
      }

      id = R.id.btn_block;
      Button btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      return new DialogKickBinding((LinearLayout) rootView, spinnerKick, btnKick, spinnerTime, btnBlock);
    }
    // getResourceName yields the full package:type/entry name of the missing ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
