/*
 * Finds the five views of layout_chat_level under a LinearLayout root and keeps them in final
 * fields: two TextViews, an EditText and two Buttons. inflate creates the tree and passes its root
 * to bind, which checks each view in turn and builds the binding only if all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of layout_chat_level.
 */
public final class LayoutChatLevelBinding implements ViewBinding {
  /**
   * The LinearLayout given to bind; a root of another type fails at the cast before construction.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field below is non-null on any instance, since bind returns only after all five lookups
   * succeed.
   */
  @NonNull
  public final TextView minLevelText;

  @NonNull
  public final TextView maxLevelText;

  @NonNull
  public final EditText levelEditText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Button cancelButton;

  private LayoutChatLevelBinding(@NonNull LinearLayout rootView, @NonNull TextView minLevelText, @NonNull TextView maxLevelText, @NonNull EditText levelEditText, @NonNull Button submitButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.minLevelText = minLevelText;
    this.maxLevelText = maxLevelText;
    this.levelEditText = levelEditText;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the result is the layout root that bind expects; attaching happens
    // next and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_chat_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatLevelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // On a break, id still holds the id being looked up; with submit_button missing, three lookups
    // pass, cancel_button is not tried, and the message names id/submit_button.
    missingId: {
      id = R.id.min_level_text;
      TextView minLevelText = ViewBindings.findChildViewById(rootView, id);
      if (minLevelText == null) {
        break missingId;
      }

      id = R.id.max_level_text;
      TextView maxLevelText = ViewBindings.findChildViewById(rootView, id);
      if (maxLevelText == null) {
        break missingId;
      }

      id = R.id.level_edit_text;
      EditText levelEditText = ViewBindings.findChildViewById(rootView, id);
      if (levelEditText == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      return new LayoutChatLevelBinding((LinearLayout) rootView, minLevelText, maxLevelText, levelEditText, submitButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
