/*
 * Holds typed references to the views of the commit_dialog layout, looked up once so callers need
 * no repeated searches. Callers either call inflate, which builds the layout and hands the new
 * tree to bind, or call bind directly on a tree they already have. bind looks up six child views
 * in a fixed order and either builds the holder or throws, naming the first view it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of commit_dialog.
 */
public final class CommitDialogBinding implements ViewBinding {
  /**
   * Top view of the layout, returned by getRoot; bind casts its argument to LinearLayout, so a
   * root of any other class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout formPanel;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout resultPanel;

  /**
   * Bound to the view with ID cancel, not to an ID that matches this field's name.
   */
  @NonNull
  public final TextView leftButton;

  /**
   * Bound to the view with ID commit.
   */
  @NonNull
  public final TextView rightButton;

  private CommitDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText, @NonNull LinearLayout formPanel, @NonNull TextView bodyText, @NonNull LinearLayout resultPanel, @NonNull TextView leftButton, @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.formPanel = formPanel;
    this.bodyText = bodyText;
    this.resultPanel = resultPanel;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout parameters for
    // the new root; attaching is a separate step below.
    View root = inflater.inflate(R.layout.commit_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommitDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each lookup stores its ID in id before searching, and a null result breaks out of this
    // labelled block past the return, so id still holds the ID that was not found. For example, if
    // header_text is found but form_panel is not, id is R.id.form_panel when the throw below runs.
    missingId: {
      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.form_panel;
      LinearLayout formPanel = ViewBindings.findChildViewById(rootView, id);
      if (formPanel == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.result_panel;
      LinearLayout resultPanel = ViewBindings.findChildViewById(rootView, id);
      if (resultPanel == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new CommitDialogBinding((LinearLayout) rootView, headerText, formPanel, bodyText, resultPanel, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
