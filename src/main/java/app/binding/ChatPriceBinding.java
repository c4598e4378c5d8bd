/*
 * Binds chat_price, a LinearLayout form with a title, a price input, a hint, and save and cancel
 * buttons. inflate builds the layout and calls bind. bind finds the five views in order and either
 * returns them as public final fields or throws, naming the first id it did not find. The binding
 * holds no price value and attaches no listeners, so reading editPrice and handling the buttons is
 * left to the caller.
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
 * Views of chat_price.
 */
public final class ChatPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText editPrice;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  /**
   * Private; only bind calls it, after every lookup has been checked non-null.
   */
  private ChatPriceBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull EditText editPrice, @NonNull TextView hintText, @NonNull Button saveButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.editPrice = editPrice;
    this.hintText = hintText;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is sized against parent at inflation but added to it only when attachToParent is
   * true.
   */
  @NonNull
  public static ChatPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatPriceBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step records its id before searching, so the error path below names the exact view that
    // was not found.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edit_price;
      EditText editPrice = ViewBindings.findChildViewById(rootView, id);
      if (editPrice == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Both actions are plain Buttons; a layout that declares either one as another class fails
      // the typed assignment at run time.
      id = R.id.save_button;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Only reached when all five views exist; the root must be a LinearLayout.
      return new ChatPriceBinding((LinearLayout) rootView, titleText, editPrice, hintText, saveButton, cancelButton);
    }
    // Example: if save_button is absent, id holds R.id.save_button here, and cancel_button is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
