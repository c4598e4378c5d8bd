/*
 * Binds the seven child views of coupon_transfer to final fields: three containers, a message text
 * and three buttons. inflate creates the tree, adds it to a parent only when asked, and then bind
 * resolves each child by ID in a fixed order. A missing child stops binding with a
 * NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of coupon_transfer.
 */
public final class CouponTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final TextView messageText;

  /**
   * Bound to the view with ID commit, an ID that CommitDialogBinding also uses for its
   * rightButton.
   */
  @NonNull
  public final Button commitButton;

  /**
   * Bound to the view with ID cancel, which CommitDialogBinding binds as leftButton.
   */
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button closeButton;

  private CouponTransferBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout formLayout, @NonNull FrameLayout loadingLayout, @NonNull LinearLayout resultLayout, @NonNull TextView messageText, @NonNull Button commitButton, @NonNull Button cancelButton, @NonNull Button closeButton) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.loadingLayout = loadingLayout;
    this.resultLayout = resultLayout;
    this.messageText = messageText;
    this.commitButton = commitButton;
    this.cancelButton = cancelButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponTransferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout's own root, which bind
    // needs; parent only contributes layout parameters here.
    View root = inflater.inflate(R.layout.coupon_transfer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponTransferBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A null lookup breaks out of this block before the return and leaves id on the failing view.
    // For example, with form_layout present and loading_layout absent, id is R.id.loading_layout
    // and the throw names it.
    missingId: {
      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.result_layout;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Only reached when all seven views were found.
      return new CouponTransferBinding((LinearLayout) rootView, formLayout, loadingLayout, resultLayout, messageText, commitButton, cancelButton, closeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
