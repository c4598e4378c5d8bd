/*
 * Gives callers typed references to the dialog_delete layout: a FrameLayout root holding a title,
 * cancel text, and two LinearLayout rows for delete and report. inflate creates the tree and bind
 * checks the four children before constructing, so a binding is never partly filled.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeleteBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final LinearLayout report;

  @NonNull
  public final TextView title;

  private DialogDeleteBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull LinearLayout delete, @NonNull LinearLayout report, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.delete = delete;
    this.report = report;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the caller places the root, for example as a
    // dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation so the returned view is always the layout root; a
    // null parent with attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.report;
      LinearLayout report = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (report == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children are found.
      return new DialogDeleteBinding((FrameLayout) rootView, cancel, delete, report, title);
    }
    // Because id is set before each lookup, it names the first child that returned null; if both
    // delete and report are missing, only delete is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
