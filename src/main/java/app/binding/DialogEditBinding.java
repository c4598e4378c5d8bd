/*
 * Gives callers typed references to the dialog_edit layout: a title, an EditText for content, and
 * cancel and commit texts under a FrameLayout root. inflate builds the tree and bind resolves the
 * four children in order, throwing on the first missing one before any binding is made.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView titleText;

  /**
   * Parameter names follow the view ids while fields add a type suffix, so cancel becomes
   * cancelText, commit becomes commitText, content becomes contentEdit and title becomes
   * titleText.
   */
  private DialogEditBinding(@NonNull FrameLayout rootView, @NonNull TextView cancel,
      @NonNull TextView commit, @NonNull EditText content, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelText = cancel;
    this.commitText = commit;
    this.contentEdit = content;
    this.titleText = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    // The inflater never attaches; the root is added here only when asked, and that needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content;
      // A view with id content that is not an EditText throws ClassCastException here rather than
      // reaching the missing-id message.
      EditText content = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogEditBinding((FrameLayout) rootView, cancel, commit, content, title);
    }
    // id is whatever the failed step assigned; with title missing, the three earlier lookups
    // succeed and the message names R.id.title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
