/*
 * Holds the five child views of dialog_chat_lock in final fields, built either after inflating the
 * layout or from an existing tree. Unlike the other bindings in this package, bind looks each view
 * up with the root's own findViewById and casts the result, with no missing-view check.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.live.handsomecall.R;

/**
 * Views of dialog_chat_lock: the preview, the price range text, the price field, and the confirm
 * button with its loading view.
 */
public final class DialogChatLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under ID imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Found under ID btn_confirm, the same ID that ConfirmDialog2Binding and CouponInputBinding look
   * up in their own layouts.
   */
  @NonNull
  public final Button confirmButton;

  private DialogChatLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView priceText, @NonNull EditText inputEdit, @NonNull ProgressBar loadingView,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.priceText = priceText;
    this.inputEdit = inputEdit;
    this.loadingView = loadingView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that the layout's own root comes back for bind; parent, if given,
    // supplies only layout parameters.
    View root = inflater.inflate(R.layout.dialog_chat_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatLockBinding bind(@NonNull View rootView) {
    // findViewById also matches the root itself and returns null when no view has the ID. A null
    // result passes the cast and is stored as it is, while a view of another class fails its cast
    // with ClassCastException.
    return new DialogChatLockBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.imageView),
        (TextView) rootView.findViewById(R.id.price_text),
        (EditText) rootView.findViewById(R.id.input_edit),
        (ProgressBar) rootView.findViewById(R.id.loading_view),
        (Button) rootView.findViewById(R.id.btn_confirm));
  }
}
