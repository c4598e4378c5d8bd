/*
 * Wraps the FrameLayout root of error_layout and three of its children: a LinearLayout container
 * and two text views. bind looks the children up in container, title, message order and hands them
 * to the private constructor. inflate only builds the tree and delegates to bind. Every field is
 * final and non-null once an instance exists, because any missing child ends in an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included error_layout: an error panel with a title and a message.
 */
public final class ErrorLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Looked up from the root like the two texts; bind does not check that errorText and
   * errorMessage sit inside this container.
   */
  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorMessage;

  private ErrorLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout errorContainer, @NonNull TextView errorText, @NonNull TextView errorMessage) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.errorText = errorText;
    this.errorMessage = errorMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment is a separate addView call, which
    // needs parent to be non-null when requested.
    View root = inflater.inflate(R.layout.error_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The order decides the reported id: a layout missing only error_message passes the first two
    // checks, and error_message is named.
    missingId: {
      id = R.id.error_container;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      return new ErrorLayoutBinding((FrameLayout) rootView, errorContainer, errorText, errorMessage);
    }
    // Reached only by a break, with id still holding the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
